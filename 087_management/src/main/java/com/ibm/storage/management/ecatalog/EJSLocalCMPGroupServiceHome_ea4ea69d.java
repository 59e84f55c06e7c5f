/*
 * Routes local home calls for group services through the inherited container to an
 * EJSCMPGroupServiceHomeBean_ea4ea69d. The calls create an entry from two Strings, find one by
 * GroupServiceKey, collect entries by group id or service name, and remove one. Every method
 * brackets its delegation the same way. It gets a support object and calls preInvoke with a fixed
 * number, then calls postInvoke with that number and finally putEJSDeployedSupport. Declared
 * checked exceptions are passed to setCheckedException and rethrown, and anything else goes to
 * setUncheckedLocalException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInternalLocalHome_ea4ea69d;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements GroupServiceLocalHome together with the internal
 * GroupServiceBeanInternalLocalHome_ea4ea69d, so both are served by the same delegating methods.
 */
public class EJSLocalCMPGroupServiceHome_ea4ea69d extends EJSLocalWrapper
    implements GroupServiceLocalHome, GroupServiceBeanInternalLocalHome_ea4ea69d 
{
    public GroupServiceLocal create(String beanParm1, String beanParm2) throws CreateException
    {
        // Methods are numbered 0 to 4 in member order, and each number appears in both its
        // preInvoke and postInvoke calls.
        int methodId = 0;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupServiceLocal lo = null;
        try
        {
            // The cast target is the home bean, and its create_Local receives the two Strings in
            // caller order.
            EJSCMPGroupServiceHomeBean_ea4ea69d target_ = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, methodId, s);
            lo = target_.create_Local(beanParm1, beanParm2);
        }
        catch (javax.ejb.CreateException ex)
        {
            // If create_Local throws CreateException, it is passed to setCheckedException, then
            // postInvoke and putEJSDeployedSupport run, and only then does it reach the caller.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // This path and the Throwable clause below share one handler. On return from it, the
            // method ends with lo still null.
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
                // Runs after both success and failure, using the same support object as preInvoke.
                container.postInvoke(this, methodId, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally puts the support object back even if postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        return lo;
    }
    /**
     * The key is a GroupServiceKey object rather than a String and goes unchanged to
     * findByPrimaryKey_Local.
     */
    public GroupServiceLocal findByPrimaryKey(GroupServiceKey beanParm1) throws FinderException
    {
        int methodId = 1;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupServiceLocal lo = null;
        try
        {
            EJSCMPGroupServiceHomeBean_ea4ea69d target_ = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, methodId, s);
            lo = target_.findByPrimaryKey_Local(beanParm1);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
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
                container.postInvoke(this, methodId, s);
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
        return lo;
    }
    /**
     * Number 2 returns the delegate's Collection for a group id as is, or null after an unchecked
     * failure that setUncheckedLocalException does not rethrow.
     */
    public java.util.Collection findbyGroupID(String beanParm1) throws FinderException
    {
        int methodId = 2;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection lo = null;
        try
        {
            EJSCMPGroupServiceHomeBean_ea4ea69d target_ = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, methodId, s);
            lo = target_.findbyGroupID_Local(beanParm1);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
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
                container.postInvoke(this, methodId, s);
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
        return lo;
    }
    /**
     * Number 3 follows the same path as findbyGroupID, passing the service name to
     * findbyServiceName_Local.
     */
    public java.util.Collection findbyServiceName(String beanParm1) throws FinderException
    {
        int methodId = 3;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection lo = null;
        try
        {
            EJSCMPGroupServiceHomeBean_ea4ea69d target_ = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, methodId, s);
            lo = target_.findbyServiceName_Local(beanParm1);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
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
                container.postInvoke(this, methodId, s);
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
        return lo;
    }
    public void remove(Object beanParm1) throws RemoveException, EJBException
    {
        int methodId = 4;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPGroupServiceHomeBean_ea4ea69d target_ = (EJSCMPGroupServiceHomeBean_ea4ea69d)container.preInvoke(this, methodId, s);
            // The Object argument is handed to the delegate's remove as received; there is no
            // result.
            target_.remove(beanParm1);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException is caught separately but handled exactly like the RemoteException and
            // Throwable cases.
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
                container.postInvoke(this, methodId, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // This runs last in remove, and the method has nothing to return after it.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
