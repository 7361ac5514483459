/*
 * Extends Map with two signals, one for values added under new keys and one for removed values,
 * each dispatched as a list.
 */
package com.velnevel.FamilieJournal.signal.collection;

import com.velnevel.FamilieJournal.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that tells which values were added and removed.
 */
public interface SignalingMap<K, V> extends Map<K, V> {
    Signal<List<V>> getAddSignal();

    Signal<List<V>> getRemoveSignal();

    /**
     * A plain copy of the entries, safe to iterate while the map changes.
     */
    Map<K, V> clone();
}
