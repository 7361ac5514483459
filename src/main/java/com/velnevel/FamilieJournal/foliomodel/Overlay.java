/*
 * Holds the id it was made with and nothing else.
 */
package com.velnevel.FamilieJournal.foliomodel;

/**
 * An interactive overlay of a tile; the folio format has none yet.
 */
public class Overlay {
    public final String id;

    public Overlay(String id) {
        this.id = id;
    }
}
