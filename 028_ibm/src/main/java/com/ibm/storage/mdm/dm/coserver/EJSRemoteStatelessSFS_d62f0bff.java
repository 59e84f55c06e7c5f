/*
 * Forwards each remote call of the SFS interface to an SFSBean instance obtained from the
 * inherited container, wrapping it in the container's pre- and post-invocation steps. Every
 * business method follows the same sequence. It borrows an EJSDeployedSupport record, calls
 * preInvoke with a per-method integer to receive the bean, delegates with its argument unchanged,
 * and returns the bean's result. A failure is recorded on the support record before postInvoke
 * runs, and the record goes back to the container in a finally block even if postInvoke throws.
 * The integers run from 0 through 18 in declaration order, and each method passes the same value
 * to preInvoke and postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.rmi.RemoteException;

/**
 * Declares no fields of its own. The only shared state is the inherited container, and each call's
 * state lives in its local support record.
 */
public class EJSRemoteStatelessSFS_d62f0bff extends EJSWrapper implements SFS {
	/**
	 * Borrows a per-call support record from the container. Every business method in this class
	 * pairs this call with putDeployedSupport in its innermost finally block, so no record is kept
	 * past one invocation.
	 */
	public EJSDeployedSupport getDeployedSupport() {
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	/**
	 * Hands a support record back to the container. It runs once per invocation, after postInvoke,
	 * whether or not the bean method or postInvoke threw.
	 */
	public void putDeployedSupport(EJSDeployedSupport d) {
		container.putEJSDeployedSupport(d);
	}

	public BooleanResult getCollectionComplete(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		// Starts as null so the final return compiles on every path; only the bean call assigns
		// it.
		BooleanResult _EJS_result = null;
		try {
			// Passes index 0 here and again to postInvoke below. The returned object is the bean
			// to call, cast to SFSBean, so preInvoke must succeed before any delegation happens.
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 0, _s);
			_EJS_result = _EJS_bean.getCollectionComplete(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			// The nested try keeps putDeployedSupport running even when postInvoke throws. In that
			// case the exception from postInvoke replaces any exception already propagating from
			// the catch blocks.
			try {
				container.postInvoke(this, 0, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Repeats the getCollectionComplete sequence with index 1, passing the string argument
	 * straight to the bean.
	 */
	public BooleanResult isInvCollComplete(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		BooleanResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 1, _s);
			_EJS_result = _EJS_bean.isInvCollComplete(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 1, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 2 and returns the bean's HashtableResult unchanged.
	 */
	public HashtableResult getMOAttributes(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		HashtableResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 2, _s);
			_EJS_result = _EJS_bean.getMOAttributes(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 2, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 3 and returns the bean's IntegerResult unchanged.
	 */
	public IntegerResult getCollectionStatus(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		IntegerResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 3, _s);
			_EJS_result = _EJS_bean.getCollectionStatus(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 3, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Takes no argument and uses index 4. Apart from getAllStorageControllers, it is the only
	 * method here whose bean call has no parameter.
	 */
	public StringArrayResult getAll() throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 4, _s);
			_EJS_result = _EJS_bean.getAll();
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 4, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 5. The three getAllUsing methods differ only in the bean method they call and the
	 * index they pass.
	 */
	public StringArrayResult getAllUsingESS(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 5, _s);
			_EJS_result = _EJS_bean.getAllUsingESS(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 5, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 6 and otherwise matches getAllUsingESS step for step.
	 */
	public StringArrayResult getAllUsingSSI(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 6, _s);
			_EJS_result = _EJS_bean.getAllUsingSSI(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 6, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 7 and otherwise matches getAllUsingESS step for step.
	 */
	public StringArrayResult getAllUsingSVC(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 7, _s);
			_EJS_result = _EJS_bean.getAllUsingSVC(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 7, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 8 and returns the bean's StringArrayResult unchanged.
	 */
	public StringArrayResult getManagedDisks(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 8, _s);
			_EJS_result = _EJS_bean.getManagedDisks(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 8, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 9 and returns the bean's StringArrayResult unchanged.
	 */
	public StringArrayResult getVirtualDisks(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 9, _s);
			_EJS_result = _EJS_bean.getVirtualDisks(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 9, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 10 and passes its argument to the bean unchanged.
	 */
	public StringArrayResult getAllFCPorts(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 10, _s);
			_EJS_result = _EJS_bean.getAllFCPorts(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 10, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Takes no argument and uses index 11. Compare getStorageControllers, which takes a string and
	 * uses index 16.
	 */
	public StringArrayResult getAllStorageControllers() throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 11, _s);
			_EJS_result = _EJS_bean.getAllStorageControllers();
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 11, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 12 and passes its argument to the bean unchanged.
	 */
	public StringArrayResult getAllStoragePools(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 12, _s);
			_EJS_result = _EJS_bean.getAllStoragePools(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 12, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 13 and passes its argument to the bean unchanged.
	 */
	public StringArrayResult getAllVolumesByStoragePool(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 13, _s);
			_EJS_result = _EJS_bean.getAllVolumesByStoragePool(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 13, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 14 and returns the bean's StringArrayResult unchanged.
	 */
	public StringArrayResult getPhysicalPackages(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 14, _s);
			_EJS_result = _EJS_bean.getPhysicalPackages(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 14, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 15 and returns the bean's StringArrayResult unchanged.
	 */
	public StringArrayResult getPortWWPNs(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 15, _s);
			_EJS_result = _EJS_bean.getPortWWPNs(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 15, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 16, distinct from the 11 used by the no-argument getAllStorageControllers.
	 */
	public StringArrayResult getStorageControllers(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringArrayResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 16, _s);
			_EJS_result = _EJS_bean.getStorageControllers(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 16, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 17 and returns a single StringResult rather than an array.
	 */
	public StringResult getIP(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 17, _s);
			_EJS_result = _EJS_bean.getIP(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 17, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Uses index 18, the highest index in this class, and returns a single StringResult.
	 */
	public StringResult getStoragePool(String arg0_) throws RemoteException {
		EJSDeployedSupport _s = getDeployedSupport();
		StringResult _EJS_result = null;
		try {
			SFSBean _EJS_bean = (SFSBean) container.preInvoke(this, 18, _s);
			_EJS_result = _EJS_bean.getStoragePool(arg0_);
		} catch (java.rmi.RemoteException ex) {
			_s.setUncheckedException(ex);
		} catch (Throwable ex) {
			_s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally {
			try {
				container.postInvoke(this, 18, _s);
			} finally {
				putDeployedSupport(_s);
			}
		}

		return _EJS_result;
	}

	/**
	 * Does nothing beyond declaring RemoteException. The container field every method relies on is
	 * inherited and is not assigned here.
	 */
	public EJSRemoteStatelessSFS_d62f0bff() throws java.rmi.RemoteException {
	}

}
