/*
 * Acts as the local home for the DMSFSAvailableLUN entity. It creates entities and finds them by
 * primary key or, as collections, through four other finders. Each collection finder borrows a
 * finder bean instance from the EJSHome base class, calls the matching ejbFind method on
 * ConcreteDMSFSAvailableLUN_2d140621, and passes the result through getCMP20Collection_Local. Both
 * create methods share one lifecycle sequence whose key comes from keyFromBean, which reads
 * getDmPrimaryKey.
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

public class EJSCMPDMSFSAvailableLUNHomeBean_2d140621 extends EJSHome {
	public EJSCMPDMSFSAvailableLUNHomeBean_2d140621() throws RemoteException {
	}
	/**
	 * On success the finder instance is released. On a FinderException it is released and the
	 * exception is rethrown. On any other error the reference is still non-null when finally runs,
	 * so the instance is discarded.
	 */
	public Collection findByPortWWN_Local(String wwn)
			throws FinderException, RemoteException {
		ConcreteDMSFSAvailableLUN_2d140621 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFSAvailableLUN_2d140621) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindByPortWWN_Local(wwn));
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
	 * Handles errors exactly as findByPortWWN_Local does; only the ejbFind method called differs.
	 */
	public Collection findByNodeWWN_Local(java.lang.String wwn)
			throws FinderException, RemoteException {
		ConcreteDMSFSAvailableLUN_2d140621 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFSAvailableLUN_2d140621) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindByNodeWWN_Local(wwn));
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
	 * Skips the finder instance entirely and activates the entity directly from the given key.
	 */
	public DMSFSAvailableLUNLocal findByPrimaryKey_Local(String dmPrimaryKey)
			throws FinderException, RemoteException {
		DMSFSAvailableLUNLocal eo;
		eo = (DMSFSAvailableLUNLocal) super.activateBean_Local(dmPrimaryKey);
		return eo;
	}
	/**
	 * Creates an entity from a Vector of values plus physicalPackageKey, and both are passed
	 * unchanged to ejbCreate and ejbPostCreate. The primary key is not an argument: keyFromBean
	 * reads it from the bean once ejbCreate has run, and postCreate_Local then uses it to produce
	 * the local object.
	 */
	public DMSFSAvailableLUNLocal create_Local(Vector values,
			String physicalPackageKey) throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMSFSAvailableLUNBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMSFSAvailableLUNLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMSFSAvailableLUNBean) _EJS_beanO.getEnterpriseBean();
			// The returned flag is kept so that finally can decide whether
			// afterPostCreateCompletion runs.
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(values, physicalPackageKey);
			Object _EJS_primaryKey;
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMSFSAvailableLUNLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			// ejbPostCreate runs only after postCreate_Local has given the bean its identity,
			// which is the order entity beans expect.
			_EJS_bean.ejbPostCreate(values, physicalPackageKey);
			super.afterPostCreate(_EJS_beanO, _EJS_primaryKey);
		} catch (CreateException cex) {
			_EJS_exceptionThrown = true;
			throw cex;
		} catch (RemoteException rex) {
			_EJS_exceptionThrown = true;
			throw rex;
		} catch (Throwable ex) {
			_EJS_exceptionThrown = true;
			// Errors other than CreateException and RemoteException are wrapped in
			// CreateFailureException. Each caught error first sets the flag that makes finally
			// call createFailure.
			throw new CreateFailureException(ex);
		} finally {

			// Completion and failure handling never both run: completion needs a true preEjbCreate
			// result and no exception, while failure needs an exception.
			if (_EJS_pcCalled && !_EJS_exceptionThrown)
				super.afterPostCreateCompletion(_EJS_beanO);
			if (_EJS_exceptionThrown)
				super.createFailure(_EJS_beanO);
		}
		return eo;
	}
	/**
	 * Creates an entity from dmStoragepoolKey alone, using the same sequence and error handling as
	 * the Vector variant.
	 */
	public DMSFSAvailableLUNLocal create_Local(String dmStoragepoolKey)
			throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMSFSAvailableLUNBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMSFSAvailableLUNLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMSFSAvailableLUNBean) _EJS_beanO.getEnterpriseBean();
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(dmStoragepoolKey);
			Object _EJS_primaryKey;
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMSFSAvailableLUNLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			_EJS_bean.ejbPostCreate(dmStoragepoolKey);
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
	 * Collection finder for the given key; its result goes through getCMP20Collection_Local like
	 * the other finders.
	 */
	public Collection findDmsfsavailablelunByDmsfsKey_Local(java.lang.String key)
			throws FinderException, RemoteException {
		ConcreteDMSFSAvailableLUN_2d140621 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFSAvailableLUN_2d140621) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindDmsfsavailablelunByDmsfsKey_Local(key));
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
	 * Looks up entities through ejbFindDmvolumeByDmstoragepoolKey_Local. Because the result is a
	 * Collection, no single-entity activation happens here.
	 */
	public Collection findDmvolumeByDmstoragepoolKey_Local(String dmstoragepoolKey)
			throws FinderException, RemoteException {
		ConcreteDMSFSAvailableLUN_2d140621 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMSFSAvailableLUN_2d140621) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindDmvolumeByDmstoragepoolKey_Local(dmstoragepoolKey));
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
	 * Casting to ConcreteDMSFSAvailableLUN_2d140621 means only that bean class is accepted; a
	 * different EntityBean fails with ClassCastException.
	 */
	public Object keyFromBean(EntityBean b) {
		ConcreteDMSFSAvailableLUN_2d140621 bean;
		String primKey;

		bean = (ConcreteDMSFSAvailableLUN_2d140621) b;
		primKey = bean.getDmPrimaryKey();
		return keyFromFields(primKey);
	}
	/**
	 * Returns the argument unchanged, so the String from getDmPrimaryKey serves directly as the
	 * key object.
	 */
	public String keyFromFields(String dmPrimaryKey) {
		return dmPrimaryKey;
	}

}
