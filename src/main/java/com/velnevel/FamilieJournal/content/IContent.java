/*
 * Lets a container such as CrossfadeView wait on any child view's readiness.
 */
package com.velnevel.FamilieJournal.content;

import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;

/**
 * A view of an article's content, which tells through its lifecycle delegate when it is ready.
 */
public interface IContent {
    IContentLifecycle getLifecycleDelegate();
}
