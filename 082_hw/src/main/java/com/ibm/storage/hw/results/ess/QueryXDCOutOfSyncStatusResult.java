/*
 * Result of an XDC out-of-sync status query, built from a message key and inserts that
 * CommandResult keeps.
 */
package com.ibm.storage.hw.results.ess;

public class QueryXDCOutOfSyncStatusResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public QueryXDCOutOfSyncStatusResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
