/*
 * Handlers are held in copy-on-write collections, so each dispatch runs over a snapshot: a handler
 * added during a dispatch is first called on the next one, and a handler removed during a dispatch
 * is still called by that dispatch.
 */
package com.velnevel.FamilieJournal.signal;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A list of handlers that a dispatch calls in the order they were added. A handler added with
 * addOnce is removed before its first call.
 */
public class Signal<T> {
    public interface Handler<T> {
        void onDispatch(T payload);
    }

    private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
    private final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<Handler<T>>();

    public void add(Handler<T> handler) {
        // Adding a handler twice has no effect; addOnce on a handler that is already added turns
        // it into a once handler.
        if (!_handlers.contains(handler)) {
            _handlers.add(handler);
        }
    }

    public void addOnce(Handler<T> handler) {
        add(handler);
        _onceHandlers.add(handler);
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
        _onceHandlers.remove(handler);
    }

    public void dispatch(T payload) {
        for (Handler<T> handler : _handlers) {
            // Removed before the call, so a dispatch started from inside the handler will not call
            // it again.
            if (_onceHandlers.remove(handler)) {
                _handlers.remove(handler);
            }
            handler.onDispatch(payload);
        }
    }
}
