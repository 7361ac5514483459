/*
 * Keeps a snapshot of the library's folios sorted by title. It listens to the folio map's add and
 * remove signals and recomputes the sorted list on each. Its changed signal is dispatched with
 * null only when the new list differs from the old one.
 */
package com.velnevel.FamilieJournal.library.model;

import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library shows, by title. The changed signal fires when that list changes.
 */
@Singleton
public class LibraryViewModel {
    private final LibraryModel _libraryModel;
    private final Signal<Void> _changedSignal;
    /**
     * This class replaces the list whole and never changes it in place.
     */
    private List<Folio> _displayableFolios;

    @Inject
    public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory) {
        _libraryModel = libraryModel;
        _changedSignal = signalFactory.createSignal();
        Signal.Handler<List<Folio>> folioHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                updateDisplayableFolios();
            }
        };
        SignalingMap<String, Folio> folioMap = libraryModel.getFolios();
        folioMap.getAddSignal().add(folioHandler);
        folioMap.getRemoveSignal().add(folioHandler);
        // The first list is computed here, so getDisplayableFolios has a value before any add or
        // remove.
        _displayableFolios = computeDisplayableFolios();
    }

    public synchronized List<Folio> getDisplayableFolios() {
        return _displayableFolios;
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public void updateDisplayableFolios() {
        List<Folio> folios = computeDisplayableFolios();
        // Only the comparison and the swap hold the lock. Computing the list and dispatching the
        // signal happen outside it, so listeners run without this object's lock.
        synchronized (this) {
            // List equality compares element by element in order. The signal fires only when the
            // folios in the list or their order changed, for example after an added folio.
            if (folios.equals(_displayableFolios)) {
                return;
            }
            _displayableFolios = folios;
        }
        _changedSignal.dispatch(null);
    }

    private List<Folio> computeDisplayableFolios() {
        // The values are copied into a new list before sorting, so sorting never touches the map.
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().clone().values());
        Collections.sort(folios, new Comparator<Folio>() {
            @Override
            public int compare(Folio first, Folio second) {
                // String.valueOf turns a null title into "null", so a folio without a title sorts
                // as "null" instead of throwing.
                return String.valueOf(first.getTitle()).compareTo(String.valueOf(second.getTitle()));
            }
        });
        return folios;
    }
}
