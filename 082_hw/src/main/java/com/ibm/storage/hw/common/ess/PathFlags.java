package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS path command (establish or remove PPRC paths).
 */
public class PathFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public PathFlags(int command) {
        super(command);
    }

    public PathFlags(int command, int[] options) {
        super(command, options);
    }}
