/*
 * Turns one action object from a page's actions event into its action name, its data and its
 * destination service.
 */
package com.velnevel.FamilieJournal.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action of a page's actions event: {"destination": service name, "action": "add" or "call",
 * "data": {...}}.
 */
public class JsApiAction {
    public final String action;
    public final JSONObject data;
    private final String _destination;

    public JsApiAction(JSONObject json) throws JSONException {
        // getString throws JSONException when "action" or "destination" is missing.
        action = json.getString("action");
        // A missing or non-object "data" becomes an empty object, so data is never null.
        data = json.optJSONObject("data") == null ? new JSONObject() : json.getJSONObject("data");
        _destination = json.getString("destination");
    }

    public String getDestination() {
        return _destination;
    }
}
