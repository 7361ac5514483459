/*
 * Stacks up to three AssetView layers and fades each in when it becomes ready. One handler is
 * added to every layer's lifecycle delegate. When a layer reports READY, the handler animates that
 * layer's alpha to 1 and marks the whole view ready, which its own listeners then hear once.
 */
package com.velnevel.FamilieJournal.content;

import android.content.Context;
import android.widget.FrameLayout;

import com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegate;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

/**
 * A tile's layers, from the back: the thumbnail, the full asset and a viewport layer (each may be
 * null but the full one). The upper layers fade in as they become ready; the view is ready as
 * soon as any layer is.
 */
public class CrossfadeView extends FrameLayout implements IContent {
    static final int DEFAULT_FADE_MILLIS = 300;

    private final ContentLifecycleDelegate _lifecycleDelegate;

    /**
     * A negative fadeMillis takes the default.
     */
    public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView thumbnailView, AssetView assetView, AssetView viewportView,
            SignalFactory signalFactory, int fadeMillis) {
        super(context);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.LOADING);
        // -1 gives 300 ms; 0 makes the fade instant.
        final long duration = fadeMillis < 0 ? DEFAULT_FADE_MILLIS : fadeMillis;
        Signal.Handler<IContent> layerReadyHandler = new Signal.Handler<IContent>() {
            @Override
            public void onDispatch(IContent layer) {
                if (layer.getLifecycleDelegate().getReadyState() == IContentLifecycle.ReadyState.READY) {
                    ((AssetView) layer).animate().alpha(1f).setDuration(duration);
                    _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.READY);
                }
            }
        };
        // Added back to front: a later child draws over an earlier one.
        for (AssetView layer : new AssetView[] { thumbnailView, assetView, viewportView }) {
            if (layer != null) {
                layer.setAlpha(layer == thumbnailView ? 1f : 0f);
                addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                layer.getLifecycleDelegate().addReadyToDisplayHandler(layerReadyHandler);
                // Run at once, since a layer already ready before the handler was added would send
                // no later change.
                layerReadyHandler.onDispatch(layer);
            }
        }
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
