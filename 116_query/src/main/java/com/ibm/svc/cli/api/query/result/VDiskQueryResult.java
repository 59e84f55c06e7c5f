package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.VDisk;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class VDiskQueryResult extends CliResult {

    private final List<VDisk> items;

    public VDiskQueryResult() {
        this(new ArrayList<VDisk>());
    }

    public VDiskQueryResult(final List<VDisk> items) {
        this.items = items;
    }

    public VDiskQueryResult(final String errorCode, final String message) {
        super(errorCode, message);
        this.items = new ArrayList<VDisk>();
    }

    public List<VDisk> getVDisks() {
        return items;
    }
}
