/*
 * Holds a mutable pair of long counts, one for reads and one for writes; the no-argument
 * constructor starts both at zero, and each setter changes one value independently.
 */
package com.ibm.storage.storwatch.pmgr;

/**
 *      DSReadWriteStats
 *  utility class holding a pair of READ/WRITE values
 */
public class DSReadWriteStats {
    private long lRead;
    private long lWrite;
    public DSReadWriteStats() {
        lWrite = 0L;
        lRead = 0L;
    }

    public DSReadWriteStats(long read, long write) {
        lRead = read;
        lWrite = write;
    }
    
    public void setRead(long l) {
        lRead = l;
    }

    public void setWrite(long l) {
        lWrite = l;
    }

    public long read() {
        return lRead;
    }

    public long write() {
        return lWrite;
    }
}
