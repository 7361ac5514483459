/*
 * Same bookkeeping on a FragmentActivity. onResume sets MainApplication's current activity, and
 * onDestroy clears it only when no other activity has replaced this one in the meantime.
 */
package com.velnevel.FamilieJournal.utils;

import android.support.v4.app.FragmentActivity;

import com.velnevel.FamilieJournal.MainApplication;

/**
 * DpsActivity's twin for activities that hold support fragments.
 */
public class DpsFragmentActivity extends FragmentActivity {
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
