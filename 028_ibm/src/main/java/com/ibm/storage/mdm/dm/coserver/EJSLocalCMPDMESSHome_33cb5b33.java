/*
 * Local home wrapper for DMESS entity beans: every public method wraps one call on the deployed
 * home bean in the same container-managed invocation. Each call borrows an EJSDeployedSupport from
 * the container and passes it to preInvoke with a method index, which returns the
 * EJSCMPDMESSHomeBean_33cb5b33. The method then delegates to that bean's matching method, calls
 * postInvoke with the same index, and finally hands the support object back with
 * putEJSDeployedSupport. A declared checked exception is recorded on the support object and
 * rethrown, and any other failure is recorded with setUncheckedLocalException. The create, finder
 * and remove methods use indices 0 through 6 in declaration order, while the four internal finders
 * at the end all pass -2.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSBeanInternalLocalHome_33cb5b33;

/**
 * Implements both the public local home interface and the internal deployed local home interface,
 * so one wrapper instance serves application callers and the relationship finders below. The
 * container field it uses is not declared here and comes from EJSLocalWrapper.
 */
public class EJSLocalCMPDMESSHome_33cb5b33
extends EJSLocalWrapper
implements DMESSLocalHome, DMESSBeanInternalLocalHome_33cb5b33
{
    /**
     * Creates a DMESS entity from a single String key through the home bean's create_Local, using
     * method index 0.
     */
    public DMESSLocal create(java.lang.String key)
        throws javax.ejb.CreateException
    {
        // The support object carries this invocation's state from preInvoke through postInvoke, so
        // the same instance must reach both calls and then go back to the container.
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        // Starts as null and is only replaced when create_Local returns normally, so a failure
        // recorded as unchecked leaves it null.
        DMESSLocal result = null;
        try
        {
            // preInvoke both starts the invocation and supplies the bean to call, so the cast must
            // match the home bean type the container holds for this wrapper.
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 0, s);
            result = beanRef.create_Local(key);
        }
        catch (javax.ejb.CreateException ex)
        {
            // Recording the CreateException before rethrowing lets postInvoke see that the call
            // ended with an application exception, while the caller still receives the original
            // exception object.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // create declares only CreateException, so a RemoteException from the delegate cannot
            // be passed on as is and is recorded as an unchecked local failure instead.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Catches runtime exceptions and errors not matched above. It must stay the last
            // catch, because Java rejects a more specific catch placed after a Throwable one.
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs on every exit from the try block, including the rethrow of CreateException,
                // so the container's post-call step is never skipped. It passes the same index 0
                // that preInvoke received.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A RemoteException from postInvoke is recorded in the same way as one from the
                // bean call, because this local method cannot declare it.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally makes putEJSDeployedSupport run even when postInvoke throws,
                // so the borrowed support object is handed back on every path.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Identical sequence to the String create, but it uses index 1 and passes the whole Vector of
     * values to create_Local. Any checking of those values happens in the delegate, not here.
     */
    public DMESSLocal create(java.util.Vector values)
        throws javax.ejb.CreateException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 1, s);
            result = beanRef.create_Local(values);
        }
        catch (javax.ejb.CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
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
        return result;
    }

    /**
     * Looks up one entity by its String key through findByPrimaryKey_Local, using index 2. A
     * FinderException from the lookup, such as for a key with no entity, is recorded and rethrown
     * unchanged.
     */
    public DMESSLocal findByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 2, s);
            result = beanRef.findByPrimaryKey_Local(primaryKey);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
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
        return result;
    }

    /**
     * Finds one entity by serial through findBySerial_Local, using index 3. It returns the single
     * DMESSLocal the delegate yields, and lookup failures surface as the rethrown FinderException.
     */
    public DMESSLocal findBySerial(java.lang.String serial)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 3, s);
            result = beanRef.findBySerial_Local(serial);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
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
        return result;
    }

    /**
     * Finds one entity by WWN through findByWWN_Local, using index 4. Apart from the index and the
     * delegate method, the flow is the same as findBySerial.
     */
    public DMESSLocal findByWWN(java.lang.String wwn)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 4, s);
            result = beanRef.findByWWN_Local(wwn);
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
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
        return result;
    }

    /**
     * Returns the Collection produced by findAll_Local, using index 5. This wrapper neither copies
     * nor filters it.
     */
    public java.util.Collection findAll()
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        java.util.Collection result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 5, s);
            result = beanRef.findAll_Local();
        }
        catch (javax.ejb.FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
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
        return result;
    }

    /**
     * Removes the entity for the given key, using index 6. It returns nothing, so callers learn of
     * failure only through exceptions.
     */
    public void remove(java.lang.Object primaryKey)
        throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, 6, s);
            beanRef.remove(primaryKey);
        }
        catch (javax.ejb.RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException is caught separately but handled exactly like any other unchecked
            // failure, by recording it rather than rethrowing it directly here.
            s.setUncheckedLocalException(ex);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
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
    }

    /**
     * Internal finder that returns the related DMStorageControllerLocal for a key via the bean's
     * method of the same name. It passes -2 to both preInvoke and postInvoke, and it has no
     * RemoteException catch, so any such exception falls to the Throwable clause.
     */
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, -2, s);
            result = beanRef.findDmStorageControllerByDmFCPortsKey_Local(key);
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
                container.postInvoke(this, -2, s);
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
        return result;
    }

    /**
     * Same -2 invocation as the finder above, delegating to the bean's storage-pool-key lookup and
     * returning a single DMStorageControllerLocal.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, -2, s);
            result = beanRef.findDmstoragecontrollerByDmstoragepoolKey_Local(key);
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
                container.postInvoke(this, -2, s);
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
        return result;
    }

    /**
     * Same -2 invocation again, here delegating to the physical-package-key lookup. Only the
     * delegate method differs from the two finders above.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String key)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMStorageControllerLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, -2, s);
            result = beanRef.findDmstoragecontrollerByDmphysicalpackageKey_Local(key);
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
                container.postInvoke(this, -2, s);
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
        return result;
    }

    /**
     * Finds an entity by primary key for relationship handling through
     * findByPrimaryKeyForCMR_Local. Unlike findByPrimaryKey, which uses index 2, it passes -2 like
     * the other internal finders.
     */
    public DMESSLocal findByPrimaryKeyForCMR(java.lang.String primaryKey)
        throws javax.ejb.FinderException
    {
        EJSDeployedSupport s =
            ((EJSDeployedSupport) container.getEJSDeployedSupport(this));
        DMESSLocal result = null;
        try
        {
            EJSCMPDMESSHomeBean_33cb5b33 beanRef = (EJSCMPDMESSHomeBean_33cb5b33) container.preInvoke(this, -2, s);
            result = beanRef.findByPrimaryKeyForCMR_Local(primaryKey);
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
                container.postInvoke(this, -2, s);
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
        return result;
    }


}
