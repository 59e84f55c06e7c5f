package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * Describes the repository and warning state of one extent pool, in addition to the resource ID,
 * success flag and error code kept by the base class.
 */
public interface NIQueryExtentPoolRepositoryResult extends NIConfigResult, NIResult
{
    /**
     * Get this query 's result extent pool id
     * @return the extent pool id
     */
    public NIExtentPoolID getExtentPoolID();

    /**
     * Returns true if repository is configured for the requested extent pool on this result
     * @return the repositoryConfigured
     */
    public boolean isExtentPoolRepositoryConfigured();

    /**
     * Get the repository full warning percentage of this query result.
     * @return the repositoryFullWarningPercentage
     */
    public int getExtentPoolRepositoryFullWarningPercentage();

    /**
     * Get the extent pool warning percentage of this query result.
     * @return the extentPoolFullWarningPercentage
     */
    public int getExtentPoolFullWarningPercentage();

    /**
     * Returns true if specified extent pool has CKD extent pool type.
     * @return the ckdExtentPool
     */
    public boolean isCKDExtentPoolType();

    /**
     * The result of over provision indication for the query extent pool
     * @return the overProvVolsInExtPool
     */
    public boolean areThereOverProvisionVolInExtentPool();

    /**
     * Returns true if extent pool is at the warning percentage mark
     * @return the extentPoolAtWarningMark
     */
    public boolean isExtentPoolAtWarningPercentageMark();

    /**
     * Returns true if extent pool is full
     * @return the extentPoolFull
     */
    public boolean isExtentPoolFull();
}
