package com.ibm.storage.ess.ni.application.beacon.result;

/**
 * Common part of the results the extent tiering (beacon) client returns: success, code and message of the NI result behind it.
 */
public interface BeaconResult
{
	public String getESS();

	public boolean isSuccessful();

	public int getCode();

	public String getErrorMessage();
}
