/*
 * Exposes the BaseEntityLocal operations to local callers by forwarding each call to a
 * BaseEntityBean instance that the inherited container supplies. Every method follows the same
 * sequence. It borrows an EJSDeployedSupport for this wrapper, calls container.preInvoke with a
 * fixed method index to get the bean, and delegates the call. It then calls container.postInvoke
 * with the same index and finally hands the support object back with putEJSDeployedSupport. The
 * indexes run from 0 to 8 in declaration order, one per method, and each one must match between
 * its preInvoke and postInvoke calls. Failures are recorded on the support object rather than
 * handled here.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.HashMap;

import javax.management.AttributeNotFoundException;

/**
 * Declares no fields of its own; the container field it uses is inherited through EJSLocalWrapper.
 */
public class EJSLocalCMPBaseEntity_95c751f3 extends EJSLocalWrapper
		implements BaseEntityLocal {

	public boolean update(java.util.Vector attributes, String classname) {
		// The support object s carries per-call state between preInvoke, the exception setters and
		// postInvoke, so the same instance has to go to all of them.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Stays false if the bean call fails and setUncheckedLocalException returns normally,
		// because nothing else assigns it on that path.
		boolean result = false;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 0, s);
			result = beanRef.update(attributes, classname);
		} catch (java.rmi.RemoteException ex) {
			// RemoteException and any other Throwable get identical handling: they are recorded as
			// unchecked local exceptions and not rethrown, since update declares no checked
			// exception.
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// postInvoke runs on success and failure alike, with the same index 0 given to
				// preInvoke, so every begin is matched by an end.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				// The nested finally hands s back even when postInvoke itself throws.
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public CIMObjectPath getCIMObjectPath() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Remains null when the bean call fails and the recorded failure returns normally.
		CIMObjectPath result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 1, s);
			result = beanRef.getCIMObjectPath();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(
			java.lang.String[] attrNames, HashMap deviceReferencedObjects)
			throws AttributeNotFoundException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 2, s);
			result = beanRef.getAttributes(attrNames, deviceReferencedObjects);
		} catch (AttributeNotFoundException ex) {
			// Unlike the other methods in this class, this one passes AttributeNotFoundException
			// through. It is recorded with setCheckedException and then rethrown, and the finally
			// blocks still run postInvoke and putEJSDeployedSupport before the caller receives it.
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public java.lang.String getCimObjectPath() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Remains null if the delegated getter fails on an unchecked path.
		java.lang.String result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 3, s);
			result = beanRef.getCimObjectPath();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public java.lang.String getDmPrimaryKey() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.lang.String result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 4, s);
			result = beanRef.getDmPrimaryKey();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * This no-argument overload uses index 5 and declares no checked exception, unlike the
	 * two-argument overload at index 2.
	 */
	public java.util.Hashtable getAttributes() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.Hashtable result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 5, s);
			result = beanRef.getAttributes();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 5, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public java.util.List getDependentObjects() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.List result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 6, s);
			result = beanRef.getDependentObjects();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 6, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public java.util.Vector getAttributeIDs() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Remains null on the unchecked-failure path, like the other getters.
		java.util.Vector result = null;
		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 7, s);
			result = beanRef.getAttributeIDs();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 7, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * This method returns nothing, so a recorded failure leaves no trace in a return value; any
	 * report of it comes from the container's handling of s.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			BaseEntityBean beanRef = (BaseEntityBean) container.preInvoke(
					this, 8, s);
			beanRef.setCimObjectPath(cimObjectPath);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 8, s);
			} catch (java.rmi.RemoteException ex2) {
				s.setUncheckedLocalException(ex2);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

}
