package com.ibm.csm.common.results.query;

import com.ibm.csm.common.hw.results.ess.QueryAsyncMasterStatusResult;

/**
 * The specifics of a Global Mirror sequence on ESS boxes: the status of its master.
 */
public class GMESSSequenceSpecifics extends SequenceSpecifics {

    private static final long serialVersionUID = 1L;

    private QueryAsyncMasterStatusResult gMSpecifics;

    public GMESSSequenceSpecifics(QueryAsyncMasterStatusResult gMSpecifics) {
        this.gMSpecifics = gMSpecifics;
    }

    public QueryAsyncMasterStatusResult getGMSpecifics() {
        return gMSpecifics;
    }
}
