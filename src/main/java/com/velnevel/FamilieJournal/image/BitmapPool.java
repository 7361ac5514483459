/*
 * A synchronized map from URI string to decoded bitmap. BitmapFactory fills it and clear empties
 * it.
 */
package com.velnevel.FamilieJournal.image;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The decoded bitmaps of the open folio by URI, so a thumbnail or page shown twice is decoded once.
 */
@Singleton
public class BitmapPool {
    /**
     * Unbounded: entries stay until clear. A put on an existing key replaces the bitmap there
     * without recycling the old one.
     */
    private final Map<String, Bitmap> _bitmaps = new HashMap<String, Bitmap>();

    @Inject
    public BitmapPool() {
    }

    public synchronized Bitmap get(String key) {
        return _bitmaps.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        _bitmaps.put(key, bitmap);
    }

    /**
     * Empties the pool; with recycle, the bitmaps' memory is freed too, so none may still be shown.
     */
    public synchronized void clear(boolean recycle) {
        if (recycle) {
            // Every bitmap is recycled before the map is emptied, so a view still drawing one of
            // them would be drawing freed memory.
            for (Bitmap bitmap : _bitmaps.values()) {
                bitmap.recycle();
            }
        }
        _bitmaps.clear();
    }
}
