/*
 * Satisfies the DownloadManager binding; the constructor takes the application but keeps nothing
 * of it.
 */
package com.velnevel.FamilieJournal.library.operation;

import com.velnevel.FamilieJournal.MainApplication;

/**
 * The DownloadManager that ApplicationModule provides; the viewer downloads nothing yet.
 */
public class StackDownloadManager implements DownloadManager {
    public StackDownloadManager(MainApplication application) {
    }
}
