/*
 * Serves as the remote object for LSHardware. Each of its twelve business methods borrows an
 * EJSDeployedSupport through getDeployedSupport and lets container.preInvoke return the
 * LSHardwareBean instance. It then forwards its arguments unchanged and returns the bean's result.
 * The methods are numbered 0 through 11 in declaration order, from fcCGroupCommand to queryPaths,
 * and each passes its number to both preInvoke and postInvoke. A RemoteException from the bean is
 * recorded as unchecked; any other Throwable is recorded and rethrown wrapped in a
 * RemoteException. postInvoke and then putDeployedSupport run in nested finally blocks once the
 * bean call has returned or thrown.
 */
package com.ibm.storage.hw.ls.interfaces;

import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessLSHardware_0c1ef27a
    extends EJSWrapper
    implements LSHardware
{
    public com.ibm.storage.hw.results.CommandResult fcCGroupCommand(com.ibm.storage.hw.common.svc.FCCGFlags flags, com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup group, com.ibm.storage.hw.common.svc.SVCPITRelationship relationship)
        throws java.rmi.RemoteException
    {
        // Borrowed through this class's own getDeployedSupport, which only asks the container;
        // taking it before the try lets the finally block return it.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.CommandResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            // preInvoke is inside the try, so a failure there also goes through the Throwable
            // branch and still reaches postInvoke with the same index 0.
            beanRef = (LSHardwareBean)container.preInvoke(this, 0, s);
            // The flags, group and relationship reach the bean exactly as received; the wrapper
            // makes no null or consistency check.
            result = beanRef.fcCGroupCommand(flags, group, relationship);
        }
        catch (java.rmi.RemoteException ex_rmi)
        {
            s.setUncheckedException(ex_rmi);
        }
        catch (Throwable ex_rt)
        {
            // Example: an IllegalArgumentException thrown by the bean is marked unchecked on s and
            // reaches the client as a RemoteException with the fixed message and that exception as
            // its cause.
            s.setUncheckedException(ex_rt);

            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex_rt);
        }
        finally
        {
            // In this nested finally, putDeployedSupport still returns s if postInvoke throws, and
            // the postInvoke exception then replaces whatever the method was about to return or
            // throw.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 1; forwards flags, group and relationship to the bean's syncCopyCGroupCommand, with
     * the same exception and cleanup handling as fcCGroupCommand.
     */
    public com.ibm.storage.hw.results.CommandResult syncCopyCGroupCommand(com.ibm.storage.hw.common.svc.SyncCGFlags flags, com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup group, com.ibm.storage.hw.common.svc.SVCContinuousRelationship relationship)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.CommandResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 1, s);
            result = beanRef.syncCopyCGroupCommand(flags, group, relationship);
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
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 2; the sources and targets arrays reach the bean as given, and their lengths are not
     * compared here.
     */
    public com.ibm.storage.hw.results.CommandResult fcCommand(com.ibm.storage.hw.common.svc.FCFlags flags, com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] sources, com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] targets)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.CommandResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 2, s);
            result = beanRef.fcCommand(flags, sources, targets);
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
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 3; takes a single path identification, unlike queryPaths at index 11, which takes an
     * array.
     */
    public com.ibm.storage.hw.results.CommandResult pathCommand(com.ibm.storage.hw.common.svc.PathFlags flags, com.ibm.storage.hw.common.svc.SVCPathIdentification path)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.CommandResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 3, s);
            result = beanRef.pathCommand(flags, path);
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
                container.postInvoke(this, 3, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 4; same array-pair shape as fcCommand but with SyncFlags, forwarded unchanged to
     * syncCopyCommand.
     */
    public com.ibm.storage.hw.results.CommandResult syncCopyCommand(com.ibm.storage.hw.common.svc.SyncFlags flags, com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] sources, com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] targets)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.CommandResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 4, s);
            result = beanRef.syncCopyCommand(flags, sources, targets);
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
                container.postInvoke(this, 4, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 5; this is the only business method without arguments, so preInvoke and the bean call
     * carry nothing but the index.
     */
    public com.ibm.storage.hw.results.GenericPathStateResult queryAllGenericPaths()
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.GenericPathStateResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 5, s);
            result = beanRef.queryAllGenericPaths();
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
                container.postInvoke(this, 5, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 6; takes the ConsistencyGroup type from com.ibm.storage.hw.common rather than one of
     * the types from its svc subpackage.
     */
    public com.ibm.storage.hw.results.QueryConsistencyGroupResult queryConsistencyGroup(com.ibm.storage.hw.common.ConsistencyGroup group)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.QueryConsistencyGroupResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 6, s);
            result = beanRef.queryConsistencyGroup(group);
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
                container.postInvoke(this, 6, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 7; the two volume arrays are passed through unchecked, and the bean's
     * RelationshipResult is returned as is.
     */
    public com.ibm.storage.hw.results.RelationshipResult queryRelationships(com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] sources, com.ibm.storage.hw.common.svc.SVCVolumeIdentification[] targets)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.RelationshipResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 7, s);
            result = beanRef.queryRelationships(sources, targets);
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
                container.postInvoke(this, 7, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 8; the String array goes to the bean as received, with no check on its length or
     * contents.
     */
    public com.ibm.storage.hw.results.ServerMappingResult addHardwareMapping(java.lang.String[] values)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.ServerMappingResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 8, s);
            result = beanRef.addHardwareMapping(values);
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
                container.postInvoke(this, 8, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 9; only the key is forwarded, and the bean decides what a missing or null key yields.
     */
    public com.ibm.storage.hw.results.ServerMappingResult removeHardwareMapping(java.lang.String key)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.ServerMappingResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 9, s);
            result = beanRef.removeHardwareMapping(key);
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
                container.postInvoke(this, 9, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 10; key and values travel together in one call, so the wrapper does not split this
     * into a remove and an add.
     */
    public com.ibm.storage.hw.results.ServerMappingResult updateHardwareMapping(java.lang.String key, java.lang.String[] values)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.ServerMappingResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 10, s);
            result = beanRef.updateHardwareMapping(key, values);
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
                container.postInvoke(this, 10, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 11 is the highest; a method added to this class needs its own index passed to both
     * preInvoke and postInvoke.
     */
    public com.ibm.storage.hw.results.svc.SVCPathQueryResult queryPaths(com.ibm.storage.hw.common.svc.SVCPathIdentification[] paths)
        throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

        com.ibm.storage.hw.results.svc.SVCPathQueryResult result = null;
        LSHardwareBean beanRef = null;

        try
        {
            beanRef = (LSHardwareBean)container.preInvoke(this, 11, s);
            result = beanRef.queryPaths(paths);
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
                container.postInvoke(this, 11, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Used by every business method above to borrow a support object; it delegates to the
     * container, passing this wrapper.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Returns a support object to the container; every business method calls it from its innermost
     * finally block.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    public EJSRemoteStatelessLSHardware_0c1ef27a()
        throws java.rmi.RemoteException
    {
        super();
    }
}
