/*
 * Serves as the remote home for the group collection entity, turning each client call into a
 * container-managed call on the home bean. Every create, find, metadata, handle and remove method
 * follows one sequence: borrow an EJSDeployedSupport from the inherited container, call preInvoke
 * with a fixed method index to obtain the home bean, delegate, then run postInvoke with that same
 * index and give the support object back. Declared checked exceptions are recorded as checked and
 * rethrown unchanged. Other throwables are recorded as unchecked and rethrown as RemoteException
 * with the original as cause.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanInternalHome_de22df07;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Implements both the client-facing home interface and the internal deploy home interface, so one
 * wrapper instance serves both; the container field used by every method is inherited from
 * EJSWrapper.
 */
public class EJSRemoteCMPGroupCollectionHome_de22df07 extends EJSWrapper implements GroupCollectionHome, GroupCollectionBeanInternalHome_de22df07
{

    /**
     * Does no setup of its own; every method below dereferences the inherited container, so it
     * must be non-null before any call reaches this wrapper.
     */
    public EJSRemoteCMPGroupCollectionHome_de22df07()
        throws RemoteException
    {
    }

    /**
     * Hands out a per-call support object from the container; each one taken must later be handed
     * back through putDeployedSupport, as the finally blocks below do.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Gives a support object back to the container; call it once for each object obtained from
     * getDeployedSupport.
     */
    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    public GroupCollection create(String s)
        throws CreateException, RemoteException
    {
        // Taken before the try so the finally block always has a support object to return; if this
        // call itself throws, neither preInvoke nor postInvoke runs.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        // Starts as null because the variable must be definitely assigned before the return that
        // follows the try statement.
        GroupCollection groupcollection = null;
        try
        {
            // Index 0 names this method to the container; preInvoke returns the target instance,
            // and if the cast fails the ClassCastException lands in the Throwable catch and
            // becomes a RemoteException.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 0, ejsdeployedsupport);
            groupcollection = ejscmpgroupcollectionhomebean_de22df07.create(s);
        }
        catch(CreateException createexception)
        {
            // CreateException is a declared application exception, so it is recorded as checked
            // and reaches the caller as the same object rather than wrapped.
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            // For example, if the bean's create throws IllegalArgumentException, the support
            // object records it as unchecked and the caller receives RemoteException with message
            // bean method raised unchecked exception and the IllegalArgumentException as its
            // cause.
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                // Must use the same index as preInvoke; it runs on success and on every exception
                // path, so the container can finish the call with whatever the support object
                // recorded.
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                // Nested finally so the support object goes back to the container even when
                // postInvoke itself throws.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return groupcollection;
    }

    public GroupCollection create(String s, String s1, String s2)
        throws CreateException, RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        GroupCollection groupcollection = null;
        try
        {
            // Index 1 tells the container this is the three-argument create, not the one-argument
            // create at index 0; handling is otherwise identical.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 1, ejsdeployedsupport);
            groupcollection = ejscmpgroupcollectionhomebean_de22df07.create(s, s1, s2);
        }
        catch(CreateException createexception)
        {
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return groupcollection;
    }

    public GroupCollection findByPrimaryKey(String s)
        throws FinderException, RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        GroupCollection groupcollection = null;
        try
        {
            // Index 2; the string key is handed to the home bean as given.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 2, ejsdeployedsupport);
            groupcollection = ejscmpgroupcollectionhomebean_de22df07.findByPrimaryKey(s);
        }
        catch(FinderException finderexception)
        {
            // FinderException is declared by this method, so it is recorded as checked and
            // rethrown unwrapped.
            ejsdeployedsupport.setCheckedException(finderexception);
            throw finderexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return groupcollection;
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        EJBMetaData ejbmetadata = null;
        try
        {
            // Index 3; this method declares no checked exception, so only the RemoteException and
            // Throwable branches can apply.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 3, ejsdeployedsupport);
            ejbmetadata = ejscmpgroupcollectionhomebean_de22df07.getEJBMetaData();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return ejbmetadata;
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        HomeHandle homehandle = null;
        try
        {
            // Index 4; the handle is produced by the home bean, not by this wrapper.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 4, ejsdeployedsupport);
            homehandle = ejscmpgroupcollectionhomebean_de22df07.getHomeHandle();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return homehandle;
    }

    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            // Index 5 for removal by primary key object.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 5, ejsdeployedsupport);
            ejscmpgroupcollectionhomebean_de22df07.remove(obj);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            // RemoveException is declared, so it stays checked and reaches the caller unchanged;
            // its catch order after RemoteException does not matter because neither type extends
            // the other.
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            // Index 6 is the highest used by this wrapper; removal by handle otherwise follows the
            // same steps as removal by key.
            EJSCMPGroupCollectionHomeBean_de22df07 ejscmpgroupcollectionhomebean_de22df07 = (EJSCMPGroupCollectionHomeBean_de22df07)container.preInvoke(this, 6, ejsdeployedsupport);
            ejscmpgroupcollectionhomebean_de22df07.remove(handle);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
