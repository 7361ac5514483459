/*
 * Shows the reader the usage-data choice and passes the answer to TrackerService, whose
 * setTrackerEnabled stores it and notifies listeners.
 */
package com.velnevel.FamilieJournal.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velnevel.FamilieJournal.R;

import javax.inject.Inject;

public class TrackerServiceUtils {
    private final TrackerService _trackerService;

    @Inject
    public TrackerServiceUtils(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Asks the reader whether usage data may be sent, and stores the answer.
     */
    public void showEnableUsageTrackerPrompt(Activity activity) {
        // Not cancelable, so back or an outside tap cannot close it without an answer; each button
        // closes the dialog after storing true or false.
        new AlertDialog.Builder(activity)
            .setMessage(R.string.analytics_prompt)
            .setCancelable(false)
            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Either button dispatches the tracker signal, even when the stored value is
                    // unchanged.
                    _trackerService.setTrackerEnabled(true);
                }
            })
            .setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _trackerService.setTrackerEnabled(false);
                }
            })
            .show();
    }
}
