package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one String value besides the message key and inserts.
 */
public class StringResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private String value;

    public StringResult() {
        super();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
