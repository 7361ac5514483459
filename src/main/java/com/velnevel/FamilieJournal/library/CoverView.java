/*
 * A library cover slot: an image area above a centred title. setFolio fills it, asking the preview
 * provider to load the folio's image with the next priority from the shared generator. A tap
 * starts FolioActivity with the folio's id as the "folioId" extra. A null folio hides the slot but
 * keeps its space.
 */
package com.velnevel.FamilieJournal.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevel.FamilieJournal.folioview.FolioActivity;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;
import com.velnevel.FamilieJournal.library.preview.PreviewLoadPriority;
import com.velnevel.FamilieJournal.model.Folio;

/**
 * One cover of the library: the folio's cover image over its title. A tap opens the folio.
 */
public class CoverView extends LinearLayout implements View.OnClickListener {
    private final Activity _activity;
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _imageView;
    private final TextView _titleView;
    /**
     * The folio shown, or null for an empty slot; onClick reads it.
     */
    private Folio _folio = null;

    public CoverView(Activity activity, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
        super(activity);
        _activity = activity;
        _loadPriorityGenerator = loadPriorityGenerator;
        _previewProvider = previewProvider;
        setOrientation(VERTICAL);
        _imageView = new ImageView(activity);
        _imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _imageView.setAdjustViewBounds(true);
        _imageView.setBackgroundColor(Color.LTGRAY);
        // A fixed cover height of 200 dp (300 pixels at density 1.5). FIT_CENTER scales the image
        // to fit inside that box.
        int coverHeight = (int) (200 * getResources().getDisplayMetrics().density);
        addView(_imageView, new LayoutParams(LayoutParams.MATCH_PARENT, coverHeight));
        _titleView = new TextView(activity);
        _titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        _titleView.setTextColor(Color.BLACK);
        addView(_titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    /**
     * Shows the folio; null leaves an empty slot.
     */
    public void setFolio(Folio folio) {
        _folio = folio;
        if (folio == null) {
            // INVISIBLE rather than GONE keeps the cell's width, so the other covers in the row
            // stay in their columns.
            setVisibility(INVISIBLE);
            // Clearing the image and the title keeps a reused slot from showing the previous
            // folio.
            _imageView.setImageDrawable(null);
            _titleView.setText(null);
        } else {
            setVisibility(VISIBLE);
            _titleView.setText(folio.getTitle());
            // Each call draws the generator's next priority, so the order of setFolio calls
            // decides the order in which priorities are handed out.
            _previewProvider.displayPreview(folio, _imageView, _loadPriorityGenerator.next());
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on an empty slot does nothing.
        if (_folio != null) {
            Intent intent = new Intent(_activity, FolioActivity.class);
            intent.putExtra("folioId", _folio.getId());
            _activity.startActivity(intent);
        }
    }
}
