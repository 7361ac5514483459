/*
 * Checks whether the app's bundled assets contain the HtmlLibrary and EntitlementBanner index
 * pages by trying to open each path. It keeps no state, so every call looks again.
 */
package com.velnevel.FamilieJournal.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells which of the publisher's optional pages the app's assets hold.
 */
@Singleton
public class AssetUtils {
    public static final String HTML_LIBRARY_PATH = "HtmlLibrary/index.html";
    public static final String BANNER_PATH = "EntitlementBanner/index.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    public boolean isHtmlLibraryAvailable() {
        return exists(HTML_LIBRARY_PATH);
    }

    public boolean evaluateBannerAvailability() {
        return exists(BANNER_PATH);
    }

    /**
     * Opening the asset is the existence test. Any IOException, including a missing file, reads as
     * absent. The stream is closed at once because only its existence counts.
     */
    private boolean exists(String path) {
        try {
            InputStream stream = _context.getAssets().open(path);
            stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
