/*
 * Builds one article's tile views into a vertical stack and reveals the stack only when all of
 * them are ready. showArticle moves its subscription to the new article's changed signal and
 * rebuilds, and any later "tiles" change on that article rebuilds again. Each rebuild drops the
 * previous ContentReadyHandler, clears the views, hides the stack and starts a new handler. That
 * handler calls back onShowContent or onHideContent with the article as the key.
 */
package com.velnevel.FamilieJournal.folioview.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.content.ContentReadyHandler;
import com.velnevel.FamilieJournal.content.IContent;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.ContentImpl;
import com.velnevel.FamilieJournal.model.PropertyChange;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one article: a view from the ContentFactory for each of its tiles, top to bottom, made
 * visible once all of them are ready. An article whose tiles are not parsed yet is shown when
 * they arrive.
 */
public class ArticleViewController implements ContentReadyHandler.ContentReadyListener {
    private final Context _context;
    private final ContentFactory _contentFactory;
    private final ThreadUtils _threadUtils;
    private final LinearLayout _view;
    private Article _article = null;
    private ContentReadyHandler _contentReadyHandler = null;
    /**
     * Rebuilds on any change named "tiles" and ignores the article's other properties.
     */
    private final Signal.Handler<List<PropertyChange<ContentImpl>>> _articleChangedHandler = new Signal.Handler<List<PropertyChange<ContentImpl>>>() {
        @Override
        public void onDispatch(List<PropertyChange<ContentImpl>> changes) {
            for (PropertyChange<ContentImpl> change : changes) {
                if (change.getPropertyName().equals("tiles")) {
                    showContent();
                }
            }
        }
    };

    ArticleViewController(Context context, ContentFactory contentFactory, ThreadUtils threadUtils) {
        _context = context;
        _contentFactory = contentFactory;
        _threadUtils = threadUtils;
        _view = new LinearLayout(context);
        _view.setOrientation(LinearLayout.VERTICAL);
    }

    public View getView() {
        return _view;
    }

    /**
     * Shows the article in place of the one shown; null shows none.
     */
    public void showArticle(Article article) {
        if (_article != null) {
            // Unhooked from the old article first, so its later tile changes no longer rebuild
            // this view.
            _article.getChangedSignal().remove(_articleChangedHandler);
        }
        _article = article;
        if (article != null) {
            article.getChangedSignal().add(_articleChangedHandler);
        }
        showContent();
    }

    private void showContent() {
        if (_contentReadyHandler != null) {
            _contentReadyHandler.setEnabled(false);
            _contentReadyHandler = null;
        }
        _view.removeAllViews();
        // With no article, or tiles not set yet, the stack stays empty; the "tiles" change handler
        // calls back here once they are set.
        if (_article == null || _article.getTiles() == null) {
            return;
        }
        List<IContent> contentList = new ArrayList<IContent>();
        for (Tile tile : _article.getTiles()) {
            IContent content = _contentFactory.contentForTile(_article, tile, _context);
            // Tiles the factory returns null for are left out; every other content is cast to
            // View, which throws if it is not one.
            if (content != null) {
                contentList.add(content);
                // Height 0 with weight 1 splits the stack's height evenly, e.g. three tiles in a
                // 900-pixel stack get 300 pixels each.
                _view.addView((View) content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
        // Kept hidden until the handler reports every content READY, so partly loaded tiles are
        // never seen.
        _view.setVisibility(View.INVISIBLE);
        _contentReadyHandler = new ContentReadyHandler(_article, contentList, this, IContentLifecycle.ReadyState.READY, _threadUtils);
    }

    @Override
    public void onShowContent(Object key) {
        // Compared by identity, so callbacks keyed to an article no longer shown are ignored.
        if (key == _article) {
            _view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideContent(Object key) {
        if (key == _article) {
            _view.setVisibility(View.INVISIBLE);
        }
    }
}
