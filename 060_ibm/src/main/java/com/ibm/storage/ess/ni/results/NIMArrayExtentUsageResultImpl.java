/*
 * Carries the extent usage reported for one array, plus the success flag and error code kept by
 * NIResultImpl. The usage covers the configuration and data states, total and allocated extent
 * counts, the extent pool and type, and the counts on the migrating source and target sides. The
 * full constructor sets every field. The short one records only the array ID, so the counts and
 * states stay 0 and the pool and extent type stay null, and toString then prints them as 0 and
 * null. Getters return the stored values unchanged.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;

public class NIMArrayExtentUsageResultImpl extends NIResultImpl implements NIMArrayExtentUsageResult, Serializable
{
    private static final Logger logger = NILoggerFactory.getLogger(NIMArrayExtentUsageResultImpl.class);
    
    private static final long serialVersionUID=1L;

    private int configState;

    private int dataState;

    private int numExtents;

    private NIExtentPoolID pool;

    private NIMArrayID mArray;

    private NIExtentType extentType;

    private int numExtentsAllocated;

    private int numExtentsMigratingSource;

    private int numExtentsMigratingTarget;

    /**
     * Stores each value as passed, with no range or null checks; the parameter named type is kept
     * in extentType.
     */
    public NIMArrayExtentUsageResultImpl(boolean success, long errorcode, int configState, int dataState, int numExtents,
        NIExtentPoolID pool, NIMArrayID mArray, NIExtentType type, int numExtentsAllocated,
        int numExtentsMigratingSource, int numExtentsMigratingTarget)
    {
        super(success, errorcode);
        this.configState = configState;
        this.dataState = dataState;
        this.numExtents = numExtents;
        this.pool = pool;
        this.mArray = mArray;
        this.extentType = type;
        this.numExtentsAllocated = numExtentsAllocated;
        this.numExtentsMigratingSource = numExtentsMigratingSource;
        this.numExtentsMigratingTarget = numExtentsMigratingTarget;
    }
    
    /**
     * Identifies only the array, so the state and count getters return 0 and getPool and
     * getExtentType return null.
     */
    public NIMArrayExtentUsageResultImpl(NIMArrayID mArray, boolean success, long errorcode)
    {
       super(success, errorcode);
       this.mArray = mArray;
    }

    public int getConfigSate()
    {
        return configState;
    }

    public int getDataState()
    {
        return dataState;
    }

    public int getNumExtents()
    {
        return numExtents;
    }

    public NIExtentPoolID getPool()
    {
        return pool;
    }

    public NIMArrayID getMArray()
    {
        return mArray;
    }

    public NIExtentType getExtentType()
    {
        return extentType;
    }

    public int getNumExtentsAllocated()
    {
        return numExtentsAllocated;
    }

    public int getNumExtentsMigratingSource()
    {
        return numExtentsMigratingSource;
    }

    public int getNumExtentsMigratingTarget()
    {
        return numExtentsMigratingTarget;
    }

    public String toString()
    {
        // Begins with the superclass text so that the success flag and code come before the usage
        // fields; null references appear as the word null.
        return super.toString()+ "; NIMArrayExtentUsageResultImpl[ Config state: " + configState + "; Data state: " + dataState + 
        "; # extents: " + numExtents + "; # extents allocated: " + numExtentsAllocated + "; Extent pool: " +
        pool + "; MArray: " + mArray + "; Extent Type: " + extentType + "; extents in migrating source: " +
        numExtentsMigratingSource + "; extents in migrating target: " + numExtentsMigratingTarget + "]";
    }
}
