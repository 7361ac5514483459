/*
 * Runs a sign-in from a dialog and reacts to its result. The click handler asks the hosting
 * activity, which must implement ISignInHandler, to start the sign-in. It then listens for the
 * operation's work-done signal. The result is applied on the UI thread by posting to the dialog's
 * view: the dialog closes on success and shows the error line on failure.
 */
package com.velnevel.FamilieJournal.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.library.operation.Operation;
import com.velnevel.FamilieJournal.library.operation.SignIn;
import com.velnevel.FamilieJournal.signal.Signal;

/**
 * The sign-in dialog: user name and password, signed in through the activity's ISignInHandler.
 * It closes when the sign-in succeeds and says so when it fails.
 */
public class AuthenticationFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.sign_in);
        final View view = inflater.inflate(R.layout.authentication_fragment, container, false);
        view.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Hides the error from an earlier attempt before trying again.
                view.findViewById(R.id.sign_in_error).setVisibility(View.GONE);
                String userName = ((EditText) view.findViewById(R.id.user_name)).getText().toString();
                String password = ((EditText) view.findViewById(R.id.password)).getText().toString();
                SignIn operation = ((ISignInHandler) getActivity()).signIn(userName, password);
                // A null operation means the sign-in waits; the dialog stays open with nothing
                // shown.
                if (operation != null) {
                    Signal.Handler<Operation<Void>> doneHandler = new Signal.Handler<Operation<Void>>() {
                        @Override
                        public void onDispatch(final Operation<Void> done) {
                            // Posting runs the result on the view's UI thread, whichever thread
                            // dispatched the signal.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (done.getThrowable() == null) {
                                        // Allows state loss because the result can arrive after
                                        // the activity has saved its state, when a plain dismiss
                                        // would throw.
                                        dismissAllowingStateLoss();
                                    } else {
                                        view.findViewById(R.id.sign_in_error).setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    };
                    operation.getWorkDoneSignal().addOnce(doneHandler);
                    // The sign-in may have ended before the handler was added.
                    if (operation.isFinished()) {
                        doneHandler.onDispatch(operation);
                    }
                }
            }
        });
        return view;
    }
}
