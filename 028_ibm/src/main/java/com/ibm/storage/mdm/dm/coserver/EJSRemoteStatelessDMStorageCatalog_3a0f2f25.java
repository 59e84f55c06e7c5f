/*
 * Forwards remote calls on the stateless storage catalog to a DMStorageCatalogBean supplied by the
 * EJB container. Each method gets support state through getDeployedSupport and calls preInvoke
 * with a method index from 0 to 3. It then calls the matching bean method with the caller's
 * arguments, and calls postInvoke with the same index before putDeployedSupport releases the
 * state. None of these bean methods declares a checked exception, so a bean failure is either
 * tagged as unchecked or wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

public class EJSRemoteStatelessDMStorageCatalog_3a0f2f25
   extends com.ibm.ejs.container.EJSWrapper
   implements DMStorageCatalog
{
   public EJSRemoteStatelessDMStorageCatalog_3a0f2f25() throws java.rmi.RemoteException
   {
      super();
   }
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
   {
      // getDeployedSupport and putDeployedSupport only delegate to the container, so the business
      // methods below go through them rather than calling the container directly.
      return container.getEJSDeployedSupport(this);
   }
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
   {
      container.putEJSDeployedSupport(s);
   }
   public HashtableResult getAttributesFor(java.lang.String arg0)
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      HashtableResult result = null;
      DMStorageCatalogBean beanRef = null;
      try
      {
         // Index 0 is the single-String getAttributesFor; the two-array overload uses 1, so
         // overloads are told apart by index, not by name.
         beanRef = (DMStorageCatalogBean)container.preInvoke(this, 0, s);
         result = (HashtableResult)beanRef.getAttributesFor(arg0);
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         // Unchecked failures, including a ClassCastException from the cast above, reach the
         // caller as a RemoteException with t as cause.
         s.setUncheckedException(t);
         throw (new java.rmi.RemoteException("bean method raised unchecked exception", t));
      }
      finally
      {
         try
         {
            container.postInvoke(this, 0, s);
         }
         finally
         {
            // The inner finally returns the support object even when postInvoke throws.
            putDeployedSupport(s);
         }
      }
      return result;
   }
   public HashtableResult getAttributesFor(java.lang.String[] arg0, java.lang.String[] arg1)
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      HashtableResult result = null;
      DMStorageCatalogBean beanRef = null;
      try
      {
         beanRef = (DMStorageCatalogBean)container.preInvoke(this, 1, s);
         // Both arrays go to the bean as given; this wrapper checks neither for null nor for equal
         // length.
         result = (HashtableResult)beanRef.getAttributesFor(arg0, arg1);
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
            putDeployedSupport(s);
         }
      }
      return result;
   }
   public StringArrayResult getAttributesForClass(java.lang.String arg0)
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      StringArrayResult result = null;
      DMStorageCatalogBean beanRef = null;
      try
      {
         beanRef = (DMStorageCatalogBean)container.preInvoke(this, 2, s);
         // Index 2; a bean return value that is not a StringArrayResult fails the cast and
         // surfaces as a wrapped RemoteException.
         result = (StringArrayResult)beanRef.getAttributesForClass(arg0);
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
            putDeployedSupport(s);
         }
      }
      return result;
   }
   public java.util.Vector getAllKeys()
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      java.util.Vector result = null;
      DMStorageCatalogBean beanRef = null;
      try
      {
         beanRef = (DMStorageCatalogBean)container.preInvoke(this, 3, s);
         // Index 3; the result is the raw Vector type that the interface declares.
         result = (java.util.Vector)beanRef.getAllKeys();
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
            container.postInvoke(this, 3, s);
         }
         finally
         {
            putDeployedSupport(s);
         }
      }
      return result;
   }
}
