/*
 * Container home for the server location mapping bean, whose key is the location string. Finders
 * borrow a finder bean instance, run its query method, and wrap the result as local objects,
 * releasing the instance or discarding it on an unexpected exception. Find by key goes straight to
 * activation. Create steps through ejbCreate, key derivation, postCreate_Local, ejbPostCreate and
 * afterPostCreate, and calls createFailure on any exception.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;

import javax.ejb.FinderException;

/*
 * This home bean is used to implement a CMP 2.0 or BMP Enterprise Java Beans home
 */
public class EJSCMPLSServerLocationMappingHomeBean_30923591
	extends com.ibm.ejs.container.EJSHome
{
public EJSCMPLSServerLocationMappingHomeBean_30923591()
		throws RemoteException
	{
	}
/**
 * The location string itself is the key handed to activation.
 */
public com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal findByPrimaryKey_Local(java.lang.String arg0)
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
		{
			return (com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal) activateBean_Local(arg0);
		}
/**
 * Only the location reaches ejbCreate and ejbPostCreate; the key is then read back from the bean
 * with keyFromBean rather than taken from the argument.
 */
public com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal create_Local(java.lang.String arg0)
		throws javax.ejb.CreateException
	, java.rmi.RemoteException
	{

		java.lang.Object primaryKey = null;

		BeanO beanO = null;

		LSServerLocationMappingBean bean = null;

		boolean bSucceeded = false;

		boolean createFailed = false;

		try
		{
			beanO = createBeanO();
			bean = (LSServerLocationMappingBean) beanO.getEnterpriseBean();

			// Its result decides whether afterPostCreateCompletion runs in the finally block.
			bSucceeded = preEjbCreate(beanO);

			bean.ejbCreate(arg0);


			primaryKey = keyFromBean(bean);

			com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal result = (com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal) postCreate_Local(beanO, primaryKey, true);

			bean.ejbPostCreate(arg0);

			afterPostCreate(beanO, primaryKey);

			return (com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal) result;
		}
		catch (javax.ejb.CreateException cex)
		{
			createFailed = true;
			throw cex;
		}
		catch (java.rmi.RemoteException rex)
		{
			createFailed = true;
			throw rex;
		}
		catch (Throwable ex)
		{
			createFailed = true;
			throw new CreateFailureException (ex);
		}
		finally
		{
			//call afterPostCreateCompletion only if bSucceeded is true and no exception happened
			if (bSucceeded && !createFailed)
			{
				afterPostCreateCompletion(beanO);
			}


			if (createFailed)
			{
				createFailure(beanO);
			}
		}

	}
/**
 * Passes the Integer port to the bean's finder; a FinderException releases the instance before it
 * is rethrown, and any other exception leaves beanO set so it is discarded in the finally block.
 */
public java.util.Collection findServerLocationWithNotificationPort_Local(java.lang.Integer arg0)
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
	{

		Object finder = null;
		java.util.Collection result = null;
		EntityBeanO beanO = null;

		try
		{
			beanO = getFinderEntityBeanO();
			result = getCMP20Collection_Local(((com.ibm.storage.hw.ls.mapping.ConcreteLSServerLocationMapping_30923591)((BeanO) beanO).getEnterpriseBean()).ejbFindServerLocationWithNotificationPort_Local(arg0));
			releaseFinderEntityBeanO(beanO);
			beanO = null; // to indicate normal execution.
		}

		catch (FinderException fex)
		{
			releaseFinderEntityBeanO(beanO);
			beanO = null; // already released, so no discard is needed
			throw fex;
		}
		finally
		{
			if (beanO != null)
				discardFinderEntityBeanO(beanO);
		}

		return result;
	}
/**
 * Same borrow, release-or-discard pattern, with no query argument.
 */
public java.util.Collection findAllServerLocations_Local()
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
	{

		Object finder = null;
		java.util.Collection result = null;
		EntityBeanO beanO = null;

		try
		{
			beanO = getFinderEntityBeanO();
			result = getCMP20Collection_Local(((com.ibm.storage.hw.ls.mapping.ConcreteLSServerLocationMapping_30923591)((BeanO) beanO).getEnterpriseBean()).ejbFindAllServerLocations_Local());
			releaseFinderEntityBeanO(beanO);
			beanO = null; // to indicate normal execution.
		}

		catch (FinderException fex)
		{
			releaseFinderEntityBeanO(beanO);
			beanO = null; // already released, so no discard is needed
			throw fex;
		}
		finally
		{
			if (beanO != null)
				discardFinderEntityBeanO(beanO);
		}

		return result;
	}
/**
 * The key is the bean's current location string; keyFromFields returns its argument unchanged, so
 * both give the same key for the same location.
 */
public java.lang.Object keyFromBean(javax.ejb.EntityBean entityBean)
	{
		return ((com.ibm.storage.hw.ls.mapping.ConcreteLSServerLocationMapping_30923591) entityBean).getServerLocation();
	}
	public java.lang.String keyFromFields(java.lang.String arg0)
	{
		return arg0;
	}
}
