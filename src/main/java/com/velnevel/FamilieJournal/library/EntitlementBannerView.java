package com.velnevel.FamilieJournal.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.velnevel.FamilieJournal.utils.AssetUtils;

/**
 * The banner above the library's covers: the banner page from the app's assets.
 */
public class EntitlementBannerView extends WebView {
    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadUrl("file:///android_asset/" + AssetUtils.BANNER_PATH);
    }
}
