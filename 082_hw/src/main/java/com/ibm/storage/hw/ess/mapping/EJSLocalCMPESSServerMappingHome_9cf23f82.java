/*
 * Local home wrapper that routes each create, finder and remove call to an
 * EJSCMPESSServerMappingHomeBean_9cf23f82 obtained from the container. Every method follows the
 * same sequence: take an EJSDeployedSupport from the container, call preInvoke with a fixed method
 * index to get the home bean, and delegate. Then, in nested finally blocks, it calls postInvoke
 * with the same index and hands the support object back with putEJSDeployedSupport. Checked EJB
 * exceptions are recorded on the support object and rethrown, while other throwables are only
 * recorded, so each call must keep its preInvoke and postInvoke paired.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;
import java.util.Collection;

public class EJSLocalCMPESSServerMappingHome_9cf23f82 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.storage.hw.ess.mapping.ESSServerMappingLocalHome, com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanInternalLocalHome_9cf23f82 {
	
	/**
	 * Constructor
	 */
	public EJSLocalCMPESSServerMappingHome_9cf23f82() {
		super();
	}
	
	/**
	 * create
	 */
	public ESSServerMappingLocal create(java.lang.String __ESSName, java.lang.String __ServerLocation) throws javax.ejb.CreateException {
		ESSServerMappingLocal result = null;
		// The support object carries the exception state from the catch blocks into postInvoke, so
		// it is taken before preInvoke and released only at the very end.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 0 identifies create, and postInvoke below is given the same index, so
			// renumbering one call without the other leaves them mismatched.
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 0, s);
			result = beanRef.create_Local(__ESSName, __ServerLocation);
		} catch (javax.ejb.CreateException e) {
			// The CreateException is recorded as checked on s and then rethrown to the caller
			// unchanged.
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			// A RemoteException or any other throwable is recorded as unchecked on s and is not
			// rethrown here, so if postInvoke then returns normally the method returns null.
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			// The inner try lets a RemoteException from postInvoke be recorded, while the inner
			// finally still returns s to the container.
			try {
				container.postInvoke(this, 0, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findByPrimaryKey
	 */
	public ESSServerMappingLocal findByPrimaryKey(com.ibm.storage.hw.ess.mapping.ESSServerMappingKey theKey) throws javax.ejb.FinderException {
		ESSServerMappingLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// findByPrimaryKey uses index 1 and passes the composite ESSServerMappingKey through
			// unchanged.
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 1, s);
			result = beanRef.findByPrimaryKey_Local(theKey);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findAllESSServerMappingsFromLocation
	 */
	public Collection findAllESSServerMappingsFromLocation(java.lang.String __ServerLocation) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Indices 2, 3 and 4 go to the three collection finders in declaration order, and each
			// method reuses its own number for postInvoke.
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 2, s);
			result = beanRef.findAllESSServerMappingsFromLocation_Local(__ServerLocation);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findAllEssServerMappings
	 */
	public Collection findAllEssServerMappings() throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 3, s);
			result = beanRef.findAllEssServerMappings_Local();
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * findLocationFromESSName
	 */
	public Collection findLocationFromESSName(java.lang.String __ESSName) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 4, s);
			result = beanRef.findLocationFromESSName_Local(__ESSName);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * remove
	 */
	public void remove(Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 5 selects remove, which delegates with the key object exactly as given.
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, 5, s);
			beanRef.remove(key);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// An EJBException is recorded as unchecked rather than rethrown, like the other
			// unchecked cases, even though the method declares it.
			s.setUncheckedLocalException(e);
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 5, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
	
	/**
	 * findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey
	 */
	public Collection findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(java.lang.String __ServerLocation) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// This relationship finder uses the negative index -2 rather than the next positive
			// number, in both preInvoke and postInvoke.
			EJSCMPESSServerMappingHomeBean_9cf23f82 beanRef = (EJSCMPESSServerMappingHomeBean_9cf23f82)container.preInvoke(this, -2, s);
			result = beanRef.findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(__ServerLocation);
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (Throwable e) {            
			// There is no separate RemoteException branch here, so one raised by the home bean is
			// recorded in this branch as unchecked.
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, -2, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
}
