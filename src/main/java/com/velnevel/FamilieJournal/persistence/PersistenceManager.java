/*
 * A singleton over the one open helper that hands out ORMLite DAOs keyed by each object's string
 * database id.
 */
package com.velnevel.FamilieJournal.persistence;

import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The data access objects of the persisted model.
 */
@Singleton
public class PersistenceManager {
    private final ApplicationOpenHelper _openHelper;

    @Inject
    public PersistenceManager(ApplicationOpenHelper openHelper) {
        _openHelper = openHelper;
    }

    public Dao<Folio, String> getFolioDao() throws SQLException {
        // Can throw SQLException when the DAO cannot be made; callers such as Folio.persist() let
        // it pass up.
        return _openHelper.getDao(Folio.class);
    }

    public Dao<Article, String> getArticleDao() throws SQLException {
        return _openHelper.getDao(Article.class);
    }
}
