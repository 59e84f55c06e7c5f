package com.ibm.storage.mdm.dm.coserver.common;

/**
 * Result of a co-server call that carries one java.util.Hashtable[] value besides the message key and inserts.
 */
public class HashtableArrayResult extends com.ibm.storage.mdm.common.CmdResult {

    private static final long serialVersionUID = 1L;

    private java.util.Hashtable[] value;

    public HashtableArrayResult() {
        super();
    }

    public java.util.Hashtable[] getValue() {
        return value;
    }

    public void setValue(java.util.Hashtable[] value) {
        this.value = value;
    }
}
