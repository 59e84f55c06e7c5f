package com.ibm.storage.ess.ni.application.beacon.result;

/**
 * BeaconTierDefinitionQueryResult of the extent tiering (beacon) client.
 */
public interface BeaconTierDefinitionQueryResult extends BeaconResult
{
	public String getExtentPoolID();

	public int getTotalTiers();

	public int[] getValidTiers();
}
