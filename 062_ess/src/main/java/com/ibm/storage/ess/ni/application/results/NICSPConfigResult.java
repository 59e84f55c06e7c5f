/*
 * Extends the configuration result with a location number and a rollback flag.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NICSPConfigResult extends
		NIConfigResult {

	public int getLocation();

	public boolean isRollback();
}
