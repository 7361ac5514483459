/*
 * An immutable pair carried by a signal: a value before and after a change, both fixed at
 * construction.
 */
package com.velnevel.FamilieJournal.signal;

/**
 * The payload of a signal that tells a value changed: the value before and after.
 */
public class ChangeSignalMessage<T> {
    private final T _oldValue;
    private final T _newValue;

    public ChangeSignalMessage(T oldValue, T newValue) {
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public T getOldValue() {
        return _oldValue;
    }

    public T getNewValue() {
        return _newValue;
    }
}
