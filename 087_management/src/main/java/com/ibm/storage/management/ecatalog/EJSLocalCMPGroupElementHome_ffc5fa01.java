/*
 * Routes local home calls for group elements to an EJSCMPGroupElementHomeBean_ffc5fa01 obtained
 * from the container's preInvoke. Each method wraps its delegation in the same bracket. It first
 * obtains a support object, then calls preInvoke and delegates. It then runs postInvoke with the
 * same method number and finally calls putEJSDeployedSupport. Entries are found by a
 * GroupElementKey or as collections matching an element id or a group id. Declared checked
 * exceptions go to setCheckedException and are rethrown, and all other Throwables go to
 * setUncheckedLocalException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInternalLocalHome_ffc5fa01;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * A single set of methods serves both GroupElementLocalHome and the internal
 * GroupElementBeanInternalLocalHome_ffc5fa01.
 */
public class EJSLocalCMPGroupElementHome_ffc5fa01 extends EJSLocalWrapper
    implements GroupElementLocalHome, GroupElementBeanInternalLocalHome_ffc5fa01 
{
    public GroupElementLocal create(String beanParm1, String beanParm2) throws CreateException
    {
        // create is number 0 and remove is number 4, with the three finders numbered between them.
        // Each number is passed to both preInvoke and postInvoke.
        int methodId = 0;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupElementLocal lo = null;
        try
        {
            // The delegate's create_Local receives both Strings in the order the caller gave them.
            EJSCMPGroupElementHomeBean_ffc5fa01 target_ = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, methodId, s);
            lo = target_.create_Local(beanParm1, beanParm2);
        }
        catch (javax.ejb.CreateException ex)
        {
            // The caller sees the rethrown CreateException only after postInvoke and
            // putEJSDeployedSupport have run in the finally blocks.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // Delegate RemoteExceptions and other Throwables share one path. If
            // setUncheckedLocalException returns, lo stays null and is returned.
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
                // Paired with the preInvoke above by the same methodId and support object, and run
                // on success and failure alike.
                container.postInvoke(this, methodId, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally returns the support object even if postInvoke fails.
                container.putEJSDeployedSupport(s);
            }
        }
        return lo;
    }
    /**
     * Unlike the String finders below, this lookup takes a GroupElementKey object and passes it
     * unchanged to findByPrimaryKey_Local.
     */
    public GroupElementLocal findByPrimaryKey(GroupElementKey beanParm1) throws FinderException
    {
        int methodId = 1;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupElementLocal lo = null;
        try
        {
            EJSCMPGroupElementHomeBean_ffc5fa01 target_ = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, methodId, s);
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
     * Methods 2 and 3 return the delegate's Collection unchanged. They return null if an unchecked
     * failure is passed to setUncheckedLocalException and that call returns.
     */
    public java.util.Collection findbyElementID(String beanParm1) throws FinderException
    {
        int methodId = 2;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection lo = null;
        try
        {
            EJSCMPGroupElementHomeBean_ffc5fa01 target_ = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, methodId, s);
            lo = target_.findbyElementID_Local(beanParm1);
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
    public java.util.Collection findbyGroupID(String beanParm1) throws FinderException
    {
        int methodId = 3;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection lo = null;
        try
        {
            EJSCMPGroupElementHomeBean_ffc5fa01 target_ = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, methodId, s);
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
    public void remove(Object beanParm1) throws RemoveException, EJBException
    {
        int methodId = 4;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPGroupElementHomeBean_ffc5fa01 target_ = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, methodId, s);
            // The Object argument goes to the delegate's remove without any type check in this
            // wrapper.
            target_.remove(beanParm1);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException gets its own catch yet the same handling as RemoteException and other
            // Throwables.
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
                // Nothing follows this, because remove has no result.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
