/*
 * A plain ArrayList that holds a statically injected signal factory but overrides nothing.
 */
package com.velnevel.FamilieJournal.signal.collection;

import com.velnevel.FamilieJournal.signal.SignalFactory;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Named in ApplicationModule's staticInjections beside SignalingHashMap; nothing uses it yet.
 */
public class SignalingArrayList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    @Inject static SignalFactory _signalFactory;
}
