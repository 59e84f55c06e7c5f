package com.ibm.storage.ia.rules;

/**
 * Returns true if there is no certificate that matches the
 * <i>$AA_HOSTNAME</i> in the truststore pointed by <i>$TRUSTSTORE$</i>.
 * 
 * 
 */
public class TrustedCertificateIsNotPresent extends
		TrustedCertificateIsPresent {

	@Override
	public boolean doEvaluateRule() {
		// An exception escaping the parent makes evaluateRule return false here as well.
		return !super.doEvaluateRule();
	}
}
