/*
 * Holds a pool capacity prediction: a total extent count, a rank group and an extent type. It also
 * holds lists that run parallel to the mArray ID list and give per-mArray extent counts, RAID
 * types and array site configurations. Each lookup walks the mArray list and one companion list in
 * step, returning the companion entry at the first matching position. Only the full constructor
 * fills these fields; the other two constructors leave them at their defaults.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Iterator;
import java.util.List;

public class NIPoolCapacityPredictionResultImpl extends NIResultImpl implements NIPoolCapacityPredictionResult
{


	private int numExtents;
	private int rankGroup; 
	private NIExtentType extentType;
	private List mArrays;
	/**
	 * numExtentsList, raidTypeList and asConfigurationList line up with mArrays by index, so entry
	 * i describes the mArray at position i.
	 */
	private List numExtentsList;
	private List raidTypeList;
	private List asConfigurationList;
	private static final long serialVersionUID = 1L;


	/**
	 * The resource argument is dropped; getResourceID returns null regardless.
	 */
	public NIPoolCapacityPredictionResultImpl(NIResourceID resource, boolean success,
			long errorcode) 
	{
		this(success, errorcode);
	}

	/**
	 * Constructor without prediction data.
	 * @param success
	 * @param errorcode
	 */
	public NIPoolCapacityPredictionResultImpl(  boolean success,
									long errorcode) {
		super(success, errorcode);
	}

	public NIPoolCapacityPredictionResultImpl(int numExtents, List mArrayList, int rankGroup, NIExtentType extentType, List numExtentsList, List raidTypeList, List asConfigList, boolean success, long errorcode) 
	{
		super(success, errorcode);
		this.numExtents = numExtents;
		this.rankGroup = rankGroup; 
		this.extentType = extentType;
		this.mArrays = mArrayList;
		this.numExtentsList = numExtentsList;
		this.raidTypeList = raidTypeList;
		this.asConfigurationList = asConfigList;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult#getNumExtents()
	 */
	public int getNumExtents() {
		return this.numExtents;
	}


	/**
	 * Accessor for rank group.
	 * @return the rank group
	 */
	public int getRankGroup() {
		return rankGroup;
	}


	/**
	 * Accessor for extentType.
	 * @return the extent type
	 */
	public NIExtentType getExtentType() {
		return extentType;
	}

	/**
	 * Accessor for mArray.
	 * @return the mArray IDs
	 */
	public NIMArrayID[] getMArrays() {
		// Copies the IDs into a new array sized to the list, so changes to the returned array
		// leave the stored list untouched.
		return (NIMArrayID[]) this.mArrays.toArray(new NIMArrayID[this.mArrays.size()]);
	}


	/**
	 * Returns the number of extents for the given mArray.
	 * @return the number of extents, or -1 if the mArray is not found
	 */
	public int getNumExtents(NIMArrayID array) {
		Iterator mArrayItr = mArrays.iterator();
		Iterator numExtItr = this.numExtentsList.iterator();

		// Stops at the end of the shorter list, so an mArray positioned past the end of the
		// companion list counts as not found. With mArrays [A, B] and counts [10, 12], asking for
		// B returns 12.
		while (mArrayItr.hasNext() && numExtItr.hasNext()) 
		{
			NIMArrayID mArray = (NIMArrayID) mArrayItr.next();
			Integer numExt = (Integer) numExtItr.next();
			
			if (array.equals(mArray))
			{
				return numExt;
			}

		}

		return -1;
	}


	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult#getRaidType(NIMArrayID)
	 */
	public NIRaidType getRaidType(NIMArrayID array) {

		Iterator mArrayItr = mArrays.iterator();
		Iterator raidTypeItr = this.raidTypeList.iterator();

		while (mArrayItr.hasNext() && raidTypeItr.hasNext()) 
		{
			NIMArrayID mArray = (NIMArrayID) mArrayItr.next();
			NIRaidType raidType = (NIRaidType) raidTypeItr.next();
			
			if (array.equals(mArray))
			{
				return raidType;
			}

		}

		return null;


	}


	/**
	 * Always null for this result.
	 */
	public NIResourceID getResourceID() {
		return null;
	}


	/**
	 * Accessor method.
	 * 
	 * @return an array of ArraySiteConfiguration if found; otherwise null.
	 */
	public NIArraySiteConfiguration[] getArraySiteConfiguration(NIMArrayID array) {
		Iterator mArrayItr = mArrays.iterator();
		Iterator asConfigItr = this.asConfigurationList.iterator();

		while (mArrayItr.hasNext() && asConfigItr.hasNext()) 
		{
			NIMArrayID mArray = (NIMArrayID) mArrayItr.next();
			NIArraySiteConfiguration asConfig = (NIArraySiteConfiguration) asConfigItr.next();
			
			if (array.equals(mArray))
			{
				// Only the single configuration stored at the matching position is returned,
				// wrapped in a one-element array.
				return new NIArraySiteConfiguration[] {asConfig};
			}

		}

		return null;
	}

	public String toString() {
		return super.toString()
				+ "; NIPoolCapacityPredictionResultImpl["
				+ " # numExtents: " + this.numExtents
				+ "; rankGroup: " + this.rankGroup
				+ "; extentType: " + this.extentType
				+ "; mArrays: " + this.mArrays	
				+ "; numExtentsList: " + this.numExtentsList	
				+ "; raidTypeList: " + this.raidTypeList		
				+ "; asConfigurationList: " + this.asConfigurationList
				+ "]";
	}
	@Override
	public String[] getMsgVariables() {
	        // Supplies no message substitution variables for this result.
	        return null;
	}

}
