/*
 * Holds the answer to an aux volume capacity query: the aux volume type and four capacity figures,
 * on top of the success flag and code from NIResultImpl. The type decides how every capacity is
 * read. CKD repository and CKD VR types go one way, FB repository and FB VR types another. This
 * holds both when allocated capacity is turned into an extent count and when capacities are
 * formatted for toString.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

/**
 * 
 *  Object to return query results for aux volume capacity request.
 *
 */
public class NIAuxVolumeCapacityResultImpl extends NIResultImpl implements NIAuxVolumeCapacityResult {

	private static final long serialVersionUID = 1L;

	private NIAuxVolumeType auxVolumeType;

	private long capacityAllocated;
	private long capacityOptimum;
	private long capacityUsable;
	private long capacityRequested;


	/**
	 * The parameter list puts requested capacity before usable capacity, unlike the field order,
	 * so callers must pass them in that order; each value is stored as given, with no check.
	 */
	public NIAuxVolumeCapacityResultImpl(boolean success, long errorCode, NIAuxVolumeType locAuxVolumeType,
		long locCapacityAllocated,long locCapacityOptimum,long locCapacityRequested,long locCapacityUseable) {
		super(success, errorCode);

		this.auxVolumeType = locAuxVolumeType;

		this.capacityAllocated = locCapacityAllocated;
		this.capacityOptimum = locCapacityOptimum;
		this.capacityUsable = locCapacityUseable;
		this.capacityRequested = locCapacityRequested;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getAuxVolumeType()
	 */
	public NIAuxVolumeType getAuxVolumeType() {
		return this.auxVolumeType;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getCapacityAllocated()
	 */
	public long getCapacityAllocated() {
		return capacityAllocated;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getExtentsAllocated()
	 */
	public long getExtentsAllocated() {
		// Stays -1 when the type is null or is none of the four known types, so a caller can tell
		// an unsupported type from a real count.
		long extents = -1;
		if ((this.auxVolumeType instanceof NIAuxVolumeTypeCKDRepos) || (this.auxVolumeType instanceof NIAuxVolumeTypeCKDVR)) {
			// Rounds up, so a partly used extent counts as a whole one: 2226 gives exactly 2,
			// while 2227 gives 3.
			extents = (long)Math.ceil((1.0*getCapacityAllocated())/1113.0);
		}
		else if ((this.auxVolumeType instanceof NIAuxVolumeTypeFBRepos) || (this.auxVolumeType instanceof NIAuxVolumeTypeFBVR)) {
			// Same rounding with the FB divisor: 3000000 / 2097152 is about 1.43 and is returned
			// as 2; zero capacity gives 0.
			extents = (long)Math.ceil((1.0*getCapacityAllocated())/2097152.0);
		}
		return extents;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getCapacityUsable()
	 */
	public long getCapacityUsable() {
		return capacityUsable;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getCapacityOptimum()
	 */
	public long getCapacityOptimum() {
		return capacityOptimum;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult#getCapacityRequested()
	 */
	public long getCapacityRequested() {
		return capacityRequested;
	}


	@Override
	public String toString() {
		return super.toString() + "; auxVolumeType="+auxVolumeType
		+"; capacityAllocated="+generateCapacityString(capacityAllocated)
		+"; capacityOptimum="+generateCapacityString(capacityOptimum)
		+"; capacityRequested="+generateCapacityString(capacityRequested)
		+"; capacityUsable="+generateCapacityString(capacityUsable);
	}


	/**
	 * Picks the extent type passed to NIConfigurationConstants from the aux volume type. Any other
	 * or null type falls back to the plain number marked as having unknown units, so the type
	 * never keeps toString from producing text.
	 */
	private String generateCapacityString(long capacity) {
		String strCapacity = null;
		if ((auxVolumeType instanceof NIAuxVolumeTypeCKDRepos) || (auxVolumeType instanceof NIAuxVolumeTypeCKDVR)) {
			strCapacity = NIConfigurationConstants.generateCapacityString(NIExtentTypeCKD.Option, capacity);
		}
		else if ((auxVolumeType instanceof NIAuxVolumeTypeFBRepos) || (auxVolumeType instanceof NIAuxVolumeTypeFBVR)) {
			strCapacity = NIConfigurationConstants.generateCapacityString(NIExtentTypeFB.Option, capacity);
		}
		else {
			strCapacity = ""+capacity+" (units unknown)";
		}
		return strCapacity;
	}

}
