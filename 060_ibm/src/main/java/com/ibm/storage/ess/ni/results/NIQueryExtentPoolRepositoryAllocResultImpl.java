package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIQueryExtentPoolRepositoryAllocResultImpl extends NIQueryExtentPoolRepositoryResultImpl implements NIQueryExtentPoolRepositoryAllocResult {
	
	private static final long serialVersionUID = 8313870387475182669L;
	
	private int  extentPoolSize;
	private int  allocatedSpaceForExtentPool;
	private int  sizeOfRepository;
	private int  allocatedSpaceForRepository;
	private int  guaranteedSpaceForRepository;
	private boolean  spaceAllocNotAvailable;
	private boolean  repositoryAtWarningMark;
	private boolean  repositoryFull;
	
	private int  allocatedSpaceForESE;
	private int  virCapAllocatedForESE;
	private int  virCapAllocatedForTSE;
	private int  capcityAllacatedVRAV;

	/**
	 * NIQueryExtentPoolRepositoryAllocResultImpl constructor which sets extentPoolID as null and all the others as -1 and false.
	 * 
	 * @param id
	 * @param success
	 * @param errorCode
	 */
	public NIQueryExtentPoolRepositoryAllocResultImpl(NIResourceID id, boolean success, long errorCode) {
		// This constructor fills the pool ID with null, every int with -1 and every flag with
		// false. That includes both warning percentages and all eight capacity figures. A -1
		// therefore marks a figure this constructor did not supply.
		this(id, success, errorCode, null, -1, -1, false, false, false, false, false, -1,
				-1, -1, -1, -1, -1, -1, -1, -1, false, false, false);
	}
	
	/**
	 * NIQueryExtentPoolRepositoryAllocResultImpl constructor which directly sets all the attributes based on the setting.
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
	 * @param extentPoolSize
	 * @param allocatedSpaceForExtentPool
	 * @param sizeOfRepository
	 * @param allocatedSpaceForRepository
	 * @param guaranteedSpaceForRepository
	 * @param allocatedSpaceForESE
	 * @param virCapAllocatedForESE
	 * @param virCapAllocatedForTSE
	 * @param capcityAllacatedVRAV
	 * @param spaceAllocNotAvailable
	 * @param repositoryAtWarningMark
	 * @param repositoryFull
	 */
	public NIQueryExtentPoolRepositoryAllocResultImpl(NIResourceID id,
			boolean success, long errorCode, NIExtentPoolID extentPoolID, int repositoryFullWarningPercentage,
			int extentPoolFullWarningPercentage, boolean repositoryConfigured, boolean ckdExtentPool,
			boolean overProvVolsInExtPool, boolean extentPoolAtWarningMark, boolean extentPoolFull, int extentPoolSize,
			int allocatedSpaceForExtentPool, int sizeOfRepository, int allocatedSpaceForRepository,
			int guaranteedSpaceForRepository, int allocatedSpaceForESE, int virCapAllocatedForESE,
			int virCapAllocatedForTSE, int capcityAllacatedVRAV, boolean spaceAllocNotAvailable,
			boolean repositoryAtWarningMark, boolean repositoryFull) {
		// The first eleven arguments go to the repository result unchanged, and only the remaining
		// twelve are kept here. The parameter list mixes ints and booleans in long runs, so
		// swapping two neighbours of the same type still compiles.
		super(id, success, errorCode, extentPoolID, repositoryFullWarningPercentage, extentPoolFullWarningPercentage,
				repositoryConfigured, ckdExtentPool, overProvVolsInExtPool, extentPoolAtWarningMark, extentPoolFull);
		this.extentPoolSize = extentPoolSize;
		this.allocatedSpaceForExtentPool = allocatedSpaceForExtentPool;
		this.sizeOfRepository = sizeOfRepository;
		this.allocatedSpaceForRepository = allocatedSpaceForRepository;
		this.guaranteedSpaceForRepository = guaranteedSpaceForRepository;
		this.spaceAllocNotAvailable = spaceAllocNotAvailable;
		this.repositoryAtWarningMark = repositoryAtWarningMark;
		this.repositoryFull = repositoryFull;
		// In the parameter list these four ints come before spaceAllocNotAvailable,
		// repositoryAtWarningMark and repositoryFull. That is not the order the fields are
		// declared in, so keep callers in parameter order.
		this.allocatedSpaceForESE = allocatedSpaceForESE;
		this.virCapAllocatedForESE = virCapAllocatedForESE;
		this.virCapAllocatedForTSE = virCapAllocatedForTSE;
		this.capcityAllacatedVRAV = capcityAllacatedVRAV;
	}

	/**
	 * Get the extent pool size for this query result.
	 * @return the extentPoolSize
	 */
	@Override
	public int getExtentPoolSize() {
		return extentPoolSize;
	}

	/**
	 * Get the allocated space for this extent pool
	 * @return the allocatedSpaceForExtentPool
	 */
	@Override
	public int getAllocatedSpaceForExtentPool() {
		return allocatedSpaceForExtentPool;
	}

	/**
	 * Get the size of this extent pool repository in the query result.
	 * @return the sizeOfRepository
	 */
	@Override
	public int getSizeOfExtentPoolRepository() {
		return sizeOfRepository;
	}

	/**
	 * Get the allocated space for this extent pool repository
	 * @return the allocatedSpaceForRepository
	 */
	@Override
	public int getAllocatedSpaceForExtentPoolRepository() {
		return allocatedSpaceForRepository;
	}

	/**
	 * Get the guaranteed space for this extent pool repository
	 * @return the guaranteedSpaceForRepository
	 */
	@Override
	public int getGuaranteedSpaceForRepository() {
		return guaranteedSpaceForRepository;
	}

	/**
	 * Get the allocated space for ESE
	 * @return the allocatedSpaceForESE
	 */
	@Override
	public int getAllocatedSpaceForESE() {
		return allocatedSpaceForESE;
	}

	/**
	 * Returns true if space is not Available
	 * @return the spaceAllocNotAvailable
	 */
	@Override
	public boolean isSpaceAllocNotAvailable() {
		return spaceAllocNotAvailable;
	}

	/**
	 * Returns true if repository is at warning percent 
	 * @return the repositoryAtWarningMark
	 */
	@Override
	public boolean isRepositoryAtWarningMark() {
		return repositoryAtWarningMark;
	}

	/**
	 * Returns true if repository is full
	 * @return the repositoryFull
	 */
	@Override
	public boolean isRepositoryFull() {
		return repositoryFull;
	}

	/**
	 * Get the virtual capacity  allocated for ESE
	 * @return the virCapAllocatedForESE
	 */
	@Override
	public int getVirCapAllocatedForESE() {
		return virCapAllocatedForESE;
	}

	/**
	 * Get the  virtual capacity allocated for TSE
	 * @return the virCapAllocatedForTSE
	 */
	@Override
	public int getVirCapAllocatedForTSE() {
		return virCapAllocatedForTSE;
	}

	/**
	 * Get the capacity allocated for VRAV
	 * @return the capcityAllacatedVRAV
	 */
	@Override
	public int getCapcityAllacatedVRAV() {
		return capcityAllacatedVRAV;
	}
	
	@Override
	public String toString() {
		// The text built by the superclass comes first, and the class label is appended directly
		// after it with no separator.
		StringBuffer result = new StringBuffer(super.toString());
		// The capacity figures are appended only for a successful result. A failed result prints
		// only the text from the superclass.
		if(super.isSuccessful()) {
			result.append("NIQueryExtentPoolRepositoryAllocResultImpl: [");
			result.append("extentPoolSize = ").append(this.extentPoolSize).append(", ");
			result.append("allocatedSpaceForExtentPool = ").append(this.allocatedSpaceForExtentPool).append(", ");
			result.append("sizeOfRepository = ").append(this.sizeOfRepository).append(", ");
			result.append("allocatedSpaceForRepository = ").append(this.allocatedSpaceForRepository).append(", ");
			result.append("guaranteedSpaceForRepository = ").append(this.guaranteedSpaceForRepository).append(", ");
			result.append("spaceAllocNotAvailable = ").append(this.spaceAllocNotAvailable).append(", ");
			result.append("repositoryAtWarningMark = ").append(this.repositoryAtWarningMark).append(", ");
			result.append("repositoryFull = ").append(this.repositoryFull).append(",");
			result.append("virCapAllocatedForTSE = ").append(this.virCapAllocatedForTSE).append(",");
			result.append("virCapAllocatedForESE = ").append(this.virCapAllocatedForESE).append(",");
			result.append("allocatedSpaceForESE = ").append(this.allocatedSpaceForESE).append("]");
		}
		return result.toString();
	}
}
