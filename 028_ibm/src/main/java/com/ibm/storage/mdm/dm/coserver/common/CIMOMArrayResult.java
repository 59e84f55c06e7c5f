package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one DMCIMOM[] value besides the message key and inserts.
 */
public class CIMOMArrayResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private DMCIMOM[] value;

    public CIMOMArrayResult() {
        super();
    }

    public DMCIMOM[] getValue() {
        return value;
    }

    public void setValue(DMCIMOM[] value) {
        this.value = value;
    }
}
