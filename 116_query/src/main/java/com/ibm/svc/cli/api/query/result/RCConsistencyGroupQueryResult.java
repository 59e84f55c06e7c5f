package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.RemoteCopyConsistencyGroup;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class RCConsistencyGroupQueryResult extends CliResult {

    private final RemoteCopyConsistencyGroup[] items;

    public RCConsistencyGroupQueryResult(final String errorCode, final String message, final RemoteCopyConsistencyGroup[] items) {
        super(errorCode, message);
        this.items = items;
    }

    public RemoteCopyConsistencyGroup[] getConsistencyGroups() {
        return items;
    }
}
