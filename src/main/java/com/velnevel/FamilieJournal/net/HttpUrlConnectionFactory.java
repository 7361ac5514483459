package com.velnevel.FamilieJournal.net;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class HttpUrlConnectionFactory {
}