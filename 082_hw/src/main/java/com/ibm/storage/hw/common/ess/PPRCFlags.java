package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS PPRC (remote copy) command.
 */
public class PPRCFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    /** Flags with no command of their own (the call names it); options may be added. */
    public PPRCFlags() {
        super(0);
    }

    public PPRCFlags(int command, int[] options) {
        super(command, options);
    }}
