/*
 * Base type of the folio's file kinds, each keeping only the URI it was made with.
 */
package com.velnevel.FamilieJournal.foliomodel;

import android.net.Uri;

/**
 * A file of a folio that a tile shows.
 */
public abstract class Asset {
    public final Uri uri;

    protected Asset(Uri uri) {
        this.uri = uri;
    }
}
