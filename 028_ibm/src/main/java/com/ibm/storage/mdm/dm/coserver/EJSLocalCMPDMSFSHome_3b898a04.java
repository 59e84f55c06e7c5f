/*
 * Delegates each local home call for the DMSFS entity to the container-managed home bean,
 * bracketing every call with the container's preInvoke and postInvoke. Each method borrows an
 * EJSDeployedSupport from the container and passes it with a method index to preInvoke. It casts
 * the returned object to EJSCMPDMSFSHomeBean_3b898a04 and calls the matching _Local method, or
 * remove, on it. Declared home exceptions are marked as checked on the support object and
 * rethrown; any other failure is recorded as an unchecked local exception. The same index must
 * reach postInvoke, and the support object goes back to the container in a nested finally whatever
 * postInvoke does.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanInternalLocalHome_3b898a04;

/**
 * Local wrapper that serves both the public DMSFSLocalHome methods and the internal finders of
 * DMSFSBeanInternalLocalHome_3b898a04; the container field it calls through is inherited from
 * EJSLocalWrapper.
 */
public class EJSLocalCMPDMSFSHome_3b898a04 extends EJSLocalWrapper
    implements DMSFSLocalHome, DMSFSBeanInternalLocalHome_3b898a04

{
    /**
     * Method index 0 names this method to the container; the entity is actually created by
     * create_Local on the home bean, and its result is what this method returns.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal create(String fsname)
        throws javax.ejb.CreateException
    {
        // One support object carries this invocation's state from preInvoke, through any exception
        // recording, to postInvoke, so the same instance must be used for the whole call.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Starts at null, so if a failure is only recorded and the container does not throw, the
        // method falls through and returns null.
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 0, s);

            // invoke bean method
            ret = _EJS_beanRef.create_Local(fsname
                );
        }
        catch (javax.ejb.CreateException e)
        {
            // CreateException is part of the declared contract, so it is marked as checked on the
            // support object and then passed to the caller unchanged.
            s.setCheckedException(e);
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            // create does not declare RemoteException, so it cannot be rethrown and is recorded as
            // unchecked; this catch must stay before the Throwable catch or the compiler rejects
            // it as unreachable.
            s.setUncheckedLocalException(e);
        }
        catch (Throwable e)
        {
            // Every other failure, including runtime exceptions and errors, is handed to the
            // container the same way instead of propagating directly.
            s.setUncheckedLocalException(e);
        }
        finally
        {
            try
            {
                // Must pass the same index, 0, that preInvoke received so the container closes the
                // call it opened.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException e)
            {
                // A RemoteException from postInvoke is recorded on the same support object rather
                // than escaping, because the method cannot declare it.
                s.setUncheckedLocalException(e);
            }
            finally
            {
                // Sits in its own finally so the support object is returned to the container even
                // when postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }

        return ret;
    }

    /**
     * Vector overload of create at index 1; the bracketing is identical to create(String), only
     * the argument and the index differ.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal create(java.util.Vector fsnames)
        throws javax.ejb.CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
       com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 1, s);

            // invoke bean method
            ret = _EJS_beanRef.create_Local(fsnames
                );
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
     * Finder at index 2; a FinderException from findByCIMOM_Local is marked checked and rethrown,
     * other failures are recorded as unchecked.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal findByCIMOM(String cimom)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 2, s);

            // invoke bean method
            ret = _EJS_beanRef.findByCIMOM_Local(cimom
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
     * Public primary-key finder at index 3, distinct from the internal findByPrimaryKeyForCMR
     * further down, which shares index -2.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal findByPrimaryKey(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 3, s);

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

        return ret;
    }

    /**
     * Index 4; the collection comes from findAll_Local, and ret stays null if that call fails with
     * something other than a FinderException.
     */
    public java.util.Collection findAll()
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        java.util.Collection ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 4, s);

            // invoke bean method
            ret = _EJS_beanRef.findAll_Local(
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
                container.postInvoke(this, 4, s);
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
     * Index 5; nothing is returned, so only the exception handling and the postInvoke and release
     * steps follow the bean's remove call.
     */
    public void remove(java.lang.Object key)
        throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, 5, s);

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
            // Although EJBException appears in the throws clause, it is recorded as unchecked here
            // instead of being rethrown, like the RemoteException and Throwable cases below.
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
                container.postInvoke(this, 5, s);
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
     * Internal relationship finder: it and each internal method after it pass -2 rather than a
     * distinct index, to both preInvoke and postInvoke.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal findDmsfsByDmsfsavailablelunKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmsfsByDmsfsavailablelunKey_Local
                (key);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ex)
        {
            // There is no separate RemoteException catch in the internal finders; this Throwable
            // catch also takes that case.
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

    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal findDmsfsByDmsfsvolumeKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmsfsByDmsfsvolumeKey_Local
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

    /**
     * Although served by the DMSFS home bean, this finder returns a DMStorageControllerLocal, as
     * do the two finders that follow it.
     */
    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmStorageControllerByDmFCPortsKey_Local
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

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmstoragecontrollerByDmstoragepoolKey_Local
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

    public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findDmstoragecontrollerByDmphysicalpackageKey_Local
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

    /**
     * Uses the -2 bracket like the other internal finders but calls findByPrimaryKeyForCMR_Local,
     * a separate path from the public findByPrimaryKey at index 3.
     */
    public com.ibm.storage.mdm.dm.coserver.DMSFSLocal findByPrimaryKeyForCMR(String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        com.ibm.storage.mdm.dm.coserver.DMSFSLocal ret = null;
        try
        {
            // prepare preInvoke
            EJSCMPDMSFSHomeBean_3b898a04 _EJS_beanRef = 
            (EJSCMPDMSFSHomeBean_3b898a04) container.preInvoke(this, -2,
            s);

            // invoke bean method
            ret = _EJS_beanRef.findByPrimaryKeyForCMR_Local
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
