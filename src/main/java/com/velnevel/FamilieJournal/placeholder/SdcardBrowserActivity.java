package com.velnevel.FamilieJournal.placeholder;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class SdcardBrowserActivity {
}