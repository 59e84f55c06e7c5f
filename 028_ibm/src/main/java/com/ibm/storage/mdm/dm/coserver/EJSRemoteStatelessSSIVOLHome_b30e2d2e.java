/*
 * Remote home wrapper for a stateless bean. Each method borrows an EJSDeployedSupport from the
 * inherited container, calls preInvoke with a fixed method index to get the home bean, and
 * delegates the call to it. In every case it then runs postInvoke with the same index and returns
 * the support object in a nested finally. CreateException and RemoveException are recorded as
 * checked exceptions and rethrown unchanged; any other Throwable is recorded as unchecked and
 * wrapped in a RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessSSIVOLHome_b30e2d2e
	extends EJSWrapper
	implements SSIVOLHome
{

	public EJSRemoteStatelessSSIVOLHome_b30e2d2e()
		throws java.rmi.RemoteException
	{
		super();
	}

	/**
	 * Hands out the container's support object for this wrapper; whoever takes it must return it
	 * through putDeployedSupport.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport s)
	{
		container.putEJSDeployedSupport(s);
	}

	public SSIVOL create()
		throws CreateException, java.rmi.RemoteException
	{
		// Acquired before the try so that the finally block can always post-invoke and release it.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		SSIVOL result = null;
		try
		{
			// Index 0 stands for create here; the postInvoke call below must pass the same index
			// so the container pairs the two calls.
			result = ((EJSStatelessSSIVOLHomeBean_b30e2d2e)container.preInvoke(this, 0, s)).create();
		}
		catch (CreateException ex)
		{
			// Recording the exception as checked lets the container's post-invoke handling treat
			// it as an application failure rather than a system one.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			// Wrapping keeps the declared remote contract, which allows only CreateException and
			// RemoteException, and the original Throwable becomes the cause.
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
		}
		finally
		{
			// The nested finally returns the support object to the container even if postInvoke
			// itself throws.
			try
			{
				container.postInvoke(this, 0, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	public EJBMetaData getEJBMetaData()
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		EJBMetaData result = null;
		try
		{
			// Index 1 belongs to getEJBMetaData and is repeated in postInvoke below.
			result = ((EJSStatelessSSIVOLHomeBean_b30e2d2e)container.preInvoke(this, 1, s)).getEJBMetaData();
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 1, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	public HomeHandle getHomeHandle()
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		HomeHandle result = null;
		try
		{
			// Index 2 belongs to getHomeHandle and is matched in postInvoke.
			result = ((EJSStatelessSSIVOLHomeBean_b30e2d2e)container.preInvoke(this, 2, s)).getHomeHandle();
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 2, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	public void remove(Object p0)
		throws java.rmi.RemoteException, RemoveException
	{
		// The remove overloads use indices 3 and 4, so the container can tell them apart although
		// they share a name.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try
		{
			((EJSStatelessSSIVOLHomeBean_b30e2d2e)container.preInvoke(this, 3, s)).remove(p0);
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (RemoveException ex)
		{
			// RemoveException is declared by the interface, so it passes through to the client
			// unchanged, as CreateException does in create.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 3, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}

	}

	public void remove(Handle p0)
		throws java.rmi.RemoteException, RemoveException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try
		{
			((EJSStatelessSSIVOLHomeBean_b30e2d2e)container.preInvoke(this, 4, s)).remove(p0);
		}
		catch (java.rmi.RemoteException ex)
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
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 4, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}

	}
}
