/*
 * The Context is held in a static field, so it comes from static injection and is shared by all
 * instances rather than set per instance.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Named in ApplicationModule's staticInjections and injected into ContentFactory; nothing calls
 * it yet.
 */
@Singleton
public class FolioViewUtils {
    @Inject static Context _context;

    @Inject
    public FolioViewUtils() {
    }
}
