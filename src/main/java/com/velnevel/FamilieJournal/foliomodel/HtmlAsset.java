/*
 * Marks a tile file as HTML; FolioXmlReader picks it for .html and .htm paths.
 */
package com.velnevel.FamilieJournal.foliomodel;

import android.net.Uri;

public class HtmlAsset extends Asset {
    public HtmlAsset(Uri uri) {
        super(uri);
    }
}
