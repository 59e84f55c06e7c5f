/*
 * Stand-in for the console back end's NI helper (030 com.ibm.gem.essni.ESSNIUtils, which needs
 * the console framework that is not in the build). Called members only: the REST API (063) logs
 * what createInternalExceptionfromNIServerException makes of an NI server exception.
 */
package com.ibm.gem.essni;

import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;

public class ESSNIUtils {

	/** An exception that names the NI exception's kind, its code where it has one, and its message. */
	public static Exception createInternalExceptionfromNIServerException(NIServerException niServerException) {
		if (niServerException == null) {
			return new Exception("NI server exception");
		}
		String text = niServerException.getClass().getSimpleName();
		if (niServerException instanceof NIAuthenticationFailureException) {
			text += " code " + ((NIAuthenticationFailureException) niServerException).getCode();
		}
		return new Exception(text + ": " + niServerException.getMessage(), niServerException);
	}
}
