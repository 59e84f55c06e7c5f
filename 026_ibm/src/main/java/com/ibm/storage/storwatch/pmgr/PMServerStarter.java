package com.ibm.storage.storwatch.pmgr;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class PMServerStarter {
    private static final Object LOCK = new Object ();

    private PMServerStarter () {
    }

    /**
     * Starts an RMI registry server if one does not already exist. 
     * 
     * @return the rmi registry
     *  
     * @throws RemoteException if the RMI registry server has an unexpected failure.
     */
    public static Registry startRMIServer () throws RemoteException {
	Registry r = null;
	
	// Serializes callers so that two threads cannot both see no registry and both try to create
	// one.
	synchronized (LOCK) {
	    try{
		r = LocateRegistry.getRegistry();
		System.out.println("located registry");
		// getRegistry() only builds a stub without contacting anything. This list() call is what
		// throws RemoteException when no registry is running.
		String[] names = r.list();
		for (int i = 0; i < names.length; i++) {
		    System.out.println(names[i]);
		}
		System.out.println("names listed");
	    }
	    catch(RemoteException e){
		System.out.println("creating new registry");
		// 1099 is the default RMI registry port, the same port the no-argument getRegistry() looks
		// at.
		r = LocateRegistry.createRegistry(1099);
	    }
	}
	return r;
    }
}
