/*
 * Pairs a list of pool samples, whose success flag and result code the superclass keeps, with the
 * extent pool ID they belong to, returned by getPoolID.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.List;

public class NIPoolSamplesResultImpl extends NISamplesResultImpl implements NIPoolSamplesResult {
    private static final long serialVersionUID = 1L;
    private NIExtentPoolID poolID;

    public NIPoolSamplesResultImpl(NIExtentPoolID id, List samples, boolean success, long code) {
        super(samples, success, code);
        poolID = id;
    }

    @Override
    public NIExtentPoolID getPoolID() {
        return poolID;
    }
}
