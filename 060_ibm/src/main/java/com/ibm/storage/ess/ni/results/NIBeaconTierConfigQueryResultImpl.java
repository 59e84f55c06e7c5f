/*
 * Holds the outcome of a tier configuration query for one extent pool and tier: extent counts, a
 * percentage, a success flag and a code. The full constructor fills every field. The shorter one
 * sets only the pool, tier, success flag and code, so the counts and percent keep Java's default
 * of zero. Nothing in the class changes a field after construction. The getters return the stored
 * values unchanged, and toString joins them into one bracketed line.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.Serializable;

/**
 * 
 * NIBeaconTierConfigQueryResult implementation that returns the results of a query
 * for the beacon tier configuration.
 *
 */

public class NIBeaconTierConfigQueryResultImpl implements NIBeaconTierConfigQueryResult,Serializable {

	/**
	 * This is the fixed version id for Java serialization; changing it makes instances serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private NIExtentPoolID pool;
	private int tier;
	private boolean success;
	private int errorCode;
	private int totalExtents;
	private int freeExtents;
	private int assignedExtents;
	private int pendingExtents;
	private int percent;

	/**
	 * Stores each argument exactly as given, with no range or consistency checks, so for example
	 * freeExtents is never compared with totalExtents.
	 */
	public NIBeaconTierConfigQueryResultImpl(NIExtentPoolID pool,int tier,int totalExtents,int freeExtents,int assignedExtents,int pendingExtents,int percent,boolean success,int errorCode) 
	{
		this.pool=pool;
		this.tier=tier;
		this.totalExtents=totalExtents;
		this.freeExtents=freeExtents;
		this.assignedExtents=assignedExtents;
		this.pendingExtents=pendingExtents;
		this.percent=percent;
		this.success=success;
		this.errorCode=errorCode;
	}
	
	/**
	 * The five extent and percent fields stay at 0, so on such a result getTotalExtents returns 0
	 * rather than a marker for "no data"; isSuccessful and getCode tell the two cases apart.
	 */
	public NIBeaconTierConfigQueryResultImpl(NIExtentPoolID pool,int tier,boolean success,int errorCode) 
	{
		this.pool=pool;
		this.tier=tier;
		this.success=success;
		this.errorCode=errorCode;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getExtentPoolID()
	 */
	@Override
	public NIExtentPoolID getExtentPoolID() 
	{
		return(pool);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getFreeExtents()
	 */
	@Override
	public int getFreeExtents() 
	{
		return(freeExtents);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getNumberAssignPendingMigration()
	 */
	@Override
	public int getNumberAssignPendingMigration() 
	{
		// Returns whatever was passed as pendingExtents, since the getter and the field differ in
		// name but map one to one.
		return(pendingExtents);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getPercentAssignCapacityRemaining()
	 */
	@Override
	public int getPercentAssignCapacityRemaining() 
	{
		// Percent is returned as the int supplied and is not derived here from the extent counts.
		return(percent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getAssignedExtents()
	 */
	@Override
	public int getAssignedExtents() 
	{
		return(assignedExtents);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getTierNumber()
	 */
	@Override
	public int getTierNumber() 
	{
		return(tier);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult#getTotalExtents()
	 */
	@Override
	public int getTotalExtents() 
	{
		return(totalExtents);
	}
	
	/**
	 * getCode and isSuccessful expose the status pair that either constructor stores.
	 */
	@Override
	public int getCode() {
		return errorCode;
	}

	@Override
	public boolean isSuccessful() {
		return success;
	}

	public String toString()
	{
		// The pool is rendered by string concatenation, so it uses its own toString, or the text
		// "null" when no pool was given.
		StringBuffer buf = new StringBuffer("NIBeaconTierConfigurationQueryResult: [ ");
		buf.append("pool = " + pool);
		buf.append(", tier = " + tier);
		buf.append(", freeExtents ="+freeExtents);
		buf.append(", pendingExtents ="+pendingExtents);
		buf.append(", assignedExtents ="+assignedExtents);
		buf.append(", totalExtents ="+totalExtents);
		buf.append(", percent ="+percent);
		buf.append(", tier ="+tier);
		buf.append(", successful: " + success);
		buf.append(", errorCode = " + errorCode + " ]");
		return buf.toString();
	}
}
