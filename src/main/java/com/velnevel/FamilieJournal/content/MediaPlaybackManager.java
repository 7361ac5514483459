/*
 * Holds no state; the injector builds it through the empty constructor.
 */
package com.velnevel.FamilieJournal.content;

import javax.inject.Inject;

/**
 * Injected into FolioActivity; nothing calls it yet.
 */
public class MediaPlaybackManager {
    @Inject
    public MediaPlaybackManager() {
    }
}
