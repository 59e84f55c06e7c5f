package com.ibm.csm.common.results;

import java.util.Date;

/**
 * Result of a replication server command as its clients see it: the message key, the inserts and
 * the date the message is about (see com.ibm.storage.mdm.common.CmdResult, whose API it has).
 */
public class CmdResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    public CmdResult() {
        super();
    }

    public CmdResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public CmdResult(String msgKey, String[] inserts, Date baseDate) {
        super(msgKey, inserts);
        setBaseDate(baseDate);
    }

    /** Whether the command did what it was asked: its message is no error. */
    public boolean isSuccessful() {
        return getResultType() != ERROR_RESULT;
    }
}
