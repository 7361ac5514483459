/*
 * A JavaScript API service whose only state is its name; its init JSON is {"path":
 * "dialogService"}.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as "dialogService"; it only tells the page that it is there.
 */
@Singleton
public class DialogApi extends JsApiService {
    @Inject
    DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        try {
            return new JSONObject().put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }
}
