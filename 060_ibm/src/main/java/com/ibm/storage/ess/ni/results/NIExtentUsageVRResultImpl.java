/*
 * Holds the outcome of an extent usage query for one virtual rank. The success flag and error code
 * go to the NIResultImpl base, and the constructor stores the states, counts, pool, virtual rank
 * and extent type. No method shown here changes a field afterwards, so each getter returns the
 * constructed value. Unlike the rank-based usage result, there are no allocated or migration
 * counts.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;

/**
 * Implementation of an <code>NIExtentUsageVRResult</code>.
 * 
 */
public class NIExtentUsageVRResultImpl
        extends NIResultImpl
        implements NIExtentUsageVRResult, Serializable {

    private static final Logger logger =
            NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);

    /**
     * Fixed at 1, so serialized streams are matched by field name when fields change.
     */
    private static final long serialVersionUID = 1L;

    private int configState;
    private int dataState;
    /**
     * The constructor does no range check on the counts, so whatever the caller passes is stored
     * and reported.
     */
    private int numExtents;
    private int numExtentsUsed;
    private NIExtentPoolID pool;
    /**
     * Typed as a virtual rank ID. It is returned through getVirtualRank rather than a plain rank
     * getter.
     */
    private NIVirtualRankID rank;
    private NIExtentType type;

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
     */
    public NIExtentUsageVRResultImpl(boolean success, long errorcode,
                                     int configState,
                                     int dataState,
                                     int numExtents,
                                     int numExtentsUsed,
                                     NIExtentPoolID pool,
                                     NIVirtualRankID rank,
                                     NIExtentType type) {
        // Stores the success flag and error code that super.toString later puts first in the text.
        super(success, errorcode);

        this.configState = configState;
        this.dataState = dataState;
        this.numExtents = numExtents;
        this.numExtentsUsed = numExtentsUsed;
        this.pool = pool;
        this.rank = rank;
        this.type = type;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getConfigurationSate
     */
    public int getConfigurationSate() {
        // Returns the configuration state code untouched; no mapping or check happens here.
        return configState;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getDataState
     */
    public int getDataState() {
        return dataState;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getNumExtents
     */
    public int getNumExtents() {
        return numExtents;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getNumExtentsUsed
     */
    public int getNumExtentsUsed() {
        return numExtentsUsed;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getPool
     */
    public NIExtentPoolID getPool() {
        return pool;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getVirtualRank
     */
    public NIVirtualRankID getVirtualRank() {
        // The field is named rank, but it holds the NIVirtualRankID given to the constructor.
        return rank;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult#getType
     */
    public NIExtentType getType() {
        return type;
    }

    /**
     * results string
     * 
     * @return results string
     */
    public String toString() {
        // The virtual rank is printed under the label "Rank:". For example, 20 extents with 5 used
        // gives "; # extents: 20; # extents used: 5; Extent pool: ...".
        return super.toString()
                + "; Config state: " + configState
                + "; Data state: " + dataState
                + "; # extents: " + numExtents
                + "; # extents used: " + numExtentsUsed
                + "; Extent pool: " + pool
                + "; Rank: " + rank
                + "; Type: " + type;
    }
}
