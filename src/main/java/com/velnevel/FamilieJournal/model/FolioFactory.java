package com.velnevel.FamilieJournal.model;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class FolioFactory {
}