/*
 * Local component wrapper that forwards each getter and setter of an ESSServerMapping entity to
 * the ESSServerMappingBean instance the container returns from preInvoke. Each method takes an
 * EJSDeployedSupport, calls preInvoke with its own index from 0 to 6, and delegates a single call.
 * It then runs postInvoke with the same index and returns the support object through
 * putEJSDeployedSupport in nested finally blocks. None of the methods declares a checked
 * exception, so every throwable from the bean is recorded on the support object as unchecked
 * rather than rethrown here.
 */
package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;

public class EJSLocalCMPESSServerMapping_9cf23f82 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.storage.hw.ess.mapping.ESSServerMappingLocal {
	
	/**
	 * getServerlocationmapping
	 */
	public ServerLocationMappingLocal getServerlocationmapping() {
		// This null initial value is what the caller receives when the bean call throws and
		// postInvoke returns normally.
		ServerLocationMappingLocal result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Index 0 is the relationship getter, and the same number is passed again to
			// postInvoke below.
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 0, s);
			result = beanRef.getServerlocationmapping();
		} catch (RemoteException e) {
			// A RemoteException takes the same path as any other throwable and is recorded as
			// unchecked on s.
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			// Nesting postInvoke in its own try keeps putEJSDeployedSupport running even when
			// postInvoke throws a RemoteException.
			try {
				container.postInvoke(this, 0, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * getEssName
	 */
	public String getEssName() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 1, s);
			result = beanRef.getEssName();
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * getServerLocation
	 */
	public String getServerLocation() {
		java.lang.String result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 2, s);
			result = beanRef.getServerLocation();
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 2, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * getEssInformation
	 */
	public String[] getEssInformation() {
		java.lang.String[] result = null;
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 3, s);
			// The array reference from the bean is returned as is, and this wrapper makes no copy.
			result = beanRef.getEssInformation();
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 3, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}
	
	/**
	 * setEssInformation
	 */
	public void setEssInformation(String[] encodedInformation) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 4, s);
			// The array is passed on as given, and this wrapper neither checks it for null nor
			// copies it.
			beanRef.setEssInformation(encodedInformation);
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 4, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
	
	/**
	 * setServerLocation
	 */
	public void setServerLocation(String __ServerLocation) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 5, s);
			// Setters return nothing, so a failed call shows up only through the unchecked
			// exception recorded on s.
			beanRef.setServerLocation(__ServerLocation);
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 5, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
	
	/**
	 * setServerlocationmapping
	 */
	public void setServerlocationmapping(ServerLocationMappingLocal o) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			ESSServerMappingBean beanRef = (ESSServerMappingBean)container.preInvoke(this, 6, s);
			// Index 6 is the last one in this wrapper, and the local relationship object is handed
			// to the bean unchanged.
			beanRef.setServerlocationmapping(o);
		} catch (RemoteException e) {
			s.setUncheckedLocalException(e);
		} catch (Throwable e) {            
			s.setUncheckedLocalException(e);
		} finally {
			try {
				container.postInvoke(this, 6, s);
			} catch (RemoteException e) {                
				s.setUncheckedLocalException(e);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
