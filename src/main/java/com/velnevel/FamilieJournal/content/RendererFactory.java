/*
 * Makes Renderers for raster and PDF assets. Each renderer only captures the asset and does its
 * work when render is called. Building one is therefore cheap, and decoding happens on whatever
 * thread calls it.
 */
package com.velnevel.FamilieJournal.content;

import android.graphics.Bitmap;

import com.velnevel.FamilieJournal.foliomodel.PdfAsset;
import com.velnevel.FamilieJournal.foliomodel.RasterAsset;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.pdf.PdfManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RendererFactory {
    private final BitmapFactory _bitmapFactory;
    private final PdfManager _pdfManager;

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager) {
        _bitmapFactory = bitmapFactory;
        _pdfManager = pdfManager;
    }

    public Renderer rendererForAsset(Article article, final RasterAsset asset) {
        return new Renderer() {
            @Override
            public Bitmap render() throws Exception {
                // Decodes the raster file at the asset's uri through the injected BitmapFactory.
                return _bitmapFactory.decode(asset.uri);
            }
        };
    }

    /**
     * A page at half size when lowResolution; the viewport layer at twice the size, for sharpness.
     */
    public Renderer rendererForPdfAsset(Article article, final PdfAsset asset, boolean lowResolution, boolean viewport) {
        // viewport wins: viewport gives 2 even when lowResolution is set; lowResolution alone
        // gives 0.5; neither gives 1.
        final float scale = viewport ? 2f : (lowResolution ? 0.5f : 1f);
        return new Renderer() {
            @Override
            public Bitmap render() throws Exception {
                return _pdfManager.renderPage(asset.uri, scale);
            }
        };
    }

    public void releaseResources() {
        _pdfManager.closeAll();
    }
}
