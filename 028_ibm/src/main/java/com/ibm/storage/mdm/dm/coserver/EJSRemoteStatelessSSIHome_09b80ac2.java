/*
 * Exposes the SSIHome interface remotely, forwarding create, metadata, home-handle and remove
 * calls to an EJSStatelessSSIHomeBean_09b80ac2 returned by the container's preInvoke. Each method
 * borrows a support record, calls preInvoke, delegates, then runs postInvoke and returns the
 * record in nested finally blocks. Indexes run from 0 through 4 in declaration order. The declared
 * CreateException and RemoveException are recorded with setCheckedException and rethrown
 * unchanged. Other throwables are recorded as unchecked and wrapped in RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.Handle;

public class EJSRemoteStatelessSSIHome_09b80ac2 extends EJSWrapper implements SSIHome {
	public EJSDeployedSupport getDeployedSupport() {
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport d) {
		container.putEJSDeployedSupport(d);
	}

	public SSI create() throws javax.ejb.CreateException, java.rmi.RemoteException {
		// Calls the container directly rather than the getDeployedSupport helper; the pairing with
		// putEJSDeployedSupport in the finally block is the same.
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		SSI _EJS_result = null;
		try {
			EJSStatelessSSIHomeBean_09b80ac2 _EJS_bean = (EJSStatelessSSIHomeBean_09b80ac2) container.preInvoke(this, 0,
					_s);
			_EJS_result = _EJS_bean.create();
		} catch (javax.ejb.CreateException ex) {
			_s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 0, _s);
			} finally {
				container.putEJSDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 1 and returns the bean's metadata object unchanged.
	 */
	public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		javax.ejb.EJBMetaData _EJS_result = null;
		try {
			EJSStatelessSSIHomeBean_09b80ac2 _EJS_bean = (EJSStatelessSSIHomeBean_09b80ac2) container.preInvoke(this, 1,
					_s);
			_EJS_result = _EJS_bean.getEJBMetaData();
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 1, _s);
			} finally {
				container.putEJSDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 2 and returns the bean's home handle unchanged.
	 */
	public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		javax.ejb.HomeHandle _EJS_result = null;
		try {
			EJSStatelessSSIHomeBean_09b80ac2 _EJS_bean = (EJSStatelessSSIHomeBean_09b80ac2) container.preInvoke(this, 2,
					_s);
			_EJS_result = _EJS_bean.getHomeHandle();
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 2, _s);
			} finally {
				container.putEJSDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * The two remove overloads differ only in argument type and index: 3 for an Object argument
	 * and 4 for a Handle.
	 */
	public void remove(Object arg0_) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		try {
			EJSStatelessSSIHomeBean_09b80ac2 _EJS_bean = (EJSStatelessSSIHomeBean_09b80ac2) container.preInvoke(this, 3,
					_s);
			_EJS_bean.remove(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex) {
			_s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 3, _s);
			} finally {
				container.putEJSDeployedSupport(_s);
			}
		}
	}

	public void remove(Handle arg0_) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
		try {
			EJSStatelessSSIHomeBean_09b80ac2 _EJS_bean = (EJSStatelessSSIHomeBean_09b80ac2) container.preInvoke(this, 4,
					_s);
			_EJS_bean.remove(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex) {
			_s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 4, _s);
			} finally {
				container.putEJSDeployedSupport(_s);
			}
		}
	}

	/**
	 * Does nothing beyond declaring RemoteException. The container field used by every method is
	 * inherited and is not assigned here.
	 */
	public EJSRemoteStatelessSSIHome_09b80ac2() throws java.rmi.RemoteException {
	}

}
