package com.hp.tpd.share;

/**
 * Stand-in for the shared framework's BaseException: an error with the HTTP status to answer and
 * an optional extended error message key.
 */
public class BaseException extends Exception {

	private final int status;

	private String extendedErrorMessage;

	public BaseException(String message, int status) {
		super(message);
		this.status = status;
	}

	/**
	 * Sets the message key and returns this exception, so that it can be thrown at once.
	 */
	public BaseException setExtendedErrorMessage(String key) {
		extendedErrorMessage = key;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public String getExtendedErrorMessage() {
		return extendedErrorMessage;
	}
}
