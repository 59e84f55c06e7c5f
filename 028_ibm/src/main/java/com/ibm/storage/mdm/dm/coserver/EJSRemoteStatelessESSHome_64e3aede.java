/*
 * Forwards each ESSHome call to a home bean that the container supplies for that call. Every
 * method takes an EJSDeployedSupport from the inherited container and passes it to preInvoke with
 * a fixed method index. It then invokes the same-named method on the returned
 * EJSStatelessESSHomeBean_64e3aede and records any exception on the support object. Last, it calls
 * postInvoke with the same index and returns the support object to the container.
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

public class EJSRemoteStatelessESSHome_64e3aede
	extends EJSWrapper
	implements ESSHome
{
	public EJSRemoteStatelessESSHome_64e3aede() throws RemoteException
	{
	}                 

	/**
	 * Fetches a support object for this wrapper; each fetch pairs with one putDeployedSupport, as
	 * the methods below do in their innermost finally.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport hash)
	{
		container.putEJSDeployedSupport(hash);
	}	


public ESS create()
	throws CreateException
	, RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    ESS result = null;
    try {
        // preInvoke yields the object the call runs on; if it is not an
        // EJSStatelessESSHomeBean_64e3aede, the cast throws ClassCastException, which the
        // Throwable branch wraps.
        result = ((EJSStatelessESSHomeBean_64e3aede)container.preInvoke(this, 0, s)).create();
    } catch (CreateException ex) {
        // CreateException is declared by create, so it is recorded as checked and rethrown
        // unchanged; its catch sits before Throwable, which would otherwise wrap it.
        s.setCheckedException(ex);
	throw ex;
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        // Any other failure, such as a RuntimeException or Error, is recorded as unchecked and
        // rethrown as a RemoteException with the original as cause.
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	// The inner try makes putEJSDeployedSupport run even when postInvoke throws, so the support
	// object goes back on every path.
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
        result = ((EJSStatelessESSHomeBean_64e3aede)container.preInvoke(this, 1, s)).getEJBMetaData();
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
        result = ((EJSStatelessESSHomeBean_64e3aede)container.preInvoke(this, 2, s)).getHomeHandle();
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

    // The two remove overloads reach preInvoke with indexes 3 and 4, so they stay distinct
    // although they share a name.
    try {
        ((EJSStatelessESSHomeBean_64e3aede)container.preInvoke(this, 3, s)).remove(key);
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
        ((EJSStatelessESSHomeBean_64e3aede)container.preInvoke(this, 4, s)).remove(handle);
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
	    container.postInvoke(this, 4, s);
	} finally {
	    container.putEJSDeployedSupport(s);
        }
    }
}

}
