/*
 * Exposes the local view of a volume entity by forwarding each call to a DMVolumeBean instance
 * that the inherited container supplies. Every method follows the same sequence: borrow an
 * EJSDeployedSupport from the container, call preInvoke with a fixed method index to obtain the
 * bean, delegate, record any failure on the support object, then call postInvoke with the same
 * index and return the support object in a nested finally. The indexes run from 0 to 26 in
 * declaration order, and no two methods share one. Only the two-argument getAttributes lets a
 * checked exception reach the caller directly.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds no state of its own. The container and the bean it hands back are reached through the
 * container field inherited from EJSLocalWrapper.
 */
public class EJSLocalCMPDMVolume_4999cf8f extends EJSLocalWrapper implements
		DMVolumeLocal {
	/**
	 * Index 0. The Vector and name are handed to the bean unchanged, and the bean's boolean
	 * becomes the result.
	 */
	public boolean update(Vector mvars, String mvName) {
		EJSDeployedSupport s;
		// Starts as false, so a failed bean call returns false unless postInvoke throws.
		boolean ___result = false;
		// This support object carries the call's state from preInvoke to postInvoke. The nested
		// finally hands it back to the container on every path.
		s = container.getEJSDeployedSupport(this);
		try {
			// preInvoke returns the bean instance for this wrapper and this index. The cast
			// assumes the container always backs this wrapper with a DMVolumeBean.
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 0,
					s);
			___result = beanRef.update(mvars, mvName);
		}
		catch (java.rmi.RemoteException ex) {
			// A RemoteException is not rethrown here. It is only recorded on the support object,
			// so postInvoke can see how the call ended.
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			// Any other failure, errors included, takes the same route, so no exception from the
			// bean leaves this method from the catch blocks.
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				// Runs after success or failure and uses the same index, 0, that was passed to
				// preInvoke. Keep the two in step when renumbering.
				container.postInvoke(this, 0, s);
			} catch (RemoteException ex) {
				// A RemoteException from postInvoke is recorded on the support object instead of
				// propagating.
				s.setUncheckedLocalException(ex);
			}
			finally {
				// Placed in its own finally so the support object is returned to the container
				// even when postInvoke fails.
				container.putEJSDeployedSupport(s);
			}
		}
		// The value comes from the bean if the call completed, otherwise from the default set
		// above.
		return ___result;
	}

	/**
	 * Index 1. Returns the bean's assignment flag, or false if the bean call fails.
	 */
	public boolean getIsAssigned() {
		EJSDeployedSupport s;
		boolean ___result = false;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 1,
					s);
			___result = beanRef.getIsAssigned();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 2. Returns the path as a CIMObjectPath object. getCimObjectPath, at index 11, returns
	 * a String instead, and the two are dispatched separately.
	 */
	public CIMObjectPath getCIMObjectPath() {
		EJSDeployedSupport s;
		// A null result here can mean either that the bean returned null or that the call failed.
		CIMObjectPath ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 2,
					s);
			___result = beanRef.getCIMObjectPath();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 3. Passes on whatever DMStoragePoolLocal reference the bean holds, or null if the call
	 * fails.
	 */
	public DMStoragePoolLocal getDmstoragepool() {
		EJSDeployedSupport s;
		DMStoragePoolLocal ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 3,
					s);
			___result = beanRef.getDmstoragepool();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 4. This is the only method that declares a checked exception. The requested attribute
	 * names and the context map go to the bean as given.
	 */
	public HashtableResultExt getAttributes(String[] attrs, HashMap context)
			throws javax.management.AttributeNotFoundException {
		EJSDeployedSupport s;
		HashtableResultExt ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 4,
					s);
			___result = beanRef.getAttributes(attrs, context);
		} catch (javax.management.AttributeNotFoundException ex) {
			// The exception is recorded as checked, unlike every other failure in this class,
			// before being rethrown.
			s.setCheckedException(ex);
			// Rethrowing still runs the finally below, so postInvoke and the release of the
			// support object happen before the caller sees the exception.
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached only when no AttributeNotFoundException was thrown. After any other failure it
		// returns null.
		return ___result;
	}

	/**
	 * Index 5. Returns the bean's capacity as a float.
	 */
	public float getCapacity() {
		EJSDeployedSupport s;
		// A failed call returns 0.0f, the same as a real capacity of zero.
		float ___result = 0.0f;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 5,
					s);
			___result = beanRef.getCapacity();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 5, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 6. Returns the bean's data redundancy value, or 0 on failure.
	 */
	public int getDataRedundancy() {
		EJSDeployedSupport s;
		int ___result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 6,
					s);
			___result = beanRef.getDataRedundancy();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 6, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 7. Returns the bean's enabled status code, or 0 on failure.
	 */
	public int getEnabledStatus() {
		EJSDeployedSupport s;
		int ___result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 7,
					s);
			___result = beanRef.getEnabledStatus();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 7, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 8. Returns the bean's name format code, or 0 on failure.
	 */
	public int getNameFormat() {
		EJSDeployedSupport s;
		int ___result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 8,
					s);
			___result = beanRef.getNameFormat();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 8, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 9. Returns the bean's package redundancy value, or 0 on failure.
	 */
	public int getPackageRedundancy() {
		EJSDeployedSupport s;
		int ___result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 9,
					s);
			___result = beanRef.getPackageRedundancy();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 9, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 10. Returns the bean's requested status code, or 0 on failure.
	 */
	public int getRequestedStatus() {
		EJSDeployedSupport s;
		int ___result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 10,
					s);
			___result = beanRef.getRequestedStatus();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 10, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 11. Returns the String form of the path, separate from the CIMObjectPath returned at
	 * index 2.
	 */
	public String getCimObjectPath() {
		EJSDeployedSupport s;
		String ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 11,
					s);
			___result = beanRef.getCimObjectPath();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 11, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 12. Returns the key string kept by the bean, or null on failure.
	 */
	public String getDmPrimaryKey() {
		EJSDeployedSupport s;
		String ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 12,
					s);
			___result = beanRef.getDmPrimaryKey();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 12, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 13. Returns the bean's element name, or null on failure.
	 */
	public String getElementName() {
		EJSDeployedSupport s;
		String ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 13,
					s);
			___result = beanRef.getElementName();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 13, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 14. Returns the bean's name, or null on failure.
	 */
	public String getName() {
		EJSDeployedSupport s;
		String ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 14,
					s);
			___result = beanRef.getName();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 14, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 15. Returns the bean's units string, or null on failure.
	 */
	public String getUnits() {
		EJSDeployedSupport s;
		String ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 15,
					s);
			___result = beanRef.getUnits();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 15, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 16. This no-argument overload returns a plain Hashtable and throws no checked
	 * exception, unlike the overload at index 4.
	 */
	public Hashtable getAttributes() {
		EJSDeployedSupport s;
		Hashtable ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 16,
					s);
			___result = beanRef.getAttributes();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 16, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 17. Passes on the List the bean returns, or null on failure.
	 */
	public List getDependentObjects() {
		EJSDeployedSupport s;
		List ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 17,
					s);
			___result = beanRef.getDependentObjects();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 17, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 18. Passes on the Vector of attribute IDs the bean returns, or null on failure.
	 */
	public Vector getAttributeIDs() {
		EJSDeployedSupport s;
		Vector ___result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 18,
					s);
			___result = beanRef.getAttributeIDs();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 18, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return ___result;
	}

	/**
	 * Index 19. Void setters have no result variable, so a failure shows up only on the support
	 * object given to postInvoke.
	 */
	public void setCimObjectPath(String cimPath) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 19,
					s);
			beanRef.setCimObjectPath(cimPath);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 19, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 20. The int argument is passed to the bean's setDataRedundancy without a check.
	 */
	public void setDataRedundancy(int volPerm) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 20,
					s);
			beanRef.setDataRedundancy(volPerm);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 20, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 21. Hands the pool reference, null included, straight to the bean.
	 */
	public void setDmstoragepool(DMStoragePoolLocal pool) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 21,
					s);
			beanRef.setDmstoragepool(pool);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 21, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 22. Hands the element name to the bean unchanged.
	 */
	public void setElementName(String ename) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 22,
					s);
			beanRef.setElementName(ename);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 22, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 23. Passes the assignment flag to the bean.
	 */
	public void setIsAssigned(boolean ia) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 23,
					s);
			beanRef.setIsAssigned(ia);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 23, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 24. Hands the new name to the bean unchanged.
	 */
	public void setName(String name1) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 24,
					s);
			beanRef.setName(name1);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 24, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 25. Passes the name format code to the bean without a range check.
	 */
	public void setNameFormat(int nf) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 25,
					s);
			beanRef.setNameFormat(nf);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 25, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

	/**
	 * Index 26, the highest index used. Passes the value to the bean's setPackageRedundancy
	 * without a check.
	 */
	public void setPackageRedundancy(int packagePerm) {
		EJSDeployedSupport s;
		s = container.getEJSDeployedSupport(this);
		try {
			DMVolumeBean beanRef = (DMVolumeBean) container.preInvoke(this, 26,
					s);
			beanRef.setPackageRedundancy(packagePerm);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				// Uses 26 to match the preInvoke call above, just as every other method pairs its
				// two indexes.
				container.postInvoke(this, 26, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
