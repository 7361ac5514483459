/*
 * Builds a fresh JavaScript-enabled WebView in each onCreateView and loads _url into it. _url is
 * taken from the intent only while still null, then overwritten whenever a page starts loading, so
 * a later view from the same instance resumes there.
 */
package com.velnevel.FamilieJournal.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser: a page, first the one the activity's intent names. Retained, it reopens the
 * page last shown when its activity is made anew.
 */
public class InAppBrowserFragment extends Fragment {
    private String _url = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_url == null) {
            _url = getActivity().getIntent().getDataString();
        }
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The URL is recorded when a page starts, not when it finishes. That way a page
                // still loading, or one reached through a followed link, is the one that gets
                // reopened.
                _url = url;
            }
        });
        webView.loadUrl(_url);
        return webView;
    }
}
