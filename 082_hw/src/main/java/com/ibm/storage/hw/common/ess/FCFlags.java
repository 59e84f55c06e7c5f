/*
 * Carries the command code and option codes of an ESS FlashCopy call, all kept in the
 * CopyTypeFlags superclass; this class adds no state of its own.
 */
package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.CopyTypeFlags;

/**
 * Flags of an ESS FlashCopy command.
 */
public class FCFlags extends CopyTypeFlags {

    private static final long serialVersionUID = 1L;

    public FCFlags() {
    }

    public FCFlags(int command) {
        super(command);
    }

    public FCFlags(int command, int[] options) {
        super(command, options);
    }}
