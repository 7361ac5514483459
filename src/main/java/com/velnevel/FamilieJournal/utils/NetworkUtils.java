/*
 * Wraps ConnectivityManager, asking for the active network afresh on every getter call. A receiver
 * registered in the constructor for CONNECTIVITY_ACTION dispatches the current network on the
 * signal. As a singleton, it registers once for the injected context's lifetime.
 */
package com.velnevel.FamilieJournal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The network state, and a signal with the active network each time connectivity changes.
 */
@Singleton
public class NetworkUtils {
    private final ConnectivityManager _connectivityManager;
    private final Signal<NetworkInfo> _networkChangedSignal;

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory) {
        _connectivityManager = connectivityManager;
        _networkChangedSignal = signalFactory.createSignal();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast's own extras are ignored and the active network is read again.
                // That value is null when nothing is connected, so listeners must accept null.
                _networkChangedSignal.dispatch(getNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetworkInfo getNetworkInfo() {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = getNetworkInfo();
        // A network that is present but still connecting counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal() {
        return _networkChangedSignal;
    }
}
