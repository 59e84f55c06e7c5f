package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthActionEnum;

/**
 * Enum to represent the NI request action code 
 *
 */
public enum NIRSARequestActionCode implements NIMFAuthActionEnum {

	INITIALIZE,     // initial request sent to the server
	VERIFY,         // have server verify the response (combination, etc)
	CANCEL,         // request to cancel the authentication
	CHECK_STATUS,   // client requests a status update for an authentication attempt
	/**
	 * NISecurIdClient maps UNKNOWN to a null RSA request code.
	 */
	UNKNOWN
}
