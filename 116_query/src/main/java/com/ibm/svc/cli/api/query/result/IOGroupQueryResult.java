package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.IOGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query listed, or the message id and text of its failure.
 */
public class IOGroupQueryResult extends CliResult {

    private final List<IOGroup> items;

    public IOGroupQueryResult() {
        this(new ArrayList<IOGroup>());
    }

    public IOGroupQueryResult(final List<IOGroup> items) {
        this.items = items;
    }

    public List<IOGroup> getIOGroups() {
        return items;
    }
}
