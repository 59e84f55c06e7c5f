package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.RMGenerateResult;

import javax.ejb.EJBLocalObject;

/**
 * This is the generator that generates copy pairs
 * 
 *
 */ 
public interface CopysetGeneratorLocal extends EJBLocalObject 
{	
	/**
	 * Builds pairings for the named session and passes reTry through.
	 */
	public RMGenerateResult generatePairings ( String sessionName, boolean reTry );
	
}
