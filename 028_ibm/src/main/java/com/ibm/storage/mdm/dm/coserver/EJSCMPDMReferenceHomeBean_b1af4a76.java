/*
 * Serves as the local home for the DMReference entity: it creates entities, finds one by primary
 * key or by URL and IP address, and finds collections of them. Each finder borrows a finder bean
 * instance from the EJSHome base class, calls the matching ejbFind method on
 * ConcreteDMReference_b1af4a76, turns the result into local objects and hands the instance back.
 * Both create methods drive the base class through one fixed sequence, and both take the new
 * entity's key from keyFromBean.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPDMReferenceHomeBean_b1af4a76 extends EJSHome {
	public EJSCMPDMReferenceHomeBean_b1af4a76() throws RemoteException {
	}
	/**
	 * Uses no finder instance: the key goes straight to activateBean_Local and the result is cast
	 * to DMReferenceLocal.
	 */
	public DMReferenceLocal findByPrimaryKey_Local(String rdmPrimaryKey)
			throws FinderException, RemoteException {
		DMReferenceLocal rd;
		rd = (DMReferenceLocal) super.activateBean_Local(rdmPrimaryKey);
		return rd;
	}
	/**
	 * Returns a single entity: the key that ejbFindbyUrlAndIP_Local yields is activated and cast
	 * to DMReferenceLocal. A FinderException from either step releases the borrowed instance and
	 * is rethrown unchanged.
	 */
	public DMReferenceLocal findbyUrlAndIP_Local(String rurl, String ripAddress)
			throws FinderException, RemoteException {
		ConcreteDMReference_b1af4a76 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		DMReferenceLocal _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMReference_b1af4a76) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = (DMReferenceLocal) activateBean_Local(_EJS_finder
					.ejbFindbyUrlAndIP_Local(rurl, ripAddress));
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
		} catch (FinderException ex) {
			super.releaseFinderEntityBeanO(_EJS_finderBeanO);
			_EJS_finderBeanO = null;
			throw ex;
		} finally {
			// The reference is still set only when something other than a FinderException escaped
			// the try, such as a RemoteException or a runtime error. In that case the instance is
			// discarded instead of released, because clearing the reference is what marks it as
			// already released.
			if (_EJS_finderBeanO != null)
				super.discardFinderEntityBeanO((EntityBeanO) _EJS_finderBeanO);
		}
		return _EJS_result;
	}
	/**
	 * Order of steps: createBeanO, preEjbCreate, ejbCreate, read the key, postCreate_Local to get
	 * the local object, ejbPostCreate, afterPostCreate.
	 */
	public DMReferenceLocal create_Local(String rdmPrimaryKey)
			throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMReferenceBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMReferenceLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMReferenceBean) _EJS_beanO.getEnterpriseBean();
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(rdmPrimaryKey);
			Object _EJS_primaryKey;
			// The key is read only after ejbCreate, so it is whatever value ejbCreate stored in
			// the bean rather than the argument itself.
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMReferenceLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			_EJS_bean.ejbPostCreate(rdmPrimaryKey);
			super.afterPostCreate(_EJS_beanO, _EJS_primaryKey);
		} catch (CreateException cex) {
			_EJS_exceptionThrown = true;
			throw cex;
		} catch (RemoteException rex) {
			_EJS_exceptionThrown = true;
			throw rex;
		} catch (Throwable ex) {
			_EJS_exceptionThrown = true;
			// Callers therefore see only CreateException, RemoteException or this wrapper, which
			// holds any other error, runtime ones included.
			throw new CreateFailureException(ex);
		} finally {

			// afterPostCreateCompletion runs only when preEjbCreate returned true and nothing was
			// thrown. createFailure runs on every thrown error, whatever that flag holds.
			if (_EJS_pcCalled && !_EJS_exceptionThrown)
				super.afterPostCreateCompletion(_EJS_beanO);
			if (_EJS_exceptionThrown)
				super.createFailure(_EJS_beanO);
		}
		return eo;
	}
	public Collection findAll_Local() throws FinderException, RemoteException {
		ConcreteDMReference_b1af4a76 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMReference_b1af4a76) _EJS_finderBeanO
					.getEnterpriseBean();
			// getCMP20Collection_Local converts the ejbFindAll_Local result into the Collection
			// that is returned.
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
	 * The eleven values go unchanged to both ejbCreate and ejbPostCreate. The primary key still
	 * comes from keyFromBean, not from any argument.
	 */
	public DMReferenceLocal create_Local(String rName, String rType,
			String rPorts, String rVendor, String rModel, String rSN,
			String rSWVersion, String rUrl, String rUserName, String rPassword,
			String ripAddress) throws CreateException, RemoteException {
		BeanO _EJS_beanO = null;
		DMReferenceBean _EJS_bean = null;
		boolean _EJS_exceptionThrown = false;
		boolean _EJS_pcCalled = false;
		DMReferenceLocal eo = null;
		try {
			_EJS_beanO = super.createBeanO();
			_EJS_bean = (DMReferenceBean) _EJS_beanO.getEnterpriseBean();
			_EJS_pcCalled = super.preEjbCreate(_EJS_beanO);
			_EJS_bean.ejbCreate(rName, rType, rPorts, rVendor, rModel, rSN,
					rSWVersion, rUrl, rUserName, rPassword, ripAddress);
			Object _EJS_primaryKey;
			_EJS_primaryKey = keyFromBean(_EJS_bean);
			eo = (DMReferenceLocal) super.postCreate_Local(_EJS_beanO,
					_EJS_primaryKey, true);
			_EJS_bean.ejbPostCreate(rName, rType, rPorts, rVendor, rModel, rSN,
					rSWVersion, rUrl, rUserName, rPassword, ripAddress);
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
	public Collection findDmreferenceByDmcimomKey_Local(java.lang.String key)
			throws FinderException, RemoteException {
		ConcreteDMReference_b1af4a76 _EJS_finder;
		EntityBeanO _EJS_finderBeanO = null;
		Collection _EJS_result = null;
		try {
			_EJS_finderBeanO = (EntityBeanO) super.getFinderEntityBeanO();
			_EJS_finder = (ConcreteDMReference_b1af4a76) _EJS_finderBeanO
					.getEnterpriseBean();
			_EJS_result = super.getCMP20Collection_Local(_EJS_finder
					.ejbFindDmreferenceByDmcimomKey_Local(key));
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
	 * The cast means only ConcreteDMReference_b1af4a76 beans are accepted; any other EntityBean
	 * fails with ClassCastException. getVpd supplies the primary key.
	 */
	public Object keyFromBean(EntityBean b) {
		ConcreteDMReference_b1af4a76 bean;
		String primKey;

		bean = (ConcreteDMReference_b1af4a76) b;
		primKey = bean.getVpd();
		return keyFromFields(primKey);
	}
	/**
	 * This is an identity mapping: the key object is the String itself, so a null from getVpd
	 * stays null.
	 */
	public String keyFromFields(String rdmPrimaryKey) {
		return rdmPrimaryKey;
	}

}
