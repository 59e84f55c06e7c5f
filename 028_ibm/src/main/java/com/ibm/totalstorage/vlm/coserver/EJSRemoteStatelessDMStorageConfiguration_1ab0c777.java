/*
 * Exposes the DMStorageConfiguration operations to remote callers by forwarding each call to a
 * DMStorageConfigurationBean obtained from the inherited container. Every business method runs the
 * same sequence. It borrows a per-call EJSDeployedSupport through getDeployedSupport and asks
 * container.preInvoke for the bean instance under that method's fixed index. It then calls the
 * bean method with the arguments unchanged, and in nested finally blocks runs container.postInvoke
 * with the same index and hands the support object back through putDeployedSupport. Throwables
 * other than RemoteException are recorded on the support object and rethrown wrapped in a
 * RemoteException, the only exception type the methods declare.
 */
package com.ibm.totalstorage.vlm.coserver;

/**
 * The container field used by every method is inherited from EJSWrapper. The class declares no
 * fields of its own, so each call gets its bean and its EJSDeployedSupport fresh from the
 * container.
 */
public class EJSRemoteStatelessDMStorageConfiguration_1ab0c777
    extends com.ibm.ejs.container.EJSWrapper
    implements com.ibm.totalstorage.vlm.coserver.DMStorageConfiguration
{
    /**
     * The constructor does no setup and does not assign container, so that field must already be
     * set by the time the first business method runs.
     */
    public EJSRemoteStatelessDMStorageConfiguration_1ab0c777() 
        throws java.rmi.RemoteException
    {
    }

    /**
     * Each business method calls this once, before its try block, and must pass the same object
     * back to putDeployedSupport when the call ends.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * The business methods call this in their innermost finally block, so it runs even when
     * postInvoke throws.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt assignAccess(java.lang.String name, java.lang.String[] wwpns, java.lang.String[] volumes, java.lang.String[] luns, int prohibited, int access, int[] flags)
        throws java.rmi.RemoteException
    {
        // The support object is taken before the try so that the catch and finally blocks can use
        // it. If getDeployedSupport itself throws, nothing has been borrowed, and neither
        // postInvoke nor putDeployedSupport runs.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        // Stays null unless the bean call returns normally and assigns it.
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt ___result = null;
        try {
                // Index 0 identifies this overload to the container, and the same number is passed
                // to postInvoke below. Each method in this class uses its own index, 0 through 10
                // in declaration order. A ClassCastException from the cast falls into the
                // Throwable catch and reaches the caller as a RemoteException.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 0, s);
                ___result = target.assignAccess(name, wwpns, volumes, luns, prohibited, access, flags);
        } catch (java.rmi.RemoteException ex) {
            // Recorded with setUncheckedException, the same call the Throwable branch uses, so the
            // container is told about both kinds of failure the same way.
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Any other Throwable, including RuntimeException and Error, is recorded first and
            // then wrapped with the original as its cause, because the interface method declares
            // only RemoteException.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // The nested try makes putDeployedSupport run even if postInvoke throws, so the
            // borrowed support object is always returned. An exception thrown by postInvoke
            // replaces any exception already propagating from the try or catch blocks.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        // Reached only after both postInvoke and putDeployedSupport have completed.
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt assignAccess(java.lang.String name, java.lang.String[] wwpns, java.lang.String[] volumes, java.lang.String[] luns, int prohibited, java.lang.String[] iogroups, int access, int[] flags)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt ___result = null;
        try {
                // Index 1 separates this overload from the first assignAccess. It adds the
                // iogroups array between prohibited and access and forwards it in that position.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 1, s);
                ___result = target.assignAccess(name, wwpns, volumes, luns, prohibited, iogroups, access, flags);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAssignedHostInfo(java.lang.String[] wwpns, java.util.Map criteria)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt ___result = null;
        try {
                // Index 2. The wwpns array and criteria map go to the bean as given, with no
                // copying or checks here.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 2, s);
                ___result = target.getAssignedHostInfo(wwpns, criteria);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAssignedWWPNs(java.lang.String[] wwpns, java.util.Map criteria)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt ___result = null;
        try {
                // Index 3. Its arguments match getAssignedHostInfo's, but the index differs so the
                // container can tell the two calls apart.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 3, s);
                ___result = target.getAssignedWWPNs(wwpns, criteria);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getHostInfo(java.lang.String host_filter, java.util.Map criteria, boolean ignore_case, boolean null_filter_ok)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt ___result = null;
        try {
                // Index 4. The ignore_case and null_filter_ok flags are only passed through, and
                // this wrapper does not interpret host_filter.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 4, s);
                ___result = target.getHostInfo(host_filter, criteria, ignore_case, null_filter_ok);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt getHostTypes(java.lang.String cluster_id)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt ___result = null;
        try {
                // Index 5.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 5, s);
                ___result = target.getHostTypes(cluster_id);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt getSupportedVolumeSizeRange(java.lang.String pool_id, int volume_type, int req_size, int target_space)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt ___result = null;
        try {
                // Index 6. The three int arguments reach the bean unchanged; for example, a
                // req_size of 0 or a negative value is not rejected here.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 6, s);
                ___result = target.getSupportedVolumeSizeRange(pool_id, volume_type, req_size, target_space);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt createVolumes(long size, java.lang.String pool_id, java.lang.String[] attributes, java.util.Map criteria, int number_of_volumes)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt ___result = null;
        try {
                // Index 7 marks the single-size overload. Here size and number_of_volumes reach
                // the bean as given, so a zero or negative count is not checked by this wrapper.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 7, s);
                ___result = target.createVolumes(size, pool_id, attributes, criteria, number_of_volumes);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt createVolumes(long[] sizes, java.lang.String[] names, java.lang.String[] pool_Ids, java.util.Map criteria)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt ___result = null;
        try {
                // Index 8 marks the array overload. This wrapper does not check that sizes, names
                // and pool_Ids have matching lengths.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 8, s);
                ___result = target.createVolumes(sizes, names, pool_Ids, criteria);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt deleteVolumes(java.lang.String[] disk_handles)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt ___result = null;
        try {
                // Index 9.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 9, s);
                ___result = target.deleteVolumes(disk_handles);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }

    public com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt removeAccess(java.lang.String name, java.lang.String[] wwpns)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt ___result = null;
        try {
                // Index 10, the last index in this class. Any new method added here would need its
                // own distinct value in both preInvoke and postInvoke.
                com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean target = (com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean)container.preInvoke(this, 10, s);
                ___result = target.removeAccess(name, wwpns);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedException(ex);
        } catch (Throwable ex) {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return ___result;
    }
}
