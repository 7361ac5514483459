package com.velnevel.FamilieJournal.library.operation;

/**
 * The folio download queue, provided by ApplicationModule as a StackDownloadManager.
 */
public interface DownloadManager {
}
