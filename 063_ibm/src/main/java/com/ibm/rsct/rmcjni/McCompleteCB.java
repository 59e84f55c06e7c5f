package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CuException;

/**
 * Callback that can receive asynchronous responses to
 * {@link RmcSession#commitCmdGroup(McCmdGroup, McCompleteCB, Object) RmcSession.commitCmdGroup}.
 * <P>
 * This callback object is used to report the completion of the execution of
 * a command group, or to report the error occurred during the execution
 * of a command group.
 * <P>
 * This interface MUST be implemented by the client. 
 *      If an object of this type is passed in to a
 *     {@link RmcSession#commitCmdGroup(McCmdGroup, McCompleteCB, Object) RmcSession.commitCmdGroup}
 *      method call, any asynchronous response messages will be
 *      delivered to the <TT>commandCompleted(long,  Object)</TT>
 *      and <TT>commandGrpErrorOccured(long, CuException, Object)</TT>
 *      method. 
 */

public interface McCompleteCB extends McCB  {
  
   static final String sccs_id = "sccs @(#)78        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McCompleteCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:14";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * The <TT>commandCompleted()</TT> callback is called
    * to deliver a message reporting the completion of a command group.
    * 
    * @param      sessionHandle       identifier for the session. 
    * @param      obj_ref           object passed to the method call.
    */ 
   public void commandCompleted(long sessionHandle, Object obj_ref);
   
   /**
    * The <TT>commandGrpErrorOccured()</TT> callback is called
    * to deliver a message reporting the error occurred during the execution
    * of a command group.
    * 
    * @param      sessionHandle       identifier for the session. 
    * 
    * @param    cuex                 CuException object
    * @param    obj_ref           object passed to the method call.
    */ 
   public void commandGrpErrorOccured(long sessionHandle, CuException cuex, Object obj_ref);
}
