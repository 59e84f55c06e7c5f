/*
 * Runs each home call from a client through the container's invocation steps and passes it on to
 * the home bean, EJSStatelessQueryProcessorHomeBean_22417b62. Every method keeps the same order:
 * take an EJSDeployedSupport, call preInvoke with a fixed method index to get the home bean, call
 * the matching method on it, then in finally call postInvoke with that index and return the
 * support object. Checked exceptions declared by the interface are recorded as checked and
 * rethrown unchanged. Any Throwable other than these and RemoteException is recorded as unchecked
 * and rethrown wrapped in a RemoteException.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessQueryProcessorHome_22417b62 extends EJSWrapper
	implements QueryProcessorHome
{
	public EJSRemoteStatelessQueryProcessorHome_22417b62()
		throws RemoteException
	{
	}

	/**
	 * Both helpers delegate to the container; each home method below takes its support object the
	 * same way and returns it in its innermost finally.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport supp)
	{
		container.putEJSDeployedSupport(supp);
	}

	////////////////////////////////////////////////////////////
	//
	// Home methods.
	//
	////////////////////////////////////////////////////////////
	private final static int METHOD_CREATE = 0;

	/**
	* The client calls this method to create a session bean. This
	* Container method is called as a result.
	**/
	public com.ibm.storage.rm.ejb.QueryProcessor create()
		throws CreateException, RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = null;
		QueryProcessor retVal = null;

		try
		{
			// preInvoke gets index METHOD_CREATE (0) and returns the home bean the call runs on;
			// the other methods pass the literal indexes 1 to 4, and each passes the same index
			// again to postInvoke.
			beanRef =
				(EJSStatelessQueryProcessorHomeBean_22417b62) container.preInvoke(
					this,
					METHOD_CREATE,
					s);
			retVal = beanRef.create();
		}
		catch (CreateException ex)
		{
			// CreateException is part of create's declared contract, so it is marked checked and
			// reaches the client as is.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			// Runtime exceptions and errors land here; for example an IllegalStateException from
			// the home bean reaches the client as a RemoteException with that message and the
			// IllegalStateException as its cause.
			s.setUncheckedException(ex);
			throw new RemoteException(
				"bean method raised unchecked exception",
				ex);

		}
		finally
		{
			try
			{
				// postInvoke runs after any exception was recorded on s, and the nested finally
				// returns s to the container even if postInvoke itself throws.
				container.postInvoke(this, METHOD_CREATE, s);
			}
			finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
		return retVal;
	}

	public javax.ejb.EJBMetaData getEJBMetaData()
	    throws RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport (this);
		    
		EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = null;

		EJBMetaData retVal = null;

		try
		{
			beanRef =
				(EJSStatelessQueryProcessorHomeBean_22417b62) container.preInvoke(
					this,
					1,
					s);
			retVal = beanRef.getEJBMetaData();
		}
		 catch (
		RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException(
				"bean method raised unchecked exception",
				ex);

		}
		finally
		{
			try
			{
				container.postInvoke(this, 1, s);
			}
			finally
			{
				container.putEJSDeployedSupport(s);
			}

		}
		return retVal;
	}

	public javax.ejb.HomeHandle getHomeHandle()
		throws RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = null;

		HomeHandle retVal = null;

		try
		{
			beanRef =
				(EJSStatelessQueryProcessorHomeBean_22417b62) container.preInvoke(
					this,
					2,
					s);
			retVal = beanRef.getHomeHandle();
		}
		catch (RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException(
				"bean method raised unchecked exception",
				ex);

		}
		finally
		{
			try
			{
				container.postInvoke(this, 2, s);
			}
			finally
			{
				container.putEJSDeployedSupport(s);
			}

		}
		return retVal;
	}

	public void remove(Object primaryKey)
		throws RemoteException, RemoveException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = null;

		try
		{
			beanRef =
				(EJSStatelessQueryProcessorHomeBean_22417b62) container.preInvoke(
					this,
					3,
					s);
			// Index 3; RemoveException is declared by remove, so like CreateException in create it
			// is recorded as checked and rethrown unchanged.
			beanRef.remove(primaryKey);
		}
		catch (RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (RemoveException ex)
		{
			s.setCheckedException(ex);
			throw ex;
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException(
				"bean method raised unchecked exception",
				ex);

		}
		finally
		{
			try
			{
				container.postInvoke(this, 3, s);
			}
			finally
			{
				container.putEJSDeployedSupport(s);
			}

		}
	}

	public void remove(Handle handle)
		throws RemoteException, RemoveException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		EJSStatelessQueryProcessorHomeBean_22417b62 beanRef = null;

		try
		{
			beanRef =
				(EJSStatelessQueryProcessorHomeBean_22417b62) container.preInvoke(
					this,
					4,
					s);
			// Index 4 keeps this overload apart from remove(Object), which uses 3.
			beanRef.remove(handle);
		}
		catch (RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (RemoveException ex)
		{
			s.setCheckedException(ex);
			throw ex;
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException(
				"bean method raised unchecked exception",
				ex);

		}
		finally
		{
			try
			{
				container.postInvoke(this, 4, s);
			}
			finally
			{
				container.putEJSDeployedSupport(s);
			}

		}
	}

}
