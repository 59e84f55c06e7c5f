package com.ibm.storage.rm.ejb;

/**
 * @generated
 */
public interface PairingGeneratorLocalHome extends javax.ejb.EJBLocalHome {
	/**
	 * Creates a default instance of Session Bean: PairingGenerator
	 * @throws CreateException
	 * @return com.ibm.storage.rm.ejb.PairingGeneratorLocal
	 * @generated
	 */
	com.ibm.storage.rm.ejb.PairingGeneratorLocal create()
		throws javax.ejb.CreateException;
}
