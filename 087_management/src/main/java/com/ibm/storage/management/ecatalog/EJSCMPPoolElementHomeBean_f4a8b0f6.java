/*
 * Creates and looks up pool-element entities, keyed by a PoolElementKey that joins a poolID and an
 * elementID. Each create method, remote or local, runs the EJSHome sequence: it creates the bean
 * instance, calls preEjbCreate and then ejbCreate, derives the key with keyFromBean, registers
 * through postCreate, and finishes with ejbPostCreate and afterPostCreate. A finishing flag of 0
 * or 2 selects afterPostCreateCompletion or createFailure in the finally block. Two local finders
 * query by poolID or by elementID on a borrowed finder bean. That bean is released on success or
 * FinderException and discarded on other failures.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPPoolElementHomeBean_f4a8b0f6 extends EJSHome
{
    public EJSCMPPoolElementHomeBean_f4a8b0f6()  throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * ejbCreate must run before keyFromBean, which reads poolID and elementID back from the bean,
     * and ejbPostCreate must follow postCreate.
     */
    public PoolElement create(String poolID, String elementID)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        // Stays false unless preEjbCreate returned true, in which case a successful create also
        // gets afterPostCreateCompletion.
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            PoolElementBean bean = (PoolElementBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(poolID, elementID);
            
            // A bean returning poolID "P1" and elementID "E4" produces a key holding those two
            // values.
            primaryKey = keyFromBean((EntityBean) bean);
            
            // The true flag and the new key go to the base, which returns the remote PoolElement
            // reference handed back below.
            PoolElement eb = (PoolElement) super.postCreate(beanO, primaryKey, true);
            
            bean.ejbPostCreate(poolID, elementID);
            super.afterPostCreate(beanO, primaryKey);
            return eb;
        }
        catch (CreateException ex)
        {
            finishing = 2;
            throw ex;
        }
        catch (RemoteException ex)
        {
            finishing = 2;
            throw ex;
        }
        catch (Throwable ex)
        {
            // Failures outside CreateException and RemoteException, such as a failed cast, are
            // marked and rethrown wrapped.
            finishing = 2;
            // All other exceptions are wrapped into a CreateFailureException
            throw new CreateFailureException(ex);
        }
        finally
        {
            // CreateException Handling
            if (bcopyState && finishing == 0)
            {
                // Runs only when no catch block fired and preEjbCreate returned true.
                super.afterPostCreateCompletion(beanO);
            }
            
            if (finishing == 2)
            {
                // Every catch path sets finishing to 2 and arrives here; beanO is null when
                // createBeanO was what failed.
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Lookup by the full composite key via activateBean.
     */
    public PoolElement findByPrimaryKey(PoolElementKey primaryKey)
        throws FinderException, RemoteException
    {
        return (PoolElement) super.activateBean(primaryKey);
    }
    
    /**
    *local
    */
    public PoolElementLocal create_Local(String poolID, String elementID)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        // Local form of create: same steps and failure handling, but postCreate_Local yields a
        // PoolElementLocal.
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            PoolElementBean bean = (PoolElementBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(poolID, elementID);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            PoolElementLocal eb = (PoolElementLocal) super.postCreate_Local(beanO, primaryKey, true);
            
            bean.ejbPostCreate(poolID, elementID);
            super.afterPostCreate(beanO, primaryKey);
            return eb;
        }
        catch (CreateException ex)
        {
            finishing = 2;
            throw ex;
        }
        catch (RemoteException ex)
        {
            finishing = 2;
            throw ex;
        }
        catch (Throwable ex)
        {
            finishing = 2;
            // All other exceptions are wrapped into a CreateFailureException
            throw new CreateFailureException(ex);
        }
        finally
        {
            // CreateException Handling
            if (bcopyState && finishing == 0)
            {
                super.afterPostCreateCompletion(beanO);
            }
            
            if (finishing == 2)
            {
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Runs ejbFindbyPoolID_Local on a borrowed finder bean and converts the result into local
     * references.
     */
    public Collection findbyPoolID_Local(String poolID)
        throws FinderException, RemoteException
    {
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcretePoolElement_f4a8b0f6 bean = (ConcretePoolElement_f4a8b0f6) ((BeanO) finderBean).getEnterpriseBean();
            
            // If the query throws FinderException, the catch below releases the bean; any other
            // exception leads to discard in the finally block.
            retValue = super.getCMP20Collection_Local(bean.ejbFindbyPoolID_Local(poolID));
            
            // Remove the finder object from the context.
            super.releaseFinderEntityBeanO(finderBean);
            // Cleared so the finally block does not discard a bean that was just released.
            finderBean = null;
        }
        catch (FinderException ex)
        {
            super.releaseFinderEntityBeanO(finderBean);
            finderBean = null;
            throw ex;
        }
        finally
        {
            if (finderBean != null)
            {
                // Reached only when finderBean was obtained but not released, after a
                // non-FinderException failure or a failed release.
                super.discardFinderEntityBeanO(finderBean);
            }
        }
        
        return retValue;
    }
    
    /**
     * Same pattern as findbyPoolID_Local, filtering by elementID through ejbFindbyElementID_Local.
     */
    public Collection findbyElementID_Local(String elementID)
        throws FinderException, RemoteException
    {
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcretePoolElement_f4a8b0f6 bean = (ConcretePoolElement_f4a8b0f6) ((BeanO) finderBean).getEnterpriseBean();
            
            retValue = super.getCMP20Collection_Local(bean.ejbFindbyElementID_Local(elementID));
            
            // Remove the finder object from the context.
            super.releaseFinderEntityBeanO(finderBean);
            finderBean = null;
        }
        catch (FinderException ex)
        {
            super.releaseFinderEntityBeanO(finderBean);
            finderBean = null;
            throw ex;
        }
        finally
        {
            if (finderBean != null)
            {
                super.discardFinderEntityBeanO(finderBean);
            }
        }
        
        return retValue;
    }
    
    /**
     * Local lookup with the same PoolElementKey that findByPrimaryKey takes.
     */
    public PoolElementLocal findByPrimaryKey_Local(PoolElementKey primaryKey)
        throws FinderException, RemoteException
    {
        return (PoolElementLocal) super.activateBean_Local(primaryKey);
    }
    
    /**
    Create the primary key.
    
    @return    The generated Serializable key.
    */
    public Object keyFromBean(EntityBean bean)
    {
        // The field getters are read from the concrete bean class, so the instance must be of that
        // type.
        ConcretePoolElement_f4a8b0f6 bean_cmp20 = (ConcretePoolElement_f4a8b0f6) bean;
        PoolElementKey pKey = new PoolElementKey();
        pKey.poolID = bean_cmp20.getPoolID();
        
        // Both fields are copied as returned, so a null poolID or elementID stays null in the key.
        pKey.elementID = bean_cmp20.getElementID();
        
        return pKey;
    }
    
    /**
    Create the primary key.
    
    @param poolID    The pool key field value.
    @param elementID    The element key field value.
    
    @return    The primary key
    */
    public PoolElementKey keyFromFields(String poolID, String elementID)
    {
        // Builds the key from raw values: ("P1", "E4") matches what keyFromBean yields for a bean
        // holding those fields.
        PoolElementKey pKey = new PoolElementKey();
        pKey.poolID = poolID;
        
        pKey.elementID = elementID;
        
        return pKey;
    }
}
