/*
 * Creates and looks up group-collection entities for the EJB container. The create and
 * findByPrimaryKey methods give out remote references, and the _Local variants give out local
 * ones. Each create method drives one fixed sequence against the EJSHome base: createBeanO,
 * preEjbCreate, the bean's ejbCreate, keyFromBean, postCreate or postCreate_Local, ejbPostCreate,
 * then afterPostCreate. A local finishing flag (0 or 2) tells the finally block whether to
 * complete the creation or report it to createFailure. The finder borrows a finder bean from the
 * base and hands it back by release or by discard, and primary keys are plain groupID strings.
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

public class EJSCMPGroupCollectionHomeBean_de22df07 extends EJSHome
{
    public EJSCMPGroupCollectionHomeBean_de22df07()  throws java.rmi.RemoteException
    {
        super();
    }
    
    /**
     * Activation by key is left to EJSHome.activateBean; the cast raises ClassCastException if the
     * object it returns is not a GroupCollection.
     */
    public GroupCollection findByPrimaryKey(String primaryKey)
        throws FinderException, RemoteException
    {
        return (GroupCollection) super.activateBean(primaryKey);
    }
    
    /**
     * Steps must run in this order: keyFromBean reads getGroupID only after ejbCreate has run, and
     * ejbPostCreate runs only once postCreate has produced the reference that is returned.
     */
    public GroupCollection create(String groupID)
        throws CreateException, RemoteException
    {
        // begin, EJBCREATE
        BeanO beanO = null;
        Object primaryKey = null;
        // 0 = no failure, 2 = failure
        int finishing = 0;
        // Holds what preEjbCreate returned; it stays false when createBeanO or preEjbCreate
        // throws, so the finally block then skips afterPostCreateCompletion.
        boolean bcopyState = false;
        
        try
        {
            // New bean instance
            beanO = super.createBeanO();
            
            // A bean of another class makes this cast throw ClassCastException, which the
            // Throwable branch wraps in CreateFailureException.
            GroupCollectionBean bean = (GroupCollectionBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID);
            
            // keyFromBean casts the instance to ConcreteGroupCollection_de22df07, so the bean must
            // also be of that class; the key is whatever getGroupID returns at this point.
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupCollection eb = (GroupCollection) super.postCreate(beanO, primaryKey, true);
            
            // ejbPostCreate comes after postCreate, so the bean already has its container identity
            // when it runs.
            bean.ejbPostCreate(groupID);
            // If afterPostCreate throws, finishing becomes 2 and eb is never returned to the
            // caller.
            super.afterPostCreate(beanO, primaryKey);
            return eb;
        }
        catch (CreateException ex)
        {
            // Setting finishing to 2 before rethrowing makes the finally block call createFailure
            // instead of afterPostCreateCompletion.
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
            // Runtime exceptions and errors from the bean or the base end the same way, but reach
            // the caller wrapped.
            finishing = 2;
            // All other exceptions are wrapped into a CreateFailureException
            throw new CreateFailureException(ex);
        }
        finally
        {
            // CreateException Handling
            if (bcopyState && finishing == 0)
            {
                // Reached only on success, and only when preEjbCreate returned true; with false
                // the bean gets no completion call.
                super.afterPostCreateCompletion(beanO);
            }
            
            if (finishing == 2)
            {
                // beanO is still null here if createBeanO itself threw, and createFailure receives
                // that null.
                super.createFailure(beanO);
            }
        }
    }
    
    /**
     * Same sequence as the one-argument create, with all three arguments passed unchanged to
     * ejbCreate and ejbPostCreate; the key still comes from keyFromBean, not directly from
     * PKtoStartWith.
     */
    public GroupCollection create(String groupID, String discriminator, String PKtoStartWith)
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
            
            GroupCollectionBean bean = (GroupCollectionBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, discriminator, PKtoStartWith);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupCollection eb = (GroupCollection) super.postCreate(beanO, primaryKey, true);
            
            bean.ejbPostCreate(groupID, discriminator, PKtoStartWith);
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
    *local
    */
    public GroupCollectionLocal findByPrimaryKey_Local(String primaryKey)
        throws FinderException, RemoteException
    {
        // Local counterpart of findByPrimaryKey: activateBean_Local yields the local interface for
        // the same String key.
        return (GroupCollectionLocal) super.activateBean_Local(primaryKey);
    }
    
    /**
     * Identical to create(String) except that postCreate_Local builds a GroupCollectionLocal; call
     * order and failure handling are unchanged.
     */
    public GroupCollectionLocal create_Local(String groupID)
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
            
            GroupCollectionBean bean = (GroupCollectionBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupCollectionLocal eb = (GroupCollectionLocal) super.postCreate_Local(beanO, primaryKey, true);
            
            bean.ejbPostCreate(groupID);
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
     * Local form of the three-argument create; only the reference type from postCreate_Local
     * differs.
     */
    public GroupCollectionLocal create_Local(String groupID, String discriminator, String PKtoStartWith)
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
            
            GroupCollectionBean bean = (GroupCollectionBean) beanO.getEnterpriseBean();
            
            // Call EntityBean.ejbCreate on the bean to ensure that data required for the insert is in the bean.
            bcopyState = super.preEjbCreate(beanO);
            
            bean.ejbCreate(groupID, discriminator, PKtoStartWith);
            
            primaryKey = keyFromBean((EntityBean) bean);
            
            GroupCollectionLocal eb = (GroupCollectionLocal) super.postCreate_Local(beanO, primaryKey, true);
            
            bean.ejbPostCreate(groupID, discriminator, PKtoStartWith);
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
     * Runs the bean's ejbFindAllGroups_Local on a borrowed finder bean and turns its result into a
     * collection of local references with getCMP20Collection_Local.
     */
    public Collection findAllGroups_Local()
        throws FinderException, RemoteException
    {
        Collection retValue = null;
        EntityBeanO finderBean = null;
        
        try
        {
            // If this call throws, finderBean is still null and the finally block has nothing to
            // discard.
            finderBean = super.getFinderEntityBeanO();
            
            // The finder query is invoked on the concrete bean class, a different cast from the
            // GroupCollectionBean used by the create methods.
            ConcreteGroupCollection_de22df07 bean = (ConcreteGroupCollection_de22df07) ((BeanO) finderBean).getEnterpriseBean();
            
            retValue = super.getCMP20Collection_Local(bean.ejbFindAllGroups_Local());
            
            // Remove the finder object from the context.
            super.releaseFinderEntityBeanO(finderBean);
            // Clearing the reference after release keeps the finally block from discarding a bean
            // already handed back.
            finderBean = null;
        }
        catch (FinderException ex)
        {
            // A FinderException still returns the finder bean normally; any other exception leaves
            // finderBean set, so the finally block discards it instead.
            super.releaseFinderEntityBeanO(finderBean);
            finderBean = null;
            throw ex;
        }
        finally
        {
            // Non-null here means either an exception other than FinderException arrived after the
            // finder bean was obtained, or the release call itself threw.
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
        // The primary key is the bean's groupID String itself, with no key class around it.
        return ((ConcreteGroupCollection_de22df07) bean).getGroupID();
    }
    
    /**
    Create the primary key.
    
    @param groupID    The key field value.
    
    @return    The primary key
    */
    public String keyFromFields(String groupID)
    {
        // Returns the field unchanged: keyFromFields("G7") yields "G7", the same form keyFromBean
        // produces, so either result can be passed to findByPrimaryKey.
        return groupID;
    }
}
