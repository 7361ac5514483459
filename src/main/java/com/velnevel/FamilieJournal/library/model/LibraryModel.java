/*
 * Holds the library's folios, the sign-in state and the one operation allowed to change the
 * library at a time. Folios are read from the database on the first getFolios call and kept in a
 * signaling map, so later adds and removes reach listeners. The sign-in state comes from the
 * authentication provider, whose change signal is turned into an "isSignedIn" property change on
 * this model's changed signal. signIn claims the operation slot, and the operation's removed
 * signal frees it when the work ends, failed or not.
 */
package com.velnevel.FamilieJournal.library.model;

import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.library.operation.Operation;
import com.velnevel.FamilieJournal.library.operation.OperationFactory;
import com.velnevel.FamilieJournal.library.operation.SignIn;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.PropertyChange;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.signal.collection.SignalingHashMap;
import com.velnevel.FamilieJournal.signal.collection.SignalingMap;
import com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: the stored folios by id, the reader's sign-in and the one operation at a time
 * that changes the library's state.
 */
@Singleton
public class LibraryModel {
    private final PersistenceManager _persistenceManager;
    private final AuthenticationProvider _authenticationProvider;
    private final OperationFactory _operationFactory;
    private final BackgroundExecutor _executor;
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
    /**
     * Null until the first getFolios call; after that, the same map is returned every time.
     */
    private SignalingMap<String, Folio> _folios = null;
    /**
     * Guarded by this object's lock. It is non-null from the start of signIn until the operation's
     * removed signal fires.
     */
    private Operation<?> _currentStateChangingOperation = null;

    @Inject
    public LibraryModel(PersistenceManager persistenceManager, AuthenticationProvider authenticationProvider, OperationFactory operationFactory,
            BackgroundExecutor executor, SignalFactory signalFactory) {
        _persistenceManager = persistenceManager;
        _authenticationProvider = authenticationProvider;
        _operationFactory = operationFactory;
        _executor = executor;
        _changedSignal = signalFactory.createSignal();
        _authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isAuthenticated) {
                // The provider's Boolean is not passed on; listeners call isSignedIn to read the
                // new state.
                _changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>(LibraryModel.this, "isSignedIn")));
            }
        });
    }

    /**
     * The folios, loaded from the database on the first call.
     */
    public synchronized SignalingMap<String, Folio> getFolios() {
        if (_folios == null) {
            _folios = new SignalingHashMap<String, Folio>();
            try {
                // A database error is logged and leaves the map holding whatever folios were put
                // before it, possibly none. Later calls do not reload it, because the map is no
                // longer null.
                for (Folio folio : _persistenceManager.getFolioDao().queryForAll()) {
                    _folios.put(folio.getId(), folio);
                }
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e);
            }
        }
        return _folios;
    }

    public boolean isSignedIn() {
        return _authenticationProvider.isAuthenticated();
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    public synchronized Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    /**
     * Starts signing in, or returns null while another state-changing operation runs.
     */
    public synchronized SignIn signIn(String userName, String password) {
        // One operation at a time: a second call during a run gets null and starts nothing.
        if (_currentStateChangingOperation != null) {
            return null;
        }
        SignIn operation = _operationFactory.createSignIn(userName, password);
        // The slot is claimed before start, so it is already taken when the work begins on the
        // executor.
        _currentStateChangingOperation = operation;
        // addOnce runs the handler a single time. It takes the lock because the removed signal
        // fires on the executor's thread, not the caller's.
        operation.getRemovedSignal().addOnce(new Signal.Handler<Operation<Void>>() {
            @Override
            public void onDispatch(Operation<Void> removed) {
                synchronized (LibraryModel.this) {
                    _currentStateChangingOperation = null;
                }
            }
        });
        try {
            operation.start(_executor);
        } catch (Operation.DoubleStartException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
        // The operation is returned at once, so the caller can follow its signals while it runs.
        return operation;
    }
}
