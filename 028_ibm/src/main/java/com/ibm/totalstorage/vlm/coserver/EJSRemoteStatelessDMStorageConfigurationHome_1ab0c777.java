/*
 * Exposes the remote home for the DMStorageConfiguration component: create, the two EJBHome
 * queries and the two remove forms each forward to an
 * EJSStatelessDMStorageConfigurationHomeBean_1ab0c777 returned by container.preInvoke. Each method
 * borrows an EJSDeployedSupport record from the container and runs preInvoke and the bean call
 * with an index from 0 to 4. Then, in nested finally blocks, it calls postInvoke with that index
 * and returns the record. Declared checked exceptions are recorded as checked and rethrown
 * unchanged, while unexpected throwables other than RemoteException are wrapped in a
 * RemoteException.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessDMStorageConfigurationHome_1ab0c777 extends EJSWrapper implements DMStorageConfigurationHome
{

    // <p>Implements method in original home interface</p>
    public com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration create()
        throws javax.ejb.CreateException,
               java.rmi.RemoteException
    {
        // Taken directly from the container rather than through getDeployedSupport, which makes
        // the same call.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration _EJS_result = null;

        try
        {
            // Index 0; the bean's create result is passed back as the DMStorageConfiguration
            // remote type.
            _EJS_result = ((EJSStatelessDMStorageConfigurationHomeBean_1ab0c777) container.preInvoke(this, 0, s)).create();
        }
        catch (javax.ejb.CreateException ex)
        {
            // CreateException must be caught before Throwable; otherwise it would be wrapped in a
            // RemoteException instead of reaching the caller as declared. It is marked checked,
            // unlike the failures below.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // Runtime exceptions and errors are recorded as unchecked and then wrapped, keeping
            // the original as the cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // Returned in an inner finally so that a failing postInvoke still gives the record
                // back.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;
    }

    public EJSRemoteStatelessDMStorageConfigurationHome_1ab0c777()
        throws java.rmi.RemoteException
    {
    }

    /**
     * Same borrow helper as on the array-controller wrapper; the methods of this class call the
     * container directly instead.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    // <p>Implements method in javax.ejb.EJBHome Interface</p>
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        javax.ejb.EJBMetaData _EJS_result = null;
        try
        {
            // Index 1. Neither EJBHome query has a checked exception to pass through, so every
            // throwable other than RemoteException is wrapped.
            _EJS_result = ((EJSStatelessDMStorageConfigurationHomeBean_1ab0c777) container.preInvoke(this, 1, s)).getEJBMetaData();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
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

        return _EJS_result;
    }

    // <p>Implements method in javax.ejb.EJBHome Interface</p>
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        javax.ejb.HomeHandle _EJS_result = null;
        try
        {
            // Index 2, paired with postInvoke(this, 2, s) below.
            _EJS_result = ((EJSStatelessDMStorageConfigurationHomeBean_1ab0c777) container.preInvoke(this, 2, s)).getHomeHandle();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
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

        return _EJS_result;
    }

    // <p>Implements method in javax.ejb.EJBHome Interface</p>
    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        // Index 3. RemoveException is caught after RemoteException and before Throwable, so it
        // keeps its own type rather than being wrapped.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelessDMStorageConfigurationHomeBean_1ab0c777) container.preInvoke(this, 3, s)).remove(primaryKey);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // Marked checked before postInvoke runs, then rethrown to the caller unchanged.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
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

    // <p>Implements method in javax.ejb.EJBHome Interface</p>
    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        // Index 4, the last in this class; it matches the primary-key form but forwards a Handle
        // instead.
        EJSDeployedSupport s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
        try
        {
            ((EJSStatelessDMStorageConfigurationHomeBean_1ab0c777) container.preInvoke(this, 4, s)).remove(handle);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (javax.ejb.RemoveException ex)
        {
            // Handled the same way as in the primary-key form: recorded as checked, then rethrown
            // as is.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                // Runs even if postInvoke throws, so the record is returned on every path once it
                // has been taken.
                container.putEJSDeployedSupport(s);
            }
        }
    }

}
