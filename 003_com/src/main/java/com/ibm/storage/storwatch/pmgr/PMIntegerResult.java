package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * 
 * a return value class extends from PMCmdResult
 * 
 */
public class PMIntegerResult extends PMCmdResult implements Serializable {
    /**
     * The value is 0 until setReturnVal is called.
     */
    private int returnVal;

    public int getReturnVal() {
        return returnVal;
    }

    public void setReturnVal(int val) {
        returnVal = val;
    }
} //PMIntegerResult
