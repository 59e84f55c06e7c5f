/*
 * Forwards the DMStorageCatalogLocal lookups to a DMStorageCatalogBean taken from the container,
 * one method per bean operation, with indexes 0 to 3. Each call borrows an EJSDeployedSupport,
 * then runs preInvoke, the bean method and postInvoke with the same index. A nested finally
 * returns the support object on every path. Failures are recorded on the support object instead of
 * thrown, so a method whose bean call fails returns null unless postInvoke raises an unchecked
 * exception.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Vector;

public class EJSLocalStatelessDMStorageCatalog_3a0f2f25
   extends EJSLocalWrapper
   implements DMStorageCatalogLocal
{

   

   //----------------------------------------------------------------------
   // Methods for com.ibm.storage.mdm.dm.coserver.DMStorageCatalogLocal
   //----------------------------------------------------------------------


   public HashtableResult getAttributesFor(String arg0)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      HashtableResult result0 = null; 

      try
      {
         // Index 0 belongs to the single-string overload and the array overload below uses 1, so
         // the container can tell the two apart even though they share a name.
         DMStorageCatalogBean beanRef = (DMStorageCatalogBean) container.preInvoke(this, 0, s);
         result0 = beanRef.getAttributesFor( arg0);
      }
      catch (java.rmi.RemoteException ex)
      {
         // A checked RemoteException cannot leave a local method that does not declare it, so it
         // is only recorded.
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
            // The nested catch keeps a RemoteException from postInvoke from escaping, while the
            // inner finally still releases s.
            s.setUncheckedLocalException(ex);
         }
         finally
         {
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }


   public HashtableResult getAttributesFor(String[] arg0, String[] arg1)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      HashtableResult result0 = null; 

      try
      {
         DMStorageCatalogBean beanRef = (DMStorageCatalogBean) container.preInvoke(this, 1, s);
         // Both arrays go to the bean unchanged; this wrapper neither compares their lengths nor
         // checks them for null.
         result0 = beanRef.getAttributesFor( arg0,  arg1);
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

      return result0;
   }


   public StringArrayResult getAttributesForClass(String arg0)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      StringArrayResult result0 = null; 

      try
      {
         DMStorageCatalogBean beanRef = (DMStorageCatalogBean) container.preInvoke(this, 2, s);
         // Index 2; this method returns a StringArrayResult rather than a HashtableResult but
         // follows the same sequence.
         result0 = beanRef.getAttributesForClass( arg0);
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
            container.postInvoke(this, 2, s);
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


   public Vector getAllKeys()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      Vector result0 = null; 

      try
      {
         DMStorageCatalogBean beanRef = (DMStorageCatalogBean) container.preInvoke(this, 3, s);
         // The raw Vector is passed through from the bean with no check on its element types.
         result0 = beanRef.getAllKeys();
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
            // Index 3 must match the preInvoke call above.
            container.postInvoke(this, 3, s);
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

}
