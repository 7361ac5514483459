/*
 * Implemented by the activity hosting AuthenticationFragment, which casts getActivity() to this
 * type.
 */
package com.velnevel.FamilieJournal.auth;

import com.velnevel.FamilieJournal.library.operation.SignIn;

/**
 * Starts a sign-in; returns null when another operation holds the library and the sign-in waits.
 */
public interface ISignInHandler {
    SignIn signIn(String username, String password);
}
