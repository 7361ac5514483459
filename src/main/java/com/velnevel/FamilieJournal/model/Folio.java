/*
 * Objects made by the full constructor start with an empty article list; objects ORMLite loads
 * build the list lazily from the eager foreign collection. Setters that take a ModificationKey
 * check it first, and every setter fires a named property change. Changes stay in memory until
 * persist().
 */
package com.velnevel.FamilieJournal.model;

import android.net.Uri;

import com.velnevel.FamilieJournal.foliomodel.SupportedOrientations;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A folio (issue): its description from Folio.xml, its articles in reading order and the reader's
 * state in it. persist() stores it with its articles.
 */
@DatabaseTable(tableName = "folios")
public class Folio extends ContentImpl {
    /**
     * Set by static injection; persist() depends on it.
     */
    @Inject static PersistenceManager _persistenceManager;

    @DatabaseField
    String _title;
    @DatabaseField
    String _formatVersion;
    @DatabaseField
    String _orientation;
    @DatabaseField
    boolean _rightBinding;
    @DatabaseField
    String _coverImage;
    /**
     * Stored as a string for the database; getRootUri parses it on each call.
     */
    @DatabaseField
    String _rootUri;
    @DatabaseField
    int _focusIndex;
    @DatabaseField
    String _volumeId;
    @DatabaseField
    boolean _viewable;
    /**
     * Loaded eagerly with the folio and sorted by the articles' _index column.
     */
    @ForeignCollectionField(eager = true, orderColumnName = "_index")
    ForeignCollection<Article> _storedArticles;

    /**
     * Null after loading from the database until getArticles first copies the stored collection
     * into it.
     */
    private List<Article> _articles;

    Folio() {
        super(null, null);
    }

    public Folio(String id, String title, String formatVersion, String orientation, boolean rightBinding, String coverImage, Uri rootUri, ModificationKey key) {
        super(id, key);
        _title = title;
        _formatVersion = formatVersion;
        _orientation = orientation;
        _rightBinding = rightBinding;
        _coverImage = coverImage;
        _rootUri = rootUri.toString();
        _articles = new ArrayList<Article>();
    }

    public String getTitle() {
        return _title;
    }

    public boolean isRightBinding() {
        return _rightBinding;
    }

    public Uri getRootUri() {
        return Uri.parse(_rootUri);
    }

    /**
     * The cover image's URI, or null when Folio.xml names none.
     */
    public Uri getCoverImageUri() {
        // The cover path is appended to the folio root: root .../f1 with cover img/cover.jpg gives
        // .../f1/img/cover.jpg.
        return _coverImage == null ? null : Uri.withAppendedPath(getRootUri(), _coverImage);
    }

    /**
     * From Folio.xml's orientation: "portrait", "landscape" or "both"; anything else is NONE.
     */
    public SupportedOrientations getSupportedOrientations() {
        // Matching is exact and case-sensitive, so Portrait or a null value gives NONE.
        if ("portrait".equals(_orientation)) {
            return SupportedOrientations.PORTRAIT_ONLY;
        } else if ("landscape".equals(_orientation)) {
            return SupportedOrientations.LANDSCAPE_ONLY;
        } else if ("both".equals(_orientation)) {
            return SupportedOrientations.BOTH;
        }
        return SupportedOrientations.NONE;
    }

    public List<Article> getArticles() {
        if (_articles == null) {
            // The copy is made once; later changes to the returned list do not touch the foreign
            // collection.
            _articles = new ArrayList<Article>(_storedArticles);
        }
        return _articles;
    }

    public Map<String, FolioPart> getPartsMap() {
        // LinkedHashMap keeps reading order; if two articles share an id, the later one replaces
        // the earlier value but keeps the first one's place.
        Map<String, FolioPart> parts = new LinkedHashMap<String, FolioPart>();
        for (Article article : getArticles()) {
            parts.put(article.getId(), article);
        }
        return parts;
    }

    public ScrollPosition getScrollPosition() {
        // A new object on each call, so compare positions with equals, not ==.
        return new ScrollPosition(_focusIndex);
    }

    public void setScrollPosition(ScrollPosition position) {
        // No modification key is needed here, and the new index is kept only in memory until
        // persist().
        _focusIndex = position.getFocusIndex();
        firePropertyChange("scrollPosition");
    }

    public boolean isViewable() {
        return _viewable;
    }

    public void setViewable(ModificationKey key, boolean viewable) {
        checkKey(key);
        _viewable = viewable;
        firePropertyChange("isViewable");
    }

    public String getVolumeId() {
        return _volumeId;
    }

    public void setVolumeId(ModificationKey key, String volumeId) {
        checkKey(key);
        _volumeId = volumeId;
        firePropertyChange("volumeId");
    }

    /**
     * Stores the folio and its articles, so the library lists it on its next start.
     */
    public void persist() throws SQLException {
        // The folio row is written before its articles, which refer to it as their foreign folio.
        _persistenceManager.getFolioDao().createOrUpdate(this);
        for (Article article : getArticles()) {
            _persistenceManager.getArticleDao().createOrUpdate(article);
        }
    }
}
