package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an SVC FlashCopy mapping command.
 */
public class FCFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public FCFlags() {
    }

    public FCFlags(int command) {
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
