/*
 * Keeps booleans in the default SharedPreferences. Each key is the text of the given string
 * resource, looked up on every call.
 */
package com.velnevel.FamilieJournal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The reader's choices, stored in the default shared preferences under the key that a string
 * resource names.
 */
@Singleton
public class PreferencesService {
    private final Context _context;

    @Inject
    public PreferencesService(Context context) {
        _context = context;
    }

    /**
     * The stored value, or null while none is stored.
     */
    public Boolean getBoolean(int keyResId) {
        String key = _context.getString(keyResId);
        SharedPreferences preferences = getPreferences();
        // contains() separates "never set" from false, so the default false is never returned.
        // Before any setBoolean the result is null; after setBoolean(id, false) it is FALSE.
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    public void setBoolean(int keyResId, boolean value) {
        // apply() changes the in-memory value at once and writes to disk later, so a getBoolean
        // right after already sees the value.
        getPreferences().edit().putBoolean(_context.getString(keyResId), value).apply();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(_context);
    }
}
