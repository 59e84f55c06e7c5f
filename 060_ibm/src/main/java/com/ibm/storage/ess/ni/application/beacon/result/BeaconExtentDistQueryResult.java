/*
 * Read-only view of how a volume's extents spread across tiers, with a per-tier count looked up by
 * tier.
 */
package com.ibm.storage.ess.ni.application.beacon.result;

import java.util.Map;

/**
 * BeaconExtentDistQueryResult of the extent tiering (beacon) client.
 */
public interface BeaconExtentDistQueryResult extends BeaconResult
{
	public String getExtentPoolID();

	/**
	 * Raw Map, so its key and value types are undeclared and callers must cast.
	 */
	public Map getExtentsDistribution();

	public int getNumberOfTiers();

	public int getNumberOfExtents(int tier);

	public int[] getTiers();

	public String getVolumeID();
}
