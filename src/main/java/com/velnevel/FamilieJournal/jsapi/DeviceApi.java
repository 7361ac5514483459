/*
 * Reports device and network facts to the JavaScript bridge. getInitJson sends a snapshot of the
 * device id, OS release, device name, online state and network type, along with whether a
 * purchasing service exists. onActivate then subscribes to the network signal, so each later
 * change pushes a fresh online state and network type through sendUpdate.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.purchasing.PurchasingServiceFactory;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.NetworkType;
import com.velnevel.FamilieJournal.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance owns the network handler kept in its field.
 */
@Singleton
public class DeviceApi extends JsApiService
{
    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory)
    {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName()
    {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            JSONObject update = new JSONObject();
            json.put("path", getName());
            update.put("deviceId", _deviceUtils.getDeviceId());
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled only when the factory returns a non-null service.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The visitor id key reuses the device id, so both entries carry the same value.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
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
    public JSONObject onActivate()
    {
        // Add network handler
        _networkChangeHandler = new Signal.Handler<NetworkInfo>()
        {
            @Override
            public void onDispatch(NetworkInfo networkInfo)
            {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();

                // A null NetworkInfo, or one that is not connected, counts as offline. In that
                // case networkType is reported as UNKNOWN instead of being looked up from the
                // info.
                boolean isAvailable = (networkInfo != null && networkInfo.isConnected());
                try
                {
                    update.put("networkType", isAvailable ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", isAvailable);
                    json.put("update", update);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // Runs even when a put failed, so the page may receive an update with fewer keys
                // or none. Change updates carry no path key.
                sendUpdate(json);
            }
        };

        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        // The network handler is registered before the superclass result is returned.
        return super.onActivate();
    }

    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;
}
