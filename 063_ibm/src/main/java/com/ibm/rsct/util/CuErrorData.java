package com.ibm.rsct.util;

/**
 * This class contains data used for the detailed error messaging part of
 * the CuException class.
 */
public class CuErrorData {

    static final String sccs_id =
    "sccs @(#)58        1.8  src/rsct/java/com/ibm/rsct/util/CuErrorData.java, rsct.java.util, rsct_rveg 5/25/00 16:05:10";

    static final String copyright =
    "(C) Copyright Example Vendor 2000";

    /**
     * CuErrorData constructor.
     *
     * @param cu_error_id the error identifier
     * @param cu_ffdc_id the FFDC (first failure data capture) identifier
     * @param cu_msg the string version of the error message
     */
    public CuErrorData (int cu_error_id, String cu_ffdc_id, String cu_msg)
    {
	// All three values are stored as given; the FFDC identifier and message may be null.
	this.cu_error_id = cu_error_id;
        this.cu_ffdc_id = cu_ffdc_id;
        this.cu_msg = cu_msg;
    }

    /**
     * Gets a CuErrorData object's error identifier.
     *
     * @return the error identifier
     */
    public int getErrorId ()
    {
        return cu_error_id;
    }

    /**
     * Gets a CuErrorData object's FFDC identifier.
     *
     * @return the FFDC identifier
     */
    public String getFfdcId ()
    {
        return cu_ffdc_id;
    }

    /**
     * Gets a CuErrorData object's error message.
     *
     * @return the error message
     */
    public String getErrorMessage ()
    {
        return cu_msg;
    }

    protected void finalize() throws Throwable
    {
    }

    // Fields
    protected int cu_error_id;
    protected String cu_ffdc_id;
    protected String cu_msg;
}
