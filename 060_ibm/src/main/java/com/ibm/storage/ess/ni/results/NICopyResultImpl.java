/*
 * Result of a copy operation that records the resource pair it concerns, alongside the success
 * flag and code held by NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NICopyResultImpl extends NIResultImpl implements NICopyResult, Serializable {
	private static final Logger logger = NILoggerFactory
			.getLogger(NICopyResultImpl.class);

	private NIResourceIDPair resourcePair = null;

	private static final long serialVersionUID = 1L;

	public NICopyResultImpl(NIResourceIDPair resourcePair, boolean success,
			int code) {
		super(success, code);
		this.resourcePair = resourcePair;
	}

	public NIResourceIDPair getResourcePair() {
		return resourcePair;
	}

	public String toString() {
		// Appends the pair to the base text, for example "<base>; Resource pair: null" when no
		// pair was given.
		return super.toString() + "; Resource pair: " + resourcePair;
	}
}
