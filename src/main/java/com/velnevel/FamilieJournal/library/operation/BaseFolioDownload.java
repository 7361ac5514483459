/*
 * Gives folio download code one download queue, shared through a static field.
 */
package com.velnevel.FamilieJournal.library.operation;

import javax.inject.Inject;

/**
 * Named in ApplicationModule's staticInjections; Dagger fills the field below at start.
 */
public class BaseFolioDownload {
    @Inject static DownloadManager _downloadManager;
}
