package com.ibm.rsct.rmcjni;

/**
 * Base class for the integrity check response
 */
public class McIntegrityChkRsp extends McResponse {

    static final String sccs_id = "sccs @(#)10        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McIntegrityChkRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:45";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Name of the class being checked.
     */
    protected String  mc_class_name;

    /** 
     * Attributes of the error described by this data structure.
     */
    protected int mc_check_flags;

    /** 
     * The severity of the error described by this data structure.
     */
    protected int mc_check_severity;

    /**
     * Integrity error that has been fixed.
     */
    public static final int CHECK_FIXED = 0x00000001;

    /**
     * Error code severity structure - informational only.
     */
    public static final int RMC_SEVERITY_INFORMATION = 0;

    /**
     * Error code severity structure - warning.
     */
    public static final int RMC_SEVERITY_WARNING = 1;

    /**
     * Error code severity structure - error.
     */
    public static final int RMC_SEVERITY_ERROR = 2;

    /**
     * Constructs the integrity check response
     */
    protected McIntegrityChkRsp() {}

    /**
     * Constructs the integrity check response
     *
     * @param errnum The error for this response.
     * @param class_name class name.
     * @param check_flags flags.
     * @param check_severity severity.
     */
    protected McIntegrityChkRsp(
        McErrNum errnum,
        String class_name,
        int check_flags,
        int check_severity
    ) {
        super(errnum);
        mc_class_name = class_name;
        mc_check_flags = check_flags;
        mc_check_severity = check_severity;
    }

    /**
     * Gets the class name.
     */
    public String  getClassName() {
        return mc_class_name;
    }

    /**
     * Gets the check flags.
     */
    public int getCheckFlags() {
        return mc_check_flags;
    }

    /**
     * Gets check severtiy.
     */
    public int getCheckSeverity() {
        return mc_check_severity;
    }
}
