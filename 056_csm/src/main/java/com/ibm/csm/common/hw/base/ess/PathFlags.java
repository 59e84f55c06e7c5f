package com.ibm.csm.common.hw.base.ess;

/**
 * The flags of an ESS path command, under the name the replication server's clients use (see
 * com.ibm.storage.hw.common.ess.PathFlags).
 */
public class PathFlags extends com.ibm.storage.hw.common.ess.PathFlags {

    private static final long serialVersionUID = 1L;

    public PathFlags(int command) {
        super(command);
    }

    public PathFlags(int command, int[] options) {
        super(command, options);
    }
}
