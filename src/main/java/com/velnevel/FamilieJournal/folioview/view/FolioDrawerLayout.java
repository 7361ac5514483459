/*
 * A drawer layout that becomes focusable in touch mode and requests focus once it is attached, so
 * key events reach it without a prior touch.
 */
package com.velnevel.FamilieJournal.folioview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;

/**
 * The reader's root view: the article, with the table of contents in a drawer. It takes the
 * focus when attached.
 */
public class FolioDrawerLayout extends DrawerLayout {
    public FolioDrawerLayout(Context context) {
        super(context);
        // In touch mode, requestFocus only succeeds for a view that is focusable in touch mode.
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }
}
