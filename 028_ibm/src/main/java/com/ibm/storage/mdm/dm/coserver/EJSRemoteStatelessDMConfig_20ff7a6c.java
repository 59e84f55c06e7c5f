/*
 * Exposes the remote DMConfig interface by routing each call through the container to a
 * DMConfigBean instance. Properties are set one at a time or from a Hashtable, read one at a time
 * or by an array of names, and strings are passed to the bean's encrypt and decrypt. Each method
 * gets an EJSDeployedSupport through getDeployedSupport, calls preInvoke with its own index from 0
 * to 5, and calls the bean method with the arguments unchanged. In finally blocks it then calls
 * postInvoke with the same index and releases the support object through putDeployedSupport. The
 * methods declare only RemoteException, so any other failure from the bean reaches the caller
 * wrapped in one.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

public class EJSRemoteStatelessDMConfig_20ff7a6c extends EJSWrapper implements DMConfig {
    
    public EJSRemoteStatelessDMConfig_20ff7a6c() throws java.rmi.RemoteException { 
	super();
    }
    
    /**
     * Has the same effect as calling the container directly; the business methods below go through
     * this pair, so this is the place that decides how they obtain support objects.
     */
    public EJSDeployedSupport getDeployedSupport() {
	return container.getEJSDeployedSupport(this);
    }
    
    public void putDeployedSupport(EJSDeployedSupport s) {
	container.putEJSDeployedSupport(s);
    }
    
    public CmdResult setMDMProperties(java.util.Hashtable properties)
	throws java.rmi.RemoteException
    {
	// Obtained before the try so the finally block can hand the same object to postInvoke and then
	// release it.
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	CmdResult _return = null;
	try {
	    
	    // Index 0 ties this call to setMDMProperties, and postInvoke receives the same index; the
	    // Hashtable reaches the bean as received.
	    _return = ((DMConfigBean) container.preInvoke(this, 0, _EJS_s)).setMDMProperties (
		properties);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    // Other failures, including runtime exceptions from the bean, are recorded as unchecked
	    // and rethrown wrapped in a RemoteException with the original as cause.
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    // The inner finally releases the support object even if postInvoke throws.
	    try {
		container.postInvoke(this, 0, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public CmdResult setMDMProperty(java.lang.String name,java.lang.String value)
	throws java.rmi.RemoteException
    {
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	CmdResult _return = null;
	try {
	    
	    _return = ((DMConfigBean) container.preInvoke(this, 1, _EJS_s)).setMDMProperty (
		name,
		value);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    try {
		container.postInvoke(this, 1, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public HashtableResult getMDMProperties(java.lang.String[] names)
	throws java.rmi.RemoteException
    {
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	HashtableResult _return = null;
	try {
	    
	    // Index 2; the names array is forwarded as received and the bean's HashtableResult is
	    // returned.
	    _return = ((DMConfigBean) container.preInvoke(this, 2, _EJS_s)).getMDMProperties (
		names);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    try {
		container.postInvoke(this, 2, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public StringResult decrypt(java.lang.String text)
	throws java.rmi.RemoteException
    {
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	StringResult _return = null;
	try {
	    
	    // Index 3 for decrypt and index 4 for encrypt below; in each method preInvoke and
	    // postInvoke take the same number.
	    _return = ((DMConfigBean) container.preInvoke(this, 3, _EJS_s)).decrypt (
		text);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    try {
		container.postInvoke(this, 3, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public StringResult encrypt(java.lang.String text)
	throws java.rmi.RemoteException
    {
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	StringResult _return = null;
	try {
	    
	    _return = ((DMConfigBean) container.preInvoke(this, 4, _EJS_s)).encrypt (
		text);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    try {
		container.postInvoke(this, 4, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public StringResult getMDMProperty(java.lang.String name)
	throws java.rmi.RemoteException
    {
	EJSDeployedSupport _EJS_s = getDeployedSupport();
	StringResult _return = null;
	try {
	    
	    // Index 5, the last of the six indexes used here, selects getMDMProperty.
	    _return = ((DMConfigBean) container.preInvoke(this, 5, _EJS_s)).getMDMProperty (
		name);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    try {
		container.postInvoke(this, 5, _EJS_s);
	    } finally 
	    {
		putDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
}
