/*
 * Which orientations a folio allows; FolioViewModel answers NONE when no folio is open.
 */
package com.velnevel.FamilieJournal.foliomodel;

public enum SupportedOrientations {
    NONE,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH
}
