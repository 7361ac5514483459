package com.velnevel.FamilieJournal.utils.factories;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ScrollerFactory {
}