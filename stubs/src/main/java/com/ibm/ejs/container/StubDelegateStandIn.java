/*
 * Stand-in for the application server ORB's stub delegate (named by the system property
 * javax.rmi.CORBA.StubClass): identity and text of the generated stubs that the naming service
 * connects to wrappers in this JVM. Stubs are not connected to an ORB or serialized.
 */
package com.ibm.ejs.container;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.StubDelegate;

import org.omg.CORBA.ORB;

public class StubDelegateStandIn implements StubDelegate {

    public int hashCode(Stub self) {
        Object servant = LocalObjectDelegate.servantOf(self);
        return servant == null ? System.identityHashCode(self) : System.identityHashCode(servant);
    }

    public boolean equals(Stub self, Object obj) {
        Object servant = LocalObjectDelegate.servantOf(self);
        return self == obj || (servant != null && servant == LocalObjectDelegate.servantOf(obj));
    }

    public String toString(Stub self) {
        Object servant = LocalObjectDelegate.servantOf(self);
        return servant == null ? self.getClass().getName() : "stub of " + servant.getClass().getName();
    }

    public void connect(Stub self, ORB orb) throws RemoteException {
        throw new RemoteException("the stand-in connects stubs to local wrappers only");
    }

    public void readObject(Stub self, ObjectInputStream s) throws IOException, ClassNotFoundException {
        throw new IOException("stubs of local wrappers are not serialized");
    }

    public void writeObject(Stub self, ObjectOutputStream s) throws IOException {
        throw new IOException("stubs of local wrappers are not serialized");
    }
}
