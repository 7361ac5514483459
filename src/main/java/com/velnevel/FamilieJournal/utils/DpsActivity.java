/*
 * Records the resumed activity in MainApplication. On destroy it clears that slot only if the slot
 * still holds this activity, because the next activity resumes before the old one is destroyed.
 */
package com.velnevel.FamilieJournal.utils;

import android.app.Activity;

import com.velnevel.FamilieJournal.MainApplication;

/**
 * The base of the viewer's activities: keeps MainApplication's current activity up to date.
 */
public class DpsActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MainApplication.getCurrentActivity() == this) {
            MainApplication.setCurrentActivity(null);
        }
    }
}
