/*
 * A folio part with only the static persistence manager and ORMLite's no-argument constructor,
 * which leaves the id and key null.
 */
package com.velnevel.FamilieJournal.model;

import com.velnevel.FamilieJournal.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Named in ApplicationModule and the database config tool; the viewer makes none yet.
 */
public class OtherFolioPart extends FolioPart {
    @Inject static PersistenceManager _persistenceManager;

    OtherFolioPart() {
        super(null, null);
    }
}
