/*
 * Read-only capacity figures for one tier of an extent pool, as returned by
 * queryTierConfiguartion, which takes the pool and a list of tiers.
 */
package com.ibm.storage.ess.ni.application.beacon.result;

/**
 * BeaconTierConfigurationQueryResult of the extent tiering (beacon) client.
 */
public interface BeaconTierConfigurationQueryResult extends BeaconResult
{
	public String getExtentPoolID();

	public int getTier();

	public int getFreeExtents();

	public int getAssignedExtents();

	public int getTotalExtents();

	public int getNumberAssignPendingMigration();

	public int getPercentAssignCapacityRemaining();
}
