/*
 * Routes each local call on a volume entity to its DMESSVOLBean instance through the EJB
 * container, so container work brackets every bean method. Each of the 34 public methods follows
 * the same sequence: borrow an EJSDeployedSupport, call preInvoke with a fixed method index to get
 * the bean, delegate with unchanged arguments, and record any failure on the support object. It
 * then calls postInvoke with the same index and hands the support object back. Only the attribute
 * lookup that takes ids rethrows a checked exception. Every other failure is recorded as an
 * unchecked local exception. The class declares no fields, so all per-call state lives in the
 * borrowed support object.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

// Local wrapper that runs each call on DMESSVOLBean between the container's preInvoke and postInvoke.
public class EJSLocalCMPDMESSVOL_a6c25691 extends com.ibm.ejs.container.EJSLocalWrapper implements DMESSVOLLocal {

	/**
	 * Index 0 identifies this method to the container, and the same number appears in both
	 * preInvoke and postInvoke below; every method in this class uses its own index from 0 to 33
	 * in declaration order.
	 */
	public boolean update(java.util.Vector v, java.lang.String unit) {
		// The support object is a local taken at entry and returned in the innermost finally, so
		// it belongs to this invocation only between those two points.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		// Stays null if preInvoke throws, and in that case the bean's update is never reached.
		DMESSVOLBean beanRef = null;
		// The default false remains if the bean call does not complete; the return below is
		// reached only when nothing escapes the finally blocks.
		boolean result = false;
		try {

			// If preInvoke hands back an object that is not a DMESSVOLBean, the cast throws
			// ClassCastException, which the Throwable clause records like any other failure.
			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 0, s);

			// The vector and unit go through unchanged, with no null or empty check in the
			// wrapper, so any validation happens in the bean.
			result = beanRef.update(v, unit);
		} catch (java.rmi.RemoteException ex) {

			// update declares no checked exceptions, so a RemoteException cannot be rethrown as
			// is; it is recorded on s as an unchecked local exception instead.
			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			// Catches runtime exceptions and Errors alike; nothing is rethrown here, and the
			// exception stays recorded on s, which is then passed to postInvoke.
			s.setUncheckedLocalException(ex);
		} finally {

			// The nested try guarantees that putEJSDeployedSupport still runs when postInvoke
			// itself fails.
			try {

				// Must use the same index given to preInvoke; changing one number without the
				// other would name different methods at the start and end of one call.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {

				// A RemoteException from postInvoke is recorded on the same support object rather
				// than thrown out of the finally block, so it does not escape this method.
				s.setUncheckedLocalException(ex);
			} finally {

				// Runs last on every path, including a failed postInvoke, so the borrowed support
				// object is always handed back; nothing after this line may use s.
				container.putEJSDeployedSupport(s);
			}
		}
		// For example, if the bean returns true and both container calls return normally, the
		// caller receives true.
		return result;
	}

	/**
	 * Index 1 reads the flag that setIsAssigned writes at index 30; the wrapping is the same as in
	 * update.
	 */
	public boolean getIsAssigned() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		boolean result = false;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 1, s);

			result = beanRef.getIsAssigned();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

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
	 * Index 2 returns a CIMObjectPath object, while getCimObjectPath at index 12 returns a String;
	 * the names differ only in letter case, so each keeps its own index.
	 */
	public CIMObjectPath getCIMObjectPath() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		// Object results default to null, so a caller can get null either from the bean or from a
		// call that did not complete.
		CIMObjectPath result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 2, s);

			result = beanRef.getCIMObjectPath();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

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
	 * Index 3 returns the pool's local interface exactly as the bean gives it; setDmstoragepool at
	 * index 28 writes the same relation.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal getDmstoragepool() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		DMStoragePoolLocal result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 3, s);

			result = beanRef.getDmstoragepool();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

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
	 * Index 4, and the only method here that declares a checked exception; it overloads
	 * getAttributes() at index 20, which takes no arguments and returns a plain Hashtable.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt getAttributes(
			String[] ids, java.util.HashMap arg1)
			throws javax.management.AttributeNotFoundException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		HashtableResultExt result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 4, s);

			// The ids array and arg1 pass through unchecked, so a null or empty array reaches the
			// bean as is.
			result = beanRef.getAttributes(ids, arg1);
		} catch (javax.management.AttributeNotFoundException ex) {

			// This is the only failure in the class marked with setCheckedException rather than
			// setUncheckedLocalException.
			s.setCheckedException(ex);
			// On this path the finally blocks still run postInvoke and return s before the
			// exception reaches the caller, and the null result is never returned.
			throw ex;
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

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
		return result;
	}

	/**
	 * Index 5, with a float result that follows the same bracket as the boolean and int getters.
	 */
	public float getCapacity() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		// Starts at 0.0f, the value returned if the bean call does not complete but nothing
		// escapes the finally blocks.
		float result = ((float) 0);
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 5, s);

			result = beanRef.getCapacity();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 5, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 6 reads what setVolnumber writes at index 25; an int result defaults to 0 on an
	 * incomplete call.
	 */
	public int getVolnumber() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 6, s);

			result = beanRef.getVolnumber();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 6, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 7 reads the value that setDataRedundancy stores at index 27.
	 */
	public int getDataRedundancy() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 7, s);

			result = beanRef.getDataRedundancy();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 7, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 8; this class has no matching setter, so callers can only read this value through it.
	 */
	public int getEnabledStatus() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 8, s);

			result = beanRef.getEnabledStatus();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 8, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 9 pairs with setNameFormat at index 32.
	 */
	public int getNameFormat() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 9, s);

			result = beanRef.getNameFormat();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 9, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 10 pairs with setPackageRedundancy at index 33.
	 */
	public int getPackageRedundancy() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 10, s);

			result = beanRef.getPackageRedundancy();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 10, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 11, read-only like getEnabledStatus, since no setter for it is declared here.
	 */
	public int getRequestedStatus() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		int result = 0;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 11, s);

			result = beanRef.getRequestedStatus();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 11, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 12 returns the String form; setCimObjectPath at index 23 writes it.
	 */
	public String getCimObjectPath() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 12, s);

			result = beanRef.getCimObjectPath();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 12, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 13, with no setter in this class, so the value can only be read here.
	 */
	public String getDmPrimaryKey() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 13, s);

			result = beanRef.getDmPrimaryKey();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 13, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 14, also without a setter in this class.
	 */
	public String getId() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 14, s);

			result = beanRef.getId();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 14, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 15 reads the value written by setLss at index 24.
	 */
	public String getLss() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 15, s);

			result = beanRef.getLss();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 15, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 16 reads the value written by setVs at index 26.
	 */
	public String getVs() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 16, s);

			result = beanRef.getVs();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 16, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 17 pairs with setElementName at index 29.
	 */
	public String getElementName() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 17, s);

			result = beanRef.getElementName();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 17, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 18 pairs with setName at index 31.
	 */
	public String getName() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 18, s);

			result = beanRef.getName();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 18, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 19 is read-only here; the only other method that takes a unit value is update, at
	 * index 0.
	 */
	public String getUnits() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		String result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 19, s);

			result = beanRef.getUnits();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 19, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 20; unlike the overload at index 4, it takes no ids and declares no checked exception,
	 * so every failure is recorded as unchecked.
	 */
	public java.util.Hashtable getAttributes() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		java.util.Hashtable result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 20, s);

			result = beanRef.getAttributes();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 20, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 21 returns the list exactly as the bean builds it, and this method neither filters nor
	 * checks it.
	 */
	public java.util.List getDependentObjects() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		java.util.List result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 21, s);

			result = beanRef.getDependentObjects();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 21, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Index 22 returns a Vector of attribute ids.
	 */
	public java.util.Vector getAttributeIDs() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		java.util.Vector result = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 22, s);

			result = beanRef.getAttributeIDs();
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 22, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	/**
	 * Setters, from index 23 onward, keep the same bracket but return nothing, so within the
	 * method the only trace of a failed write is the exception recorded on s.
	 */
	public void setCimObjectPath(String cimobj) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 23, s);

			// The string is forwarded without a null check, so the bean decides what a null path
			// means.
			beanRef.setCimObjectPath(cimobj);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 23, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 24, the write side of getLss at index 15.
	 */
	public void setLss(String lss) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 24, s);

			beanRef.setLss(lss);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 24, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 25; an int parameter cannot be null, so every value, including 0 or a negative,
	 * reaches the bean.
	 */
	public void setVolnumber(int volnumber) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 25, s);

			beanRef.setVolnumber(volnumber);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 25, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 26, the write side of getVs at index 16.
	 */
	public void setVs(String vs) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 26, s);

			beanRef.setVs(vs);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 26, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 27, the write side of getDataRedundancy at index 7.
	 */
	public void setDataRedundancy(int dataredundancy) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 27, s);

			beanRef.setDataRedundancy(dataredundancy);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 27, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 28 forwards the local pool reference unchanged; a null is not rejected here.
	 */
	public void setDmstoragepool(
			com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal dmstoragepool) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 28, s);

			beanRef.setDmstoragepool(dmstoragepool);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 28, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 29, the write side of getElementName at index 17.
	 */
	public void setElementName(String elementname) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 29, s);

			beanRef.setElementName(elementname);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 29, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 30; a boolean parameter always carries true or false, so no null case exists.
	 */
	public void setIsAssigned(boolean isassigned) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 30, s);

			beanRef.setIsAssigned(isassigned);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 30, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 31, the write side of getName at index 18.
	 */
	public void setName(String name) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 31, s);

			beanRef.setName(name);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 31, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 32, the write side of getNameFormat at index 9.
	 */
	public void setNameFormat(int nameformat) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 32, s);

			beanRef.setNameFormat(nameformat);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 32, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 33 is the highest index in this class; the parameter packagerecundancy is forwarded as
	 * is.
	 */
	public void setPackageRedundancy(int packagerecundancy) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		DMESSVOLBean beanRef = null;
		try {

			beanRef = (com.ibm.storage.mdm.dm.coserver.DMESSVOLBean) container
					.preInvoke(this, 33, s);

			beanRef.setPackageRedundancy(packagerecundancy);
		} catch (java.rmi.RemoteException ex) {

			s.setUncheckedLocalException(ex);
		} catch (java.lang.Throwable ex) {

			s.setUncheckedLocalException(ex);
		} finally {

			try {

				container.postInvoke(this, 33, s);
			} catch (java.rmi.RemoteException ex) {

				s.setUncheckedLocalException(ex);
			} finally {

				// As in every method here, the support object goes back even if postInvoke for
				// index 33 fails.
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
