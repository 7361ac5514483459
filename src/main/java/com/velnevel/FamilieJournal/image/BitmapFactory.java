/*
 * Decodes images from content URIs. It checks the shared pool first and stores each fresh decode
 * there, so a URI is read and decoded once until the pool is cleared.
 */
package com.velnevel.FamilieJournal.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes the folio's images through the BitmapPool.
 */
@Singleton
public class BitmapFactory {
    /**
     * Static, so every instance shares one pool. It must be injected before decode or
     * releaseResources is called, or they throw NullPointerException.
     */
    @Inject static BitmapPool _bitmapPool;

    private final Context _context;

    @Inject
    public BitmapFactory(Context context) {
        _context = context;
    }

    public Bitmap decode(Uri uri) throws IOException {
        Bitmap bitmap = _bitmapPool.get(uri.toString());
        if (bitmap == null) {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream inputStream = _context.getContentResolver().openInputStream(uri)) {
                bitmap = android.graphics.BitmapFactory.decodeStream(inputStream);
            }
            // decodeStream returns null for data it cannot decode; throwing here keeps null out of
            // the pool.
            if (bitmap == null) {
                throw new IOException("Can't decode " + uri);
            }
            _bitmapPool.put(uri.toString(), bitmap);
        }
        return bitmap;
    }

    public void releaseResources(boolean recycle) {
        _bitmapPool.clear(recycle);
    }
}
