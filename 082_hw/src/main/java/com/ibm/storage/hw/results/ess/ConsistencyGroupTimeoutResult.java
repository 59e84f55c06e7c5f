/*
 * Adds no fields, and its only constructor needs a message key and inserts.
 */
package com.ibm.storage.hw.results.ess;

public class ConsistencyGroupTimeoutResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public ConsistencyGroupTimeoutResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
