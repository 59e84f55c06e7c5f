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

//--------------------------------------
// Home implementation class
//-------------------------------------- 
public class EJSCMPPoolsHomeBean_208500ca
    extends EJSHome
{


    /**
     * Remote lookup by pool ID. The cast requires whatever activateBean returns to implement
     * Pools.
     */
    public Pools findByPrimaryKey(String primaryKey)
      throws FinderException, RemoteException
    {
        return (Pools)super.activateBean(primaryKey);    
    }



    /**
     * Remote create. The order is fixed: ejbCreate sets the fields, keyFromBean reads the key from
     * them, postCreate registers the bean under that key, and only then does ejbPostCreate run.
     */
    public Pools create(String poolID)
      throws CreateException, RemoteException
    {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean result = true;
        boolean createFailed = false;
        boolean isPostInvokeRequired = false;
        try
        {
            beanO = super.createBeanO();
            PoolsBean bean = (PoolsBean) beanO.getEnterpriseBean();
            // The value returned here decides whether afterPostCreateCompletion runs in finally.
            // It stays false if createBeanO or the cast throws first.
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(poolID);
            // The key is read back from the bean, not taken from the poolID argument, so whatever
            // ejbCreate stored becomes the key.
            primaryKey = keyFromBean(bean);
            result = true;
            // result is always true when it reaches postCreate.
            Pools RI =  (Pools) super.postCreate(beanO, primaryKey, result);
            bean.ejbPostCreate(poolID);
            super.afterPostCreate(beanO, primaryKey);
            return RI;
        }
        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            // Any other Throwable, including runtime exceptions and errors, is wrapped in
            // CreateFailureException with the cause kept.
            throw new CreateFailureException(ex);
        }
        finally
        {
            // Let the container know that the create method is completed
            // when the flag is set to true.

            if (isPostInvokeRequired == true && createFailed == false)
            {
                // This runs only on success, and only if preEjbCreate returned true. On failure
                // createFailure runs instead, so the two are never both called.
                super.afterPostCreateCompletion(beanO);
            }

            // To account for any exception thrown by either of the post
            // methods defined in the above "try" block, the following method
            // call is made in "finally" block:

            if (createFailed == true)
            {
                // beanO is still null here when createBeanO itself threw.
                super.createFailure(beanO);
            }
        }

    }



    /**
     * Same sequence as the one-argument create. Only poolID goes into the key, and poolName and
     * poolType are only passed on.
     */
    public Pools create(String poolID, String poolName, String poolType)
      throws CreateException, RemoteException
    {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean result = true;
        boolean createFailed = false;
        boolean isPostInvokeRequired = false;
        try
        {
            beanO = super.createBeanO();
            PoolsBean bean = (PoolsBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(poolID, poolName, poolType);
            primaryKey = keyFromBean(bean);
            result = true;
            Pools RI =  (Pools) super.postCreate(beanO, primaryKey, result);
            bean.ejbPostCreate(poolID, poolName, poolType);
            super.afterPostCreate(beanO, primaryKey);
            return RI;
        }
        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // Let the container know that the create method is completed
            // when the flag is set to true.

            if (isPostInvokeRequired == true && createFailed == false)
            {
                super.afterPostCreateCompletion(beanO);
            }

            // To account for any exception thrown by either of the post
            // methods defined in the above "try" block, the following method
            // call is made in "finally" block:

            if (createFailed == true)
            {
                super.createFailure(beanO);
            }
        }

    }



    /**
     * Local finder for all pools. The borrowed finder bean is released on success or
     * FinderException. Any other exception leaves beanO set, so finally discards it.
     */
    public Collection findAllPools_Local()
      throws FinderException, RemoteException
    {
        EntityBeanO beanO = null;

        try
        {
            beanO = super.getFinderEntityBeanO();
            ConcretePools_208500ca beanForFinder = (ConcretePools_208500ca)
                beanO.getEnterpriseBean();
            Collection result = beanForFinder.ejbFindAllPools_Local();
            // The result is converted to local references while the finder bean is still held. The
            // bean is released only afterwards.
            Collection localResult = super.getCMP20Collection_Local(result);
            super.releaseFinderEntityBeanO(beanO);
            // Clearing beanO keeps the finally block from discarding a bean that was already
            // released.
            beanO = null;
            return localResult;
        }
        catch (FinderException ex)
        {
            // A FinderException returns the bean by release, not discard, and the exception is
            // rethrown unchanged.
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw ex;
        }
        finally
        {
            // A finder bean that was not released is discarded
            if (beanO != null)
                super.discardFinderEntityBeanO(beanO);
        }
    }



    /**
     * Local lookup. The cast requires the result of activateBean_Local to implement PoolsLocal.
     */
    public PoolsLocal findByPrimaryKey_Local(String primaryKey)
      throws FinderException, RemoteException
    {
        return (PoolsLocal)super.activateBean_Local(primaryKey);    
    }



    /**
     * Same steps as the remote create, except that postCreate_Local returns a local reference.
     */
    public PoolsLocal create_Local(String poolID)
      throws CreateException, RemoteException
    {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean result = true;
        boolean createFailed = false;
        boolean isPostInvokeRequired = false;
        try
        {
            beanO = super.createBeanO();
            PoolsBean bean = (PoolsBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(poolID);
            primaryKey = keyFromBean(bean);
            result = true;
            PoolsLocal RI =  (PoolsLocal) super.postCreate_Local(beanO, primaryKey, result);
            bean.ejbPostCreate(poolID);
            super.afterPostCreate(beanO, primaryKey);
            return RI;
        }
        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // Let the container know that the create method is completed
            // when the flag is set to true.

            if (isPostInvokeRequired == true && createFailed == false)
            {
                super.afterPostCreateCompletion(beanO);
            }

            // To account for any exception thrown by either of the post
            // methods defined in the above "try" block, the following method
            // call is made in "finally" block:

            if (createFailed == true)
            {
                super.createFailure(beanO);
            }
        }

    }



    /**
     * Same borrow, release and discard handling as findAllPools_Local, with poolID passed to the
     * finder.
     */
    public Collection findPoolbyPoolID_Local(String poolID)
      throws FinderException, RemoteException
    {
        EntityBeanO beanO = null;

        try
        {
            beanO = super.getFinderEntityBeanO();
            ConcretePools_208500ca beanForFinder = (ConcretePools_208500ca)
                beanO.getEnterpriseBean();
            Collection result = beanForFinder.ejbFindPoolbyPoolID_Local(poolID);
            Collection localResult = super.getCMP20Collection_Local(result);
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            return localResult;
        }
        catch (FinderException ex)
        {
            super.releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw ex;
        }
        finally
        {
            // A finder bean that was not released is discarded
            if (beanO != null)
                super.discardFinderEntityBeanO(beanO);
        }
    }



    /**
     * Local three-argument create. Only poolID forms the key.
     */
    public PoolsLocal create_Local(String poolID, String poolName, String poolType)
      throws CreateException, RemoteException
    {
        BeanO beanO = null;
        Object primaryKey = null;
        boolean result = true;
        boolean createFailed = false;
        boolean isPostInvokeRequired = false;
        try
        {
            beanO = super.createBeanO();
            PoolsBean bean = (PoolsBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(poolID, poolName, poolType);
            primaryKey = keyFromBean(bean);
            result = true;
            PoolsLocal RI =  (PoolsLocal) super.postCreate_Local(beanO, primaryKey, result);
            bean.ejbPostCreate(poolID, poolName, poolType);
            super.afterPostCreate(beanO, primaryKey);
            return RI;
        }
        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            // Let the container know that the create method is completed
            // when the flag is set to true.

            if (isPostInvokeRequired == true && createFailed == false)
            {
                super.afterPostCreateCompletion(beanO);
            }

            // To account for any exception thrown by either of the post
            // methods defined in the above "try" block, the following method
            // call is made in "finally" block:

            if (createFailed == true)
            {
                super.createFailure(beanO);
            }
        }

    }
    
    
    
    // Key Mapping Methods
    
    // Extracts the primary key from the bean; it is called from the
    // create methods.

    public Object keyFromBean(EntityBean bean) 
    {
        // If the bean is not a ConcretePools_208500ca, this throws ClassCastException. Inside a
        // create, that is caught as a Throwable and wrapped, and createFailure runs.
        ConcretePools_208500ca castedBean = 
            (ConcretePools_208500ca) bean;
        // The key is the poolID string itself. A bean whose poolID is "P1" has the key "P1".
        return  castedBean.getPoolID();
    }




    // Returns the primary key for the given key field.

    public String keyFromFields(String poolID) 
    {
        // This must match keyFromBean. For the fields "P1" it returns "P1", the same key a bean
        // holding poolID "P1" yields.
        return poolID;
    }
    
		  /**
		   * The body is empty, and the constructor declares RemoteException.
		   */
		  public EJSCMPPoolsHomeBean_208500ca()
		    throws RemoteException
		  {
		  }
	  
}
