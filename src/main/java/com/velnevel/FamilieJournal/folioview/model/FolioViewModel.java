/*
 * Holds the folio and orientation the reader is showing. Setting a different folio fires the
 * change signal with the old and new values. Setting the same instance again fires nothing, and
 * orientation changes never fire anything.
 */
package com.velnevel.FamilieJournal.folioview.model;

import com.velnevel.FamilieJournal.foliomodel.SupportedOrientations;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.Orientation;
import com.velnevel.FamilieJournal.signal.ChangeSignalMessage;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The reader's state: the folio open in it and the orientation it is shown in.
 */
@Singleton
public class FolioViewModel {
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private Folio _currentFolio;
    private Orientation _currentOrientation;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        _currentFolio = folio;
        // Compared by identity, so a separate but equal Folio still counts as a change; e.g. going
        // from null to folio A sends (null, A).
        if (oldFolio != folio) {
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }

    public Orientation getCurrentOrientation() {
        return _currentOrientation;
    }

    public void setCurrentOrientation(Orientation orientation) {
        _currentOrientation = orientation;
    }

    /**
     * The orientations the current folio can be shown in; NONE when there is no folio.
     */
    public SupportedOrientations getOrientationToRequest() {
        // With a folio open, this is whatever that folio reports, with no check against the
        // current orientation.
        return _currentFolio == null ? SupportedOrientations.NONE : _currentFolio.getSupportedOrientations();
    }
}
