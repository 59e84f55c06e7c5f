/*
 * Serves as the container-side local home for volume entities, offering create, lookup by primary
 * key and a finder by storage pool key. Creation runs ejbCreate, reads the key with keyFromBean
 * and obtains the local object before running ejbPostCreate. The finder borrows a finder bean from
 * the EJSHome base and releases it on success or FinderException, but discards it on any other
 * error.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPDMVolumeHomeBean_4999cf8f extends EJSHome
{

    public EJSCMPDMVolumeHomeBean_4999cf8f()
        throws RemoteException
    {
    }

    /**
     * Goes straight to base class activation without running a bean query.
     */
    public DMVolumeLocal findByPrimaryKey_Local(String primaryKey)
        throws FinderException, RemoteException
    {
        return (DMVolumeLocal)super.activateBean_Local(primaryKey);
    }

    /**
     * Any exception, including CreateException, marks the create as failed so the finally block
     * calls createFailure. afterPostCreateCompletion runs only when preEjbCreate returned true and
     * nothing failed.
     */
    public DMVolumeLocal create_Local(String key)
        throws CreateException, RemoteException
    {
        BeanO beanO = null;
        DMVolumeLocal eo = null;
        Object pk = null;
        boolean didPostInvoke = false;
        boolean systemException = false;
        try
        {
            beanO = super.createBeanO();
            DMVolumeBean myEJB = (DMVolumeBean)beanO.getEnterpriseBean();
            didPostInvoke = super.preEjbCreate(beanO);
            myEJB.ejbCreate(key);
            // The key comes from the bean after ejbCreate, not from the key argument directly.
            pk = keyFromBean(myEJB);
            eo = (DMVolumeLocal)super.postCreate_Local(beanO, pk, true);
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
            // Throwables other than the two declared exceptions are wrapped in
            // CreateFailureException.
            throw new CreateFailureException(ex);
        }
        finally
        {
            if(didPostInvoke && !systemException)
                super.afterPostCreateCompletion(beanO);
            if(systemException)
                super.createFailure(beanO);
        }
        return eo;
    }

    /**
     * On FinderException the bean is released and the exception rethrown. On any other throwable
     * entityBO stays non-null, and the finally block discards it.
     */
    public Collection findDmvolumeByDmstoragepoolKey_Local(String poolKey)
        throws FinderException, RemoteException
    {
        Collection result_Local = null;
        EntityBeanO entityBO = null;
        try
        {
            entityBO = super.getFinderEntityBeanO();
            EntityBean myEJB = (EntityBean)entityBO.getEnterpriseBean();
            Collection results = ((ConcreteDMVolume_4999cf8f)myEJB).ejbFindDmvolumeByDmstoragepoolKey_Local(poolKey);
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
     * The cast requires a ConcreteDMVolume_4999cf8f instance, and the returned object is used as
     * the primary key during creation.
     */
    public Object keyFromBean(EntityBean eb)
    {
        return ((ConcreteDMVolume_4999cf8f)eb).getDmPrimaryKey();
    }

    /**
     * Identity mapping, because the key is one String.
     */
    public String keyFromFields(String key)
    {
        return key;
    }
}
