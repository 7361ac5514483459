package com.velnevel.FamilieJournal.content.overlays;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ButtonOverlayView {
}