package com.ibm.storage.ia.rules;

/**
 * Returns true if there is no private key that matches the <i>$AA_HOSTNAME</i>
 * it in the keystore pointed by <i>$KEYSTORE$</i>.
 * 
 * 
 */
public class KeyPairIsNotInKeystore extends KeyPairIsInKeystore {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
	 */
	@Override
	public boolean doEvaluateRule() {
		// An exception escaping the parent makes evaluateRule return false for this rule too, not
		// true.
		return !super.doEvaluateRule();
	}
}
