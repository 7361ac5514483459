/*
 * A text row for the table of contents, with black text and equal padding on all sides.
 */
package com.velnevel.FamilieJournal.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * A row of the table of contents: the article's title.
 */
public class TocListItemView extends TextView {
    public TocListItemView(Context context) {
        super(context);
        // Turns 16 density-independent pixels into physical pixels: at density 2.0 this is 32
        // pixels on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.BLACK);
    }
}
