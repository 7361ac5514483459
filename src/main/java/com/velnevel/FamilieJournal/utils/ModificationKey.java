package com.velnevel.FamilieJournal.utils;

/**
 * A token that guards a model object's setters: only the holder of the object's key may change
 * it.
 */
public final class ModificationKey {
}
