package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one HostType[] value besides the message key and inserts.
 */
public class HostTypeArrayResultExt extends CmdResultExt {

    private static final long serialVersionUID = 1L;

    private HostType[] value;

    public HostTypeArrayResultExt() {
        super();
    }

    public HostType[] getValue() {
        return value;
    }

    public void setValue(HostType[] value) {
        this.value = value;
    }
}
