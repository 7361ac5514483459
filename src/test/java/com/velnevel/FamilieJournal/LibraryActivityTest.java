/*
 * Checks the library screen: stored folios shown as covers in rows, a tap opening the reader, an
 * empty library, how CoverAdapter splits folios into rows, and how many columns the grid picks for
 * a width and orientation. The grid is the view of the fragment tagged "libraryFragmentTag". It is
 * a list whose adapter wraps a CoverAdapter behind header rows, and each row is a CoverGroup with
 * one cover view per column. Column counts are read indirectly, by dividing the folio count by the
 * adapter's row count.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevel.FamilieJournal.folioview.FolioActivity;
import com.velnevel.FamilieJournal.library.CoverAdapter;
import com.velnevel.FamilieJournal.library.CoverGroup;
import com.velnevel.FamilieJournal.library.CoverGridView;
import com.velnevel.FamilieJournal.library.model.LibraryViewModel;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;
import com.velnevel.FamilieJournal.model.Folio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest extends AppTestCase {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private CoverGridView gridOf(LibraryActivity activity) {
        return (CoverGridView) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
    }

    private List<String> coverTitles(ListView grid) {
        List<String> titles = new ArrayList<String>();
        // Header rows are skipped: positions start after the headers, and the loop runs over the
        // adapter count minus the headers.
        for (int row = 0; row < grid.getAdapter().getCount() - grid.getHeaderViewsCount(); row++) {
            CoverGroup group = (CoverGroup) grid.getAdapter().getView(row + grid.getHeaderViewsCount(), null, grid);
            for (int i = 0; i < group.getNumColumns(); i++) {
                // Slots past the end of a short last row are not visible, so only visible slots
                // add titles.
                if (group.getCoverView(i).getVisibility() == View.VISIBLE) {
                    // Child 1 of each cover view is its title text.
                    titles.add(((TextView) ((ViewGroup) group.getCoverView(i)).getChildAt(1)).getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-port-mdpi")
    public void showsTheStoredFoliosAsCoversAndOpensOneOnATap() throws Exception {
        // Stored out of order so the test shows that the covers come out sorted.
        for (String id : new String[] { "b", "c", "a" }) {
            TestSupport.storeFolio(TestSupport.writeFolio(_folder.newFolder(id), id, "1.7", "Intro"));
        }
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

        CoverGridView grid = gridOf(activity);
        assertTrue(grid.getAdapter() != null);
        // Three folios in two columns make two rows in the wrapped CoverAdapter.
        assertEquals(2, ((CoverAdapter) ((android.widget.HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter()).getCount());
        assertEquals(List.of("Title a", "Title b", "Title c"), coverTitles(grid));

        CoverGroup firstRow = (CoverGroup) grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
        // Column 1 of the first row is the second cover, "Title b", so the reader must be started
        // with folioId "b".
        firstRow.getCoverView(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b", started.getStringExtra("folioId"));
    }

    @Test
    public void anEmptyLibraryShowsNoCovers() {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

        assertEquals(List.of(), coverTitles(gridOf(activity)));
    }

    @Test
    public void rowsHoldTheColumnsAndTheLastRowIsCutShort() throws Exception {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        List<Folio> folios = new ArrayList<Folio>();
        for (int i = 0; i < 7; i++) {
            folios.add(TestSupport.storeFolio(TestSupport.writeFolio(_folder.newFolder("f" + i), "f" + i, "1.7", "Intro")));
        }
        MainApplication application = MainApplication.getApplication();
        CoverAdapter adapter = new CoverAdapter(activity, application.getApplicationGraph().get(LibraryViewModel.class),
                application.getApplicationGraph().get(FolioPreviewProvider.class), folios);
        // Three columns give rows of 3, 3 and 1 for the seven folios.
        adapter.setNumColumns(3);
        // Zero is expected to leave the column count unchanged, since the row count below still
        // matches three columns.
        adapter.setNumColumns(0);

        assertEquals(3, adapter.getCount());
        // Each row item is the list of folios in that row; the last row holds one.
        assertEquals(1, ((List<?>) adapter.getItem(2)).size());
        CoverGroup lastRow = (CoverGroup) adapter.getView(2, null, null);
        assertEquals(View.VISIBLE, lastRow.getCoverView(0).getVisibility());
        // Unused slots in a short row are INVISIBLE rather than GONE, so they keep their space.
        assertEquals(View.INVISIBLE, lastRow.getCoverView(1).getVisibility());
        assertEquals(View.INVISIBLE, lastRow.getCoverView(2).getVisibility());
    }

    private int columnsAt(int widthPx) throws Exception {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        CoverGridView grid = gridOf(activity);
        List<Folio> folios = new ArrayList<Folio>();
        for (int i = 0; i < 12; i++) {
            // newFolder() with no name gives each folio its own unique directory.
            folios.add(TestSupport.storeFolio(TestSupport.writeFolio(_folder.newFolder(), "c" + i, "1.7", "Intro")));
        }
        MainApplication application = MainApplication.getApplication();
        CoverAdapter adapter = new CoverAdapter(activity, application.getApplicationGraph().get(LibraryViewModel.class),
                application.getApplicationGraph().get(FolioPreviewProvider.class), folios);
        grid.setAdapter(adapter);
        // Measuring at an exact width is what makes the grid choose its column count, which the
        // adapter's row count then reflects.
        grid.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Twelve divides evenly by 1, 2, 3, 4, 6 and 12, so the row count converts back to columns
        // exactly; for example, 6 rows means 2 columns.
        return 12 / adapter.getCount();
    }

    @Test
    @Config(qualifiers = "port-mdpi")
    public void portraitColumnsFollowTheWidth() throws Exception {
        // In portrait, 400px gives 2 columns (6 rows) and 1100px gives 4 columns (3 rows).
        assertEquals(2, columnsAt(400));
        assertEquals(4, columnsAt(1100));
    }

    @Test
    @Config(qualifiers = "land-mdpi")
    public void landscapeShowsMoreColumns() throws Exception {
        // In landscape, 450px gives 3 columns (4 rows), more than the 2 columns of the similar
        // 400px portrait width.
        assertEquals(3, columnsAt(450));
    }
}
