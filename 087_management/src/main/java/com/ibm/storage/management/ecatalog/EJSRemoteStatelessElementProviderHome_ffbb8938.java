/*
 * Exposes the remote ElementProviderHome operations by forwarding five calls through the container
 * to an EJSStatelessElementProviderHomeBean_ffbb8938 instance: create, getEJBMetaData,
 * getHomeHandle and two remove overloads. Each call borrows an EJSDeployedSupport, calls preInvoke
 * with an index from 0 to 4, invokes the home bean, then runs postInvoke with the same index and
 * returns the support object. CreateException and RemoveException are recorded as checked and
 * rethrown unchanged. Other throwables are recorded as unchecked and wrapped in RemoteException,
 * and a RemoteException is recorded without being rethrown here.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessElementProviderHome_ffbb8938 extends EJSWrapper
		implements ElementProviderHome
{

	public EJSRemoteStatelessElementProviderHome_ffbb8938()
			throws java.rmi.RemoteException
	{
	}

	/**
	 * This helper pair matches the one in the service wrapper, but the methods below call the
	 * container directly instead.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport s)
	{
		container.putEJSDeployedSupport(s);
	}

	public ElementProvider create()
			throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		// Goes to the container directly rather than through getDeployedSupport; both reach the
		// same container method.
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		ElementProvider _return_value = null;
		try
		{
			// Index 0 is create; the home bean returns the ElementProvider handed back to the
			// client.
			_return_value = ((EJSStatelessElementProviderHomeBean_ffbb8938)container.preInvoke(this, 0, _s)).create();
		}
		catch(javax.ejb.CreateException createexception)
		{
			// CreateException is declared by create, so it is marked checked and reaches the
			// caller unchanged, after the finally block has run postInvoke.
			_s.setCheckedException(createexception);
			throw createexception;
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			// Only recorded; unless postInvoke throws, create then returns null.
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
				container.postInvoke(this, 0, _s);
			}
			finally
			{
				container.putEJSDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public javax.ejb.EJBMetaData getEJBMetaData()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		javax.ejb.EJBMetaData _return_value = null;
		try
		{
			_return_value = ((EJSStatelessElementProviderHomeBean_ffbb8938)container.preInvoke(this, 1, _s)).getEJBMetaData();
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
				container.putEJSDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public javax.ejb.HomeHandle getHomeHandle()
			throws java.rmi.RemoteException
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		javax.ejb.HomeHandle _return_value = null;
		try
		{
			_return_value = ((EJSStatelessElementProviderHomeBean_ffbb8938)container.preInvoke(this, 2, _s)).getHomeHandle();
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
				container.putEJSDeployedSupport(_s);
			}
		}
		return _return_value;
	}

	public void remove(Object primaryKey)
			throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		// The remove by primary key uses index 3 and the remove by handle uses index 4; apart from
		// that number and the argument, the two overloads match.
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		try
		{
			((EJSStatelessElementProviderHomeBean_ffbb8938)container.preInvoke(this, 3, _s)).remove(primaryKey);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			// RemoteException and RemoveException are unrelated types, so the order of these two
			// handlers does not change which one runs.
			_s.setUncheckedException(remoteexception);
		}
		catch(javax.ejb.RemoveException removeexception)
		{
			_s.setCheckedException(removeexception);
			throw removeexception;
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
				// The support object goes back to the container after postInvoke, even if
				// postInvoke throws.
				container.putEJSDeployedSupport(_s);
			}
		}
	}

	public void remove(javax.ejb.Handle handle)
			throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		try
		{
			((EJSStatelessElementProviderHomeBean_ffbb8938)container.preInvoke(this, 4, _s)).remove(handle);
		}
		catch(java.rmi.RemoteException remoteexception)
		{
			_s.setUncheckedException(remoteexception);
		}
		catch(javax.ejb.RemoveException removeexception)
		{
			_s.setCheckedException(removeexception);
			throw removeexception;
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
				// Index 4 must match the preInvoke call above for the handle-based remove.
				container.postInvoke(this, 4, _s);
			}
			finally
			{
				container.putEJSDeployedSupport(_s);
			}
		}
	}
}
