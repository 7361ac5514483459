/*
 * RendererFactory returns these lazily; AssetView calls render on a background thread.
 */
package com.velnevel.FamilieJournal.content;

import android.graphics.Bitmap;

/**
 * Draws an asset into a bitmap; called off the main thread.
 */
public interface Renderer {
    Bitmap render() throws Exception;
}
