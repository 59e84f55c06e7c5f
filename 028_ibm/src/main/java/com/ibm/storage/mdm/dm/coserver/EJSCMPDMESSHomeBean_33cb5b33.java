/*
 * Serves as the container-side home for DMESS entities, mapping local create and find calls onto
 * the inherited EJSHome helpers. Each create_Local gets a new bean instance, runs ejbCreate, takes
 * the key from keyFromBean, registers it through postCreate_Local and then runs ejbPostCreate.
 * Every other finder except the two primary-key lookups borrows a pooled ConcreteDMESS_33cb5b33
 * instance with getFinderEntityBeanO and runs its query. A single key from that query is turned
 * into a reference by activateBean_Local, while findAll_Local passes its collection through
 * getCMP20Collection_Local. Three finders hand back DMStorageControllerLocal references built from
 * keys that the DMESS query returns.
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

/**
 * Relies on EJSHome for bean creation, activation, the finder-instance pool and create completion;
 * this class supplies the DMESS-specific bean calls and key extraction.
 */
public class EJSCMPDMESSHomeBean_33cb5b33 extends EJSHome
{

    /**
     * EJSCMPDMESSHomeBean_33cb5b33
     */
    public EJSCMPDMESSHomeBean_33cb5b33()
        throws java.rmi.RemoteException
    {
    }

