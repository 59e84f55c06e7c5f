/*
 * Routes each remote call on the storage catalog home through the EJB container to the stateless
 * home bean. Every method takes an EJSDeployedSupport from the inherited container and passes it,
 * with a fixed method index, to preInvoke to get the bean. It then calls the same-named bean
 * method, and finally calls postInvoke with that index before handing the support object back.
 * Indices 0 to 4 stand for create, getEJBMetaData, getHomeHandle and the two remove overloads, so
 * preInvoke and postInvoke inside one method must use the same number. Bean exceptions are tagged
 * on the support object as checked or unchecked before postInvoke runs.
 */
package com.ibm.storage.mdm.dm.coserver;

public class EJSRemoteStatelessDMStorageCatalogHome_3a0f2f25
   extends com.ibm.ejs.container.EJSWrapper
   implements DMStorageCatalogHome
{
   public DMStorageCatalog create()
      throws javax.ejb.CreateException, java.rmi.RemoteException
   {
      // The support object holds this call's state from preInvoke through postInvoke; it is taken
      // before the try so the finally block has it to hand back.
      com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
      DMStorageCatalog result = null;
      EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = null;
      try
      {
         // Index 0 marks create; if preInvoke returns some other class, the cast throws
         // ClassCastException, which the Throwable catch below turns into a RemoteException.
         beanRef = (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25)container.preInvoke(this, 0, s);
         result = (DMStorageCatalog)beanRef.create();
      }
      catch (javax.ejb.CreateException ex)
      {
         // CreateException is declared by create, so it is tagged as checked and rethrown
         // unchanged; this catch has to sit before the Throwable catch or Java rejects it as
         // unreachable.
         s.setCheckedException(ex);
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         // A RemoteException from the bean is tagged as unchecked on s; this catch does not
         // rethrow it.
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         s.setUncheckedException(t);
         // Runtime exceptions, errors and a failed cast are all wrapped so the caller only ever
         // sees the declared RemoteException, with t kept as its cause.
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
      }
      finally
      {
         try
         {
            // postInvoke gets the same index and support object, so any exception tagged above is
            // visible to it.
            container.postInvoke(this, 0, s);
         }
         finally
         {
            // The nested finally returns s to the container even if postInvoke throws.
            container.putEJSDeployedSupport(s);
         }
      }
      return result;
   }
   public EJSRemoteStatelessDMStorageCatalogHome_3a0f2f25() throws java.rmi.RemoteException
   {
      super();
   }
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
   {
      // Callers taking a support object here should give it back through putDeployedSupport, the
      // same way each method below pairs get with put.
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
      EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = null;
      try
      {
         // Index 1; getEJBMetaData declares no checked bean exception, so only the remote and
         // catch-all paths exist.
         beanRef = (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25)container.preInvoke(this, 1, s);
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
      EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = null;
      try
      {
         // Index 2 for getHomeHandle, matched by the postInvoke call in the finally block.
         beanRef = (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25)container.preInvoke(this, 2, s);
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
      EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = null;
      try
      {
         // Index 3 is remove(Object); its RemoveException is tagged checked and rethrown, just as
         // CreateException is in create.
         beanRef = (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25)container.preInvoke(this, 3, s);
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
      EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = null;
      try
      {
         // Index 4 keeps the Handle overload apart from remove(Object) at 3, since both share the
         // name remove.
         beanRef = (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25)container.preInvoke(this, 4, s);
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
