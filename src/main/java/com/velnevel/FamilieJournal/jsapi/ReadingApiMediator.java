/*
 * Bridges a WebView to seven JavaScript-facing API services by registering them in the inherited
 * _services map. It also names the event types this mediator reports for API readiness and for
 * actions.
 */
package com.velnevel.FamilieJournal.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator {
    @Inject TransactionApi _transactionApi;
    @Inject DialogApi _dialogApi;
    @Inject DeviceApi _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi _analyticsApi;
    @Inject ReadingApi _readingApi;
    @Inject FolioDataApi _folioDataApi;

    public ReadingApiMediator(WebView webView) {
        super(webView);
        // Each API is stored under the string its own getName returns, so the key comes from the
        // service rather than from this class.
        _services.put(_readingApi.getName(), _readingApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    @Override
    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }
}
