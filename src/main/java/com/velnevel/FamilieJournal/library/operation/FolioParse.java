/*
 * Reads each article's XML file into tiles on the executor's thread. It visits the articles in a
 * ring starting at the given index and skips articles that already have tiles. Each result is
 * handed to the main thread to be stored on its article, so tiles are only set there. Cancelling
 * stops the loop before the next article.
 */
package com.velnevel.FamilieJournal.library.operation;

import android.content.ContentResolver;
import android.net.Uri;

import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.util.List;

/**
 * The lazy parse of a folio: reads each article's file for its tiles, starting at the article in
 * focus and going round. The tiles are handed to their article on the main thread.
 */
public class FolioParse extends Operation<FolioParse.Progress> {
    /**
     * The parse reports no progress between its start and its end.
     */
    public static final class Progress {
        private Progress() {
        }
    }

    private final Folio _folio;
    /**
     * Must be zero or more: a negative value would give a negative index from the modulo.
     */
    private final int _startIndex;
    private final FolioXmlReader _folioXmlReader;
    private final ContentResolver _contentResolver;
    private final ThreadUtils _threadUtils;

    /**
     * Package-private, so only code in this package creates a parse.
     */
    FolioParse(Folio folio, int startIndex, FolioXmlReader folioXmlReader, ContentResolver contentResolver, ThreadUtils threadUtils) {
        _folio = folio;
        _startIndex = startIndex;
        _folioXmlReader = folioXmlReader;
        _contentResolver = contentResolver;
        _threadUtils = threadUtils;
    }

    public String getFolioId() {
        return _folio.getId();
    }

    @Override
    protected void work() throws Exception {
        List<Article> articles = _folio.getArticles();
        Uri rootDir = _folio.getRootUri();
        // isCancelled is checked once per article, so a cancel takes effect after the current
        // article's file has been read. An empty article list skips the loop, so the modulo never
        // divides by zero.
        for (int i = 0; i < articles.size() && !isCancelled(); i++) {
            // Wraps around the list: with 5 articles and start 3, the order is 3, 4, 0, 1, 2.
            final Article article = articles.get((_startIndex + i) % articles.size());
            if (article.getTiles() == null) {
                Uri articleUri = Uri.withAppendedPath(rootDir, article.getFile());
                // A read or parse failure ends the loop for every remaining article and is kept as
                // the operation's throwable.
                final List<Tile> tiles = _folioXmlReader.readArticleXml(_contentResolver.openInputStream(articleUri), rootDir);
                // Only the already parsed tiles cross to the main thread, and the article is
                // changed there.
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        article.setTiles(tiles);
                    }
                });
            }
        }
    }
}
