/*
 * Carries hardware command results, and optionally the exception that caused the failure,
 * alongside the message key and inserts handled by the parent exception.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMException;

/**
 * ControlException class <br>
 * A extension of RMException to allow Control to pass CmdResults. <br>
 */
public class ControlException extends RMException {

    /**
     * Stays null when the two-argument constructor is used, so getCmdResults can return null.
     */
    private CmdResult cmdResults[] = null;

    private Exception originException = null;

    public ControlException(String messageKey, String[] msgInserts) {
        super(messageKey, msgInserts);
    }

    public ControlException(String messageKey, String[] msgInserts,
            CmdResult[] result) {
        super(messageKey, msgInserts);
        // The array reference is kept as given, not copied.
        cmdResults = result;
    }

    public ControlException(String messageKey, String[] msgInserts,
            CmdResult[] result, Exception originException) {
        super(messageKey, msgInserts);
        cmdResults = result;
        this.originException = originException;
    }

    public CmdResult[] getCmdResults() {
        return cmdResults;
    }

}
