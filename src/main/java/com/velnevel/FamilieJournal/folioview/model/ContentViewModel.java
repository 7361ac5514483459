package com.velnevel.FamilieJournal.folioview.model;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ContentViewModel {
}