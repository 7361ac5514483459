/*
 * Binds one switch on the settings screen to the tracker service's enabled flag in both
 * directions: the switch starts from the stored flag, and each change is written back.
 */
package com.velnevel.FamilieJournal.library.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.analytics.TrackerService;
import com.velnevel.FamilieJournal.utils.DpsActivity;

import javax.inject.Inject;

/**
 * The settings screen: whether usage data may be sent.
 */
public class SettingsActivity extends DpsActivity {
    @Inject TrackerService _trackerService;

    public SettingsActivity() {
        // Injection runs in the constructor, so _trackerService is set before onCreate reads it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Switch analyticsSwitch = (Switch) findViewById(R.id.analytics_switch);
        // The state is set before the listener is attached, so showing the stored value does not
        // call setTrackerEnabled.
        analyticsSwitch.setChecked(_trackerService.getTrackerEnabled());
        analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });
    }
}
