/*
 * Holds only a statically injected persistence manager; it is not a folio part.
 */
package com.velnevel.FamilieJournal.model;

import com.velnevel.FamilieJournal.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Named in ApplicationModule and the database config tool; the viewer makes none yet.
 */
public class Subscription {
    @Inject static PersistenceManager _persistenceManager;
}
