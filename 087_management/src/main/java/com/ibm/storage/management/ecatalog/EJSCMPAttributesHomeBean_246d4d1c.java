/*
 * Implements the home for the Attributes entity bean on top of the container's EJSHome base class.
 * Each create method gets a bean wrapper, runs ejbCreate, reads the two-part AttributesKey back
 * from the bean, registers it through postCreate or postCreate_Local, then runs ejbPostCreate. The
 * remote and local forms differ only in that registration call and the cast of the result. Finders
 * either activate a bean by key or borrow a pooled finder instance whose query keys become a
 * collection.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.util.Vector;

import javax.ejb.EntityBean;

public class EJSCMPAttributesHomeBean_246d4d1c extends EJSHome
{
	public EJSCMPAttributesHomeBean_246d4d1c()
		throws java.rmi.RemoteException
	{
	}

	/**
	 * Two flags steer the finally block. triedPostCreateCompletion holds what preEjbCreate
	 * returned. Despite its name, triedPostCreate is set only in the catch blocks, so it marks a
	 * failed create.
	 */
	public Attributes create(String id, String name)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		Attributes result = null;

		try
		{
			beanO = super.createBeanO();

			AttributesBean beanImpl = (AttributesBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(id, name);

			// This must come after ejbCreate, because keyFromBean reads the ID and name from the
			// bean's getters rather than from the arguments.
			key = keyFromBean(beanImpl);
			result = (Attributes) super.postCreate(beanO, key, true);

			// ejbPostCreate runs only after postCreate has produced the reference. An exception
			// here still reaches the catch blocks and so ends in createFailure.
			beanImpl.ejbPostCreate(id, name);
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
			// Any other throwable is wrapped in CreateFailureException, including a runtime
			// exception from the bean or a ClassCastException from a cast above.
			triedPostCreate = true;
			throw new com.ibm.ejs.container.CreateFailureException(ex);
		}
		finally
		{
			// The two cleanup calls never both run. A successful create runs
			// afterPostCreateCompletion only if preEjbCreate returned true, and a failed one runs
			// createFailure instead.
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
	 * Follows the same steps as the two-argument form, with values and defaultvalue also passed to
	 * ejbCreate and ejbPostCreate. The key still uses only the ID and name.
	 */
	public Attributes create(String id, String name, Vector values, String defaultvalue)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		Attributes result = null;

		try
		{
			beanO = super.createBeanO();

			AttributesBean beanImpl = (AttributesBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(id, name, values, defaultvalue);

			key = keyFromBean(beanImpl);
			result = (Attributes) super.postCreate(beanO, key, true);

			beanImpl.ejbPostCreate(id, name, values, defaultvalue);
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
	 * Activates the bean for the compound key and casts the result to the remote interface.
	 */
	public Attributes findByPrimaryKey(AttributesKey key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (Attributes) super.activateBean(key);
	}

	/**
	 * Local-view twin of create(id, name). Here the reference comes from postCreate_Local and is
	 * cast to AttributesLocal.
	 */
	public AttributesLocal create_Local(String id, String name)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		AttributesLocal result = null;

		try
		{
			beanO = super.createBeanO();

			AttributesBean beanImpl = (AttributesBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(id, name);

			key = keyFromBean(beanImpl);
			result = (AttributesLocal) super.postCreate_Local(beanO, key, true);

			beanImpl.ejbPostCreate(id, name);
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

	public AttributesLocal create_Local(String id, String name, Vector values, String defaultvalue)
		throws javax.ejb.CreateException, java.rmi.RemoteException
	{
		BeanO beanO = null;
		Object key = null;
		boolean triedPostCreate = false;
		boolean triedPostCreateCompletion = false;
		AttributesLocal result = null;

		try
		{
			beanO = super.createBeanO();

			AttributesBean beanImpl = (AttributesBean)beanO.getEnterpriseBean();
			triedPostCreateCompletion = super.preEjbCreate(beanO);

			beanImpl.ejbCreate(id, name, values, defaultvalue);

			key = keyFromBean(beanImpl);
			result = (AttributesLocal) super.postCreate_Local(beanO, key, true);

			beanImpl.ejbPostCreate(id, name, values, defaultvalue);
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

	public AttributesLocal findByPrimaryKey_Local(AttributesKey key)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{

		return (AttributesLocal) super.activateBean_Local(key);
	}

	/**
	 * Runs the query on a pooled finder instance that is not bound to any key. The keys it returns
	 * go through getCMP20Collection_Local before the instance is handed back.
	 */
	public java.util.Collection findAttributebyAttributeID_Local(String attributeid)
		throws javax.ejb.FinderException, java.rmi.RemoteException
	{
		Object primaryKeys = null;
		EntityBeanO finderBeanO = null;

		try
		{
			finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			ConcreteAttributes_246d4d1c finderBeanImpl =
				(ConcreteAttributes_246d4d1c)finderBeanO.getEnterpriseBean();
			primaryKeys = finderBeanImpl.ejbFindAttributebyAttributeID_Local(attributeid);

			java.util.Collection result = super.getCMP20Collection_Local(primaryKeys);
			super.releaseFinderEntityBeanO(finderBeanO);
			// Nulling the variable tells the finally block that the instance is already released,
			// so it is not discarded as well.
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
			// The variable is non-null here only if an exception other than FinderException
			// escaped. In that case the instance is discarded instead of released.
			if (finderBeanO != null)
			{
				super.discardFinderEntityBeanO(finderBeanO);
			}
		}
	}

	/**
	 * Builds the compound key from the bean's getAttributeID and getAttributeName. The bean must
	 * be a ConcreteAttributes_246d4d1c, or the cast throws.
	 */
	public Object keyFromBean(EntityBean bean)
	{
		// Create the key from the cmp-fields.
		ConcreteAttributes_246d4d1c instance = (ConcreteAttributes_246d4d1c)bean;
		AttributesKey primaryKey = new AttributesKey();

		primaryKey.attributeID = instance.getAttributeID();
		primaryKey.attributeName = instance.getAttributeName();
		return primaryKey;
	}

	/**
	 * Builds the same key from plain values without a bean. For example, ("A1", "size") gives
	 * attributeID "A1" and attributeName "size". A null argument is stored as null.
	 */
	public AttributesKey keyFromFields(String id, String name)
	{
		AttributesKey primaryKey = new AttributesKey();

		primaryKey.attributeID = id;
		primaryKey.attributeName = name;
		return primaryKey;
	}
}
