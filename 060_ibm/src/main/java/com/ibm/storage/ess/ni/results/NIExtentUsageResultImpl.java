/*
 * Holds the outcome of an extent usage query for one rank. The success flag and error code go to
 * the NIResultImpl base, and the constructor stores the states, counts and identifiers. The
 * getters return these fields unchanged. No method shown here changes a field after construction,
 * so each getter returns the value given to the constructor for the whole life of the object.
 * toString adds every field to the base class text, so a new field must be added there to show up
 * in logs.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;

/**
 * Implementation of an <code>NIExtentUsageResult</code>.
 * 
 */
public class NIExtentUsageResultImpl
        extends NIResultImpl
        implements NIExtentUsageResult, Serializable {

    private static final Logger logger =
            NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);

    /**
     * Fixed at 1. When fields are added or removed without changing it, Java serialization still
     * matches old and new streams by field name, and fields missing from a stream keep their
     * default values.
     */
    private static final long serialVersionUID = 1L;

    private int configState;
    private int dataState;
    /**
     * The counts are plain ints and the constructor does no range check. Negative or inconsistent
     * values, such as more used than total, are stored and reported as given.
     */
    private int numExtents;
    private int numExtentsUsed;
    /**
     * The pool, rank and type are held by reference and may be null. The getters return the same
     * objects, and toString prints "null" for any that are missing.
     */
    private NIExtentPoolID pool;
    private NIRankID rank;
    private NIExtentType type;
    /**
     * The allocated and migration counts are reported next to the used count, but nothing in this
     * class relates them by arithmetic.
     */
    private int numExtentsAllocated;
    private int numExtentsMigratingSource;
    private int numExtentsMigratingTarget;

    /**
     * constructor
     * 
     * @param success
     * @param errorcode
     * @param configState
     * @param dataState
     * @param numExtents
     * @param numExtentsUsed
     * @param pool
     * @param rank
     * @param type
     * @param numExtentsAllocated
     * @param numExtentsMigratingSource
     * @param numExtentsMigratingTarget
     */
    public NIExtentUsageResultImpl(boolean success, long errorcode,
                                   int configState,
                                   int dataState,
                                   int numExtents,
                                   int numExtentsUsed,
                                   NIExtentPoolID pool,
                                   NIRankID rank,
                                   NIExtentType type,
                                   int numExtentsAllocated,
                                   int numExtentsMigratingSource,
                                   int numExtentsMigratingTarget) {
        // Records the success flag and error code that super.toString prints at the front of this
        // object's text.
        super(success, errorcode);

        this.configState = configState;
        this.dataState = dataState;
        this.numExtents = numExtents;
        this.numExtentsUsed = numExtentsUsed;
        this.pool = pool;
        this.rank = rank;
        this.type = type;
        this.numExtentsAllocated = numExtentsAllocated;
        this.numExtentsMigratingSource = numExtentsMigratingSource;
        this.numExtentsMigratingTarget = numExtentsMigratingTarget;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getConfigurationSate
     */
    public int getConfigurationSate() {
        // Returns the configuration state code as passed in; no int code is translated or checked
        // here.
        return configState;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getDataState
     */
    public int getDataState() {
        return dataState;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getNumExtents
     */
    public int getNumExtents() {
        return numExtents;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getNumExtentsUsed
     */
    public int getNumExtentsUsed() {
        return numExtentsUsed;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getPool
     */
    public NIExtentPoolID getPool() {
        return pool;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getRank
     */
    public NIRankID getRank() {
        return rank;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageResult#getType
     */
    public NIExtentType getType() {
        return type;
    }

    /**
     * Get the number of extents allocated
     * 
     * @return number of extents allocated
     */
    public int getNumExtentsAllocated() {
        // Kept apart from numExtentsUsed; the two counts are stored and returned independently.
        return numExtentsAllocated;
    }

    /**
     * Get number of extents migrating from this rank
     * 
     * @return number of extents migrating from this rank
     */
    public int getNumExtentsMigratingSource() {
        // The source and target migration counts are separate inputs and are never summed or
        // checked against the other counts.
        return numExtentsMigratingSource;
    }

    /**
     * Get number of extents migrating to this rank
     * 
     * @return number of extents migrating to this rank
     */
    public int getNumExtentsMigratingTarget() {
        return numExtentsMigratingTarget;
    }

    /**
     * results string
     * 
     * @return results string
     */
    public String toString() {
        // The output order differs from the field order because the allocated count comes right
        // after the used count. For example, with 100 extents, 40 used and 50 allocated, the text
        // goes on "; # extents: 100; # extents used: 40; # extents allocated: 50; Extent pool:
        // ...".
        return super.toString()
                + "; Config state: " + configState
                + "; Data state: " + dataState
                + "; # extents: " + numExtents
                + "; # extents used: " + numExtentsUsed
                + "; # extents allocated: " + numExtentsAllocated
                + "; Extent pool: " + pool
                + "; Rank: " + rank
                + "; Type: " + type
                + "; extents in migrating source: " + numExtentsMigratingSource
                + "; extents in migrating target: " + numExtentsMigratingTarget;
    }
}
