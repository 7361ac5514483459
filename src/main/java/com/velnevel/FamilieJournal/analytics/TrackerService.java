/*
 * Builds analytics events as ordered key-value maps and hands them to the analytics SDK. The two
 * public track methods each fill a LinkedHashMap with their own keys and pass it to the private
 * track. That method checks the stored preference and only then appends the screen, stack and
 * custom keys and sends the event. setTrackerEnabled stores the reader's choice and broadcasts it
 * on the shared signal.
 */
package com.velnevel.FamilieJournal.analytics;

import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.PreferencesService;

import analyticssdk.AnalyticsSdk;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends usage events to the analytics SDK, only while the reader allows it (preference
 * pref_analytics_enabled; not allowed until the reader chooses).
 */
@Singleton
public class TrackerService {
    private final PreferencesService _preferencesService;
    /**
     * Created once per service; carries every change of the preference to its listeners.
     */
    private final Signal<Boolean> _trackerEnabledSignal;

    @Inject
    public TrackerService(PreferencesService preferencesService, SignalFactory signalFactory) {
        _preferencesService = preferencesService;
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    public boolean getTrackerEnabled() {
        // Boolean.TRUE.equals turns an unset (null) preference into false.
        return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_analytics_enabled));
    }

    public void setTrackerEnabled(boolean enabled) {
        // Stored before dispatching, so a listener that reads getTrackerEnabled sees the new
        // value.
        _preferencesService.setBoolean(R.string.pref_analytics_enabled, enabled);
        _trackerEnabledSignal.dispatch(enabled);
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioTitle,
            String folioManifestId, String purchasePrice, String articleId, String articleTitle, String screenId, String stackId,
            String stackTitle, String... customVariables) {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        // purchaseType must not be null: name() on null throws before anything is sent.
        variables.put("purchaseType", purchaseType.name());
        variables.put("productId", productId);
        variables.put("folioTitle", folioTitle);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        variables.put("articleId", articleId);
        variables.put("articleTitle", articleTitle);
        track(eventType, variables, screenId, stackId, stackTitle, customVariables);
    }

    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice, String screenId,
            String stackId, String stackTitle, String... customVariables) {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        variables.put("productId", productId);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        track(eventType, variables, screenId, stackId, stackTitle, customVariables);
    }

    private void track(TrackEventType eventType, Map<String, String> variables, String screenId, String stackId, String stackTitle, String... customVariables) {
        // When disabled nothing is sent, and the map never gets the screen and stack keys.
        if (getTrackerEnabled()) {
            variables.put("screenId", screenId);
            variables.put("stackId", stackId);
            variables.put("stackTitle", stackTitle);
            // Numbered from 1 in argument order: extras "a", "b" become customVariable1=a and
            // customVariable2=b.
            for (int i = 0; i < customVariables.length; i++) {
                variables.put("customVariable" + (i + 1), customVariables[i]);
            }
            AnalyticsSdk.trackEvent(eventType.name(), variables);
        }
    }
}
