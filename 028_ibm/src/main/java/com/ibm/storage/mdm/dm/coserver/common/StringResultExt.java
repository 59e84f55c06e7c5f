package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one String value besides the message key and inserts.
 */
public class StringResultExt extends CmdResultExt {

    private static final long serialVersionUID = 1L;

    private String value;

    public StringResultExt() {
        super();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
