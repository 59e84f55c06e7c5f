package com.ibm.rsct.rmcjni;

/**
 * Callback for the asynchronous version of method injectError
 */
public interface McInjectErrorCB extends McCB {

    static final String sccs_id = "sccs @(#)80        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McInjectErrorCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:39";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application call back for an asynchronous RMC injectError method.
     *
     * @param   handle  The event handle returned from the asynchronous
     *          injectError method.
     * @param   response  The response
     * @param   context The callback context passed in the
     *          asynchronous ManagedResource injectError method.
     */
    public void resetCB(
        long handle, 
        McRsrcHndlRsp response,
        Object context
    );

}
