/*
 * Wraps ESSVOLHome so that each of its five operations runs on an
 * EJSStatelessESSVOLHomeBean_5c991ff0 obtained from the container. A call first takes an
 * EJSDeployedSupport, then passes it with the method's index (0 for create through 4 for
 * remove(Handle)) to preInvoke and calls the bean. Exceptions are sorted onto the support object
 * as checked or unchecked. postInvoke then runs under the same index, and the support object goes
 * back to the container in a finally that runs whatever happened before.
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

public class EJSRemoteStatelessESSVOLHome_5c991ff0
	extends EJSWrapper
	implements ESSVOLHome
{
	public EJSRemoteStatelessESSVOLHome_5c991ff0() throws RemoteException
	{
	}                 

	/**
	 * Takes a support object from the container for this wrapper; the matching call is
	 * putDeployedSupport.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	public void putDeployedSupport(EJSDeployedSupport hash)
	{
		container.putEJSDeployedSupport(hash);
	}	


public ESSVOL create()
	throws CreateException
	, RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) container.getEJSDeployedSupport(this);

    ESSVOL result = null;
    try {
        // preInvoke's return value is cast to the home bean type; a mismatch raises
        // ClassCastException, which the Throwable branch converts.
        result = ((EJSStatelessESSVOLHomeBean_5c991ff0)container.preInvoke(this, 0, s)).create();
    } catch (CreateException ex) {
        // CreateException belongs to create's declared contract, so it is recorded as checked and
        // rethrown unchanged before the Throwable branch can wrap it.
        s.setCheckedException(ex);
	throw ex;
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        // Any other failure, whether a RuntimeException or an Error, is recorded as unchecked and
        // rethrown inside a RemoteException with the original as cause.
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	// Nested so that putEJSDeployedSupport still runs if postInvoke throws.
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
        result = ((EJSStatelessESSVOLHomeBean_5c991ff0)container.preInvoke(this, 1, s)).getEJBMetaData();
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
        result = ((EJSStatelessESSVOLHomeBean_5c991ff0)container.preInvoke(this, 2, s)).getHomeHandle();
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

    // remove(Object) uses index 3 and remove(Handle) uses 4, so the container sees two separate
    // methods.
    try {
        ((EJSStatelessESSVOLHomeBean_5c991ff0)container.preInvoke(this, 3, s)).remove(key);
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
        ((EJSStatelessESSVOLHomeBean_5c991ff0)container.preInvoke(this, 4, s)).remove(handle);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (RemoveException ex) {
        // RemoveException is declared by remove, so it is recorded as checked and reaches the
        // caller without wrapping.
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
