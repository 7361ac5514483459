/*
 * Pairs a tile's content asset with its thumbnail asset; FolioXmlReader leaves either one null
 * when the article file omits that attribute.
 */
package com.velnevel.FamilieJournal.foliomodel;

/**
 * One tile of an article: its content and, optionally, a thumbnail shown while it loads.
 */
public class Tile {
    public final Asset content;
    public final Asset browseThumbnail;

    public Tile(Asset content, Asset browseThumbnail) {
        this.content = content;
        this.browseThumbnail = browseThumbnail;
    }
}
