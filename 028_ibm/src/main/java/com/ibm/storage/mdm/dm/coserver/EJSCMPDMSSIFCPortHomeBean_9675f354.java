/*
 * Creates and looks up local DMSSIFCPort entity instances through the EJSHome base class, keyed by
 * strings. The create_Local overloads differ only in argument (a name or a Vector). Each runs
 * preEjbCreate, ejbCreate, key extraction, postCreate_Local, ejbPostCreate and afterPostCreate in
 * that order. A finally block either completes the create or calls createFailure. The two
 * collection finders borrow a finder bean and release it on success or FinderException, and
 * discard it otherwise.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPDMSSIFCPortHomeBean_9675f354
        extends EJSHome {
    public EJSCMPDMSSIFCPortHomeBean_9675f354() throws RemoteException {
        super();
    }

    /**
     * Activates directly by key with no finder bean. The cast throws ClassCastException if the
     * activated object is not a DMSSIFCPortLocal.
     */
    public DMSSIFCPortLocal findByPrimaryKey_Local(String primaryKey)
            throws FinderException, RemoteException {
        return (DMSSIFCPortLocal) super.activateBean_Local(primaryKey);
    }

    /**
     * The bean is held as BaseEntityBean, so both ejbCreate(String) and ejbPostCreate(String) are
     * called through that type.
     */
    public DMSSIFCPortLocal create_Local(String dmName) throws CreateException, RemoteException {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        // False until preEjbCreate returns true; the finally block reads it together with
        // createFailed.
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            BaseEntityBean bean =
                    (DMSSIFCPortBean) beanO.getEnterpriseBean();

            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(dmName);
            // Read after ejbCreate, so the key reflects the fields that ejbCreate set on the bean.
            primaryKey = keyFromBean((EntityBean) bean);
            // postCreate_Local receives the new key before ejbPostCreate runs, and the reference
            // it returns is what the caller gets back.
            DMSSIFCPortLocal retValue =
                    (DMSSIFCPortLocal) postCreate_Local(beanO, primaryKey, true);
            bean.ejbPostCreate(dmName);
            afterPostCreate(beanO, primaryKey);

            return retValue;

        } catch (CreateException createEx) {
            createFailed = true;
            throw createEx;
        } //CreateException
        catch (RemoteException remoteEx) {
            createFailed = true;
            throw remoteEx;
        } //RemoteException
        catch (Throwable t) {
            // CreateException and RemoteException pass through unchanged; every other throwable is
            // wrapped in CreateFailureException. All three paths set createFailed first.
            createFailed = true;
            throw new CreateFailureException(t);
        } //Throwable
        finally {
            // Completion runs only on a clean run after a successful preEjbCreate. createFailure
            // runs whenever any catch fired, whatever preEjbCreate returned.
            if (preEjbCreateSuccess && !createFailed) {
                afterPostCreateCompletion(beanO);
            } //if

            if (createFailed) {
                createFailure(beanO);
            } //if

        } //finally
    }

    /**
     * The Vector variant keeps the bean as DMSSIFCPortBean and passes the same vec to both
     * ejbCreate and ejbPostCreate.
     */
    public DMSSIFCPortLocal create_Local(java.util.Vector vec) throws CreateException, RemoteException {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            DMSSIFCPortBean bean =
                    (DMSSIFCPortBean) beanO.getEnterpriseBean();

            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(vec);
            primaryKey = keyFromBean((EntityBean) bean);
            DMSSIFCPortLocal retValue =
                    (DMSSIFCPortLocal) postCreate_Local(beanO, primaryKey, true);
            bean.ejbPostCreate(vec);
            afterPostCreate(beanO, primaryKey);

            return retValue;

        } catch (CreateException createEx) {
            createFailed = true;
            throw createEx;
        } //CreateException
        catch (RemoteException remoteEx) {
            createFailed = true;
            throw remoteEx;
        } //RemoteException
        catch (Throwable t) {
            createFailed = true;
            throw new CreateFailureException(t);
        } //Throwable
        finally {
            if (preEjbCreateSuccess && !createFailed) {
                afterPostCreateCompletion(beanO);
            } //if

            if (createFailed) {
                createFailure(beanO);
            } //if

        } //finally
    }

    public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        java.util.Collection retValue = null;

        try {
            // Until the release below, this bean must be either released or discarded.
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSIFCPort_9675f354 ifaceBean = (ConcreteDMSSIFCPort_9675f354) finderBeanO.getEnterpriseBean();
            // The finder result is converted by getCMP20Collection_Local before the bean is
            // released.
            retValue = getCMP20Collection_Local(ifaceBean.ejbFindDmFCPortsByDmStorageControllerKey_Local(dmKey));
            releaseFinderEntityBeanO(finderBeanO);
            // Nulling after release means the finally block sees null and skips the discard.
            finderBeanO = null;
            return retValue;
        } catch (FinderException e) {
            // On FinderException the bean goes back through release, not discard, before the
            // exception is rethrown.
            releaseFinderEntityBeanO(finderBeanO);
            finderBeanO = null;
            throw e;
        } finally {
            // a finder bean left over by any other failure is discarded
            if (finderBeanO != null) {
                discardFinderEntityBeanO(finderBeanO);
            }
        }
    }

    public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        java.util.Collection retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSIFCPort_9675f354 ifaceBean = (ConcreteDMSSIFCPort_9675f354) finderBeanO.getEnterpriseBean();
            // Same borrow, convert, release pattern as the other collection finder, keyed by a
            // different relationship string.
            retValue = getCMP20Collection_Local(ifaceBean.ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(dmKey));
            releaseFinderEntityBeanO(finderBeanO);
            finderBeanO = null;
            return retValue;
        } catch (FinderException e) {
            releaseFinderEntityBeanO(finderBeanO);
            finderBeanO = null;
            throw e;
        } finally {
            // a finder bean left over by any other failure is discarded
            if (finderBeanO != null) {
                discardFinderEntityBeanO(finderBeanO);
            }
        }
    }

    /**
     * The cast limits this to ConcreteDMSSIFCPort_9675f354 instances; the value returned is the
     * key used in both create paths.
     */
    public Object keyFromBean(EntityBean instance) {
        ConcreteDMSSIFCPort_9675f354 bean = (ConcreteDMSSIFCPort_9675f354) instance;
        return bean.getDmPrimaryKey();
    }

    /**
     * Returns its argument unchanged, so "p7" maps to "p7".
     */
    public String keyFromFields(String key) {
        return key;
    }
}
