package com.velnevel.FamilieJournal.entitlement;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class DirectEntitlementParser {
}