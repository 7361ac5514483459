/*
 * Pairs the object that changed with the property's name, as ContentImpl fires it, for example
 * isInstalled or tiles; both are fixed at construction.
 */
package com.velnevel.FamilieJournal.model;

/**
 * Names a property of a T that changed.
 */
public class PropertyChange<T> {
    private final T _source;
    private final String _propertyName;

    public PropertyChange(T source, String propertyName) {
        _source = source;
        _propertyName = propertyName;
    }

    public T getSource() {
        return _source;
    }

    public String getPropertyName() {
        return _propertyName;
    }
}
