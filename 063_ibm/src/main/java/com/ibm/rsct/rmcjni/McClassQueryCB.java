package com.ibm.rsct.rmcjni;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#queryClassAttrs(String, McChkFlags, int[], int, McClassQueryCB, Object) RmcSession.queryClassAttrs}.
 * <P>
 * The {@link #queryCB(long, McClassQueryRsp, Object) queryCB(long, ClassQueryResponse, Object)} callback is used to deliver
 * query responses to the consumer.
 * <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
 *     {@link RmcSession#queryClassAttrs(String, McChkFlags, int[], int, McClassQueryCB, Object) RmcSession.queryClassAttrs}
 *      method call, any asynchronous response messages will be
 *      delivered to the <TT>queryCB(long, McClassQueryRsp, Object)</TT>
 *      method. 
 */

public interface McClassQueryCB extends McCB {
  
   static final String sccs_id = "sccs @(#)18        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McClassQueryCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:07";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * The <TT>queryCB()</TT> callback is called
    * to deliver query responses to the consumer.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param      response             <TT>ClassQueryResponse</TT>.
    * @param      obj_ref           object passed to the method call.
    */ 
   void queryCB(long sessionHandle, McClassQueryRsp response, Object obj_ref);
}
