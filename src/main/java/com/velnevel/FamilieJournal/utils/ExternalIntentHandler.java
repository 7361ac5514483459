/*
 * Asks the package manager whether any activity resolves a VIEW intent for a URI, so callers can
 * check before starting one.
 */
package com.velnevel.FamilieJournal.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExternalIntentHandler {
    private final Context _context;

    @Inject
    public ExternalIntentHandler(Context context) {
        _context = context;
    }

    /**
     * True when an installed app can view the URI.
     */
    public boolean canHandleUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Queries on every call without caching, so an app being installed or removed changes the
        // answer at once.
        return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
