/*
 * A web view that enables JavaScript, exposes a LibraryApiMediator to the page under the bridge's
 * name and loads the banner page from the app's assets.
 */
package com.velnevel.FamilieJournal.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.velnevel.FamilieJournal.jsapi.LibraryApiMediator;
import com.velnevel.FamilieJournal.utils.AssetUtils;
import com.velnevel.FamilieJournal.webview.DpsWebViewJavascriptInterface;

/**
 * The banner above the library's covers: the banner page from the app's assets, with the library
 * API's bridge.
 */
public class EntitlementBannerView extends WebView {
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl, because an injected object only becomes visible
        // to pages loaded after it is added.
        addJavascriptInterface(new LibraryApiMediator(this), DpsWebViewJavascriptInterface.NAME);
        loadUrl("file:///android_asset/" + AssetUtils.BANNER_PATH);
    }
}
