package com.ibm.csm.common.hw.base;

/**
 * The paths between two storage systems as the replication server's clients see them; the
 * implementation is the hardware layer's (see com.ibm.storage.hw.common.PathIdentification).
 */
public interface PathIdentification {

    int getNumberOfPaths();

    int getNumberOfGoodPaths();

    int getNumberOfErrorPaths();
}
