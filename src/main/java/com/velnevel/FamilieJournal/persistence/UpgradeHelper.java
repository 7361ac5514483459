/*
 * Runs at start, before the database is used: it forces the database open and compares the stored
 * viewer version with this one.
 */
package com.velnevel.FamilieJournal.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;

import javax.inject.Inject;

/**
 * Brings the stored state up to this viewer at start: opens the database, which creates its
 * tables on the first run, and records the viewer version that last ran.
 */
public class UpgradeHelper {
    static final String VIEWER_VERSION_KEY = "viewerVersion";

    private final Context _context;
    private final ApplicationOpenHelper _openHelper;

    @Inject
    public UpgradeHelper(Context context, ApplicationOpenHelper openHelper) {
        _context = context;
        _openHelper = openHelper;
    }

    public void upgradeViewer() {
        // Getting a writable database is what makes the helper run onCreate on the first start.
        _openHelper.getWritableDatabase();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
        String lastVersion = preferences.getString(VIEWER_VERSION_KEY, null);
        String version = MainApplication.VIEWER_VERSION.toString();
        // On the first start the stored value is null, so this branch runs and logs from null; an
        // unchanged version skips it.
        if (!version.equals(lastVersion)) {
            DpsLog.d(DpsLogCategory.DATABASE, "Upgrading viewer from %s to %s", lastVersion, version);
            // apply() writes to disk in the background, but the new value can be read from the
            // preferences at once.
            preferences.edit().putString(VIEWER_VERSION_KEY, version).apply();
        }
    }
}
