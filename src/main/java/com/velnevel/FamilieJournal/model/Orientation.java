/*
 * Only portrait or landscape, with no both or none value as SupportedOrientations has.
 */
package com.velnevel.FamilieJournal.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
