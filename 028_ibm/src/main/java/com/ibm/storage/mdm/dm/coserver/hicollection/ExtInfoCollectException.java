/*
 * Checked exception holding a detail text plus a message key and optional insert strings, which
 * its getters hand back.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

public class ExtInfoCollectException extends Exception {
    private String cMsgKey = null;

    /**
     * Stays null unless the three-argument constructor supplies inserts.
     */
    private String[] cMsgInserts = null;

    public ExtInfoCollectException(String detail, String msgKey) {
        super(detail);
        cMsgKey = msgKey;
    }

    public ExtInfoCollectException(String detail, String msgKey, String[] inserts) {
        this(detail, msgKey);
        cMsgInserts = inserts;
    }

    public String getMsgKey() {
        return cMsgKey;
    }

    public String[] getMsgInserts() {
        return cMsgInserts;
    }
}
