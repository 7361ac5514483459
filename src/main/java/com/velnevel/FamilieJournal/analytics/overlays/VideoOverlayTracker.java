package com.velnevel.FamilieJournal.analytics.overlays;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class VideoOverlayTracker {
}