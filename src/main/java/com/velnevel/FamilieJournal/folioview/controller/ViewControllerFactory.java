/*
 * Builds the reader's view controllers and hands each of them the shared singletons it was
 * injected with. Each createFolioController call makes a fresh ArticleViewController, so article
 * views are never shared between folio views. The NavigationController is the same one for all of
 * them.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.app.Activity;

import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {
    private final NavigationController _navigationController;
    private final ContentFactory _contentFactory;
    private final ThreadUtils _threadUtils;

    @Inject
    public ViewControllerFactory(NavigationController navigationController, ContentFactory contentFactory, ThreadUtils threadUtils) {
        _navigationController = navigationController;
        _contentFactory = contentFactory;
        _threadUtils = threadUtils;
    }

    public HudViewController createHudViewController(Activity activity, Folio folio) {
        // Every HUD controller uses this one ThreadUtils for its hide timer.
        return new HudViewController(activity, folio, _threadUtils);
    }

    public FolioViewController createFolioController(Folio folio, Activity activity) {
        return new FolioViewController(folio, activity, _navigationController, new ArticleViewController(activity, _contentFactory, _threadUtils));
    }
}
