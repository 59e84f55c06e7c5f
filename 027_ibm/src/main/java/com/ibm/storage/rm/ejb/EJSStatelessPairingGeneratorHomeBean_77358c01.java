/*
 * Returns a remote or local wrapper from the container without building a bean instance or running
 * ejbCreate. Failures follow one pattern: checked exceptions are rethrown unchanged, any other
 * Throwable is wrapped in CreateFailureException, and createFailure runs in finally.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

public class EJSStatelessPairingGeneratorHomeBean_77358c01 extends EJSHome
{
	public EJSStatelessPairingGeneratorHomeBean_77358c01()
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

	public com.ibm.storage.rm.ejb.PairingGenerator create()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;

		try
		{
			// The BeanId is made from this home with a null primary key.
			com.ibm.storage.rm.ejb.PairingGenerator wrapper = (com.ibm.storage.rm.ejb.PairingGenerator)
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
			// success turns true only in a catch block; beanO is never assigned in this class, so
			// createFailure receives null.
			if (success)
			{
				super.createFailure(beanO);
			}

		}

	}
	public com.ibm.storage.rm.ejb.PairingGeneratorLocal create_Local()
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object primaryKey = null;
		boolean success = false;
		boolean postCreateCalled = false;

		try
		{
			// The local variant passes null to createWrapper_Local rather than a BeanId.
			com.ibm.storage.rm.ejb.PairingGeneratorLocal wrapper = (com.ibm.storage.rm.ejb.PairingGeneratorLocal)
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
