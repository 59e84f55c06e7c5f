package com.ibm.rsct.rmcjni;

/**
 * Integrity check callback for the asynchronous version of method checkIntegrity
 */
public interface McIntegrityChkCB extends McCB {

    static final String sccs_id = "sccs @(#)09        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McIntegrityChkCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:41";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application call back for an asynchronous RMC method checkIntegrity.
     * <p>
     * The RMC subsystem may return multiple <i>checkIntegrity responses</i>
     * for a single <i>checkIntegrity request</i>. Therefore, multiple
     * asynchronous call back methods may be called. The empty response
     * is returned for each asynchronous callback method that is called
     *
     * @param   handle  The integrity check handle returned from the 
     *          asynchronous checkIntegrity method.
     * @param   response  The response of type EMPTY
     * @param   context The user callback context passed in the
     *          asynchronous checkIntegrity method.
     */
    public void integrityChkCB(
        long handle,
        McIntegrityChkRsp response,
        Object context
    );

}
