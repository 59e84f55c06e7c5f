/*
 * Serves the remote home for BaseSession, forwarding create, metadata, handle and both remove
 * calls to a home bean from the container with indexes 0 to 4. Each call borrows an
 * EJSDeployedSupport, runs preInvoke, the bean method and postInvoke with the same index, then
 * returns the support object in a finally block. Unlike the local wrappers, it records an
 * unexpected Throwable and rethrows it wrapped in a RemoteException. Declared checked exceptions
 * are recorded with setCheckedException and rethrown. A RemoteException raised by postInvoke
 * itself propagates, because no catch surrounds that call.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBaseSessionHome_fbfaf4bf
   extends EJSWrapper
   implements BaseSessionHome
{
   public EJSRemoteStatelessBaseSessionHome_fbfaf4bf()
      throws RemoteException
   {
      super();
   }

   //----------------------------------------------------------------------
   // Access to the internal deployed support instance for this wrapper.
   //----------------------------------------------------------------------
   public EJSDeployedSupport getDeployedSupport()
   {
      // Hands out a support object from the container; whoever takes it is expected to return it
      // through putDeployedSupport, as every method here does in its finally block.
      return container.getEJSDeployedSupport(this);
   }

   public void putDeployedSupport(EJSDeployedSupport s)
   {
      container.putEJSDeployedSupport(s);
   }


   //----------------------------------------------------------------------
   // Methods for javax.ejb.EJBHome interface.
   //----------------------------------------------------------------------


   public com.ibm.storage.mdm.dm.coserver.BaseSession create()
      throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      com.ibm.storage.mdm.dm.coserver.BaseSession result0 = null;
 
      try
      {
         EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = 
            (EJSStatelessBaseSessionHomeBean_fbfaf4bf) 
            container.preInvoke(this, 0, s);
         result0 = beanRef.create();
      }
      catch (javax.ejb.CreateException ex)
      {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         // A RemoteException from the bean is recorded but not rethrown here, so the caller
         // receives null if postInvoke returns normally.
         s.setUncheckedException(ex);
      }
      catch (Throwable ex)
      {
         s.setUncheckedException(ex);
         // Keeps the original Throwable as the cause so the remote caller gets a declared
         // exception type; because setUncheckedException runs first, postInvoke in the finally
         // block sees the failure before this exception leaves.
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally
      {
         try
         {
            // With no catch here, an exception from postInvoke replaces any exception already in
            // flight from the try block, per Java finally semantics.
            container.postInvoke(this, 0, s);
         }
         finally
         {
            // The inner finally still releases s when postInvoke throws.
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }

   public javax.ejb.EJBMetaData getEJBMetaData()
      throws java.rmi.RemoteException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      javax.ejb.EJBMetaData result0 = null;
 
      try
      {
         EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = 
            (EJSStatelessBaseSessionHomeBean_fbfaf4bf) 
            container.preInvoke(this, 1, s);
         // Index 1; this method declares no checked exception besides RemoteException, so only the
         // unchecked paths apply.
         result0 = beanRef.getEJBMetaData();
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex)
      {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 1, s);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }

   public javax.ejb.HomeHandle getHomeHandle()
      throws java.rmi.RemoteException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      javax.ejb.HomeHandle result0 = null;
 
      try
      {
         EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = 
            (EJSStatelessBaseSessionHomeBean_fbfaf4bf) 
            container.preInvoke(this, 2, s);
         result0 = beanRef.getHomeHandle();
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable ex)
      {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 2, s);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }


   public void remove(java.lang.Object arg0)
      throws java.rmi.RemoteException, javax.ejb.RemoveException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
 
      try
      {
         // Index 3 is the Object overload and the Handle overload uses 4, so the container can
         // tell the two remove methods apart.
         EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = 
            (EJSStatelessBaseSessionHomeBean_fbfaf4bf) 
            container.preInvoke(this, 3, s);
         beanRef.remove( arg0); 
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (javax.ejb.RemoveException ex)
      {
         s.setCheckedException(ex);
         // Recorded as checked and rethrown unchanged; this handler's position after the
         // RemoteException one has no effect, because neither type extends the other.
         throw ex;
      }
      catch (Throwable ex)
      {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 3, s);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }
   }


   public void remove(javax.ejb.Handle arg0)
      throws java.rmi.RemoteException, javax.ejb.RemoveException
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
 
      try
      {
         // This overload follows the same sequence as the Object overload, with index 4 at both
         // preInvoke and postInvoke.
         EJSStatelessBaseSessionHomeBean_fbfaf4bf beanRef = 
            (EJSStatelessBaseSessionHomeBean_fbfaf4bf) 
            container.preInvoke(this, 4, s);
         beanRef.remove( arg0); 
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (javax.ejb.RemoveException ex)
      {
         s.setCheckedException(ex);
         throw ex;
      }
      catch (Throwable ex)
      {
         s.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 4, s);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }
   }

}
