/*
 * Extends the status result of a remote call with one extra int, read through getHMC.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NISoftwareInstallResult extends NIResult {
	public int getHMC();
}
