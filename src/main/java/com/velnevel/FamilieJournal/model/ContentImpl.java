/*
 * Base for persisted model objects: the stored ids and installed flag, a change signal for each
 * object, and a modification key that guards selected setters. Subclasses call firePropertyChange
 * after changing a property, so handlers of getChangedSignal learn which property changed.
 */
package com.velnevel.FamilieJournal.model;

import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;

import java.util.Collections;
import java.util.List;

/**
 * The base of the folio model: an id, the installed state and a signal that names each property
 * that changes. Setters that take a ModificationKey refuse any key but the object's own.
 */
public abstract class ContentImpl {
    /**
     * The database id; subclasses may replace it after construction, as Article does.
     */
    @DatabaseField(id = true)
    protected String _localStorageId;
    @DatabaseField
    protected String _id;
    @DatabaseField
    protected boolean _installed;

    /**
     * Compared by identity in checkKey; objects built with the no-argument constructors hold null
     * here, so only a null key passes for them.
     */
    private ModificationKey modificationKey;
    private final Signal<List<PropertyChange<ContentImpl>>> _changedSignal = new Signal<List<PropertyChange<ContentImpl>>>();

    protected ContentImpl(String id, ModificationKey key) {
        _id = id;
        _localStorageId = id;
        modificationKey = key;
    }

    public String getId() {
        return _id;
    }

    public String getLocalStorageId() {
        return _localStorageId;
    }

    public boolean isInstalled() {
        return _installed;
    }

    public void setInstalled(ModificationKey key, boolean installed) {
        checkKey(key);
        _installed = installed;
        firePropertyChange("isInstalled");
    }

    public Signal<List<PropertyChange<ContentImpl>>> getChangedSignal() {
        return _changedSignal;
    }

    protected void checkKey(ModificationKey key) {
        if (key != modificationKey) {
            throw new IllegalArgumentException("Wrong modification key for " + _localStorageId);
        }
    }

    protected void firePropertyChange(String propertyName) {
        // Each dispatch carries a one-element list that names this object and the property.
        _changedSignal.dispatch(Collections.singletonList(new PropertyChange<ContentImpl>(this, propertyName)));
    }
}
