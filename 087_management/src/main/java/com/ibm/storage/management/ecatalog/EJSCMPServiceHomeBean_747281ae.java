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
public class EJSCMPServiceHomeBean_747281ae
    extends EJSHome
{


    /**
     * Remote lookup by service name. The cast requires whatever activateBean returns to implement
     * Service.
     */
    public Service findByPrimaryKey(String primaryKey)
      throws FinderException, RemoteException
    {
        return (Service)super.activateBean(primaryKey);    
    }



    /**
     * Remote create. ejbCreate must set serviceName before keyFromBean reads it. postCreate
     * registers the key and returns the reference before ejbPostCreate runs.
     */
    public Service create(String serviceName)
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
            ServiceBean bean = (ServiceBean) beanO.getEnterpriseBean();
            // This flag gates afterPostCreateCompletion in finally. It stays false if createBeanO
            // or the cast threw first.
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(serviceName);
            // The key comes from the bean's state after ejbCreate, not from the serviceName
            // argument.
            primaryKey = keyFromBean(bean);
            result = true;
            Service RI =  (Service) super.postCreate(beanO, primaryKey, result);
            bean.ejbPostCreate(serviceName);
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
            // Runtime exceptions and errors are wrapped in CreateFailureException with the cause
            // kept. CreateException and RemoteException are rethrown unchanged.
            throw new CreateFailureException(ex);
        }
        finally
        {
            // Let the container know that the create method is completed
            // when the flag is set to true.

            if (isPostInvokeRequired == true && createFailed == false)
            {
                // This is called only when preEjbCreate returned true and nothing failed. It is
                // never called together with createFailure.
                super.afterPostCreateCompletion(beanO);
            }

            // To account for any exception thrown by either of the post
            // methods defined in the above "try" block, the following method
            // call is made in "finally" block:

            if (createFailed == true)
            {
                // beanO is null here if createBeanO itself threw.
                super.createFailure(beanO);
            }
        }

    }



    /**
     * Seven-field create. Only serviceName forms the key. The same reqId array object goes to both
     * ejbCreate and ejbPostCreate, so changes ejbCreate makes to its contents are seen by
     * ejbPostCreate.
     */
    public Service create(String serviceName, String location, String owner, int status, String requestor, byte[] reqId, String description)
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
            ServiceBean bean = (ServiceBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(serviceName, location, owner, status, requestor, reqId, description);
            primaryKey = keyFromBean(bean);
            result = true;
            Service RI =  (Service) super.postCreate(beanO, primaryKey, result);
            bean.ejbPostCreate(serviceName, location, owner, status, requestor, reqId, description);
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



    public ServiceLocal findByPrimaryKey_Local(String primaryKey)
      throws FinderException, RemoteException
    {
        // Local lookup. The cast requires the result of activateBean_Local to implement
        // ServiceLocal.
        return (ServiceLocal)super.activateBean_Local(primaryKey);    
    }



    /**
     * Local finder by service name. The finder bean is released on success or FinderException. Any
     * other exception leaves beanO non-null, so finally discards it.
     */
    public Collection findServicebyServiceName_Local(String serviceName)
      throws FinderException, RemoteException
    {
        EntityBeanO beanO = null;

        try
        {
            beanO = super.getFinderEntityBeanO();
            ConcreteService_747281ae beanForFinder = (ConcreteService_747281ae)
                beanO.getEnterpriseBean();
            Collection result = beanForFinder.ejbFindServicebyServiceName_Local(serviceName);
            // The result is converted to local references before the finder bean is given back.
            Collection localResult = super.getCMP20Collection_Local(result);
            super.releaseFinderEntityBeanO(beanO);
            // Nulling beanO stops the finally block from discarding a bean that is already
            // released.
            beanO = null;
            return localResult;
        }
        catch (FinderException ex)
        {
            // On a FinderException the bean is released rather than discarded, and the exception
            // is rethrown as is.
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
     * Local create. It matches the remote version except that postCreate_Local returns a local
     * reference.
     */
    public ServiceLocal create_Local(String serviceName)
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
            ServiceBean bean = (ServiceBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(serviceName);
            primaryKey = keyFromBean(bean);
            result = true;
            ServiceLocal RI =  (ServiceLocal) super.postCreate_Local(beanO, primaryKey, result);
            bean.ejbPostCreate(serviceName);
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
     * Same borrow, release and discard rule as findServicebyServiceName_Local, with no argument.
     */
    public Collection findAllServices_Local()
      throws FinderException, RemoteException
    {
        EntityBeanO beanO = null;

        try
        {
            beanO = super.getFinderEntityBeanO();
            ConcreteService_747281ae beanForFinder = (ConcreteService_747281ae)
                beanO.getEnterpriseBean();
            Collection result = beanForFinder.ejbFindAllServices_Local();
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
     * Takes no argument and uses the same release and discard handling as the other finders.
     */
    public Collection findbyLocationOnly_Local()
      throws FinderException, RemoteException
    {
        EntityBeanO beanO = null;

        try
        {
            beanO = super.getFinderEntityBeanO();
            ConcreteService_747281ae beanForFinder = (ConcreteService_747281ae)
                beanO.getEnterpriseBean();
            Collection result = beanForFinder.ejbFindbyLocationOnly_Local();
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
     * Local seven-field create. Only serviceName forms the key, and the reqId array is passed by
     * reference to both the create and post-create calls.
     */
    public ServiceLocal create_Local(String serviceName, String location, String owner, int status, String requestor, byte[] reqId, String description)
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
            ServiceBean bean = (ServiceBean) beanO.getEnterpriseBean();
            isPostInvokeRequired = super.preEjbCreate(beanO);
            bean.ejbCreate(serviceName, location, owner, status, requestor, reqId, description);
            primaryKey = keyFromBean(bean);
            result = true;
            ServiceLocal RI =  (ServiceLocal) super.postCreate_Local(beanO, primaryKey, result);
            bean.ejbPostCreate(serviceName, location, owner, status, requestor, reqId, description);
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
        // If the bean is not a ConcreteService_747281ae, this throws ClassCastException. Inside a
        // create, that is caught as a Throwable, wrapped, and followed by createFailure.
        ConcreteService_747281ae castedBean = 
            (ConcreteService_747281ae) bean;
        // The key is the serviceName string itself. A bean named "svcA" has the key "svcA".
        return  castedBean.getServiceName();
    }




    // Returns the primary key for the given key field.

    public String keyFromFields(String serviceName) 
    {
        // This must agree with keyFromBean. The field "svcA" gives the key "svcA", equal to the
        // one read from a bean with that name.
        return serviceName;
    }
    
		  /**
		   * The body is empty, and the constructor declares RemoteException.
		   */
		  public EJSCMPServiceHomeBean_747281ae()
		    throws RemoteException
		  {
		  }
	  
}
