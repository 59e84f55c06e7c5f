/*
 * Exposes a volume entity's local interface by forwarding each call to a DMSFSVolumeBean instance
 * that the inherited container supplies. Every method follows the same sequence: it borrows an
 * EJSDeployedSupport from the container, calls preInvoke with a fixed method index to obtain the
 * bean, and delegates to the bean. It then calls postInvoke with the same index and hands the
 * support object back with putEJSDeployedSupport. Exceptions from the bean or from preInvoke are
 * recorded on the support object rather than handled here. Only the two-argument getAttributes
 * also passes a checked exception back to its caller.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Holds no state of its own; each method uses the container field inherited from EJSLocalWrapper
 * and a fresh EJSDeployedSupport per call. The 29 methods use indices 0 through 28, one index per
 * method, so adding or reordering methods means keeping every index matched to the container's
 * method table.
 */
public class EJSLocalCMPDMSFSVolume_c4b8b526 extends
		EJSLocalWrapper implements DMSFSVolumeLocal {

	/**
	 * Uses index 0 and passes vector and text to the bean as given. If the bean call does not
	 * complete and control still reaches the return, the caller gets false.
	 */
	public boolean update(java.util.Vector vector, java.lang.String text) {
		boolean result = (boolean) false;
		// The support object is taken before the try block so that the finally blocks below can
		// pass it to postInvoke and return it to the container on every path.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// preInvoke returns the bean instance for this call; the index given here must equal
			// the one passed to postInvoke below or the pre and post steps would refer to
			// different methods.
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 0, s);
			result = beanRef.update(vector, text);
		} catch (java.rmi.RemoteException re) {
			// A RemoteException from preInvoke is recorded on the support object in the same way
			// as any other throwable, so postInvoke sees the failure.
			s.setUncheckedLocalException(re);
		} catch (java.lang.Throwable ex) {
			// Catching Throwable means a ClassCastException from the bean cast, or any error from
			// the bean, is recorded on s here instead of skipping the bookkeeping.
			s.setUncheckedLocalException(ex);
		} finally {
			// postInvoke runs whether the bean call succeeded or not, so the container can close
			// out the call it opened in preInvoke.
			try {
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// The inner finally returns s to the container even when postInvoke itself throws;
				// without it the support object would not be handed back.
				container.putEJSDeployedSupport(s);
			}
		}
		// Returned only after both finally blocks have run, so the value reflects a call the
		// container has already closed.
		return result;
	}

	/**
	 * Index 1; the value read here is written through setIsAssigned, index 26. The result starts
	 * as false until the bean returns.
	 */
	public boolean getIsAssigned() {
		boolean result = (boolean) false;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 1, s);
			result = beanRef.getIsAssigned();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 2 returns a CIMObjectPath object, unlike getCimObjectPath at index 12, which returns a
	 * String; the two differ only by letter case.
	 */
	public CIMObjectPath getCIMObjectPath() {
		CIMObjectPath result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 2, s);
			result = beanRef.getCIMObjectPath();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 3; returns the related DMSFSLocal that setDmsfs, index 21, assigns. The result stays
	 * null unless the bean call completes.
	 */
	public DMSFSLocal getDmsfs() {
		DMSFSLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 3, s);
			result = beanRef.getDmsfs();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 4; paired with setDmstoragepool at index 25. The result stays null unless the bean
	 * returns a value.
	 */
	public DMStoragePoolLocal getDmstoragepool() {
		DMStoragePoolLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 4, s);
			result = beanRef.getDmstoragepool();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 5; the only method here that declares a checked exception, so its catch order differs
	 * from the others.
	 */
	public HashtableResultExt getAttributes(java.lang.String[] names,
			java.util.HashMap map) throws AttributeNotFoundException {
		HashtableResultExt result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 5, s);
			result = beanRef.getAttributes(names, map);
		} catch (AttributeNotFoundException ex) {
			// Marked as a checked exception, not an unchecked one, so the container treats it as a
			// business outcome of the call.
			s.setCheckedException(ex);
			// Rethrown to the caller; the finally blocks still run postInvoke and return s before
			// the exception leaves the method.
			throw ex;
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 6; the result starts at 0.0f, so a call that fails but still reaches the return yields
	 * 0.0f.
	 */
	public float getCapacity() {
		float result = (float) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 6, s);
			result = beanRef.getCapacity();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 7; read side of setDataRedundancy at index 24. The default result is 0.
	 */
	public int getDataRedundancy() {
		int result = (int) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 7, s);
			result = beanRef.getDataRedundancy();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 8; this wrapper has no matching setter, so the value can only be read through this
	 * interface.
	 */
	public int getEnabledStatus() {
		int result = (int) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 8, s);
			result = beanRef.getEnabledStatus();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 9; paired with setNameFormat at index 27. The integer is passed through from the bean
	 * unchanged.
	 */
	public int getNameFormat() {
		int result = (int) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 9, s);
			result = beanRef.getNameFormat();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 10; read side of setPackageRedundancy at index 28, with 0 as the initial result.
	 */
	public int getPackageRedundancy() {
		int result = (int) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 10, s);
			result = beanRef.getPackageRedundancy();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 11; like getEnabledStatus, it has no setter in this wrapper.
	 */
	public int getRequestedStatus() {
		int result = (int) 0;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 11, s);
			result = beanRef.getRequestedStatus();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 12; the String form written by setCimObjectPath at index 20. The result stays null
	 * unless the bean call completes.
	 */
	public java.lang.String getCimObjectPath() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 12, s);
			result = beanRef.getCimObjectPath();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 13; the key is read from the bean with no setter exposed here.
	 */
	public java.lang.String getDmPrimaryKey() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 13, s);
			result = beanRef.getDmPrimaryKey();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 14; paired with setName at index 23.
	 */
	public java.lang.String getName() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 14, s);
			result = beanRef.getName();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 15; paired with setElementName at index 22.
	 */
	public java.lang.String getElementName() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 15, s);
			result = beanRef.getElementName();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 16; read-only through this interface, with null as the initial result.
	 */
	public java.lang.String getUnits() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 16, s);
			result = beanRef.getUnits();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 17; this overload takes no arguments and declares no checked exception, so every
	 * failure follows the unchecked path.
	 */
	public Hashtable getAttributes() {
		Hashtable result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 17, s);
			result = beanRef.getAttributes();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 18; returns whatever List the bean produces, with null as the initial value.
	 */
	public List getDependentObjects() {
		List result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 18, s);
			result = beanRef.getDependentObjects();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 19; returns the bean's Vector as is.
	 */
	public Vector getAttributeIDs() {
		Vector result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 19, s);
			result = beanRef.getAttributeIDs();
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 20; void, so nothing is returned on any path, and the bean receives cimObjectPath as
	 * given.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 20, s);
			beanRef.setCimObjectPath(cimObjectPath);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	}

	/**
	 * Index 21; stores the DMSFSLocal reference that getDmsfs, index 3, later returns.
	 */
	public void setDmsfs(DMSFSLocal dmsfs) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 21, s);
			beanRef.setDmsfs(dmsfs);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	}

	/**
	 * Index 22; the counterpart of getElementName at index 15.
	 */
	public void setElementName(java.lang.String elementName) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 22, s);
			beanRef.setElementName(elementName);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	}

	/**
	 * Index 23; the counterpart of getName at index 14.
	 */
	public void setName(java.lang.String name) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 23, s);
			beanRef.setName(name);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 24; passes the int unchanged to the bean, with no range check here.
	 */
	public void setDataRedundancy(int dataRedundancy) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 24, s);
			beanRef.setDataRedundancy(dataRedundancy);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 25; sets the value that getDmstoragepool, index 4, returns.
	 */
	public void setDmstoragepool(com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal dmstoragepool) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 25, s);
			beanRef.setDmstoragepool(dmstoragepool);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 26; writes the flag that getIsAssigned, index 1, reads.
	 */
	public void setIsAssigned(boolean isAssigned) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 26, s);
			beanRef.setIsAssigned(isAssigned);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 27; counterpart of getNameFormat at index 9.
	 */
	public void setNameFormat(int nameFormat) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 27, s);
			beanRef.setNameFormat(nameFormat);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
	 * Index 28, the highest index used in this class; counterpart of getPackageRedundancy at index
	 * 10.
	 */
	public void setPackageRedundancy(int packageRedundancy) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			DMSFSVolumeBean beanRef = (DMSFSVolumeBean) container
					.preInvoke(this, 28, s);
			beanRef.setPackageRedundancy(packageRedundancy);
		} catch (java.rmi.RemoteException re) {
			s.setUncheckedLocalException(re);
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
}
