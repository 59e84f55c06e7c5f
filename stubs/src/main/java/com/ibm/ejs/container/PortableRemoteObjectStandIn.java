/*
 * Stand-in for the application server ORB's PortableRemoteObject delegate (named by the system
 * property javax.rmi.CORBA.PortableRemoteObjectClass). narrow gives the container's wrapper
 * behind a stub that the naming service handed out, or the object itself where it already has
 * the asked type. Objects are not exported to an ORB.
 */
package com.ibm.ejs.container;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class PortableRemoteObjectStandIn implements PortableRemoteObjectDelegate {

    public Object narrow(Object narrowFrom, Class narrowTo) throws ClassCastException {
        if (narrowFrom == null) {
            return null;
        }
        Object servant = LocalObjectDelegate.servantOf(narrowFrom);
        if (servant != null && narrowTo.isInstance(servant)) {
            return servant;
        }
        if (narrowTo.isInstance(narrowFrom)) {
            return narrowFrom;
        }
        throw new ClassCastException(narrowFrom.getClass().getName() + " is not a " + narrowTo.getName());
    }

    public void exportObject(Remote obj) throws RemoteException {
    }

    public Remote toStub(Remote obj) throws NoSuchObjectException {
        return obj;
    }

    public void unexportObject(Remote obj) throws NoSuchObjectException {
    }

    public void connect(Remote target, Remote source) throws RemoteException {
    }
}
