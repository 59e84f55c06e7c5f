package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthActionEnum;

/**
 *  Enum to represent the NI response code
 *
 */
public enum NIRSAResponseActionCode implements NIMFAuthActionEnum {

	EXCEPTION,  // something went wrong on client-side
	UNKNOWN,    // server did not recognize the request / response
	/**
	 * LOCAL_ADMIN_PASSWORD, EXCEPTION and UNKNOWN have no RSA counterpart when a request is sent;
	 * they convert to null.
	 */
	LOCAL_ADMIN_PASSWORD,      // to allow backup authentication when server is unavailable / closed
	SUCCESS,    // authentication completed successfully
	ERROR ,     // authentication failed due to system error(timeout, etc)
	FAIL ,      // authentication failed
	FAIL_GENERIC, 
	IN_PROCESS, 
	CHALLENGE,  // requires additional information to complete the authentication

}
