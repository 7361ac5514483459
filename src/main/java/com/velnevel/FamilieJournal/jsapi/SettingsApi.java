/*
 * Exposes analytics settings to the JavaScript bridge under the name settingsService. getInitJson
 * reports whether tracking is enabled, and call opens the native settings screen on request.
 * onActivate subscribes to the tracker service's enabled signal so that later changes are pushed
 * to the page. The tracker service arrives through the injected constructor and is the only source
 * of the enabled flag, for both the initial payload and the updates.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.analytics.TrackerService;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.library.settings.SettingsActivity;
import com.velnevel.FamilieJournal.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {
    /**
     * Stays null until the first onActivate, which stores here the handler it adds to the
     * tracker's enabled signal.
     */
    private Signal.Handler<Boolean> _changeHandler = null;

    private TrackerService _trackerService;

    @Inject
    public SettingsApi(TrackerService trackerService){
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    /**
     * Builds
     * {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":flag,"isSupported":true}}}};
     * any JSONException is logged and null is returned instead of a partial object.
     */
    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject update = new JSONObject();
            JSONObject contentJson = new JSONObject();

            json.put("path", getName());

            JSONObject analyticsJson = new JSONObject();
            analyticsJson.put("isEnabled", _trackerService.getTrackerEnabled());
            analyticsJson.put("isSupported", true);

            contentJson.put("update", analyticsJson);

            update.put("analytics", contentJson);
            json.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }
    @Override
    protected void call(JsApiAction action){
        try {
            // getString throws JSONException when the data has no method key, which lands in the
            // catch below; any other method name is only logged as a warning.
            if(action.data.getString("method").equals("displaySettingsDialog")){
                Activity activity = MainApplication.getCurrentActivity();

                // Opens the settings screen from whichever activity the application reports as
                // current, with request code 0; REORDER_TO_FRONT brings an existing
                // SettingsActivity in the task forward instead of stacking a second one.
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivityForResult(intent, 0);
            }else{
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }catch(JSONException e){
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate(){
        // Each change sends {"path":"settingsService","update":{"isEnabled":flag}}, with
        // "analytics" passed to sendUpdate as a separate argument rather than nested in the
        // payload.
        _changeHandler = new Signal.Handler<Boolean>(){

            @Override
            public void onDispatch(Boolean isEnabled) {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();
                try {
                    json.put("path", SettingsApi.this.getName());
                    update.put("isEnabled", isEnabled);
                    json.put("update", update);
                    sendUpdate(json, "analytics");
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        // Every activation creates a new handler and adds it to the signal; the base class's
        // onActivate result is returned as is.
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);

        return super.onActivate();
    }
}
