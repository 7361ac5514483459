/*
 * Keeps a stack of scroll positions for the current folio. goToArticle pushes the position being
 * left and sets a new one on the folio, and goToLastSavedPosition pops the newest one back, so
 * back steps retrace jumps in reverse. setCurrentFolio must be called before either, and it
 * empties the stack so positions never carry over between folios. Each step fires its own signal
 * after the folio has been updated.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.app.Activity;
import android.content.Intent;

import com.velnevel.FamilieJournal.LibraryActivity;
import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.ScrollPosition;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reader through the current folio. Going to an article saves the position left, so
 * goToLastSavedPosition() can return to it; the folio's scroll position follows.
 */
@Singleton
public class NavigationController {
    private final Signal<Void> _newPositionSavedSignal;
    private final Signal<Void> _navigatedBackSignal;
    private final Deque<ScrollPosition> _savedPositions = new ArrayDeque<ScrollPosition>();
    private Folio _folio;

    @Inject
    public NavigationController(SignalFactory signalFactory) {
        _newPositionSavedSignal = signalFactory.createSignal();
        _navigatedBackSignal = signalFactory.createSignal();
    }

    public void setCurrentFolio(Folio folio) {
        _folio = folio;
        _savedPositions.clear();
    }

    public void goToArticle(int index) {
        // push and pop both work at the head of the deque: starting at 0 and jumping to 3 then 7,
        // going back returns to 3, then to 0.
        _savedPositions.push(_folio.getScrollPosition());
        _folio.setScrollPosition(new ScrollPosition(index));
        _newPositionSavedSignal.dispatch(null);
    }

    public boolean canGoToPreviousReadingPosition() {
        return !_savedPositions.isEmpty();
    }

    public void goToLastSavedPosition() {
        if (canGoToPreviousReadingPosition()) {
            _folio.setScrollPosition(_savedPositions.pop());
            _navigatedBackSignal.dispatch(null);
        }
    }

    public Signal<Void> getNewPositionSavedSignal() {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal() {
        return _navigatedBackSignal;
    }

    /**
     * Closes the reader and brings the library back.
     */
    public void gotoLibrary() {
        // Uses whichever activity MainApplication reports as current; CLEAR_TOP closes any
        // activities above an existing LibraryActivity in the task.
        Activity activity = MainApplication.getCurrentActivity();
        Intent intent = new Intent(activity, LibraryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
