/*
 * Carries a ViewerExceptionCode and a message, and optionally the cause, for sign-in failures: an
 * unreachable server, an unreadable answer, or a refusal the server named.
 */
package com.velnevel.FamilieJournal.entitlement;

import com.velnevel.FamilieJournal.ViewerException;
import com.velnevel.FamilieJournal.ViewerExceptionCode;

public class EntitlementException extends ViewerException {
    private static final long serialVersionUID = 1L;

    public EntitlementException(ViewerExceptionCode errorCode, String description) {
        super(errorCode, description);
    }

    public EntitlementException(ViewerExceptionCode errorCode, String description, Throwable cause) {
        super(errorCode, description, cause);
    }
}
