/*
 * Holds no state; the injector builds it through the empty constructor.
 */
package com.velnevel.FamilieJournal.auth;

import javax.inject.Inject;

/**
 * Injected into LibraryActivity; nothing calls it yet.
 */
public class AuthProgressDialogFactory {
    @Inject
    public AuthProgressDialogFactory() {
    }
}
