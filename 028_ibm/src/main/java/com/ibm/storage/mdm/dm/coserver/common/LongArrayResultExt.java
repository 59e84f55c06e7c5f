package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one long[] value besides the message key and inserts.
 */
public class LongArrayResultExt extends CmdResultExt {

    private static final long serialVersionUID = 1L;

    private long[] value;

    public LongArrayResultExt() {
        super();
    }

    public long[] getValue() {
        return value;
    }

    public void setValue(long[] value) {
        this.value = value;
    }
}
