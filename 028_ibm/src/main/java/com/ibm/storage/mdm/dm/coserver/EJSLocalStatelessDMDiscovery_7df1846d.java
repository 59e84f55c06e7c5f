/*
 * Forwards each DMDiscoveryLocal call in-process to a DMDiscoveryBean obtained from the inherited
 * container, wrapping the call in a fixed sequence. Every method borrows an EJSDeployedSupport and
 * passes it with a per-method index to preInvoke. It then calls the same-named bean method and
 * records any exception on that support object instead of throwing it. Finally it calls postInvoke
 * with the same index and returns the support object to the container. The indexes run from 0 to 8
 * in declaration order, and the only state shared between the steps is the support object s.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;

public class EJSLocalStatelessDMDiscovery_7df1846d
   extends EJSLocalWrapper
   implements DMDiscoveryLocal
{

   

   //----------------------------------------------------------------------
   // Methods for com.ibm.storage.mdm.dm.coserver.DMDiscoveryLocal
   //----------------------------------------------------------------------


   public CmdResult collect(String arg0)
   {
      // The support object is taken before the try so the finally block can always hand it back,
      // even when preInvoke fails.
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      // Stays null if preInvoke or the bean call throws, so the method then returns null unless
      // postInvoke raises an unchecked exception.
      CmdResult result0 = null; 

      try
      {
         // Index 0 identifies collect to the container and must equal the index given to
         // postInvoke below; a ClassCastException from this cast falls through to the Throwable
         // handler.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 0, s);
         result0 = beanRef.collect( arg0);
      }
      catch (java.rmi.RemoteException ex)
      {
         // The local interface method declares no RemoteException, so this checked exception
         // cannot propagate and is only recorded for postInvoke to act on.
         s.setUncheckedLocalException(ex);
      }
      catch (Throwable ex)
      {
         // Any other failure, including runtime errors from the bean, is likewise recorded rather
         // than rethrown here.
         s.setUncheckedLocalException(ex);
      }
      finally
      {
         // Nested so that putEJSDeployedSupport still runs when postInvoke throws.
         try
         {
            container.postInvoke(this, 0, s);
         }
         catch (java.rmi.RemoteException ex)
         {
            // Recorded for the same reason as above: this method cannot throw RemoteException.
            s.setUncheckedLocalException(ex);
         }
         finally
         {
            // Runs on every path, so each support object borrowed at the top goes back once.
            container.putEJSDeployedSupport(s);
         }
      }

      return result0;
   }


   public CmdResult collectExtendedInformation(String arg0, int arg1)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 1 pairs with the postInvoke call below; the int argument reaches the bean
         // unchanged.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 1, s);
         result0 = beanRef.collectExtendedInformation( arg0,  arg1);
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


   public CmdResult deregisterMO(String arg0)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 2, following the same sequence as collect.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 2, s);
         result0 = beanRef.deregisterMO( arg0);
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


   public CmdResult initializeCleanup()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 3; both initialize methods take no arguments and differ only in their index and
         // the bean method they call.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 3, s);
         result0 = beanRef.initializeCleanup();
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


   public CmdResult initializeDM()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 4 must match the postInvoke call below.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 4, s);
         result0 = beanRef.initializeDM();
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
            container.postInvoke(this, 4, s);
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


   public CmdResult registerMO(String[] arg0)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 5; the array reference is handed to the bean as is, with no copy or null check in
         // this wrapper.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 5, s);
         result0 = beanRef.registerMO( arg0);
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
            container.postInvoke(this, 5, s);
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


   public CmdResult setServerInfo(String arg0, String arg1, String arg2)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      CmdResult result0 = null; 

      try
      {
         // Index 6; the three strings are passed on in the order they arrive.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 6, s);
         result0 = beanRef.setServerInfo( arg0,  arg1,  arg2);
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
            container.postInvoke(this, 6, s);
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


   public LongResult calculateAllocatedCapacity(String arg0)
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      LongResult result0 = null; 

      try
      {
         // Index 7; this method and calculateTotalCapacity return LongResult rather than
         // CmdResult, but they handle errors the same way, leaving result0 null.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 7, s);
         result0 = beanRef.calculateAllocatedCapacity( arg0);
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
            container.postInvoke(this, 7, s);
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


   public LongResult calculateTotalCapacity()
   {
      EJSDeployedSupport s = 
         container.getEJSDeployedSupport(this);
      LongResult result0 = null; 

      try
      {
         // Index 8, the last in the sequence; postInvoke below must use 8 as well.
         DMDiscoveryBean beanRef = (DMDiscoveryBean) container.preInvoke(this, 8, s);
         result0 = beanRef.calculateTotalCapacity();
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
            container.postInvoke(this, 8, s);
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

      // This is null when the bean call failed and postInvoke returned normally.
      return result0;
   }

}
