/*
 * Connects a WebView page to a set of named JsApiService objects in both directions. The page
 * calls out() with JSON; processJson branches on the event type: it records the bridge location,
 * reacts to the ready event by storing the version and id and activating every service, or routes
 * actions to the service whose name matches their destination. Services send state back through
 * sendJsonUpdate, and initializeServices sends theirs through sendToBridge, which loads a
 * javascript: URL on the UI thread. Sends read `_bridgeLocation` and `_apiVersion`, so they are
 * expected only after the BridgeInitialized and ready events have arrived; attaching and detaching
 * the view reactivates or releases the services.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.utils.Version;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {

    /**
     * Threshold in characters (1048576 = 1024 × 1024) that sendToBridge compares with the length
     * of the serialized message string.
     */
    public static int MESSAGE_CHUNK_SIZE = 1048576;

    @Inject ThreadUtils _threadUtils;

    /**
     * Keyed by each service's getName(), which is also the action destination. Because it is a
     * LinkedHashMap, the initialization array and the attach and detach loops follow the order in
     * which subclasses registered the services.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Null until canSendPartialInput first runs; after that it keeps the answer derived from the
     * version that was current then.
     */
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    public JsApiMediator(WebView webView) {
        _webView = webView;
        // Injection runs here, before the listener is added, so `_threadUtils` and any injected
        // subclass fields are already set when a subclass constructor body runs after super().
        MainApplication.getApplication().getApplicationGraph().inject(this);
        // The services let go of a page whose view has left its window, and send it their whole
        // state again when the view is back in one.
        _webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Before the ready event `_apiVersion` is null, so reattaching a view whose page
                // never announced itself sends nothing.
                if (_apiVersion != null) {
                    initializeServices();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                for (JsApiService service : _services.values()) {
                    service.deactivate(JsApiMediator.this);
                }
            }
        });
    }

    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    public String getId() {
        return _apiId;
    }

    @JavascriptInterface
    public void out(String message) {
        try {
            // The bridge sends either an array of message objects or a single message object
            Object unknownJson = new JSONTokener(message).nextValue();
            if (unknownJson instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray)unknownJson;
                int messageCount = jsonArray.length();
                // A JSONException in any element, such as a missing "event" key, jumps to the
                // catch, so the remaining messages in the array are not processed.
                for (int x = 0; x < messageCount; x++) {
                    JSONObject json = jsonArray.getJSONObject(x);
                    processJson(json);
                }
            } else if (unknownJson instanceof JSONObject) {
                processJson((JSONObject)unknownJson);
            }
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", message);
        }
    }

    /**
     * Adds the "path" key to the caller's update object itself, then sends it as a one-element
     * array to the page's '_update' destination.
     */
    public void sendJsonUpdate(JSONObject update, String path) {
        try {
            update.put("path", path);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(update);

            sendToBridge(jsonArray, "_update");
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Every service is activated with this mediator and returns its full state. Services that
     * return null are left out, and the array is sent even when it ends up empty.
     */
    private void initializeServices() {
        JSONArray initJsonArray = new JSONArray();

        for (JsApiService service : _services.values()) {
            JSONObject json = service.activate(this);
            if (json != null) {
                initJsonArray.put(json);
            }
        }

        sendToBridge(initJsonArray, "_initialize");
    }

    private void processJson(JSONObject message) throws JSONException {
        JSONObject event = message.getJSONObject("event");

        String eventType = event.getString("type");
        // The bridge location is a JavaScript expression naming the page's bridge object;
        // sendToBridge prefixes it to every call.
        if (eventType.equals("BridgeInitialized")) {
            _bridgeLocation = event.getString("bridgeLocation");
        } else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(event.getString("version"));
            _apiId = event.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s",
                    getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        } else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray actions = event.getJSONArray("actions");
            int actionCount = actions.length();
            for (int x = 0; x < actionCount; x++) {
                JsApiAction action = new JsApiAction(actions.getJSONObject(x));
                // Actions whose destination names no registered service are dropped without a log
                // entry.
                if (_services.containsKey(action.getDestination())) {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            // The comparison is true only when the page's version compares greater than 1.0, so
            // version 1.0 itself yields false.
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }

        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray messages, String destination) {
        // Serialized once, on the calling thread; the variable is final so the Runnable can
        // capture it.
        final String messageString = messages.toString();

        if (canSendPartialInput()) {
            if (messageString.length() > MESSAGE_CHUNK_SIZE) {
            }
        }

        // out() is invoked by the WebView on a background thread, while WebView methods belong on
        // the UI thread, so the load is handed to ThreadUtils.
        _threadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With `_bridgeLocation` "bridge", messages [{"path":"x"}] and destination
                // "_update", this loads javascript:bridge.input([{"path":"x"}],'_update').
                // Locale.US keeps the formatted output independent of the device locale.
                _webView.loadUrl(String.format(
                        Locale.US,
                        "javascript:%s.input(%s,'%s')",
                        _bridgeLocation,
                        messageString,
                        destination
                        ));
            }

        });
    }

}
