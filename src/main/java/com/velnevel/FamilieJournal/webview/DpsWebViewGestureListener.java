package com.velnevel.FamilieJournal.webview;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class DpsWebViewGestureListener {
}