/*
 * Exposes the remote interface of a stateless bean by routing each call through the EJB container
 * instead of calling the bean directly. Every business method follows one pattern: borrow an
 * EJSDeployedSupport from the container, call preInvoke with that method's index to get the bean
 * instance, cast it to InBandVirtualizationControllerBean and forward the arguments, then call
 * postInvoke with the same index and hand the support object back. No state is kept in this class
 * between calls; what a call needs lives in its own support object and in the container field
 * inherited from EJSWrapper.
 */
package com.ibm.totalstorage.vlm.coserver;

public class EJSRemoteStatelessInBandVirtualizationController_c6940763
		extends com.ibm.ejs.container.EJSWrapper implements InBandVirtualizationController
{
	/**
	 * Does nothing beyond the superclass constructor; the container field used by every method
	 * below is inherited, not declared here.
	 */
	public EJSRemoteStatelessInBandVirtualizationController_c6940763()
			throws java.rmi.RemoteException
	{
		super();
	}

	/**
	 * Borrows the per-call support object from the container; every method below passes it back
	 * through putDeployedSupport in an inner finally once the call ends.
	 */
	public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	/**
	 * Returns a support object obtained from getDeployedSupport to the container, called once per
	 * call as the last step of each method below.
	 */
	public void putDeployedSupport(
			com.ibm.ejs.container.EJSDeployedSupport support)
	{
		container.putEJSDeployedSupport(support);
	}

	/**
	 * Forwards to the bean's isInvCollComplete under container index 0 and returns what the bean
	 * returns.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.BooleanResult isInvCollComplete(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.BooleanResult _EJS_result = null;

		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			// preInvoke hands back the bean instance the container chose for this call, so it is
			// cast before the call is forwarded; index 0 is passed again to postInvoke below so
			// both container calls refer to the same method.
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 0, s)).isInvCollComplete(result);
		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			// Any other throwable, including runtime exceptions and errors, is recorded on s as
			// unchecked and rethrown wrapped in a RemoteException, so a remote caller only sees
			// the declared exception type.
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
					"bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				// Runs on every path, success or failure, and after any exception has already been
				// recorded on s, so the container receives the call's outcome through s.
				container.postInvoke(this, 0, s);
			}
			finally
			{
				// Kept in its own finally so the support object is handed back even when
				// postInvoke throws.
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping as isInvCollComplete under index 1, returning the bean's HashtableResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.HashtableResult getMOAttributes(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.HashtableResult _EJS_result = null;

		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			// Index 1 here must match the index given to postInvoke in the finally below.
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 1, s)).getMOAttributes(result);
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
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 2, returning the bean's IntegerResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.IntegerResult getCollectionStatus(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.IntegerResult _EJS_result = null;

		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 2, s)).getCollectionStatus(result);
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
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 3, returning the bean's StringArrayResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllFCPorts(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 3, s)).getAllFCPorts(result);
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
				container.postInvoke(this, 3, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 4; the one method in this class that takes no argument, so nothing
	 * is forwarded to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStorageControllers()
			throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 4, s)).getAllStorageControllers();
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
				container.postInvoke(this, 4, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 5, passing the string argument through to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllStoragePools(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 5, s)).getAllStoragePools(result);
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
				container.postInvoke(this, 5, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 6, passing the string argument through to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllVolumesByStoragePool(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 6, s)).getAllVolumesByStoragePool(result);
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
				container.postInvoke(this, 6, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 7, passing the string argument through to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPhysicalPackages(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 7, s)).getPhysicalPackages(result);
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
				container.postInvoke(this, 7, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 8, passing the string argument through to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getPortWWPNs(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 8, s)).getPortWWPNs(result);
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
				container.postInvoke(this, 8, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 9; differs from getAllStorageControllers, index 4, in taking an
	 * argument and in its index.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getStorageControllers(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 9, s)).getStorageControllers(result);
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
				container.postInvoke(this, 9, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 10, passing the string argument through to the bean.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringArrayResult getAllUsingDevice(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringArrayResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 10, s)).getAllUsingDevice(result);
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
				container.postInvoke(this, 10, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

	/**
	 * Same wrapping under index 11, the highest index used in this class, returning the bean's
	 * StringResult.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.StringResult getStoragePool(
			java.lang.String result) throws java.rmi.RemoteException
	{
		com.ibm.storage.mdm.dm.coserver.common.StringResult _EJS_result = null;
		com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();

		try
		{
			_EJS_result = ((InBandVirtualizationControllerBean) container
					.preInvoke(this, 11, s)).getStoragePool(result);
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
				container.postInvoke(this, 11, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}
		return _EJS_result;
	}

}
