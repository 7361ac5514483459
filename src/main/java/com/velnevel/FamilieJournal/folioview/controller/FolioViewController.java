/*
 * Places the article view inside a drawer layout and keeps it on the folio's focused article. A
 * position picked in the table of contents goes to NavigationController.goToArticle, which changes
 * the folio's scroll position. The folio's scrollPosition change signal then makes this controller
 * show that article. The subscription made in the constructor is released by onDestroy, which also
 * unhooks the article view from its article.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velnevel.FamilieJournal.folioview.toc.TocListAdapter;
import com.velnevel.FamilieJournal.folioview.toc.TocListView;
import com.velnevel.FamilieJournal.folioview.view.FolioDrawerLayout;
import com.velnevel.FamilieJournal.model.ContentImpl;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.PropertyChange;
import com.velnevel.FamilieJournal.signal.Signal;

import java.util.List;

/**
 * The folio's view: the article in focus in the middle, the table of contents in the left drawer.
 * Picking an article there goes to it through the NavigationController, which saves the position
 * left; the view follows the folio's scroll position.
 */
public class FolioViewController {
    private final Folio _folio;
    private final ArticleViewController _articleViewController;
    private final FolioDrawerLayout _drawerLayout;
    private final Signal.Handler<List<PropertyChange<ContentImpl>>> _folioChangedHandler = new Signal.Handler<List<PropertyChange<ContentImpl>>>() {
        @Override
        public void onDispatch(List<PropertyChange<ContentImpl>> changes) {
            for (PropertyChange<ContentImpl> change : changes) {
                // Only a scrollPosition change moves the view; other folio changes are ignored.
                if (change.getPropertyName().equals("scrollPosition")) {
                    showFocusArticle();
                }
            }
        }
    };

    FolioViewController(Folio folio, Activity activity, final NavigationController navigationController, ArticleViewController articleViewController) {
        _folio = folio;
        _articleViewController = articleViewController;
        _drawerLayout = new FolioDrawerLayout(activity);
        _drawerLayout.addView(articleViewController.getView(), new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TocListView toc = new TocListView(activity);
        toc.setAdapter(new TocListAdapter(activity, folio.getArticles()));
        toc.setBackgroundColor(Color.WHITE);
        toc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row position straight on as the article index, relying on the adapter
                // listing folio.getArticles() in order.
                navigationController.goToArticle(position);
                _drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        // 280 density-independent pixels converted to pixels, e.g. 560 pixels on a screen of
        // density 2.0.
        int tocWidth = (int) (280 * activity.getResources().getDisplayMetrics().density);
        _drawerLayout.addView(toc, new DrawerLayout.LayoutParams(tocWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));

        // Paired with the removal in onDestroy; until then every scroll change shows the focused
        // article again.
        folio.getChangedSignal().add(_folioChangedHandler);
        showFocusArticle();
    }

    public View getView() {
        return _drawerLayout;
    }

    public void onDestroy() {
        _folio.getChangedSignal().remove(_folioChangedHandler);
        _articleViewController.showArticle(null);
    }

    private void showFocusArticle() {
        // The focus index must lie inside the article list; otherwise List.get throws
        // IndexOutOfBoundsException.
        _articleViewController.showArticle(_folio.getArticles().get(_folio.getScrollPosition().getFocusIndex()));
    }
}
