/*
 * Exposes the remote DevCredSessionHome interface by forwarding create, metadata, home-handle and
 * both remove calls to an EJSStatelessDevCredSessionHomeBean_0738e7bb obtained from the container.
 * Each business method borrows an EJSDeployedSupport, calls preInvoke with its own index from 0 to
 * 4, invokes the bean and records any exception. It then calls postInvoke with the same index and
 * returns the support object in a nested finally. Declared CreateException and RemoveException are
 * rethrown unchanged, and other Throwables are wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessDevCredSessionHome_0738e7bb extends EJSWrapper implements DevCredSessionHome	{

   public EJSRemoteStatelessDevCredSessionHome_0738e7bb() throws java.rmi.RemoteException {
         super();}
   /**
    * These two helpers only delegate to the container. The methods below call the container
    * directly instead, which has the same effect.
    */
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
            return container.getEJSDeployedSupport(this);}
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
            container.putEJSDeployedSupport(s);}
   /**
    * Index 0. Returns the DevCredSession the bean creates. A CreateException from the bean reaches
    * the caller unchanged, while a RemoteException is recorded and leaves the result null unless
    * postInvoke throws.
    */
   public DevCredSession create() throws javax.ejb.CreateException, java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      DevCredSession _EJS_result = null;
      try {
         EJSStatelessDevCredSessionHomeBean_0738e7bb ejb = (EJSStatelessDevCredSessionHomeBean_0738e7bb)container.preInvoke(this, 0, s);
         _EJS_result = ejb.create();
      } catch (javax.ejb.CreateException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         // Wrapping keeps every failure within the declared exceptions. For example, an
         // IllegalStateException from the bean reaches the caller as a RemoteException with it as
         // the cause.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 0, s);
         } finally {
            // This runs even if postInvoke throws, so the support object taken at the start of the
            // call is handed back in every case.
            container.putEJSDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 1. No checked exception is declared besides RemoteException. The method returns null if
    * the bean fails with a RemoteException and postInvoke does not throw.
    */
   public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.EJBMetaData _EJS_result = null;
      try {
         EJSStatelessDevCredSessionHomeBean_0738e7bb ejb = (EJSStatelessDevCredSessionHomeBean_0738e7bb)container.preInvoke(this, 1, s);
         _EJS_result = ejb.getEJBMetaData();
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 1, s);
         } finally {
            container.putEJSDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 2, with the same handling as getEJBMetaData.
    */
   public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.HomeHandle _EJS_result = null;
      try {
         EJSStatelessDevCredSessionHomeBean_0738e7bb ejb = (EJSStatelessDevCredSessionHomeBean_0738e7bb)container.preInvoke(this, 2, s);
         _EJS_result = ejb.getHomeHandle();
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 2, s);
         } finally {
            container.putEJSDeployedSupport(s);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 3. The RemoteException handler comes before the RemoveException handler, but the two
    * types are unrelated, so the order does not change which handler catches.
    */
   public void remove(Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      try {
         EJSStatelessDevCredSessionHomeBean_0738e7bb ejb = (EJSStatelessDevCredSessionHomeBean_0738e7bb)container.preInvoke(this, 3, s);
         ejb.remove(primaryKey);
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (javax.ejb.RemoveException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 3, s);
         } finally {
            container.putEJSDeployedSupport(s);
         } 
      } 
   }
   /**
    * Index 4, for the overload that takes a Handle. Its distinct index keeps it apart from
    * remove(Object) in the preInvoke and postInvoke calls.
    */
   public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
      EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      try {
         EJSStatelessDevCredSessionHomeBean_0738e7bb ejb = (EJSStatelessDevCredSessionHomeBean_0738e7bb)container.preInvoke(this, 4, s);
         ejb.remove(handle);
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (javax.ejb.RemoveException ex) {
        s.setCheckedException(ex);
        throw ex;
      } catch (Throwable ex) {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      } finally {
         try {
            container.postInvoke(this, 4, s);
         } finally {
            container.putEJSDeployedSupport(s);
         } 
      } 
   }
}
