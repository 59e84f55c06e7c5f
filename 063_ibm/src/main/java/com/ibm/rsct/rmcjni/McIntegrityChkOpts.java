package com.ibm.rsct.rmcjni;

/**
 * Integrity check flags for the asynchronous version of method checkIntegrity
 */
public final class McIntegrityChkOpts {

    static final String sccs_id = "sccs @(#)80        1.2  src/rsct/java/com/ibm/rsct/rmcjni/McIntegrityChkOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:43";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * When used as the flag parameter on an integrity check command, 
     * there will be no attempt to correct any errors detected by the check;
     * the errors will merely be reported in the integrity check response.
     */
    public static final int NONE = 0;

    /**
     * When used as the flag parameter on an integrity check command, 
     * the specified RMC class will attempt to detect integrity errors and
     * correct them during the checking process.
     */
    public static final int FIX = 1;

}
