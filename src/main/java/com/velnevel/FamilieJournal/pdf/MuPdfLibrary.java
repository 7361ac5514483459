/*
 * Only holds the application context, which static injection sets.
 */
package com.velnevel.FamilieJournal.pdf;

import android.content.Context;

import javax.inject.Inject;

/**
 * Named in ApplicationModule's staticInjections; Dagger fills the field below at start.
 */
public class MuPdfLibrary {
    @Inject static Context _context;
}
