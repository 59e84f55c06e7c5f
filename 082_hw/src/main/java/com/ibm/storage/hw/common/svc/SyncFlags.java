package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an SVC synchronous (Metro Mirror) relationship command.
 */
public class SyncFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public SyncFlags(int command) {
        super(command);
    }

    private String consistencyGroup;

    /** The consistency group the command puts the relationships in. */
    public void setConsistencyGroup(String consistencyGroup) {
        this.consistencyGroup = consistencyGroup;
    }

    public String getConsistencyGroup() {
        return consistencyGroup;
    }
}
