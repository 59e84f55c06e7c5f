package com.ibm.rsct.rmcjni;

/* 
 * This class stores information on a specific error encountered by RMC
 */
public class McErrorAttr {

    static final String sccs_id = "sccs @(#)04        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McErrorAttr.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:17";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    // the error that occurred
    private McErrNum mc_error;

    // the attribute name on which the error occurred
    private String mc_at_name;

    /**
     * Both values are stored exactly as passed; neither null nor any other value is rejected.
     */
    public McErrorAttr(
        McErrNum errnum,
        String at_name
    ) {
        mc_error = errnum;
        mc_at_name = at_name;
    }

    // Method to get the error that occurred
    public McErrNum getError() {
        return mc_error;
    }

    // Method to get the attribute name that the error occurred on
    public String getAttributeName() {
        return mc_at_name;
    }

}
