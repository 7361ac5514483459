/*
 * Parses a folio in two stages with a pull parser: readTopLevelFolioXml builds the Folio and its
 * articles, and readArticleXml later turns one article's file into tiles. Both open the stream on
 * a required root element and walk only its direct children of one name through nextChild. Both
 * close the stream in every outcome. Parser, I/O and unchecked failures reach callers as
 * FolioReaderException, and asset paths are resolved against rootDir and typed by their extension.
 */
package com.velnevel.FamilieJournal.foliomodel.parser;

import android.net.Uri;
import android.util.Xml;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.ViewerExceptionCode;
import com.velnevel.FamilieJournal.foliomodel.Asset;
import com.velnevel.FamilieJournal.foliomodel.HtmlAsset;
import com.velnevel.FamilieJournal.foliomodel.PdfAsset;
import com.velnevel.FamilieJournal.foliomodel.RasterAsset;
import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.velnevel.FamilieJournal.utils.Version;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the folio format (see README): Folio.xml, which describes the folio and lists its
 * articles, and each article's file, which lists its tiles. Paths are relative to the folio's
 * folder.
 */
public class FolioXmlReader {
    @Inject
    public FolioXmlReader() {
    }

    /**
     * Reads Folio.xml and closes the stream. The articles come back without tiles.
     */
    public Folio readTopLevelFolioXml(InputStream inputStream, Uri rootDir) throws FolioReaderException {
        try {
            XmlPullParser parser = open(inputStream, "folio");
            String version = parser.getAttributeValue(null, "version");
            if (version == null || Version.fromString(version).compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0) {
                throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED, "Folio format version " + version + " is not supported");
            }
            // One ModificationKey is shared by the folio and every one of its articles.
            ModificationKey key = new ModificationKey();
            // Only a binding attribute of exactly "right" passes true; a missing or different
            // value passes false.
            Folio folio = new Folio(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "title"), version,
                    parser.getAttributeValue(null, "orientation"), "right".equals(parser.getAttributeValue(null, "binding")),
                    parser.getAttributeValue(null, "cover"), rootDir, key);
            while (nextChild(parser, "article")) {
                // Each index is the list size before the add, so articles are numbered 0, 1, 2 in
                // file order; trusted is true only for the exact string "true".
                folio.getArticles().add(new Article(folio, parser.getAttributeValue(null, "id"), folio.getArticles().size(),
                        parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "file"),
                        "true".equals(parser.getAttributeValue(null, "trusted")), key));
            }
            return folio;
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new FolioReaderException("Can't read the folio", e);
        } finally {
            close(inputStream);
        }
    }

    /**
     * Reads an article's file and closes the stream: its tiles in order.
     */
    public List<Tile> readArticleXml(InputStream inputStream, Uri rootDir) throws FolioReaderException {
        try {
            XmlPullParser parser = open(inputStream, "article");
            List<Tile> tiles = new ArrayList<Tile>();
            while (nextChild(parser, "tile")) {
                tiles.add(new Tile(asset(rootDir, parser.getAttributeValue(null, "content")),
                        asset(rootDir, parser.getAttributeValue(null, "thumbnail"))));
            }
            return tiles;
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new FolioReaderException("Can't read the article", e);
        } finally {
            close(inputStream);
        }
    }

    /**
     * The asset type follows the file's extension: .pdf, .html or .htm, else an image.
     */
    private Asset asset(Uri rootDir, String path) {
        if (path == null) {
            return null;
        }
        // The path is appended as already encoded, so slashes in it still separate folders, e.g.
        // pages/p1.pdf lands under rootDir/pages.
        Uri uri = Uri.withAppendedPath(rootDir, path);
        // Lower-casing makes the check ignore case, so Page.PDF becomes a PdfAsset, while
        // photo.JPG or a name without an extension becomes a RasterAsset.
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith(".pdf")) {
            return new PdfAsset(uri);
        } else if (lowerPath.endsWith(".html") || lowerPath.endsWith(".htm")) {
            return new HtmlAsset(uri);
        }
        return new RasterAsset(uri);
    }

    private XmlPullParser open(InputStream inputStream, String rootName) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        // nextTag moves past leading whitespace to the first tag, and require throws if that is
        // not a start tag named rootName, e.g. an article file passed to readTopLevelFolioXml.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, rootName);
        return parser;
    }

    /**
     * Moves to the next child element of the given name, skipping others; false at the root's end.
     */
    private boolean nextChild(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            // Depth 2 means a direct child of the root, so same-named elements nested deeper are
            // skipped: in <folio><article/><group><article/></group></folio> only the first
            // article is returned.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2 && name.equals(parser.getName())) {
                return true;
            }
        }
        return false;
    }

    private void close(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            // nothing left to read
        }
    }
}
