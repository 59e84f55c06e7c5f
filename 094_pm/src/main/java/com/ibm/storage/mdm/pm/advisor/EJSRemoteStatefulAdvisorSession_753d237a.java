/*
 * Forwards each call on the remote AdvisorSession interface to an AdvisorSessionBean obtained from
 * the inherited container, and brackets every call with preInvoke and postInvoke. Each business
 * method follows one pattern. It borrows an EJSDeployedSupport, calls preInvoke with a fixed
 * method index and runs the bean method. It records any exception on the support object, then
 * calls postInvoke with the same index and hands the support object back. Declared checked
 * exceptions are rethrown unchanged, and other Throwables are wrapped in a RemoteException. The
 * container field and the per-call support object are the only state the methods touch, and every
 * method keeps the order get, preInvoke, bean call, postInvoke, put.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

/**
 * Implements AdvisorSession on top of EJSWrapper, which supplies the container field used
 * throughout. The indices 0 to 6 passed to preInvoke are distinct across the seven business
 * methods, and each method passes its own index again to postInvoke.
 */
public class EJSRemoteStatefulAdvisorSession_753d237a extends EJSWrapper implements AdvisorSession	{

   public EJSRemoteStatefulAdvisorSession_753d237a() throws java.rmi.RemoteException {
         super();}
   /**
    * Hands out the per-call support object from the container. Every business method pairs this
    * call with putDeployedSupport in a finally block.
    */
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
            return container.getEJSDeployedSupport(this);}
   /**
    * Gives the support object back to the container. Each business method calls this last, after
    * postInvoke, even when postInvoke throws.
    */
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
            container.putEJSDeployedSupport(s);}
		/**
		 * Index 0. The five declared checked exceptions from the bean are recorded with
		 * setCheckedException and rethrown as they are, so the caller sees the bean's own
		 * exception type. The result stays null if the bean call does not complete.
		 */
		public java.util.Collection advise(long l1, long l2, long l3, com.ibm.storage.mdm.pm.data.WorkloadProfileData wpd, java.util.Collection c, long l4) throws com.ibm.storage.mdm.pm.data.InsufficientSpaceException,com.ibm.storage.mdm.pm.data.MinSizeTooLargeException,com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException,com.ibm.storage.mdm.pm.data.HostAssignmentException,com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException {
      // This call is made before the try, so a failure here skips both postInvoke and
      // putDeployedSupport.
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         // The cast relies on preInvoke returning the AdvisorSessionBean instance. If it returns
         // anything else, the ClassCastException falls to the Throwable handler and reaches the
         // caller wrapped in a RemoteException.
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 0, s);
         _EJS_result = ejb.advise(l1, l2, l3, wpd, c, l4);
      } catch (com.ibm.storage.mdm.pm.data.InsufficientSpaceException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.MinSizeTooLargeException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.HostAssignmentException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         // A RemoteException is only recorded as unchecked and is not rethrown here. Control goes
         // on through the finally block, and the method returns whatever _EJS_result holds unless
         // postInvoke throws.
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         // Any other Throwable is recorded and then wrapped. For example, a NullPointerException
         // from the bean reaches the caller as a RemoteException whose cause is that
         // NullPointerException.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            // postInvoke runs whether the bean call succeeded or failed, and it receives the
            // support object carrying any exception recorded above.
            container.postInvoke(this, 0, s);
         } finally {
            // The nested finally makes sure the support object goes back to the container even
            // when postInvoke itself throws.
            putDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
	/**
	 * Index 1. The wrapping is the same as in advise, here with eight declared checked exceptions,
	 * including AccessDeniedException, DeviceCfgDataException and SQLException. Each one is
	 * recorded and rethrown unchanged.
	 */
	public java.util.Collection mapConfig(java.util.Collection c1, java.util.Collection c2, boolean persist, long l1, long l2, long l3, boolean l4, com.ibm.storage.mdm.pm.data.PerfActivityTime pat) throws com.ibm.storage.mdm.pm.data.AccessDeniedException,com.ibm.storage.mdm.pm.data.InsufficientSpaceException,com.ibm.storage.mdm.pm.data.MinSizeTooLargeException,com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException,com.ibm.storage.mdm.pm.data.HostAssignmentException,com.ibm.storage.mdm.pm.data.InvalidParameterException,com.ibm.storage.mdm.pm.data.DeviceCfgDataException,java.sql.SQLException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 1, s);
         _EJS_result = ejb.mapConfig(c1, c2, persist, l1, l2, l3, l4, pat);
      } catch (com.ibm.storage.mdm.pm.data.AccessDeniedException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InsufficientSpaceException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.MinSizeTooLargeException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.HostAssignmentException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.DeviceCfgDataException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.sql.SQLException ex) {
        // SQLException is a checked exception too, so it is rethrown as is rather than wrapped in
        // a RemoteException.
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 1, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 2. Passes the host list straight to the bean and returns the bean's collection. The
    * three declared checked exceptions are rethrown unchanged.
    */
   public java.util.Collection retrieveHostData(java.util.Collection hostlist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException,com.ibm.storage.mdm.pm.data.DeviceCfgDataException,com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 2, s);
         _EJS_result = ejb.retrieveHostData(hostlist);
      } catch (com.ibm.storage.mdm.pm.data.AccessDeniedException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.DeviceCfgDataException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 2, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 3. Follows the same pattern as retrieveHostData but forwards a volume collection.
    */
   public java.util.Collection retrieveVolumeData(java.util.Collection vollist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException,com.ibm.storage.mdm.pm.data.DeviceCfgDataException,com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 3, s);
         _EJS_result = ejb.retrieveVolumeData(vollist);
      } catch (com.ibm.storage.mdm.pm.data.AccessDeniedException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.DeviceCfgDataException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 3, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
	 /**
	  * Index 4. The handling is identical to retrieveVolumeData, but the call goes to the bean's
	  * retrieveVolumeList.
	  */
	 public java.util.Collection retrieveVolumeList(java.util.Collection vollist) throws com.ibm.storage.mdm.pm.data.AccessDeniedException,com.ibm.storage.mdm.pm.data.DeviceCfgDataException,com.ibm.storage.mdm.pm.data.InvalidParameterException, java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 4, s);
         _EJS_result = ejb.retrieveVolumeList(vollist);
      } catch (com.ibm.storage.mdm.pm.data.AccessDeniedException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.DeviceCfgDataException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 4, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
	
   /**
    * Index 5. The method returns nothing and declares no checked exceptions, so only the
    * RemoteException and Throwable handlers apply.
    */
   public void acceptAdvice() throws java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 5, s);
         ejb.acceptAdvice();
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 5, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
   }
   /**
    * Index 6, handled like acceptAdvice. The bean's close runs between preInvoke and postInvoke
    * like any other call.
    */
   public void close() throws java.rmi.RemoteException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         AdvisorSessionBean ejb = (AdvisorSessionBean)container.preInvoke(this, 6, s);
         ejb.close();
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 6, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
   }
}
