/*
 * Contract for signing the reader in: a synchronous signIn, a query of the current state, and a
 * signal for listeners that react to sign-in and sign-out.
 */
package com.velnevel.FamilieJournal.auth;

import com.velnevel.FamilieJournal.ViewerException;
import com.velnevel.FamilieJournal.signal.Signal;

/**
 * Signs the reader in; ApplicationModule provides EntitlementService, or DistributionService in
 * the content viewer.
 */
public interface AuthenticationProvider {
    boolean isAuthenticated();

    /**
     * Dispatches the new state each time it changes.
     */
    Signal<Boolean> getAuthenticationChangedSignal();

    /**
     * Blocks while it asks the server; throws when the server refuses or can't be reached.
     */
    void signIn(String userName, String password) throws ViewerException;
}
