/*
 * Builds operations with the shared services they need, so callers supply only the per-call
 * arguments. The singleton holds the context, folio reader, authentication provider and thread
 * helpers once, and each create method returns a new operation on every call.
 */
package com.velnevel.FamilieJournal.library.operation;

import android.content.Context;

import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OperationFactory {
    private final Context _context;
    private final FolioXmlReader _folioXmlReader;
    private final AuthenticationProvider _authenticationProvider;
    private final ThreadUtils _threadUtils;

    @Inject
    public OperationFactory(Context context, FolioXmlReader folioXmlReader, AuthenticationProvider authenticationProvider, ThreadUtils threadUtils) {
        _context = context;
        _folioXmlReader = folioXmlReader;
        _authenticationProvider = authenticationProvider;
        _threadUtils = threadUtils;
    }

    public FolioParse createFolioParse(Folio folio, int startIndex) {
        // The content resolver is taken from the context when the operation is made, and
        // startIndex is passed through unchanged.
        return new FolioParse(folio, startIndex, _folioXmlReader, _context.getContentResolver(), _threadUtils);
    }

    public SignIn createSignIn(String userName, String password) {
        return new SignIn(_authenticationProvider, userName, password);
    }
}
