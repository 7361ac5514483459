/*
 * An immutable focus index; positions with the same index are equal and hash alike, so BEGINNING
 * equals any new ScrollPosition(0).
 */
package com.velnevel.FamilieJournal.model;

/**
 * Where the reader is in a folio: the index of the article in focus.
 */
public class ScrollPosition {
    public static final ScrollPosition BEGINNING = new ScrollPosition(0);

    private final int _focusIndex;

    public ScrollPosition(int focusIndex) {
        _focusIndex = focusIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
    }

    @Override
    public int hashCode() {
        // The index itself is the hash, which keeps equal positions consistent in hashed
        // collections.
        return _focusIndex;
    }
}
