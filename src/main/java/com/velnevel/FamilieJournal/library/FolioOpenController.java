package com.velnevel.FamilieJournal.library;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class FolioOpenController {
}