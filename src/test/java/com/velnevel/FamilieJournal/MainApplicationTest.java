/*
 * Checks what application start leaves behind: the object graph, the static app context, the
 * stored viewer version preference, an open database and an empty folio table.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest extends AppTestCase {
    @Test
    public void startBuildsTheGraphAndUpgradesTheViewer() throws Exception {
        // Robolectric creates the application before the test body runs, so startup has already
        // happened here.
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();

        assertNotNull(application.getApplicationGraph());
        assertEquals(application, MainApplication.getAppContext());
        // The viewerVersion preference is expected to be written during startup.
        assertEquals("32.3.1", PreferenceManager.getDefaultSharedPreferences(application).getString("viewerVersion", null));
        ApplicationOpenHelper openHelper = application.getApplicationGraph().get(ApplicationOpenHelper.class);
        assertTrue(openHelper.getReadableDatabase().isOpen());
        // A fresh run has no stored folios.
        assertEquals(0, application.getApplicationGraph().get(PersistenceManager.class).getFolioDao().countOf());
    }
}
