package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.FlashCopyConsistencyGroup;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class FCConsistencyGroupQueryResult extends CliResult {

    private final FlashCopyConsistencyGroup[] items;

    public FCConsistencyGroupQueryResult(final String errorCode, final String message, final FlashCopyConsistencyGroup[] items) {
        super(errorCode, message);
        this.items = items;
    }

    public FlashCopyConsistencyGroup[] getConsistencyGroups() {
        return items;
    }
}
