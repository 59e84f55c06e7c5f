package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS session member management command (the command and its options).
 */
public class ManageSessionMemberFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public ManageSessionMemberFlags(int command) {
        super(command);
    }

    public ManageSessionMemberFlags(int command, int[] options) {
        super(command, options);
    }
}
