package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an SVC path (cluster partnership) command.
 */
public class PathFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public PathFlags(int command) {
        super(command);
    }

    public PathFlags(int command, int[] options) {
        super(command, options);
    }
}
