/*
 * Answers the JavaScript bridge with app identity data and checks whether a URL can be opened.
 * getInitJson sends the application id, the marketing version and the viewer version under the
 * service name. call handles canOpenURL by replying with the callback id and a boolean from the
 * external intent handler.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.net.Uri;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.ExternalIntentHandler;
import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
    {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName()
    {
        return "configurationService";
    }

    /**
     * Returns null instead of a partial object if any put throws.
     */
    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            JSONObject update = new JSONObject();
            json.put("path", getName());
            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            json.put("update", update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String method = action.data.getString("method");
            if (method.equals("canOpenURL"))
            {
                // url and callbackId are both required. A missing one throws and is logged by the
                // catch below. An empty one ends the call with no reply, so the page's callback is
                // never answered.
                String url = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");
                if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId))
                {
                    // The reply has no path key, only the callbackId the page uses to match the
                    // answer, for example {update: {callbackId: "7", urlCanBeOpened: false}}.
                    JSONObject json = new JSONObject();
                    JSONObject update = new JSONObject();
                    update.put("callbackId", callbackId);
                    update.put("urlCanBeOpened", canUrlBeOpened(url));
                    json.put("update", update);
                    sendUpdate(json);
                }
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Any exception, whether from parsing or from canHandleUri, is turned into false, so the page
     * always gets a boolean.
     */
    private boolean canUrlBeOpened(String url)
    {
        boolean ret = false;
        try
        {
            Uri uri = Uri.parse(url);
            ret = _externalIntentHandler.canHandleUri(uri);
        }
        catch (Exception e)
        {
            // Unparseable or unhandled URLs are reported as not openable
        }

        return ret;
    }

    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;
}
