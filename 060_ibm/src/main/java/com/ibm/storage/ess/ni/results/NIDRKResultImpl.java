/*
 * Carries a DRK string with the success flag and error code of NIResultImpl; toString delegates to
 * the base class, so the DRK is not printed.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIDRKResult;

public class NIDRKResultImpl extends NIResultImpl implements NIDRKResult {

	private static final long serialVersionUID = 1L;

	protected String drk;

	public NIDRKResultImpl(String drk, boolean success, long errorcode) {
		super(success, errorcode);
		this.drk = drk;
	}

	public String getDRK() {
		return this.drk;
	}

	public String toString() {
		return super.toString();
	}

}
