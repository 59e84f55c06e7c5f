/*
 * Actions a client asks of the RSA flow; requests carry one and responses echo it as their
 * originator.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthActionEnum;

/**
 * Request Management actions
 *
 */
public enum NIRSARequestActionCode implements NIMFAuthActionEnum {

	INITIALIZE,
	VERIFY,
	CANCEL,
	CHECK_STATUS;
}
