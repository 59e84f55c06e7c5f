/*
 * Serves as the remote home for the group element entity, turning each client call into a
 * container-managed call on the home bean. Each of the six delegating methods borrows an
 * EJSDeployedSupport from the inherited container, calls preInvoke with its index from 0 to 5 to
 * obtain the home bean, delegates, then runs postInvoke with the same index and gives the support
 * object back. Declared CreateException, FinderException and RemoveException are recorded as
 * checked and rethrown unchanged. Other throwables are recorded as unchecked and rethrown as
 * RemoteException with the original as cause.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanInternalHome_ffc5fa01;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Implements both the client home interface and the internal deploy home interface; the container
 * field is inherited from EJSWrapper.
 */
public class EJSRemoteCMPGroupElementHome_ffc5fa01 extends EJSWrapper implements GroupElementHome, GroupElementBeanInternalHome_ffc5fa01
{

    /**
     * Does no setup; every method dereferences the inherited container, which must be set before
     * use.
     */
    public EJSRemoteCMPGroupElementHome_ffc5fa01()
        throws RemoteException
    {
    }

    /**
     * Hands out a per-call support object; each one must be returned through putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    public GroupElement create(String s, String s1)
        throws CreateException, RemoteException
    {
        // Obtained before the try so the finally block always has a support object to give back.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        // Null start satisfies definite assignment for the return after the try statement.
        GroupElement groupelement = null;
        try
        {
            // Index 0 marks the two-argument create; the cast to the home bean class fails into
            // the Throwable branch if preInvoke returns another type.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 0, ejsdeployedsupport);
            groupelement = ejscmpgroupelementhomebean_ffc5fa01.create(s, s1);
        }
        catch(CreateException createexception)
        {
            // CreateException is declared, so it is recorded as checked and reaches the caller as
            // the same object.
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
            // For example, an IllegalStateException from the bean's create is recorded as
            // unchecked and the caller sees RemoteException whose cause is that
            // IllegalStateException.
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                // Same index as preInvoke, run on success and on each exception path so the
                // container can finish the call.
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                // Nested finally so the support object is returned even when postInvoke throws.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return groupelement;
    }

    public GroupElement findByPrimaryKey(GroupElementKey groupelementkey)
        throws FinderException, RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        GroupElement groupelement = null;
        try
        {
            // Index 1; the GroupElementKey is handed to the home bean as given.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 1, ejsdeployedsupport);
            groupelement = ejscmpgroupelementhomebean_ffc5fa01.findByPrimaryKey(groupelementkey);
        }
        catch(FinderException finderexception)
        {
            // FinderException is declared, so it stays checked and is rethrown unwrapped.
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
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return groupelement;
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        EJBMetaData ejbmetadata = null;
        try
        {
            // Index 2; no checked exception is declared here, so only the RemoteException and
            // Throwable branches apply.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 2, ejsdeployedsupport);
            ejbmetadata = ejscmpgroupelementhomebean_ffc5fa01.getEJBMetaData();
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
        return ejbmetadata;
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        HomeHandle homehandle = null;
        try
        {
            // Index 3; the handle comes from the home bean, not from this wrapper.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 3, ejsdeployedsupport);
            homehandle = ejscmpgroupelementhomebean_ffc5fa01.getHomeHandle();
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
        return homehandle;
    }

    public void remove(Object obj)
        throws RemoteException, RemoveException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            // Index 4 for removal by primary key object.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 4, ejsdeployedsupport);
            ejscmpgroupelementhomebean_ffc5fa01.remove(obj);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(RemoveException removeexception)
        {
            // RemoveException is declared, so it is recorded as checked and rethrown unchanged.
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
                container.postInvoke(this, 4, ejsdeployedsupport);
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
            // Index 5 is the highest used here; removal by handle otherwise matches removal by
            // key.
            EJSCMPGroupElementHomeBean_ffc5fa01 ejscmpgroupelementhomebean_ffc5fa01 = (EJSCMPGroupElementHomeBean_ffc5fa01)container.preInvoke(this, 5, ejsdeployedsupport);
            ejscmpgroupelementhomebean_ffc5fa01.remove(handle);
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
                container.postInvoke(this, 5, ejsdeployedsupport);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
