/*
 * Serves the ESSLSS remote interface by sending six per-name queries to an ESSLSSBean obtained
 * from the container. Each method passes essName on unchanged and returns whatever the same-named
 * bean method returns. Around that call, the method takes a support object through
 * getDeployedSupport and opens the call with preInvoke under its index, 0 for getCapacity through
 * 5 for getVolumes. It closes with postInvoke under the same index and returns the support object
 * through putDeployedSupport. The interface declares no application exceptions, so every failure
 * that is not a RemoteException leaves as a wrapped RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;
import java.util.Vector;

public class EJSRemoteStatelessESSLSS_7a942584
	extends EJSWrapper
	implements ESSLSS
{
	public EJSRemoteStatelessESSLSS_7a942584() throws RemoteException
	{
	}                 

	/**
	 * Used by every method below to obtain the per-call support object from the container.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return (EJSDeployedSupport) container.getEJSDeployedSupport(this);
	}

	/**
	 * Every method below calls this from its innermost finally, so each getDeployedSupport is
	 * matched by one return.
	 */
	public void putDeployedSupport(EJSDeployedSupport hash)
	{
		container.putEJSDeployedSupport(hash);
	}	


public float getCapacity(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    float result = 0;
    try {
        // essName is not checked here, so null goes straight to the bean; the cast to ESSLSSBean
        // throws ClassCastException on any other type, handled below.
        result = ((ESSLSSBean)container.preInvoke(this, 0, s)).getCapacity(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        // With no checked exceptions declared, any non-remote failure is recorded as unchecked and
        // wrapped, with the original as cause.
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	// The inner try keeps putDeployedSupport running even if postInvoke throws.
	try {
	    container.postInvoke(this, 0, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    return result;
}

public float getFree(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    float result = 0;
    try {
        result = ((ESSLSSBean)container.preInvoke(this, 1, s)).getFree(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 1, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    return result;
}

public int getVolumeCount(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    int result = 0;
    try {
        // Index 2 goes to both preInvoke and postInvoke; an int count comes back as the bean
        // returns it.
        result = ((ESSLSSBean)container.preInvoke(this, 2, s)).getVolumeCount(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 2, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    return result;
}

public String getRedundancy(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    String result = null;
    try {
        result = ((ESSLSSBean)container.preInvoke(this, 3, s)).getRedundancy(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 3, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    return result;
}

public String getStatus(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    String result = null;
    try {
        result = ((ESSLSSBean)container.preInvoke(this, 4, s)).getStatus(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 4, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    return result;
}

public Vector getVolumes(String essName)
	throws RemoteException
{
    EJSDeployedSupport s =
	(EJSDeployedSupport) getDeployedSupport();

    Vector result = null;
    try {
        // Index 5, the highest here; the Vector is handed to the caller as the bean returns it,
        // with no copy made in this method.
        result = ((ESSLSSBean)container.preInvoke(this, 5, s)).getVolumes(essName);
    } catch (java.rmi.RemoteException ex) {
        s.setUncheckedException(ex);
    } catch (Throwable ex) {
        s.setUncheckedException(ex);
	throw new RemoteException("bean method raised unchecked exception", ex);
    } finally {
	try {
	    container.postInvoke(this, 5, s);
	} finally {
	    putDeployedSupport(s);
        }
    }
    // result stays null unless the bean call returns a value.
    return result;
}

}
