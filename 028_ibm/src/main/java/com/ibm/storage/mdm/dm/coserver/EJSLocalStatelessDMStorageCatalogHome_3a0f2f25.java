/*
 * Exposes the local home for DMStorageCatalog by forwarding create and remove to a home bean taken
 * from the container, using indexes 0 and 1. Both use the same borrow, preInvoke, call, postInvoke
 * and return sequence as the business wrappers. Unlike those, the declared checked exceptions
 * CreateException and RemoveException are recorded with setCheckedException and rethrown to the
 * caller. Everything else is recorded as unchecked and not thrown.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessDMStorageCatalogHome_3a0f2f25
   extends EJSLocalWrapper
   implements DMStorageCatalogLocalHome
{
   //----------------------------------------------------------------------
   // Methods for com.ibm.storage.mdm.dm.coserver.DMStorageCatalogLocalHome
   //----------------------------------------------------------------------


   public DMStorageCatalogLocal create()
      throws CreateException
   {
      EJSDeployedSupport s = 
          container.getEJSDeployedSupport(this);
      DMStorageCatalogLocal result0 = null; 

      try
      {
         EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = 
             (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25) 
          container.preInvoke(this, 0, s);
         // The home bean's create_Local produces the DMStorageCatalogLocal returned here.
         result0 = beanRef.create_Local();
      }
      catch (javax.ejb.CreateException ex)
      {
         s.setCheckedException(ex);
         // Rethrown after recording; the finally block still runs postInvoke and releases s before
         // the exception leaves.
         throw ex;
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedLocalException(ex);
      }
      catch (Throwable ex)
      {
         s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
            container.postInvoke(this, 0, s);
         }
         catch (java.rmi.RemoteException ex)
         {
            s.setUncheckedLocalException(ex);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }

   public void remove(Object arg0)
      throws RemoveException, EJBException
   {
      EJSDeployedSupport s = 
          container.getEJSDeployedSupport(this);
      try
      {
         EJSStatelessDMStorageCatalogHomeBean_3a0f2f25 beanRef = 
             (EJSStatelessDMStorageCatalogHomeBean_3a0f2f25) 
          container.preInvoke(this, 1, s);
         beanRef.remove( arg0);
      }
        catch (javax.ejb.RemoveException ex)
      {
         s.setCheckedException(ex);
         throw ex;
      }

      catch (javax.ejb.EJBException ex)
      {
         // EJBException is declared by remove but is recorded as unchecked and not rethrown here,
         // unlike RemoveException.
         s.setUncheckedLocalException(ex);
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedLocalException(ex);
      }
      catch (Throwable ex)
      {
         s.setUncheckedLocalException(ex);
      }
      finally
      {
         try
         {
            // Index 1 matches the preInvoke call above.
            container.postInvoke(this, 1, s);
         }
         catch (java.rmi.RemoteException ex)
         {
            s.setUncheckedLocalException(ex);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }
   }
}
