package com.velnevel.FamilieJournal.library.preview;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class FolioPreviewRecord {
}