/*
 * Acts as the local home for DMESSVOL entities on top of the EJB container base class EJSHome. It
 * runs finders, key lookups and creation by borrowing bean instances from the container and
 * calling the entity's ejb methods in lifecycle order. The two collection finders borrow a finder
 * bean and let ConcreteDMESSVOL_a6c25691 run the query. They then pass the result through
 * getCMP20Collection_Local and hand the bean back. The two create_Local overloads differ only in
 * the argument type given to ejbCreate and ejbPostCreate, and both get the new entity's key from
 * keyFromBean.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Collection;

import javax.ejb.FinderException;

public class EJSCMPDMESSVOLHomeBean_a6c25691
        extends EJSHome
{

    public java.util.Collection findAll_Local()
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            // The finder bean is borrowed from the container and has to go back one of two ways:
            // released on success or FinderException, discarded on anything else.
            beanO = getFinderEntityBeanO();

            ConcreteDMESSVOL_a6c25691 bean = (ConcreteDMESSVOL_a6c25691)
                    ((com.ibm.ejs.container.BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindAll_Local();
            // The raw collection from ejbFindAll_Local is not returned as is; callers get what
            // getCMP20Collection_Local builds from it.
            result$ = getCMP20Collection_Local(coll);
            releaseFinderEntityBeanO(beanO);
            // Nulling beanO right after the release tells the finally block the bean is already
            // handed back; without it the same bean would also be discarded.
            beanO = null;

            return result$;
        }
        catch (FinderException fe)
        {
            // A FinderException gets the same release as a successful query and is rethrown
            // unchanged.
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw fe;
        }
        finally
        {
            // beanO is still non-null here only when something other than a FinderException
            // escaped, for example a RuntimeException from ejbFindAll_Local, so that bean is
            // discarded instead of released.
            if (beanO != null)
            {
                discardFinderEntityBeanO(beanO);
            }
        }
    }

    public com.ibm.storage.mdm.dm.coserver.DMESSVOLLocal findByPrimaryKey_Local
            (java.lang.String primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Resolves the key through activateBean_Local alone, without borrowing a finder bean.
        return (DMESSVOLLocal) activateBean_Local(primaryKey);
    }

    public
    com.ibm.storage.mdm.dm.coserver.DMESSVOLLocal create_Local(java.lang.String data$$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMESSVOLLocal ret = null;
        BaseEntityBean bean = null;
        // created stays false unless preEjbCreate runs and returns true, so
        // afterPostCreateCompletion is skipped when creation never reached that point.
        boolean created = false;
        // fail starts true so that any exit before the last step of the try block counts as a
        // failure in the finally block.
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMESSVOLBean data$ = (DMESSVOLBean) beanO.getEnterpriseBean();
            bean = data$;
            created = preEjbCreate(beanO);
            data$.ejbCreate(data$$);
            // The key is read through keyFromBean only after ejbCreate has run on this bean.
            java.lang.Object key = keyFromBean(data$);
            // postCreate_Local ties the bean to its key and yields the local reference that is
            // returned; ejbPostCreate comes after it, once that reference exists.
            ret = (DMESSVOLLocal) postCreate_Local(beanO, key, true);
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
            // Any other throwable, say a NullPointerException from ejbCreate, is wrapped in
            // CreateFailureException; CreateException and RemoteException above pass through
            // unwrapped.
            throw new CreateFailureException(t);
        }
        finally
        {
            // On success with created true only afterPostCreateCompletion runs; on any failure
            // only createFailure runs, whatever created holds.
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

    /**
     * Same steps and cleanup as the String overload; the Vector is handed unchanged to both
     * ejbCreate and ejbPostCreate.
     */
    public com.ibm.storage.mdm.dm.coserver.DMESSVOLLocal create_Local(java.util.Vector data$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMESSVOLLocal ret = null;
        BaseEntityBean bean = null;
        boolean created = false;
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMESSVOLBean data$$ = (DMESSVOLBean) beanO.getEnterpriseBean();
            bean = data$$;
            created = preEjbCreate(beanO);
            data$$.ejbCreate(data$);
            java.lang.Object key = keyFromBean(data$$);
            ret = (DMESSVOLLocal) postCreate_Local(beanO, key, true);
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

    /**
     * Same borrow, query, convert and release steps as findAll_Local, with the storage pool key
     * passed straight to the bean's finder.
     */
    public java.util.Collection findDmvolumeByDmstoragepoolKey_Local(String dmStoragePoolKey$)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        Collection result$ = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getFinderEntityBeanO();
            ConcreteDMESSVOL_a6c25691 bean = (ConcreteDMESSVOL_a6c25691)
                    ((BeanO) beanO).getEnterpriseBean();

            Collection coll = bean.ejbFindDmvolumeByDmstoragepoolKey_Local(dmStoragePoolKey$);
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

    public java.lang.String keyFromFields(java.lang.String primaryKey)
    {
        // The primary key is a single String, so the key built from the fields is that value
        // itself.
        return primaryKey;
    }

    public java.lang.Object keyFromBean(javax.ejb.EntityBean b)
    {
        // The cast assumes b is a ConcreteDMESSVOL_a6c25691; any other EntityBean fails here with
        // ClassCastException.
        ConcreteDMESSVOL_a6c25691 bean = (ConcreteDMESSVOL_a6c25691) b;
        java.lang.Object key = bean.getDmPrimaryKey();
        return key;
    }

    public EJSCMPDMESSVOLHomeBean_a6c25691()
            throws java.rmi.RemoteException
    {
        super();
    }

}
