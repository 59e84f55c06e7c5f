/*
 * Routes each local home call for the DMSFS volume entity through the container to
 * EJSCMPDMSFSVolumeHomeBean_c4b8b526, with the same bracket as the DMSFS home wrapper. Each call
 * borrows an EJSDeployedSupport, calls preInvoke with a method index, and calls the bean's _Local
 * method or remove. It then calls postInvoke with that same index and returns the support object
 * in a nested finally. Public home methods use indexes 0 to 3, while the two internal collection
 * finders both use -2. Declared CreateException, FinderException or RemoveException are marked
 * checked and rethrown; other failures are recorded as unchecked and the method falls through to
 * return ret.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanInternalLocalHome_c4b8b526;

/**
 * Serves the public DMSFSVolumeLocalHome methods and the internal finders of
 * DMSFSVolumeBeanInternalLocalHome_c4b8b526, using the container inherited from EJSLocalWrapper.
 */
public class EJSLocalCMPDMSFSVolumeHome_c4b8b526 extends EJSLocalWrapper
    implements DMSFSVolumeLocalHome, DMSFSVolumeBeanInternalLocalHome_c4b8b526

{
    /**
     * Index 0; the single string is forwarded to create_Local, which produces the returned volume.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal create(String associateSubType)
        throws javax.ejb.CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Null unless create_Local completes, so a recorded unchecked failure that the container
        // does not throw leads to a null return.
        com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, 0, s);

            // invoke bean method
            ret = _EJS_beanRef.create_Local(associateSubType
                );
        }
        catch (javax.ejb.CreateException e)
        {
            s.setCheckedException(e);
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            // RemoteException is not declared by create, so it is recorded as unchecked; it must
            // be caught before Throwable.
            s.setUncheckedLocalException(e);
        }
        catch (Throwable e)
        {
            s.setUncheckedLocalException(e);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                // Kept in a nested finally so the support object is released even if postInvoke
                // throws.
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

    /**
     * Index 1; the Vector and the string are forwarded to create_Local in the same order they
     * arrive.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal create(java.util.Vector availablelunIds, String associateSubType)
        throws javax.ejb.CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, 1, s);

            // invoke bean method
            ret = _EJS_beanRef.create_Local(availablelunIds
                , associateSubType);
        }
        catch (javax.ejb.CreateException e)
        {
            s.setCheckedException(e);
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            s.setUncheckedLocalException(e);
        }
        catch (Throwable e)
        {
            s.setUncheckedLocalException(e);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

    /**
     * Index 2; a FinderException from findByPrimaryKey_Local is marked checked and rethrown.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal findByPrimaryKey(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSVolumeLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, 2, s);

            // invoke bean method
            ret = _EJS_beanRef.findByPrimaryKey_Local(key
                );
        }
        catch (javax.ejb.FinderException e)
        {
            s.setCheckedException(e);
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            s.setUncheckedLocalException(e);
        }
        catch (Throwable e)
        {
            s.setUncheckedLocalException(e);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

    /**
     * Index 3 and no return value; EJBException gets its own catch but, like the other unchecked
     * cases, is recorded instead of rethrown.
     */
    public void remove(java.lang.Object key)
        throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, 3, s);

            // invoke bean method
            _EJS_beanRef.remove(key
                );
        }
        catch (javax.ejb.RemoveException e)
        {
            s.setCheckedException(e);
            throw e;
        }
        catch (javax.ejb.EJBException e)
        {
            s.setUncheckedLocalException(e);
        }
        catch (java.rmi.RemoteException e)
        {
            s.setUncheckedLocalException(e);
        }
        catch (Throwable e)
        {
            s.setUncheckedLocalException(e);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException e)
            {
                s.setUncheckedLocalException(e);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

    }

    /**
     * Internal finder sharing index -2 with the next one; it returns a Collection, which stays
     * null if the lookup fails with an unchecked error.
     */
    public java.util.Collection findDmsfsvolumeByDmsfsKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmsfsvolumeByDmsfsKey_Local
                (key);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // Throwable here also covers RemoteException, because the internal finders have no
            // separate catch for it.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, 
                s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

    /**
     * Same -2 bracket and Collection result as the finder above, delegating to
     * findDmvolumeByDmstoragepoolKey_Local.
     */
    public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSVolumeHomeBean_c4b8b526 _EJS_beanRef = 
            (EJSCMPDMSFSVolumeHomeBean_c4b8b526) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmvolumeByDmstoragepoolKey_Local
                (key);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, -2, 
                s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

}
