package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one DMTaskStatus value besides the message key and inserts.
 */
public class DMTaskStatusResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private DMTaskStatus value;

    public DMTaskStatusResult() {
        super();
    }

    public DMTaskStatus getValue() {
        return value;
    }

    public void setValue(DMTaskStatus value) {
        this.value = value;
    }
}
