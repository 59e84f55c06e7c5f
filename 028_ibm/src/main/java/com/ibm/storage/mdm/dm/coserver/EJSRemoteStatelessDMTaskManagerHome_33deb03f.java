/*
 * Runs remote calls on the task manager home through the EJB container's invocation protocol,
 * ending at the stateless home bean. Each method takes an EJSDeployedSupport from the inherited
 * container and passes it, with a fixed index, to preInvoke for the bean. It calls the same-named
 * bean method, then calls postInvoke with that index and finally returns the support object.
 * Indices 0 to 4 cover create, getEJBMetaData, getHomeHandle, remove(Object) and remove(Handle). A
 * method's preInvoke and postInvoke must share one index. Exceptions from the bean are tagged
 * checked or unchecked on the support object before postInvoke sees them.
 */
package com.ibm.storage.mdm.dm.coserver;

public class EJSRemoteStatelessDMTaskManagerHome_33deb03f
   extends com.ibm.ejs.container.EJSWrapper
   implements DMTaskManagerHome
{
   public DMTaskManager create()
      throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      // Taken outside the try, so the finally block always has a support object to return.
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      DMTaskManager result = null;
      EJSStatelessDMTaskManagerHomeBean_33deb03f beanRef = null;
      try
      {
         // Index 0 marks create; a wrong bean class from preInvoke fails this cast and is handled
         // by the Throwable catch.
         beanRef = (EJSStatelessDMTaskManagerHomeBean_33deb03f)container.preInvoke(this, 0, s);
         result = (DMTaskManager)beanRef.create();
      }
      catch (javax.ejb.CreateException ex)
      {
         // The declared CreateException is tagged checked and rethrown as is; it must be caught
         // before Throwable, which would otherwise make this catch unreachable.
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         // A bean RemoteException is tagged unchecked on s; this catch does not rethrow it.
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         // Every other Throwable becomes a RemoteException carrying t as cause, so callers see
         // only the declared exception types.
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
      }
      finally
      {
         try
         {
            // Same index 0 as preInvoke, with s holding any exception tagged above.
            container.postInvoke(this, 0, s);
         }
         finally
         {
            // The nested finally gives s back to the container even if postInvoke fails.
            container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }
   public EJSRemoteStatelessDMTaskManagerHome_33deb03f() throws java.rmi.RemoteException
   {
      super();
   }
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
   {
      // Callers taking a support object here should return it through putDeployedSupport, as every
      // method in this class does.
      return container.getEJSDeployedSupport(this);
   }
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
   {
      container.putEJSDeployedSupport(s);
   }
   public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.EJBMetaData result = null;
      EJSStatelessDMTaskManagerHomeBean_33deb03f beanRef = null;
      try
      {
         // Index 1; getEJBMetaData has no checked bean exception to pass through.
         beanRef = (EJSStatelessDMTaskManagerHomeBean_33deb03f)container.preInvoke(this, 1, s);
         result = (javax.ejb.EJBMetaData)beanRef.getEJBMetaData();
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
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
      return result;
   }
   public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      javax.ejb.HomeHandle result = null;
      EJSStatelessDMTaskManagerHomeBean_33deb03f beanRef = null;
      try
      {
         // Index 2 for getHomeHandle, repeated in its postInvoke call.
         beanRef = (EJSStatelessDMTaskManagerHomeBean_33deb03f)container.preInvoke(this, 2, s);
         result = (javax.ejb.HomeHandle)beanRef.getHomeHandle();
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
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
      return result;
   }
   public void remove(java.lang.Object arg0)
      throws java.rmi.RemoteException, javax.ejb.RemoveException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      EJSStatelessDMTaskManagerHomeBean_33deb03f beanRef = null;
      try
      {
         // Index 3 for remove(Object); a RemoveException is tagged checked and rethrown unchanged.
         beanRef = (EJSStatelessDMTaskManagerHomeBean_33deb03f)container.preInvoke(this, 3, s);
         beanRef.remove(arg0);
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
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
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
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      EJSStatelessDMTaskManagerHomeBean_33deb03f beanRef = null;
      try
      {
         // Index 4 separates the Handle overload from remove(Object), since both are named remove.
         beanRef = (EJSStatelessDMTaskManagerHomeBean_33deb03f)container.preInvoke(this, 4, s);
         beanRef.remove(arg0);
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
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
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
