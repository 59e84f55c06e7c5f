/*
 * Serves as the container home for the DMSVC entity bean, built on EJSHome. Each query finder
 * borrows a finder bean instance from the superclass and runs the matching ejbFind method on it.
 * The returned key, or collection of keys, is turned into local objects through the superclass,
 * and the instance is then handed back. Create methods get a new bean instance and call ejbCreate
 * and ejbPostCreate around the superclass's create hooks. On any failure they report the instance
 * through createFailure. keyFromBean supplies the key under which a created bean is registered.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

public class EJSCMPDMSVCHomeBean_247498df extends EJSHome {

	public EJSCMPDMSVCHomeBean_247498df() throws java.rmi.RemoteException {
		super();
	}

	/**
	 * Finds a single bean by its IP argument. A FinderException from the query hands the borrowed
	 * instance back through releaseFinderEntityBeanO before being rethrown. Any other exception
	 * leaves beanO set, so the finally block discards the instance instead of releasing it.
	 */
	public DMSVCLocal findByIP_Local(java.lang.String name) throws javax.ejb.FinderException, java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			// The borrowed instance only runs the query and is never returned to the caller, so
			// every path below must either release it or discard it.
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean()).ejbFindByIP_Local(name);
			// primaryKey starts as null, so after this check it always equals primKey, including
			// when the query returned null.
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
			// Setting beanO to null after the release stops the finally block from also discarding
			// an instance that has already been returned.
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmSVCLocal;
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
	 * Does no query and borrows no finder instance: the given string is passed straight to
	 * activateBean_Local as the key, which matches keyFromFields returning its argument unchanged.
	 */
	public DMSVCLocal findByPrimaryKey_Local(java.lang.String primaryKey) throws javax.ejb.FinderException,
			java.rmi.RemoteException {
		Object tempObj = super.activateBean_Local(primaryKey);
		DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
		return dmSVCLocal;
	}

	/**
	 * Steps run in a fixed order. preEjbCreate, then ejbCreate, which sets the key fields.
	 * keyFromBean reads the key, and postCreate_Local registers the bean under it and yields the
	 * local object. ejbPostCreate and afterPostCreate follow. The local object only exists after
	 * ejbCreate has filled in the key, so this order cannot be changed.
	 */
	public DMSVCLocal create_Local(java.lang.String primaryKey) throws javax.ejb.CreateException,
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
			// The flag returned here decides, in the finally block, whether
			// afterPostCreateCompletion runs after a successful create.
			_EJS_exists = super.preEjbCreate(beanO);
			((DMSVCBean) entityBean).ejbCreate(primaryKey);
			// The key is read from the bean after ejbCreate rather than taken from the argument,
			// so it holds whatever value ejbCreate stored.
			primaryKey1 = keyFromBean(entityBean);
			// _EJS_primKey is always null at this point, so the branch always runs and
			// _EJS_primKey ends up equal to primaryKey1.
			if (_EJS_primKey == null || !_EJS_primKey.equals(primaryKey1)) {
				_EJS_primKey = primaryKey1;
			}
			Object tempObj = super.postCreate_Local(beanO, _EJS_primKey, true);
			DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
			((DMSVCBean) entityBean).ejbPostCreate(primaryKey);
			super.afterPostCreate(beanO, _EJS_primKey);
			_EJS_success = true;
			return dmSVCLocal;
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
			// Exactly one of the two hooks below runs. On success, afterPostCreateCompletion runs
			// only if preEjbCreate returned true. On failure, createFailure always runs, even when
			// createBeanO itself threw and beanO is still null.
			if (_EJS_exists && _EJS_success) {
				super.afterPostCreateCompletion(beanO);
			}
			if (!_EJS_success) {
				super.createFailure(beanO);
			}
		}
	}

	public DMSVCLocal findBySerial_Local(java.lang.String serial) throws javax.ejb.FinderException,
			java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean()).ejbFindBySerial_Local(serial);
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmSVCLocal;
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
	 * Same borrow, release and discard pattern as the single-bean finders. Here the whole key
	 * collection from the query is passed to getCMP20Collection_Local, and what it returns is
	 * given to the caller.
	 */
	public java.util.Collection findAll_Local() throws javax.ejb.FinderException, java.rmi.RemoteException {
		EntityBeanO beanO = null;
		java.util.Collection primKeys = null;
		java.util.Collection localKeys;
		try {
			beanO = super.getFinderEntityBeanO();
			primKeys = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean()).ejbFindAll_Local();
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
	 * Same create sequence as the String overload, but ejbCreate and ejbPostCreate take the
	 * vector. The key is still read back with keyFromBean rather than derived from the vector.
	 */
	public DMSVCLocal create_Local(java.util.Vector pkPropVect) throws javax.ejb.CreateException,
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
			((DMSVCBean) entityBean).ejbCreate(pkPropVect);
			primaryKey = keyFromBean(entityBean);
			if (_EJS_primKey == null || !_EJS_primKey.equals(primaryKey)) {
				_EJS_primKey = primaryKey;
			}
			Object tempObj = super.postCreate_Local(beanO, _EJS_primKey, true);
			DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
			((DMSVCBean) entityBean).ejbPostCreate(pkPropVect);
			super.afterPostCreate(beanO, _EJS_primKey);
			_EJS_success = true;
			return dmSVCLocal;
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

	public DMSVCLocal findDmsvcByDmsvcbackendcontrollerKey_Local(java.lang.String dmsvcbackendcontrollerKey)
			throws javax.ejb.FinderException, java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean())
					.ejbFindDmsvcByDmsvcbackendcontrollerKey_Local(dmsvcbackendcontrollerKey);
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmSVCLocal;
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
	 * The query runs on the DMSVC concrete bean and the key is activated through this home. The
	 * result is then cast to DMStorageControllerLocal. If that cast throws ClassCastException, it
	 * is not a FinderException, so beanO stays set and the instance is discarded in the finally
	 * block.
	 */
	public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String storageControllerKey)
			throws javax.ejb.FinderException, java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean())
					.ejbFindDmStorageControllerByDmFCPortsKey_Local(storageControllerKey);
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMStorageControllerLocal dmStorageControllerLocal = (DMStorageControllerLocal) tempObj;
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmStorageControllerLocal;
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

	public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String
			dmstoragecontrollerKey) throws javax.ejb.FinderException, java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean())
					.ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(dmstoragecontrollerKey);
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMStorageControllerLocal dmStorageControllerLocal = (DMStorageControllerLocal) tempObj;
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmStorageControllerLocal;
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

	public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String
			dmstoragecontrollerKey) throws javax.ejb.FinderException, java.rmi.RemoteException {
		Object primaryKey = null;
		EntityBeanO beanO = null;
		Object primKey = null;
		try {
			beanO = super.getFinderEntityBeanO();
			primKey = ((ConcreteDMSVC_247498df) beanO.getEnterpriseBean())
					.ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(dmstoragecontrollerKey);
			if (primKey != primaryKey) {
				primaryKey = primKey;
			}
			Object tempObj = super.activateBean_Local(primaryKey);
			DMStorageControllerLocal dmStorageControllerLocal = (DMStorageControllerLocal) tempObj;
			super.releaseFinderEntityBeanO(beanO);
			beanO = null;
			return dmStorageControllerLocal;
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
	 * Has the same body as findByPrimaryKey_Local: it activates the given key directly, with no
	 * query and no finder instance.
	 */
	public DMSVCLocal findByPrimaryKeyForCMR_Local(java.lang.String primaryKey) throws javax.ejb.FinderException,
			java.rmi.RemoteException {
		Object tempObj = super.activateBean_Local(primaryKey);
		DMSVCLocal dmSVCLocal = (DMSVCLocal) tempObj;
		return dmSVCLocal;
	}

	/**
	 * The cast requires every entity bean this home creates to be a ConcreteDMSVC_247498df. Both
	 * create methods call this right after ejbCreate.
	 */
	public java.lang.Object keyFromBean(javax.ejb.EntityBean entityBean) {
		return ((ConcreteDMSVC_247498df) entityBean).getDmPrimaryKey();
	}

	/**
	 * The key type is the plain String, so the key built from the fields is the argument itself.
	 */
	public java.lang.String keyFromFields(java.lang.String primaryKey) {
		return primaryKey;
	}

}
