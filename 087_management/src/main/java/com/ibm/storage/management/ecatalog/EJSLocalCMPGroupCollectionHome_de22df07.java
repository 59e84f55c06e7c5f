/*
 * Routes each local home call for the group collection bean through the inherited container to an
 * EJSCMPGroupCollectionHomeBean_de22df07. Every method follows the same sequence. It takes an
 * EJSDeployedSupport from the container, calls preInvoke with its fixed method number to obtain
 * the target, and delegates the call to it. It then calls postInvoke with the same number and
 * hands the support object back through putEJSDeployedSupport. A method's declared checked
 * exception goes to setCheckedException and is rethrown. Every other Throwable is passed to
 * setUncheckedLocalException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInternalLocalHome_de22df07;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * One object serves callers of both GroupCollectionLocalHome and the internal
 * GroupCollectionBeanInternalLocalHome_de22df07; the container field it uses is inherited from
 * EJSLocalWrapper.
 */
public class EJSLocalCMPGroupCollectionHome_de22df07 extends EJSLocalWrapper
    implements GroupCollectionLocalHome, GroupCollectionBeanInternalLocalHome_de22df07 
{
    public GroupCollectionLocal create(String beanParm1) throws CreateException
    {
        // The methods here are numbered 0 to 4 in member order. The same value goes to preInvoke
        // and postInvoke, so editing one use without the other would pass different numbers for a
        // single call.
        int methodId = 0;
        // Obtained before the try so that both finally blocks can reach it; it goes back to the
        // container only in the innermost finally.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupCollectionLocal lo = null;
        try
        {
            // preInvoke yields an Object that is cast to the home bean type. A failed cast is
            // caught by the Throwable clause below rather than escaping directly.
            EJSCMPGroupCollectionHomeBean_de22df07 target_ = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, methodId, s);
            lo = target_.create_Local(beanParm1);
        }
        catch (javax.ejb.CreateException ex)
        {
            // After setCheckedException, CreateException is rethrown. The finally blocks still run
            // postInvoke and putEJSDeployedSupport before it reaches the caller, and lo is never
            // returned.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from the delegate is handled like any other Throwable. If
            // setUncheckedLocalException returns normally, control passes through the finally and
            // the method returns lo, still null.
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
                // Runs whether the delegate succeeded or threw, with the methodId and support
                // object that preInvoke received.
                container.postInvoke(this, methodId, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Kept in its own finally so the support object returns to the container even when
                // postInvoke throws something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }
        return lo;
    }
    /**
     * This three-argument overload uses methodId 1 and otherwise repeats the single-argument
     * sequence, delegating to the matching create_Local overload.
     */
    public GroupCollectionLocal create(String beanParm1, String beanParm2, String beanParm3) throws CreateException
    {
        int methodId = 1;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupCollectionLocal lo = null;
        try
        {
            EJSCMPGroupCollectionHomeBean_de22df07 target_ = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, methodId, s);
            lo = target_.create_Local(beanParm1, beanParm2, beanParm3);
        }
        catch (javax.ejb.CreateException ex)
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
     * String-keyed lookup numbered 2; a FinderException from findByPrimaryKey_Local is passed to
     * setCheckedException and rethrown.
     */
    public GroupCollectionLocal findByPrimaryKey(String beanParm1) throws FinderException
    {
        int methodId = 2;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GroupCollectionLocal lo = null;
        try
        {
            EJSCMPGroupCollectionHomeBean_de22df07 target_ = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, methodId, s);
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
    public java.util.Collection findAllGroups() throws FinderException
    {
        int methodId = 3;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Collection lo = null;
        try
        {
            EJSCMPGroupCollectionHomeBean_de22df07 target_ = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, methodId, s);
            // The Collection from the delegate is handed back unchanged. On an unchecked failure
            // where setUncheckedLocalException returns, the caller gets null.
            lo = target_.findAllGroups_Local();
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
     * There is no result to hold here; methodId 4 is the highest number in this class.
     */
    public void remove(Object beanParm1) throws RemoveException, EJBException
    {
        int methodId = 4;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPGroupCollectionHomeBean_de22df07 target_ = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, methodId, s);
            target_.remove(beanParm1);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException has its own catch but receives the same treatment as RemoteException
            // and other Throwables, going to setUncheckedLocalException rather than being rethrown
            // here.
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
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
