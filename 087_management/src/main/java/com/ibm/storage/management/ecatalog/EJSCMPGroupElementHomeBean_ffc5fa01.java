/*
 * Creates and looks up group-element entities, whose primary key is a GroupElementKey built from a
 * groupID and an elementID. Remote create and findByPrimaryKey sit alongside local variants. The
 * create methods run the base class's create sequence, forming the composite key with keyFromBean
 * after ejbCreate and recording failure in a finishing flag for the finally block. Two local
 * finders select by groupID or by elementID alone. Each borrows a finder bean from EJSHome and
 * returns it by release or discard. keyFromBean and keyFromFields build the same two-field key,
 * either from a bean or from raw values.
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

public class EJSCMPGroupElementHomeBean_ffc5fa01 extends EJSHome
{
    public EJSCMPGroupElementHomeBean_ffc5fa01()  throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * Order matters: the composite key is read from the bean only after ejbCreate, and
     * ejbPostCreate waits until postCreate has produced the GroupElement reference.
     */
    public GroupElement create(String groupID, String elementID)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        // Set from preEjbCreate; while it is false, even a successful create skips
        // afterPostCreateCompletion.
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            GroupElementBean bean = (GroupElementBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, elementID);
            
            // The key carries both fields; a bean whose getters return "G1" and "E9" yields a key
            // with groupID "G1" and elementID "E9".
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupElement eb = (GroupElement) super.postCreate(beanO, primaryKey, true);
            
            // Receives the same two arguments as ejbCreate, after the container reference exists.
            bean.ejbPostCreate(groupID, elementID);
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
            // Anything other than a CreateException or RemoteException, such as a
            // ClassCastException from the casts above, is wrapped before reaching the caller.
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
                // All three catch blocks set finishing to 2, so every failure lands here; beanO is
                // null if createBeanO failed.
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Lookup needs both key fields; keyFromFields builds a matching key from plain values.
     */
    public GroupElement findByPrimaryKey(GroupElementKey primaryKey)
        throws FinderException, RemoteException
    {
        return (GroupElement) super.activateBean(primaryKey);
    }
    
    /**
    *local
    */
    public Collection findbyGroupID_Local(String groupID)
        throws FinderException, RemoteException
    {
        // Runs ejbFindbyGroupID_Local on a borrowed finder bean and converts its result to local
        // references, returning a Collection rather than a single reference.
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcreteGroupElement_ffc5fa01 bean = (ConcreteGroupElement_ffc5fa01) ((BeanO) finderBean).getEnterpriseBean();
            
            retValue = super.getCMP20Collection_Local(bean.ejbFindbyGroupID_Local(groupID));
            
            // Remove the finder object from the context.
            super.releaseFinderEntityBeanO(finderBean);
            // Clearing after release stops the finally block from also discarding the released
            // bean.
            finderBean = null;
        }
        catch (FinderException ex)
        {
            // Only FinderException takes this release path; other exceptions keep finderBean set
            // and reach the discard below.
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
     * Local form of create; the only difference is that postCreate_Local returns a
     * GroupElementLocal.
     */
    public GroupElementLocal create_Local(String groupID, String elementID)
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
            
            GroupElementBean bean = (GroupElementBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, elementID);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupElementLocal eb = (GroupElementLocal) super.postCreate_Local(beanO, primaryKey, true);
            
            bean.ejbPostCreate(groupID, elementID);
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
     * Same borrow, query and release pattern as findbyGroupID_Local, filtering on elementID
     * through ejbFindbyElementID_Local.
     */
    public Collection findbyElementID_Local(String elementID)
        throws FinderException, RemoteException
    {
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            finderBean = super.getFinderEntityBeanO();
            
            ConcreteGroupElement_ffc5fa01 bean = (ConcreteGroupElement_ffc5fa01) ((BeanO) finderBean).getEnterpriseBean();
            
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
     * Local lookup by the same composite key that findByPrimaryKey takes.
     */
    public GroupElementLocal findByPrimaryKey_Local(GroupElementKey primaryKey)
        throws FinderException, RemoteException
    {
        return (GroupElementLocal) super.activateBean_Local(primaryKey);
    }
    
    /**
    Create the primary key.
    
    @return    The generated Serializable key.
    */
    public Object keyFromBean(EntityBean bean)
    {
        // The cast requires the instance to be the concrete bean class that exposes both field
        // getters.
        ConcreteGroupElement_ffc5fa01 bean_cmp20 = (ConcreteGroupElement_ffc5fa01) bean;
        GroupElementKey pKey = new GroupElementKey();
        // Fields are copied one by one into a fresh key, so a null getter result stays null in the
        // key.
        pKey.groupID = bean_cmp20.getGroupID();
        
        pKey.elementID = bean_cmp20.getElementID();
        
        return pKey;
    }
    
    /**
    Create the primary key.
    
    @param groupID    The group key field value.
    @param elementID    The element key field value.
    
    @return    The primary key
    */
    public GroupElementKey keyFromFields(String groupID, String elementID)
    {
        // Builds the key without a bean: ("G1", "E9") gives the same key that keyFromBean would
        // give for a bean holding those fields.
        GroupElementKey pKey = new GroupElementKey();
        pKey.groupID = groupID;
        
        pKey.elementID = elementID;
        
        return pKey;
    }
}
