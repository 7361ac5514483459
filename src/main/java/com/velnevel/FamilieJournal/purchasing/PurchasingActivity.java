package com.velnevel.FamilieJournal.purchasing;

import com.velnevel.FamilieJournal.utils.DpsActivity;

/**
 * The base of activities from which a folio can be bought. The store's billing is a stand-in
 * (see PurchasingServiceFactory), so it adds nothing yet.
 */
public class PurchasingActivity extends DpsActivity {
}
