/*
 * Exposes the remote home interface DMDiscoveryHome by forwarding each call to the object the
 * container returns from preInvoke, cast to EJSStatelessDMDiscoveryHomeBean_7df1846d. Each method
 * borrows an EJSDeployedSupport from the inherited container, calls preInvoke with a fixed index,
 * calls the bean, and then in nested finally blocks calls postInvoke with that index and returns
 * the support object. The indexes run 0 for create, 1 for getEJBMetaData, 2 for getHomeHandle, 3
 * for remove by Object and 4 for remove by Handle.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessDMDiscoveryHome_7df1846d extends EJSWrapper implements DMDiscoveryHome {
    
    public EJSRemoteStatelessDMDiscoveryHome_7df1846d() throws java.rmi.RemoteException { 
	super();
    }
    
    /**
     * Gives a support object from the container to this wrapper; whoever takes one returns it
     * through putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport() {
	return container.getEJSDeployedSupport(this);
    }
    
    public void putDeployedSupport(EJSDeployedSupport s) {
	container.putEJSDeployedSupport(s);
    }
    
    public DMDiscovery create()
	throws CreateException,
	       java.rmi.RemoteException
    {
	// Held outside the try so postInvoke and the release in the finally blocks act on the same
	// object.
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	DMDiscovery _return = null;
	try {
	    
	    // preInvoke with index 0 yields the home bean on which create is called; postInvoke below
	    // repeats index 0.
	    _return = ((EJSStatelessDMDiscoveryHomeBean_7df1846d) container.preInvoke(this, 0, _EJS_s)).create ()
	    ;
	}
	catch (CreateException e) {
	    // The declared CreateException is recorded as checked and rethrown to the caller
	    // unchanged.
	    _EJS_s.setCheckedException(e);
	    throw e;
	} 
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    // Any other throwable is recorded as unchecked and turned into a RemoteException carrying
	    // it as cause.
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    // Nested so the support object is returned to the container even if postInvoke throws.
	    try {
		container.postInvoke(this, 0, _EJS_s);
	    } finally 
	    {
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public EJBMetaData getEJBMetaData()
	throws RemoteException
    {
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	EJBMetaData _return = null;
	try {
	    
	    _return = ((EJSStatelessDMDiscoveryHomeBean_7df1846d) container.preInvoke(this, 1, _EJS_s)).getEJBMetaData ()
	    ;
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
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public HomeHandle getHomeHandle()
	throws RemoteException
    {
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	HomeHandle _return = null;
	try {
	    
	    // Index 2 selects getHomeHandle in both preInvoke and postInvoke.
	    _return = ((EJSStatelessDMDiscoveryHomeBean_7df1846d) container.preInvoke(this, 2, _EJS_s)).getHomeHandle ()
	    ;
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
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
	
	return _return;
    }
    
    public void remove(java.lang.Object object)
	throws java.rmi.RemoteException,
	       RemoveException
    {
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	try {
	    
	    
	    ((EJSStatelessDMDiscoveryHomeBean_7df1846d) container.preInvoke(this, 3, _EJS_s)).remove (
		object);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (RemoveException e) {
	    // RemoveException stays a checked failure: recorded as such and rethrown as is.
	    _EJS_s.setCheckedException(e);
	    throw e;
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
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
    }
    
    public void remove(javax.ejb.Handle handle)
	throws java.rmi.RemoteException,
	       RemoveException
    {
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	try {
	    
	    
	    ((EJSStatelessDMDiscoveryHomeBean_7df1846d) container.preInvoke(this, 4, _EJS_s)).remove (
		handle);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (RemoveException e) {
	    // As in the Object overload, RemoveException is recorded as checked and passed through,
	    // here under index 4.
	    _EJS_s.setCheckedException(e);
	    throw e;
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
		// Last step of every call: the support object goes back to the container after postInvoke,
		// whether or not it succeeded.
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
    }
}
