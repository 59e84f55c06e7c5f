/*
 * Adds a single ConsistencyGroup to the command result, so one object reports both the outcome and
 * the group.
 */
package com.ibm.storage.hw.results;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * Result of a query of a consistency group: the group with its state.
 */
public class QueryConsistencyGroupResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setTheConsistencyGroup is called, because neither constructor sets it.
     */
    private ConsistencyGroup theConsistencyGroup;

    public QueryConsistencyGroupResult() {
        super();
    }

    public QueryConsistencyGroupResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public ConsistencyGroup getTheConsistencyGroup() {
        return theConsistencyGroup;
    }

    public void setTheConsistencyGroup(ConsistencyGroup theConsistencyGroup) {
        this.theConsistencyGroup = theConsistencyGroup;
    }
}
