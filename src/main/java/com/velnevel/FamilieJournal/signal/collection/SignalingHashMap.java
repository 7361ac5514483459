/*
 * Each instance makes its two signals from the static factory while it is being constructed, so
 * static injection must have run before the first map is made.
 */
package com.velnevel.FamilieJournal.signal.collection;

import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A HashMap that dispatches the values added under new keys and the values removed.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {
    private static final long serialVersionUID = 1L;

    @Inject static SignalFactory _signalFactory;

    private final Signal<List<V>> _addSignal = _signalFactory.createSignal();
    private final Signal<List<V>> _removeSignal = _signalFactory.createSignal();

    @Override
    public V put(K key, V value) {
        // Checked before the put; replacing a key's value returns the old value and dispatches
        // nothing.
        boolean isNew = !containsKey(key);
        V old = super.put(key, value);
        if (isNew) {
            _addSignal.dispatch(Collections.singletonList(value));
        }
        return old;
    }

    @Override
    public V remove(Object key) {
        // containsKey is used instead of a null result, so a key mapped to null still dispatches
        // its null value.
        boolean existed = containsKey(key);
        V old = super.remove(key);
        if (existed) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        return old;
    }

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    @Override
    public Map<K, V> clone() {
        // The copy is a plain HashMap, so changes to it reach no handler.
        return new HashMap<K, V>(this);
    }
}
