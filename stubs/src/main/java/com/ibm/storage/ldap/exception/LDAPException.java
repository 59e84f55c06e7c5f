/*
 * Stand-in for the LDAP JAAS client library's com.ibm.storage.ldap.exception.LDAPException (not in
 * the repository or on Maven Central): the cause of a failed LDAP login, with the LDAP result code
 * (e.g. 49, invalid credentials) and its failure class.
 */
package com.ibm.storage.ldap.exception;

public class LDAPException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorCode;
	private final LDAPReturnCode rc;

	public LDAPException(String message, int errorCode, LDAPReturnCode rc) {
		super(message);
		this.errorCode = errorCode;
		this.rc = rc;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public LDAPReturnCode getRC() {
		return rc;
	}
}
