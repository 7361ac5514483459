/*
 * Signs the reader in at an entitlement server and keeps the token and user name for the rest of
 * the app to read. signIn sends a SignIn request to the configured URL and has
 * EntitlementXmlParser turn the answer into a token or an EntitlementException. Only on success
 * does it store the name and token, then fire the token signal and after it the authentication
 * signal. requestToken is static so DistributionService can send the same request without this
 * class's state.
 */
package com.velnevel.FamilieJournal.entitlement;

import android.net.Uri;

import com.velnevel.FamilieJournal.ViewerExceptionCode;
import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.HttpUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs the reader in at the entitlement server named by the setting "Entitlement/ServiceUrl"
 * and keeps the token it answers.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    private final SettingsService _settingsService;
    private final EntitlementXmlParser _parser;
    private final HttpUtils _httpUtils;
    private final Signal<Boolean> _authenticationChangedSignal;
    private final Signal<String> _tokenChangedSignal;
    /**
     * Volatile, so a token stored by signIn is seen by other threads; isAuthenticated depends on
     * this field alone, and nothing here clears it.
     */
    private volatile String _token;
    private volatile String _userName;

    @Inject
    public EntitlementService(SettingsService settingsService, EntitlementXmlParser parser, HttpUtils httpUtils, SignalFactory signalFactory) {
        _settingsService = settingsService;
        _parser = parser;
        _httpUtils = httpUtils;
        _authenticationChangedSignal = signalFactory.createSignal();
        _tokenChangedSignal = signalFactory.createSignal();
    }

    @Override
    public boolean isAuthenticated() {
        return _token != null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    public Signal<String> getTokenChangedSignal() {
        return _tokenChangedSignal;
    }

    public String getToken() {
        return _token;
    }

    public String getUserName() {
        return _userName;
    }

    @Override
    public void signIn(String userName, String password) throws EntitlementException {
        String token = requestToken(_settingsService.getString("Entitlement/ServiceUrl"), userName, password, _httpUtils, _parser);
        _userName = userName;
        // Written before either signal fires, so handlers that call getToken or isAuthenticated
        // already see the new state.
        _token = token;
        _tokenChangedSignal.dispatch(token);
        _authenticationChangedSignal.dispatch(true);
    }

    /**
     * Asks the server at serviceUrl for a token: GET SignIn?userName=...&password=...
     */
    public static String requestToken(String serviceUrl, String userName, String password, HttpUtils httpUtils, EntitlementXmlParser parser) throws EntitlementException {
        String url = Uri.parse(serviceUrl).buildUpon().appendPath("SignIn")
                .appendQueryParameter("userName", userName)
                .appendQueryParameter("password", password).build().toString();
        // try-with-resources closes the response stream whether parsing returns or throws; an
        // IOException from the request or the close becomes NETWORK_UNAVAILABLE.
        try (InputStream inputStream = httpUtils.get(url)) {
            return parser.parseToken(inputStream);
        } catch (IOException e) {
            throw new EntitlementException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "Can't reach the sign-in server", e);
        }
    }
}
