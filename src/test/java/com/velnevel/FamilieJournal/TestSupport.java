/*
 * Builds folio folders on disk in the format FolioXmlReader reads, loads and persists them, and
 * lets tests wait for work the app posts to the main looper. writeFolio writes Folio.xml last,
 * after all the images and article files, and storeFolio reads that Folio.xml.
 */
package com.velnevel.FamilieJournal;

import android.net.Uri;

import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.model.Folio;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowLooper;

/**
 * Folio folders written as the README describes, and waiting for the app's background work.
 */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Writes a folio folder with one article per title; each article is one image tile with a
     * thumbnail.
     */
    static File writeFolio(File dir, String id, String version, String... titles) throws IOException {
        // Every file name comes from the index i: article a0 uses a0.xml, page p0.png and
        // thumbnail t0.png, and so on.
        StringBuilder folioXml = new StringBuilder("<folio id=\"" + id + "\" title=\"Title " + id + "\" version=\"" + version
                + "\" orientation=\"both\" cover=\"cover.png\">\n");
        writeImage(new File(dir, "cover.png"), 0x1a4f8b);
        for (int i = 0; i < titles.length; i++) {
            folioXml.append("<article id=\"a").append(i).append("\" title=\"").append(titles[i]).append("\" file=\"a").append(i).append(".xml\"/>\n");
            writeText(new File(dir, "a" + i + ".xml"), "<article><tile content=\"p" + i + ".png\" thumbnail=\"t" + i + ".png\"/></article>");
            writeImage(new File(dir, "p" + i + ".png"), 0xd65a31);
            writeImage(new File(dir, "t" + i + ".png"), 0xf0b4a0);
        }
        writeText(new File(dir, "Folio.xml"), folioXml.append("</folio>").toString());
        return dir;
    }

    /**
     * Reads a folio folder and stores the folio, as the reader does when it pauses.
     */
    static Folio storeFolio(File dir) throws Exception {
        // Relative file names resolve against the folder's file Uri, so the images must stay
        // beside Folio.xml.
        Folio folio = new FolioXmlReader().readTopLevelFolioXml(new FileInputStream(new File(dir, "Folio.xml")), Uri.fromFile(dir));
        folio.persist();
        return folio;
    }

    static void writeText(File file, String text) throws IOException {
        // Creates missing parent folders so callers may pass nested paths.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static void writeImage(File file, int rgb) throws IOException {
        // Every image is a 30 by 40 single-colour PNG; only the colour tells covers, pages and
        // thumbnails apart.
        BufferedImage image = new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most.
     */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 250 rounds with a 20 ms sleep bound the wait at about five seconds, plus the time spent
        // running the looper and the condition.
        for (int i = 0; i < 250; i++) {
            // The looper is idled before each check, so a condition met after the first pass
            // returns true without sleeping.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
