/*
 * Base for tests that touch the database. Its @After hook runs once each test finishes, whatever
 * the outcome.
 */
package com.velnevel.FamilieJournal;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;

/**
 * Robolectric starts the app anew for each test, but ORMLite keeps its open helper in a static:
 * releasing it after each test gives the next one its own database.
 */
public abstract class AppTestCase {
    @After
    public void releaseDatabase() {
        OpenHelperManager.releaseHelper();
    }
}
