/*
 * Holds an article's stored description (folio, position, title, file, trusted flag) and, only in
 * memory, its parsed tiles and a pending anchor. setTiles fires a change so that handlers learn
 * when parsing has filled the tiles.
 */
package com.velnevel.FamilieJournal.model;

import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import javax.inject.Inject;

/**
 * An article of a folio. Its tiles come from its own file, parsed after the folio opens; until
 * then getTiles() is null.
 */
@DatabaseTable(tableName = "articles")
public class Article extends FolioPart {
    /**
     * Filled by Dagger's static injection, not per instance.
     */
    @Inject static PersistenceManager _persistenceManager;

    @DatabaseField(foreign = true)
    Folio _folio;
    @DatabaseField
    int _index;
    @DatabaseField
    String _title;
    @DatabaseField
    String _file;
    @DatabaseField
    boolean _trustedContent;

    /**
     * These are not database fields, so an article read back from the database starts with no
     * tiles and no anchor.
     */
    private List<Tile> _tiles;
    private String _namedAnchor;

    /**
     * No-argument constructor for ORMLite, which fills the fields from the row; an article made
     * this way has a null modification key.
     */
    Article() {
        super(null, null);
    }

    public Article(Folio folio, String id, int index, String title, String file, boolean trustedContent, ModificationKey key) {
        super(id, key);
        // Replaces the plain id set by the superclass so the database id is unique across folios:
        // folio f1 with article a2 gives f1/a2.
        _localStorageId = folio.getId() + "/" + id;
        _folio = folio;
        _index = index;
        _title = title;
        _file = file;
        _trustedContent = trustedContent;
    }

    public String getTitle() {
        return _title;
    }

    /**
     * The article's file, relative to the folio's folder.
     */
    public String getFile() {
        return _file;
    }

    public boolean isTrustedContent() {
        return _trustedContent;
    }

    public List<Tile> getTiles() {
        return _tiles;
    }

    public void setTiles(List<Tile> tiles) {
        _tiles = tiles;
        firePropertyChange("tiles");
    }

    public void setNamedAnchor(String namedAnchor) {
        _namedAnchor = namedAnchor;
    }

    /**
     * The anchor to open the article at, once: a second call returns null.
     */
    public String getAndResetNamedAnchor() {
        String anchor = _namedAnchor;
        _namedAnchor = null;
        return anchor;
    }
}
