/*
 * Local home for server location mapping entities. Every create, finder and remove call is passed
 * through the container to the EJSCMPServerLocationMappingHomeBean_d4b2c089 home bean, and its
 * result is handed back unchanged. Each method follows the same sequence: borrow an
 * EJSDeployedSupport, call preInvoke with a method id to get the home bean, call the matching
 * _Local or remove method on it, then call postInvoke with the same id and give the support object
 * back. Checked EJB exceptions are recorded on the support object and rethrown; all other failures
 * are only recorded through setUncheckedLocalException.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ServerLocationMappingBeanInternalLocalHome_d4b2c089;

import java.util.Collection;

/**
 * The local home implementation for Server Location Mapping Entity EJB.
 * 
 * Each call is delegated to the home bean through the container's preInvoke/postInvoke handling.
 * 
 * See com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocalHome for a list of methods in this class.
 */
public class EJSLocalCMPServerLocationMappingHome_d4b2c089 extends EJSLocalWrapper implements ServerLocationMappingLocalHome, ServerLocationMappingBeanInternalLocalHome_d4b2c089 {
	/**
	 * Creates a server location mapping.
	 * 
	 * @param pserverName the key of the new mapping
	 * @exception javax.ejb.CreateException
	 * @return the new local reference
	 */
	public com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal create(java.lang.String pserverName) throws javax.ejb.CreateException {
		// The support object carries per-call state from preInvoke to postInvoke and must be
		// handed back with putEJSDeployedSupport, which the nested finally below does on every
		// path.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		ServerLocationMappingLocal result = null;
		try {
			// Id 0 identifies create; postInvoke below must get the same id so the container can
			// pair the two calls.
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this, 0, s);
			result = beanRef.create_Local(pserverName);
			// The value is captured here, but the finally block still runs postInvoke and releases
			// the support object before the caller receives it.
			return result;
		} catch (javax.ejb.CreateException e) {
			// A CreateException is recorded as checked and then rethrown, so the caller sees it as
			// the signature declares.
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			// RemoteException is not in the local signature, so it is recorded as unchecked
			// instead of being rethrown.
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// postInvoke runs on both the success and the failure paths; a RemoteException
				// from it is recorded like any other unchecked failure.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// This inner finally gives the support object back even if postInvoke throws
				// something other than RemoteException.
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached only when the try block did not return and setUncheckedLocalException returned
		// normally, so result is still null here.
		return result;
	}

	/**
	 * Finds a server location mapping by its primary key.
	 * 
	 * @param pk the primary key
	 * @exception javax.ejb.FinderException
	 * @return the matching local reference
	 */
	public com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal findByPrimaryKey(java.lang.String pk) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		ServerLocationMappingLocal result = null;
		try {
			// Id 1 pairs this preInvoke with the postInvoke in the finally block.
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef1 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this, 1, s);
			result = beanRef1.findByPrimaryKey_Local(pk);
			return result;
		} catch (javax.ejb.FinderException e) {
			// The FinderException is recorded as checked and reaches the caller unchanged.
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Finds all server location mappings.
	 */
	public java.util.Collection findAllServerLocations() throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Collection result = null;
		try {
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef2 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this, 2, s);
			// The collection from the home bean is returned as it is; this method neither copies
			// nor filters it.
			result = beanRef2.findAllServerLocations_Local();
			return result;
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Finds the server location mappings with the given notification port.
	 * 
	 * @param pnotificationPort the notification port
	 * @exception javax.ejb.FinderException
	 * @return Collection of matching local references
	 */
	public java.util.Collection findServerLocationWithNotificationPort(java.lang.Integer pnotificationPort) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Collection result = null;
		try {
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef3 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this, 3, s);
			// The port, null included, is passed unchanged to the home bean's finder.
			result = beanRef3.findServerLocationWithNotificationPort_Local(pnotificationPort);
			return result;
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Removes the entity with the given primary key.
	 */
	public void remove(Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef4 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this, 4, s);
			// remove has no result, so the method has no fallback return and simply ends after the
			// finally block.
			beanRef4.remove(primaryKey);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// EJBException is declared, but like RemoteException and other throwables it is only
			// recorded here and not rethrown.
			s.setUncheckedLocalException(e);
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Finds by inverse relationship.
	 */
	public com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(com.ibm.storage.hw.ess.mapping.ESSServerMappingKey key)
																																																						 throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		ServerLocationMappingLocal result = null;
		try {
			// Both relationship finders use id -2, not a positional id, for preInvoke and
			// postInvoke alike.
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef5 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this,
																																	-2,
																																	s);
			result = beanRef5.findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(key);
			return result;
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (Throwable ex) {
			// There is no separate RemoteException catch here; Throwable covers it along with
			// everything else.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, -2, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Finds by primary key.
	 */
	public com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		ServerLocationMappingLocal result = null;
		try {
			EJSCMPServerLocationMappingHomeBean_d4b2c089 beanRef6 = (EJSCMPServerLocationMappingHomeBean_d4b2c089)container.preInvoke(this,
																																	-2,
																																	s);
			// This is the same lookup as findByPrimaryKey, but it goes through
			// findByPrimaryKeyForCMR_Local and id -2.
			result = beanRef6.findByPrimaryKeyForCMR_Local(pk);
			return result;
		} catch (javax.ejb.FinderException e) {
			s.setCheckedException(e);
			throw e;
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, -2, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
}
