package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one HostWithPorts[] value besides the message key and inserts.
 */
public class HostArrayResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private HostWithPorts[] value;

    public HostArrayResult() {
        super();
    }

    public HostWithPorts[] getValue() {
        return value;
    }

    public void setValue(HostWithPorts[] value) {
        this.value = value;
    }
}
