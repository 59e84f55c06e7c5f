package com.ibm.storage.rm.ejb;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

import java.rmi.RemoteException;

/**
 * This is the RM PairingGeneratorBean to generat pairings
 * and check compatability between volumes
 * 
 */

/**
 * @ejbHome <{PairingGeneratorHome}>
 * @ejbLocal <{PairingGeneratorLocal}>
 * @ejbLocalHome <{PairingGeneratorLocalHome}>
 */

public interface PairingGenerator extends javax.ejb.EJBObject {

	/**
	 * generates pairings for a given session. Note, this does nopt create the pairs
	 * - it just finds the matching volumes.
	 * @param session name of session to generate pairs on  
	 * @return result of the operation
	 * @see com.ibm.storage.rm.base.RMGenerateResult
	 */
	abstract RMGenerateResult generatePairings(String session) throws RemoteException;
	
	/**
	 * determines if two volumes (source and target) can be paired in a given session.
	 * @param source volume
	 * @param target volume
	 * @param name of session
	 * @return the result of the operation
	 * @see com.ibm.storage.rm.base.RMCmdResult
	 */	
	abstract CmdResult isCompatible(String source, String target, String session) throws RemoteException;	
	
}
