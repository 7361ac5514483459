/*
 * An ImageView that fills itself from a Renderer off the main thread. The constructor marks the
 * view loading and runs the renderer on the injected background executor. It then hops to the UI
 * thread to set the bitmap and mark the view ready. That notifies the handlers on its lifecycle
 * delegate, such as CrossfadeView's fade.
 */
package com.velnevel.FamilieJournal.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegate;
import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.foliomodel.Asset;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * Shows one asset, drawn by its renderer in the background; ready once the bitmap is shown. A
 * failed render leaves it loading.
 */
public class AssetView extends ImageView implements IContent {
    @Inject BackgroundExecutor _executor;
    @Inject ThreadUtils _threadUtils;

    private final ContentLifecycleDelegate _lifecycleDelegate;

    public AssetView(Context context, final Asset asset, final Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory) {
        super(context);
        // Injection must come first: the executor and thread helper fields are null until it runs,
        // and the constructor uses them below.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setScaleType(ScaleType.FIT_CENTER);
        _lifecycleDelegate = new ContentLifecycleDelegate(this, signalFactory);
        _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.LOADING);
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = renderer.render();
                    // The bitmap is set on the UI thread because Android views may only be changed
                    // there.
                    _threadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                            _lifecycleDelegate.setReadyState(IContentLifecycle.ReadyState.READY);
                        }
                    });
                } catch (Throwable e) {
                    // Any failure, even an Error, is only logged with the asset's uri; no handler
                    // is told.
                    DpsLog.w(DpsLogCategory.FOLIO_VIEW, e, "Can't render %s", asset.uri);
                }
            }
        });
    }

    @Override
    public IContentLifecycle getLifecycleDelegate() {
        return _lifecycleDelegate;
    }
}
