package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * The local home implementation for the Stateless Server Mapping Helper Bean.
 * 
 * Each call is delegated to the home bean through the container's preInvoke/postInvoke handling.
 * 
 * See com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocalHome for a list of methods in this class.
 */
public class EJSLocalStatelessServerMappingHelperHome_6c6b67f0 extends EJSLocalWrapper implements ServerMappingHelperLocalHome {
	/**
	 * Creates a Server Mapping Helper local reference.
	 */
	public com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal create() throws javax.ejb.CreateException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		ServerMappingHelperLocal result = null;
		try {
			// Index 0 is create and 1 is remove; each method's preInvoke and postInvoke must use
			// the same value.
			EJSStatelessServerMappingHelperHomeBean_6c6b67f0 beanRef = (EJSStatelessServerMappingHelperHomeBean_6c6b67f0)container.preInvoke(this, 0, s);
			result = beanRef.create_Local();
			return result;
		} catch (javax.ejb.CreateException e) {
			// CreateException is recorded as checked and rethrown unchanged. Other failures go
			// through setUncheckedLocalException instead.
			s.setCheckedException(e);
			throw e;
		} catch (java.rmi.RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached only after a caught failure whose handler returned; result is still null then.
		return result;
	}

	/**
	 * Removes the bean with the given primary key.
	 */
	public void remove(Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			EJSStatelessServerMappingHelperHomeBean_6c6b67f0 beanRef1 = (EJSStatelessServerMappingHelperHomeBean_6c6b67f0)container.preInvoke(this, 1, s);
			beanRef1.remove(primaryKey);
		} catch (javax.ejb.RemoveException e) {
			s.setCheckedException(e);
			throw e;
		} catch (javax.ejb.EJBException e) {
			// EJBException is caught separately but handled the same as any other unchecked
			// failure.
			s.setUncheckedLocalException(e);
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
	}
}
