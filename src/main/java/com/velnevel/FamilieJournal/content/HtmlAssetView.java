/*
 * A WebView that loads an HTML asset and reports through its lifecycle delegate when the page has
 * finished. JavaScript is on for every page; the reading-API bridge is added only when
 * trustedContent is true. While the view is in a window, its handlers listen on the shared
 * activity lifecycle signals. They pause or resume the WebView when its own activity does.
 */
package com.velnevel.FamilieJournal.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegate;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.foliomodel.HtmlAsset;
import com.velnevel.FamilieJournal.jsapi.ReadingApiMediator;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.ActivityLifecycleService;
import com.velnevel.FamilieJournal.webview.DpsWebViewClient;
import com.velnevel.FamilieJournal.webview.DpsWebViewJavascriptInterface;

/**
 * An HTML tile: the asset's page, opened at the named anchor, ready once it has loaded. Only
 * trusted content gets the reading API's bridge. The page pauses with its activity.
 */
public class HtmlAssetView extends WebView implements IContent {
    private final ContentLifecycleDelegate _lifecycleDelegate;
    private final ActivityLifecycleService _activityLifecycleService;
    private final Signal.Handler<Activity> _pausedHandler = new Signal.Handler<Activity>() {
        @Override
        public void onDispatch(Activity activity) {
            // Only matches when the view was built with the activity as its context; other
            // activities' events are ignored.
            if (activity == getContext()) {
                // WebView.onPause pauses the page's processing while its activity is in the
                // background.
                onPause();
            }
        }
    };
    private final Signal.Handler<Activity> _resumedHandler = new Signal.Handler<Activity>() {
        @Override
        public void onDispatch(Activity activity) {
            if (activity == getContext()) {
                onResume();
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor, boolean trustedContent,
            SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService) {
        super(context);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.LOADING);
        getSettings().setJavaScriptEnabled(true);
        if (trustedContent) {
            // The mediator is exposed to page scripts under the interface's NAME.
            addJavascriptInterface(new ReadingApiMediator(this), DpsWebViewJavascriptInterface.NAME);
        }
        setWebViewClient(new DpsWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Ready comes only when the page finishes; a page that never finishes stays
                // loading.
                _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.READY);
            }
        });
        _activityLifecycleService = activityLifecycleService;
        // The anchor is appended to the uri: "page.html" with "intro" loads "page.html#intro"; a
        // null anchor loads the bare uri.
        loadUrl(namedAnchor == null ? asset.uri.toString() : asset.uri + "#" + namedAnchor);
    }

    /**
     * The long-lived lifecycle service tells the page of its activity only while it is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _activityLifecycleService.getPausedSignal().add(_pausedHandler);
        _activityLifecycleService.getResumedSignal().add(_resumedHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the handlers on detach stops the service's signals from holding and calling a
        // view that is no longer shown.
        _activityLifecycleService.getPausedSignal().remove(_pausedHandler);
        _activityLifecycleService.getResumedSignal().remove(_resumedHandler);
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
