/*
 * Contract for content that reports how far it has loaded; ContentLifecycleDelegate implements it,
 * and CrossfadeView fades a layer in when that layer reports READY.
 */
package com.velnevel.FamilieJournal.content.delegates;

import com.velnevel.FamilieJournal.content.IContent;
import com.velnevel.FamilieJournal.signal.Signal;

public interface IContentLifecycle {
    /**
     * In order: a later state means the content is further along.
     */
    enum ReadyState {
        NOT_READY,
        LOADING,
        READY
    }

    ReadyState getReadyState();

    /**
     * The handler is called with the content each time its ready state changes.
     */
    void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

    void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
