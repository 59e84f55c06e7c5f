/*
 * Holds one rank's performance sample: the rank id and three read/write pairs, with the task id
 * and capture dates kept by DSPerfCommonStats. Setters and getters pass the same DSReadWriteStats
 * objects around rather than copies.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Date;

/**
 *      DSRankPerfStats
 *  rank performance statistics
 */
public class DSRankPerfStats extends DSPerfCommonStats {
    private int rankID;
    private DSReadWriteStats rwIORequests;
    private DSReadWriteStats rwResponseTime;
    private DSReadWriteStats rwFBSecRequests;

    /**
     * Starts with rank 0 and three zeroed pairs, so the getters of a default-built object never
     * return null.
     */
    public DSRankPerfStats() {
        super();
        rankID = 0;
        rwIORequests = new DSReadWriteStats();
        rwResponseTime = new DSReadWriteStats();
        rwFBSecRequests = new DSReadWriteStats();
    }

    /**
     * Stores the given pair objects by reference; a null argument makes that getter return null,
     * and later changes to a pair show through here.
     */
    public DSRankPerfStats(int TaskId, Date captureDate, Date timeFormated,
            int rankID, DSReadWriteStats rwIORequests,
            DSReadWriteStats rwResponseTime, DSReadWriteStats rwFBSecRequests) {
        super(TaskId, captureDate, timeFormated);

        this.rankID = rankID;
        this.rwIORequests = rwIORequests;
        this.rwResponseTime = rwResponseTime;
        this.rwFBSecRequests = rwFBSecRequests;
    }
    
 // setters
    public void setRankID(int i) {
        rankID = i;
    }

    public void setIORequests(DSReadWriteStats rws) {
        rwIORequests = rws;
    }

    public void setResponseTime(DSReadWriteStats rws) {
        rwResponseTime = rws;
    }

    public void setFBSecRequests(DSReadWriteStats rws) {
        rwFBSecRequests = rws;
    }
    
    // getters
    public final int rankId() {
        return rankID;
    }

    public final DSReadWriteStats ioRequests() {
        return rwIORequests;
    }

    public final DSReadWriteStats responseTime() {
        return rwResponseTime;
    }

    public final DSReadWriteStats fbsOps() {
        return rwFBSecRequests;
    }
}
