/*
 * Routes the ESSLSSHome operations through the container to an
 * EJSStatelessESSLSSHomeBean_7a942584. Each method acquires an EJSDeployedSupport, announces the
 * call with preInvoke under a per-method index (create 0 up to remove(Handle) 4), and runs the
 * bean method. It then notes any thrown exception on the support object and closes with postInvoke
 * under the same index before returning the support object. That order must hold: postInvoke
 * always follows preInvoke, and the return of the support object always comes last.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessESSLSSHome_7a942584
	extends EJSWrapper
	implements ESSLSSHome
{
	public EJSRemoteStatelessESSLSSHome_7a942584() throws RemoteException
	{
	}                 

	/**
	 * Returns the support object the container hands out for this wrapper; each one taken should
	 * later reach putDeployedSupport.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport hash)
	{
		container.putEJSDeployedSupport(hash);
	}	


public ESSLSS create()
	throws CreateException
	, RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    ESSLSS result = null;
    try {
        // The container returns the target of the call; a wrong type fails the cast with
        // ClassCastException and ends in the Throwable branch.
        result = ((EJSStatelessESSLSSHomeBean_7a942584)container.preInvoke(this, 0, s)).create();
    } catch (CreateException ex) {
        // A CreateException is part of create's contract, so it is marked checked and passed to
        // the caller as is rather than wrapped.
        s.setCheckedException(ex);
	throw ex;
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        // Exceptions outside the throws clause are marked unchecked and converted to
        // RemoteException, keeping the original as its cause.
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	// Nested so that a failure inside postInvoke still lets putEJSDeployedSupport run afterwards.
	try {
	    container.postInvoke(this, 0, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
    return result;
}

public EJBMetaData getEJBMetaData() throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    EJBMetaData result = null;
    try {
        result = ((EJSStatelessESSLSSHomeBean_7a942584)container.preInvoke(this, 1, s)).getEJBMetaData();
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 1, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
    return result;
}

public HomeHandle getHomeHandle() throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    HomeHandle result = null;
    try {
        result = ((EJSStatelessESSLSSHomeBean_7a942584)container.preInvoke(this, 2, s)).getHomeHandle();
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 2, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
    return result;
}

public void remove(Object key)
	throws RemoteException
	, RemoveException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    // Index 3 is used here and again in postInvoke; remove(Handle) uses 4, which keeps the
    // overloads apart.
    try {
        ((EJSStatelessESSLSSHomeBean_7a942584)container.preInvoke(this, 3, s)).remove(key);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (RemoveException ex) {
        s.setCheckedException(ex);
	throw ex;
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 3, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
}

public void remove(Handle handle)
	throws RemoteException
	, RemoveException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    try {
        ((EJSStatelessESSLSSHomeBean_7a942584)container.preInvoke(this, 4, s)).remove(handle);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (RemoveException ex) {
        // RemoveException is declared, so it is kept checked and rethrown without wrapping.
        s.setCheckedException(ex);
	throw ex;
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 4, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
}

}
