package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanInternalLocalHome_30923591;

import java.util.Collection;

/**
 * The local home implementation for Server Location Mapping Entity EJB.
 * 
 * Each call is delegated to the home bean through the container's preInvoke/postInvoke handling.
 * 
 * See com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocalHome for a list of methods in this class.
 */
public class EJSLocalCMPLSServerLocationMappingHome_30923591 extends EJSLocalWrapper implements LSServerLocationMappingLocalHome, LSServerLocationMappingBeanInternalLocalHome_30923591 {
	/**
	 * Creates a server location mapping.
	 * 
	 * @param pserverName the key of the new mapping
	 * @exception javax.ejb.CreateException
	 * @return the new local reference
	 */
	public com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal create(java.lang.String pserverName) throws javax.ejb.CreateException {
		// The support object is taken before the try, so the finally always has one to pass to
		// postInvoke and to give back. If taking it fails, no call has been started.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		LSServerLocationMappingLocal result = null;
		try {
			// Method index 0 passed to preInvoke must match the one passed to postInvoke below.
			// Each home method here uses its own index, 0 through 4, in declaration order.
			EJSCMPLSServerLocationMappingHomeBean_30923591 beanRef = (EJSCMPLSServerLocationMappingHomeBean_30923591)container.preInvoke(this, 0, s);
			result = beanRef.create_Local(pserverName);
			return result;
		} catch (javax.ejb.CreateException e) {
			// The declared checked exception is recorded on the support object and then rethrown
			// as is, so the caller receives the CreateException itself.
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			// Every other failure goes to the container as an unchecked local exception. Throwable
			// must stay the last catch, since a broader catch ahead of the others would not
			// compile.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// This runs on every path, including after the return above, so each preInvoke is
				// matched by a postInvoke.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Nested finally: the support object is given back even when postInvoke throws.
				container.putEJSDeployedSupport(s);
			}
		}
		// This is reached only after a failure was caught and its handler returned normally.
		// result is then still null, because the finder call did not complete.
		return result;
	}

	/**
	 * Finds a server location mapping by its primary key.
	 * 
	 * @param pk the primary key
	 * @exception javax.ejb.FinderException
	 * @return the matching local reference
	 */
	public com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal findByPrimaryKey(java.lang.String pk) throws javax.ejb.FinderException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		LSServerLocationMappingLocal result = null;
		try {
			EJSCMPLSServerLocationMappingHomeBean_30923591 beanRef1 = (EJSCMPLSServerLocationMappingHomeBean_30923591)container.preInvoke(this, 1, s);
			result = beanRef1.findByPrimaryKey_Local(pk);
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
			EJSCMPLSServerLocationMappingHomeBean_30923591 beanRef2 = (EJSCMPLSServerLocationMappingHomeBean_30923591)container.preInvoke(this, 2, s);
			result = beanRef2.findAllServerLocations_Local();
			return result;
		} catch (javax.ejb.FinderException e) {
			// Only FinderException is rethrown as checked. An empty result is simply returned, not
			// treated as a failure.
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
			EJSCMPLSServerLocationMappingHomeBean_30923591 beanRef3 = (EJSCMPLSServerLocationMappingHomeBean_30923591)container.preInvoke(this, 3, s);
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
			EJSCMPLSServerLocationMappingHomeBean_30923591 beanRef4 = (EJSCMPLSServerLocationMappingHomeBean_30923591)container.preInvoke(this, 4, s);
			beanRef4.remove(primaryKey);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// EJBException is caught apart from Throwable but handled the same way.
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
}
