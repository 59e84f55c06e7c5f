/*
 * Serves as the container-side home for DMCIMOM entities, turning local create and find calls into
 * steps run by the inherited EJSHome helpers. Each create_Local gets a fresh bean instance from
 * createBeanO and lets the bean set itself up. It then reads the primary key back through
 * keyFromBean and registers that key with postCreate_Local before ejbPostCreate runs.
 * findAll_Local and findDmcimomByDmreferenceKey_Local borrow a pooled instance with
 * getFinderEntityBeanO and run the query on ConcreteDMCIMOM_d320aecd, while the two primary-key
 * lookups go straight to activateBean_Local.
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
 * Only bean-specific calls and key handling live here; instance creation, activation and the
 * finder-instance pool all come from the EJSHome superclass.
 */
public class EJSCMPDMCIMOMHomeBean_d320aecd extends EJSHome
{

    /**
     * EJSCMPDMCIMOMHomeBean_d320aecd
     */
    public EJSCMPDMCIMOMHomeBean_d320aecd()
        throws java.rmi.RemoteException
    {
    }

    /**
     * create_Local
     */
    public DMCIMOMLocal create_Local(com.ibm.storage.mdm.dm.coserver.common.DMCIMOM m_vo)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        // Set by every catch branch and read in finally to choose between completing the create
        // and letting the container undo it.
        boolean m_createFailed = false;
        // Holds whatever preEjbCreate returned; if an exception is thrown before that call, it
        // stays false and afterPostCreateCompletion is skipped.
        boolean m_postCreate = false;
        DMCIMOMLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            DMCIMOMBean ivBn = (DMCIMOMBean) m_beanO.getEnterpriseBean();
            // Must run before ejbCreate, since its result is what finally checks before calling
            // afterPostCreateCompletion.
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(m_vo);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            // The key comes from bean state that ejbCreate has just set, so keyFromBean cannot
            // move above that call; postCreate_Local then yields the local reference this method
            // returns, and it exists before ejbPostCreate runs.
            m_ivRef = (DMCIMOMLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
            //Call the bean's post-create method
            ivBn.ejbPostCreate(m_vo);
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
            // Anything that is neither a CreateException nor a RemoteException, such as a runtime
            // error from the bean or a failed cast, is thrown as a CreateFailureException built
            // from it, so callers only see the declared exception types.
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
                // afterPostCreateCompletion and createFailure test opposite values of
                // m_createFailed, so at most one of them runs for a given create.
                super.createFailure(m_beanO);
            }
        }
        return m_ivRef;
    }
    /**
     * findByPrimaryKey_Local
     */
    public DMCIMOMLocal findByPrimaryKey_Local(java.lang.String primaryKey0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Resolves the key directly through activation, without borrowing a finder instance or
        // running a query.
        return (DMCIMOMLocal) super.activateBean_Local(primaryKey0);
    }
    /**
     * create_Local
     */
    public DMCIMOMLocal create_Local(java.lang.String dmPrimaryKey)
        throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        BeanO m_beanO = null;
        Object m_primaryKey = null;
        boolean m_createFailed = false;
        boolean m_postCreate = false;
        DMCIMOMLocal m_ivRef = null;
        try
        {
            m_beanO = super.createBeanO();
            // Held as BaseEntityBean rather than DMCIMOMBean, so the String overloads of ejbCreate
            // and ejbPostCreate are resolved against that type.
            BaseEntityBean ivBn = (DMCIMOMBean) m_beanO.getEnterpriseBean();
            m_postCreate = super.preEjbCreate(m_beanO);
            //Make call to the bean
            ivBn.ejbCreate(dmPrimaryKey);
            // Use the bean to get the primary key
            m_primaryKey = keyFromBean(ivBn);
            m_ivRef = (DMCIMOMLocal) super.postCreate_Local(m_beanO, m_primaryKey, true);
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
     * findAll_Local
     */
    public java.util.Collection findAll_Local()
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMCIMOM_d320aecd m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            // The borrowed instance only runs the query; it is not one of the entities handed
            // back.
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMCIMOM_d320aecd) m_ivBeanO.getEnterpriseBean();
            Collection m_ivEJBLRefs = m_ivBn.ejbFindAll_Local();
            // Turns the result of ejbFindAll_Local into the collection of local references given
            // to the caller.
            java.util.Collection m_ivForRet = super.getCMP20Collection_Local(m_ivEJBLRefs);
            super.releaseFinderEntityBeanO(m_entityBeanO);
            // Nulling the variable after release stops finally from also discarding the same
            // instance.
            m_entityBeanO = null;
            return m_ivForRet;
        }
        catch (FinderException fe)
        {
            // A FinderException is a normal query failure, so the instance goes back to the pool
            // instead of being discarded.
            super.releaseFinderEntityBeanO(m_entityBeanO);
            m_entityBeanO = null;
            throw fe;
        }
        finally
        {
            // Non-null here only when release itself threw or an exception other than
            // FinderException escaped; the instance is then discarded rather than returned.
            if (m_entityBeanO != null)
            {
                super.discardFinderEntityBeanO(m_entityBeanO);
            }
        }
    }
    /**
     * findDmcimomByDmreferenceKey_Local
     */
    public DMCIMOMLocal findDmcimomByDmreferenceKey_Local(java.lang.String dmreferenceKey)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        EntityBeanO m_entityBeanO = null;
        ConcreteDMCIMOM_d320aecd m_ivBn = null;
        BeanO m_ivBeanO = null;
        try
        {
            m_entityBeanO = super.getFinderEntityBeanO();
            m_ivBeanO = (BeanO) m_entityBeanO;
            m_ivBn = (ConcreteDMCIMOM_d320aecd) m_ivBeanO.getEnterpriseBean();
            // This finder yields a single key, which activateBean_Local turns into the local
            // reference, as findByPrimaryKey_Local does.
            Object m_entityKey = m_ivBn.ejbFindDmcimomByDmreferenceKey_Local(dmreferenceKey);
            DMCIMOMLocal m_entityLocal = (DMCIMOMLocal) activateBean_Local(m_entityKey);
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
     * findByPrimaryKeyForCMR_Local
     */
    public DMCIMOMLocal findByPrimaryKeyForCMR_Local(java.lang.String primaryKey0)
        throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // Takes the same path as findByPrimaryKey_Local.
        return (DMCIMOMLocal) super.activateBean_Local(primaryKey0);
    }
    /**
     * keyFromBean
     */
    public Object keyFromBean(EntityBean ivBn)
    {
        // For a bean that is not a ConcreteDMCIMOM_d320aecd the cast throws ClassCastException;
        // inside create_Local that reaches the Throwable branch and becomes a
        // CreateFailureException.
        return ((ConcreteDMCIMOM_d320aecd) ivBn).getDmPrimaryKey();
    }
    /**
     * keyFromFields
     */
    public String keyFromFields(String dmPrimaryKey)
    {
        // The key is one String, so the key built from the field value is that value unchanged:
        // "k1" gives "k1".
        return dmPrimaryKey;
    }
}
