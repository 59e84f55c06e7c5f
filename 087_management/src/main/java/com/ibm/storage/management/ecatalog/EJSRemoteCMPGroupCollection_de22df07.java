/*
 * Serves as the remote component wrapper for one group collection entity, routing the getters and
 * setters for description and group type through the container. Each method borrows a support
 * object via getDeployedSupport, calls preInvoke with its index to obtain the bean, delegates,
 * then runs postInvoke with the same index and returns the support object via putDeployedSupport.
 * None of these methods declares a checked exception, so any throwable other than RemoteException
 * is recorded as unchecked and rethrown as RemoteException carrying it as cause.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteCMPGroupCollection_de22df07 extends EJSWrapper implements GroupCollection
{

    public EJSRemoteCMPGroupCollection_de22df07()
        throws RemoteException
    {
    }

    /**
     * Delegates to the inherited container; every object handed out here must come back through
     * putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport)
    {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    public String getDescription()
        throws RemoteException
    {
        // Borrowed before the try so the finally block always has an object to return.
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        String s = null;
        try
        {
            // Index 0; here preInvoke yields the entity bean, cast to GroupCollectionBean rather
            // than the home bean type the home wrapper uses.
            GroupCollectionBean groupcollectionbean = (GroupCollectionBean)container.preInvoke(this, 0, ejsdeployedsupport);
            s = groupcollectionbean.getDescription();
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        }
        catch(Throwable throwable)
        {
            // For example, a NullPointerException inside the bean getter is recorded and reaches
            // the caller as RemoteException with the NullPointerException as cause.
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException("bean method raised unchecked exception", throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            finally
            {
                // Inner finally returns the support object even if postInvoke throws.
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    public String getGroupType()
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        String s = null;
        try
        {
            GroupCollectionBean groupcollectionbean = (GroupCollectionBean)container.preInvoke(this, 1, ejsdeployedsupport);
            s = groupcollectionbean.getGroupType();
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
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return s;
    }

    public void setDescription(String s)
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        try
        {
            // Indices follow declaration order: getDescription 0, getGroupType 1, setDescription
            // 2, setGroupType 3; pre- and postInvoke in one method must agree.
            GroupCollectionBean groupcollectionbean = (GroupCollectionBean)container.preInvoke(this, 2, ejsdeployedsupport);
            groupcollectionbean.setDescription(s);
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
                putDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    public void setGroupType(String s)
        throws RemoteException
    {
        EJSDeployedSupport ejsdeployedsupport = getDeployedSupport();
        try
        {
            GroupCollectionBean groupcollectionbean = (GroupCollectionBean)container.preInvoke(this, 3, ejsdeployedsupport);
            // The new value is passed to the bean as given, null included; this wrapper applies no
            // check.
            groupcollectionbean.setGroupType(s);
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
                putDeployedSupport(ejsdeployedsupport);
            }
        }
    }
}
