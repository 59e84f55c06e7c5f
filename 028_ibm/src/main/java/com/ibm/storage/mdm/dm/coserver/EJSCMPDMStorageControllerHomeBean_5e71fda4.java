/*
 * Acts as the local home for DMStorageController entity beans, mapping create and find calls onto
 * EJSHome's container lifecycle. Each single-result finder borrows a finder bean and runs a query
 * on its ConcreteDMStorageController_5e71fda4 instance to get a primary key. It then activates
 * that key and releases the finder bean, while findAll_Local converts a returned collection
 * instead. A finder bean is released on success or on a FinderException, and discarded in finally
 * on any other exception. The String create runs createBeanO, preEjbCreate, ejbCreate,
 * postCreate_Local, ejbPostCreate and afterPostCreate in order, using a success flag to choose
 * completion or failure handling.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.EntityBean;

public class EJSCMPDMStorageControllerHomeBean_5e71fda4 extends EJSHome {

    public EJSCMPDMStorageControllerHomeBean_5e71fda4()
            throws java.rmi.RemoteException {
        super();
    }

    /**
     * Activates the key directly; no finder bean is borrowed and no query runs.
     */
    @SuppressWarnings("unchecked")
    public DMStorageControllerLocal findByPrimaryKey_Local(String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        return (DMStorageControllerLocal) activateBean_Local(primaryKey);
    }

    public DMStorageControllerLocal create_Local(String primaryKey)
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        boolean preCreated = true;
        BeanO bmo = null;
        boolean success = false;
        DMStorageControllerLocal local = null;
        try {
            bmo = createBeanO();
            DMStorageControllerBean bean = (DMStorageControllerBean) bmo
                    .getEnterpriseBean();
            preCreated = preEjbCreate(bmo);
            bean.ejbCreate(primaryKey);
            // keyFromBean casts to ConcreteDMStorageController_5e71fda4, so the enterprise bean
            // must be both that class and a DMStorageControllerBean.
            Object key = keyFromBean(bean);
            // success is set before postCreate_Local, and every catch sets it back to false. A
            // CreateException from ejbPostCreate therefore still leads to createFailure, while
            // afterPostCreateCompletion is skipped.
            success = true;
            local = (DMStorageControllerLocal) postCreate_Local(bmo, key, true);
            bean.ejbPostCreate(primaryKey);
            afterPostCreate(bmo, key);

        }
        catch (javax.ejb.CreateException x) {
            success = false;
            throw x;
        } catch (java.rmi.RemoteException x) {
            success = false;
            throw x;
        } catch (Throwable x) {
            // Other throwables, runtime exceptions included, are wrapped in CreateFailureException
            // instead of being rethrown as is.
            success = false;
            throw new CreateFailureException(x);
        }
        finally {
            // Completion runs only when preEjbCreate returned true and the whole sequence
            // succeeded.
            if (preCreated && success) {
                afterPostCreateCompletion(bmo);
            }
            if (success == false)
                createFailure(bmo);
        }
        return local;
    }

    /**
     * Finds the controller with the given serial. The query returns a primary key, which is
     * activated before the finder bean is released.
     */
    @SuppressWarnings("unchecked")
    public DMStorageControllerLocal findBySerial_Local(String serial)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMStorageControllerLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMStorageController_5e71fda4 bean = (ConcreteDMStorageController_5e71fda4) fbn
                    .getEnterpriseBean();
            key = bean.ejbFindBySerial_Local(serial);
            result = (DMStorageControllerLocal) activateBean_Local(key);
            // Setting fbn to null after the release is what stops the finally block from
            // discarding the same finder bean.
            releaseFinderEntityBeanO(fbn);
            fbn = null;
        }
        catch (javax.ejb.FinderException ex)
        {
            // FinderExceptions from both the query and the activation land here; they release the
            // finder bean and propagate unchanged.
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw ex;
        }
        finally {
            // a finder bean still held here was neither released nor returned, so discard it
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
        return result;
    }

    /**
     * getCMP20Collection_Local converts the raw query result, and only the converted collection is
     * returned.
     */
    @SuppressWarnings("unchecked")
    public Collection findAll_Local() throws javax.ejb.FinderException,
            java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMStorageController_5e71fda4) fbn.getEnterpriseBean())
                    .ejbFindAll_Local();
            col = getCMP20Collection_Local(col);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            return col;
        } catch (javax.ejb.FinderException x)
        {
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw x;
        }
        finally {
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
    }

    /**
     * Resolves the controller for an FC ports key using the same borrow, query, activate and
     * release steps as findBySerial_Local.
     */
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(String fcPortsKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMStorageControllerLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMStorageController_5e71fda4 bean = (ConcreteDMStorageController_5e71fda4) fbn.getEnterpriseBean();
            key = bean.ejbFindDmStorageControllerByDmFCPortsKey_Local(fcPortsKey);
            result = (DMStorageControllerLocal) activateBean_Local(key);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
        }
        catch (javax.ejb.FinderException x)
        {
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw x;
        }
        finally {
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
        return result;
    }

    /**
     * Follows the same single-result pattern, keyed by a storage pool key.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(String poolKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMStorageControllerLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMStorageController_5e71fda4 bean = (ConcreteDMStorageController_5e71fda4) fbn.getEnterpriseBean();
            key = bean.ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(poolKey);
            result = (DMStorageControllerLocal) activateBean_Local(key);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
        }
        catch (javax.ejb.FinderException x)
        {
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw x;
        }
        finally {
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
        return result;
    }

    /**
     * Follows the same single-result pattern, keyed by a physical package key.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(String packageKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMStorageControllerLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMStorageController_5e71fda4 bean = (ConcreteDMStorageController_5e71fda4) fbn.getEnterpriseBean();
            key = bean.ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(packageKey);
            result = (DMStorageControllerLocal) activateBean_Local(key);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
        }
        catch (javax.ejb.FinderException x)
        {
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw x;
        }
        finally {
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
        return result;
    }

    /**
     * Behaves exactly like findByPrimaryKey_Local, activating the key with no query.
     */
    public DMStorageControllerLocal findByPrimaryKeyForCMR_Local(String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        return (DMStorageControllerLocal) activateBean_Local(primaryKey);
    }

    /**
     * Reads the key from the concrete bean; any other bean class fails the cast with
     * ClassCastException.
     */
    public Object keyFromBean(EntityBean bean) {
        return ((ConcreteDMStorageController_5e71fda4) bean).getDmPrimaryKey();
    }

    /**
     * Returns the key unchanged.
     */
    public String keyFromFields(String key) {
        return key;
    }
}
