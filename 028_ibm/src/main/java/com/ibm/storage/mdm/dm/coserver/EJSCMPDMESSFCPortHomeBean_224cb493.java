/*
 * Serves as the container-side home for DMESSFCPort entities, mapping local create and find calls
 * onto the EJSHome lifecycle helpers. Both create_Local overloads follow one sequence: get a fresh
 * instance, call preEjbCreate and then ejbCreate, read the key with keyFromBean, register it with
 * postCreate_Local, then call ejbPostCreate and afterPostCreate. The two relationship finders each
 * borrow a pooled ConcreteDMESSFCPort_224cb493 instance, run its query, and convert the returned
 * collection into local references. findByPrimaryKey_Local skips the pool and activates the entity
 * by key.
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
 * The superclass supplies createBeanO, activateBean_Local, the finder-instance pool and the
 * create-completion calls that every method here relies on.
 */
public class EJSCMPDMESSFCPortHomeBean_224cb493 extends EJSHome
{

    /**
     * EJSCMPDMESSFCPortHomeBean_224cb493
     */
    public EJSCMPDMESSFCPortHomeBean_224cb493()
        throws java.rmi.RemoteException
    {
    }

    /**
     * findByPrimaryKey_Local
     */
    public DMESSFCPortLocal findByPrimaryKey_Local(java.lang.String primaryKey0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // No query runs and no pooled instance is borrowed; activation by key alone gives the
        // reference.
        return (DMESSFCPortLocal) super.activateBean_Local(primaryKey0);
    }
    /**
     * create_Local
     */
    public DMESSFCPortLocal create_Local(java.lang.String dmPrimaryKey)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        // Flipped by each catch branch; finally reads it to choose between completion and cleanup.
        boolean m_createFailed = false;
        // Stays false if createBeanO or getEnterpriseBean throws, which keeps
        // afterPostCreateCompletion from running for a create that never reached preEjbCreate.
        boolean m_postCreate = false;
        DMESSFCPortLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            // Held as BaseEntityBean, so the String overloads of ejbCreate and ejbPostCreate are
            // resolved on that type, while the Vector overload below uses DMESSFCPortBean.
            BaseEntityBean ivBn = (DMESSFCPortBean) m_beanO.getEnterpriseBean();
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(dmPrimaryKey);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            // Registers the new key with the container and yields the local reference returned to
            // the caller; this happens before ejbPostCreate so the entity already has its identity
            // there.
            m_ivRef = (DMESSFCPortLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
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
            // Any Throwable that is neither a CreateException nor a RemoteException is rethrown as
            // a CreateFailureException built from it.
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
                // Runs only on failure, never together with afterPostCreateCompletion, because the
                // two conditions test opposite values of m_createFailed.
                super.createFailure(m_beanO);
            }
        }
        return m_ivRef;
    }
    /**
     * keyFromBean
     */
    public Object keyFromBean(EntityBean ivBn)
    {
        // A bean that is not a ConcreteDMESSFCPort_224cb493 makes this cast throw; inside
        // create_Local that becomes a CreateFailureException.
        return ((ConcreteDMESSFCPort_224cb493) ivBn).getDmPrimaryKey();
    }
    /**
     * keyFromFields
     */
    public String keyFromFields(String dmPrimaryKey)
    {
        // The primary key is a single String, so "p1" passed in comes back as "p1".
        return dmPrimaryKey;
    }
    /**
     * create_Local
     */
    public DMESSFCPortLocal create_Local(java.util.Vector loopBackFcPorts)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        boolean m_createFailed = false;
        boolean m_postCreate = false;
        DMESSFCPortLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            DMESSFCPortBean ivBn = (DMESSFCPortBean) m_beanO.getEnterpriseBean();
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(loopBackFcPorts);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            m_ivRef = (DMESSFCPortLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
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
     * findDmFCPortsByDmStorageControllerKey_Local
     */
    public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local(java.lang.String dmStorageControllerKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESSFCPort_224cb493 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESSFCPort_224cb493) m_ivBeanO.getEnterpriseBean();
            // The query runs on a borrowed instance that is not itself one of the results.
            Collection m_ivEJBLRefs = m_ivBn.ejbFindDmFCPortsByDmStorageControllerKey_Local(dmStorageControllerKey);
            // The raw finder result becomes the collection of local references returned to the
            // caller.
            java.util.Collection m_ivForRet = super.getCMP20Collection_Local(m_ivEJBLRefs);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            // Cleared after release so the finally block does not also discard the instance.
            m_entityBeanO = null;
            return m_ivForRet;
        }
        catch (FinderException fe)
        {
            // On a FinderException the instance is still returned to the pool, and the exception
            // goes to the caller unchanged.
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            // Non-null only when release threw or an exception other than FinderException escaped;
            // such an instance is discarded rather than reused.
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findDmfcportByDmssistorageprocessorsystemKey_Local
     */
    public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String dmessloprocessorsystemKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMESSFCPort_224cb493 m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMESSFCPort_224cb493) m_ivBeanO.getEnterpriseBean();
            // The parameter is named dmessloprocessorsystemKey while the method name says
            // Dmssistorageprocessorsystem; the value is passed through to the bean's finder
            // exactly as given.
            Collection m_ivEJBLRefs = m_ivBn.ejbFindDmfcportByDmssistorageprocessorsystemKey_Local(dmessloprocessorsystemKey);
            java.util.Collection m_ivForRet = super.getCMP20Collection_Local(m_ivEJBLRefs);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            // Returns only after the instance is released and the variable is cleared, so finally
            // has nothing left to do.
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
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
}
