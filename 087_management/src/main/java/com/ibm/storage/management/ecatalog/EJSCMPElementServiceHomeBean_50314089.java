/*
 * Implements the home for the ElementService entity bean, whose key pairs an element ID with a
 * service name. The create methods run a fixed sequence: obtain a bean wrapper, call ejbCreate,
 * derive the key from the bean, register it (remote or local), call ejbPostCreate, and finish with
 * afterPostCreate. Flags then pick either a completion or a failure callback in finally. The query
 * finders share one pattern: borrow a finder instance, run its ejbFind method, turn the returned
 * keys into a local collection, then release the instance, or discard it on an unexpected error.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import javax.ejb.EntityBean;

public class EJSCMPElementServiceHomeBean_50314089 extends EJSHome
{
	public EJSCMPElementServiceHomeBean_50314089()
		throws java.rmi.RemoteException
	{
	}

	/**
	 * The finally block acts on two flags. triedPostCreateCompletion is whatever preEjbCreate
	 * reported, and triedPostCreate becomes true only when an exception is caught.
	 */
	public ElementService create(String elementid, String servicename)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		ElementService result = null;

		try
		{
			beanO = super.createBeanO();

			ElementServiceBean beanImpl = (ElementServiceBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid, servicename);

			// keyFromBean reads elementID and serviceName through the bean's getters, so it can
			// only run once ejbCreate has been called.
			key = keyFromBean(beanImpl);
			result = (ElementService) super.postCreate(beanO, key, true);

			beanImpl.ejbPostCreate(elementid, servicename);
			super.afterPostCreate(beanO, key);
		}
		catch (javax.ejb.CreateException ex)
		{
			triedPostCreate = true;
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			triedPostCreate = true;
			throw ex;
		}
		catch (Throwable ex)
		{
			triedPostCreate = true;
			// Throwables other than the two declared exception types are wrapped in
			// CreateFailureException. CreateException and RemoteException are rethrown unchanged.
			throw new com.ibm.ejs.container.CreateFailureException(ex);
		}
		finally
		{
			// The conditions exclude each other. Success with a true preEjbCreate result calls
			// afterPostCreateCompletion, and any caught exception calls createFailure.
			if (triedPostCreateCompletion && !triedPostCreate)
			{
				super.afterPostCreateCompletion(beanO);
			}

			if (triedPostCreate)
				super.createFailure(beanO);
		}
		return result;
	}

	/**
	 * Activates the bean for the element/service key and casts the result to the remote interface.
	 */
	public ElementService findByPrimaryKey(ElementServiceKey key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (ElementService) super.activateBean(key);
	}

	/**
	 * Same steps as the remote create, except postCreate_Local returns the reference and it is
	 * cast to ElementServiceLocal.
	 */
	public ElementServiceLocal create_Local(String elementid, String servicename)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		ElementServiceLocal result = null;

		try
		{
			beanO = super.createBeanO();

			ElementServiceBean beanImpl = (ElementServiceBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid, servicename);

			key = keyFromBean(beanImpl);
			result = (ElementServiceLocal) super.postCreate_Local(beanO, key, true);

			beanImpl.ejbPostCreate(elementid, servicename);
			super.afterPostCreate(beanO, key);
		}
		catch (javax.ejb.CreateException ex)
		{
			triedPostCreate = true;
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			triedPostCreate = true;
			throw ex;
		}
		catch (Throwable ex)
		{
			triedPostCreate = true;
			throw new com.ibm.ejs.container.CreateFailureException(ex);
		}
		finally
		{
			if (triedPostCreateCompletion && !triedPostCreate)
			{
				super.afterPostCreateCompletion(beanO);
			}

			if (triedPostCreate)
				super.createFailure(beanO);
		}
		return result;
	}

	/**
	 * The two parameters go in order to ejbFindbyElementIDandServiceName_Local. The keys it
	 * returns become local references through getCMP20Collection_Local, and only after that is the
	 * finder instance released.
	 */
	public java.util.Collection findbyElementIDandServiceName_Local(String param_0, String param_1)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElementService_50314089 finderBeanImpl =
				(ConcreteElementService_50314089)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindbyElementIDandServiceName_Local(param_0, param_1);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			// Clearing finderBeanO marks the instance as released, so the finally block does not
			// also discard it.
			finderBeanO = null;
			return result;
		}
		catch (javax.ejb.FinderException ex)
		{
			// A FinderException releases the instance just as success does, then propagates.
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw ex;
		}
		finally
		{
			// Still non-null only after some other exception. That instance is discarded, not
			// returned through release.
			if (finderBeanO != null)
			{
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	public ElementServiceLocal findByPrimaryKey_Local(ElementServiceKey key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (ElementServiceLocal) super.activateBean_Local(key);
	}

	/**
	 * Single-argument query by element ID, following the same borrow, query, convert and release
	 * steps.
	 */
	public java.util.Collection findbyElementID_Local(String param_0)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElementService_50314089 finderBeanImpl =
				(ConcreteElementService_50314089)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindbyElementID_Local(param_0);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			return result;
		}
		catch (javax.ejb.FinderException ex)
		{
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw ex;
		}
		finally
		{
			if (finderBeanO != null)
			{
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	/**
	 * Query by service name alone, using the same finder-instance handling as the other collection
	 * finders.
	 */
	public java.util.Collection findElementIDbyServiceName_Local(String param_0)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElementService_50314089 finderBeanImpl =
				(ConcreteElementService_50314089)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindElementIDbyServiceName_Local(param_0);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			return result;
		}
		catch (javax.ejb.FinderException ex)
		{
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw ex;
		}
		finally
		{
			if (finderBeanO != null)
			{
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	/**
	 * Another service-name query with identical handling. It differs only in the ejbFind method it
	 * calls.
	 */
	public java.util.Collection findbyServiceName_Local(String param_0)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElementService_50314089 finderBeanImpl =
				(ConcreteElementService_50314089)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindbyServiceName_Local(param_0);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			return result;
		}
		catch (javax.ejb.FinderException ex)
		{
			super.releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw ex;
		}
		finally
		{
			if (finderBeanO != null)
			{
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	/**
	 * Copies getElementID and getServiceName into a new ElementServiceKey. The cast requires a
	 * ConcreteElementService_50314089 instance.
	 */
	public Object keyFromBean(EntityBean bean)
	{
		// Create the key from the cmp-fields.
		ConcreteElementService_50314089 instance = (ConcreteElementService_50314089)bean;
		ElementServiceKey primaryKey = new ElementServiceKey();

		primaryKey.elementID = instance.getElementID();
		primaryKey.serviceName = instance.getServiceName();
		return primaryKey;
	}

	/**
	 * Builds a key without a bean. For example, ("E7", "backup") gives elementID "E7" and
	 * serviceName "backup". Nulls pass through unchanged.
	 */
	public ElementServiceKey keyFromFields(String elementid, String servicename)
	{
		ElementServiceKey primaryKey = new ElementServiceKey();

		primaryKey.elementID = elementid;
		primaryKey.serviceName = servicename;
		return primaryKey;
	}
}
