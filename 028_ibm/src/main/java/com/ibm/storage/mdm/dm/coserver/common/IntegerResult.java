package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one int value besides the message key and inserts.
 */
public class IntegerResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private int value;

    public IntegerResult() {
        super();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
