package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * This extension of <code>NISamplesResult</code> represents the result
 * of a <code>NIPoolLongTermSamplesQuery</code>.
 */

public interface NIPoolLongTermSamplesResult extends NISamplesResult {

	/**
	 * Get the pool ID.
	 * @return
	 *   The pool ID.
	 */
	NIExtentPoolID getPoolID();
}
