/*
 * A one-shot operation that hands the stored user name and password to the authentication provider
 * when work() runs; whatever signIn throws passes straight out of work().
 */
package com.velnevel.FamilieJournal.library.operation;

import com.velnevel.FamilieJournal.auth.AuthenticationProvider;

/**
 * Signs the reader in through the authentication provider.
 */
public class SignIn extends Operation<Void> {
    private final AuthenticationProvider _authenticationProvider;
    private final String _userName;
    private final String _password;

    /**
     * Package-private, so these operations are made through OperationFactory.
     */
    SignIn(AuthenticationProvider authenticationProvider, String userName, String password) {
        _authenticationProvider = authenticationProvider;
        _userName = userName;
        _password = password;
    }

    @Override
    protected void work() throws Exception {
        _authenticationProvider.signIn(_userName, _password);
    }
}
