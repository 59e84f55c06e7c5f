/*
 * Remote wrapper for the SSIVOL stateless bean. It follows the same borrow, preInvoke, delegate,
 * postInvoke and release sequence as the home wrapper, and it casts the instance that the
 * container returns to SSIVOLBean. Getters pass their string argument through unchanged.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessSSIVOL_b30e2d2e
	extends EJSWrapper
	implements SSIVOL
{

	public EJSRemoteStatelessSSIVOL_b30e2d2e()
		throws java.rmi.RemoteException
	{
		super();
	}

	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport s)
	{
		container.putEJSDeployedSupport(s);
	}

	public float getCapacity(String p0)
		throws java.rmi.RemoteException
	{
		// The result keeps this default unless the bean call returns normally.
		float result = 0.00F;
		// Goes through getDeployedSupport so that it pairs with the putDeployedSupport release in
		// the finally block.
		EJSDeployedSupport s = getDeployedSupport();
		try
		{
			// Indices 0 to 3 stand for getCapacity, getEnabledStatus, getRequestedStatus and
			// getUnits in turn; each must match its postInvoke index.
			result = ((SSIVOLBean)container.preInvoke(this, 0, s)).getCapacity(p0);
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);

		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			// Runtime exceptions and errors from the bean reach the client only as the cause of
			// this RemoteException.
			throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);

		}
		finally
		{
			// The support object goes back to the container even if postInvoke throws.
			try
			{
				container.postInvoke(this, 0, s);
			} finally
			{
				putDeployedSupport(s);
			}
		}
		return result;
	}

	public int getEnabledStatus(String p0)
		throws java.rmi.RemoteException
	{
		int result = 0;
		EJSDeployedSupport s = getDeployedSupport();
		try
		{
			result = ((SSIVOLBean)container.preInvoke(this, 1, s)).getEnabledStatus(p0);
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
				putDeployedSupport(s);
			}
		}
		return result;
	}

	public int getRequestedStatus(String p0)
		throws java.rmi.RemoteException
	{
		int result = 0;
		EJSDeployedSupport s = getDeployedSupport();
		try
		{
			result = ((SSIVOLBean)container.preInvoke(this, 2, s)).getRequestedStatus(p0);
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
				putDeployedSupport(s);
			}
		}
		return result;
	}

	public String getUnits(String p0)
		throws java.rmi.RemoteException
	{
		// Unlike the numeric getters, the default here is null.
		String result = null;
		EJSDeployedSupport s = getDeployedSupport();
		try
		{
			result = ((SSIVOLBean)container.preInvoke(this, 3, s)).getUnits(p0);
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
				container.postInvoke(this, 3, s);
			} finally
			{
				putDeployedSupport(s);
			}
		}
		return result;
	}
}
