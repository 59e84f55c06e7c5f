/*
 * Remote home wrapper for the stateless ESS hardware bean. Each home method borrows an
 * EJSDeployedSupport from the container and lets preInvoke supply the home bean under a fixed
 * method index. It calls the same method on that bean, then runs postInvoke with that index and
 * hands the support object back. Checked exceptions from the bean are recorded on the support
 * object and rethrown unchanged; a RemoteException is recorded as unchecked; any other Throwable
 * is recorded and rethrown wrapped in a RemoteException. Indexes are 0 create, 1 getEJBMetaData, 2
 * getHomeHandle, 3 remove by key, 4 remove by handle.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessESSHardwareHome_7b25a59f
    extends EJSWrapper
    implements ESSHardwareHome
{
    // Home interface methods.
    public com.ibm.storage.hw.interfaces.ess.ESSHardware create()
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        // The support object carries this call's state from preInvoke through postInvoke and is
        // given back in the last finally.
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        com.ibm.storage.hw.interfaces.ess.ESSHardware result = null;
        EJSStatelessESSHardwareHomeBean_7b25a59f beanRef = null;

        try
        {
            // Index 0 must match the postInvoke call below; the container returns the home bean
            // instance that the call goes to.
            beanRef = (EJSStatelessESSHardwareHomeBean_7b25a59f)container.preInvoke(this, 0, s);
            result = beanRef.create();
        }
        catch (javax.ejb.CreateException ex_javax_ejb_CreateException)
        {
            // A CreateException is recorded as checked and passed to the caller unchanged.
            s.setCheckedException(ex_javax_ejb_CreateException);
            throw ex_javax_ejb_CreateException;
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            // Recorded as unchecked and not rethrown here; the method goes on through postInvoke
            // and returns result, which is still null.
            s.setUncheckedException(ex_rmi);
        }
        catch (Throwable ex_rt)
        {
            s.setUncheckedException(ex_rt);
            // Wraps errors outside the declared list in the RemoteException the remote interface
            // permits, keeping the cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
        }
        finally
        {
            // The nested finally gives the support object back to the container even if postInvoke
            // throws.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Same pattern as create under index 1, with no checked exception of its own.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        javax.ejb.EJBMetaData result = null;
        EJSStatelessESSHardwareHomeBean_7b25a59f beanRef = null;

        try
        {
            beanRef = (EJSStatelessESSHardwareHomeBean_7b25a59f)container.preInvoke(this, 1, s);
            result = beanRef.getEJBMetaData();
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            s.setUncheckedException(ex_rmi);
        }
        catch (Throwable ex_rt)
        {
            s.setUncheckedException(ex_rt);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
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

    /**
     * Index 2; like getEJBMetaData, it records only unchecked exceptions.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        javax.ejb.HomeHandle result = null;
        EJSStatelessESSHardwareHomeBean_7b25a59f beanRef = null;

        try
        {
            beanRef = (EJSStatelessESSHardwareHomeBean_7b25a59f)container.preInvoke(this, 2, s);
            result = beanRef.getHomeHandle();
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            s.setUncheckedException(ex_rmi);
        }
        catch (Throwable ex_rt)
        {
            s.setUncheckedException(ex_rt);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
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

    /**
     * Index 3; a RemoveException is recorded as checked and rethrown, like CreateException in
     * create.
     */
    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        EJSStatelessESSHardwareHomeBean_7b25a59f beanRef = null;

        try
        {
            beanRef = (EJSStatelessESSHardwareHomeBean_7b25a59f)container.preInvoke(this, 3, s);
            beanRef.remove(primaryKey);
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            s.setUncheckedException(ex_rmi);
        }
        catch (javax.ejb.RemoveException ex_javax_ejb_RemoveException)
        {
            s.setCheckedException(ex_javax_ejb_RemoveException);
            throw ex_javax_ejb_RemoveException;
        }
        catch (Throwable ex_rt)
        {
            s.setUncheckedException(ex_rt);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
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

    /**
     * Index 4; same handling as remove by key, with a handle in place of a primary key.
     */
    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        EJSStatelessESSHardwareHomeBean_7b25a59f beanRef = null;

        try
        {
            beanRef = (EJSStatelessESSHardwareHomeBean_7b25a59f)container.preInvoke(this, 4, s);
            beanRef.remove(handle);
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            s.setUncheckedException(ex_rmi);
        }
        catch (javax.ejb.RemoveException ex_javax_ejb_RemoveException)
        {
            s.setCheckedException(ex_javax_ejb_RemoveException);
            throw ex_javax_ejb_RemoveException;
        }
        catch (Throwable ex_rt)
        {
            s.setUncheckedException(ex_rt);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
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

    /**
     * Gets a support object the way each home method does first; putDeployedSupport gives one back
     * the way each does last.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    /**
     * The container field that every method uses is inherited from EJSWrapper and is not set here.
     */
    public EJSRemoteStatelessESSHardwareHome_7b25a59f()
        throws java.rmi.RemoteException
    {
        super();
    }

}
