/*
 * Forwards twenty remote queries to an ESSBean that the container supplies for one call at a time,
 * and returns the bean's result unchanged. Each method takes a support object and asks preInvoke
 * for the bean with an index from 0 to 19, which follows the order of the methods. It calls the
 * bean with the caller's argument, then calls postInvoke with that same index and returns the
 * support object through putDeployedSupport in an inner finally. A Throwable other than
 * RemoteException is recorded on the support object and rethrown as a RemoteException carrying it
 * as the cause. Results include the Result wrapper types as well as a raw Vector or Hashtable.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

/**
 * Every method reaches the container through the inherited container field and casts what
 * preInvoke returns to ESSBean, so the container must hand back an ESSBean for this wrapper.
 */
public class EJSRemoteStatelessESS_64e3aede extends com.ibm.ejs.container.EJSWrapper implements ESS
{
    public EJSRemoteStatelessESS_64e3aede() throws java.rmi.RemoteException
    {
    }

    /**
     * This is an added method used internally by the container.
     **/
    public EJSDeployedSupport getDeployedSupport()
    {
        // Each business method calls this first; the object returned goes through preInvoke and
        // postInvoke and ends in putDeployedSupport for that same call.
        return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
    }

    /**
     * This is an added method used internally by the container.
     **/
    public void putDeployedSupport(EJSDeployedSupport d)
    {
        // Within this class only the inner finally blocks call this, once per business call, after
        // postInvoke has run or failed.
        container.putEJSDeployedSupport(d);
    }

    public boolean getCollectionComplete(String groupName) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        // false is a placeholder that makes the local definitely assigned; on a normal return the
        // bean's value replaces it.
        boolean _EJS_result = false;
        try
        {
            // The bean is fetched on each call rather than kept in a field, so this wrapper holds
            // no bean between calls; index 0 is this method's slot.
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 0, s);
            _EJS_result = ivBean.getCollectionComplete(groupName);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // A runtime error from the bean, say an IllegalStateException, is recorded on s and
            // reaches the caller as a RemoteException whose cause is that exception.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                // postInvoke runs on success and on both catch paths, always with the same index
                // given to preInvoke.
                container.postInvoke(this, 0, s);
            } finally
            {
                // Because this finally sits inside the outer one, the support object is returned
                // even if postInvoke throws.
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Unlike getCollectionComplete, the answer comes back as a BooleanResult object, so a null
     * from the bean reaches the remote caller as null rather than as false.
     */
    public BooleanResult isInvCollComplete(String host) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        // Object results start as null; whatever the bean returns, null included, is passed back
        // without change.
        BooleanResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 1, s);
            _EJS_result = ivBean.isInvCollComplete(host);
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

    /**
     * The HashtableResult from the bean is returned as the same reference; this wrapper neither
     * copies nor inspects it.
     */
    public HashtableResult getMOAttributes(String moName) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        HashtableResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 2, s);
            _EJS_result = ivBean.getMOAttributes(moName);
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

    public IntegerResult getCollectionStatus(String str) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        IntegerResult _EJS_result = null;
        try
        {
            // Indexes rise by one per method in declaration order, so this one is 3. A new method
            // needs its own index, distinct from the 0 to 19 already used, in both its preInvoke
            // and postInvoke calls.
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 3, s);
            _EJS_result = ivBean.getCollectionStatus(str);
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

    public StringArrayResult getAllUsedBySFS(String phyname) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            // The phyname argument passes straight to the bean; this wrapper does no check on it,
            // so a null or empty value reaches the bean unchanged.
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 4, s);
            _EJS_result = ivBean.getAllUsedBySFS(phyname);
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
                container.postInvoke(this, 4, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getAllFCPorts(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 5, s);
            _EJS_result = ivBean.getAllFCPorts(cluster);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // The message text is the same in every method, so the cause and its stack trace, not
            // the message, show which bean method failed.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * This is one of two methods here with no parameter, the other being getAll; the steps around
     * the bean call are otherwise the same.
     */
    public StringArrayResult getAllStorageControllers() throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 6, s);
            _EJS_result = ivBean.getAllStorageControllers();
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
                container.postInvoke(this, 6, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getAllStoragePools(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 7, s);
            _EJS_result = ivBean.getAllStoragePools(cluster);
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
                // The index 7 here must match the one given to preInvoke above, as in every method
                // of this class.
                container.postInvoke(this, 7, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getAllVolumesByStoragePool(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 8, s);
            _EJS_result = ivBean.getAllVolumesByStoragePool(cluster);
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
                container.postInvoke(this, 8, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getPhysicalPackages(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 9, s);
            _EJS_result = ivBean.getPhysicalPackages(cluster);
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
                container.postInvoke(this, 9, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getPortWWPNs(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 10, s);
            _EJS_result = ivBean.getPortWWPNs(cluster);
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
                container.postInvoke(this, 10, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public StringArrayResult getStorageControllers(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringArrayResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 11, s);
            _EJS_result = ivBean.getStorageControllers(ip);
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
                container.postInvoke(this, 11, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Returns a single StringResult, where getStorageControllers returns a StringArrayResult for
     * the same kind of ip argument.
     */
    public StringResult getStoragePool(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        StringResult _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 12, s);
            _EJS_result = ivBean.getStoragePool(ip);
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
                container.postInvoke(this, 12, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * getCIMOM and getIP are separate container calls with indexes 13 and 14; each turns one
     * string argument into one String result from the bean.
     */
    public String getCIMOM(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        String _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 13, s);
            _EJS_result = ivBean.getCIMOM(ip);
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
                container.postInvoke(this, 13, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public String getIP(String CIMOM) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        String _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 14, s);
            _EJS_result = ivBean.getIP(CIMOM);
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
                container.postInvoke(this, 14, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * Returns a raw java.util.Hashtable rather than a HashtableResult like getMOAttributes, so
     * callers get the bean's table directly with unchecked key and value types.
     */
    public java.util.Hashtable getAttributes(String attrList) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        java.util.Hashtable _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 15, s);
            _EJS_result = ivBean.getAttributes(attrList);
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
                container.postInvoke(this, 15, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * The raw Vector from getAll has no element type, so callers must cast each element
     * themselves.
     */
    public java.util.Vector getAll() throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        java.util.Vector _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 16, s);
            _EJS_result = ivBean.getAll();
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
                container.postInvoke(this, 16, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * In this wrapper getAllUsedBySVC differs from getAllUsedBySFS in argument, return type and
     * index: a raw Vector at 17 against a StringArrayResult at 4.
     */
    public java.util.Vector getAllUsedBySVC(String cluster) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        java.util.Vector _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 17, s);
            _EJS_result = ivBean.getAllUsedBySVC(cluster);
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
                container.postInvoke(this, 17, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    public java.util.Vector getLSSs(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        java.util.Vector _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 18, s);
            _EJS_result = ivBean.getLSSs(ip);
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
                container.postInvoke(this, 18, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return _EJS_result;
    }

    /**
     * This is the last method, and 19 is the highest index used with preInvoke and postInvoke in
     * this class.
     */
    public java.util.Vector getVolumes(String ip) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = getDeployedSupport();
        java.util.Vector _EJS_result = null;
        try
        {
            ESSBean ivBean = (ESSBean) container.preInvoke(this, 19, s);
            _EJS_result = ivBean.getVolumes(ip);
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
                container.postInvoke(this, 19, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        // The result is returned only after both finally blocks complete, so the caller never gets
        // a value before postInvoke and putDeployedSupport have run.
        return _EJS_result;
    }
}
