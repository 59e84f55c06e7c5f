package com.ibm.gem.user;

/** The outcome of a login: whether the user got in, and the message to show when not. */
public class AuthenticationStatus {

	public static enum StatusType {
		AUTHENTICATED, UNAUTHENTICATED, ACCOUNT_EXPIRED
	}

	public StatusType statusType = StatusType.UNAUTHENTICATED;
	public String errorMessage;
}
