package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS session management command (the command and its options).
 */
public class ManageSessionFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public ManageSessionFlags(int command) {
        super(command);
    }

    public ManageSessionFlags(int command, int[] options) {
        super(command, options);
    }
}
