/*
 * Wraps a primordial pool entity bean behind its local interface and forwards each call to the
 * bean through the EJB container. Each method takes an EJSDeployedSupport from the container and
 * calls preInvoke with a fixed method index to get the bean instance. It then passes its arguments
 * on unchanged, and in a finally block calls postInvoke with the same index and hands the
 * EJSDeployedSupport back with putEJSDeployedSupport. Exceptions from the bean are not thrown from
 * here but recorded on the EJSDeployedSupport, so postInvoke sees them. The two-argument
 * getAttributes is the only method that rethrows one directly. The container field comes from
 * EJSLocalWrapper and is shared by every method.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Method indices run from 0 to 40, one literal per method in declaration order, and each method
 * passes its own index to both preInvoke and postInvoke. A new method needs an index no other
 * method uses, written identically in both calls, as every existing method does.
 */
public class EJSLocalCMPDMESSPrimordialPool_127a125d extends EJSLocalWrapper implements DMESSPrimordialPoolLocal
{

	/**
	 * Index 0. Forwards the pool requirements vector and pool type name to the bean's update and
	 * returns its boolean. The result is false if the bean call fails and postInvoke then returns
	 * normally.
	 */
	public boolean update(Vector aPoolRequirements, String aPoolTypeName)
	{
		EJSDeployedSupport aDeployedSupport = null;
		// Taken before the try, so the finally block can always reach it. If this call itself
		// throws, no preInvoke or postInvoke runs for this invocation.
		aDeployedSupport = container.getEJSDeployedSupport(this);
		// Default result. This is what reaches the return statement when preInvoke, the cast or
		// the bean call throws.
		boolean aUpdateResult = false;

		try
		{
			// preInvoke prepares the call for index 0 and returns the bean instance. A failure
			// here, including a ClassCastException from the cast, lands in the handlers below, and
			// postInvoke still runs in the finally block.
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 0, aDeployedSupport);

			aUpdateResult = beanRef.update(aPoolRequirements, aPoolTypeName);

		}

		catch (RemoteException remoteEx)
		{
			// Recorded as an unchecked local exception instead of being thrown, because this local
			// method declares no checked exceptions. Control then moves on to the finally block.
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			// Catches every other failure, errors included, and records it the same way. For
			// example, if the bean throws IllegalStateException, it is recorded here,
			// postInvoke(this, 0, ...) runs, and false is returned if postInvoke returns normally.
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			// postInvoke runs on both the success and the failure path, with the same index 0
			// given to preInvoke, so every started call is closed.
			try
			{
				container.postInvoke(this, 0, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				// A RemoteException from postInvoke itself goes onto the same EJSDeployedSupport,
				// which may already hold an exception from the bean call.
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				// The nested finally returns the EJSDeployedSupport to the container even when
				// postInvoke throws something other than RemoteException. This method does not
				// touch it after this point.
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		// Reached only when postInvoke and putEJSDeployedSupport complete without throwing. After
		// a recorded failure it still holds the false set at the start.
		return aUpdateResult;
	}

	/**
	 * Index 1. Returns the bean's primordial flag, or false when the call fails and no exception
	 * escapes postInvoke, so false does not prove the flag is unset.
	 */
	public boolean getPrimordial()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		boolean aGetPrimordialResult = false;

		try
		{
			// Index 1 here must match the postInvoke call in the finally block below.
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 1, aDeployedSupport);

			aGetPrimordialResult = beanRef.getPrimordial();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 1, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetPrimordialResult;
	}

	/**
	 * Index 2. Returns the bean's CIMObjectPath object. It is distinct from getCimObjectPath at
	 * index 16, which returns the path as a String.
	 */
	public CIMObjectPath getCIMObjectPath()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		// Null until the bean returns, so any recorded failure yields null to the caller.
		CIMObjectPath aGetCIMObjResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 2, aDeployedSupport);

