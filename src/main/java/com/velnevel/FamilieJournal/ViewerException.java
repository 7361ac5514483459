/*
 * Abstract base exception that carries a ViewerExceptionCode and a temporary flag. Every
 * constructor appends the code to the message; for example, the description "Timeout" with
 * NETWORK_UNAVAILABLE gives "Timeout (Code NETWORK_UNAVAILABLE)", because the enum prints its
 * constant name. A null code prints as "null". The flag defaults to false, and the two overloads
 * that take a boolean set it after delegating to the other constructors.
 */
package com.velnevel.FamilieJournal;

/**
 * General abstract exception class for the viewer. All viewer exceptions should derive from this class.
 */
public abstract class ViewerException extends Exception {
	private static final long serialVersionUID = 1L;
	public boolean temporary = false;

	private final ViewerExceptionCode _errorCode;

	public ViewerException(final ViewerExceptionCode errorCode, final String description) {
		super(description + " (Code " + errorCode + ")");
		_errorCode = errorCode;
	}

	public ViewerException(final ViewerExceptionCode errorCode, final String description, final Throwable cause) {
		super(description + " (Code " + errorCode + ")", cause);
		_errorCode = errorCode;
	}

	public ViewerException(final ViewerExceptionCode errorCode, final String description, final Throwable cause, boolean temporary) {
		this(errorCode, description, cause);

		this.temporary = temporary;
	}

	public ViewerException(final ViewerExceptionCode errorCode, final String description, boolean temporary) {
		this(errorCode, description);
		this.temporary = temporary;
	}

	public ViewerExceptionCode getErrorCode() {
		return _errorCode;
	}

	/**
	 * Returns null here, so callers must handle the case where there is no message to show the
	 * user unless a subclass overrides this.
	 */
	public String getUserFacingErrorMessage() {
		return null;
	}
}
