/*
 * Serves as the container-side local home for storage pool entities, offering create, finder and
 * home-method entry points. Each finder borrows a finder bean from the EJSHome base and runs the
 * matching ejbFind method on the concrete bean subclass. It then turns the raw results into local
 * objects and either releases or discards the borrowed bean. Creation drives a fixed sequence on a
 * new bean instance, with keyFromBean supplying the primary key between ejbCreate and post-create.
 * Lookups by primary key skip the finder bean and go straight to base class activation.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPDMStoragePoolHomeBean_fdfae9c2 extends EJSHome
{

    public EJSCMPDMStoragePoolHomeBean_fdfae9c2()
        throws RemoteException
    {
    }

    /**
     * Resolves the key directly through base class activation without borrowing a finder bean or
     * running any bean query.
     */
    public DMStoragePoolLocal findByPrimaryKey_Local(String primaryKey)
        throws FinderException, RemoteException
    {
        return (DMStoragePoolLocal)super.activateBean_Local(primaryKey);
    }

    /**
     * Order matters: preEjbCreate, ejbCreate, read the key, obtain the local object,
     * ejbPostCreate, then afterPostCreate. Failure at any step is routed to createFailure in the
     * finally block.
     */
    public DMStoragePoolLocal create_Local(String key)
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        DMStoragePoolLocal eo = null;
        Object pk = null;
        // Holds what preEjbCreate reported. Completion work in the finally block runs only when it
        // is true and no failure was flagged.
        boolean didPostInvoke = false;
        // Set by all three catch blocks, including the application-level CreateException, so any
        // failure makes the finally block call createFailure instead of completion.
        boolean systemException = false;
        try
        {
            beanO = super.createBeanO();
            DMStoragePoolBean myEJB = (DMStoragePoolBean)beanO.getEnterpriseBean();
            didPostInvoke = super.preEjbCreate(beanO);
            myEJB.ejbCreate(key);
            // The key is read from the bean after ejbCreate has run, so it reflects the state
            // ejbCreate left rather than the key argument itself.
            pk = keyFromBean(myEJB);
            // The local object is obtained before ejbPostCreate, so the post-create step runs
            // after the base class has been given the bean and its key.
            eo = (DMStoragePoolLocal)super.postCreate_Local(beanO, pk, true);
            myEJB.ejbPostCreate(key);
            super.afterPostCreate(beanO, pk);
        }
        catch(CreateException ex)
        {
            systemException = true;
            throw ex;
        }
        catch(RemoteException ex)
        {
            systemException = true;
            throw ex;
        }
        catch(Throwable ex)
        {
            systemException = true;
            // Anything besides the two declared exceptions, including runtime errors, is wrapped
            // in CreateFailureException before leaving the method.
            throw new CreateFailureException(ex);
        }
        finally
        {
            // For example, if ejbPostCreate throws, systemException is true, so
            // afterPostCreateCompletion is skipped and only createFailure runs.
            if(didPostInvoke && !systemException)
                super.afterPostCreateCompletion(beanO);
            if(systemException)
                super.createFailure(beanO);
        }
        return eo;
    }

    /**
     * Runs the concrete bean's find-all query and converts the raw results to local objects with
     * getCMP20Collection_Local.
     */
    public Collection findAll_Local()
        throws FinderException, RemoteException
    {
        Collection result_Local = null;
        EntityBeanO entityBO = null;
        try
        {
            entityBO = super.getFinderEntityBeanO();
            EntityBean myEJB = (EntityBean)entityBO.getEnterpriseBean();
            Collection results = ((ConcreteDMStoragePool_fdfae9c2)myEJB).ejbFindAll_Local();
            result_Local = super.getCMP20Collection_Local(results);
            // Releasing and then nulling entityBO tells the finally block that the bean went back
            // normally, so it is not also discarded.
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
        }
        catch(FinderException finderEx)
        {
            // A FinderException is treated as an ordinary outcome, so the borrowed bean is still
            // released normally before the exception is rethrown.
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
            throw finderEx;
        }
        finally
        {
            // Non-null only when an unchecked error escaped the try block. A runtime error in the
            // query, for instance, leaves entityBO set, so the bean is discarded rather than
            // released.
            if(entityBO != null)
                super.discardFinderEntityBeanO(entityBO);
        }
        return result_Local;
    }

    /**
     * Borrows a home-method bean and delegates to ejbHomeGetPoolKeys. Unlike the finders, it
     * always releases the bean in finally, with no discard path on failure.
     */
    public Vector getPoolKeys(String controllerKey)
        throws RemoteException
    {
        Vector result = null;
        EntityBeanO homeBeanO = null;
        try
        {
            homeBeanO = super.getHomeMethodEntityBeanO();
            DMStoragePoolBean myEJB = (DMStoragePoolBean)homeBeanO.getEnterpriseBean();
            result = myEJB.ejbHomeGetPoolKeys(controllerKey);
        }
        finally
        {
            if(homeBeanO != null)
                super.releaseHomeMethodEntityBeanO(homeBeanO);
        }
        return result;
    }

    /**
     * Same borrow, query, convert and release-or-discard pattern as findAll_Local, filtered by
     * controller key.
     */
    public Collection findDmstoragepoolByDmstoragecontrollerKey_Local(String controllerKey)
        throws FinderException, RemoteException
    {
        Collection result_Local = null;
        EntityBeanO entityBO = null;
        try
        {
            entityBO = super.getFinderEntityBeanO();
            EntityBean myEJB = (EntityBean)entityBO.getEnterpriseBean();
            Collection results = ((ConcreteDMStoragePool_fdfae9c2)myEJB).ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(controllerKey);
            result_Local = super.getCMP20Collection_Local(results);
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
        }
        catch(FinderException finderEx)
        {
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
            throw finderEx;
        }
        finally
        {
            if(entityBO != null)
                super.discardFinderEntityBeanO(entityBO);
        }
        return result_Local;
    }

    /**
     * The query here yields one key object, which is activated directly instead of being converted
     * as a collection.
     */
    public DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(String volumeKey)
        throws FinderException, RemoteException
    {
        DMStoragePoolLocal result_Local = null;
        EntityBeanO entityBO = null;
        Object pKey = null;
        try
        {
            entityBO = super.getFinderEntityBeanO();
            EntityBean myEJB = (EntityBean)entityBO.getEnterpriseBean();
            Object results = ((ConcreteDMStoragePool_fdfae9c2)myEJB).ejbFindDmstoragepoolByDmvolumeKey_Local(volumeKey);
            result_Local = (DMStoragePoolLocal)super.activateBean_Local(results);
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
        }
        catch(FinderException finderEx)
        {
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
            throw finderEx;
        }
        finally
        {
            if(entityBO != null)
                super.discardFinderEntityBeanO(entityBO);
        }
        return result_Local;
    }

    /**
     * Collection finder filtered by physical package key, with the same release-on-FinderException
     * and discard-on-other-error handling.
     */
    public Collection findDmstoragepoolByDmphysicalpackageKey_Local(String packageKey)
        throws FinderException, RemoteException
    {
        Collection result_Local = null;
        EntityBeanO entityBO = null;
        try
        {
            entityBO = super.getFinderEntityBeanO();
            EntityBean myEJB = (EntityBean)entityBO.getEnterpriseBean();
            Collection results = ((ConcreteDMStoragePool_fdfae9c2)myEJB).ejbFindDmstoragepoolByDmphysicalpackageKey_Local(packageKey);
            result_Local = super.getCMP20Collection_Local(results);
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
        }
        catch(FinderException finderEx)
        {
            super.releaseFinderEntityBeanO(entityBO);
            entityBO = null;
            throw finderEx;
        }
        finally
        {
            if(entityBO != null)
                super.discardFinderEntityBeanO(entityBO);
        }
        return result_Local;
    }

    /**
     * Behaves exactly like findByPrimaryKey_Local through the same base class activation.
     */
    public DMStoragePoolLocal findByPrimaryKeyForCMR_Local(String primaryKey)
        throws FinderException, RemoteException
    {
        return (DMStoragePoolLocal)super.activateBean_Local(primaryKey);
    }

    /**
     * The cast requires an instance of the concrete subclass; the returned value is what
     * create_Local hands to postCreate_Local and afterPostCreate as the key.
     */
    public Object keyFromBean(EntityBean eb)
    {
        return ((ConcreteDMStoragePool_fdfae9c2)eb).getDmPrimaryKey();
    }

    /**
     * The key is a single String, so the key built from fields is that value unchanged.
     */
    public String keyFromFields(String key)
    {
        return key;
    }
}
