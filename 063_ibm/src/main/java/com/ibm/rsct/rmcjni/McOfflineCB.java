package com.ibm.rsct.rmcjni;

/**
 * Offline callback for the asynchronous version of method offline
 */
public interface McOfflineCB extends McCB {

    static final String sccs_id = "sccs @(#)11        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McOfflineCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:47";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application call back for an asynchronous RMC method offline.
     *
     * @param   handle  The handle returned from the 
     *          asynchronous offline method.
     * @param   response  The response of type EMPTY
     * @param   context The user callback context passed in the
     *          asynchronous offline method.
     */
    public void offlineCB(
        long handle,
        McRsrcHndlRsp response,
        Object context
    );

}
