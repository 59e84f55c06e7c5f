/*
 * Local home that forwards each call to the CMP home bean under container control. Each method
 * takes a support object, calls preInvoke with its own fixed index to get the bean, and calls the
 * bean's matching _Local method or remove. It then calls postInvoke with the same index and gives
 * the support object back. A declared checked exception is recorded on the support object and
 * rethrown. Every other Throwable goes to setUncheckedLocalException, and if that returns, the
 * method returns its still null result.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Local home wrapper. Each method passes one fixed index, 0 to 5, to both preInvoke and
 * postInvoke.
 */
public class EJSLocalCMPClusterServerMappingHome_93309785 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocalHome, com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanInternalLocalHome_93309785 {
	
	/**
	 * Constructor
	 */
	public EJSLocalCMPClusterServerMappingHome_93309785() {
		super();
	}
	
	/**
	 * create
	 */
	public ClusterServerMappingLocal create(java.lang.String __ClusterName, java.lang.String __ServerLocation) throws javax.ejb.CreateException {
		ClusterServerMappingLocal result = null;
		// Taken outside the try, so every finally below has a support object to pass to postInvoke
		// and to release.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 0 belongs to create; postInvoke below must get the same 0, or the container
			// would close a different call.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 0, s);
			// If this throws, result is never assigned and stays null.
			result = beanRef.create_Local(__ClusterName, __ServerLocation);
		} catch (javax.ejb.CreateException e) {
			// CreateException is the only checked exception create declares. It is recorded first,
			// then rethrown unchanged, so the caller sees the bean's own exception.
			s.setCheckedException(e);
			throw e;
		} catch (RemoteException e) {
			// Handled the same as the Throwable catch after it; the separate catch changes nothing
			// in the outcome.
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				// Runs on every exit, including after the rethrow above, so each preInvoke gets a
				// matching postInvoke.
				container.postInvoke(this, 0, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				// The inner finally releases the support object even when postInvoke itself
				// throws.
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached after success, or after setUncheckedLocalException returned from a failure, in
		// which case this is null.
		return result;
	}
	
	/**
	 * findByPrimaryKey
	 */
	public ClusterServerMappingLocal findByPrimaryKey(com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey theKey) throws javax.ejb.FinderException {
		ClusterServerMappingLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 1 is used for findByPrimaryKey, in both preInvoke and postInvoke.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 1, s);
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
	 * findLocationFromClusterName
	 */
	public Collection findLocationFromClusterName(java.lang.String __ClusterName) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 2. An empty Collection from the bean is returned as is; only a FinderException
			// is rethrown.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 2, s);
			result = beanRef.findLocationFromClusterName_Local(__ClusterName);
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
	 * findClusterNamesFromServerLocation
	 */
	public Collection findClusterNamesFromServerLocation(java.lang.String __ServerLocation) throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 3, paired with postInvoke below.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 3, s);
			result = beanRef.findClusterNamesFromServerLocation_Local(__ServerLocation);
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
	 * findAllClusterServerLocations
	 */
	public Collection findAllClusterServerLocations() throws javax.ejb.FinderException {
		Collection result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 4. This finder takes no arguments.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 4, s);
			result = beanRef.findAllClusterServerLocations_Local();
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
			// Index 5, the last of the six home methods.
			EJSCMPClusterServerMappingHomeBean_93309785 beanRef = (EJSCMPClusterServerMappingHomeBean_93309785)container.preInvoke(this, 5, s);
			// Returns nothing, so after a recorded unchecked failure the caller sees an ordinary
			// return if setUncheckedLocalException returns.
			beanRef.remove(key);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// EJBException is declared but not rethrown here; like RemoteException and Throwable,
			// it only goes to setUncheckedLocalException.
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
}
