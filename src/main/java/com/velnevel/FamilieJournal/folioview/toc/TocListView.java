/*
 * A ListView built only in code; with no attribute-set constructor it cannot be inflated from
 * layout XML.
 */
package com.velnevel.FamilieJournal.folioview.toc;

import android.content.Context;
import android.widget.ListView;

/**
 * The table of contents: one row per article.
 */
public class TocListView extends ListView {
    public TocListView(Context context) {
        super(context);
    }
}
