/*
 * Readiness comes from IContent's lifecycle delegate; this only adds access to the overlay's data.
 */
package com.velnevel.FamilieJournal.content.overlays;

import com.velnevel.FamilieJournal.content.IContent;
import com.velnevel.FamilieJournal.foliomodel.Overlay;

/**
 * Content that shows an overlay.
 */
public interface IOverlayView extends IContent {
    Overlay getData();
}
