package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#setClassEventResponse(String, McChkFlags, int, McClassEventCB, Object) RmcSession.setClassEventResponse}.
 * <P>
 * The {@link #eventCB(long, McClassEvent, Object) eventCB(long, McClassEvent, Object)} callback is
 * used to deliver event responses to this application.
 * <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
 *     {@link RmcSession#setClassEventResponse(String, McChkFlags, int, McClassEventCB, Object) RmcSession.setClassEventResponse}
 *      method call, any asynchronous response messages will be
 *      delivered to the <TT>eventCB(long, McClassEvent, Object)</TT>
 *      method. 
 */

public interface McClassEventCB extends McCB  {
  
   static final String sccs_id = "sccs @(#)17        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McClassEventCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:04";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * The <TT>eventCB()</TT> callback is called
    * to deliver event responses to the consumer.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param      event                <TT>ClassEvent</TT>.
    * @param      obj_ref           object passed to the method call.
    */ 
   void eventCB(long sessionHandle, McClassEvent event, Object obj_ref);
}
