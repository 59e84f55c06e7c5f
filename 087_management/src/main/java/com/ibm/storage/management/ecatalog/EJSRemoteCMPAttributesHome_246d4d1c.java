/*
 * Serves remote calls on the home of the Attributes entity bean by passing each one through the
 * EJB container to a home bean instance. Each call borrows an EJSDeployedSupport, gets the home
 * bean from preInvoke with a per-method index from 0 through 6, and runs the matching home
 * operation. It then calls postInvoke and returns the support object. Declared exceptions such as
 * CreateException, FinderException and RemoveException are recorded as checked and rethrown
 * unchanged. Any Throwable other than RemoteException and those declared exceptions is recorded
 * and rethrown wrapped in a RemoteException, while a caught RemoteException is only recorded.
 * getDeployedSupport and putDeployedSupport expose the same borrow and return steps to other
 * callers, who must pair them.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInternalHome_246d4d1c;

import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;

public class EJSRemoteCMPAttributesHome_246d4d1c extends EJSWrapper implements AttributesHome, AttributesBeanInternalHome_246d4d1c {
	
	/* ---------------------- Generated methods ---------------------- */

	/**
	 * Constructor.
	 */
	public EJSRemoteCMPAttributesHome_246d4d1c() throws java.rmi.RemoteException {
		super();
	}



	/**
	 * Obtains a deployed support object from the container.
	 */
	public EJSDeployedSupport getDeployedSupport() {   
		// Each object taken here has to be handed back through putDeployedSupport once the caller
		// is done with it.
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);   
	}

	/**
	 * Hands a deployed support object back to the container.
	 */
	public void putDeployedSupport(EJSDeployedSupport s) {   
		container.putEJSDeployedSupport(s);   
	}

	/**
	 * Home create method.
	 */
	public Attributes create(java.lang.String first, java.lang.String second) throws javax.ejb.CreateException, java.rmi.RemoteException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		Attributes result = null;
		try {   
			// Index 0 picks this two-String create; the four-argument overload uses 1.
			result = ((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 0, s)).create(first, second);   
		} catch (javax.ejb.CreateException ex) {   
			// CreateException is the declared failure, so it is marked checked and passed to the
			// caller as is, while the finally block still runs postInvoke.
			s.setCheckedException(ex);   
			throw ex;   
		} catch (RemoteException ex) {   
			// A RemoteException is recorded but not rethrown by this code, so if control reaches
			// the return, the caller gets null.
			s.setUncheckedException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			// Any other Throwable, such as a runtime exception, is recorded as unchecked and
			// wrapped, so the remote caller sees only RemoteException or the declared exceptions.
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				// Exceptions from postInvoke are not caught here, so they reach the caller and
				// replace any exception already propagating from the try; the inner finally still
				// returns the support object.
				container.postInvoke(this, 0, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Home create method.
	 */
	public Attributes create(java.lang.String first, java.lang.String second, java.util.Vector third, java.lang.String fourth) throws javax.ejb.CreateException, java.rmi.RemoteException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		Attributes result = null;
		try {   
			// Index 1 for the four-argument create; the Vector is passed to the home bean as the
			// same reference.
			result = ((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 1, s)).create(first, second, third, fourth);   
		} catch (javax.ejb.CreateException ex) {   
			s.setCheckedException(ex);   
			throw ex;   
		} catch (RemoteException ex) {   
			s.setUncheckedException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				container.postInvoke(this, 1, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Home finder method.
	 */
	public Attributes findByPrimaryKey(AttributesKey key) throws javax.ejb.FinderException, java.rmi.RemoteException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Attributes result = null;
		try {
			// Index 2; a FinderException from the lookup is recorded as checked and rethrown to
			// the caller unchanged.
			result = ((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 2, s)).findByPrimaryKey(key);
		} catch (javax.ejb.FinderException ex) {
			s.setCheckedException(ex);   
			throw ex;   
		} catch (RemoteException ex) {   
			s.setUncheckedException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				container.postInvoke(this, 2, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Returns the EJB metadata.
	 */
	public EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		EJBMetaData result = null;
		try {   
			// Index 3; the result is cast to EJBMetaData, and a failing cast ends up wrapped in a
			// RemoteException by the Throwable catch.
			result = (EJBMetaData)(((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 3, s)).getEJBMetaData());   
		} catch (RemoteException ex) {   
			s.setUncheckedException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				container.postInvoke(this, 3, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Returns the home handle.
	 */
	public HomeHandle getHomeHandle() throws java.rmi.RemoteException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		HomeHandle result = null;
		try {   
			// Index 4; the handling matches getEJBMetaData, with no checked exception of its own
			// to rethrow.
			result = (HomeHandle)(((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 4, s)).getHomeHandle());   
		} catch (RemoteException ex) {   
			s.setUncheckedException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				container.postInvoke(this, 4, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Removes the entity with the given primary key.
	 */
	public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		try {   
			((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 5, s)).remove(primaryKey);   
		} catch (RemoteException ex) {   
			// RemoteException is caught before RemoveException; the two types are unrelated, so
			// this order does not change which handler runs.
			s.setUncheckedException(ex);   
		} catch (javax.ejb.RemoveException ex) {   
			// RemoveException is recorded as checked and rethrown unchanged.
			s.setCheckedException(ex);   
			throw ex;   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				container.postInvoke(this, 5, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
	}
	

	/**
	 * Removes the entity identified by the handle.
	 */
	public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		// Index 6 identifies this Handle overload; the primary-key form uses 5.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		try {   
			((com.ibm.storage.management.ecatalog.EJSCMPAttributesHomeBean_246d4d1c) container.preInvoke(this, 6, s)).remove(handle);   
		} catch (RemoteException ex) {   
			s.setUncheckedException(ex);   
		} catch (javax.ejb.RemoveException ex) {   
			s.setCheckedException(ex);   
			throw ex;   
		} catch (Throwable ex) {   
			s.setUncheckedException(ex);   
			throw new RemoteException("bean method raised unchecked exception", ex);   
		} finally {   
			try {   
				// Uses 6 again to match the preInvoke, and the support object is returned in the
				// inner finally even if this call throws.
				container.postInvoke(this, 6, s);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
	}

}
