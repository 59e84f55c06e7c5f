/*
 * Exposes the four container-managed fields of a server location mapping entity (notification
 * port, password, unique name, username) as local getters and setters, each forwarding to the bean
 * instance the container hands back. Every method follows one sequence: borrow an
 * EJSDeployedSupport, call preInvoke with the method's fixed index to get the bean, call the
 * matching bean method, then call postInvoke with the same index and give the support object back.
 * Any failure along that sequence is handed to setUncheckedLocalException on the support object.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/**
 * Local wrapper for the Server Location Mapping Entity EJB.
 * 
 * Each call is delegated to the LSServerLocationMappingBean through the container's preInvoke/postInvoke handling.
 * 
 * See com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocal for a list of methods in this class.
 */
public class EJSLocalCMPLSServerLocationMapping_30923591 extends EJSLocalWrapper implements LSServerLocationMappingLocal {
	/**
	 * CMP Field Notification Port
	 */
	public java.lang.Integer getNotificationPort() {
		// The support object borrowed here is shared by preInvoke, postInvoke and the exception
		// handling for this one call, and is returned to the container at the end.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		// Starts as null so the fallback return below has a defined value when the bean call never
		// completes.
		Integer result = null;
		try {
			// Index 0 identifies this method to the container; postInvoke must be given the same
			// index. Getters use 0 to 3 and setters 4 to 7, in the order notification port,
			// password, unique name, username.
			LSServerLocationMappingBean beanRef = (LSServerLocationMappingBean)container.preInvoke(this, 0, s);
			result = beanRef.getNotificationPort();
			return result;
		} catch (java.rmi.RemoteException ex) {
			// Both catch clauses do the same thing, so a checked RemoteException and any other
			// Throwable reach the support object alike.
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// Runs in finally, so the container's post-call step happens even when preInvoke
				// itself threw.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// The inner finally makes sure the support object goes back to the container even
				// when postInvoke throws.
				container.putEJSDeployedSupport(s);
			}
		}
		// Reached only when an exception was caught and setUncheckedLocalException returned
		// normally; result is then still null, because a successful bean call would already have
		// returned.
		return result;
	}

	/**
	 * CMP Field Password
	 */
	public java.lang.String getPassword() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		String result = null;
		try {
			// Index 1 pairs this getter with postInvoke(this, 1, s) below.
			LSServerLocationMappingBean beanRef1 = (LSServerLocationMappingBean)container.preInvoke(this, 1, s);
			result = beanRef1.getPassword();
			return result;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
		// As in the other getters, this yields null only after a caught failure.
		return result;
	}

	/**
	 * CMP Field Unique name
	 */
	public java.lang.String getUniqueName() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		String result = null;
		try {
			LSServerLocationMappingBean beanRef2 = (LSServerLocationMappingBean)container.preInvoke(this, 2, s);
			result = beanRef2.getUniqueName();
			return result;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
	 * CMP Field Username
	 */
	public java.lang.String getUsername() {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		String result = null;
		try {
			// Index 3 is the last getter index; the setters continue from 4.
			LSServerLocationMappingBean beanRef3 = (LSServerLocationMappingBean)container.preInvoke(this, 3, s);
			result = beanRef3.getUsername();
			return result;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
	 * CMP Field Notification Port
	 */
	public void setNotificationPort(java.lang.Integer newValue) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			// Setters have no result to keep, so after a failure the method simply ends once the
			// finally block has run.
			LSServerLocationMappingBean beanRef4 = (LSServerLocationMappingBean)container.preInvoke(this, 4, s);
			beanRef4.setNotificationPort(newValue);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
	}

	/**
	 * CMP Field Password
	 */
	public void setPassword(java.lang.String newValue) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			LSServerLocationMappingBean beanRef5 = (LSServerLocationMappingBean)container.preInvoke(this, 5, s);
			// Index 5 pairs the password setter with its postInvoke call.
			beanRef5.setPassword(newValue);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
	}

	/**
	 * CMP Field Unique name
	 */
	public void setUniqueName(java.lang.String newValue) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			LSServerLocationMappingBean beanRef6 = (LSServerLocationMappingBean)container.preInvoke(this, 6, s);
			// Index 6 matches the postInvoke call for the unique name setter.
			beanRef6.setUniqueName(newValue);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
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
	}

	/**
	 * CMP Field Username
	 */
	public void setUsername(java.lang.String newValue) {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		try {
			LSServerLocationMappingBean beanRef7 = (LSServerLocationMappingBean)container.preInvoke(this, 7, s);
			// Index 7, the last index, belongs to the username setter.
			beanRef7.setUsername(newValue);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				// Must use the same index 7 as the preInvoke above.
				container.postInvoke(this, 7, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				// Returning the support object here ends the call; it must not be used after this.
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
