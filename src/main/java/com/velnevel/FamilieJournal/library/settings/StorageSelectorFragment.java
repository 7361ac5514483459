package com.velnevel.FamilieJournal.library.settings;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class StorageSelectorFragment {
}