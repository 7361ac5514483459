/*
 * Holds a single constant naming the JavaScript bridge and has no methods.
 */
package com.velnevel.FamilieJournal.webview;

/**
 * The name under which the viewer's pages find the JavaScript bridge: window.dpsBridge.out(json).
 */
public class DpsWebViewJavascriptInterface {
    public static final String NAME = "dpsBridge";
}
