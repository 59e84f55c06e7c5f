/*
 * Read-only view of one tier within one extent pool. It gives extent counts as ints and the
 * matching capacities as longs for total, free, assigned and pending-migration extents, plus a
 * remaining-capacity percentage, the pool ID and the tier number.
 */
package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**************************************************************************************
 * Tier Configuration Query Result: provides information of the tier configuration (regarding tier N of Extent Pool M)
 *************************************************************************************/
public interface NIBeaconTierConfigQueryResult extends NIBeaconResult{
	
	public int getTotalExtents();
	
	public int getFreeExtents();
	
	public int getAssignedExtents();
	
	public int getNumberAssignPendingMigration();
	
	public long getTotalCapacity();
	
	public long getFreeCapacity();
	
	public long getAssignedCapacity();
	
	public long getCapacityAssignPendingMigration();
	
	public int getPercentAssignCapacityRemaining();
	
	public NIExtentPoolID getExtentPoolID();
	
	public int getTierNumber();
	
    public int getSegSizeFlag();
}
