/*
 * Controls the action bar as the reader's overlay: showHud shows it and schedules hideHud through
 * ThreadUtils after HUD_TIMEOUT_MILLIS. The constructor needs the activity to have an action bar,
 * because it uses one without a null check.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

/**
 * The reader's heads-up display: the action bar with the folio's title, its menu and the way
 * home. The timer hides it again a while after it was shown.
 */
public class HudViewController {
    static final long HUD_TIMEOUT_MILLIS = 4000;

    private final ActionBar _actionBar;
    private final ThreadUtils _threadUtils;
    private final Runnable _hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideHud();
        }
    };

    HudViewController(Activity activity, Folio folio, ThreadUtils threadUtils) {
        _actionBar = activity.getActionBar();
        _threadUtils = threadUtils;
        _actionBar.setTitle(folio.getTitle());
        _actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void showHud() {
        _actionBar.show();
        startHudTimer();
    }

    public void hideHud() {
        _actionBar.hide();
    }

    public boolean hudIsVisible() {
        return _actionBar.isShowing();
    }

    public void startHudTimer() {
        // Posts the same Runnable every time, HUD_TIMEOUT_MILLIS (4000 ms) ahead.
        _threadUtils.postOnUiThread(_hideRunnable, HUD_TIMEOUT_MILLIS, true);
    }
}
