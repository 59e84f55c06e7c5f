package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;

/**
 * Result class that carries a crypto key
 */
public class NICryptoKeyResultImpl extends NISecurityResultImpl implements NISecurityResult {

	private static final long serialVersionUID = 1L;

	private String cryptoKey = null;

	/**
	 * Constructor for result
	 * @param success the success of the job
	 * @param errorCode the error code
	 */
	public NICryptoKeyResultImpl(boolean success, int errorCode) {
		// No key is given here, so getCryptoKey returns null.
		super(success, errorCode);
	}
	
	/**
	 * Constructor for result
	 * @param success the success of the job
	 * @param errorCode the error code
	 * @param cryptoKey the key
	 */
	public NICryptoKeyResultImpl(boolean success, int errorCode, String cryptoKey) {
		super(success, errorCode);
		this.cryptoKey = cryptoKey;
	}
	
	/**
	 * Returns the crypto key
	 */
	public String getCryptoKey() {
		// The key is returned as stored and is not copied or masked.
		return cryptoKey;
	}

}
