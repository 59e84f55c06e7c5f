/*
 * Acts as the local home for DMSVCVDISK entity beans, built on EJSHome's container lifecycle
 * calls. Lookups by primary key activate the key directly. The two collection finders instead
 * borrow a finder bean, run an ejbFind query on its ConcreteDMSVCVDISK_baad80d5 instance, convert
 * the result with getCMP20Collection_Local and release the bean. The two create overloads share
 * one ordered sequence from createBeanO through afterPostCreate, and a success flag decides in
 * finally between afterPostCreateCompletion and createFailure.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.EntityBean;

public class EJSCMPDMSVCVDISKHomeBean_baad80d5 extends EJSHome {

    public EJSCMPDMSVCVDISKHomeBean_baad80d5() throws java.rmi.RemoteException {
        super();
    }

    /**
     * No finder bean or query is used; the key goes straight to activateBean_Local.
     */
    public DMSVCVDISKLocal findByPrimaryKey_Local(String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        return (DMSVCVDISKLocal) activateBean_Local(primaryKey);
    }

    public DMSVCVDISKLocal create_Local(String primaryKey)
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        boolean preCreated = true;
        BeanO bmo = null;
        boolean success = false;
        DMSVCVDISKLocal local = null;
        try {
            bmo = createBeanO();
            DMSVCVDISKBean bean = (DMSVCVDISKBean) bmo.getEnterpriseBean();
            preCreated = preEjbCreate(bmo);
            bean.ejbCreate(primaryKey);
            // keyFromBean casts the bean to ConcreteDMSVCVDISK_baad80d5, so the enterprise bean
            // must be both that class and a DMSVCVDISKBean.
            Object key = keyFromBean(bean);
            // Because each catch resets success, a failure in postCreate_Local or ejbPostCreate
            // still ends in createFailure. For example, a RuntimeException from ejbPostCreate
            // becomes a CreateFailureException, and afterPostCreateCompletion is skipped.
            success = true;
            local = (DMSVCVDISKLocal) postCreate_Local(bmo, key, true);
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
            success = false;
            throw new CreateFailureException(x);
        }
        finally {
            // afterPostCreateCompletion needs both flags, so a create where preEjbCreate returned
            // false finishes without it.
            if (preCreated && success) {
                afterPostCreateCompletion(bmo);
            }
            if (success == false)
                createFailure(bmo);
        }
        return local;
    }

    /**
     * The raw collection from ejbFindAll_Local is replaced by the getCMP20Collection_Local result
     * before it is returned.
     */
    @SuppressWarnings("unchecked")
    public Collection findAll_Local() throws javax.ejb.FinderException,
            java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMSVCVDISK_baad80d5) fbn.getEnterpriseBean())
                    .ejbFindAll_Local();
            col = getCMP20Collection_Local(col);
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            return col;
        } catch (javax.ejb.FinderException x)
        {
            // On a FinderException the finder bean is released as normal and fbn is cleared, so
            // the finally block does not also discard it.
            releaseFinderEntityBeanO(fbn);
            fbn = null;
            throw x;
        }
        finally {
            // a finder bean still held here was neither released nor returned, so discard it
            if (fbn != null)
            {
                discardFinderEntityBeanO(fbn);
            }
        }
    }

    /**
     * Runs the same create sequence as the String overload, passing the Vector of fields to
     * ejbCreate and ejbPostCreate.
     */
    public DMSVCVDISKLocal create_Local(java.util.Vector fields)
            throws javax.ejb.CreateException, java.rmi.RemoteException {
        boolean preCreated = true;
        BeanO bmo = null;
        boolean success = false;
        DMSVCVDISKLocal local = null;
        try {
            bmo = createBeanO();
            DMSVCVDISKBean bean = (DMSVCVDISKBean) bmo.getEnterpriseBean();
            preCreated = preEjbCreate(bmo);
            bean.ejbCreate(fields);
            Object key = keyFromBean(bean);
            success = true;
            local = (DMSVCVDISKLocal) postCreate_Local(bmo, key, true);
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
     * Returns the converted collection for a storage pool key, handling the finder bean as
     * findAll_Local does.
     */
    @SuppressWarnings("unchecked")
    public Collection findDmvolumeByDmstoragepoolKey_Local(String poolKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException {
        EntityBeanO fbn = null;
        try {

            fbn = getFinderEntityBeanO();
            Collection col = ((ConcreteDMSVCVDISK_baad80d5) fbn.getEnterpriseBean()).ejbFindDmvolumeByDmstoragepoolKey_Local(poolKey);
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
     * Any bean that is not a ConcreteDMSVCVDISK_baad80d5 makes this cast throw ClassCastException.
     */
    public Object keyFromBean(EntityBean bean) {
        return ((ConcreteDMSVCVDISK_baad80d5) bean).getDmPrimaryKey();
    }

    /**
     * The key is returned unchanged.
     */
    public String keyFromFields(String key) {
        return key;
    }
}
