package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an SVC synchronous consistency group command.
 */
public class SyncCGFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public SyncCGFlags(int command) {
        super(command);
    }}
