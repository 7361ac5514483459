/*
 * Kinds of purchase reported in analytics events.
 */
package com.velnevel.FamilieJournal.analytics;

import java.util.Locale;

public enum PurchaseType {
    SINGLE,
    SUBSCRIPTION,
    FREE,
    UNKNOWN;

    /**
     * Matches the name whatever its case; anything else, null included, is UNKNOWN.
     */
    public static PurchaseType fromString(String purchaseType) {
        for (PurchaseType type : values()) {
            // Locale.US keeps the upper-casing the same on every device, so "single" gives SINGLE;
            // null never equals a name.
            if (type.name().equals(purchaseType == null ? null : purchaseType.toUpperCase(Locale.US))) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
