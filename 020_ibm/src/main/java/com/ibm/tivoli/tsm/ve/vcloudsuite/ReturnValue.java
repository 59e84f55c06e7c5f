package com.ibm.tivoli.tsm.ve.vcloudsuite;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A return code with its message; code 0 is success.
 */
public class ReturnValue {

    private static Logger logger = LoggerFactory.getLogger(ReturnValue.class);

    private int rc;
    private String msg;

    /**
     * Success: code 0.
     */
    public ReturnValue() {
        this(0, null, false);
    }

    public ReturnValue(int rc, String msg) {
        this(rc, msg, true);
    }

    /**
     * With log set, a nonzero code is written to the error log.
     */
    public ReturnValue(int rc, String msg, boolean log) {
        this.rc = rc;
        this.msg = msg;
        if (log && rc != 0) {
            logger.error(rc + ": " + msg);
        }
    }

    public void copy(ReturnValue other) {
        this.rc = other.rc;
        this.msg = other.msg;
    }

    public boolean isOK() {
        return rc == 0;
    }
}
