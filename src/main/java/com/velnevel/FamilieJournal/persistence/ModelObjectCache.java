package com.velnevel.FamilieJournal.persistence;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class ModelObjectCache {
}