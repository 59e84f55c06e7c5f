/*
 * Outcomes the RSA flow reports; a response needs further user action when its code is CHALLENGE
 * or LOCAL_ADMIN_PASSWORD.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthActionEnum;

/**
 * Response authentication status codes 
 *
 */
public enum NIRSAResponseActionCode implements NIMFAuthActionEnum {
	UNKNOWN,
	LOCAL_ADMIN_PASSWORD,
	SUCCESS,
	ERROR,
	FAIL,
	FAIL_GENERIC,
	IN_PROCESS,
	CHALLENGE;
}
