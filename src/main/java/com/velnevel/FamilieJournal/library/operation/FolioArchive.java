/*
 * Gives folio archive code the persistence manager through a static field shared by every
 * instance.
 */
package com.velnevel.FamilieJournal.library.operation;

import com.velnevel.FamilieJournal.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Named in ApplicationModule's staticInjections; Dagger fills the field below at start.
 */
public class FolioArchive {
    @Inject static PersistenceManager _persistenceManager;
}
