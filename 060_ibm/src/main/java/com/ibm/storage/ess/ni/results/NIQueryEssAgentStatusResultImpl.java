package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Implementation of the NIQueryEssAgentStatusResult. 
 *
 */
public class NIQueryEssAgentStatusResultImpl extends NIResultImpl implements NIQueryEssAgentStatusResult {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These initial values never show, because the only constructor overwrites all three fields.
	 */
	private int lpar0Status = 0;
	private int  lpar1Status = 0;
	private NIESSID essid = null;
	
	/**
	 * NIQueryEssAgentStatusResultImpl constructor which directly set lpar0Status, lpar1Status and ess instance.
	 * 
	 * @param success
	 * @param errorcode
	 * @param lpar0Status
	 * @param lpar1Status
	 * @param  essid
	*/
	public NIQueryEssAgentStatusResultImpl(boolean success,
			long errorcode, int lpar0Status, int  lpar1Status, NIESSID essid) {
		// The status values and the identifier are stored as passed, with no range or null check.
		// A null essid is returned as null by getEss.
		super(success, errorcode);
		this.lpar0Status = lpar0Status;
		this.lpar1Status = lpar1Status;
		this.essid = essid;
	}
	
	/**
	 * Returns the status value of LPAR0
	 * 
	 * @return The status value of LPAR0
	 */
	@Override
	public int getLpar0Status() {
		return lpar0Status;
	}

	/**
	 * Returns the status value of LPAR1
	 * 
	 * @return The status value of LPAR1
	 */
	@Override
	public int getLpar1Status() {
		return lpar1Status;
	}

	/**
	 * Returns the ESS identifier.
	 * 
	 * @return The NIESSID.
	 */
	@Override
	public NIESSID getEss() {
		return essid;
	}

}
