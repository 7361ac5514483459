/*
 * Marks a tile file as an image; FolioXmlReader picks it for any other path.
 */
package com.velnevel.FamilieJournal.foliomodel;

import android.net.Uri;

public class RasterAsset extends Asset {
    public RasterAsset(Uri uri) {
        super(uri);
    }
}
