/*
 * Marks a tile file as PDF; FolioXmlReader picks it for paths ending in .pdf.
 */
package com.velnevel.FamilieJournal.foliomodel;

import android.net.Uri;

public class PdfAsset extends Asset {
    public PdfAsset(Uri uri) {
        super(uri);
    }
}
