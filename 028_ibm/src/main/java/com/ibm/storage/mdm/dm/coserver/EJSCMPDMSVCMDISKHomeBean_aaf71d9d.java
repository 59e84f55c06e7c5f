/*
 * Serves as the container home for the DMSVCMDISK entity bean, built on EJSHome. It follows the
 * same pattern as the DMSVC home. Finders run a query on an instance borrowed from the superclass
 * and activate the returned key or keys. Create methods run ejbCreate and ejbPostCreate between
 * the superclass's create hooks. Keys are read back from the concrete bean through keyFromBean.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

public class EJSCMPDMSVCMDISKHomeBean_aaf71d9d extends EJSHome {

	public EJSCMPDMSVCMDISKHomeBean_aaf71d9d() throws java.rmi.RemoteException {
		super();
	}

	/**
	 * Finds one bean by name. A FinderException releases the borrowed instance and is rethrown.
	 * Any other exception leaves beanO non-null, so the finally block discards it.
	 */
	public DMSVCMDISKLocal findByName_Local(java.lang.String name) throws javax.ejb.FinderException,
			java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVCMDISK_aaf71d9d) beanO.getEnterpriseBean()).ejbFindByName_Local(name);
			// Because primaryKey starts as null, it ends up equal to primKey whether or not the
			// query returned null.
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMSVCMDISKLocal dmSVCMDISKLocal = (DMSVCMDISKLocal) tempObj;
			// Releasing and then clearing beanO keeps the finally block from discarding the same
			// instance a second time.
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmSVCMDISKLocal;
		} catch (javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) {
				super.discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Returns every bean the query matches for the controller argument. The key collection is
	 * handed to getCMP20Collection_Local, and its result is returned as is.
	 */
	public java.util.Collection findByStorageController_Local(java.lang.String controller)
			throws javax.ejb.FinderException, java.rmi.RemoteException {
		EntityBeanO beanO = null;
		java.util.Collection primKeys = null;
		java.util.Collection localKeys;
		try {
			beanO = super.getFinderEntityBeanO();
			primKeys = ((ConcreteDMSVCMDISK_aaf71d9d) beanO.getEnterpriseBean())
					.ejbFindByStorageController_Local(controller);
			localKeys = super.getCMP20Collection_Local(primKeys);
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return localKeys;
		} catch (javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) {
				super.discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Bypasses the finder instance entirely: the argument is activated directly as the key.
	 */
	public DMSVCMDISKLocal findByPrimaryKey_Local(java.lang.String primaryKey) throws javax.ejb.FinderException,
			java.rmi.RemoteException {
		Object tempObj = super.activateBean_Local(primaryKey);
		DMSVCMDISKLocal dmSVCMDISKLocal = (DMSVCMDISKLocal) tempObj;
		return dmSVCMDISKLocal;
	}

	/**
	 * Create sequence in which later steps depend on earlier ones. ejbCreate must have set the key
	 * before keyFromBean reads it. postCreate_Local must register that key before ejbPostCreate
	 * runs.
	 */
	public DMSVCMDISKLocal create_Local(java.lang.String primaryKey) throws javax.ejb.CreateException,
			java.rmi.RemoteException {
		BeanO beanO = null;
		Object primaryKey1 = null;
		java.lang.Object _EJS_primKey = null;
		boolean _EJS_success = false;
		boolean _EJS_exists = false;
		javax.ejb.EntityBean entityBean = null;
		try {
			beanO = super.createBeanO();
			entityBean = (javax.ejb.EntityBean) beanO.getEnterpriseBean();
			// Saved for the finally block, where afterPostCreateCompletion runs only when this is
			// true and the create succeeded.
			_EJS_exists = super.preEjbCreate(beanO);
			((DMSVCMDISKBean) entityBean).ejbCreate(primaryKey);
			primaryKey1 = keyFromBean(entityBean);
			if (_EJS_primKey == null || !_EJS_primKey.equals(primaryKey1)) {
				_EJS_primKey = primaryKey1;
			}
			Object tempObj = super.postCreate_Local(beanO, _EJS_primKey, true);
			DMSVCMDISKLocal dmSVCMDISKLocal = (DMSVCMDISKLocal) tempObj;
			((DMSVCMDISKBean) entityBean).ejbPostCreate(primaryKey);
			super.afterPostCreate(beanO, _EJS_primKey);
			_EJS_success = true;
			return dmSVCMDISKLocal;
		} catch (javax.ejb.CreateException ex) {
			_EJS_success = false;
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			_EJS_success = false;
			throw ex;
		} catch (Throwable ex) {
			// Throwables other than CreateException and RemoteException are wrapped, so the
			// caller's failure always arrives as one of the declared types.
			_EJS_success = false;
			throw new CreateFailureException(ex);
		} finally {
			if (_EJS_exists && _EJS_success) {
				super.afterPostCreateCompletion(beanO);
			}
			// Any failed path, including one where createBeanO threw and beanO is still null,
			// reports the instance through createFailure.
			if (!_EJS_success) {
				super.createFailure(beanO);
			}
		}
	}

	public java.util.Collection findAll_Local() throws javax.ejb.FinderException, java.rmi.RemoteException {
		EntityBeanO beanO = null;
		java.util.Collection primKeys = null;
		java.util.Collection localKeys;
		try {
			beanO = super.getFinderEntityBeanO();
			primKeys = ((ConcreteDMSVCMDISK_aaf71d9d) beanO.getEnterpriseBean()).ejbFindAll_Local();
			localKeys = super.getCMP20Collection_Local(primKeys);
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return localKeys;
		} catch (javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) {
				super.discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Vector overload of create. It follows the same steps, error wrapping and finally logic as
	 * the String version, with the vector passed to ejbCreate and ejbPostCreate.
	 */
	public DMSVCMDISKLocal create_Local(java.util.Vector pkPropVect) throws javax.ejb.CreateException,
			java.rmi.RemoteException {
		BeanO beanO = null;
		Object primaryKey = null;
		java.lang.Object _EJS_primKey = null;
		boolean _EJS_success = false;
		boolean _EJS_exists = false;
		javax.ejb.EntityBean entityBean = null;
		try {
			beanO = super.createBeanO();
			entityBean = (javax.ejb.EntityBean) beanO.getEnterpriseBean();
			_EJS_exists = super.preEjbCreate(beanO);
			((DMSVCMDISKBean) entityBean).ejbCreate(pkPropVect);
			primaryKey = keyFromBean(entityBean);
			if (_EJS_primKey == null || !_EJS_primKey.equals(primaryKey)) {
				_EJS_primKey = primaryKey;
			}
			Object tempObj = super.postCreate_Local(beanO, _EJS_primKey, true);
			DMSVCMDISKLocal dmSVCMDISKLocal = (DMSVCMDISKLocal) tempObj;
			((DMSVCMDISKBean) entityBean).ejbPostCreate(pkPropVect);
			super.afterPostCreate(beanO, _EJS_primKey);
			_EJS_success = true;
			return dmSVCMDISKLocal;
		} catch (javax.ejb.CreateException ex) {
			_EJS_success = false;
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			_EJS_success = false;
			throw ex;
		} catch (Throwable ex) {
			_EJS_success = false;
			throw new CreateFailureException(ex);
		} finally {
			if (_EJS_exists && _EJS_success) {
				super.afterPostCreateCompletion(beanO);
			}
			if (!_EJS_success) {
				super.createFailure(beanO);
			}
		}
	}

	/**
	 * Multi-result finder keyed by the pool argument. It uses the same release-on-FinderException,
	 * discard-otherwise handling as findAll_Local.
	 */
	public java.util.Collection findDmsvcmdiskByDmsvcpoolKey_Local(java.lang.String dmsvcpoolKey)
			throws javax.ejb.FinderException, java.rmi.RemoteException {
		EntityBeanO beanO = null;
		java.util.Collection primKeys = null;
		java.util.Collection localKeys;
		try {
			beanO = super.getFinderEntityBeanO();
			primKeys = ((ConcreteDMSVCMDISK_aaf71d9d) beanO.getEnterpriseBean())
					.ejbFindDmsvcmdiskByDmsvcpoolKey_Local(dmsvcpoolKey);
			localKeys = super.getCMP20Collection_Local(primKeys);
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return localKeys;
		} catch (javax.ejb.FinderException ex) {
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			throw ex;
		} finally {
			if (beanO != null) {
				super.discardFinderEntityBeanO(beanO);
			}
		}
	}

	/**
	 * Both create methods call this after ejbCreate. It requires each entity bean here to be a
	 * ConcreteDMSVCMDISK_aaf71d9d and returns the key that bean holds.
	 */
	public java.lang.Object keyFromBean(javax.ejb.EntityBean entityBean) {
		return ((ConcreteDMSVCMDISK_aaf71d9d) entityBean).getDmPrimaryKey();
	}

	/**
	 * The key is a plain String, so it is returned unchanged.
	 */
	public java.lang.String keyFromFields(java.lang.String primaryKey) {
		return primaryKey;
	}

}
