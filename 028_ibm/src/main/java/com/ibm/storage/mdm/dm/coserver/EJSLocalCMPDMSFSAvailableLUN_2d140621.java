/*
 * Routes every call made through the DMSFSAvailableLUNLocal interface to a DMSFSAvailableLUNBean
 * instance that the container returns from preInvoke, so callers never hold the bean itself. The
 * only shared state is the inherited container field, and each call takes its own
 * EJSDeployedSupport from it and hands it back at the end. Failures from the bean are stored on
 * that support rather than thrown from here, and postInvoke runs on every path that entered the
 * try block. Index 0 goes to update, indices 1 to 24 and 39 go to the readers, and indices 25 to
 * 38 go to the setters.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Local wrapper for the DMSFSAvailableLUN entity. Every method follows the same shape: borrow an
 * EJSDeployedSupport, let the container pick the bean through preInvoke, call the same-named bean
 * method, record any throwable, then run postInvoke and return the support. Each method passes its
 * own index to the container, from 0 to 39, and no two methods here share one.
 */
public class EJSLocalCMPDMSFSAvailableLUN_2d140621 extends EJSLocalWrapper
				implements DMSFSAvailableLUNLocal  { 

	/**
	 * Returns the bean's related DMSFSLocal. If preInvoke or the bean call fails and postInvoke
	 * then returns normally, the caller gets null, because result keeps its initial value.
	 */
	public DMSFSLocal getDmsfs() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		// The catch paths never assign result, and Java requires it to be definitely assigned at
		// the return, so it starts at null.
		DMSFSLocal result = null;
		// This call sits outside the try. If it throws, there is no support to record the failure
		// on, and neither postInvoke nor putEJSDeployedSupport runs.
		s = container.getEJSDeployedSupport(this);
		try {
			// preInvoke returns the bean instance for this wrapper. Index 3 is the same number
			// postInvoke gets below, so both calls describe the same method. If the returned
			// object is not a DMSFSAvailableLUNBean, the ClassCastException lands in the Throwable
			// clause.
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 3, s);
			result = beanRef.getDmsfs();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			// Any other failure, including an Error or a runtime exception from the bean, is
			// stored on the support and is not rethrown by this method.
			s.setUncheckedLocalException(ex);
		} finally {
			// postInvoke gets its own try, so a RemoteException from it is recorded like the
			// others instead of leaving the method.
			try {
				container.postInvoke(this, 3, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// This inner finally returns the support even when postInvoke throws something
				// other than RemoteException. That exception then leaves the method after this
				// line.
				container.putEJSDeployedSupport(s);
			}
		}

		// The cast repeats the declared type of result and has no effect.
		return (DMSFSLocal) result;
	}

	/**
	 * Writes use their own index, 26, not the getter's 3. Every setter in this class uses a number
	 * from 25 to 38.
	 */
	public void setDmsfs(DMSFSLocal aDmsfs) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 26, s);
			// A failed write is only recorded on the support. Whenever postInvoke returns
			// normally, this method also returns normally.
			beanRef.setDmsfs(aDmsfs);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 26, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Follows the same path as getDmsfs with index 4, and a failure before the assignment leaves
	 * null as the result.
	 */
	public DMStoragePoolLocal getDmstoragepool() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		DMStoragePoolLocal result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 4, s);
			result = beanRef.getDmstoragepool();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (DMStoragePoolLocal) result;
	}

	/**
	 * Index 33. The wrapper does no null check and passes aDmstorage to the bean as given.
	 */
	public void setDmstoragepool(DMStoragePoolLocal aDmstorage) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 33, s);
			beanRef.setDmstoragepool(aDmstorage);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 33, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * This is the only method here that lets a checked exception through to its caller. All other
	 * failures are handled as in the rest of the class. It is a separate overload from the
	 * no-argument getAttributes, which uses index 22.
	 */
	public HashtableResultExt getAttributes(String[] attributeNames, HashMap options) throws AttributeNotFoundException {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		HashtableResultExt result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 5, s);
			result = beanRef.getAttributes(attributeNames,options);
		} catch (AttributeNotFoundException ex) {
			s.setCheckedException(ex);
			// Rethrowing does not skip cleanup. The finally below still runs postInvoke and
			// returns the support before the exception reaches the caller.
			throw ex;
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// When AttributeNotFoundException is on its way out, postInvoke sees it on the
				// support through the setCheckedException call above.
				container.postInvoke(this, 5, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		// Reached only when no AttributeNotFoundException was thrown. After any other failure the
		// value is null.
		return (HashtableResultExt) result;
	}

	/**
	 * Has a primitive result, so a failed bean call leaves 0.0f. From the return value alone, a
	 * zero capacity looks the same as a recorded failure. No method in this class sets capacity.
	 */
	public float getCapacity() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		float result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 6, s);
			result = beanRef.getCapacity();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 6, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 7. Like the other int readers, it falls back to 0 when the bean call does not
	 * complete.
	 */
	public int getDataRedundancy() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		int result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 7, s);
			result = beanRef.getDataRedundancy();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 7, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 32. The wrapper does no range check and passes the int to the bean unchanged.
	 */
	public void setDataRedundancy(int aDataRedundancy) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 32, s);
			beanRef.setDataRedundancy(aDataRedundancy);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 32, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 8, read only: no setter for this value exists in this class. A failure yields 0.
	 */
	public int getEnabledStatus() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		int result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 8, s);
			result = beanRef.getEnabledStatus();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 8, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 9, paired with setNameFormat at index 37. A failure yields 0.
	 */
	public int getNameFormat() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		int result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 9, s);
			result = beanRef.getNameFormat();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 9, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 37. A failure here is recorded but leaves nothing in the return value, since the
	 * method is void.
	 */
	public void setNameFormat(int aNameFormat) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 37, s);
			beanRef.setNameFormat(aNameFormat);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 37, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 10, paired with setPackageRedundancy at index 38. A failure yields 0.
	 */
	public int getPackageRedundancy() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		int result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 10, s);
			result = beanRef.getPackageRedundancy();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 10, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 38 is the highest setter index. getState uses 39, the one index above the setter
	 * range.
	 */
	public void setPackageRedundancy(int aPackageRedundancy) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 38, s);
			beanRef.setPackageRedundancy(aPackageRedundancy);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 38, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 11. This class has no setter for the requested status, so it is read only through this
	 * interface.
	 */
	public int getRequestedStatus() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		int result  = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 11, s);
			result = beanRef.getRequestedStatus();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 11, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Returns the CIMObjectPath object through index 2. It is a different method from
	 * getCimObjectPath, which differs only in letter case, returns a String and uses index 12.
	 */
	public CIMObjectPath getCIMObjectPath() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		CIMObjectPath result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 2, s);
			// A failure here leaves result null, so callers that build on the path have to handle
			// a null return.
			result = beanRef.getCIMObjectPath();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (CIMObjectPath) result;
	}

	/**
	 * Returns the String form through index 12. setCimObjectPath writes this String form, and no
	 * method here sets the CIMObjectPath object directly.
	 */
	public String getCimObjectPath() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 12, s);
			result = beanRef.getCimObjectPath();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 12, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 25 is the lowest setter index.
	 */
	public void setCimObjectPath(String aCimObjectPath) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 25, s);
			beanRef.setCimObjectPath(aCimObjectPath);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 25, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 13. No setter for the primary key exists in this class, so it can only be read through
	 * this interface.
	 */
	public String getDmPrimaryKey() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 13, s);
			result = beanRef.getDmPrimaryKey();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 13, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 14, paired with setLunID at index 27. A failure yields null.
	 */
	public String getLunID() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 14, s);
			result = beanRef.getLunID();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 14, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 27. The string is passed to the bean as given, with no null or format check here.
	 */
	public void setLunID(String aLunID) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 27, s);
			beanRef.setLunID(aLunID);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 27, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 15, paired with setNodeWWN at index 28.
	 */
	public String getNodeWWN() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 15, s);
			result = beanRef.getNodeWWN();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 15, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 28. As with every setter, the bean call is the only work between preInvoke and
	 * postInvoke.
	 */
	public void setNodeWWN(String aNodeWWN) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 28, s);
			beanRef.setNodeWWN(aNodeWWN);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 28, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 16, paired with setPortWWN at index 29.
	 */
	public String getPortWWN() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 16, s);
			result = beanRef.getPortWWN();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 16, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 29. The wrapper does not check the argument.
	 */
	public void setPortWWN(String aPortWWN) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 29, s);
			beanRef.setPortWWN(aPortWWN);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 29, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 17, paired with setProduct at index 30.
	 */
	public String getProduct() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 17, s);
			result = beanRef.getProduct();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 17, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 30.
	 */
	public void setProduct(String aProduct) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 30, s);
			beanRef.setProduct(aProduct);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 30, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 18, paired with setVendor at index 31.
	 */
	public String getVendor() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 18, s);
			result = beanRef.getVendor();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 18, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 31. Getter indices 15 to 18 and setter indices 28 to 31 run in the same order: node,
	 * port, product, vendor.
	 */
	public void setVendor(String aVendor) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 31, s);
			beanRef.setVendor(aVendor);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 31, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 19, paired with setElementName at index 34.
	 */
	public String getElementName() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 19, s);
			result = beanRef.getElementName();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 19, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 34.
	 */
	public void setElementName(String aElementName) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 34, s);
			beanRef.setElementName(aElementName);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 34, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 20, paired with setName at index 36.
	 */
	public String getName() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 20, s);
			result = beanRef.getName();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 20, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 36.
	 */
	public void setName(String aName) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 36, s);
			beanRef.setName(aName);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 36, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 21. Units have no setter in this class. A failure yields null.
	 */
	public String getUnits() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		String result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 21, s);
			result = beanRef.getUnits();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 21, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (String) result;
	}

	/**
	 * Index 1. A failure returns false, which the caller cannot tell apart from a bean that
	 * reports it is not assigned.
	 */
	public boolean getIsAssigned() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		boolean result  = false;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 1, s);
			result = beanRef.getIsAssigned();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 35. Between setElementName (34) and setName (36).
	 */
	public void setIsAssigned(boolean aIsAssigned) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 35, s);
			beanRef.setIsAssigned(aIsAssigned);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 35, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

	}

	/**
	 * Index 22. Unlike the overload that takes attribute names, it declares no checked exception,
	 * so every failure, including an AttributeNotFoundException from the bean, is only recorded on
	 * the support.
	 */
	public Hashtable getAttributes() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		Hashtable result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 22, s);
			result = beanRef.getAttributes();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 22, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (Hashtable) result;
	}

	/**
	 * Index 23. The wrapper returns the list reference it gets from the bean as it is, or null
	 * after a failure.
	 */
	public List getDependentObjects() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		List result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 23, s);
			result = beanRef.getDependentObjects();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 23, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (List) result;
	}

	/**
	 * Index 24, the last of the contiguous reader indices 1 to 24.
	 */
	public Vector getAttributeIDs() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		Vector result = null;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 24, s);
			result = beanRef.getAttributeIDs();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 24, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return (Vector) result;
	}

	/**
	 * Index 39, the highest index in the class. A failure returns 0L.
	 */
	public long getState() {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		long result = 0;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 39, s);
			result = beanRef.getState();
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 39, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

	/**
	 * Index 0. Passes the attribute vector and resource string to the bean unchanged. A recorded
	 * failure also returns false, so false from the bean and a failed call look the same to the
	 * caller.
	 */
	public boolean update(Vector atts, String resource) {
		EJSDeployedSupport s = null;
		DMSFSAvailableLUNBean beanRef = null;
		boolean result = false;
		s = container.getEJSDeployedSupport(this);
		try {
			beanRef = (DMSFSAvailableLUNBean) container.preInvoke(this, 0, s);
			// Any exception from the bean's update is stored on the support before postInvoke
			// runs, so postInvoke sees the failed outcome.
			result = beanRef.update(atts,resource);
		} catch (RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}

		return result;
	}

}
