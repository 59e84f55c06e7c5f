/*
 * Result of an XDC increment status query, built from a message key and inserts that CommandResult
 * keeps.
 */
package com.ibm.storage.hw.results.ess;

public class QueryXDCIncrementStatusResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public QueryXDCIncrementStatusResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
