/*
 * Checks the rules other code depends on: Version comparison and equality, how FolioXmlReader
 * refuses broken folio XML and picks tile types, the ModificationKey guard on Folio setters, typed
 * SettingsService lookups, Signal handler bookkeeping and PurchaseType parsing. JUnit builds a
 * fresh instance per test, so the reader and root Uri fields start anew each time. Robolectric
 * supplies the Android Uri and the application context the settings are read from.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.velnevel.FamilieJournal.analytics.PurchaseType;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.foliomodel.HtmlAsset;
import com.velnevel.FamilieJournal.foliomodel.PdfAsset;
import com.velnevel.FamilieJournal.foliomodel.RasterAsset;
import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioReaderException;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.velnevel.FamilieJournal.utils.Version;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the jobs rest on: versions, the folio format, the settings file, signals and the
 * model's modification key.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestCase {
    private final FolioXmlReader _reader = new FolioXmlReader();
    private final Uri _root = Uri.parse("file:///folio");

    /**
     * The reader takes a stream, not a string, so the XML is encoded to UTF-8 bytes first.
     */
    private static ByteArrayInputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void versionsComparePartByPart() {
        // A missing part counts as zero: "1.7" equals 1.7.0 in compareTo, equals and hashCode
        // alike.
        assertEquals(0, Version.fromString("1.7").compareTo(new Version(1, 7, 0)));
        assertEquals(new Version(1, 7), new Version(1, 7, 0));
        assertEquals(new Version(1, 7).hashCode(), new Version(1, 7, 0).hashCode());
        // Parts compare as numbers, not text: 1.10 follows 1.9 because 10 > 9, though as strings
        // "1.10" sorts first.
        assertTrue(Version.fromString("1.10").compareTo(Version.fromString("1.9")) > 0);
        // 1.6.9 must fall below the oldest format the reader accepts.
        assertTrue(new Version(1, 6, 9).compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0);
        // Pins the exact viewer version string, so changing VIEWER_VERSION means changing this
        // line.
        assertEquals("32.3.1", MainApplication.VIEWER_VERSION.toString());
    }

    @Test
    public void aFolioWithoutVersionOrBrokenIsRefused() {
        // Three refusals: no version attribute, truncated XML, and a root other than folio, which
        // is a parse error even though it carries a version. codes is parallel to broken, so both
        // arrays must keep the same length and order.
        String[] broken = { "<folio id=\"a\"><article id=\"1\" file=\"1.xml\"/></folio>", "<folio version=\"1.7\"><article", "<magazine version=\"1.7\"/>" };
        ViewerExceptionCode[] codes = { ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED, ViewerExceptionCode.PARSE_ERROR, ViewerExceptionCode.PARSE_ERROR };
        for (int i = 0; i < broken.length; i++) {
            try {
                _reader.readTopLevelFolioXml(xml(broken[i]), _root);
                // Reaching fail means the reader accepted the input; the message names which one.
                fail(broken[i]);
            } catch (FolioReaderException e) {
                // The input is the assertion message, so a wrong code shows which case produced
                // it.
                assertEquals(broken[i], codes[i], e.getErrorCode());
            }
        }
    }

    @Test
    public void tilesTakeTheirTypeFromTheFileAndSkipOtherElements() throws Exception {
        // The tile inside note is not a direct child of article and is skipped, which is why three
        // tiles come back, not four. The first name ends in .PDF in capitals, so the type is
        // chosen by extension regardless of case.
        List<Tile> tiles = _reader.readArticleXml(xml("<article><tile content=\"p/1.PDF\" thumbnail=\"t.jpg\"/><note><tile content=\"x.png\"/></note>"
                + "<tile content=\"p/2.htm\"/><tile content=\"p/3.jpg\"/></article>"), _root);

        assertEquals(3, tiles.size());
        assertTrue(tiles.get(0).content instanceof PdfAsset);
        assertEquals("file:///folio/t.jpg", tiles.get(0).browseThumbnail.uri.toString());
        assertTrue(tiles.get(1).content instanceof HtmlAsset);
        // A tile with no thumbnail attribute gets null rather than an empty asset.
        assertNull(tiles.get(1).browseThumbnail);
        // .htm gives HtmlAsset and .jpg gives RasterAsset.
        assertTrue(tiles.get(2).content instanceof RasterAsset);
    }

    @Test
    public void theFoliosSettersRefuseAnotherKey() throws Exception {
        // binding="right" sets right binding, and an article's local storage id joins folio id and
        // article id with a slash: f/1.
        Folio folio = _reader.readTopLevelFolioXml(xml("<folio id=\"f\" version=\"2.0\" binding=\"right\"><article id=\"1\" file=\"1.xml\"/></folio>"), _root);

        assertTrue(folio.isRightBinding());
        assertEquals("f/1", folio.getArticles().get(0).getLocalStorageId());
        try {
            // A new ModificationKey is not the one the folio holds, so the setter throws; viewable
            // staying false shows the check runs before any change.
            folio.setViewable(new ModificationKey(), true);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(false, folio.isViewable());
        }
    }

    @Test
    public void settingsAreFoundByPathAndAbsentOnesAreNull() {
        SettingsService settings = new SettingsService(RuntimeEnvironment.getApplication());

        assertEquals(Boolean.TRUE, settings.getBoolean("Analytics/ShowOptInDialog"));
        // A missing key and a missing section both give null rather than throwing or defaulting.
        assertNull(settings.getBoolean("Analytics/Missing"));
        assertNull(settings.getBoolean("Missing/ShowOptInDialog"));
        // Lookups are typed: a value that exists but is not a boolean is null through getBoolean,
        // while getString returns it.
        assertNull(settings.getBoolean("Entitlement/ServiceUrl"));
        assertEquals("http://localhost:8089/", settings.getString("Entitlement/ServiceUrl"));
        assertEquals(false, settings.isAdobeContentViewer());
    }

    @Test
    public void aHandlerAddedOnceIsCalledOnce() {
        // Records the order in which handlers run; the final assertion checks it exactly.
        final List<String> calls = new ArrayList<String>();
        Signal<String> signal = new Signal<String>();
        Signal.Handler<String> always = new Signal.Handler<String>() {
            @Override
            public void onDispatch(String payload) {
                calls.add("always " + payload);
            }
        };
        signal.add(always);
        // Adding the same handler twice registers it once: each dispatch logs "always" a single
        // time.
        signal.add(always);
        // Runs on the first dispatch only and is then dropped, so "once 2" never appears.
        signal.addOnce(new Signal.Handler<String>() {
            @Override
            public void onDispatch(String payload) {
                calls.add("once " + payload);
            }
        });

        signal.dispatch("1");
        signal.dispatch("2");
        // After removal no handler is left, so dispatching "3" logs nothing.
        signal.remove(always);
        signal.dispatch("3");

        // Handlers run in the order added: "always 1" comes before "once 1".
        assertEquals(List.of("always 1", "once 1", "always 2"), calls);
    }

    @Test
    public void purchaseTypesAreReadWhateverTheirCase() {
        // Matching ignores case; an unknown name and null both map to UNKNOWN instead of throwing.
        assertEquals(PurchaseType.SUBSCRIPTION, PurchaseType.fromString("Subscription"));
        assertEquals(PurchaseType.UNKNOWN, PurchaseType.fromString("gift"));
        assertEquals(PurchaseType.UNKNOWN, PurchaseType.fromString(null));
    }
}
