package com.ibm.csm.common.results.query;

public class SessionInfo extends SessionOverview {

    private static final long serialVersionUID = 1L;

    private int numCopysets;
    private SequenceInfo[] sequences;

    public int getNumCopysets() {
        return numCopysets;
    }

    public SequenceInfo[] getSequences() {
        return sequences;
    }
}
