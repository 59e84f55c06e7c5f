/*
 * Forwards the remote DevCredSession calls for reading, validating, creating, deleting and
 * modifying DevCredData to a DevCredSessionBean obtained from the container. Each business method
 * brackets the bean call with preInvoke and postInvoke using the same index, from 0 to 5. It hands
 * the borrowed EJSDeployedSupport back in a nested finally, even if postInvoke throws.
 * FinderException, CreateException, RemoveException, InvalidParameterException and IOException are
 * recorded as checked and rethrown unchanged. A RemoteException is recorded as unchecked and is
 * not rethrown here, and anything else is wrapped in a new RemoteException.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessDevCredSession_0738e7bb extends EJSWrapper implements DevCredSession	{

   public EJSRemoteStatelessDevCredSession_0738e7bb() throws java.rmi.RemoteException {
         super();}
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport() {
            return container.getEJSDeployedSupport(this);}
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s) {
            container.putEJSDeployedSupport(s);}
   /**
    * Index 0. The String parameter is named s, so the support object here is named d. IOException
    * is checked and therefore passes through unwrapped.
    */
   public com.ibm.storage.mdm.pm.data.DevCredData getCredentials(String s) throws java.rmi.RemoteException,javax.ejb.FinderException, java.io.IOException {
      EJSDeployedSupport d = getDeployedSupport();
      com.ibm.storage.mdm.pm.data.DevCredData _EJS_result = null;
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 0, d);
         _EJS_result = ejb.getCredentials(s);
      } catch (java.rmi.RemoteException t) {
         d.setUncheckedException(t);
      } catch (javax.ejb.FinderException t) {
        d.setCheckedException(t);
        throw t;
      } catch (java.io.IOException t) {
        d.setCheckedException(t);
        throw t;
      } catch (Throwable t) {
         d.setUncheckedException(t);
         // For example, an IllegalArgumentException from the bean's lookup arrives at the caller
         // as the cause of this RemoteException.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", t);
      } finally {
         try {
            container.postInvoke(this, 0, d);
         } finally {
            putDeployedSupport(d);
         } 
      } 
      return _EJS_result;
   } 
   /**
    * Index 1. The result starts as a typed null and stays null when the bean fails with a
    * RemoteException and postInvoke does not throw. InvalidParameterException, FinderException and
    * IOException are rethrown unchanged.
    */
   public com.ibm.storage.mdm.pm.data.DevCredData[] validateCredentials(String[] ids) throws com.ibm.storage.mdm.pm.data.InvalidParameterException,java.rmi.RemoteException,javax.ejb.FinderException, java.io.IOException {
      EJSDeployedSupport s = getDeployedSupport();
      com.ibm.storage.mdm.pm.data.DevCredData[] _EJS_result = (com.ibm.storage.mdm.pm.data.DevCredData[]) null;
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 1, s);
         _EJS_result = ejb.validateCredentials(ids);
      } catch (com.ibm.storage.mdm.pm.data.InvalidParameterException fse) {
        s.setCheckedException(fse);
        throw fse;
      } catch (java.rmi.RemoteException ex1) {
         s.setUncheckedException(ex1);
      } catch (javax.ejb.FinderException ex2) {
        s.setCheckedException(ex2);
        throw ex2;
      } catch (java.io.IOException ex3) {
        s.setCheckedException(ex3);
        throw ex3;
      } catch (Throwable ex4) {
         s.setUncheckedException(ex4);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex4);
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
    * Index 2. Returns the bean's collection of all credentials, with the same exception handling
    * as getCredentials.
    */
   public java.util.Collection getAllCredentials() throws java.rmi.RemoteException,javax.ejb.FinderException, java.io.IOException {
      EJSDeployedSupport s = getDeployedSupport();
      java.util.Collection _EJS_result = null;
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 2, s);
         _EJS_result = ejb.getAllCredentials();
      } catch (java.rmi.RemoteException ex) {
         s.setUncheckedException(ex);
      } catch (javax.ejb.FinderException ex1) {
        s.setCheckedException(ex1);
        throw ex1;
      } catch (java.io.IOException ex2) {
        s.setCheckedException(ex2);
        throw ex2;
      } catch (Throwable ex3) {
         s.setUncheckedException(ex3);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex3);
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
    * Index 3. CreateException and IOException are rethrown unchanged, and there is no result to
    * return.
    */
   public void createCredentials(com.ibm.storage.mdm.pm.data.DevCredData data) throws java.rmi.RemoteException,javax.ejb.CreateException, java.io.IOException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 3, s);
         ejb.createCredentials(data);
      } catch (java.rmi.RemoteException t) {
         s.setUncheckedException(t);
      } catch (javax.ejb.CreateException t) {
        s.setCheckedException(t);
        throw t;
      } catch (java.io.IOException t) {
        s.setCheckedException(t);
        throw t;
      } catch (Throwable fse) {
         s.setUncheckedException(fse);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", fse);
      } finally {
         try {
            container.postInvoke(this, 3, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
   }
   /**
    * Index 4. Besides FinderException and IOException, a RemoveException from the bean is also
    * rethrown as is.
    */
   public void deleteCredentials(String id) throws java.rmi.RemoteException,javax.ejb.FinderException,javax.ejb.RemoveException, java.io.IOException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 4, s);
         ejb.deleteCredentials(id);
      } catch (java.rmi.RemoteException _EJS_exBase) {
         s.setUncheckedException(_EJS_exBase);
      } catch (javax.ejb.FinderException _EJS_exExt1) {
        s.setCheckedException(_EJS_exExt1);
        throw _EJS_exExt1;
      } catch (javax.ejb.RemoveException _EJS_exExt2) {
        s.setCheckedException(_EJS_exExt2);
        throw _EJS_exExt2;
      } catch (java.io.IOException _EJS_exExt3) {
        s.setCheckedException(_EJS_exExt3);
        throw _EJS_exExt3;
      } catch (Throwable _EJS_exExt) {
         s.setUncheckedException(_EJS_exExt);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_exExt);
      } finally {
         try {
            container.postInvoke(this, 4, s);
         } finally {
            // The support object is returned after postInvoke, and also when postInvoke throws.
            putDeployedSupport(s);
         } 
      } 
   }
   /**
    * Index 5. Handled like createCredentials, except that FinderException takes the place of
    * CreateException.
    */
   public void modifyCredentials(com.ibm.storage.mdm.pm.data.DevCredData data) throws java.rmi.RemoteException,javax.ejb.FinderException, java.io.IOException {
      EJSDeployedSupport s = getDeployedSupport();
      try {
         DevCredSessionBean ejb = (DevCredSessionBean)container.preInvoke(this, 5, s);
         ejb.modifyCredentials(data);
      } catch (java.rmi.RemoteException _EJS_exBase) {
         s.setUncheckedException(_EJS_exBase);
      } catch (javax.ejb.FinderException _EJS_exExt1) {
        s.setCheckedException(_EJS_exExt1);
        throw _EJS_exExt1;
      } catch (java.io.IOException _EJS_exExt2) {
        s.setCheckedException(_EJS_exExt2);
        throw _EJS_exExt2;
      } catch (Throwable _EJS_exExt) {
         s.setUncheckedException(_EJS_exExt);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_exExt);
      } finally {
         try {
            container.postInvoke(this, 5, s);
         } finally {
            putDeployedSupport(s);
         } 
      } 
   }
}
