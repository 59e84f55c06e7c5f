/*
 * Hands out query processor wrappers without building a bean instance or running ejbCreate: remote
 * callers get one from createWrapper and local callers one from createWrapper_Local. On failure,
 * checked exceptions are rethrown unchanged, any other Throwable becomes a CreateFailureException,
 * and createFailure runs in finally.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelessQueryProcessorHomeBean_22417b62 extends EJSHome
{
	public EJSStatelessQueryProcessorHomeBean_22417b62()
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

	public com.ibm.storage.rm.ejb.QueryProcessor create()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;

		try
		{
			// The wrapper is requested for a BeanId built from this home with a null primary key.
			com.ibm.storage.rm.ejb.QueryProcessor wrapper = (com.ibm.storage.rm.ejb.QueryProcessor)
				super.createWrapper(new BeanId(this, null));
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
			// Reached only after a catch block has set success; beanO stays null here, so
			// createFailure is passed null.
			if (success)
			{
				super.createFailure(beanO);
			}

		}

	}
	public com.ibm.storage.rm.ejb.QueryProcessorLocal create_Local()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;
		boolean postCreateCalled = false;

		try
		{
			// Unlike create, no BeanId is built; null goes straight to createWrapper_Local.
			com.ibm.storage.rm.ejb.QueryProcessorLocal wrapper = (com.ibm.storage.rm.ejb.QueryProcessorLocal)
				super.createWrapper_Local(null);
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
			if (success)
			{
				super.createFailure(beanO);
			}

		}

	}
}
