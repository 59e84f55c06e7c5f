package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one boolean value besides the message key and inserts.
 */
public class BooleanResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private boolean value;

    public BooleanResult() {
        super();
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
