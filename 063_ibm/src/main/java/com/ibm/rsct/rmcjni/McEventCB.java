package com.ibm.rsct.rmcjni;

/**
 * Event call-back class for the asynchronous version of method notifyEvent
 */
public interface McEventCB extends McCB {

    static final String sccs_id = "sccs @(#)06        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McEventCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:38";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * Application call back for an asynchronous RMC notifyEvent method.
     * <p>
     * The RMC subsystem may return multiple <i>notify responses</i>
     * for a single <i>notify request</i>. Therefore, multiple
     * asynchronous call back methods may be called. The empty response
     * is returned for each asynchronous callback method that is called
     * without a response. A non-empty response denotes and associated
     * error object that occurred.
     * <p>
     * Since some commands occur in a distributed environment, each <i>
     * response</i> contains an ordered set of data. Each <i>response</i>
     * is comprised of zero or more results. For example a 
     * {@link ManagedResource#notifyEvent notifyEvent} may return zero 
     * results (error), one result (resource data received), or multiple 
     * results from different nodes.
     * <p>
     *
     * @param   handle  The event handle returned from the asynchronous
     *          notifyEvent method.
     * @param   response  The response of type EMPTY or any type derived
     *          from McEvent
     * @param   callback_context The user callback context passed in the
     *          asynchronous notifyEvent method.
     */
    public void eventCB(
        long handle,
        McEvent response,
        Object callback_context
    );

}
