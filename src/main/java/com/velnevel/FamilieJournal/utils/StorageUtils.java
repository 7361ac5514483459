/*
 * Builds StorageLocation objects on demand from the context's files directories and does not cache
 * them, so each call reflects the current state. A receiver registered once in the constructor
 * fires the signal with null whenever shared storage is mounted, unmounted or removed.
 */
package com.velnevel.FamilieJournal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The storage locations by volume id: "internal" for the app's own storage, "external" for its
 * folder on shared storage. The signal fires when shared storage is mounted or removed.
 */
@Singleton
public class StorageUtils {
    public static final String INTERNAL = "internal";
    public static final String EXTERNAL = "external";

    private final Context _context;
    private final Signal<Void> _storageChangedSignal;

    @Inject
    public StorageUtils(Context context, SignalFactory signalFactory) {
        _context = context;
        _storageChangedSignal = signalFactory.createSignal();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry the volume's file: URI, and an intent with data only matches a
        // filter that names its scheme. Without this line, none of these broadcasts would arrive.
        filter.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The signal carries nothing; which volume changed is not passed on.
                _storageChangedSignal.dispatch(null);
            }
        }, filter);
    }

    /**
     * The location of the volume, or null for an unknown or absent one.
     */
    public StorageLocation getLocation(String volumeId) {
        if (INTERNAL.equals(volumeId)) {
            return new StorageLocation(_context.getFilesDir());
        } else if (EXTERNAL.equals(volumeId) && _context.getExternalFilesDir(null) != null) {
            return new StorageLocation(_context.getExternalFilesDir(null));
        }
        return null;
    }

    public Signal<Void> getStorageChangedSignal() {
        return _storageChangedSignal;
    }
}
