/*
 * Fragment that shows the library layout and, on each resume, may ask the user to allow usage
 * tracking. Its constructor pulls its three services from the application graph, so
 * MainApplication must have built the graph before this fragment is created. onResume shows the
 * prompt only when a setting enables it and no analytics choice has been stored yet.
 */
package com.velnevel.FamilieJournal;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevel.FamilieJournal.analytics.TrackerServiceUtils;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment
{
	@Inject
	PreferencesService _preferencesService;
	@Inject
	SettingsService _settingsService;
	@Inject
	TrackerServiceUtils _trackerServiceUtils;


	public HtmlLibraryFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
		// A retained instance survives the activity being recreated, so the constructor, and with
		// it the injection, does not run again.
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		Boolean isShowOptInDialogEnabled = _settingsService.getBoolean("Analytics/ShowOptInDialog");

		// The null check avoids an unboxing NullPointerException; a missing setting counts as
		// disabled.
		if(isShowOptInDialogEnabled != null && isShowOptInDialogEnabled) {
			// Null here means the user has made no choice yet, while true or false means the
			// prompt was already answered.
			Boolean isAnalyticsEnabled = _preferencesService.getBoolean(2131296256);

			//if user has not decided on whether analytics are allowed or not, show dialog
			if(isAnalyticsEnabled == null) {
				_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(2130903045, container, false);
	}
}
