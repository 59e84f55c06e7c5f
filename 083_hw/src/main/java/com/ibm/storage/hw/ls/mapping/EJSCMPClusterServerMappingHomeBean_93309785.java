/*
 * Container home that serves local create and find calls for the cluster/server mapping bean. Each
 * collection finder borrows a finder bean instance, calls its ejbFind method, and wraps the result
 * as local objects. It then releases the instance, or discards it if an exception other than
 * FinderException escaped. Lookup by primary key goes straight to bean activation, while create
 * drives the bean through ejbCreate and ejbPostCreate around the container's own steps.
 * keyFromBean and keyFromFields both build the two-part composite key.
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
public class EJSCMPClusterServerMappingHomeBean_93309785
	extends com.ibm.ejs.container.EJSHome
{
public EJSCMPClusterServerMappingHomeBean_93309785()
		throws RemoteException
	{
	}
/**
 * beanO is nulled once released so the finally block can tell the cases apart: after success or a
 * FinderException it was already released, while any other exception leaves it set and it is
 * discarded instead.
 */
public java.util.Collection findClusterNamesFromServerLocation_Local(java.lang.String arg0)
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
	{

		Object finder = null;
		java.util.Collection result = null;
		EntityBeanO beanO = null;

		try
		{
			beanO = getFinderEntityBeanO();
			result = getCMP20Collection_Local(((com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785)((BeanO) beanO).getEnterpriseBean()).ejbFindClusterNamesFromServerLocation_Local(arg0));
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
 * Order matters: preEjbCreate, ejbCreate to fill the fields, key taken from the bean,
 * postCreate_Local to register that key and obtain the local reference, ejbPostCreate with that
 * identity in place, then afterPostCreate.
 */
public com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal create_Local(java.lang.String arg0, java.lang.String arg1)
		throws javax.ejb.CreateException
	, java.rmi.RemoteException
	{

		java.lang.Object primaryKey = null;

		BeanO beanO = null;

		ClusterServerMappingBean bean = null;

		boolean bSucceeded = false;

		boolean createFailed = false;

		try
		{
			beanO = createBeanO();
			bean = (ClusterServerMappingBean) beanO.getEnterpriseBean();

			// Its result decides whether afterPostCreateCompletion runs in the finally block.
			bSucceeded = preEjbCreate(beanO);

			bean.ejbCreate(arg0, arg1);


			// The key comes from the values the bean stored during ejbCreate, read back through
			// keyFromBean.
			primaryKey = keyFromBean(bean);

			com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal result = (com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal) postCreate_Local(beanO, primaryKey, true);

			bean.ejbPostCreate(arg0, arg1);

			afterPostCreate(beanO, primaryKey);

			return (com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal) result;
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
	 * Goes straight to activation by key, without borrowing a finder bean instance.
	 */
	public com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal findByPrimaryKey_Local(com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey arg0)
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
		{
			return (com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal) activateBean_Local(arg0);
		}
	/**
	 * Same borrow, release-or-discard pattern as the other finders, with no query argument.
	 */
	public java.util.Collection findAllClusterServerLocations_Local()
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
	{

		Object finder = null;
		java.util.Collection result = null;
		EntityBeanO beanO = null;

		try
		{
			beanO = getFinderEntityBeanO();
			result = getCMP20Collection_Local(((com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785)((BeanO) beanO).getEnterpriseBean()).ejbFindAllClusterServerLocations_Local());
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
 * Passes the cluster name to the bean's finder, with the same release-or-discard handling.
 */
public java.util.Collection findLocationFromClusterName_Local(java.lang.String arg0)
		throws javax.ejb.FinderException
	, java.rmi.RemoteException
	{

		Object finder = null;
		java.util.Collection result = null;
		EntityBeanO beanO = null;

		try
		{
			beanO = getFinderEntityBeanO();
			result = getCMP20Collection_Local(((com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785)((BeanO) beanO).getEnterpriseBean()).ejbFindLocationFromClusterName_Local(arg0));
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
 * Reads both fields from the concrete bean; cluster "c1" with location "s1" gives key (c1, s1),
 * and a bean of any other class raises ClassCastException.
 */
public java.lang.Object keyFromBean(javax.ejb.EntityBean entityBean)
	{
		com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785 bean = (com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785) entityBean;
		ClusterServerMappingKey primaryKey = new ClusterServerMappingKey();
		primaryKey.clusterName = bean.getClusterName();
		primaryKey.serverLocation = bean.getServerLocation();
		return primaryKey;
	}
	/**
	 * Builds the same key directly from values, with the first argument as cluster name and the
	 * second as server location.
	 */
	public ClusterServerMappingKey keyFromFields(java.lang.String arg0, java.lang.String arg1)
	{
		ClusterServerMappingKey primaryKey = new ClusterServerMappingKey();
		primaryKey.clusterName = arg0;
		primaryKey.serverLocation = arg1;
		return primaryKey;
	}
}
