package com.ibm.rsct.rmcjni;

/**
 * Online callback for the asynchronous version of method online
 */
public interface McOnlineCB extends McCB {

    static final String sccs_id = "sccs @(#)12        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McOnlineCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:48";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application call back for an asynchronous RMC method online.
     *
     * @param   handle  The handle returned from the 
     *          asynchronous online method.
     * @param   response  The response of type EMPTY
     * @param   context The user callback context passed in the
     *          asynchronous online method.
     */
    public void onlineCB(
        long handle,
        McRsrcHndlRsp response,
        Object context
    );

}
