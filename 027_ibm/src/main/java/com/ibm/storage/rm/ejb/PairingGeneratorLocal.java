package com.ibm.storage.rm.ejb;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMGenerateResult;

/**
 * @generated
 */
public interface PairingGeneratorLocal extends javax.ejb.EJBLocalObject {
	
		/**
	 * generates pairings for a given session. Note, this does nopt create the pairs
	 * - it just finds the matching volumes.
	 * @param session name of session to generate pairs on  
	 * @return result of the operation
	 * @see com.ibm.storage.rm.base.RMGenerateResult
	 */
	abstract RMGenerateResult generatePairings(String session);
	
	/**
	 * determines if two volumes (source and target) can be paired in a given session.
	 * @param source volume
	 * @param target volume
	 * @param name of session
	 * @return the result of the operation
	 * @see com.ibm.storage.rm.base.RMCmdResult
	 */	
	abstract CmdResult isCompatible(String source, String target, String session);
	
		
		/**
		 * generates pairings for a given session. Note, this does nopt create the pairs
		 * - it just finds the matching volumes.
		 * @param session name of session to generate pairs on  
		 * @param managed a boolean flag indicating whether this session is being
		 * 				  managed by RM or not.  It should be noted that the
		 * 				  concept of managed can be different for different adapters.
		 * 				  But the idea behind the flag is a session being managed
		 * 				  by RM means that RM will reflect changes in the session
		 * 				  attributes - ie change the CG containing the session.
		 * 				  Otherwise the assumption being made is that a non managed
		 * 				  session is in its native state - it has been changed by
		 * 				  some external agent outside of RM.
		 * @return result of the operation
		 * @see com.ibm.storage.rm.base.RMGenerateResult
		 */
		abstract RMGenerateResult generatePairings(String session, boolean managed);
		
		/**
		 * determines if two volumes (source and target) can be paired in a given session.
		 * @param source volume
		 * @param target volume
		 * @param name of session
		 * @param managed a boolean flag indicating whether this session is being
		 * 				  managed by RM or not.  It should be noted that the
		 * 				  concept of managed can be different for different adapters.
		 * 				  But the idea behind the flag is a session being managed
		 * 				  by RM means that RM will reflect changes in the session
		 * 				  attributes - ie change the CG containing the session.
		 * 				  Otherwise the assumption being made is that a non managed
		 * 				  session is in its native state - it has been changed by
		 * 				  some external agent outside of RM.
		 * @return the result of the operation
		 * @see com.ibm.storage.rm.base.RMCmdResult
		 */	
		abstract CmdResult isCompatible(String source, String target, String session, boolean managed);	
}
