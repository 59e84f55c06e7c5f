/*
 * Serves as the local home for the DMSFS entity. It creates entities from dmPhysicalPackageKey or
 * a Vector of values, and finds them by rcimom, by related keys, by primary key or all at once.
 * Finders borrow a finder bean instance from the EJSHome base class and call an ejbFind method on
 * ConcreteDMSFS_3b898a04. They then either activate the single key returned or pass a collection
 * result through getCMP20Collection_Local, and give the instance back. Three of the finders return
 * DMStorageControllerLocal rather than DMSFSLocal. Creation follows the base class sequence and
 * takes its key from keyFromBean.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPDMSFSHomeBean_3b898a04 extends EJSHome {
	public EJSCMPDMSFSHomeBean_3b898a04() throws RemoteException {
	}
	/**
	 * Single-result finder: the key from ejbFindByCIMOM_Local is activated and cast to DMSFSLocal.
	 * The borrowed instance is released on success or on a FinderException, and discarded on any
	 * other error, which shows up as a non-null reference in finally.
	 */
	public DMSFSLocal findByCIMOM_Local(String rcimom)
			throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMSFSLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMSFSLocal) activateBean_Local(_EJS_finder
					.ejbFindByCIMOM_Local(rcimom));
			// Nulling the reference after release is what stops finally from also discarding the
			// same instance.
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Activates straight from the key, with no finder instance borrowed.
	 */
	public DMSFSLocal findByPrimaryKey_Local(String dmPrimaryKey)
			throws FinderException, RemoteException {
		DMSFSLocal eo;
		eo = (DMSFSLocal) super.activateBean_Local(dmPrimaryKey);
		return eo;
	}
	/**
	 * Creates an entity from dmPhysicalPackageKey. The key passed to postCreate_Local comes from
	 * keyFromBean after ejbCreate, so it reflects what ejbCreate stored in the bean, not the
	 * argument directly.
	 */
	public DMSFSLocal create_Local(String dmPhysicalPackageKey)
			throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMSFSBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMSFSLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMSFSBean) _EJS_beanO.getEnterpriseBean();
			// Its true or false result is kept so that afterPostCreateCompletion in finally can
			// depend on it.
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(dmPhysicalPackageKey);
			Object _EJS_primaryKey;
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMSFSLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			_EJS_bean.ejbPostCreate(dmPhysicalPackageKey);
			super.afterPostCreate(_EJS_beanO, _EJS_primaryKey);
		} catch (CreateException cex) {
			_EJS_exceptionThrown = true;
			throw cex;
		} catch (RemoteException rex) {
			_EJS_exceptionThrown = true;
			throw rex;
		} catch (Throwable ex) {
			_EJS_exceptionThrown = true;
			// Because of this wrapping, callers see only CreateException, RemoteException or
			// CreateFailureException.
			throw new CreateFailureException(ex);
		} finally {

			// On success with a true preEjbCreate result, completion runs; on any error,
			// createFailure runs instead.
			if (_EJS_pcCalled && !_EJS_exceptionThrown)
				super.afterPostCreateCompletion(_EJS_beanO);
			if (_EJS_exceptionThrown)
				super.createFailure(_EJS_beanO);
		}
		return eo;
	}
	/**
	 * Returns every DMSFS entity as a Collection, which getCMP20Collection_Local builds from the
	 * finder's result.
	 */
	public Collection findAll_Local() throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindAll_Local());
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Vector variant of create: the Vector is passed as it is to both ejbCreate and ejbPostCreate,
	 * and the key still comes from keyFromBean.
	 */
	public DMSFSLocal create_Local(Vector values)
			throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMSFSBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMSFSLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMSFSBean) _EJS_beanO.getEnterpriseBean();
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(values);
			Object _EJS_primaryKey;
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMSFSLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			_EJS_bean.ejbPostCreate(values);
			super.afterPostCreate(_EJS_beanO, _EJS_primaryKey);
		} catch (CreateException cex) {
			_EJS_exceptionThrown = true;
			throw cex;
		} catch (RemoteException rex) {
			_EJS_exceptionThrown = true;
			throw rex;
		} catch (Throwable ex) {
			_EJS_exceptionThrown = true;
			throw new CreateFailureException(ex);
		} finally {

			if (_EJS_pcCalled && !_EJS_exceptionThrown)
				super.afterPostCreateCompletion(_EJS_beanO);
			if (_EJS_exceptionThrown)
				super.createFailure(_EJS_beanO);
		}
		return eo;
	}
	/**
	 * Single-entity lookup through ejbFindDmsfsByDmsfsavailablelunKey_Local, with the same
	 * release-or-discard handling as findByCIMOM_Local.
	 */
	public DMSFSLocal findDmsfsByDmsfsavailablelunKey_Local(String key)
			throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMSFSLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMSFSLocal) activateBean_Local(_EJS_finder
					.ejbFindDmsfsByDmsfsavailablelunKey_Local(key));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Works the same way, looking up through ejbFindDmsfsByDmsfsvolumeKey_Local.
	 */
	public DMSFSLocal findDmsfsByDmsfsvolumeKey_Local(String key)
			throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMSFSLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMSFSLocal) activateBean_Local(_EJS_finder
					.ejbFindDmsfsByDmsfsvolumeKey_Local(key));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Although this method sits on the DMSFS home, it activates the key it gets and casts the
	 * result to DMStorageControllerLocal.
	 */
	public DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(
			String dmfcportsKey) throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMStorageControllerLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMStorageControllerLocal) activateBean_Local(_EJS_finder
					.ejbFindDmStorageControllerByDmFCPortsKey_Local(dmfcportsKey));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Another DMStorageControllerLocal finder, this one taking a key through
	 * ejbFindDmstoragecontrollerByDmstoragepoolKey_Local.
	 */
	public DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(
			java.lang.String key) throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMStorageControllerLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMStorageControllerLocal) activateBean_Local(_EJS_finder
					.ejbFindDmstoragecontrollerByDmstoragepoolKey_Local(key));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Third DMStorageControllerLocal finder. The borrowed finder instance is still a
	 * ConcreteDMSFS_3b898a04.
	 */
	public DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(
			java.lang.String key) throws FinderException, RemoteException {
		ConcreteDMSFS_3b898a04 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMStorageControllerLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFS_3b898a04) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMStorageControllerLocal) activateBean_Local(_EJS_finder
					.ejbFindDmstoragecontrollerByDmphysicalpackageKey_Local(key));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Has the same body as findByPrimaryKey_Local: direct activation from the key, with no finder
	 * instance.
	 */
	public DMSFSLocal findByPrimaryKeyForCMR_Local(String dmPrimaryKey)
			throws FinderException, RemoteException {
		DMSFSLocal eo;
		eo = (DMSFSLocal) super.activateBean_Local(dmPrimaryKey);
		return eo;
	}
	/**
	 * Reads getDmPrimaryKey from a bean cast to ConcreteDMSFS_3b898a04. Both create methods call
	 * this right after ejbCreate.
	 */
	public Object keyFromBean(EntityBean b) {
		ConcreteDMSFS_3b898a04 bean;
		String primKey;

		bean = (ConcreteDMSFS_3b898a04) b;
		primKey = bean.getDmPrimaryKey();
		return keyFromFields(primKey);
	}
	/**
	 * Returns the String unchanged, since the String is itself the key object.
	 */
	public String keyFromFields(String dmPrimaryKey) {
		return dmPrimaryKey;
	}

}