			aGetCIMObjResult = beanRef.getCIMObjectPath();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 2, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetCIMObjResult;
	}

	/**
	 * Index 3. Returns the storage controller's local reference as the bean gives it, or null
	 * after a recorded failure.
	 */
	public DMStorageControllerLocal getDmstoragecontroller()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		DMStorageControllerLocal aGetDMStorageControllerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 3, aDeployedSupport);

			aGetDMStorageControllerResult = beanRef.getDmstoragecontroller();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 3, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetDMStorageControllerResult;
	}

	/**
	 * Index 4. This is the only method here that declares a checked exception. The bean's result
	 * for the given attribute names and map is returned as is. AttributeNotFoundException reaches
	 * the caller, while every other failure is recorded and null is returned.
	 */
	public HashtableResultExt getAttributes(String[] aAttributeNames, HashMap aAttributeMap)
			throws AttributeNotFoundException
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		// Stays null on any failure except AttributeNotFoundException, which leaves the method by
		// throwing instead of returning.
		HashtableResultExt aGetHasthtableResultExtResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 4, aDeployedSupport);

			// Both arguments go to the bean unchanged; this wrapper makes no check for null names
			// or a null map.
			aGetHasthtableResultExtResult = beanRef.getAttributes(aAttributeNames, aAttributeMap);

		}

		catch (AttributeNotFoundException checkEx)
		{
			// Recorded as a checked exception, unlike the other failures. This handler has to
			// precede the Throwable handler, since Java rejects a subclass catch placed after its
			// superclass.
			aDeployedSupport.setCheckedException(checkEx);
			// The rethrow happens only after the finally block has run postInvoke and returned the
			// EJSDeployedSupport.
			throw checkEx;
		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				// Runs even while AttributeNotFoundException is being rethrown, so index 4 is
				// closed on that path too.
				container.postInvoke(this, 4, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		// Null after any recorded failure other than AttributeNotFoundException, so callers must
		// allow for a null result.
		return aGetHasthtableResultExtResult;
	}

	/**
	 * Index 5. Returns the bean's getDataRedDefault value as an Integer, or null after a recorded
	 * failure.
	 */
	public Integer getDataRedDefault()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		// The boxed default is null, not 0, so a failed call is distinguishable from a real zero.
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 5, aDeployedSupport);

			aGetIntegerResult = beanRef.getDataRedDefault();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 5, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 6. Forwards to the bean's getDataRedMax; null after a recorded failure.
	 */
	public Integer getDataRedMax()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 6, aDeployedSupport);

			aGetIntegerResult = beanRef.getDataRedMax();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 6, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 7. Forwards to the bean's getDataRedMin; null after a recorded failure.
	 */
	public Integer getDataRedMin()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 7, aDeployedSupport);

			aGetIntegerResult = beanRef.getDataRedMin();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 7, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 8. Forwards to the bean's getDeltaResDefault; null after a recorded failure.
	 */
	public Integer getDeltaResDefault()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 8, aDeployedSupport);

			aGetIntegerResult = beanRef.getDeltaResDefault();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 8, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 9. Forwards to the bean's getDeltaResMax; null after a recorded failure.
	 */
	public Integer getDeltaResMax()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 9, aDeployedSupport);

			aGetIntegerResult = beanRef.getDeltaResMax();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 9, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 10. Forwards to the bean's getDeltaResMin; null after a recorded failure.
	 */
	public Integer getDeltaResMin()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 10, aDeployedSupport);

			aGetIntegerResult = beanRef.getDeltaResMin();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 10, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 11. Returns the bean's element type as an Integer, or null after a recorded failure.
	 */
	public Integer getElementType()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 11, aDeployedSupport);

			aGetIntegerResult = beanRef.getElementType();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 11, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 12. Forwards to the bean's getPackageRedDefault; null after a recorded failure.
	 */
	public Integer getPackageRedDefault()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 12, aDeployedSupport);

			aGetIntegerResult = beanRef.getPackageRedDefault();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 12, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 13. Forwards to the bean's getPackageRedMax; null after a recorded failure.
	 */
	public Integer getPackageRedMax()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 13, aDeployedSupport);

			aGetIntegerResult = beanRef.getPackageRedMax();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 13, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 14. Forwards to the bean's getPackageRedMin; null after a recorded failure.
	 */
	public Integer getPackageRedMin()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Integer aGetIntegerResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 14, aDeployedSupport);

			aGetIntegerResult = beanRef.getPackageRedMin();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 14, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetIntegerResult;
	}

	/**
	 * Index 15. Returns the total managed space as a boxed Long, so a failure yields null.
	 * getRemainingManagedSpace, by contrast, returns a primitive long and yields 0.
	 */
	public Long getTotalManagedSpace()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Long aGetLongResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 15, aDeployedSupport);

			aGetLongResult = beanRef.getTotalManagedSpace();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 15, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetLongResult;
	}

	/**
	 * Index 16. Returns the object path as a String. It is a separate method from getCIMObjectPath
	 * at index 2, despite the similar name.
	 */
	public String getCimObjectPath()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 16, aDeployedSupport);

			aGetStringResult = beanRef.getCimObjectPath();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 16, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 17. Returns the bean's getDmPrimaryKey string, or null after a recorded failure.
	 */
	public String getDmPrimaryKey()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 17, aDeployedSupport);

			aGetStringResult = beanRef.getDmPrimaryKey();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 17, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 18. Returns the bean's capabilities element name, or null after a recorded failure.
	 */
	public String getCapabilitiesElementName()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 18, aDeployedSupport);

			aGetStringResult = beanRef.getCapabilitiesElementName();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 18, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 19. Returns the bean's element name, or null after a recorded failure. setElementName
	 * at index 34 writes the same property.
	 */
	public String getElementName()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 19, aDeployedSupport);

			aGetStringResult = beanRef.getElementName();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 19, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 20. Returns the bean's pool ID, or null after a recorded failure. setPoolID at index
	 * 35 writes it.
	 */
	public String getPoolID()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 20, aDeployedSupport);

			aGetStringResult = beanRef.getPoolID();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 20, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 21. Returns the bean's redundancy string, or null after a recorded failure.
	 */
	public String getRedundancy()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 21, aDeployedSupport);

			aGetStringResult = beanRef.getRedundancy();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 21, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 22. Returns the bean's status string, or null after a recorded failure.
	 */
	public String getStatus()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		String aGetStringResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 22, aDeployedSupport);

			aGetStringResult = beanRef.getStatus();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 22, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetStringResult;
	}

	/**
	 * Index 23. Returns the bean's physical package collection as received, with no copy made
	 * here. A null result can mean a recorded failure rather than an empty relation.
	 */
	public Collection getDmphysicalpackage()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Collection aGetCollectionResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 23, aDeployedSupport);

			aGetCollectionResult = beanRef.getDmphysicalpackage();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 23, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetCollectionResult;
	}

	/**
	 * Index 24. Returns the bean's volume collection as received. Null after a recorded failure.
	 */
	public Collection getDmvolume()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Collection aGetCollectionResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 24, aDeployedSupport);

			aGetCollectionResult = beanRef.getDmvolume();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 24, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetCollectionResult;
	}

	/**
	 * Index 25. This no-argument overload declares no checked exception, unlike the index 4
	 * overload, so every failure from the bean is recorded and null is returned.
	 */
	public Hashtable getAttributes()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Hashtable aGetHashtableResult = null;

		try
		{
			// Index 25 belongs to this overload only; the two getAttributes methods must keep
			// separate indices.
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 25, aDeployedSupport);

			aGetHashtableResult = beanRef.getAttributes();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 25, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetHashtableResult;
	}

	/**
	 * Index 26. Returns the bean's dependent objects list, or null after a recorded failure.
	 */
	public List getDependentObjects()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		List aGetDependedObjectsResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 26, aDeployedSupport);

			aGetDependedObjectsResult = beanRef.getDependentObjects();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 26, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetDependedObjectsResult;
	}

	/**
	 * Index 27. Returns the bean's attribute ID vector, or null after a recorded failure.
	 */
	public Vector getAttributeIDs()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		Vector aGetVectorResult = null;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 27, aDeployedSupport);

			aGetVectorResult = beanRef.getAttributeIDs();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 27, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetVectorResult;
	}

	/**
	 * Index 28. Returns the remaining managed space as a primitive long.
	 */
	public long getRemainingManagedSpace()
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);
		// The primitive default is 0, not null, so a failed call and a real remaining space of 0
		// look the same to the caller.
		long aGetLongResult = 0;

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 28, aDeployedSupport);

			// The value is copied out of the bean before postInvoke runs, so it is unaffected by
			// anything postInvoke does to the bean.
			aGetLongResult = beanRef.getRemainingManagedSpace();

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 28, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

		return aGetLongResult;
	}

	/**
	 * Index 29. Passes the path string to the bean's setter. Nothing is returned, so a failure
	 * shows only through what the container does with the recorded exception.
	 */
	public void setCimObjectPath(String aCimObjectPath)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 29, aDeployedSupport);

			beanRef.setCimObjectPath(aCimObjectPath);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 29, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 30. Hands the CIMInstance to the bean's setCapabilities. A failure is recorded and not
	 * thrown.
	 */
	public void setCapabilities(CIMInstance aCapabilities)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 30, aDeployedSupport);

			beanRef.setCapabilities(aCapabilities);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 30, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 31. Passes the physical package collection reference to the bean unchanged. Read it
	 * back with getDmphysicalpackage at index 23.
	 */
	public void setDmphysicalpackage(Collection aPhysicalPackages)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 31, aDeployedSupport);

			beanRef.setDmphysicalpackage(aPhysicalPackages);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 31, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 32. Passes the storage controller local reference to the bean. getDmstoragecontroller
	 * at index 3 reads it back.
	 */
	public void setDmstoragecontroller(DMStorageControllerLocal aStorageController)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 32, aDeployedSupport);

			beanRef.setDmstoragecontroller(aStorageController);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 32, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 33. Passes the volume collection reference to the bean unchanged. getDmvolume at index
	 * 24 reads it back.
	 */
	public void setDmvolume(Collection aVolumes)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 33, aDeployedSupport);

			beanRef.setDmvolume(aVolumes);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 33, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 34. Passes the element name to the bean; this wrapper does no null or format checks.
	 */
	public void setElementName(String aElementName)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 34, aDeployedSupport);

			beanRef.setElementName(aElementName);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 34, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 35. Passes the pool ID to the bean; this wrapper does no checks.
	 */
	public void setPoolID(String aPoolID)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 35, aDeployedSupport);

			beanRef.setPoolID(aPoolID);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 35, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 36. Passes the primitive flag to the bean. getPrimordial at index 1 reads it back.
	 */
	public void setPrimordial(boolean aPrimordial)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 36, aDeployedSupport);

			beanRef.setPrimordial(aPrimordial);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 36, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 37. Passes the redundancy string to the bean unchanged.
	 */
	public void setRedundancy(String aRedundancy)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 37, aDeployedSupport);

			beanRef.setRedundancy(aRedundancy);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 37, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 38. Passes the primitive long to the bean. A 0 written here reads back the same as a
	 * failed getRemainingManagedSpace.
	 */
	public void setRemainingManagedSpace(long aRemainingManagedSpace)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 38, aDeployedSupport);

			beanRef.setRemainingManagedSpace(aRemainingManagedSpace);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 38, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 39. Passes the status string to the bean unchanged.
	 */
	public void setStatus(String aStatus)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 39, aDeployedSupport);

			beanRef.setStatus(aStatus);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				container.postInvoke(this, 39, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

	/**
	 * Index 40. Hands the Long reference to the bean with no checks here, so a null argument
	 * reaches the bean as is.
	 */
	public void setTotalManagedSpace(Long aTotalManagedSpace)
	{
		EJSDeployedSupport aDeployedSupport = null;
		aDeployedSupport = container.getEJSDeployedSupport(this);

		try
		{
			DMESSPrimordialPoolBean beanRef = (DMESSPrimordialPoolBean) container
					.preInvoke(this, 40, aDeployedSupport);

			beanRef.setTotalManagedSpace(aTotalManagedSpace);

		}

		catch (RemoteException remoteEx)
		{
			aDeployedSupport.setUncheckedLocalException(remoteEx);
		}

		catch (Throwable anyEx)
		{
			aDeployedSupport.setUncheckedLocalException(anyEx);
		}

		finally
		{
			try
			{
				// Index 40 is the highest index in use; a method added later needs a new, unused
				// number in both its preInvoke and postInvoke calls.
				container.postInvoke(this, 40, aDeployedSupport);
			}

			catch (RemoteException remoteEx)
			{
				aDeployedSupport.setUncheckedLocalException(remoteEx);
			}

			finally
			{
				container.putEJSDeployedSupport(aDeployedSupport);
			}

		}

	}

}
