package com.velnevel.FamilieJournal.content.overlays.binding;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class OverlayBindingActionService {
}