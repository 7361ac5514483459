/*
 * Wraps one root directory and answers whether it can be written; a null root counts as not
 * writable.
 */
package com.velnevel.FamilieJournal.utils;

import java.io.File;

/**
 * A place where folios are stored, such as the app's internal storage.
 */
public class StorageLocation {
    private final File _root;

    public StorageLocation(File root) {
        _root = root;
    }

    public boolean canWrite() {
        return _root != null && _root.canWrite();
    }
}
