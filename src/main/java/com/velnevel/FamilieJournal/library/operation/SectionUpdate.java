package com.velnevel.FamilieJournal.library.operation;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class SectionUpdate {
}