package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.FlashCopyRelationship;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class FCMapQueryResult extends CliResult {

    private final FlashCopyRelationship[] items;

    public FCMapQueryResult(final String errorCode, final String message, final FlashCopyRelationship[] items) {
        super(errorCode, message);
        this.items = items;
    }

    public FlashCopyRelationship[] getRelationships() {
        return items;
    }
}
