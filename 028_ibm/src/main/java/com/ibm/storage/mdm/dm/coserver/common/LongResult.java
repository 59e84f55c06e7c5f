package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one Long value besides the message key and inserts.
 */
public class LongResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private Long value;

    public LongResult() {
        super();
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
