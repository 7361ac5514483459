/*
 * Maps a ConnectivityManager network record to WIFI, MOBILE or UNKNOWN. No network (null) gives
 * UNKNOWN, and so does every other type, such as ethernet.
 */
package com.velnevel.FamilieJournal.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
    WIFI,
    MOBILE,
    UNKNOWN;

    public static NetworkType getNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return UNKNOWN;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            default:
                return UNKNOWN;
        }
    }
}
