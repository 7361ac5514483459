package com.velnevel.FamilieJournal.auth;

/**
 * Named in ApplicationModule's injects list; nothing in the viewer calls it yet.
 */
public class AuthenticationHandler {
}