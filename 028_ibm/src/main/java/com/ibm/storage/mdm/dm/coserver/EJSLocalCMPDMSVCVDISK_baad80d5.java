/*
 * Forwards every call on the local interface DMSVCVDISKLocal to a DMSVCVDISKBean instance that the
 * container hands out, and wraps each call in the same bracket. Each method first borrows an
 * EJSDeployedSupport object. It then calls preInvoke with its own number, 0 to 37 in declaration
 * order, to get the bean, and calls the bean method of the same name. In finally it calls
 * postInvoke with that same number and then gives the support object back through
 * putEJSDeployedSupport. Failures are recorded on the support object instead of being rethrown,
 * except AttributeNotFoundException from the two-argument getAttributes, which is recorded as
 * checked and thrown again.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The class declares no fields of its own; every method reaches the inherited container field
 * through a cast to EJSWrapperBase. All state for a call lives in the local support object s,
 * which is taken at the start of that call and given back at its end, so separate calls share
 * nothing here.
 */
public class EJSLocalCMPDMSVCVDISK_baad80d5 extends EJSLocalWrapper implements DMSVCVDISKLocal {
	/**
	 * Passes the attribute vector and the retrieve string to the bean unchanged and returns the
	 * bean's boolean. value starts as false, so if a failure is recorded and control still reaches
	 * the return, the caller gets false rather than an answer from the bean.
	 */
	public boolean update(java.util.Vector attrs, String retrieve) {
		// Taken before the try so that s is assigned in every catch and in the finally, where it
		// is handed back; moving this call into the try would leave s possibly unassigned there
		// and the code would not compile.
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		boolean value = false;
		try {
			// preInvoke sits inside the try, so a failure while obtaining the bean is also
			// recorded on s, and postInvoke and putEJSDeployedSupport still run. The number 0
			// passed here is the same one passed to postInvoke below.
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 0, s);
			value = beanRef.update(attrs, retrieve);
		} catch (java.rmi.RemoteException ex) {
			// RemoteException and the Throwable catch below do the same thing: the exception is
			// recorded on s with setUncheckedLocalException and is not rethrown by this method.
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			// The nested try makes putEJSDeployedSupport run even when postInvoke throws, so s is
			// given back once per call whatever happens. A RemoteException from postInvoke is
			// recorded the same way as one from preInvoke or the bean.
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Returns the bean's assigned flag through the same bracket, using number 1. value defaults to
	 * false, so a recorded failure that does not end the call looks the same to the caller as an
	 * unassigned result.
	 */
	public boolean getIsAssigned() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		boolean value = false;
		try {
			// Number 1 appears both here and in postInvoke below; each method in this class keeps
			// its two numbers equal.
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 1, s);
			value = beanRef.getIsAssigned();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Returns the bean's CIMObjectPath object under number 2. This method differs from
	 * getCimObjectPath further down only in letter case and return type: that one returns a String
	 * under number 13, so a caller picks the one that matches the type it needs.
	 */
	public CIMObjectPath getCIMObjectPath() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		// null stays the result when the bean is never reached or throws and control still
		// returns.
		CIMObjectPath value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 2, s);
			value = beanRef.getCIMObjectPath();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 2, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Hands back the DMStoragePoolLocal reference from the bean under number 3; setDmstoragepool,
	 * number 32, is the matching setter. A null result can mean either that the bean returned null
	 * or that a failure was recorded.
	 */
	public DMStoragePoolLocal getDmstoragepool() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		DMStoragePoolLocal value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 3, s);
			value = beanRef.getDmstoragepool();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 3, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Only this method lets its declared checked exception through. An AttributeNotFoundException
	 * from preInvoke or the bean is caught first, recorded with setCheckedException and rethrown.
	 * The finally still calls postInvoke with number 4 and gives s back before the exception
	 * reaches the caller.
	 */
	public HashtableResultExt getAttributes(String[] attrNames, java.util.HashMap options) throws javax.management.AttributeNotFoundException {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		HashtableResultExt value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 4, s);
			// attrNames and options go to the bean as given; this wrapper checks neither for null
			// or emptiness, so how they are handled depends on the bean.
			value = beanRef.getAttributes(attrNames, options);
		} catch (javax.management.AttributeNotFoundException ex) {
			// Java requires this catch to come before the Throwable catch. Without it, the
			// exception would fall into the Throwable branch, be recorded as unchecked and not be
			// rethrown.
			s.setCheckedException (ex); throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			// Any other failure, including a RuntimeException from the bean, is recorded as
			// unchecked and not rethrown here, so value may come back null.
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 4, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Returns the bean's float capacity under number 5. 0.0F is the fallback, which a caller
	 * cannot tell apart from a real zero capacity by the return value alone.
	 */
	public float getCapacity() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		float value = 0.0F;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 5, s);
			value = beanRef.getCapacity();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 5, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Reads the enabled status int under number 6. Like the other int getters, it returns 0 if
	 * control reaches the return without a result from the bean.
	 */
	public int getEnabledStatus() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 6, s);
			value = beanRef.getEnabledStatus();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 6, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Native status int from the bean under number 7; 0 is the fallback.
	 */
	public int getNativeStatus() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 7, s);
			value = beanRef.getNativeStatus();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 7, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Requested status int under number 8; there is no matching setter in this wrapper.
	 */
	public int getRequestedStatus() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 8, s);
			value = beanRef.getRequestedStatus();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 8, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Type int under number 9, with the same default of 0 when the bean call does not complete.
	 */
	public int getType() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 9, s);
			value = beanRef.getType();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 9, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Data redundancy int under number 10; setDataRedundancy, number 31, writes the same value
	 * through the bean.
	 */
	public int getDataRedundancy() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 10, s);
			value = beanRef.getDataRedundancy();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 10, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Name format int under number 11; paired with setNameFormat, number 36.
	 */
	public int getNameFormat() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 11, s);
			value = beanRef.getNameFormat();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 11, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Package redundancy int under number 12; paired with setPackageRedundancy, number 37.
	 */
	public int getPackageRedundancy() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		int value = 0;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 12, s);
			value = beanRef.getPackageRedundancy();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 12, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * The String form of the CIM object path, under number 13; setCimObjectPath, number 30, is its
	 * setter. It is separate from getCIMObjectPath at number 2, which returns an object.
	 */
	public String getCimObjectPath() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 13, s);
			value = beanRef.getCimObjectPath();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 13, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Returns the bean's primary key string under number 14; this wrapper has no setter for it.
	 */
	public String getDmPrimaryKey() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 14, s);
			value = beanRef.getDmPrimaryKey();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 14, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Device ID string under number 15; null when no bean result is obtained.
	 */
	public String getDeviceID() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 15, s);
			value = beanRef.getDeviceID();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 15, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Group ID string under number 16.
	 */
	public String getGroupID() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 16, s);
			value = beanRef.getGroupID();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 16, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Group name string under number 17.
	 */
	public String getGroupName() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 17, s);
			value = beanRef.getGroupName();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 17, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Pool ID string under number 18. This value comes from the bean on its own and is not read
	 * from the object that getDmstoragepool returns.
	 */
	public String getPoolID() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 18, s);
			value = beanRef.getPoolID();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 18, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * System name string under number 19.
	 */
	public String getSystemName() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 19, s);
			value = beanRef.getSystemName();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 19, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Element name string under number 20; setElementName, number 33, is the setter.
	 */
	public String getElementName() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 20, s);
			value = beanRef.getElementName();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 20, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Name string under number 21; setName, number 35, is the setter.
	 */
	public String getName() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 21, s);
			value = beanRef.getName();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 21, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Units string under number 22.
	 */
	public String getUnits() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		String value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 22, s);
			value = beanRef.getUnits();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 22, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * No-argument overload of getAttributes under number 23. Unlike the two-argument form at
	 * number 4, it declares no checked exception and returns a plain Hashtable, so every failure
	 * is only recorded on s.
	 */
	public Hashtable getAttributes() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		Hashtable value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 23, s);
			value = beanRef.getAttributes();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 23, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Returns the bean's List under number 24; the wrapper makes no copy of its own, so the caller
	 * receives whatever object the bean returns.
	 */
	public List getDependentObjects() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		List value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 24, s);
			value = beanRef.getDependentObjects();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 24, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Attribute IDs as a Vector under number 25, passed through without a copy in this wrapper.
	 */
	public Vector getAttributeIDs() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		Vector value = null;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 25, s);
			value = beanRef.getAttributeIDs();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 25, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Block size as a long under number 26. Like the other long getters it falls back to 0L, which
	 * a caller cannot tell apart from a real zero.
	 */
	public long getBlockSize() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		long value = 0L;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 26, s);
			value = beanRef.getBlockSize();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 26, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Consumable block count under number 27.
	 */
	public long getConsumableBlocks() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		long value = 0L;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 27, s);
			value = beanRef.getConsumableBlocks();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 27, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Total block count under number 28; this wrapper does not relate it to getBlockSize or
	 * getCapacity.
	 */
	public long getNumberOfBlocks() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		long value = 0L;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 28, s);
			value = beanRef.getNumberOfBlocks();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 28, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Throttle value under number 29, the last getter; the numbers after it belong to the setters.
	 */
	public long getThrottle() {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		long value = 0L;
		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 29, s);
			value = beanRef.getThrottle();
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 29, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
		return value;
	}

	/**
	 * Setters from here on return nothing, so a recorded failure gives the caller no sign in a
	 * return value. The bracket is otherwise the same as in the getters, using number 30.
	 */
	public void setCimObjectPath(String value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 30, s);
			// The argument goes to the bean unchanged; a null or empty string is not checked in
			// this wrapper.
			beanRef.setCimObjectPath(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			// As in the getters, this finally runs whether or not the bean call failed, so every
			// setter call gives s back.
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 30, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Writes the data redundancy int through the bean under number 31.
	 */
	public void setDataRedundancy(int value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 31, s);
			beanRef.setDataRedundancy(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 31, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Stores the storage pool reference through the bean under number 32; null is passed on
	 * unchecked.
	 */
	public void setDmstoragepool(DMStoragePoolLocal value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 32, s);
			beanRef.setDmstoragepool(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 32, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Sets the element name under number 33.
	 */
	public void setElementName(String value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 33, s);
			beanRef.setElementName(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 33, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Sets the assigned flag under number 34; getIsAssigned, number 1, reads it back.
	 */
	public void setIsAssigned(boolean value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 34, s);
			beanRef.setIsAssigned(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 34, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Sets the name under number 35.
	 */
	public void setName(String value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 35, s);
			beanRef.setName(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 35, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Sets the name format int under number 36.
	 */
	public void setNameFormat(int value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 36, s);
			beanRef.setNameFormat(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 36, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Sets the package redundancy under number 37. Across the class the numbers run from 0 to 37
	 * in declaration order with no gaps or repeats, and each method passes its own number to both
	 * preInvoke and postInvoke.
	 */
	public void setPackageRedundancy(int value) {
		EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);

		try {
			DMSVCVDISKBean beanRef = (DMSVCVDISKBean) ((EJSWrapperBase) this).container.preInvoke(this, 37, s);
			beanRef.setPackageRedundancy(value);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
			((EJSWrapperBase) this).container.postInvoke(this, 37, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}
		}
	}
}
