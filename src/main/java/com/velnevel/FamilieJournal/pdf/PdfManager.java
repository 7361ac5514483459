/*
 * Caches one PdfRenderer per document URI so repeated renders skip reopening the file. All calls
 * are synchronized, so only one page is open at a time across documents. closeAll releases every
 * renderer and empties the cache.
 */
package com.velnevel.FamilieJournal.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Renders PDF pages through the platform's PdfRenderer, keeping each document open until
 * closeAll().
 */
@Singleton
public class PdfManager {
    private final Context _context;
    private final Map<Uri, PdfRenderer> _renderers = new HashMap<Uri, PdfRenderer>();

    @Inject
    public PdfManager(Context context) {
        _context = context;
    }

    /**
     * The first page of the document at its own size times scale.
     */
    public synchronized Bitmap renderPage(Uri uri, float scale) throws IOException {
        PdfRenderer renderer = _renderers.get(uri);
        if (renderer == null) {
            // Opened read-only through the content resolver; a failure throws here, before
            // anything is cached.
            ParcelFileDescriptor descriptor = _context.getContentResolver().openFileDescriptor(uri, "r");
            renderer = new PdfRenderer(descriptor);
            _renderers.put(uri, renderer);
        }
        PdfRenderer.Page page = renderer.openPage(0);
        try {
            // The size is the page size times scale, rounded: a 612 by 792 page at 1.5 gives 918
            // by 1188 pixels.
            Bitmap bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * scale), Math.round(page.getHeight() * scale), Bitmap.Config.ARGB_8888);
            // Filled white first, so areas the page does not paint are not left transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    public synchronized void closeAll() {
        for (PdfRenderer renderer : _renderers.values()) {
            renderer.close();
        }
        _renderers.clear();
    }
}
