/*
 * Builds a fresh bean instance on every create call, runs its ejbCreate and returns a remote or
 * local wrapper for it. Both create methods share one sequence: createBeanO, preEjbCreate,
 * ejbCreate, then postCreate or postCreate_Local. They also share one cleanup rule in finally,
 * driven by two flags.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatefulCmdProcessorHomeBean_a80df628 extends EJSHome
{
	public EJSStatefulCmdProcessorHomeBean_a80df628()
		throws java.rmi.RemoteException
	{
		super();
	}

	/**
	*
	* This method creates an Enterprise Java Bean and returns a reference
	* to this newly created object.
	*
	**/

	public com.ibm.storage.rm.ejb.CmdProcessor create()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;
		// Set from the result of preEjbCreate; afterPostCreateCompletion runs only when this is
		// true and no catch block ran.
		boolean postCreateCalled = false;

		try
		{
			beanO = super.createBeanO(); // throws RemoteException
			CmdProcessorBean bean = (CmdProcessorBean) beanO.getEnterpriseBean();
			postCreateCalled = super.preEjbCreate(beanO);
			bean.ejbCreate();
			primaryKey = null;
			com.ibm.storage.rm.ejb.CmdProcessor wrapper = (com.ibm.storage.rm.ejb.CmdProcessor)
				super.postCreate(beanO);
			return wrapper;
		}
		catch (javax.ejb.CreateException ex)
		{
			// success becomes true only in these catch blocks, so createFailure runs only when
			// create fails. A Throwable that is neither checked type, such as a
			// NullPointerException from ejbCreate, is wrapped in CreateFailureException, and
			// createFailure still receives beanO.
			success = true;
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			success = true;
			throw ex;
		}
		catch (Throwable ex)
		{
			success = true;
			throw new CreateFailureException(ex);
		}
		finally
		{
			if ((postCreateCalled) && (!success))
			{
				super.afterPostCreateCompletion(beanO);
			}
			if (success)
			{
				super.createFailure(beanO);
			}

		}

	}

	/**
	*
	* This method creates an Enterprise Java Bean and returns a local
	* reference to this newly created object.
	*
	**/

	public com.ibm.storage.rm.ejb.CmdProcessorLocal create_Local()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;
		boolean postCreateCalled = false;

		try
		{
			beanO = super.createBeanO(); // throws RemoteException
			CmdProcessorBean bean = (CmdProcessorBean) beanO.getEnterpriseBean();
			postCreateCalled = super.preEjbCreate(beanO);
			bean.ejbCreate();
			primaryKey = null;
			// Identical to create, except that postCreate_Local yields the local interface instead
			// of the remote one.
			com.ibm.storage.rm.ejb.CmdProcessorLocal wrapper = (com.ibm.storage.rm.ejb.CmdProcessorLocal)
				super.postCreate_Local(beanO);
			return wrapper;
		}
		catch (javax.ejb.CreateException ex)
		{
			success = true;
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			success = true;
			throw ex;
		}
		catch (Throwable ex)
		{
			success = true;
			throw new CreateFailureException(ex);
		}
		finally
		{
			if ((postCreateCalled) && (!success))
			{
				super.afterPostCreateCompletion(beanO);
			}
			if (success)
			{
				super.createFailure(beanO);
			}

		}

	}
}
