/*
 * Serves as the local home for DMSVCPOOL entity beans, turning create and finder calls into
 * container bean lifecycles inherited from EJSHome. Each multi-step finder borrows a pooled finder
 * bean and runs the matching ejbFind query on its ConcreteDMSVCPOOL_5cef7619 instance. It then
 * either activates the returned key or converts the returned collection, and gives the finder bean
 * back. The create methods run createBeanO, preEjbCreate, ejbCreate, keyFromBean,
 * postCreate_Local, ejbPostCreate and afterPostCreate in that order, tracking success so the
 * finally block either completes or fails the creation. The class declares no fields of its own,
 * and any shared state lives in the superclass.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.EntityBean;

public class EJSCMPDMSVCPOOLHomeBean_5cef7619 extends EJSHome {

    public EJSCMPDMSVCPOOLHomeBean_5cef7619() throws java.rmi.RemoteException {
        super();
    }

    /**
     * Resolves one pool by instance ID: the finder bean's query yields a primary key, which
     * activateBean_Local turns into the local object. The finder bean is released only after
     * activation, so it stays held while activation runs.
     */
    @SuppressWarnings("unchecked")
    public DMSVCPOOLLocal findByInstanceID_Local(String instanceId)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMSVCPOOLLocal result = null;
        try {

            fbn = getFinderEntityBeanO();
            ConcreteDMSVCPOOL_5cef7619 bean = (ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean();
            key = bean.ejbFindByInstanceID_Local(instanceId);
            result = (DMSVCPOOLLocal) activateBean_Local(key);
            // Clearing fbn after the release is what tells the finally block not to discard it as
            // well.
            releaseFinderEntityBeanO(fbn);
            fbn = null;
        } catch (javax.ejb.FinderException ex)
        {
            // A FinderException from either the query or the activation releases the finder bean
            // normally and is rethrown unchanged; any other exception leaves fbn set and falls
            // through to the discard in finally.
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
     * Activates the given key directly, without borrowing a finder bean or running a query.
     */
    public DMSVCPOOLLocal findByPrimaryKey_Local(String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        return (DMSVCPOOLLocal) activateBean_Local(primaryKey);
    }

    public DMSVCPOOLLocal create_Local(String primaryKey)
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        // preCreated starts true so it has a value even when createBeanO fails before preEjbCreate
        // runs; on that path success is still false, which keeps afterPostCreateCompletion from
        // running.
        boolean preCreated = true;
        BeanO bmo = null;
        boolean success = false;
        DMSVCPOOLLocal local = null;
        try {
            bmo = createBeanO();
            DMSVCPOOLBean bean = (DMSVCPOOLBean) bmo.getEnterpriseBean();
            preCreated = preEjbCreate(bmo);
            bean.ejbCreate(primaryKey);
            // keyFromBean casts the bean to ConcreteDMSVCPOOL_5cef7619, so the enterprise bean
            // must be both that class and a DMSVCPOOLBean.
            Object key = keyFromBean(bean);
            // success is set before postCreate_Local, but each catch clause resets it. For
            // example, if postCreate_Local throws a RemoteException, the finally block skips
            // afterPostCreateCompletion and calls createFailure.
            success = true;
            local = (DMSVCPOOLLocal) postCreate_Local(bmo, key, true);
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
            // Anything other than a CreateException or RemoteException, including runtime
            // exceptions and errors, is wrapped in CreateFailureException rather than rethrown as
            // is.
            success = false;
            throw new CreateFailureException(x);
        }
        finally {
            // When preEjbCreate returned false, a successful create skips
            // afterPostCreateCompletion and still avoids createFailure.
            if (preCreated && success) {
                afterPostCreateCompletion(bmo);
            }
            if (success == false)
                createFailure(bmo);
        }
        return local;
    }

    /**
     * Lists all pools. The ejbFindAll_Local result is passed through getCMP20Collection_Local, and
     * that converted collection, not the raw one, is returned after the finder bean is released.
     */
    @SuppressWarnings("unchecked")
    public Collection findAll_Local() throws javax.ejb.FinderException,
            java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean())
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
     * Runs the same create sequence as the String overload, with the Vector handed to ejbCreate
     * and ejbPostCreate instead of a key.
     */
    public DMSVCPOOLLocal create_Local(java.util.Vector fields)
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        boolean preCreated = true;
        BeanO bmo = null;
        boolean success = false;
        DMSVCPOOLLocal local = null;
        try {
            bmo = createBeanO();
            DMSVCPOOLBean bean = (DMSVCPOOLBean) bmo.getEnterpriseBean();
            preCreated = preEjbCreate(bmo);
            bean.ejbCreate(fields);
            Object key = keyFromBean(bean);
            success = true;
            local = (DMSVCPOOLLocal) postCreate_Local(bmo, key, true);
            bean.ejbPostCreate(fields);
            afterPostCreate(bmo, key);

        }
        catch (javax.ejb.CreateException x) {
            success = false;
            throw x;
        } catch (java.rmi.RemoteException x) {
            success = false;
            throw x;
        } catch (Throwable x) {
            success = false;
            throw new CreateFailureException(x);
        }
        finally {
            if (preCreated && success) {
                afterPostCreateCompletion(bmo);
            }
            if (success == false)
                createFailure(bmo);
        }
        return local;
    }

    /**
     * Looks up the single pool tied to an mdisk key, following the same borrow, query, activate
     * and release steps as findByInstanceID_Local.
     */
    public DMSVCPOOLLocal findDmsvcpoolByDmsvcmdiskKey_Local(String mdiskKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMSVCPOOLLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMSVCPOOL_5cef7619 bean = (ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean();
            key = bean.ejbFindDmsvcpoolByDmsvcmdiskKey_Local(mdiskKey);
            result = (DMSVCPOOLLocal) activateBean_Local(key);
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
     * Returns the converted collection of pools matching the controller key, handling the finder
     * bean as findAll_Local does.
     */
    @SuppressWarnings("unchecked")
    public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String controllerKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean()).ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(controllerKey);
            col = getCMP20Collection_Local(col);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            return col;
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
    }

    /**
     * Looks up by volume key in the same way as the other single-result finders.
     */
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(String volumeKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        Object key = null;
        DMStoragePoolLocal result = null;
        try {
            fbn = getFinderEntityBeanO();
            ConcreteDMSVCPOOL_5cef7619 bean = (ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean();
            key = bean.ejbFindDmstoragepoolByDmvolumeKey_Local(volumeKey);
            // The activated object is cast to DMStoragePoolLocal rather than DMSVCPOOLLocal, so
            // whatever activateBean_Local returns for this key must implement that interface.
            result = (DMStoragePoolLocal) activateBean_Local(key);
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
     * Follows the same collection-finder pattern as findAll_Local, keyed by a physical package
     * key.
     */
    @SuppressWarnings("unchecked")
    public Collection findDmstoragepoolByDmphysicalpackageKey_Local(String packageKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMSVCPOOL_5cef7619) fbn.getEnterpriseBean()).ejbFindDmstoragepoolByDmphysicalpackageKey_Local(packageKey);
            col = getCMP20Collection_Local(col);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            return col;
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
    }

    /**
     * Identical to findByPrimaryKey_Local: the key is activated directly, with no query.
     */
    public DMSVCPOOLLocal findByPrimaryKeyForCMR_Local(String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        return (DMSVCPOOLLocal) activateBean_Local(primaryKey);
    }

    /**
     * Reads the key straight from the concrete bean; a bean of any other class fails with
     * ClassCastException.
     */
    public Object keyFromBean(EntityBean bean) {
        return ((ConcreteDMSVCPOOL_5cef7619) bean).getDmPrimaryKey();
    }

    /**
     * Returns its argument unchanged, so a String key is used as is.
     */
    public String keyFromFields(String key) {
        return key;
    }
}
