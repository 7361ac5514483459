/*
 * Common base for the stored pieces of a folio; it adds nothing to ContentImpl beyond the
 * constructor.
 */
package com.velnevel.FamilieJournal.model;

import com.velnevel.FamilieJournal.utils.ModificationKey;

/**
 * A part of a folio (article, section, other). Parts share their folio's modification key.
 */
public abstract class FolioPart extends ContentImpl {
    protected FolioPart(String id, ModificationKey key) {
        super(id, key);
    }
}
