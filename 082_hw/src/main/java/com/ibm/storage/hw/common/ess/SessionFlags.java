package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS session query or command.
 */
public class SessionFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    /** Flags with no command of their own (the call names it); options may be added. */
    public SessionFlags() {
        super(0);
    }}
