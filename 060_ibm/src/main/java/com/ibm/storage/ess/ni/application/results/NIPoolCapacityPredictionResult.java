package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

public interface NIPoolCapacityPredictionResult extends NIResult
{
    public int getNumExtents();

    /**
     * Accessor for rank group.
     * @return the rank group
     */
    public int getRankGroup();

    /**
     * Accessor for extentType.
     * @return the extent type
     */
    public NIExtentType getExtentType();

    /**
     * Accessor for mArray.
     * @return the mArray IDs
     */
    public NIMArrayID[] getMArrays();

    /**
     * Returns the number of extents for the given mArray.
     * @return the number of extents, or -1 if the mArray is not found
     */
    public int getNumExtents(NIMArrayID array);

    public NIRaidType getRaidType(NIMArrayID array);

    /**
     * Always null for this result.
     */
    public NIResourceID getResourceID();

    /**
     * Accessor method.
     *
     * @return an array of ArraySiteConfiguration if found; otherwise null.
     */
    public NIArraySiteConfiguration[] getArraySiteConfiguration(NIMArrayID array);

    public String[] getMsgVariables();
}
