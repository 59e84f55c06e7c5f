package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to {@link RmcSession#resourceAction(CtRsrcHandle, String, CtStructuredData[], int, McActionCB, Object) RmcSession.resourceAction}.
 * <P>
 * First the {@link #invokeActionCB invokeActionCB(long, McActionRsp, Object)} callback is
 * used to identify each action that completes (success or failure).
 * <P>
 * This interface MUST be implemented by the client. 
 *     If an object of this type is passed in to a
 *     method call, any asynchronous response messages will be
 *     delivered to the <TT>invokeActionCB(long, McActionRsp, Object)</TT>
 *     method. 
 */

public interface McActionCB extends McCB
{
   static final String sccs_id = "sccs @(#)66        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McActionCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:50";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	
   /**
    * The <TT>invokeActionCB()</TT> callback is called
    * to identify an action which has completed and to
    * indicate its status.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param      response            <TT>ActionResponse</TT> object.
    * @param      obj_ref           object passed to the method call.
    */ 
   public void invokeActionCB(long sessionHandle, McActionRsp response, Object obj_ref);
}
