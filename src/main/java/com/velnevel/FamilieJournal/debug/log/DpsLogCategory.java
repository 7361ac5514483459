/*
 * Fixed set of categories that log messages are grouped and tagged under.
 */
package com.velnevel.FamilieJournal.debug.log;

/**
 * The log categories; each is the tag its messages are logged under.
 */
public enum DpsLogCategory {
    ACTIVITY,
    DATABASE,
    FOLIO_CONTROLLER,
    FOLIO_VIEW,
    FOLIO_VIEWMODEL,
    HTML,
    JS_BRIDGE
}
