/*
 * Checks the keystore password length and the certificate lifetime in years. Each error text is
 * written to its own variable, or an empty string when that check passes. Returns true when either
 * check is invalid.
 */
package com.ibm.storage.ia.rules;

public class ValidateWebserverSetup extends LogCustomCodeRule {

	@Override
	public boolean doEvaluateRule() {
		String keystorePassword = getVariable("$KEYSTORE_PASSWORD$");
		String certificateExpiration = getVariable("$SSL_CERTIFICATE$");

		String errorPassword = "";
		String errorCertificationExpiration = "";

		boolean invalid = false;
		// Needs at least six characters, so "abc12" fails.
		if (keystorePassword.length() < 6) {
			invalid = true;
			errorPassword = "Password must contain at least six characters";
			System.out.println(errorPassword);
			getLogger().add(errorPassword);
		}
		try {
			// Non-numeric input such as "abc" goes to the catch block and gives "No valid entry".
			// "21" parses but fails the range check.
			int year = Integer.parseInt(certificateExpiration);
			if (year < 1 || year > 20) {
				invalid = true;
				errorCertificationExpiration = "Certificate Expiration must be between 1 and 20 years";
				System.out.println(errorCertificationExpiration);
				getLogger().add(errorCertificationExpiration);
			}
		} catch (Exception e) {
			invalid = true;
			errorCertificationExpiration = "No valid entry";
			System.out.println(errorCertificationExpiration);
			getLogger().add(errorCertificationExpiration);
		}
		ruleProxy.setVariable("$WLP_ERROR_PASSWORD$", errorPassword);
		ruleProxy.setVariable("$WLP_ERROR_CERTIFICATE_EXPIRATION$", errorCertificationExpiration);
		return invalid;
	}
}
