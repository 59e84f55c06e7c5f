/*
 * Exposes the remote home of a stateless bean, forwarding create, metadata, home-handle and the
 * two remove calls to EJSStatelessSANVolumeControllerHomeBean_85fddda0 through the container. Each
 * call borrows a support object, runs preInvoke and postInvoke with the same method index, 0 to 4,
 * and returns the support object in a nested finally. The declared application exceptions
 * CreateException and RemoveException are marked checked on the support object and rethrown as
 * they are, while other throwables are wrapped in a RemoteException.
 */
package com.ibm.totalstorage.vlm.coserver;

public class EJSRemoteStatelessSANVolumeControllerHome_85fddda0
		extends com.ibm.ejs.container.EJSWrapper implements
		SANVolumeControllerHome
{
	public EJSRemoteStatelessSANVolumeControllerHome_85fddda0()
			throws java.rmi.RemoteException
	{
		super();
	}

	public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(
			com.ibm.ejs.container.EJSDeployedSupport support)
	{
		container.putEJSDeployedSupport(support);
	}

	/**
	 * Index 0; takes the support object straight from the container rather than through
	 * getDeployedSupport, which only delegates to the same call.
	 */
	public com.ibm.totalstorage.vlm.coserver.SANVolumeController create()
			throws javax.ejb.CreateException, java.rmi.RemoteException
	{

		com.ibm.totalstorage.vlm.coserver.SANVolumeController _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = container
				.getEJSDeployedSupport(this);

		try
		{
			_EJS_result = ((EJSStatelessSANVolumeControllerHomeBean_85fddda0) container
					.preInvoke(this, 0, s)).create();
		} catch (javax.ejb.CreateException ex)
		{
			// CreateException is declared by this method, so it is marked checked on s and
			// rethrown unchanged instead of being wrapped; postInvoke still runs in the finally.
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				container.postInvoke(this, 0, s);
			}
			finally
			{
				// Handed back inside a nested finally so a failing postInvoke does not keep the
				// support object from the container.
				container.putEJSDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Index 1; follows the same borrow, preInvoke, forward, postInvoke and return sequence as
	 * create, with no declared application exception.
	 */
	public javax.ejb.EJBMetaData getEJBMetaData()
			throws java.rmi.RemoteException
	{

		javax.ejb.EJBMetaData _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = container
				.getEJSDeployedSupport(this);

		try
		{
			_EJS_result = ((EJSStatelessSANVolumeControllerHomeBean_85fddda0) container
					.preInvoke(this, 1, s)).getEJBMetaData();
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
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
		return _EJS_result;
	}

	/**
	 * Index 2, with the same sequence as getEJBMetaData.
	 */
	public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
	{

		javax.ejb.HomeHandle _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = container
				.getEJSDeployedSupport(this);

		try
		{
			_EJS_result = ((EJSStatelessSANVolumeControllerHomeBean_85fddda0) container
					.preInvoke(this, 2, s)).getHomeHandle();
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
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
		return _EJS_result;
	}

	/**
	 * Index 3, removing by primary-key object; the Handle overload below uses index 4, so the
	 * container can tell the two overloads apart.
	 */
	public void remove(java.lang.Object a) throws java.rmi.RemoteException,
			javax.ejb.RemoveException
	{

		com.ibm.ejs.container.EJSDeployedSupport s = container
				.getEJSDeployedSupport(this);

		try
		{
			((EJSStatelessSANVolumeControllerHomeBean_85fddda0) container
					.preInvoke(this, 3, s)).remove(a);
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex)
		{
			// RemoveException is declared by this method, so like CreateException in create it is
			// marked checked and rethrown, not wrapped.
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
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

	/**
	 * Index 4, removing by handle, with the same exception handling as the overload above.
	 */
	public void remove(javax.ejb.Handle a) throws java.rmi.RemoteException,
			javax.ejb.RemoveException
	{

		com.ibm.ejs.container.EJSDeployedSupport s = container
				.getEJSDeployedSupport(this);

		try
		{
			((EJSStatelessSANVolumeControllerHomeBean_85fddda0) container
					.preInvoke(this, 4, s)).remove(a);
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex)
		{
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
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
