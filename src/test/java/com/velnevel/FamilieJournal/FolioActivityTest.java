/*
 * Drives the folio reader activity under Robolectric against folio folders that TestSupport writes
 * into a per-test temporary folder. The tests cover article display, the table of contents, the
 * stored reading position, tap and menu-key handling, right binding and the rejection of a too-old
 * folio. Helpers open the activity either by folder path or by stored folio id. They reach into
 * its view tree by child position: the drawer is the first child of the content frame, its child 0
 * is the article area and its child 1 is the table-of-contents list. The text of the About dialog
 * is how the tests read which article is current.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevel.FamilieJournal.folioview.FolioActivity;
import com.velnevel.FamilieJournal.folioview.view.FolioDrawerLayout;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest extends AppTestCase {
    /**
     * A fresh directory for each test, which holds the folio folders written by that test.
     */
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private ActivityController<FolioActivity> open(Intent intent) {
        // setup() carries the activity through creation to a resumed, visible state before any
        // assertion runs.
        return Robolectric.buildActivity(FolioActivity.class, intent).setup();
    }

    private Intent folderIntent(File dir) {
        // The "folio_dir" extra carries an absolute path, so the activity opens an unstored folder
        // directly; the reopen test uses the "folioId" extra instead.
        return new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra("folio_dir", dir.getAbsolutePath());
    }

    private FolioDrawerLayout drawerOf(Activity activity) {
        return (FolioDrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ListView tocOf(Activity activity) {
        return (ListView) drawerOf(activity).getChildAt(1);
    }

    private boolean showsArticleImage(Activity activity) {
        LinearLayout article = (LinearLayout) drawerOf(activity).getChildAt(0);
        // All three conditions must hold: the article area is shown, it holds exactly one page,
        // and that page's second child ImageView has a drawable. Callers poll this with
        // TestSupport.waitFor instead of checking once, since the image need not be there when
        // setup returns.
        return article.isShown() && article.getChildCount() == 1
                && ((ImageView) ((ViewGroup) article.getChildAt(0)).getChildAt(1)).getDrawable() != null;
    }

    private String tocTitle(Activity activity, int index) {
        ListView toc = tocOf(activity);
        // Builds a fresh row view with a null convertView, so the title comes from the adapter's
        // data and not from whatever row is on screen.
        return ((TextView) toc.getAdapter().getView(index, null, toc)).getText().toString();
    }

    @Test
    public void opensAFolioFolderAtItsFirstArticleWithItsContents() throws Exception {
        final FolioActivity activity = open(folderIntent(TestSupport.writeFolio(_folder.getRoot(), "fj1", "1.7", "One", "Two", "Three"))).get();

        assertTrue(TestSupport.waitFor(() -> showsArticleImage(activity)));
        // Three titles passed to writeFolio are expected to give three entries, in the order they
        // were given.
        assertEquals(3, tocOf(activity).getAdapter().getCount());
        assertEquals("One", tocTitle(activity, 0));
        assertEquals("Three", tocTitle(activity, 2));
        assertEquals("Title fj1", activity.getActionBar().getTitle());
    }

    @Test
    public void aPickedArticleIsStoredOnPauseAndReopensFromTheLibrary() throws Exception {
        ActivityController<FolioActivity> controller = open(folderIntent(TestSupport.writeFolio(_folder.getRoot(), "fj2", "1.7", "One", "Two", "Three")));
        ListView toc = tocOf(controller.get());
        // Position 2 with id 2 picks the third article, "Three"; no row view is needed for the
        // click.
        toc.performItemClick(null, 2, 2);
        // Pausing is where the picked article is expected to be stored. The full teardown makes
        // the activity opened below a new instance that has to read its position back.
        controller.pause().stop().destroy();
        final PersistenceManager persistence = MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class);
        // The stored record may appear later, so the DAO is polled until a row with id "fj2"
        // exists before reopening.
        assertTrue(TestSupport.waitFor(() -> persistence.getFolioDao().queryForId("fj2") != null));

        // Opens by stored id only, with no folder path, so the article position must come from the
        // library's record.
        final FolioActivity reopened = open(new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra("folioId", "fj2")).get();

        assertFalse(reopened.isFinishing());
        reopened.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        // Article ID fj2/a2 shows that index 2, the third article, was restored instead of the
        // first.
        assertEquals("Folio ID: fj2\nArticle ID: fj2/a2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Three", tocTitle(reopened, 2));
        assertTrue(TestSupport.waitFor(() -> showsArticleImage(reopened)));
    }

    @Test
    public void aTapTogglesTheHudAndTheMenuKeyTheContents() throws Exception {
        FolioActivity activity = open(folderIntent(TestSupport.writeFolio(_folder.getRoot(), "fj3", "1.7", "One"))).get();
        assertFalse(activity.getActionBar().isShowing());
        assertNull(activity.getCurrentFocus());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Idling 500 ms lets any delayed tap handling run before the action bar is checked.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.getActionBar().isShowing());

        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Thirty steps of 20 ms, 600 ms in all, advance the looper clock. computeScroll is called
        // by hand each step because nothing draws under Robolectric to drive the drawer's settle
        // animation.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerOf(activity).computeScroll();
        }
        assertTrue(drawerOf(activity).isDrawerOpen(Gravity.LEFT));
        // Opening the contents is expected to hide the action bar again.
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void backReturnsToThePositionLeftAndAboutNamesFolioAndArticle() throws Exception {
        FolioActivity activity = open(folderIntent(TestSupport.writeFolio(_folder.getRoot(), "fj4", "1.7", "One", "Two", "Three"))).get();
        // Picks the second article, a1, so that back has an earlier position to return to.
        tocOf(activity).performItemClick(null, 1, 1);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        assertEquals("Folio ID: fj4\nArticle ID: fj4/a1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Back returns from a1 to a0, the position held before the pick.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_back));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        assertEquals("Folio ID: fj4\nArticle ID: fj4/a0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRightBoundFolioOpensAtItsLastArticle() throws Exception {
        File dir = TestSupport.writeFolio(_folder.getRoot(), "fj5", "1.7", "One", "Two");
        File folioXml = new File(dir, "Folio.xml");
        // Adds binding="right" by inserting it in front of the cover attribute in Folio.xml,
        // leaving the rest of the file as written.
        TestSupport.writeText(folioXml, Files.readString(folioXml.toPath()).replace("cover=", "binding=\"right\" cover="));
        final FolioActivity activity = open(folderIntent(dir)).get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        // With two articles a1 is the last one, which is where a right-bound folio opens.
        assertEquals("Folio ID: fj5\nArticle ID: fj5/a1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(TestSupport.waitFor(() -> showsArticleImage(activity)));
    }

    @Test
    public void aTooOldFolioClosesWithTheMessage() throws Exception {
        // Only create() is run, not setup(), since the activity is expected to finish during
        // creation. Idling the main looper then runs anything queued during creation before the
        // checks.
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, folderIntent(TestSupport.writeFolio(_folder.getRoot(), "old", "1.6", "One"))).create().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        // The toast text must equal the app's string resource with this id.
        assertEquals(activity.getString(2131296339), ShadowToast.getTextOfLatestToast());
    }
}