    /**
     * findByPrimaryKey_Local
     */
    public DMESSLocal findByPrimaryKey_Local(java.lang.String primaryKey0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Resolves the key through activation alone, with no query and no borrowed finder
        // instance.
        return (DMESSLocal) super.activateBean_Local(primaryKey0);
    }
    /**
     * create_Local
     */
    public DMESSLocal create_Local(java.lang.String dmPrimaryKey)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        // Set true in every catch branch; finally uses it to pick between
        // afterPostCreateCompletion and createFailure.
        boolean m_createFailed = false;
        // Keeps the value preEjbCreate returned; if anything fails before that call, it stays
        // false and no completion is attempted.
        boolean m_postCreate = false;
        DMESSLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            // The instance is held as BaseEntityBean, so the String overloads of ejbCreate and
            // ejbPostCreate are resolved on that type rather than on DMESSBean.
            BaseEntityBean ivBn = (DMESSBean) m_beanO.getEnterpriseBean();
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(dmPrimaryKey);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            // Registers the key with the container and yields the reference returned to the
            // caller; this precedes ejbPostCreate so the entity has its identity when
            // ejbPostCreate runs.
            m_ivRef = (DMESSLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
            //Call the bean's post-create method
            ivBn.ejbPostCreate(dmPrimaryKey);
            super.afterPostCreate(m_beanO, m_primaryKey);
        }
        catch (CreateException ce)
        {
            m_createFailed = true;
            throw ce;
        }
        catch (RemoteException re)
        {
            m_createFailed = true;
            throw re;
        }
        catch (Throwable t)
        {
            m_createFailed = true;
            // Wraps any other Throwable, such as a ClassCastException from keyFromBean, into a
            // CreateFailureException so only declared exception types leave the method.
            throw new CreateFailureException(t);
        }
        finally
        {
            // Complete the create on success, let the container clean up on failure
            if (m_postCreate && !m_createFailed)
            {
                // Runs only when preEjbCreate returned true and no branch marked the create as
                // failed.
                super.afterPostCreateCompletion(m_beanO);
            }
            if (m_createFailed)
            {
                // Runs on every failure path, letting the container clean up the instance it
                // handed out.
                super.createFailure(m_beanO);
            }
        }
        return m_ivRef;
    }
    /**
     * findByWWN_Local
     */
    public DMESSLocal findByWWN_Local(java.lang.String wWN)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // The bean's WWN query yields one key; the cast to DMESSLocal below only succeeds if
            // activation returns a DMESSLocal.
            Object m_entityKey = m_ivBn.ejbFindByWWN_Local(wWN);
            DMESSLocal m_entityLocal = (DMESSLocal) activateBean_Local(m_entityKey);
            // Released only after activation succeeds, so a failure during activation leaves the
            // variable set and finally discards the instance instead.
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            return m_entityLocal;
        }
        catch (FinderException fe)
        {
            // A FinderException, for example no entity matching the WWN, is a normal outcome, so
            // the instance is released for reuse before rethrowing.
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                // Reached with a non-null value only when release threw or an exception other than
                // FinderException escaped; the instance is then discarded, not pooled.
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findBySerial_Local
     */
    public DMESSLocal findBySerial_Local(java.lang.String serial)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // Same pattern as findByWWN_Local: one key from the bean's serial query, then
            // activation into a local reference.
            Object m_entityKey = m_ivBn.ejbFindBySerial_Local(serial);
            DMESSLocal m_entityLocal = (DMESSLocal) activateBean_Local(m_entityKey);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            // Clearing the variable here is what marks the finder as completed normally for the
            // finally block.
            m_entityBeanO = null;
            return m_entityLocal;
        }
        catch (FinderException fe)
        {
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findAll_Local
     */
    public java.util.Collection findAll_Local()
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // Unlike the single-key finders, this query yields a collection that is converted as a
            // whole rather than activated key by key here.
            Collection m_ivEJBLRefs = m_ivBn.ejbFindAll_Local();
            // getCMP20Collection_Local turns the raw finder result into the collection of local
            // references returned to the caller.
            java.util.Collection m_ivForRet = super.getCMP20Collection_Local(m_ivEJBLRefs);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            return m_ivForRet;
        }
        catch (FinderException fe)
        {
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                // Discarding instead of releasing keeps an instance that failed in an unexpected
                // way out of the finder pool.
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * keyFromBean
     */
    public Object keyFromBean(EntityBean ivBn)
    {
        // Any bean that is not a ConcreteDMESS_33cb5b33 makes this cast throw; inside create_Local
        // that becomes a CreateFailureException.
        return ((ConcreteDMESS_33cb5b33) ivBn).getDmPrimaryKey();
    }
    /**
     * keyFromFields
     */
    public String keyFromFields(String dmPrimaryKey)
    {
        // The primary key is a single String field, so the key built from "s1" is "s1".
        return dmPrimaryKey;
    }
    /**
     * create_Local
     */
    public DMESSLocal create_Local(java.util.Vector loopBackFcPorts)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        boolean m_createFailed = false;
        boolean m_postCreate = false;
        DMESSLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            // Held as DMESSBean here, so the Vector overloads are resolved on that type.
            DMESSBean ivBn = (DMESSBean) m_beanO.getEnterpriseBean();
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(loopBackFcPorts);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            m_ivRef = (DMESSLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
            //Call the bean's post-create method
            ivBn.ejbPostCreate(loopBackFcPorts);
            super.afterPostCreate(m_beanO, m_primaryKey);
        }
        catch (CreateException ce)
        {
            m_createFailed = true;
            throw ce;
        }
        catch (RemoteException re)
        {
            m_createFailed = true;
            throw re;
        }
        catch (Throwable t)
        {
            m_createFailed = true;
            // Wraps any Throwable other than the two declared exception types, as the String
            // overload does.
            throw new CreateFailureException(t);
        }
        finally
        {
            // Complete the create on success, let the container clean up on failure
            if (m_postCreate && !m_createFailed)
            {
                super.afterPostCreateCompletion(m_beanO);
            }
            if (m_createFailed)
            {
                super.createFailure(m_beanO);
            }
        }
        return m_ivRef;
    }
    /**
     * findDmStorageControllerByDmFCPortsKey_Local
     */
    public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String dmFCPortsKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // The query runs on a DMESS bean instance, but the key it returns is activated through
            // this home and cast to DMStorageControllerLocal.
            Object m_entityKey = m_ivBn.ejbFindDmStorageControllerByDmFCPortsKey_Local(dmFCPortsKey);
            // The cast succeeds only if the object activateBean_Local returns for that key
            // implements DMStorageControllerLocal; otherwise the ClassCastException leaves the
            // variable set and finally discards the instance.
            DMStorageControllerLocal m_entityLocal = (DMStorageControllerLocal) activateBean_Local(m_entityKey);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            return m_entityLocal;
        }
        catch (FinderException fe)
        {
            // A FinderException still returns the instance to the pool before the exception goes
            // to the caller unchanged.
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findDmstoragecontrollerByDmstoragepoolKey_Local
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // Same shape as findDmStorageControllerByDmFCPortsKey_Local, keyed here by the storage
            // pool key.
            Object m_entityKey = m_ivBn.ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(dmstoragepoolKey);
            // The cast has the same requirement as the other controller finders: the activated
            // object must implement DMStorageControllerLocal.
            DMStorageControllerLocal m_entityLocal = (DMStorageControllerLocal) activateBean_Local(m_entityKey);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            return m_entityLocal;
        }
        catch (FinderException fe)
        {
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findDmstoragecontrollerByDmphysicalpackageKey_Local
     */
    public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESS_33cb5b33 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESS_33cb5b33) m_ivBeanO.getEnterpriseBean();
            // Same single-key controller lookup, keyed by the physical package key.
            Object m_entityKey = m_ivBn.ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(dmphysicalpackageKey);
            DMStorageControllerLocal m_entityLocal = (DMStorageControllerLocal) activateBean_Local(m_entityKey);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            // Returns only after the instance has been released and the variable cleared.
            return m_entityLocal;
        }
        catch (FinderException fe)
        {
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findByPrimaryKeyForCMR_Local
     */
    public DMESSLocal findByPrimaryKeyForCMR_Local(java.lang.String primaryKey0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Takes the same path as findByPrimaryKey_Local: activation by key with no query.
        return (DMESSLocal) super.activateBean_Local(primaryKey0);
    }
}
