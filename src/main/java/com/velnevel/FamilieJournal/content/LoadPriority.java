/*
 * Only holds ContentType, which every asset view takes in its constructor.
 */
package com.velnevel.FamilieJournal.content;

public class LoadPriority {
    /**
     * The layer of a tile that an asset view shows, from the back.
     */
    public enum ContentType {
        TILE_BACKGROUND,
        TILE_FOREGROUND,
        TILE_VIEWPORT
    }
}
