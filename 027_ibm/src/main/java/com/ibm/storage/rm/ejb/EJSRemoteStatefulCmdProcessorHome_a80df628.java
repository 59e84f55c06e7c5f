/*
 * Remote home for the command processor. create, getEJBMetaData, getHomeHandle and both remove
 * overloads each run through preInvoke and postInvoke, with indices 0 to 4, against an
 * EJSStatefulCmdProcessorHomeBean_a80df628. Failures are recorded with setUncheckedException, and
 * any Throwable that is not a declared exception is rethrown wrapped in a RemoteException with the
 * original as its cause. A RemoteException raised by the bean is recorded but not rethrown.
 * postInvoke has no catch around it, so its exceptions propagate after the support object is
 * returned.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatefulCmdProcessorHome_a80df628 extends EJSWrapper
		implements
			CmdProcessorHome {

	public EJSRemoteStatefulCmdProcessorHome_a80df628() throws RemoteException {
		super();
	}

	/**
	 * Borrows a support object from the container; callers pair it with putDeployedSupport, as
	 * each method here does in its finally.
	 */
	public EJSDeployedSupport getDeployedSupport() {
		return ((EJSContainer) container).getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport s) {
		((EJSContainer) container).putEJSDeployedSupport(s);
	}

	public CmdProcessor create() throws CreateException, RemoteException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		CmdProcessor result = null;
		try {
			EJSStatefulCmdProcessorHomeBean_a80df628 beanRef = (EJSStatefulCmdProcessorHomeBean_a80df628) ((EJSContainer) container)
					.preInvoke(this, 0, s);
			// Index 0 routes to the home bean's create.
			result = beanRef.create();
		} catch (CreateException ex) {
			// Recorded before the rethrow, so the postInvoke in the finally block sees it.
			s.setCheckedException(ex);
			throw ex;
		} catch (RemoteException ex) {
			s.setUncheckedException(ex);
		} catch (java.lang.Throwable ex2) {
			// Recorded on s, then wrapped so remote callers get the declared RemoteException with
			// the original throwable as its cause.
			s.setUncheckedException(ex2);
			throw new RemoteException("bean method raised unchecked exception",
					ex2);
		} finally {
			// No catch here: an exception from postInvoke leaves the method and replaces any
			// exception already in flight, but the inner finally still returns s.
			try {
				((EJSContainer) container).postInvoke(this, 0, s);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		EJBMetaData result = null;
		try {
			EJSStatefulCmdProcessorHomeBean_a80df628 beanRef = (EJSStatefulCmdProcessorHomeBean_a80df628) ((EJSContainer) container)
					.preInvoke(this, 1, s);
			result = beanRef.getEJBMetaData();
		} catch (RemoteException ex) {
			s.setUncheckedException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedException(ex2);
			throw new RemoteException("bean method raised unchecked exception",
					ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 1, s);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		HomeHandle result = null;
		try {
			EJSStatefulCmdProcessorHomeBean_a80df628 beanRef = (EJSStatefulCmdProcessorHomeBean_a80df628) ((EJSContainer) container)
					.preInvoke(this, 2, s);
			result = beanRef.getHomeHandle();
		} catch (RemoteException ex) {
			s.setUncheckedException(ex);
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedException(ex2);
			throw new RemoteException("bean method raised unchecked exception",
					ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 2, s);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public void remove(java.lang.Object key) throws RemoteException,
			RemoveException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		try {
			EJSStatefulCmdProcessorHomeBean_a80df628 beanRef = (EJSStatefulCmdProcessorHomeBean_a80df628) ((EJSContainer) container)
					.preInvoke(this, 3, s);
			beanRef.remove(key);
		} catch (RemoteException ex) {
			// Caught before RemoveException; the two types are unrelated, so the order does not
			// affect which catch matches.
			s.setUncheckedException(ex);
		} catch (RemoveException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedException(ex2);
			throw new RemoteException("bean method raised unchecked exception",
					ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 3, s);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 4; removes by Handle rather than by key, with the same exception handling as index 3.
	 */
	public void remove(javax.ejb.Handle handle) throws RemoteException,
			RemoveException {
		EJSDeployedSupport s = ((EJSContainer) container).getEJSDeployedSupport(this);
		try {
			EJSStatefulCmdProcessorHomeBean_a80df628 beanRef = (EJSStatefulCmdProcessorHomeBean_a80df628) ((EJSContainer) container)
					.preInvoke(this, 4, s);
			beanRef.remove(handle);
		} catch (RemoteException ex) {
			s.setUncheckedException(ex);
		} catch (RemoveException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.lang.Throwable ex2) {
			s.setUncheckedException(ex2);
			throw new RemoteException("bean method raised unchecked exception",
					ex2);
		} finally {
			try {
				((EJSContainer) container).postInvoke(this, 4, s);
			} finally {
				((EJSContainer) container).putEJSDeployedSupport(s);
			}
		}
	}
}
