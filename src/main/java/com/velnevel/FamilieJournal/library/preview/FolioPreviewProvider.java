/*
 * Turns a folio's cover URI into an image load: the folio supplies the URI, and the shared
 * ImageLoader fetches the image and sets it on the view.
 */
package com.velnevel.FamilieJournal.library.preview;

import android.net.Uri;
import android.widget.ImageView;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.model.Folio;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows folio covers through the app's ImageLoader.
 */
@Singleton
public class FolioPreviewProvider {
    private final ImageLoader _imageLoader;

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader) {
        _imageLoader = imageLoader;
    }

    /**
     * Shows the folio's cover in the view; a folio without one leaves it empty.
     */
    public void displayPreview(Folio folio, ImageView imageView, PreviewLoadPriority priority) {
        Uri coverUri = folio.getCoverImageUri();
        // The priority only reaches this log line; it does not change the order in which the
        // ImageLoader loads covers.
        DpsLog.v(DpsLogCategory.ACTIVITY, "Cover of %s (%s): %s", folio.getId(), priority, coverUri);
        // The check keeps a null cover from reaching toString().
        _imageLoader.displayImage(coverUri == null ? null : coverUri.toString(), imageView);
    }
}
