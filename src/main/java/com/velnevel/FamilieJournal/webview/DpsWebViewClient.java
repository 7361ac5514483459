/*
 * Decides for each navigation whether the WebView loads the link itself or hands it to
 * InAppBrowserActivity, judging only by the URL scheme.
 */
package com.velnevel.FamilieJournal.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevel.FamilieJournal.InAppBrowserActivity;

/**
 * Opens the http and https links that a page of the folio follows in the in-app browser.
 */
public class DpsWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Intent intent = new Intent(view.getContext(), InAppBrowserActivity.class);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
            // Returning true tells the WebView not to load the URL. Other schemes, such as file,
            // and URLs without a scheme return false and load in place.
            return true;
        }
        return false;
    }
}
