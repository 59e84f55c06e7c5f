/*
 * Serves as the local home for DMFCPort entities on top of EJSHome, covering creation, key lookup
 * and three finders. The two collection finders borrow a finder bean from the container and run
 * the query on ConcreteDMFCPort_3efd00be. They then convert the result with
 * getCMP20Collection_Local. findByPermanentAddress_Local instead gets a single key from the bean's
 * finder and activates the matching entity before returning the bean. Both create_Local overloads
 * run the same create sequence: ejbCreate, key from getDmPrimaryKey, postCreate_Local,
 * ejbPostCreate, afterPostCreate. They differ only in argument type.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.FinderException;

public class EJSCMPDMFCPortHomeBean_3efd00be
        extends EJSHome
{

    /**
     * Finds ports by the key given as dmSassinfo$, which is passed unchanged to the concrete
     * bean's finder.
     */
    public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(String dmSassinfo$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            // The borrowed finder bean must be returned: released on success or FinderException,
            // discarded by the finally block otherwise.
            beanO = getFinderEntityBeanO();
            ConcreteDMFCPort_3efd00be bean = (ConcreteDMFCPort_3efd00be)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(dmSassinfo$);
            // Callers receive the collection getCMP20Collection_Local builds from the bean's
            // result, not the raw collection.
            result$ = getCMP20Collection_Local(coll);
            releaseFinderEntityBeanO(beanO);
            // Setting beanO to null marks the bean as returned, so the finally block does not
            // discard it a second time.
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
            // beanO is non-null here only when a non-FinderException escaped, for example a
            // RuntimeException from the finder, and then the bean is discarded rather than
            // released.
            if (beanO != null)
            {
                discardFinderEntityBeanO(beanO);
            }
        }
    }

    public
    com.ibm.storage.mdm.dm.coserver.DMFCPortLocal create_Local(java.lang.String data$$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMFCPortLocal ret = null;
        BaseEntityBean bean = null;
        boolean created = false;
        // fail starts true, so any exit before the try block's last step triggers createFailure;
        // created stays false until preEjbCreate returns true.
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMFCPortBean data$ = (DMFCPortBean) beanO.getEnterpriseBean();
            bean = data$;
            created = preEjbCreate(beanO);
            data$.ejbCreate(data$$);
            // The key comes from the bean's getDmPrimaryKey, read after ejbCreate has run.
            java.lang.Object key = keyFromBean(data$);
            // postCreate_Local binds the bean to that key and returns the local reference;
            // ejbPostCreate runs only after this, once the reference exists.
            ret = (DMFCPortLocal) postCreate_Local(beanO, key, true);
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
            // Anything besides CreateException or RemoteException, such as an
            // IllegalStateException from ejbCreate, reaches callers wrapped in
            // CreateFailureException.
            throw new CreateFailureException(t);
        }
        finally
        {
            // Success with created true leads to afterPostCreateCompletion; any failure leads only
            // to createFailure.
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

    public com.ibm.storage.mdm.dm.coserver.DMFCPortLocal findByPrimaryKey_Local
            (java.lang.String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Activates the entity for the given String key directly, with no finder bean involved.
        return (DMFCPortLocal) activateBean_Local(primaryKey);
    }

    public com.ibm.storage.mdm.dm.coserver.DMFCPortLocal findByPermanentAddress_Local
            (java.lang.String dmAddress$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        ConcreteDMFCPort_3efd00be bean = null;
        EntityBeanO beanO = null;
        java.lang.Object key = null;
        try
        {
            beanO = getFinderEntityBeanO();
            bean = (ConcreteDMFCPort_3efd00be)
                    ((BeanO) beanO).getEnterpriseBean();
            // Unlike the collection finders, the bean's finder yields a single key, not a
            // collection.
            key = bean.ejbFindByPermanentAddress_Local(dmAddress$);
            // Activation happens while the finder bean is still held; if it throws a
            // FinderException the catch below still releases the bean.
            com.ibm.storage.mdm.dm.coserver.DMFCPortLocal ret = (DMFCPortLocal) activateBean_Local(key);
            // The bean is released only after activation has produced the local reference.
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            return ret;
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
     * Same borrow, query, convert and release steps as the other collection finder, keyed by the
     * storage controller key in dmStorageCt$.
     */
    public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(String dmStorageCt$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getFinderEntityBeanO();
            ConcreteDMFCPort_3efd00be bean = (ConcreteDMFCPort_3efd00be)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindDmFCPortsByDmStorageControllerKey_Local(dmStorageCt$);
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
     * Identical sequence and cleanup to the String overload; the Vector goes unchanged to both
     * ejbCreate and ejbPostCreate.
     */
    public com.ibm.storage.mdm.dm.coserver.DMFCPortLocal create_Local(java.util.Vector data$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMFCPortLocal ret = null;
        BaseEntityBean bean = null;
        boolean created = false;
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMFCPortBean data$$ = (DMFCPortBean) beanO.getEnterpriseBean();
            bean = data$$;
            created = preEjbCreate(beanO);
            data$$.ejbCreate(data$);
            java.lang.Object key = keyFromBean(data$$);
            ret = (DMFCPortLocal) postCreate_Local(beanO, key, true);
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

    public java.lang.String keyFromFields(java.lang.String primaryKey)
    {
        // The key is a single String, so building it from fields returns the value unchanged.
        return primaryKey;
    }

    public java.lang.Object keyFromBean(javax.ejb.EntityBean b)
    {
        // Throws ClassCastException if b is not a ConcreteDMFCPort_3efd00be.
        ConcreteDMFCPort_3efd00be bean = (ConcreteDMFCPort_3efd00be) b;
        java.lang.Object key = bean.getDmPrimaryKey();
        return key;
    }

    public EJSCMPDMFCPortHomeBean_3efd00be()
            throws java.rmi.RemoteException
    {
        super();
    }

}
