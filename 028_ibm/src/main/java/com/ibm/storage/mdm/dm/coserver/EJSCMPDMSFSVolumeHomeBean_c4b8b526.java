/*
 * Creates and looks up local DMSFSVolume entity instances on top of the EJSHome base class.
 * Primary keys are strings: keyFromBean reads one from a ConcreteDMSFSVolume_c4b8b526 instance and
 * keyFromFields passes one through unchanged. Both create_Local overloads follow the same order:
 * obtain a bean wrapper, call preEjbCreate, ejbCreate, read the key, postCreate_Local,
 * ejbPostCreate, afterPostCreate. The finally block then either completes the create or reports
 * the failure. Both finders borrow a finder bean and return it on success or on FinderException,
 * and discard it on any other failure.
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

public class EJSCMPDMSFSVolumeHomeBean_c4b8b526
        extends EJSHome {
    public EJSCMPDMSFSVolumeHomeBean_c4b8b526() throws RemoteException {
        super();
    }

    /**
     * Needs no finder bean: the key goes straight to activateBean_Local, and the result is cast,
     * so an object of another type fails with ClassCastException.
     */
    public DMSFSVolumeLocal findByPrimaryKey_Local(String primaryKey)
            throws FinderException, RemoteException {
        return (DMSFSVolumeLocal) super.activateBean_Local(primaryKey);
    }

    public DMSFSVolumeLocal create_Local(java.util.Vector vec,
                                         String dmName) throws CreateException, RemoteException {
        // The two flags carry the outcome into the finally block, which must choose between
        // completing the create and reporting a failure.
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            DMSFSVolumeBean bean =
                    (DMSFSVolumeBean) beanO.getEnterpriseBean();

            // Recorded before ejbCreate runs, so the finally block knows whether completion is due
            // even if a later step throws.
            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(vec,
                           dmName);
            // The key is read only after ejbCreate has run, so whatever ejbCreate stored in the
            // bean becomes the primary key.
            primaryKey = keyFromBean((EntityBean) bean);
            // The local reference is obtained with that key before ejbPostCreate runs, so
            // ejbPostCreate happens after the reference exists.
            DMSFSVolumeLocal retValue =
                    (DMSFSVolumeLocal) postCreate_Local(beanO, primaryKey, true);
            bean.ejbPostCreate(vec,
                               dmName);
            afterPostCreate(beanO, primaryKey);

            return retValue;

        } catch (CreateException createEx) {
            // The flag is set before rethrowing so the finally block calls createFailure; the
            // CreateException reaches the caller unchanged.
            createFailed = true;
            throw createEx;
        } //CreateException
        catch (RemoteException remoteEx) {
            createFailed = true;
            throw remoteEx;
        } //RemoteException
        catch (Throwable t) {
            // Any other throwable, including runtime exceptions and Errors, is marked as a failure
            // and wrapped, so callers receive a CreateFailureException rather than the raw
            // throwable.
            createFailed = true;
            throw new CreateFailureException(t);
        } //Throwable
        finally {
            // Runs only when preEjbCreate returned true and no catch ran. If preEjbCreate returned
            // false and everything succeeded, neither branch here runs.
            if (preEjbCreateSuccess && !createFailed) {
                afterPostCreateCompletion(beanO);
            } //if

            if (createFailed) {
                createFailure(beanO);
            } //if

        } //finally
    }

    /**
     * Same sequence as the two-argument overload, but takes only the name. The bean variable is
     * typed as BaseEntityBean, so ejbCreate and ejbPostCreate are called through that type.
     */
    public DMSFSVolumeLocal create_Local(String dmName) throws CreateException, RemoteException {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            BaseEntityBean bean =
                    (DMSFSVolumeBean) beanO.getEnterpriseBean();

            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(dmName);
            primaryKey = keyFromBean((EntityBean) bean);
            DMSFSVolumeLocal retValue =
                    (DMSFSVolumeLocal) postCreate_Local(beanO, primaryKey, true);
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

    public java.util.Collection findDmsfsvolumeByDmsfsKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        java.util.Collection retValue = null;

        try {
            // Borrowed from the base class. It must be returned via release on the normal and
            // FinderException paths, or discarded in finally.
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSFSVolume_c4b8b526 ifaceBean = (ConcreteDMSFSVolume_c4b8b526) finderBeanO.getEnterpriseBean();
            // The raw finder result is passed through getCMP20Collection_Local before it is
            // returned.
            retValue = getCMP20Collection_Local(ifaceBean.ejbFindDmsfsvolumeByDmsfsKey_Local(dmKey));
            releaseFinderEntityBeanO(finderBeanO);
            // Clearing the variable after release keeps the finally block from also discarding a
            // bean that was already returned.
            finderBeanO = null;
            return retValue;
        } catch (FinderException e) {
            // A FinderException is treated as an expected outcome: the bean is released, not
            // discarded, and the exception is rethrown unchanged.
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

    public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        java.util.Collection retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSFSVolume_c4b8b526 ifaceBean = (ConcreteDMSFSVolume_c4b8b526) finderBeanO.getEnterpriseBean();
            retValue = getCMP20Collection_Local(ifaceBean.ejbFindDmvolumeByDmstoragepoolKey_Local(dmKey));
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
     * Works only on ConcreteDMSFSVolume_c4b8b526 instances; any other EntityBean fails on the
     * cast. This is the key that the create paths hand to postCreate_Local.
     */
    public Object keyFromBean(EntityBean instance) {
        ConcreteDMSFSVolume_c4b8b526 bean = (ConcreteDMSFSVolume_c4b8b526) instance;
        return bean.getDmPrimaryKey();
    }

    /**
     * Identity mapping: keyFromFields("v1") returns "v1", so a key string is used exactly as
     * given.
     */
    public String keyFromFields(String key) {
        return key;
    }
}
