/*
 * Stores one content's ready state and sends that content on a signal each time the state actually
 * changes; handlers read the new state back through getReadyState.
 */
package com.velnevel.FamilieJournal.content.delegates;

import com.velnevel.FamilieJournal.content.IContent;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

/**
 * Keeps a content's ready state and tells the handlers of each change.
 */
public class ContentLifecycleDelegate implements IContentLifecycle {
    private final IContent _content;
    private final Signal<IContent> _readySignal;
    /**
     * Volatile so a state set on one thread is seen by readers on another.
     */
    private volatile ReadyState _readyState = ReadyState.NOT_READY;

    public ContentLifecycleDelegate(IContent content, SignalFactory signalFactory) {
        _content = content;
        _readySignal = signalFactory.createSignal();
    }

    @Override
    public ReadyState getReadyState() {
        return _readyState;
    }

    public void setReadyState(ReadyState readyState) {
        // Setting the same state again dispatches nothing, so handlers hear only real changes.
        if (_readyState != readyState) {
            _readyState = readyState;
            _readySignal.dispatch(_content);
        }
    }

    @Override
    public void addReadyToDisplayHandler(Signal.Handler<IContent> handler) {
        _readySignal.add(handler);
    }

    @Override
    public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler) {
        _readySignal.remove(handler);
    }
}
