/*
 * Forwards four remote queries, each taking an ip string, to an ESSVOLBean that the container
 * supplies for one call at a time. Every method uses the same order of steps. It takes a support
 * object with getDeployedSupport and passes it to preInvoke with the method's own index to get the
 * bean, then calls the bean. In nested finally blocks it then calls postInvoke with that same
 * index and hands the support object back through putDeployedSupport. A Throwable that is not a
 * RemoteException is recorded on the support object and rethrown wrapped in a RemoteException, the
 * only exception these methods declare.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;

public class EJSRemoteStatelessESSVOL_5c991ff0 extends com.ibm.ejs.container.EJSWrapper implements ESSVOL
{
    public EJSRemoteStatelessESSVOL_5c991ff0() throws java.rmi.RemoteException
    {
    }

    /**
     * This is an added method used internally by the container.
     **/
    public EJSDeployedSupport getDeployedSupport()
    {
        // Every business method below calls this before preInvoke, and must give the same object
        // back through putDeployedSupport, which its finally blocks do.
        return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
    }

    /**
     * This is an added method used internally by the container.
     **/
    public void putDeployedSupport(EJSDeployedSupport d)
    {
        container.putEJSDeployedSupport(d);
    }

    public float getCapacity(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        // Starts at zero so the local is definitely assigned when control reaches the return after
        // the try.
        float _EJS_result = 0.0F;
        try
        {
            // Index 0 is this method's slot and goes to postInvoke below as well; the other
            // methods use 1, 2 and 3 the same way.
            ESSVOLBean ivBean = (ESSVOLBean) container.preInvoke(this, 0, s);
            _EJS_result = ivBean.getCapacity(ip);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // For example, a NullPointerException thrown by the bean is recorded on s first, then
            // rethrown as a RemoteException with this message and the original as its cause.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            } finally
            {
                // This inner finally puts the support object back even when postInvoke itself
                // throws.
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public int getEnabledStatus(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        int _EJS_result = 0;
        try
        {
            ESSVOLBean ivBean = (ESSVOLBean) container.preInvoke(this, 1, s);
            _EJS_result = ivBean.getEnabledStatus(ip);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public int getRequestedStatus(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        int _EJS_result = 0;
        try
        {
            ESSVOLBean ivBean = (ESSVOLBean) container.preInvoke(this, 2, s);
            _EJS_result = ivBean.getRequestedStatus(ip);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public String getUnits(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        String _EJS_result = null;
        try
        {
            ESSVOLBean ivBean = (ESSVOLBean) container.preInvoke(this, 3, s);
            _EJS_result = ivBean.getUnits(ip);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }
}
