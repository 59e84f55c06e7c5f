package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#classAction(String, String, CtStructuredData[], int, McClassActionCB, Object) RmcSession.classAction}.
 * <P>
 * The {@link #invokeClassActionCB invokeClassActionCB(long, McClassActionRsp, Object)} callback is
 * used to identify each class action that completes (success or failure).
 * <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
 *     {@link RmcSession#classAction(String, String, CtStructuredData[], int, McClassActionCB, Object) RmcSession.classAction}
 *      method call, any asynchronous response messages will be
 *      delivered to the <TT>invokeClassActionCB(long, McClassActionRsp, Object)</TT>
 *      method. 
 */

public interface McClassActionCB extends McCB
{
   static final String sccs_id = "sccs @(#)84        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McClassActionCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:01";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	
   /**
    * The <TT>invokeClassActionCB()</TT> callback is called
    * to identify an action which has completed and to
    * indicate its status.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param      response            <TT>ClassActionResponse</TT> object.
    * @param      obj_ref           object passed to the method call.
    */ 
   public void invokeClassActionCB(long sessionHandle, McClassActionRsp response, Object obj_ref);
}
;
