package com.ibm.storage.ess.ni.application.beacon.result;

/**
 * BeaconConfigResult of the extent tiering (beacon) client.
 */
public interface BeaconConfigResult extends BeaconResult
{
	public int getExtentNumber();

	public String getResourceID();
}
