package com.velnevel.FamilieJournal.logging;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class LoggingService {
}