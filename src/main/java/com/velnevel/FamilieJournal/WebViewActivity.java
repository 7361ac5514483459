package com.velnevel.FamilieJournal;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class WebViewActivity {
}
