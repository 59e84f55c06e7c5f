/*
 * Creates and looks up local DMSSI entity instances, and also serves finders that return
 * DMStorageControllerLocal references, through the EJSHome base class. Primary keys are strings,
 * read from a ConcreteDMSSI_f6b62738 instance by keyFromBean. Creation follows a fixed sequence of
 * preEjbCreate, ejbCreate, key extraction, postCreate_Local, ejbPostCreate and afterPostCreate,
 * closed by a finally block that completes or fails the create. Single-result finders pass a
 * finder result to activateBean_Local, and findAll_Local converts a collection with
 * getCMP20Collection_Local. Every finder releases its borrowed finder bean on success or
 * FinderException and discards it on any other failure.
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

public class EJSCMPDMSSIHomeBean_f6b62738
        extends EJSHome {
    public EJSCMPDMSSIHomeBean_f6b62738() throws RemoteException {
        super();
    }

    /**
     * Goes straight to activateBean_Local with the caller's key; no finder bean is borrowed.
     */
    public DMSSILocal findByPrimaryKey_Local(String primaryKey)
            throws FinderException, RemoteException {
        return (DMSSILocal) super.activateBean_Local(primaryKey);
    }

    /**
     * Name-only create. The bean is typed as BaseEntityBean, and the name reaches both ejbCreate
     * and ejbPostCreate.
     */
    public DMSSILocal create_Local(String dmName) throws CreateException, RemoteException {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            BaseEntityBean bean =
                    (DMSSIBean) beanO.getEnterpriseBean();

            // This result decides in finally whether afterPostCreateCompletion runs; a false
            // return skips it even when the create succeeds.
            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(dmName);
            // Taken after ejbCreate so the key matches the state that ejbCreate left on the bean.
            primaryKey = keyFromBean((EntityBean) bean);
            // The returned reference is produced with that key before ejbPostCreate runs.
            DMSSILocal retValue =
                    (DMSSILocal) postCreate_Local(beanO, primaryKey, true);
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
            // Throwables other than CreateException and RemoteException are wrapped in
            // CreateFailureException. Whichever way the create fails, createFailed is true, so
            // finally calls createFailure.
            createFailed = true;
            throw new CreateFailureException(t);
        } //Throwable
        finally {
            // Exactly one of these branches can run per call, and neither runs on a clean create
            // whose preEjbCreate returned false.
            if (preEjbCreateSuccess && !createFailed) {
                afterPostCreateCompletion(beanO);
            } //if

            if (createFailed) {
                createFailure(beanO);
            } //if

        } //finally
    }

    /**
     * Single-result finder: the finder bean's ejbFindByWWN_Local result is handed to
     * activateBean_Local, and the activated object is cast to DMSSILocal.
     */
    public DMSSILocal findByWWN_Local(java.lang.String serialnumber) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMSSILocal retValue = null;

        try {
            // Must end up either released or discarded. If getFinderEntityBeanO itself throws, the
            // variable stays null and finally does nothing.
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMSSILocal) activateBean_Local(ifaceBean.ejbFindByWWN_Local(serialnumber));
            // Release comes before return and the variable is cleared, so the finally block does
            // not discard a bean that is already back.
            releaseFinderEntityBeanO(finderBeanO);
            finderBeanO = null;
            return retValue;
        } catch (FinderException e) {
            // A FinderException, such as a failed lookup, is handled as a normal outcome: release,
            // then rethrow unchanged.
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
     * Same pattern as findByWWN_Local, but asks the finder bean's ejbFindBySerial_Local for the
     * key to activate.
     */
    public DMSSILocal findBySerial_Local(java.lang.String serialnumber) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMSSILocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMSSILocal) activateBean_Local(ifaceBean.ejbFindBySerial_Local(serialnumber));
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
     * Takes no argument. The finder bean's ejbFindAll_Local result is converted through
     * getCMP20Collection_Local rather than activated as a single bean.
     */
    public java.util.Collection findAll_Local() throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        java.util.Collection retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            // A runtime failure here skips the release, leaving finderBeanO non-null, so the
            // finally block discards it.
            retValue = getCMP20Collection_Local(ifaceBean.ejbFindAll_Local());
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
     * Vector create keeps the bean typed as DMSSIBean; the same vec is passed to ejbCreate and
     * then ejbPostCreate.
     */
    public DMSSILocal create_Local(java.util.Vector vec) throws CreateException, RemoteException {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean createFailed = false;
        boolean preEjbCreateSuccess = false;

        try {

            beanO = createBeanO();
            DMSSIBean bean =
                    (DMSSIBean) beanO.getEnterpriseBean();

            preEjbCreateSuccess = preEjbCreate(beanO);

            bean.ejbCreate(vec);
            // Key extraction must follow ejbCreate and precede postCreate_Local, which takes the
            // key as an argument.
            primaryKey = keyFromBean((EntityBean) bean);
            DMSSILocal retValue =
                    (DMSSILocal) postCreate_Local(beanO, primaryKey, true);
            // Runs only after postCreate_Local has returned the local reference. If it throws,
            // createFailed is set and the reference is not returned.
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
            // Anything other than CreateException and RemoteException is wrapped, so callers
            // receive a CreateFailureException instead.
            throw new CreateFailureException(t);
        } //Throwable
        finally {
            // Completion is tied to preEjbCreate having returned true; createFailure covers every
            // failure path.
            if (preEjbCreateSuccess && !createFailed) {
                afterPostCreateCompletion(beanO);
            } //if

            if (createFailed) {
                createFailure(beanO);
            } //if

        } //finally
    }

    /**
     * Single DMSSI found by a relationship key string. The lookup result is activated and cast to
     * DMSSILocal.
     */
    public DMSSILocal findDmssiByDmssistorageprocessorsystemKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMSSILocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMSSILocal) activateBean_Local(ifaceBean.ejbFindDmssiByDmssistorageprocessorsystemKey_Local(dmKey));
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
     * Same borrow, activate, release sequence as the other DMSSI finders, using
     * ejbFindDmssiByDmssivolKey_Local.
     */
    public DMSSILocal findDmssiByDmssivolKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMSSILocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMSSILocal) activateBean_Local(ifaceBean.ejbFindDmssiByDmssivolKey_Local(dmKey));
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
     * The activated object is cast to DMStorageControllerLocal, not DMSSILocal. A mismatched
     * object throws ClassCastException, which is not a FinderException, so the finder bean is
     * discarded in finally.
     */
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMStorageControllerLocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            // The finder bean supplies the key and activateBean_Local turns it into the reference;
            // both happen before the bean is released.
            retValue = (DMStorageControllerLocal) activateBean_Local(ifaceBean.ejbFindDmStorageControllerByDmFCPortsKey_Local(dmKey));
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
     * Same DMStorageControllerLocal cast as the previous finder, keyed by a storage pool
     * relationship string.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMStorageControllerLocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMStorageControllerLocal) activateBean_Local(ifaceBean.ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(dmKey));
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
     * Third DMStorageControllerLocal finder, keyed by a physical package relationship string, with
     * the same release and discard handling.
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String dmKey) throws FinderException, RemoteException {
        BeanO beanO = null;
        EntityBeanO finderBeanO = null;
        DMStorageControllerLocal retValue = null;

        try {
            finderBeanO = getFinderEntityBeanO();
            ConcreteDMSSI_f6b62738 ifaceBean = (ConcreteDMSSI_f6b62738) finderBeanO.getEnterpriseBean();
            retValue = (DMStorageControllerLocal) activateBean_Local(ifaceBean.ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(dmKey));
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
     * Behaves exactly like findByPrimaryKey_Local: same activation call, same cast.
     */
    public DMSSILocal findByPrimaryKeyForCMR_Local(String primaryKey)
            throws FinderException, RemoteException {
        return (DMSSILocal) super.activateBean_Local(primaryKey);
    }

    /**
     * The cast restricts this to ConcreteDMSSI_f6b62738 instances; both create paths pass the
     * result to postCreate_Local.
     */
    public Object keyFromBean(EntityBean instance) {
        ConcreteDMSSI_f6b62738 bean = (ConcreteDMSSI_f6b62738) instance;
        return bean.getDmPrimaryKey();
    }

    /**
     * No transformation: keyFromFields("s1") returns "s1".
     */
    public String keyFromFields(String key) {
        return key;
    }
}
