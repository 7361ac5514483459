/*
 * Turns one tile of an article into the view that displays it, choosing by the runtime type of the
 * tile's content. Raster and PDF content become a CrossfadeView that layers an optional raster
 * thumbnail, loaded at background priority, under views loaded at foreground priority and, for
 * PDF, also at viewport priority. HTML content becomes an HtmlAssetView. The renderer factory
 * supplies a renderer per asset, the signal factory is handed to every view built here, and the
 * lifecycle service goes only to HTML views. All collaborators are field-injected, so the methods
 * rely on injection having finished first.
 */
package com.velnevel.FamilieJournal.content;

import android.content.Context;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.foliomodel.HtmlAsset;
import com.velnevel.FamilieJournal.foliomodel.PdfAsset;
import com.velnevel.FamilieJournal.foliomodel.RasterAsset;
import com.velnevel.FamilieJournal.foliomodel.Tile;
import com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.pdf.PdfManager;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory  {
	/**
	 * Filled in by the injection adapter after the constructor returns, so each is null on an
	 * instance that was only constructed.
	 */
	@Inject
	ActivityLifecycleService _activityLifecycleService;
	@Inject
	RendererFactory _rendererFactory;
	@Inject
	FolioViewUtils _folioViewUtils;
	@Inject
	BitmapFactory _bitmapFactory;
	@Inject
	PdfManager _pdfManager;
	@Inject
	FolioViewModel _folioViewModel;
	@Inject
	SignalFactory _signalFactory;
	
	@Inject
	public ContentFactory() {
		super();
	}

	/**
	 * Returns null when the tile is null or its content is none of raster, PDF or HTML; a
	 * browseThumbnail that is not a RasterAsset is dropped and the view gets a null thumbnail
	 * slot.
	 */
	public IContent contentForTile(Article article, Tile tile, Context context) {
		IContent content = null;
		if (tile != null) {
			RasterAsset thumbnailAsset = null;
			if (tile.browseThumbnail instanceof RasterAsset) {
				thumbnailAsset = (RasterAsset)tile.browseThumbnail;
			}
			
			if (tile.content instanceof RasterAsset) {
				content = contentForRasterAsset(article, (RasterAsset)tile.content, thumbnailAsset, context);
			}
			else if (tile.content instanceof PdfAsset) {
				content = contentForPdfAsset(article, (PdfAsset)tile.content, thumbnailAsset, context);
			}
			else if (tile.content instanceof HtmlAsset) {
				content = contentForHtmlAsset(article, (HtmlAsset)tile.content, thumbnailAsset, context);
			}
		}
		return content;
	}
	
	/**
	 * Builds the thumbnail view only if a thumbnail exists and always builds the foreground view;
	 * the crossfade gets no third view.
	 */
	private CrossfadeView contentForRasterAsset(Article article, RasterAsset asset, RasterAsset thumbnailAsset, Context context) {
		AssetView thumbnailAssetView = null;
		if (thumbnailAsset != null) {
			thumbnailAssetView = new AssetView(context, thumbnailAsset, _rendererFactory.rendererForAsset(article, thumbnailAsset), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
		}
		AssetView assetView = new AssetView(context, asset, _rendererFactory.rendererForAsset(article, asset), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
		
		return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, thumbnailAssetView, assetView, null, _signalFactory, -1);
	}

	private CrossfadeView contentForPdfAsset(Article article, PdfAsset asset, RasterAsset thumbnailAsset, Context context) {
		DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", asset.uri.toString(), thumbnailAsset != null ? thumbnailAsset.uri.toString() : null);
		
		// As for raster tiles, the thumbnail view is null when the tile has no raster thumbnail.
		AssetView thumbnailView = null;
		if (thumbnailAsset != null) {
			thumbnailView = new AssetView(context, thumbnailAsset, _rendererFactory.rendererForAsset(article, thumbnailAsset), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
		}
		// Both views wrap the same PDF asset with renderers that differ only in the last flag, one
		// at foreground priority and one at viewport priority; the viewport view fills the
		// crossfade's third slot.
		AssetView pdfAssetView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, false), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
		AssetView viewportPdfAssetView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, true), LoadPriority.ContentType.TILE_VIEWPORT, _signalFactory);
		
		return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, thumbnailView, pdfAssetView, viewportPdfAssetView, _signalFactory, -1);
	}

	/**
	 * The thumbnail argument is not used here; the anchor and trust flag come from the article.
	 */
	private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset thumbnailAsset, Context context) {
		DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
		return new HtmlAssetView(context, asset, LoadPriority.ContentType.TILE_FOREGROUND, article.getAndResetNamedAnchor(), article.isTrustedContent(), _signalFactory, _activityLifecycleService);
	}	
}
