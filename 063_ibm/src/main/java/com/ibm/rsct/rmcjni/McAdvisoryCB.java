package com.ibm.rsct.rmcjni;

/**
* Callback that can receive asynchronous responses to
* {@link RmcSession#requestResource(CtRsrcHandle, CtStructuredData, int, int, McAdvisoryCB, Object) RmcSession.requestResource}
* to report the state of a dynamic resource request.
* <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
*      {@link RmcSession#requestResource(CtRsrcHandle, CtStructuredData, int, int, McAdvisoryCB, Object) RmcSession.requestResource},
*      method call, any asynchronous response messages will be
 *      delivered to the <TT>advisoryCB(long, McRsrcHndlRsp, Object)</TT>
*      method. 
*/


public interface McAdvisoryCB extends McCB
{
   static final String sccs_id = "sccs @(#)68        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McAdvisoryCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:56";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	 
   /**
    * The <TT>advisoryCB()</TT> callback is used to report
    * the resource handle obtained for a dynamic resource request.
    * The advisory callback is called whenever a dynamic resource
    * request commits or fails.
    * 
    * @param 	sessionHandle   session handle. 
    * 
    * @param 	response	      an advisory response object which contains the resource handle.
    * 
    * @param	obj_ref		   any reference passed to {@link RmcSession#requestResource(CtRsrcHandle, CtStructuredData, int, int, McAdvisoryCB, Object) RmcSession.requestResource}.
    */ 
      
   public void advisoryCB(long sessionHandle, McRsrcHndlRsp response, Object obj_ref);
}
