/*
 * Exposes sign-in state to the JavaScript bridge and lets the page ask for the sign-in screen.
 * onActivate subscribes to the provider's authentication signal. When the provider is an
 * EntitlementService, it also subscribes to the token signal, and each dispatch pushes an update
 * through sendUpdate. getInitJson and both handlers share getUpdateJson, which reads the token and
 * user name from the provider at the moment it runs.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.app.Activity;

import com.velnevel.FamilieJournal.LibraryActivity;
import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.entitlement.EntitlementService;
import com.velnevel.FamilieJournal.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance keeps the signal handlers in its fields.
 */
@Singleton
public class AuthenticationApi extends JsApiService
{
    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider)
    {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName()
    {
        return "authenticationService";
    }

    /**
     * Both handlers are registered before the superclass activation result is returned, and each
     * is stored in a field of this instance.
     */
    @Override
    public JSONObject onActivate()
    {
        // Handler for changes to authentication status
        _authenticationChangedHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean isAuthenticated)
            {
                try
                {
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };

        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        // Handler for updates to token
        if (_authenticationProvider instanceof EntitlementService)
        {
            _tokenChangedHandler = new Signal.Handler<String>()
            {
                @Override
                public void onDispatch(String token)
                {
                    try
                    {
                        // The token value passed by the signal is ignored, because
                        // getTokenUpdateJson reads the current token from the provider again.
                        sendUpdate(getTokenUpdateJson(null));
                    }
                    catch (JSONException e)
                    {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };

            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject ret = null;
        try
        {
            // Only the init message carries the path; the handler updates pass null for it
            // instead.
            ret = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return ret;
    }

    /**
     * Only displaySignIn is acted on, and only when the user is not signed in and the current
     * activity is a LibraryActivity. Other method names are ignored without a warning. The screen
     * is opened through runOnUiThread, so the view work runs on the UI thread whichever thread
     * delivered the call.
     */
    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String method = action.data.getString("method");
            if (method.equals("displaySignIn"))
            {
                if (!_authenticationProvider.isAuthenticated())
                {
                    final Activity activity = MainApplication.getCurrentActivity();
                    if (activity instanceof LibraryActivity)
                    {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ((LibraryActivity) activity).showAuthentication();
                            }
                        });
                    }
                }
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException
    {
        return getUpdateJson(path, null);
    }

    /**
     * Builds {path, update}. With isAuthenticated set, update holds isUserAuthenticated, userName
     * and token; with it null, update holds only token. A null user name or token becomes an empty
     * string, as it always does when the provider is not an EntitlementService. Example: a signal
     * of true with a null user name and a null token yields update {isUserAuthenticated: true,
     * userName: "", token: ""}.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException
    {
        JSONObject ret = new JSONObject();
        JSONObject update = new JSONObject();

        String token = null;
        String userName = null;
        if (_authenticationProvider instanceof EntitlementService)
        {
            EntitlementService service = (EntitlementService)_authenticationProvider;
            token = service.getToken();
            userName = service.getUserName();
        }

        // org.json removes a key whose value is null, so a null path produces no path entry.
        ret.put("path", path);
        if (isAuthenticated != null)
        {
            update.put("isUserAuthenticated", isAuthenticated);
            update.put("userName", (userName == null) ? "" : userName);
        }
        update.put("token", (token == null) ? "" : token);

        ret.put("update", update);
        return ret;
    }

    private AuthenticationProvider _authenticationProvider;
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;
}
