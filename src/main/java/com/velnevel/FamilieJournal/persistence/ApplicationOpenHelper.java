/*
 * Opens the SQLite database through ORMLite, reading table configurations from a raw resource
 * rather than scanning annotations at run time, and creates the folios and articles tables when
 * the database file is first made.
 */
package com.velnevel.FamilieJournal.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The viewer's database. Table configs come from res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "viewer.db";
    /**
     * onUpgrade runs only when this number is higher than the version stored in the database file.
     */
    private static final int DATABASE_VERSION = 1;

    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Folio.class);
            TableUtils.createTable(connectionSource, Article.class);
        } catch (SQLException e) {
            // A failure is logged, not thrown, so opening continues even if a table was not made.
            DpsLog.e(DpsLogCategory.DATABASE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
