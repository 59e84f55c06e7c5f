/*
 * Exposes the remote Service operations by routing twelve getters and setters through the EJB
 * container to a ServiceBean instance. Every call follows one sequence. It borrows an
 * EJSDeployedSupport from the container, calls preInvoke with the method's fixed index to get the
 * bean, runs the bean method, then calls postInvoke with the same index and hands the support
 * object back. The index is the only link between a wrapper method and the container's handling of
 * it, so preInvoke and postInvoke must receive the same number. Exceptions are recorded on the
 * support object before postInvoke runs, so the container sees how the call ended.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * The container field used by every method is inherited from EJSWrapper; this class adds no state
 * of its own.
 */
public class EJSRemoteCMPService_747281ae extends EJSWrapper
		implements Service
{

	/**
	 * Does nothing beyond the EJSWrapper constructor, so container must be set before any business
	 * method runs.
	 */
	public EJSRemoteCMPService_747281ae()
			throws java.rmi.RemoteException
	{
	}

	/**
	 * Borrows a per-call support object from the container; every method below gives it back
	 * through putDeployedSupport in a finally block.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	/**
	 * Call once for each getDeployedSupport, after postInvoke, so each borrowed support object is
	 * returned exactly once.
	 */
	public void putDeployedSupport(EJSDeployedSupport s)
	{
		container.putEJSDeployedSupport(s);
	}

	public byte[] getPassword()
			throws java.rmi.RemoteException
	{
		// Index 0 identifies getPassword to the container; the following methods use 1, 2 and so
		// on, up to 11 for setUserName.
		EJSDeployedSupport _s = getDeployedSupport();
		// Stays null when the bean call does not finish, and that null is returned if only a
		// RemoteException was recorded.
		byte _return_value[] = ((byte []) (null));
		try
		{
			// preInvoke prepares the call for index 0 and returns the target bean, which is cast
			// to ServiceBean before its method is invoked.
			_return_value = ((ServiceBean)container.preInvoke(this, 0, _s)).getPassword();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			// A RemoteException is only recorded on _s and not rethrown here; control passes
			// through finally to the return, so any further reporting depends on postInvoke.
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			// Any other failure, including runtime exceptions and errors, is recorded first so
			// postInvoke sees it, then wrapped in a RemoteException as the remote signature
			// allows.
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			// The nested try returns the support object to the container even when postInvoke
			// itself throws.
			try
			{
				container.postInvoke(this, 0, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		// The wrapper passes the bean's array reference to the caller without touching it.
		return _return_value;
	}

	public int getPortNumber()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		// Defaults to 0 when the bean call does not complete normally.
		int _return_value = 0;
		try
		{
			_return_value = ((ServiceBean)container.preInvoke(this, 1, _s)).getPortNumber();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 1, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public String getHostName()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		String _return_value = null;
		try
		{
			_return_value = ((ServiceBean)container.preInvoke(this, 2, _s)).getHostName();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 2, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public String getLock()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		String _return_value = null;
		try
		{
			// Index 3 belongs to getLock and is repeated in the postInvoke call below; the two
			// numbers must stay equal.
			_return_value = ((ServiceBean)container.preInvoke(this, 3, _s)).getLock();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 3, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public String getServiceType()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		String _return_value = null;
		try
		{
			_return_value = ((ServiceBean)container.preInvoke(this, 4, _s)).getServiceType();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 4, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public String getUserName()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		String _return_value = null;
		try
		{
			_return_value = ((ServiceBean)container.preInvoke(this, 5, _s)).getUserName();
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 5, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public void setHostName(String hostName)
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 6, _s)).setHostName(hostName);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			// A setter has no return value, so a recorded RemoteException simply ends the call
			// once postInvoke and the support hand-back have run.
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 6, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}

	public void setLock(String lock)
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 7, _s)).setLock(lock);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 7, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}

	public void setPassword(byte password[])
			throws java.rmi.RemoteException
	{
		// Index 8 routes setPassword; the wrapper hands the byte array to the bean as given.
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 8, _s)).setPassword(password);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 8, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}

	public void setPortNumber(int portNumber)
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 9, _s)).setPortNumber(portNumber);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 9, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}

	public void setServiceType(String serviceType)
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 10, _s)).setServiceType(serviceType);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 10, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}

	public void setUserName(String userName)
			throws java.rmi.RemoteException
	{
		// Index 11, the highest used here, goes to both preInvoke and postInvoke for setUserName.
		EJSDeployedSupport _s = getDeployedSupport();
		try
		{
			((ServiceBean)container.preInvoke(this, 11, _s)).setUserName(userName);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(Throwable throwable)
		{
			_s.setUncheckedException(throwable);
			throw new RemoteException("bean method raised unchecked exception", throwable);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 11, _s);
			}
			finally
			{
				putDeployedSupport(_s);
			}
		}
	}
}
