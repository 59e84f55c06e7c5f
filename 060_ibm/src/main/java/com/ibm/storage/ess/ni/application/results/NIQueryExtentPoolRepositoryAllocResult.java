package com.ibm.storage.ess.ni.application.results;

public interface NIQueryExtentPoolRepositoryAllocResult extends NIQueryExtentPoolRepositoryResult
{
    /**
     * Get the extent pool size for this query result.
     * @return the extentPoolSize
     */
    public int getExtentPoolSize();

    /**
     * Get the allocated space for this extent pool
     * @return the allocatedSpaceForExtentPool
     */
    public int getAllocatedSpaceForExtentPool();

    /**
     * Get the size of this extent pool repository in the query result.
     * @return the sizeOfRepository
     */
    public int getSizeOfExtentPoolRepository();

    /**
     * Get the allocated space for this extent pool repository
     * @return the allocatedSpaceForRepository
     */
    public int getAllocatedSpaceForExtentPoolRepository();

    /**
     * Get the guaranteed space for this extent pool repository
     * @return the guaranteedSpaceForRepository
     */
    public int getGuaranteedSpaceForRepository();

    /**
     * Get the allocated space for ESE
     * @return the allocatedSpaceForESE
     */
    public int getAllocatedSpaceForESE();

    /**
     * Returns true if space is not Available
     * @return the spaceAllocNotAvailable
     */
    public boolean isSpaceAllocNotAvailable();

    /**
     * Returns true if repository is at warning percent
     * @return the repositoryAtWarningMark
     */
    public boolean isRepositoryAtWarningMark();

    /**
     * Returns true if repository is full
     * @return the repositoryFull
     */
    public boolean isRepositoryFull();

    /**
     * Get the virtual capacity  allocated for ESE
     * @return the virCapAllocatedForESE
     */
    public int getVirCapAllocatedForESE();

    /**
     * Get the  virtual capacity allocated for TSE
     * @return the virCapAllocatedForTSE
     */
    public int getVirCapAllocatedForTSE();

    /**
     * Get the capacity allocated for VRAV
     * @return the capcityAllacatedVRAV
     */
    public int getCapcityAllacatedVRAV();
}
