package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an SVC FlashCopy consistency group command.
 */
public class FCCGFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public FCCGFlags() {
    }

    public FCCGFlags(int command) {
        super(command);
    }}
