/*
 * Passes remote task-manager calls to a DMTaskManagerBean that the EJB container supplies. Each
 * method gets support state through getDeployedSupport and calls preInvoke with an index from 0 to
 * 3. It then calls the matching bean method and calls postInvoke with that index before
 * putDeployedSupport releases the state. The index belongs to the method, not to its place in the
 * file, so addTaskStatus keeps 0 although the constructor follows it. With no checked bean
 * exceptions declared, a failure is either tagged unchecked or wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

public class EJSRemoteStatelessDMTaskManager_33deb03f
   extends com.ibm.ejs.container.EJSWrapper
   implements DMTaskManager
{
   public CmdResult addTaskStatus(DMTaskStatus arg0)
      throws java.rmi.RemoteException
   {
      // The support object is taken before the try so the finally block can hand it back.
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      CmdResult result = null;
      DMTaskManagerBean beanRef = null;
      try
      {
         // Index 0 for addTaskStatus; the status object goes to the bean as given, with no null
         // check here.
         beanRef = (DMTaskManagerBean)container.preInvoke(this, 0, s);
         result = (CmdResult)beanRef.addTaskStatus(arg0);
      }
      catch (java.rmi.RemoteException ex)
      {
         s.setUncheckedException(ex);
      }
      catch (Throwable t)
      {
         // Failures such as a runtime exception or a failed cast reach the caller as a
         // RemoteException with t as its cause.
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
            // Inside the inner finally, so the support object is released even if postInvoke
            // throws.
            putDeployedSupport(s);
         }
      }
      return result;
   }
   public EJSRemoteStatelessDMTaskManager_33deb03f() throws java.rmi.RemoteException
   {
      super();
   }
   public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
   {
      return container.getEJSDeployedSupport(this);
   }
   public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
   {
      container.putEJSDeployedSupport(s);
   }
   public DMTaskStatusResult getTaskStatus(java.lang.String arg0)
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      DMTaskStatusResult result = null;
      DMTaskManagerBean beanRef = null;
      try
      {
         beanRef = (DMTaskManagerBean)container.preInvoke(this, 1, s);
         // Index 1; the task key string is passed straight to the bean.
         result = (DMTaskStatusResult)beanRef.getTaskStatus(arg0);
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
   public HashtableResult getAllTaskStatus()
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      HashtableResult result = null;
      DMTaskManagerBean beanRef = null;
      try
      {
         beanRef = (DMTaskManagerBean)container.preInvoke(this, 2, s);
         // Index 2; the bean's answer must be a HashtableResult or the cast fails and is wrapped.
         result = (HashtableResult)beanRef.getAllTaskStatus();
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
   public StringArrayResult getAllTaskKeys()
      throws java.rmi.RemoteException
   {
      com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
      StringArrayResult result = null;
      DMTaskManagerBean beanRef = null;
      try
      {
         beanRef = (DMTaskManagerBean)container.preInvoke(this, 3, s);
         // Index 3, matched by the postInvoke index in this method's finally block.
         result = (StringArrayResult)beanRef.getAllTaskKeys();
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
