/*
 * Implements the home for the Elements entity bean, whose primary key is a single String rather
 * than a key class. The two create forms, each offered for the remote and the local view, share
 * one sequence. A bean wrapper is created, ejbCreate runs, the key is read back from the bean and
 * registered, and ejbPostCreate runs with the same arguments. Flags then choose a completion or a
 * failure callback. Collection finders run a query on a borrowed finder instance and convert the
 * keys. The single-result finder instead activates the one key its query returns.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EntityBean;

public class EJSCMPElementsHomeBean_98b99108 extends EJSHome
{
	public EJSCMPElementsHomeBean_98b99108()
		throws java.rmi.RemoteException
	{
	}

	/**
	 * The key is the String itself, so no key class is built. The activated bean is cast to the
	 * remote interface.
	 */
	public Elements findByPrimaryKey(String key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (Elements) super.activateBean(key);
	}

	/**
	 * triedPostCreateCompletion takes preEjbCreate's result. triedPostCreate is set only by the
	 * catch blocks, and so signals a failed create.
	 */
	public Elements create(String elementid)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		Elements result = null;

		try
		{
			beanO = super.createBeanO();

			ElementsBean beanImpl = (ElementsBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid);

			// The key comes from the bean's getElementKey, not directly from elementid, so this
			// call has to follow ejbCreate.
			key = keyFromBean(beanImpl);
			result = (Elements) super.postCreate(beanO, key, true);

			beanImpl.ejbPostCreate(elementid);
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
			// Any unexpected throwable, such as a runtime exception from ejbCreate, is wrapped in
			// CreateFailureException. The two declared exception types are rethrown unchanged.
			throw new com.ibm.ejs.container.CreateFailureException(ex);
		}
		finally
		{
			// At most one cleanup runs. On success afterPostCreateCompletion runs if preEjbCreate
			// returned true, and on any failure createFailure runs instead.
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
	 * All thirteen values, including the boolean reservable, the resource_list Hashtable and the
	 * attributes Vector, go unchanged to both ejbCreate and ejbPostCreate. The key is still the
	 * single String from getElementKey.
	 */
	public Elements create(String elementid, String parentid, String name, String type, String description, String location, String permission, boolean reservable, Hashtable resource_list, Vector attributes, String createdby, String status, String permanantreservation)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		Elements result = null;

		try
		{
			beanO = super.createBeanO();

			ElementsBean beanImpl = (ElementsBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid, parentid, name, type, description, location, permission, reservable, resource_list, attributes, createdby, status, permanantreservation);

			key = keyFromBean(beanImpl);
			result = (Elements) super.postCreate(beanO, key, true);

			beanImpl.ejbPostCreate(elementid, parentid, name, type, description, location, permission, reservable, resource_list, attributes, createdby, status, permanantreservation);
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
	 * Local-view lookup by the String key through activateBean_Local.
	 */
	public ElementsLocal findByPrimaryKey_Local(String key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (ElementsLocal) super.activateBean_Local(key);
	}

	/**
	 * Queries by parent element ID on a borrowed finder instance. getCMP20Collection_Local turns
	 * the returned keys into local references before the instance is released.
	 */
	public java.util.Collection findElementByParentID_Local(String parentelementid)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElements_98b99108 finderBeanImpl =
				(ConcreteElements_98b99108)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindElementByParentID_Local(parentelementid);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			// Setting finderBeanO to null keeps the finally block from discarding an instance that
			// was already released.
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
				// Reached with a non-null instance only when an exception other than
				// FinderException escaped. The instance is then discarded.
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	/**
	 * Local-view form of the one-argument create. The reference comes from postCreate_Local.
	 */
	public ElementsLocal create_Local(String elementid)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		ElementsLocal result = null;

		try
		{
			beanO = super.createBeanO();

			ElementsBean beanImpl = (ElementsBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid);

			key = keyFromBean(beanImpl);
			result = (ElementsLocal) super.postCreate_Local(beanO, key, true);

			beanImpl.ejbPostCreate(elementid);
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
	 * Unlike the collection finders, this query returns a single primary key. The key is activated
	 * directly, and the instance is released only after activation succeeds.
	 */
	public ElementsLocal findElementbyElementID_Local(String elementid)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKey = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElements_98b99108 finderBeanImpl =
				(ConcreteElements_98b99108)finderBeanO.getEnterpriseBean();
			primaryKey = finderBeanImpl.ejbFindElementbyElementID_Local(elementid);

			// Activation happens while the finder instance is still held. If it throws a
			// FinderException, the catch block releases the instance. Any other exception leads to
			// a discard in finally.
			ElementsLocal result = (ElementsLocal) super.activateBean_Local(primaryKey);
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
	 * Local-view form of the thirteen-argument create, with identical argument passing to
	 * ejbCreate and ejbPostCreate.
	 */
	public ElementsLocal create_Local(String elementid, String parentid, String name, String type, String description, String location, String permission, boolean reservable, Hashtable resource_list, Vector attributes, String createdby, String status, String permanantreservation)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		ElementsLocal result = null;

		try
		{
			beanO = super.createBeanO();

			ElementsBean beanImpl = (ElementsBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(elementid, parentid, name, type, description, location, permission, reservable, resource_list, attributes, createdby, status, permanantreservation);

			key = keyFromBean(beanImpl);
			result = (ElementsLocal) super.postCreate_Local(beanO, key, true);

			beanImpl.ejbPostCreate(elementid, parentid, name, type, description, location, permission, reservable, resource_list, attributes, createdby, status, permanantreservation);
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
	 * Takes no arguments. Every key the finder's query returns becomes a local reference in the
	 * collection.
	 */
	public java.util.Collection findAllElements_Local()
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteElements_98b99108 finderBeanImpl =
				(ConcreteElements_98b99108)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindAllElements_Local();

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
	 * Returns getElementKey from a ConcreteElements_98b99108 instance, and the cast throws for any
	 * other bean type.
	 */
	public Object keyFromBean(EntityBean bean)
	{
		// Create the key from the cmp-fields.
		ConcreteElements_98b99108 instance = (ConcreteElements_98b99108)bean;
		String primaryKey = null;

		primaryKey = instance.getElementKey();
		return primaryKey;
	}

	/**
	 * Returns its argument unchanged. For example, "E42" gives the key "E42", and null gives null.
	 */
	public String keyFromFields(String elementid)
	{
		String primaryKey = null;

		primaryKey = elementid;
		return primaryKey;
	}
}
