/*
 * Receives analytics calls from the JavaScript bridge and turns them into TrackerService events.
 * call reads a method name and an event object that holds a variables object. It then dispatches a
 * purchase-start event, a purchase-complete event or one of ten numbered custom events. Any other
 * method, or a payload missing a required key, is only logged. getInitJson announces the service
 * under its name as the path, and the injected tracker is the only state.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.analytics.PurchaseType;
import com.velnevel.FamilieJournal.analytics.TrackEventType;
import com.velnevel.FamilieJournal.analytics.TrackerService;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance handles every analytics call from the page, and it keeps no per-call state
 * beyond the injected tracker.
 */
@Singleton
public class AnalyticsApi extends JsApiService
{
    @Inject
    AnalyticsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "analyticsService";
    }

    /**
     * Returns a JSON object holding only the path key, set to the service name, or null if
     * building it throws; no update section is sent.
     */
    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            json.put("path", getName());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }

    /**
     * Requires method, event and event.variables to be present, because getString and
     * getJSONObject throw JSONException when a key is missing. A payload lacking variables is
     * therefore logged and dropped, even for a supported method. Each variable is read with
     * optString, which yields an empty string for an absent key, so missing fields reach the
     * tracker as empty strings rather than null.
     */
    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String method = action.data.getString("method");
            JSONObject event = action.data.getJSONObject("event");
            JSONObject variables = event.getJSONObject("variables");

            // Purchase start carries no price: the sixth argument is an empty string, while the
            // other fields match the complete branch below.
            if (method.equals("trackPurchaseStart"))
            {
                _trackerService.trackFolioPurchaseExtra(    TrackEventType.FOLIO_PURCHASE_START,
                            PurchaseType.fromString(variables.optString("entitlementCategory")),
                            variables.optString("productId"),
                            "",
                            variables.optString("folioManifestId"),
                            "",
                            null,
                            null,
                            variables.optString("screenId"),
                            variables.optString("stackId"),
                            variables.optString("stackTitle"),
                            variables.optString("customVariable1"),
                            variables.optString("customVariable2"),
                            variables.optString("customVariable3"),
                            variables.optString("customVariable4"),
                            variables.optString("customVariable5"),
                            variables.optString("customVariable6"),
                            variables.optString("customVariable7"),
                            variables.optString("customVariable8"),
                            variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
            }

            else if (method.equals("trackPurchaseComplete"))
            {
                // Uses the same argument layout as the start branch, except for the event type and
                // the forwarded purchasePrice; the entitlementCategory string is converted through
                // PurchaseType.fromString.
                _trackerService.trackFolioPurchaseExtra(    TrackEventType.FOLIO_PURCHASE_COMPLETE,
                            PurchaseType.fromString(variables.optString("entitlementCategory")),
                            variables.optString("productId"),
                            "",
                            variables.optString("folioManifestId"),
                            variables.optString("purchasePrice"),
                            null,
                            null,
                            variables.optString("screenId"),
                            variables.optString("stackId"),
                            variables.optString("stackTitle"),
                            variables.optString("customVariable1"),
                            variables.optString("customVariable2"),
                            variables.optString("customVariable3"),
                            variables.optString("customVariable4"),
                            variables.optString("customVariable5"),
                            variables.optString("customVariable6"),
                            variables.optString("customVariable7"),
                            variables.optString("customVariable8"),
                            variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
            }

            else if (method.equals("trackCustomEvent"))
            {
                // analyticsEvent is read from the event object, not from variables. An
                // unrecognised name maps to null, and the call is then skipped silently with no
                // log.
                TrackEventType customEventType = getCustomEventType(event.optString("analyticsEvent"));
                if (customEventType != null) {
                    _trackerService.trackCustom( customEventType,
                            variables.optString("productId"),
                            variables.optString("folioManifestId"),
                            variables.optString("purchasePrice"),
                            variables.optString("screenId"),
                            variables.optString("stackId"),
                            variables.optString("stackTitle"),
                            variables.optString("customVariable1"),
                            variables.optString("customVariable2"),
                            variables.optString("customVariable3"),
                            variables.optString("customVariable4"),
                            variables.optString("customVariable5"),
                            variables.optString("customVariable6"),
                            variables.optString("customVariable7"),
                            variables.optString("customVariable8"),
                            variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
                }
            }

            else
            {
                // An unknown method name only produces a warning, and nothing is sent back to the
                // page.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            // Reached when method, event or variables is absent or has the wrong type, and the
            // whole call is abandoned.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive names customEvent1 to customEvent10 onto CUSTOM_EVENT1 to
     * CUSTOM_EVENT10. For example, customEvent3 gives CUSTOM_EVENT3, while customEvent11,
     * CustomEvent3 or an empty string give null.
     */
    private TrackEventType getCustomEventType(String eventNameRaw)
    {
        TrackEventType ret = null;
        if (eventNameRaw != null)
        {
            if (eventNameRaw.equals("customEvent1")) { ret = TrackEventType.CUSTOM_EVENT1; }
            else if (eventNameRaw.equals("customEvent2")) { ret = TrackEventType.CUSTOM_EVENT2; }
            else if (eventNameRaw.equals("customEvent3")) { ret = TrackEventType.CUSTOM_EVENT3; }
            else if (eventNameRaw.equals("customEvent4")) { ret = TrackEventType.CUSTOM_EVENT4; }
            else if (eventNameRaw.equals("customEvent5")) { ret = TrackEventType.CUSTOM_EVENT5; }
            else if (eventNameRaw.equals("customEvent6")) { ret = TrackEventType.CUSTOM_EVENT6; }
            else if (eventNameRaw.equals("customEvent7")) { ret = TrackEventType.CUSTOM_EVENT7; }
            else if (eventNameRaw.equals("customEvent8")) { ret = TrackEventType.CUSTOM_EVENT8; }
            else if (eventNameRaw.equals("customEvent9")) { ret = TrackEventType.CUSTOM_EVENT9; }
            else if (eventNameRaw.equals("customEvent10")) { ret = TrackEventType.CUSTOM_EVENT10; }
        }
        return ret;
    }

    /**
     * Tracker supplied by the injector; every supported method writes through it.
     */
    TrackerService _trackerService;
}
