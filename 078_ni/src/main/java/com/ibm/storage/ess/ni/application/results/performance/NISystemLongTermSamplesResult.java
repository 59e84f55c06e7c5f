package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * This extension of <code>NISamplesResult</code> represents the result
 * of a <code>NISystemLongTermSamplesQuery</code>.
 */

public interface NISystemLongTermSamplesResult extends NISamplesResult {
	/**
	* Get the system ID.
	* @return
	*   The system id.
	*/
	NIESSID getESSID();
}
