/*
 * Result of an XDC sessions and devices query, built from a message key and inserts that
 * CommandResult keeps.
 */
package com.ibm.storage.hw.results.ess;

public class QueryXDCSessionsAndDevicesResult extends com.ibm.storage.hw.results.CommandResult {

    private static final long serialVersionUID = 1L;

    public QueryXDCSessionsAndDevicesResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }
}
