/*
 * Creates and looks up group-service entities, each keyed by a GroupServiceKey that pairs a
 * groupID with a serviceName. Remote and local create methods follow the EJSHome create sequence.
 * In that sequence, ejbCreate fills the bean and keyFromBean then reads the two key fields back
 * out. A finishing flag steers the finally block toward completion or createFailure. Local finders
 * query by groupID or by serviceName through a borrowed finder bean, which is released after
 * success or FinderException and discarded otherwise. keyFromFields mirrors keyFromBean for
 * callers holding raw values.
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

public class EJSCMPGroupServiceHomeBean_ea4ea69d extends EJSHome
{
    public EJSCMPGroupServiceHomeBean_ea4ea69d()  throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * Delegates to activateBean with the composite key and casts the result to the remote
     * GroupService interface.
     */
    public GroupService findByPrimaryKey(GroupServiceKey primaryKey)
        throws FinderException, RemoteException
    {
        return (GroupService) super.activateBean(primaryKey);
    }
    
    /**
     * The sequence runs createBeanO, preEjbCreate, ejbCreate, keyFromBean, postCreate,
     * ejbPostCreate and afterPostCreate; moving keyFromBean before ejbCreate would read the fields
     * before ejbCreate has run.
     */
    public GroupService create(String groupID, String serviceName)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        // Records preEjbCreate's result; it decides, together with finishing, whether
        // afterPostCreateCompletion runs.
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            GroupServiceBean bean = (GroupServiceBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, serviceName);
            
            // For a bean returning groupID "G2" and serviceName "backup", the key holds exactly
            // those two values.
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupService eb = (GroupService) super.postCreate(beanO, primaryKey, true);
            
            // Called only after postCreate succeeded, with the same arguments ejbCreate received.
            bean.ejbPostCreate(groupID, serviceName);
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
            // Unchecked exceptions and errors also mark failure, then leave wrapped in
            // CreateFailureException.
            finishing = 2;
            // All other exceptions are wrapped into a CreateFailureException
            throw new CreateFailureException(ex);
        }
        finally
        {
            // CreateException Handling
            if (bcopyState && finishing == 0)
            {
                // Skipped on every failure and whenever preEjbCreate returned false.
                super.afterPostCreateCompletion(beanO);
            }
            
            if (finishing == 2)
            {
                // Runs for any caught failure; if createBeanO was the step that threw, beanO is
                // null at this point.
                super.createFailure(beanO);
            }
        }
    }
    
    /**
    *local
    */
    public Collection findbyGroupID_Local(String groupID)
        throws FinderException, RemoteException
    {
        // Executes ejbFindbyGroupID_Local on a finder bean from the base and wraps the result as
        // local references through getCMP20Collection_Local.
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcreteGroupService_ea4ea69d bean = (ConcreteGroupService_ea4ea69d) ((BeanO) finderBean).getEnterpriseBean();
            
            retValue = super.getCMP20Collection_Local(bean.ejbFindbyGroupID_Local(groupID));
            
            // Remove the finder object from the context.
            super.releaseFinderEntityBeanO(finderBean);
            // Nulling after release means the finally check below sees no bean left to discard.
            finderBean = null;
        }
        catch (FinderException ex)
        {
            // FinderException is the only exception that still releases the finder bean; others
            // leave it for discard.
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
     * Local lookup by the composite key, through activateBean_Local.
     */
    public GroupServiceLocal findByPrimaryKey_Local(GroupServiceKey primaryKey)
        throws FinderException, RemoteException
    {
        return (GroupServiceLocal) super.activateBean_Local(primaryKey);
    }
    
    /**
     * Mirrors create but registers through postCreate_Local and returns a GroupServiceLocal.
     */
    public GroupServiceLocal create_Local(String groupID, String serviceName)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            GroupServiceBean bean = (GroupServiceBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, serviceName);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupServiceLocal eb = (GroupServiceLocal) super.postCreate_Local(beanO, primaryKey, true);
            
            bean.ejbPostCreate(groupID, serviceName);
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
     * Same finder pattern as findbyGroupID_Local, matching on serviceName via
     * ejbFindbyServiceName_Local.
     */
    public Collection findbyServiceName_Local(String serviceName)
        throws FinderException, RemoteException
    {
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcreteGroupService_ea4ea69d bean = (ConcreteGroupService_ea4ea69d) ((BeanO) finderBean).getEnterpriseBean();
            
            retValue = super.getCMP20Collection_Local(bean.ejbFindbyServiceName_Local(serviceName));
            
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
    Create the primary key.
    
    @return    The generated Serializable key.
    */
    public Object keyFromBean(EntityBean bean)
    {
        // Requires the concrete bean class, since the field getters are called on that type.
        ConcreteGroupService_ea4ea69d bean_cmp20 = (ConcreteGroupService_ea4ea69d) bean;
        GroupServiceKey pKey = new GroupServiceKey();
        pKey.groupID = bean_cmp20.getGroupID();
        
        // Both fields are copied as returned, including null.
        pKey.serviceName = bean_cmp20.getServiceName();
        
        return pKey;
    }
    
    /**
    Create the primary key.
    
    @param groupID    The group key field value.
    @param serviceName    The service key field value.
    
    @return    The primary key
    */
    public GroupServiceKey keyFromFields(String groupID, String serviceName)
    {
        // Builds the same two-field key from raw values: ("G2", "backup") equals what keyFromBean
        // gives for a bean with those fields.
        GroupServiceKey pKey = new GroupServiceKey();
        pKey.groupID = groupID;
        
        pKey.serviceName = serviceName;
        
        return pKey;
    }
}
