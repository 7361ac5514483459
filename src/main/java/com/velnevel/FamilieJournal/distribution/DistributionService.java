/*
 * Signs the reader in at a distribution server by reusing EntitlementService's static token
 * request, then keeping only a flag instead of the answer. signIn reads the server URL from
 * settings on every call, so a changed setting applies from the next sign-in. A failed request
 * throws before the flag is set or the signal fires. Listeners of the authentication-changed
 * signal hear true once per successful sign-in, and nothing here sets the flag back to false.
 */
package com.velnevel.FamilieJournal.distribution;

import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.entitlement.EntitlementException;
import com.velnevel.FamilieJournal.entitlement.EntitlementService;
import com.velnevel.FamilieJournal.entitlement.EntitlementXmlParser;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.HttpUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The content viewer's sign-in, at the distribution server named by "Distribution/ServiceUrl".
 * It keeps no token for the library page.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {
    private final SettingsService _settingsService;
    private final EntitlementXmlParser _parser;
    private final HttpUtils _httpUtils;
    private final Signal<Boolean> _authenticationChangedSignal;
    /**
     * Volatile, so a value written by the thread that ran signIn is seen by other threads calling
     * isAuthenticated.
     */
    private volatile boolean _authenticated;

    @Inject
    public DistributionService(SettingsService settingsService, EntitlementXmlParser parser, HttpUtils httpUtils, SignalFactory signalFactory) {
        _settingsService = settingsService;
        _parser = parser;
        _httpUtils = httpUtils;
        _authenticationChangedSignal = signalFactory.createSignal();
    }

    @Override
    public boolean isAuthenticated() {
        return _authenticated;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public void signIn(String userName, String password) throws EntitlementException {
        EntitlementService.requestToken(_settingsService.getString("Distribution/ServiceUrl"), userName, password, _httpUtils, _parser);
        _authenticated = true;
        _authenticationChangedSignal.dispatch(true);
    }
}
