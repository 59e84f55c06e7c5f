/*
 * Holds an integer energy-star status alongside the success flag and error code kept by
 * NIResultImpl; the status is fixed at construction and returned unchanged.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryEnergyStarStatusResult;

import java.io.Serializable;

public class NIQueryEnergyStarStatusResultImpl extends NIResultImpl
		implements NIQueryEnergyStarStatusResult, Serializable {

	private static final long serialVersionUID = 1L;
	
	private int status;

	public NIQueryEnergyStarStatusResultImpl(int status, boolean success,
			long errorcode) {
		super(success, errorcode);
		this.status = status;
	}

	@Override
	public int getEnergyStarStatus() {
		return status;
	}

}
