/*
 * Carries one server answer of the RSA multi-factor flow: the outcome code, the action it answers,
 * a return code, an optional reason and the raw JSON from the service, plus a map of offered
 * challenge types set after construction. The full constructor records every identifier; the short
 * one keeps only user, attempt ID, originator, JSON and return code, leaving the outcome code
 * null. Callers read isMFAuthActionRequired to decide whether another round is needed and
 * getChallenges to list what the user may choose.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAProvider;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Template for NIRSAuthResponse container
 *
 */
public class NIRSAuthResponse extends NIRSAEntity implements NIMFAuthResponse 
{

	private static final long serialVersionUID = -3052760986843101914L;

	private String reason;
	private Map<NIRSAChallengeType, String> challengeMethods;
	private String promptResourceId;
	private String promptDefaultText;
	private String rsaJSON;
	private int rc;

	/**
	 * @param user
	 * @param rsaResponseCode
	 * @param reason
	 * @param responseOriginator
	 * @param messageId
	 * @param authnAttemptId
	 * @param inResponseTo
	 * @param rsaJSON
	 */
	public NIRSAuthResponse(String user, NIRSAResponseActionCode rsaResponseCode, String reason,
			NIRSARequestActionCode responseOriginator, String messageId,
			String authnAttemptId, String inResponseTo, String rsaJSON, int rc) {
		
		// The base takes the outcome code first and the originating request code second, so
		// getServerResponse reads rsaResponseCode and getResponseOriginator reads
		// responseOriginator.
		super(user, rsaResponseCode, responseOriginator, messageId, authnAttemptId, inResponseTo);
		
		this.reason = reason;
		this.rsaJSON = rsaJSON;
		this.rc = rc;
	}
	
	public NIRSAuthResponse(String user, String authnAttemptId, NIRSARequestActionCode responseOriginator, String rsaJSON, int rc) {
		
		// Outcome code, message ID and inResponseTo are passed as null and reason is never
		// assigned, so isMFAuthActionRequired returns false for such a response.
		super(user, null, responseOriginator, null, authnAttemptId, null);
		
		this.rsaJSON = rsaJSON;
		this.rc = rc;
	}
	
	/**
	 * @param challengeMethods set of NIRSAChallengeType
	 */
	public void setChallengeMethods(Map<NIRSAChallengeType, String> challengeMethods) {
		// Keeps the caller's map itself, so later changes to that map show through
		// getChallengeMethods and getChallenges.
		this.challengeMethods = challengeMethods;
	}

	/**
	 * @return the NIRSAChallengeType
	 */
	public Map<NIRSAChallengeType, String> getChallengeMethods() {
		return challengeMethods;
	}
	
	public List<NIRSAChallengeType> getChallenges() {
		// Builds a fresh list on each call, so callers may change it without touching the map; a
		// null or empty map gives an empty list, and the order follows the map's key order.
		List<NIRSAChallengeType> challenges = new ArrayList<NIRSAChallengeType>();
		if (challengeMethods != null && !challengeMethods.isEmpty()) {
			challenges.addAll(challengeMethods.keySet());
		}
		return challenges;
	}
	

	/**
	 * @return the promptResourceId
	 */
	public String getPromptResourceID() {
		return promptResourceId;
	}

	/**
	 * @return the promptDefaultText
	 */
	public String getPromptDefaultText() {
		return promptDefaultText;
	}



	/**
	 * @return the rsaJSON
	 */
	public String getRsaJSONResponse() {
		return rsaJSON;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse#isMFAuthRequest()
	 */
	@Override
	public boolean isMFAuthRequest() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthEntity#isMFAuthResponse()
	 */
	@Override
	public boolean isMFAuthResponse() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthEntity#getMFAuthProvider()
	 */
	@Override
	public NIMFAProvider getMFAuthProvider() {
		return PROVIDER;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse#isMFAuthActionRequired()
	 */
	@Override
	public boolean isMFAuthActionRequired() {
		// True only for CHALLENGE or LOCAL_ADMIN_PASSWORD; a null code, as from the short
		// constructor, yields false because equals with a null argument returns false.
		return NIRSAResponseActionCode.CHALLENGE.equals(responseCode) || NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD.equals(responseCode);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse#getServerResponse()
	 */
	@Override
	public NIRSAResponseActionCode getServerResponse() {
		return responseCode;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse#getResponseOriginator()
	 */
	@Override
	public NIRSARequestActionCode getResponseOriginator() {
		return requestCode;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse#getRC()
	 */
	@Override
	public int getRC() {
		return rc;
	}

	
	public String toString() {
		
		StringBuffer response = new StringBuffer("NIRSAuthResponse [");
		response.append("rc = " + rc + ", " );
		response.append("rsaResponseCode = " + responseCode + ", " );
		response.append("rsaReason = " + reason + ", " );
		response.append("responseOriginator = " + requestCode + ", " );
		response.append("messageId = " + getMessageId() + ", " );
		response.append("authnAttemptId = " + getAuthAttemptId() + ", " );
		response.append("inResponseTo = " + getInResponseTo() + ", " );
		// A null map and an empty map both print as [].
		response.append("challenges = " + (challengeMethods != null && !challengeMethods.isEmpty() ? getChallenges() : "[]") + "]");
		
		return response.toString();		
	}
}
