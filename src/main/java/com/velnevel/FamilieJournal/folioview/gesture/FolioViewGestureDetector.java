/*
 * Wraps an Android GestureDetector built on the injected listener; onTouchEvent feeds it each
 * MotionEvent and returns whether the listener handled it.
 */
package com.velnevel.FamilieJournal.folioview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;

/**
 * Turns the reader's touches into gestures for the FolioViewGestureListener.
 */
public class FolioViewGestureDetector {
    private final GestureDetector _detector;

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        _detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return _detector.onTouchEvent(event);
    }
}
