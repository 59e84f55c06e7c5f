package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#controlLogging(String, String[], int, McControlLogCB, Object) RmcSession.controlLogging}.
 * <P>
 * First the {@link #controlLogCB(long, McControlLogRsp, Object) controlLogCB(long, McControlLogRsp, Object)} callback is
 * used to deliver the log file response to this application.
 * <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
 *     {@link RmcSession#controlLogging(String, String[], int, McControlLogCB, Object) RmcSession.controlLogging}
 *      method call, any asynchronous response messages will be
 *      delivered to the <TT>controlLogCB(long, McControlLogRsp, Object)</TT>
 *      method. 
 */  

public interface McControlLogCB extends McCB
{
   static final String sccs_id = "sccs @(#)43        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McControlLogCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:16";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * The <TT>controlLogCB()</TT> callback is used to deliver
    * the log file response to the consumer.
    * 
    * @param 	sessionHandle   session handle. 
    * 
    * @param 	response	      a response object which contains the response 
    * 								for the requested operation. 
    * 
    * @param	obj_ref		   reference that is passed to the operation.
    */ 
   public void controlLogCB(long sessionHandle, McControlLogRsp response, Object obj_ref);
}
