/*
 * Exposes the remote home interface DMConfigHome by forwarding each call to the object the EJB
 * container returns from preInvoke, cast to EJSStatelessDMConfigHomeBean_20ff7a6c. Every method
 * follows the same sequence: borrow an EJSDeployedSupport from the inherited container, call
 * preInvoke with that method's fixed index, call the bean, then in finally blocks call postInvoke
 * with the same index and hand the support object back. Indexes 0 to 4 stand for create,
 * getEJBMetaData, getHomeHandle and the two remove overloads, so preInvoke and postInvoke for one
 * call must pass the same number.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessDMConfigHome_20ff7a6c extends EJSWrapper implements DMConfigHome {
    
    public EJSRemoteStatelessDMConfigHome_20ff7a6c() throws java.rmi.RemoteException { 
	super();
    }
    
    /**
     * Fetches a support object from the container for this wrapper; each object obtained goes back
     * through putDeployedSupport when the call ends.
     */
    public EJSDeployedSupport getDeployedSupport() {
	return container.getEJSDeployedSupport(this);
    }
    
    public void putDeployedSupport(EJSDeployedSupport s) {
	container.putEJSDeployedSupport(s);
    }
    
    public DMConfig create()
	throws CreateException,
	       java.rmi.RemoteException
    {
	// Taken before the try so the finally block can pass this same object to postInvoke and then
	// return it to the container.
	EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
	DMConfig _return = null;
	try {
	    
	    // preInvoke gets index 0 for create and yields the home bean instance to call; postInvoke
	    // below also uses 0.
	    _return = ((EJSStatelessDMConfigHomeBean_20ff7a6c) container.preInvoke(this, 0, _EJS_s)).create ()
	    ;
	}
	catch (CreateException e) {
	    // CreateException is part of the declared contract, so it is recorded as checked and
	    // rethrown unchanged to the caller.
	    _EJS_s.setCheckedException(e);
	    throw e;
	} 
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (Throwable e) {
	    // Any other failure, such as a runtime exception from the bean, is recorded as unchecked
	    // and reaches the remote caller wrapped in a RemoteException that keeps it as the cause.
	    _EJS_s.setUncheckedException(e);
	    throw new java.rmi.RemoteException("bean method raised unchecked exception", e); 
	}
	finally {
	    // The nested try returns the support object to the container even when postInvoke itself
	    // throws.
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
	    
	    _return = ((EJSStatelessDMConfigHomeBean_20ff7a6c) container.preInvoke(this, 1, _EJS_s)).getEJBMetaData ()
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
	    _return = ((EJSStatelessDMConfigHomeBean_20ff7a6c) container.preInvoke(this, 2, _EJS_s)).getHomeHandle ()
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
	    
	    
	    ((EJSStatelessDMConfigHomeBean_20ff7a6c) container.preInvoke(this, 3, _EJS_s)).remove (
		object);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (RemoveException e) {
	    // RemoveException is recorded as checked and rethrown as is; index 3 marks this Object
	    // overload and index 4 the Handle overload below.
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
	    
	    
	    ((EJSStatelessDMConfigHomeBean_20ff7a6c) container.preInvoke(this, 4, _EJS_s)).remove (
		handle);
	    
	}
	catch (java.rmi.RemoteException e) {
	    _EJS_s.setUncheckedException(e);
	} 
	catch (RemoveException e) {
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
		container.putEJSDeployedSupport(_EJS_s);
	    }
	}
    }
}
