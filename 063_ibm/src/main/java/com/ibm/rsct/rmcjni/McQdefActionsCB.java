package com.ibm.rsct.rmcjni;

/**
 * Callback for the asynchronous version of method qdefActions
 */
public interface McQdefActionsCB extends McCB {

    static final String sccs_id = "sccs @(#)14        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefActionsCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:54";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application callback for an asynchronous RMC qdefActions method.
     * <p>
     * The RMC subsystem may return multiple <i>method</i> responses
     * for a single <i>method</i> request. Therefore, multiple
     * asynchronous call back methods may be called. Each method 
     * response is passed as a parameter to the callback method.
     * <p>
     * Since some methods are distributed, each <i>
     * response</i> contains an ordered set of data. Each <i>response</i>
     * is comprised of zero or more results. The request ignores the
     * <i>return results</i> flag when invoking a call back method. To
     * determine if the response contains results, the caller
     * should check the pointer of the return data
     * (i.e. if (response.results == null) hasResults=false) else
     * (hasResults=true)).
     *
     * @param   handle  The handle returned from the qdefActions call.
     * @param   response  The response
     * @param   callback_context The callback context passed in the
     *          qdefActions call.
     */
    public void qdefActionsCB(
        long handle,
        McQdefActionsRsp response,
        Object callback_context
    );

}
