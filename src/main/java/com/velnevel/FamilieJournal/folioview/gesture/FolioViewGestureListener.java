/*
 * Forwards single and double taps to a listener set from outside, but only while a root view is
 * set; with no root, every callback returns false.
 */
package com.velnevel.FamilieJournal.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the taps that no view of the folio used on to the reader's listener, while a folio view
 * is set as the root.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private View _root = null;
    private GestureDetector.OnDoubleTapListener _unhandledListener = null;

    @Inject
    public FolioViewGestureListener() {
    }

    public void setRoot(View root) {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        _unhandledListener = listener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The detector's answer for a down event comes from here, so with no root the down is
        // reported as unhandled.
        return _root != null;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Needs both a root and a listener, then returns the listener's own answer, so a listener
        // that returns false leaves the tap unhandled.
        return _root != null && _unhandledListener != null && _unhandledListener.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return _root != null && _unhandledListener != null && _unhandledListener.onDoubleTap(event);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return _root != null && _unhandledListener != null && _unhandledListener.onDoubleTapEvent(event);
    }
}
