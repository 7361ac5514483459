/*
 * Reads device facts and sets activity orientation through the application context given at
 * construction. Orientation comes either from the activity's manifest entry or from a
 * SupportedOrientations value, and the caller can let the sensor pick which way up. The other
 * getters read configuration, secure settings, build constants and package info on every call,
 * with no caching.
 */
package com.velnevel.FamilieJournal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.foliomodel.SupportedOrientations;
import com.velnevel.FamilieJournal.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {
    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    /**
     * Requests the orientation that the activity's manifest entry locks it to, if any.
     */
    public void setOrientationFromManifestLock(Activity activity) {
        try {
            // Flags 0 fetch the plain ActivityInfo. An activity whose manifest names no
            // orientation carries the unspecified value, so it is freed rather than locked.
            ActivityInfo info = _context.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            activity.setRequestedOrientation(info.screenOrientation);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing component is only logged, and the activity keeps whatever orientation it
            // already had.
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
    }

    /**
     * Locks the activity to the supported orientation, or frees it when both are supported;
     * with useSensor, either way up of the locked orientation.
     */
    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor) {
        int requested;
        if (orientations == SupportedOrientations.PORTRAIT_ONLY) {
            requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientations == SupportedOrientations.LANDSCAPE_ONLY) {
            requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            // Every value other than the two single-orientation ones lands here, null included.
            requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        activity.setRequestedOrientation(requested);
    }

    public Orientation getCurrentOrientation() {
        // Only ORIENTATION_LANDSCAPE counts as landscape, so square or undefined configurations
        // report portrait.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        // The two are joined with one space, e.g. manufacturer "Acme" and model "X1" give "Acme
        // X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    public String getMarketingVersion() {
        try {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package lookup fails, so callers must handle a missing
            // version.
            return null;
        }
    }
}
