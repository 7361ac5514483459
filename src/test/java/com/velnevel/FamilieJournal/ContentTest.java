/*
 * Robolectric tests of article content built by ContentFactory from the application graph: raster,
 * PDF and HTML tiles for the first article of a freshly written folio. They also cover link
 * handling into the in-app browser, and the browser surviving a recreate. Finally, they check
 * ContentReadyHandler's show and hide calls as fake contents change ready state. Each test gets a
 * new temporary folder and, through AppTestCase, a released database.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.velnevel.FamilieJournal.content.AssetView;
import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.content.ContentReadyHandler;
import com.velnevel.FamilieJournal.content.CrossfadeView;
import com.velnevel.FamilieJournal.content.HtmlAssetView;
import com.velnevel.FamilieJournal.content.IContent;
import com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegate;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle.ReadyState;
import com.velnevel.FamilieJournal.foliomodel.HtmlAsset;
import com.velnevel.FamilieJournal.foliomodel.PdfAsset;
import com.velnevel.FamilieJournal.foliomodel.RasterAsset;
import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTestCase {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private Activity _activity;
    private ContentFactory _contentFactory;
    private Article _article;

    @Before
    public void setUp() throws Exception {
        // setup takes a plain Activity through create, start and resume, so it can serve as the
        // context and as the starter of activities.
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Taken from the application graph so the factory has the app's own singletons.
        _contentFactory = MainApplication.getApplication().getApplicationGraph().get(ContentFactory.class);
        File dir = TestSupport.writeFolio(_folder.getRoot(), "c", "1.7", "One");
        Folio folio = new FolioXmlReader().readTopLevelFolioXml(new FileInputStream(new File(dir, "Folio.xml")), Uri.fromFile(dir));
        _article = folio.getArticles().get(0);
    }

    private Uri file(String name) {
        // Resolves names inside the temporary folder, whether or not the file exists.
        return Uri.fromFile(new File(_folder.getRoot(), name));
    }

    @Test
    public void aRasterTileBecomesReadyAndShowsItsImage() throws Exception {
        final IContent content = _contentFactory.contentForTile(_article, new Tile(new RasterAsset(file("p0.png")), new RasterAsset(file("t0.png"))), _activity);

        CrossfadeView view = (CrossfadeView) content;
        // A raster tile with both assets gives two layers.
        assertEquals(2, view.getChildCount());
        // Image loading finishes later, so waitFor polls until the second layer has a drawable
        // rather than checking once.
        assertTrue(TestSupport.waitFor(() -> ((AssetView) view.getChildAt(1)).getDrawable() != null));
        assertEquals(ReadyState.READY, content.getLifecycleDelegate().getReadyState());
    }

    @Test
    public void aPdfTileLayersThumbnailPageAndViewport() {
        CrossfadeView view = (CrossfadeView) _contentFactory.contentForTile(_article, new Tile(new PdfAsset(file("page.pdf")), new RasterAsset(file("t0.png"))), _activity);

        assertEquals(3, view.getChildCount());
        // The bottom layer starts opaque and the top one transparent.
        assertEquals(1f, view.getChildAt(0).getAlpha(), 0f);
        assertEquals(0f, view.getChildAt(2).getAlpha(), 0f);

        CrossfadeView withoutThumbnail = (CrossfadeView) _contentFactory.contentForTile(_article, new Tile(new PdfAsset(file("page.pdf")), null), _activity);
        // Without a thumbnail, the PDF tile has one layer fewer.
        assertEquals(2, withoutThumbnail.getChildCount());
    }

    @Test
    public void anHtmlTileOpensAtTheNamedAnchorAndIsReadyWhenLoaded() throws Exception {
        _article.setNamedAnchor("recipes");
        HtmlAssetView view = (HtmlAssetView) _contentFactory.contentForTile(_article, new Tile(new HtmlAsset(file("page.html")), null), _activity);

        ShadowWebView shadow = shadowOf((WebView) view);
        // The anchor is appended as a fragment, e.g. the page's file URI followed by #recipes.
        assertEquals(file("page.html") + "#recipes", shadow.getLastLoadedUrl());
        // Building the content consumed the anchor, so a later tile of the same article opens
        // without it.
        assertEquals(null, _article.getAndResetNamedAnchor());
        assertEquals(ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself to move the
        // state from LOADING to READY.
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        assertEquals(ReadyState.READY, view.getLifecycleDelegate().getReadyState());
        // Article content gets no dpsBridge interface.
        assertTrue(shadow.getJavascriptInterface("dpsBridge") == null);
    }

    @Test
    public void aWebLinkInArticleContentOpensTheInAppBrowser() {
        HtmlAssetView view = (HtmlAssetView) _contentFactory.contentForTile(_article, new Tile(new HtmlAsset(file("page.html")), null), _activity);
        WebView webView = view;

        // The https link is taken over and starts the browser. The file: link returns false and
        // stays in the article's WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/ausflug"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///other.html"));
        // The one activity started is the browser for the https link, with its URL in the intent
        // data.
        Intent started = shadowOf(_activity).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<InAppBrowserActivity> browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup();
        assertEquals("https://example.org/ausflug", shadowOf(browserView(browser.get())).getLastLoadedUrl());
        // recreate destroys and rebuilds the activity, and the browser must come back on the same
        // page.
        browser.recreate();
        assertEquals("https://example.org/ausflug", shadowOf(browserView(browser.get())).getLastLoadedUrl());
    }

    private WebView browserView(InAppBrowserActivity activity) {
        // Expects the browser container to hold exactly one child, whose first child is the
        // WebView.
        android.view.ViewGroup container = (android.view.ViewGroup) activity.findViewById(2131099662);
        assertEquals(1, container.getChildCount());
        return (WebView) ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    private static class FakeContent implements IContent {
        /**
         * A bare IContent whose ready state the test sets directly through the delegate.
         */
        final ContentLifecycleDelegate delegate = new ContentLifecycleDelegate(this, new SignalFactory());

        @Override
        public IContentLifecycle getLifecycleDelegate() {
            return delegate;
        }
    }

    @Test
    public void contentShowsWhenAllIsReadyAndHidesWhenOneFallsBack() {
        FakeContent first = new FakeContent();
        FakeContent second = new FakeContent();
        final List<String> calls = new ArrayList<String>();
        // The handler waits for READY from every content. Listener calls are recorded in order and
        // checked straight after each change, so they must arrive synchronously on this thread.
        ContentReadyHandler handler = new ContentReadyHandler("key", Arrays.<IContent>asList(first, second), new ContentReadyHandler.ContentReadyListener() {
            @Override
            public void onShowContent(Object key) {
                calls.add("show");
            }

            @Override
            public void onHideContent(Object key) {
                calls.add("hide");
            }
        }, ReadyState.READY, new ThreadUtils());

        first.delegate.setReadyState(ReadyState.READY);
        // One content being ready is not enough, so there is no call yet.
        assertEquals(List.of(), calls);
        second.delegate.setReadyState(ReadyState.READY);
        assertEquals(List.of("show"), calls);
        second.delegate.setReadyState(ReadyState.LOADING);
        // A single content falling back from READY hides at once, even though the other stays
        // ready.
        assertEquals(List.of("show", "hide"), calls);

        handler.setEnabled(false);
        second.delegate.setReadyState(ReadyState.READY);
        // While the handler is disabled, a change back to READY calls nothing.
        assertEquals(List.of("show", "hide"), calls);
        handler.setEnabled(true);
        // Re-enabling re-evaluates the state: with both contents ready again, show is called
        // without any new state change.
        assertEquals(List.of("show", "hide", "show"), calls);
    }
}
