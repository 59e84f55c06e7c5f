/*
 * Carries the result of a tier definition query for one extent pool: the number of tiers, an array
 * of valid tier numbers, a success flag and a code. The full constructor stores all of them. The
 * short one leaves tiers at 0 and validTiers null. The getters return the stored values, and
 * toString reports the pool, the tier count and the status.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.Serializable;

/**
 * 
 * NIBeaconTierDefinitionQueryResult implementation that returns the results of a query
 * for the tier definition.
 *
 */
public class NIBeaconTierDefinitionQueryResultImpl implements NIBeaconTierDefinitionQueryResult,Serializable {

	private static final long serialVersionUID = 1L;
	private NIExtentPoolID pool;
	private boolean success;
	private int tiers;
	/**
	 * The array reference is kept as passed and getValidTiers returns that same reference, so any
	 * change to its elements is seen by every holder.
	 */
	private int[] validTiers;
	private int errorCode;

	public NIBeaconTierDefinitionQueryResultImpl(NIExtentPoolID pool,int tiers,int[] validTiers,boolean success,int errorCode) 
	{
		this.pool = pool;
		this.success = success;
		this.tiers = tiers;
		this.validTiers = validTiers;
		this.success = success;
		this.errorCode = errorCode;
	}
	
	/**
	 * The validTiers field stays null here, so a caller must check getValidTiers for null before
	 * reading its length or elements.
	 */
	public NIBeaconTierDefinitionQueryResultImpl(NIExtentPoolID pool,boolean success,int errorCode) 
	{
		this.pool = pool;
		this.success = success;
		this.errorCode = errorCode;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult#getExtentPoolID()
	 */
	@Override
	public NIExtentPoolID getExtentPoolID() 
	{
		return(pool);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult#getTotalTiers()
	 */
	@Override
	public int getTotalTiers() 
	{
		return(tiers);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult#getValidTiers()
	 */
	@Override
	public int[] getValidTiers() 
	{
		return(validTiers);
	}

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
		StringBuffer buf = new StringBuffer("NIBeaconTierDefinitionQueryResult: [ ");
		buf.append("pool = " + pool);
		// Only the count from getTotalTiers is printed; the contents of validTiers do not appear
		// in the string.
		buf.append(", total Tier = " + getTotalTiers()); 
		buf.append(", successful: " + success );
		buf.append(", errorCode = " + errorCode + " ]");
		return buf.toString();
	}
}
