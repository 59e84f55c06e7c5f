package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class holds the result from the query function getCandidateConnection.
 *
 */
public class NICandidateConnectionResultImpl extends NIResultImpl implements NICandidateConnectionResult {
    private static final Logger logger = NILoggerFactory.getLogger(NICandidateConnectionResultImpl.class);

	private static final long serialVersionUID = 1L;
	
	private NIPPRCCandidateConnection[] candidates = null;
	
	/**
	 * Constructor for a result without candidates.
	 * @param success
	 * @param errorcode
	 */
	public NICandidateConnectionResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}
	
	/**
	 * Always a success with code 0. The runtime array type decides which of the ESCON, FCP or PPRC
	 * getters returns it.
	 */
	public NICandidateConnectionResultImpl(NIPPRCCandidateConnection[] candidates){
		super(true,0);
		this.candidates = candidates;
	}

	/**
	 * Returns list of candidates for an ESS pair, that may potentially be
	 * socket connected
	 * 
	 * @return list of PPRC candidate objects
	 */
	public NIPPRCCandidateConnection[] getPPRCCandidates() {
		// Any non-null array passes this test, because the field is declared with this type. Null
		// comes back only when there are no candidates.
		if(candidates instanceof NIPPRCCandidateConnection[]){
			return candidates;
		}else
			return null;
	}
	
	/**
	 * Returns list of candidates for an ESS pair, that may potentially be
	 * socket connected
	 * 
	 * @return list of ESCON candidate objects
	 */
	public NIESCONCandidateConnection[] getESCONCandidates() {
		// Returns the array only when it was created as an ESCON array. Otherwise it returns null,
		// even if candidates exist.
		if(candidates instanceof NIESCONCandidateConnection[]){
			return (NIESCONCandidateConnection[])candidates;
		}else
			return null;
	}
	
	/**
	 * Returns list of candidates for an ESS pair, that may potentially be
	 * socket connected
	 * 
	 * @return list of FCP candidate objects
	 */
	public NIFCPCandidateConnection[] getFCPCandidates() {
		if(candidates instanceof NIFCPCandidateConnection[]){
			return (NIFCPCandidateConnection[])candidates;
		}else
			return null;
	}

	/**
	 * Returns details of result object in a String format.
	 */
	public String toString() {
		// An Exception raised while formatting, for example from a candidate's toString, is logged
		// and replaced by "ERROR" instead of propagating.
		try { 
			StringBuffer candidateConnectionResult = new StringBuffer();
			candidateConnectionResult.append(super.toString());
			
			if (candidates != null) {
				candidateConnectionResult.append("Candidate connection result: ");
				// Candidates are appended with no separator between them.
				for(int i=0;i<candidates.length;i++) {
					candidateConnectionResult.append(candidates[i]);
				}
			}
			return candidateConnectionResult.toString(); 
		}
		catch (Exception e) { logger.throwable(e); return "ERROR"; }
	}

	/**
	 * @return the size of the array list
	 */
	public int getSize() {
		return (candidates == null?0:candidates.length);
	}
}
