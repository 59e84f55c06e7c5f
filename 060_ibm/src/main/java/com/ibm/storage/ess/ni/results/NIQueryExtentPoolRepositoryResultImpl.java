package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Describes the repository and warning state of one extent pool, in addition to the resource ID,
 * success flag and error code kept by the base class.
 */
public class NIQueryExtentPoolRepositoryResultImpl extends NIConfigResultImpl implements NIQueryExtentPoolRepositoryResult {
	
	private static final long serialVersionUID = 3068281200737007644L;
	
	private NIExtentPoolID  extentPoolID;
	private int  repositoryFullWarningPercentage;
	private int  extentPoolFullWarningPercentage;
	private boolean  repositoryConfigured;
	private boolean  ckdExtentPool;
	private boolean  overProvVolsInExtPool;
	private boolean  extentPoolAtWarningMark;
	private boolean  extentPoolFull;
	
	/**
	 * NIQueryExtentPoolRepositoryResultImpl constructor which directly sets extentPoolID as null and all the others as -1 and false.
	 * 
	 * @param id
	 * @param success
	 * @param errorCode
	 */
	public NIQueryExtentPoolRepositoryResultImpl(NIResourceID id, boolean success, long errorCode) {
		// The pool ID is set to null, both warning percentages to -1 and all five flags to false.
		// A result built this way can be told apart from one reporting a real percentage.
		this(id, success, errorCode, null, -1, -1, false, false, false, false, false);
	}
	
	/**
	 * NIQueryExtentPoolRepositoryResultImpl constructor which directly sets all the attributes based on the setting.
	 * 
	 * @param id
	 * @param success
	 * @param errorCode
	 * @param extentPoolID
	 * @param repositoryFullWarningPercentage
	 * @param extentPoolFullWarningPercentage
	 * @param repositoryConfigured
	 * @param ckdExtentPool
	 * @param overProvVolsInExtPool
	 * @param extentPoolAtWarningMark
	 * @param extentPoolFull
	 */

	public NIQueryExtentPoolRepositoryResultImpl(NIResourceID id, boolean success, long errorCode, NIExtentPoolID extentPoolID, 
				int repositoryFullWarningPercentage, int extentPoolFullWarningPercentage, boolean repositoryConfigured, 
				boolean ckdExtentPool, boolean overProvVolsInExtPool, boolean extentPoolAtWarningMark, boolean extentPoolFull) {
		// The resource id goes to the base class, while extentPoolID is kept separately here.
		// Either may be null.
		super(id, success, errorCode);
		this.extentPoolID = extentPoolID;
		this.repositoryConfigured = repositoryConfigured;
		this.repositoryFullWarningPercentage = repositoryFullWarningPercentage;
		this.extentPoolFullWarningPercentage = extentPoolFullWarningPercentage;
		this.ckdExtentPool = ckdExtentPool;
		this.overProvVolsInExtPool = overProvVolsInExtPool;
		this.extentPoolAtWarningMark = extentPoolAtWarningMark;
		this.extentPoolFull = extentPoolFull;
	}

	/**
	 * Get this query 's result extent pool id
	 * @return the extent pool id
	 */
	@Override
	public NIExtentPoolID getExtentPoolID() {
		return extentPoolID;
	}

	/**
	 * Returns true if repository is configured for the requested extent pool on this result
	 * @return the repositoryConfigured
	 */
	@Override
	public boolean isExtentPoolRepositoryConfigured() {
		return repositoryConfigured;
	}

	/**
	 * Get the repository full warning percentage of this query result.
	 * @return the repositoryFullWarningPercentage
	 */
	@Override
	public int getExtentPoolRepositoryFullWarningPercentage() {
		return repositoryFullWarningPercentage;
	}

	/**
	 * Get the extent pool warning percentage of this query result.
	 * @return the extentPoolFullWarningPercentage
	 */
	@Override
	public int getExtentPoolFullWarningPercentage() {
		return extentPoolFullWarningPercentage;
	}

	/**
	 * Returns true if specified extent pool has CKD extent pool type.
	 * @return the ckdExtentPool
	 */
	@Override
	public boolean isCKDExtentPoolType() {
		return ckdExtentPool;
	}

	/**
	 * The result of over provision indication for the query extent pool
	 * @return the overProvVolsInExtPool
	 */
	@Override
	public boolean areThereOverProvisionVolInExtentPool() {
		return overProvVolsInExtPool;
	}

	/**
	 * Returns true if extent pool is at the warning percentage mark
	 * @return the extentPoolAtWarningMark
	 */
	@Override
	public boolean isExtentPoolAtWarningPercentageMark() {
		return extentPoolAtWarningMark;
	}

	/**
	 * Returns true if extent pool is full
	 * @return the extentPoolFull
	 */
	@Override
	public boolean isExtentPoolFull() {
		return extentPoolFull;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(super.toString());
		// Pool details are appended only for a successful result, directly after the base text
		// with no separator.
		if(super.isSuccessful()) {
			result.append("NIQueryExtentPoolRepositoryResultImpl: [");
			// A null pool ID is printed as "null", because StringBuffer.append(Object) writes that
			// for a null reference.
			result.append("extentPoolID = ").append(this.extentPoolID).append(", ");
			result.append("repositoryConfigured = ").append(this.repositoryConfigured).append(", ");
			result.append("repositoryFullWarningPercentage = ").append(this.repositoryFullWarningPercentage).append(", ");
			result.append("extentPoolFullWarningPercentage = ").append(this.extentPoolFullWarningPercentage).append(", ");
			result.append("ckdExtentPool = ").append(this.ckdExtentPool).append(", ");
			result.append("overProvVolsInExtPool = ").append(this.overProvVolsInExtPool).append(", ");
			result.append("extentPoolAtWarningMark = ").append(this.extentPoolAtWarningMark).append(", ");
			result.append("extentPoolFull = ").append(this.extentPoolFull).append("]");
		}
		return result.toString();
	}
}
