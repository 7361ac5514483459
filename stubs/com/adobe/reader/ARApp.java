/*
 * Holds only a statically injected Context.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

/**
 * Stand-in for the PDF reader library's application class, which can't be had here.
 * ApplicationModule names it in staticInjections, so it keeps one static field for Dagger.
 */
public class ARApp {
    @Inject static Context _context;
}
