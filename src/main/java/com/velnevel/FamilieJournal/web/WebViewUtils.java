package com.velnevel.FamilieJournal.web;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class WebViewUtils {
}