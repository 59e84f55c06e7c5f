package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of a command that manages an ESS asynchronous PPRC (Global Mirror) session.
 */
public class ManageAsyncPPRCFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public ManageAsyncPPRCFlags(int command) {
        super(command);
    }}
