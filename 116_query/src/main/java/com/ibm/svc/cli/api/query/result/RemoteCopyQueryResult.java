package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.RemoteCopyRelationship;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class RemoteCopyQueryResult extends CliResult {

    private final RemoteCopyRelationship[] items;

    public RemoteCopyQueryResult(final String errorCode, final String message, final RemoteCopyRelationship[] items) {
        super(errorCode, message);
        this.items = items;
    }

    public RemoteCopyRelationship[] getRelationships() {
        return items;
    }
}
