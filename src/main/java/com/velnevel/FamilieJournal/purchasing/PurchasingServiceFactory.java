/*
 * Reads the Purchasing/Store setting on each call and builds a new StoreBilling from it, so a
 * changed setting takes effect on the next call; callers must handle null.
 */
package com.velnevel.FamilieJournal.purchasing;

import com.velnevel.FamilieJournal.configuration.SettingsService;

import billing.StoreBilling;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The store's billing, where the settings name a store ("Purchasing/Store"); else none.
 */
@Singleton
public class PurchasingServiceFactory {
    private final SettingsService _settingsService;

    @Inject
    public PurchasingServiceFactory(SettingsService settingsService) {
        _settingsService = settingsService;
    }

    public StoreBilling getPurchasingService() {
        String store = _settingsService.getString("Purchasing/Store");
        return store == null ? null : new StoreBilling(store);
    }
}
