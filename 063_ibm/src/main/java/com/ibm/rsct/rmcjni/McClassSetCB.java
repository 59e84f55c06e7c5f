package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#setClassAttrs(String, String, McChkFlags, McAttribute[], int, McClassSetCB, Object) RmcSession.setClassAttrs}.
 * <P>
 * The {@link #setAttrsCB(long, McClassSetRsp, Object) setAttrsCB(long, ClassSetResponse, Object)} callback is
 *  used to deliver a class-set response to the consumer.
 * <P>
 * This interface MUST be implemented by the client. 
 *     If an object of this type is passed in to a
 *     {@link RmcSession#setClassAttrs(String, String, McChkFlags, McAttribute[], int, McClassSetCB, Object) RmcSession.setClassAttrs}
 *     method call, any asynchronous response messages will be
 *     delivered to the <TT>setAttrsCB(long, ClassSetResponse, Object)</TT>
 *     method.
 */

public interface McClassSetCB extends McCB  {
  
   static final String sccs_id = "sccs @(#)19        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McClassSetCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:10";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * The <TT>setAttrsCB()</TT> callback is called
    * to deliver a class-set response to the consumer 
    * or to identify an operation that completed and to
    * indicate its status.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param      response             <TT>ClassSetResponse</TT>.
    * @param      obj_ref           object passed to the method call.
    */
   void setAttrsCB(long sessionHandle, McClassSetRsp response, Object obj_ref);
}
