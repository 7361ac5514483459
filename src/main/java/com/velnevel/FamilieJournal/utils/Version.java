/*
 * Holds a version as an int array and orders versions part by part, treating missing trailing
 * parts as zero. equals and hashCode follow compareTo, so versions differing only by trailing
 * zeros are equal and hash alike. toString prints the parts exactly as given, so 1.7.0 stays
 * 1.7.0.
 */
package com.velnevel.FamilieJournal.utils;

import java.util.Arrays;

/**
 * A dotted version number such as 32.3.1. Missing parts compare as 0, so 1.7 equals 1.7.0.
 */
public class Version implements Comparable<Version> {
    private final int[] _parts;

    public Version(int... parts) {
        // The array is copied so that a caller's later changes to it cannot alter the version.
        _parts = parts.clone();
    }

    /**
     * Parses "1.7.2"; a part that is not a number throws NumberFormatException.
     */
    public static Version fromString(String version) {
        // split drops trailing empty strings, so "1.7." parses as 1.7. By contrast, "1..7" or ""
        // yields an empty part and throws.
        String[] strings = version.trim().split("\\.");
        int[] parts = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            parts[i] = Integer.parseInt(strings[i]);
        }
        return new Version(parts);
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(_parts.length, other._parts.length);
        for (int i = 0; i < length; i++) {
            // E.g. comparing 1.7 with 1.10: the first parts are both 1, then 7 < 10, so 1.7 sorts
            // first, unlike in a string comparison.
            int difference = Integer.compare(part(i), other.part(i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private int part(int index) {
        return index < _parts.length ? _parts[index] : 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        int length = _parts.length;
        // Trailing zeros are trimmed before hashing so that 1.7 and 1.7.0, which are equal, also
        // hash the same.
        while (length > 0 && _parts[length - 1] == 0) {
            length--;
        }
        return Arrays.hashCode(Arrays.copyOf(_parts, length));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < _parts.length; i++) {
            builder.append(i == 0 ? "" : ".").append(_parts[i]);
        }
        return builder.toString();
    }
}
