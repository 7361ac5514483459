/*
 * A horizontal row holding a fixed number of cover views that share the row's width equally. All
 * the covers are built up front, and callers fill them through getCoverView.
 */
package com.velnevel.FamilieJournal.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;
import com.velnevel.FamilieJournal.library.preview.PreviewLoadPriority;

/**
 * One row of the library: numColumns covers side by side, horizontalSpacing apart, with
 * verticalSpacing below.
 */
public class CoverGroup extends LinearLayout {
    private final CoverView[] _coverViews;

    public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
            PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(activity);
        setOrientation(HORIZONTAL);
        // The left padding plus each cover's right margin gives equal gaps. With spacing 10 and
        // two columns, that is 10 pixels left, 10 between and 10 right.
        setPadding(horizontalSpacing, 0, 0, verticalSpacing);
        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            _coverViews[i] = new CoverView(activity, loadPriorityGenerator, previewProvider);
            // Width 0 with weight 1 shares the space left after padding and margins equally among
            // the columns.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.rightMargin = horizontalSpacing;
            addView(_coverViews[i], params);
        }
    }

    public int getNumColumns() {
        return _coverViews.length;
    }

    public CoverView getCoverView(int index) {
        // index must be between 0 and getNumColumns() - 1, or the array access throws.
        return _coverViews[index];
    }
}
