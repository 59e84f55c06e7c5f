package com.ibm.storage.rm.ejb;

/**
 * 
 * @see com.ibm.storage.rm.ejb.PairingGenerator
 */
public interface PairingGeneratorHome extends javax.ejb.EJBHome {
	/**
	 * Creates a default instance of Session Bean: PairingGenerator
	 * @throws CreateException
	 * @throws RemoteException
	 * @return com.ibm.storage.rm.ejb.PairingGenerator
	 * @generated
	 */
	com.ibm.storage.rm.ejb.PairingGenerator create()
		throws javax.ejb.CreateException, java.rmi.RemoteException;
}
