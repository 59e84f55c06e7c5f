/*
 * Acts as the local home for DMPhysicalPackage entities on top of EJSHome, with String keys. It
 * offers two create_Local overloads, a key lookup and three collection finders. Each finder
 * borrows a finder bean and runs its query on ConcreteDMPhysicalPackage_06bbc440. It then converts
 * the result with getCMP20Collection_Local and releases the bean, or discards it if a
 * non-FinderException escapes. Creation runs ejbCreate, reads the key via getDmPrimaryKey,
 * registers it with postCreate_Local, then calls ejbPostCreate and afterPostCreate. Cleanup in
 * finally depends on two flags.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.FinderException;

public class EJSCMPDMPhysicalPackageHomeBean_06bbc440
        extends EJSHome
{

    /**
     * Creates an entity from a Vector, handed unchanged to both ejbCreate and ejbPostCreate.
     */
    public com.ibm.storage.mdm.dm.coserver.DMPhysicalPackageLocal create_Local(java.util.Vector data$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMPhysicalPackageLocal ret = null;
        BaseEntityBean bean = null;
        boolean created = false;
        // fail starts true so any exit before the last step of the try block counts as failure in
        // finally.
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMPhysicalPackageBean data$$ = (DMPhysicalPackageBean) beanO.getEnterpriseBean();
            bean = data$$;
            // created records what preEjbCreate returned; if that call is never reached, created
            // stays false and afterPostCreateCompletion is skipped.
            created = preEjbCreate(beanO);
            data$$.ejbCreate(data$);
            // Must follow ejbCreate, because the key is read from the bean's getDmPrimaryKey after
            // that step.
            java.lang.Object key = keyFromBean(data$$);
            // postCreate_Local ties the bean to the key and returns the local reference;
            // ejbPostCreate runs only once that reference exists.
            ret = (DMPhysicalPackageLocal) postCreate_Local(beanO, key, true);
            data$$.ejbPostCreate(data$);
            afterPostCreate(beanO, key);
            fail = false;
        }
        catch (javax.ejb.CreateException ce)
        {
            fail = true;
            throw ce;
        }
        catch (java.rmi.RemoteException re)
        {
            fail = true;
            throw re;
        }
        catch (java.lang.Throwable t)
        {
            fail = true;
            // Wraps any other throwable, for example a ClassCastException on the bean cast, in
            // CreateFailureException; the two declared exceptions above pass through as they are.
            throw new CreateFailureException(t);
        }
        finally
        {
            // For a successful create only afterPostCreateCompletion runs; for a failed one only
            // createFailure runs.
            if (created && !fail)
            {
                afterPostCreateCompletion(beanO);
            }
            if (fail)
            {
                createFailure(beanO);
            }
        }
        return ret;
    }

    public java.util.Collection findByStorageController_Local(java.lang.String storageControllerKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            // The borrowed finder bean must end up released, on success or FinderException, or
            // discarded by finally on any other exception.
            beanO = getFinderEntityBeanO();
            ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindByStorageController_Local(storageControllerKey);
            // Callers receive the collection getCMP20Collection_Local builds from the bean's
            // result rather than that raw collection.
            result$ = getCMP20Collection_Local(coll);
            releaseFinderEntityBeanO(beanO);
            // Nulling beanO stops the finally block from discarding a bean already released.
            beanO = null;

            return result$;
        }
        catch (FinderException fe)
        {
            // A FinderException gets the same release as success and is rethrown unchanged.
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw fe;
        }
        finally
        {
            // Non-null only when an unexpected exception, such as a RuntimeException from the
            // bean's finder, skipped the release; the bean is then discarded.
            if (beanO != null)
            {
                discardFinderEntityBeanO(beanO);
            }
        }
    }

    public java.lang.String keyFromFields(java.lang.String primaryKey)
    {
        // A single String key, so the value from the fields is returned unchanged.
        return primaryKey;
    }

    /**
     * Same borrow, query, convert and release sequence, with the storage pool key passed straight
     * to the bean's finder.
     */
    public java.util.Collection findDmphysicalpackageByDmstoragepoolKey_Local(String dmStoragePoolKey$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getFinderEntityBeanO();
            ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindDmphysicalpackageByDmstoragepoolKey_Local(dmStoragePoolKey$);
            result$ = getCMP20Collection_Local(coll);
            releaseFinderEntityBeanO(beanO);
            beanO = null;

            return result$;
        }
        catch (FinderException fe)
        {
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw fe;
        }
        finally
        {
            if (beanO != null)
            {
                discardFinderEntityBeanO(beanO);
            }
        }
    }

    public java.lang.Object keyFromBean(javax.ejb.EntityBean b)
    {
        // Throws ClassCastException if b is not a ConcreteDMPhysicalPackage_06bbc440.
        ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440) b;
        java.lang.Object key = bean.getDmPrimaryKey();
        return key;
    }

    public DMPhysicalPackageLocal findByPrimaryKey_Local
            (java.lang.String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Activates by key directly through activateBean_Local, with no finder bean borrowed.
        return (DMPhysicalPackageLocal) activateBean_Local(primaryKey);
    }

    public EJSCMPDMPhysicalPackageHomeBean_06bbc440()
            throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Same finder sequence as findByStorageController_Local, but calling a different finder on the
     * bean with the storage controller key.
     */
    public java.util.Collection findDmphysicalpackageByDmstoragecontrollerKey_Local(String dmStorageCt$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getFinderEntityBeanO();
            ConcreteDMPhysicalPackage_06bbc440 bean = (ConcreteDMPhysicalPackage_06bbc440)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindDmphysicalpackageByDmstoragecontrollerKey_Local(dmStorageCt$);
            result$ = getCMP20Collection_Local(coll);
            releaseFinderEntityBeanO(beanO);
            beanO = null;

            return result$;
        }
        catch (FinderException fe)
        {
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw fe;
        }
        finally
        {
            if (beanO != null)
            {
                discardFinderEntityBeanO(beanO);
            }
        }
    }

    /**
     * Same create order and flag-based cleanup as the Vector overload, with the String passed to
     * both ejbCreate and ejbPostCreate.
     */
    public
    com.ibm.storage.mdm.dm.coserver.DMPhysicalPackageLocal create_Local(java.lang.String data$$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMPhysicalPackageLocal ret = null;
        BaseEntityBean bean = null;
        boolean created = false;
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMPhysicalPackageBean data$ = (DMPhysicalPackageBean) beanO.getEnterpriseBean();
            bean = data$;
            created = preEjbCreate(beanO);
            data$.ejbCreate(data$$);
            java.lang.Object key = keyFromBean(data$);
            ret = (DMPhysicalPackageLocal) postCreate_Local(beanO, key, true);
            data$.ejbPostCreate(data$$);
            afterPostCreate(beanO, key);
            fail = false;
        }
        catch (javax.ejb.CreateException ce)
        {
            fail = true;
            throw ce;
        }
        catch (java.rmi.RemoteException re)
        {
            fail = true;
            throw re;
        }
        catch (java.lang.Throwable t)
        {
            fail = true;
            throw new CreateFailureException(t);
        }
        finally
        {
            if (created && !fail)
            {
                afterPostCreateCompletion(beanO);
            }
            if (fail)
            {
                createFailure(beanO);
            }
        }
        return ret;
    }

}
