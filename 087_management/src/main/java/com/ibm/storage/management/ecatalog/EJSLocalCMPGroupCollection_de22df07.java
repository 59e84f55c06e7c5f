/*
 * Wraps the local interface of the group collection bean, sending two String getters and two
 * String setters through the container to a GroupCollectionBean. Each call takes a support object
 * and gets its target from preInvoke under a fixed method number, then delegates. It then runs
 * postInvoke and returns the support object in nested finally blocks. None of these methods
 * declares a checked exception, so every Throwable from the bean goes to
 * setUncheckedLocalException.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalCMPGroupCollection_de22df07 extends EJSLocalWrapper implements GroupCollectionLocal {
    public java.lang.String getDescription()
    {
        // The numbers run 0 for getDescription, 1 for getGroupType, 2 for setDescription and 3 for
        // setGroupType. preInvoke and postInvoke receive the same value.
        int methodId = 0;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String lo = null;
        try
        {
            // Here the target from preInvoke is cast to GroupCollectionBean itself rather than to
            // a home bean.
            GroupCollectionBean target_ = (GroupCollectionBean)container.preInvoke(this, methodId, s);
            lo = target_.getDescription( );
        }
        catch (java.rmi.RemoteException ex)
        {
            // With no checked exception to rethrow, a RemoteException is treated like any other
            // failure.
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
        // This is null when getDescription returned null, or when the call failed and
        // setUncheckedLocalException returned normally.
        return lo;
    }
    public java.lang.String getGroupType()
    {
        int methodId = 1;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String lo = null;
        try
        {
            GroupCollectionBean target_ = (GroupCollectionBean)container.preInvoke(this, methodId, s);
            lo = target_.getGroupType( );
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
     * Setters return nothing. The new value reaches the bean only if preInvoke and the cast
     * succeed.
     */
    public void setDescription(java.lang.String beanParm1)
    {
        int methodId = 2;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            GroupCollectionBean target_ = (GroupCollectionBean)container.preInvoke(this, methodId, s);
            target_.setDescription(beanParm1);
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
                // Returned in the inner finally so that a failing postInvoke cannot keep the
                // support object from the container.
                container.putEJSDeployedSupport(s);
            }
        }
    }
    public void setGroupType(java.lang.String beanParm1)
    {
        int methodId = 3;
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            GroupCollectionBean target_ = (GroupCollectionBean)container.preInvoke(this, methodId, s);
            target_.setGroupType(beanParm1);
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
