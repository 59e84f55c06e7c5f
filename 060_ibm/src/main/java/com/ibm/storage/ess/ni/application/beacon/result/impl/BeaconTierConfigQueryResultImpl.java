/*
 * Adapts a beacon tier configuration query result for one tier of an extent pool. It exposes the
 * pool ID, tier number, extent counts, pending migrations and remaining assign capacity. The ESS
 * is derived from the extent pool ID, and the base class contributes the success flag, return code
 * and the leading part of toString.
 */
package com.ibm.storage.ess.ni.application.beacon.result.impl;

import com.ibm.storage.ess.ni.application.beacon.client.BeaconUtils;
import com.ibm.storage.ess.ni.application.beacon.result.BeaconTierConfigurationQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;

public class BeaconTierConfigQueryResultImpl extends BeaconResultImpl implements BeaconTierConfigurationQueryResult
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every getter reads from this wrapped result, which is set only in the constructor.
	 */
	private NIBeaconTierConfigQueryResult result;
	
	public BeaconTierConfigQueryResultImpl(NIBeaconTierConfigQueryResult result)
	{
		this.result = result;
	}

	protected NIResult getResult()
	{
		return result;
	}

	public String getESS()
	{
		return result.getExtentPoolID().getESS().toString();
	}

	public String getExtentPoolID()
	{
		return BeaconUtils.getShortID(result.getExtentPoolID());
	}

	/**
	 * Returns the wrapped result's tier number under the shorter name getTier.
	 */
	public int getTier()
	{
		return result.getTierNumber();
	}

	public int getFreeExtents()
	{
		return result.getFreeExtents();
	}

	public int getAssignedExtents()
	{
		return result.getAssignedExtents();
	}

	public int getTotalExtents()
	{
		return result.getTotalExtents();
	}

	public int getNumberAssignPendingMigration()
	{
		return result.getNumberAssignPendingMigration();
	}

	public int getPercentAssignCapacityRemaining()
	{
		return result.getPercentAssignCapacityRemaining();
	}
	
	public String toString()
	{
		// Appends the value of every getter after the base summary, so one line shows the whole
		// tier state.
		return new StringBuffer().append(super.toString()).append("; extent pool id: ").append(getExtentPoolID()).append("; tier: ").append(getTier()).append("; free extents: ")
				.append(getFreeExtents()).append("; assigned extents: ").append(getAssignedExtents()).append("; total extents: ").append(getTotalExtents())
				.append("; assign pending migration: ").append(getNumberAssignPendingMigration()).append("; percent assign capacity remaining: ").append(getPercentAssignCapacityRemaining())
				.toString();
	}
}
