package com.velnevel.FamilieJournal.utils;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class BitmapUtils {
}