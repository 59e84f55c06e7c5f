/*
 * Routes each local call on the service-provider interface through the EJB container to a
 * ServiceProviderBean instance. Every method follows one sequence: it borrows an
 * EJSDeployedSupport from the container, calls preInvoke with a fixed method index to get the
 * bean, and calls the bean method of the same name. It then calls postInvoke with the same index
 * and hands the support object back. The support object is per-call state shared by these steps,
 * and it records any exception raised on the way. Each method has its own index, 0 through 13, and
 * overloads such as the two bindService forms are told apart by index alone.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

/**
 * Declares no fields of its own; every call works only with the inherited container and a support
 * object local to that call.
 */
public class EJSLocalStatelessServiceProvider_cfa3bf6b extends EJSLocalWrapper implements ServiceProviderLocal {
	
	/* ---------------------- Generated methods ---------------------- */

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult bindService(java.lang.String first, java.lang.String second, java.lang.String third) {
		// The support object is taken before the try so the finally blocks below have one to hand
		// back; it belongs to this call until putEJSDeployedSupport returns it.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		// Stays null unless the bean call completes; if a failure has been recorded and control
		// still reaches the return, the caller receives null.
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// preInvoke with index 0 yields the bean instance for this call; if the cast to
			// ServiceProviderBean fails, the Throwable catch below records the failure.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 0, s)).bindService(first, second, third);   
		} catch (RemoteException ex) {   
			// A RemoteException from the bean or container is stored on the support object rather
			// than rethrown, and postInvoke then receives that object.
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			// Any other failure, runtime errors included, is recorded the same way, so nothing in
			// this method's own code rethrows to the local caller.
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				// Runs whether or not the bean call failed, and with the same index 0, so every
				// preInvoke is paired with a postInvoke for the same method.
				container.postInvoke(this, 0, s);   
			} catch (RemoteException ex) {   
				// A RemoteException from postInvoke is also recorded on the support object instead
				// of being thrown.
				s.setUncheckedLocalException(ex);   
			} finally { 
				// Sits in an inner finally so the support object goes back to the container even
				// when postInvoke throws; s is not touched after this point.
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult bindService(java.lang.String first, java.lang.String[] second, java.lang.String third) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 1 separates this String[] overload from the single-String bindService, which
			// uses 0; preInvoke and postInvoke must both get 1.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 1, s)).bindService(first, second, third);   
		} catch (RemoteException ex) {   
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				// Repeats index 1 to match the preInvoke above; a different number here would pair
				// this call with another method.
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult event(java.lang.String first, java.lang.String second, com.ibm.storage.management.ec.events.MessageEvent messageEvent) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 2; the MessageEvent reference is handed straight to the bean, with no copy
			// made in this method.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 2, s)).event(first, second, messageEvent);   
		} catch (RemoteException ex) {   
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				// The failure handling and release around this postInvoke match bindService:
				// errors are recorded on s, and s is always put back.
				container.postInvoke(this, 2, s);   
			} catch (RemoteException ex) {   
				s.setUncheckedLocalException(ex);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getElements(java.util.Hashtable table) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 3; the Hashtable reaches the bean as the same reference, so any change the
			// bean makes to it is visible to the caller.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 3, s)).getElements(table);   
		} catch (RemoteException ex) {   
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				container.postInvoke(this, 3, s);   
			} catch (RemoteException ex) {   
				s.setUncheckedLocalException(ex);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getGroups(java.util.Hashtable table) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 4; the table is passed on as the same reference, as in getElements.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 4, s)).getGroups(table);   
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
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getServices(java.lang.String first) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 5 selects the single-String getServices; the Hashtable overload below uses 6.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 5, s)).getServices(first);   
		} catch (RemoteException ex) {   
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				container.postInvoke(this, 5, s);   
			} catch (RemoteException ex) {   
				s.setUncheckedLocalException(ex);   
			} finally { 
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getServices(java.util.Hashtable table) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 6, distinct from the String form's 5 even though the bean method name is the
			// same.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 6, s)).getServices(table);   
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
				// Released in the inner finally whatever happened in the bean call or in
				// postInvoke.
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult getServicesForGroup(java.lang.String first) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 7; like the other methods, a failure leaves result null instead of reaching
			// the caller as an exception from this code.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 7, s)).getServicesForGroup(first);   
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult registerService(com.ibm.storage.management.ec.common.Service service, java.lang.String second) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 8; the Service object and the second string go to the bean as given.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 8, s)).registerService(service, second);   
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult unbindService(java.lang.String first, java.lang.String second, java.lang.String third) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 9 for the three-String unbindService, mirroring how bindService uses 0.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 9, s)).unbindService(first, second, third);   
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult unbindService(java.lang.String first, java.lang.String[] second, java.lang.String third) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 10 for the String[] overload, paired with the single-String form's 9 in the
			// same way that bindService pairs 1 with 0.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 10, s)).unbindService(first, second, third);   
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult unregisterService(java.lang.String first, java.lang.String second) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 11; both strings are forwarded unchanged.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 11, s)).unregisterService(first, second);   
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
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateLockForService(java.lang.String first, java.lang.String second, java.lang.String third) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 12; the same acquire, preInvoke, call, postInvoke and release order applies
			// here.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 12, s)).updateLockForService(first, second, third);   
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
		return result;   
	}
	

	/**
	 * Local interface remote method.
	 */
	public com.ibm.storage.management.ec.results.ElementCatalogResult updateService(com.ibm.storage.management.ec.common.Service service, java.lang.String second) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);   
		com.ibm.storage.management.ec.results.ElementCatalogResult result = null;
		try {   
			// Index 13 is the highest index used by this wrapper; adding a method would mean
			// choosing a number not already taken by 0 through 13.
			result = ((com.ibm.storage.management.ecatalog.ServiceProviderBean) container.preInvoke(this, 13, s)).updateService(service, second);   
		} catch (RemoteException ex) {   
			s.setUncheckedLocalException(ex);   
		} catch (Throwable ex) {   
			s.setUncheckedLocalException(ex);   
		} finally {   
			try {   
				// Uses 13 again to match the preInvoke above.
				container.postInvoke(this, 13, s);   
			} catch (RemoteException ex) {   
				s.setUncheckedLocalException(ex);   
			} finally { 
				// The last step of every method here; after it, only the possibly null result is
				// returned.
				container.putEJSDeployedSupport(s);   
			}   
		}   
		return result;   
	}

}
