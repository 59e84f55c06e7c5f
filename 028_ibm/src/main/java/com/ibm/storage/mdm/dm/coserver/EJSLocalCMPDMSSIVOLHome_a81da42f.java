/*
 * Wraps the home bean for DMSSIVOL beans behind local home interfaces. Each method takes an
 * EJSDeployedSupport from the inherited container and calls preInvoke to get the home bean. It
 * passes the call on to the home bean's creation, finder or remove method, then calls postInvoke
 * with the same index and returns the support object. create, findByPrimaryKey, findAll and remove
 * use indexes 0 to 4, while the two key finders at the end pass -2 to both preInvoke and
 * postInvoke. CreateException, FinderException and RemoveException are recorded and rethrown;
 * other failures are only recorded, which leaves a null result.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanInternalLocalHome_a81da42f;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements both DMSSIVOLLocalHome and an internal local home interface with a single set of
 * methods, and has no fields of its own.
 */
public class EJSLocalCMPDMSSIVOLHome_a81da42f extends EJSLocalWrapper
    implements DMSSIVOLLocalHome, DMSSIVOLBeanInternalLocalHome_a81da42f
{

    /**
     * Index 0; creates a bean from the string through the home bean's create_Local. A
     * CreateException reaches the caller, and any other failure that is only recorded returns
     * null.
     */
    public DMSSIVOLLocal create(String s)
        throws CreateException
    {
        // Taken before the try so that the nested finally blocks can hand it back on every path,
        // including a rethrown CreateException.
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMSSIVOLLocal dmssivollocal;
        dmssivollocal = null;
        try
        {
            // The object preInvoke returns is cast to the home bean class, and creation and lookup
            // go through its _Local methods.
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, 0, ejsdeployedsupport);
            DMSSIVOLLocal dmssivollocal1 = ejscmpdmssivolhomebean_a81da42f.create_Local(s);
            dmssivollocal = dmssivollocal1;
        }
        catch(CreateException createexception)
        {
            // Recorded before the rethrow so that postInvoke in the finally block sees a checked
            // failure; the finally still runs on this path.
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                // Innermost finally, so the support object goes back even if postInvoke throws
                // something other than a RemoteException.
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return dmssivollocal;
    }

    /**
     * Overload taking a Vector, under index 1; the vector goes to create_Local with the same
     * handling as the string form.
     */
    public DMSSIVOLLocal create(Vector vector)
        throws CreateException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMSSIVOLLocal dmssivollocal;
        dmssivollocal = null;
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, 1, ejsdeployedsupport);
            DMSSIVOLLocal dmssivollocal1 = ejscmpdmssivolhomebean_a81da42f.create_Local(vector);
            dmssivollocal = dmssivollocal1;
        }
        catch(CreateException createexception)
        {
            ejsdeployedsupport.setCheckedException(createexception);
            throw createexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return dmssivollocal;
    }

    /**
     * Index 2; looks up one bean by string key through findByPrimaryKey_Local and rethrows its
     * FinderException to the caller.
     */
    public DMSSIVOLLocal findByPrimaryKey(String s)
        throws FinderException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        DMSSIVOLLocal dmssivollocal;
        dmssivollocal = null;
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, 2, ejsdeployedsupport);
            DMSSIVOLLocal dmssivollocal1 = ejscmpdmssivolhomebean_a81da42f.findByPrimaryKey_Local(s);
            dmssivollocal = dmssivollocal1;
        }
        catch(FinderException finderexception)
        {
            ejsdeployedsupport.setCheckedException(finderexception);
            throw finderexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return dmssivollocal;
    }

    /**
     * Index 3; returns the Collection from findAll_Local as it is, or null after an unchecked
     * failure.
     */
    public Collection findAll()
        throws FinderException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection;
        collection = null;
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, 3, ejsdeployedsupport);
            Collection collection1 = ejscmpdmssivolhomebean_a81da42f.findAll_Local();
            collection = collection1;
        }
        catch(FinderException finderexception)
        {
            ejsdeployedsupport.setCheckedException(finderexception);
            // The finder's checked exception reaches the caller after being recorded, and
            // postInvoke still runs in the finally block.
            throw finderexception;
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }

    /**
     * Index 4; removes the bean by the given object through the home bean. RemoveException is
     * rethrown, while an EJBException is caught here and only recorded, like other unchecked
     * failures.
     */
    public void remove(Object obj)
        throws RemoveException, EJBException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, 4, ejsdeployedsupport);
            ejscmpdmssivolhomebean_a81da42f.remove(obj);
        }
        catch(RemoveException removeexception)
        {
            ejsdeployedsupport.setCheckedException(removeexception);
            throw removeexception;
        }
        catch(EJBException ejbexception)
        {
            // Has its own catch but the same handling as Throwable; as a subclass it must come
            // before the Throwable catch to compile.
            ejsdeployedsupport.setUncheckedLocalException(ejbexception);
        }
        catch(RemoteException remoteexception)
        {
            ejsdeployedsupport.setUncheckedLocalException(remoteexception);
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                // Index 4 again, matching preInvoke.
                container.postInvoke(this, 4, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception1)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception1);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
    }

    /**
     * Finder for beans tied to a DMSSI key. It passes index -2 to both preInvoke and postInvoke
     * instead of a slot in the 0 to 4 run.
     */
    public Collection findDmssivolByDmssiKey_Local(String s)
        throws FinderException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection;
        collection = null;
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, -2, ejsdeployedsupport);
            Collection collection1 = ejscmpdmssivolhomebean_a81da42f.findDmssivolByDmssiKey_Local(s);
            collection = collection1;
        }
        catch(FinderException finderexception)
        {
            ejsdeployedsupport.setCheckedException(finderexception);
            throw finderexception;
        }
        catch(Throwable throwable)
        {
            // This method has no RemoteException catch, so every failure other than a
            // FinderException lands in this single Throwable handler.
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }

    /**
     * Same pattern as the finder above, for a storage-pool key, and also under index -2.
     */
    public Collection findDmvolumeByDmstoragepoolKey_Local(String s)
        throws FinderException
    {
        EJSDeployedSupport ejsdeployedsupport = container.getEJSDeployedSupport(this);
        Collection collection;
        collection = null;
        try
        {
            EJSCMPDMSSIVOLHomeBean_a81da42f ejscmpdmssivolhomebean_a81da42f = (EJSCMPDMSSIVOLHomeBean_a81da42f)container.preInvoke(this, -2, ejsdeployedsupport);
            Collection collection1 = ejscmpdmssivolhomebean_a81da42f.findDmvolumeByDmstoragepoolKey_Local(s);
            collection = collection1;
        }
        catch(FinderException finderexception)
        {
            ejsdeployedsupport.setCheckedException(finderexception);
            throw finderexception;
        }
        catch(Throwable throwable)
        {
            ejsdeployedsupport.setUncheckedLocalException(throwable);
        }
        finally
        {
            try
            {
                // Must stay -2 to match the preInvoke call above.
                container.postInvoke(this, -2, ejsdeployedsupport);
            }
            catch(RemoteException remoteexception)
            {
                ejsdeployedsupport.setUncheckedLocalException(remoteexception);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsdeployedsupport);
            }
        }
        // Null when a failure other than a FinderException was recorded and not thrown.
        return collection;
    }
}
