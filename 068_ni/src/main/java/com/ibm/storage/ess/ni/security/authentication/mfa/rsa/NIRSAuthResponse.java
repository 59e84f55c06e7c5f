/*
 * Holds one multi-factor authentication reply for a user: the server's response code, the request
 * action it answers, the reason text, the client return code and the offered challenge types
 * mapped to their reference ids. NIRSAAuthFlowUtil builds it in one of two ways: from a parsed
 * SecurID reply, with challenges and an HTTP status, or as a local-admin reply that carries a JSON
 * string instead. getNextAuthRequest then checks getServerResponse and getChallenges before it
 * builds the next request.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAProvider;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  POJO representing the ESSNI response for a multi factor authentication.
 *
 */
public class NIRSAuthResponse extends NIRSAEntity implements NIMFAuthResponse {
	
	private static final long serialVersionUID = -3052760986843101914L;
	private Map<NIRSAChallengeType, String> challengeMethods; // keys of the map RSA challenge-types
	private String promptResourceId;     // resource id for prompt if interacting directly with the user
	private String promptDefaultText;    // default prompt text for logging, display, etc.
	private String reason;
	private int rc;
	private int httpCode = -1; //set httpCode to -1 to identify unset state
	private String rsaJSON;

	/**
	 * Local-admin form: challengeMethods stays null and httpCode stays -1 until setHttpCode is
	 * called. The superclass takes the response code before the request code, so the arguments
	 * must not be swapped.
	 */
	public NIRSAuthResponse(String user, NIRSAResponseActionCode rsaResponseCode, String reason,
			NIRSARequestActionCode responseOriginator, String messageId,
			String authnAttemptId, String inResponseTo, String rsaJSON, int rc) {
		super(user, rsaResponseCode, responseOriginator, messageId, authnAttemptId, inResponseTo);
		this.reason = reason;
		this.rsaJSON = rsaJSON;
		this.rc = rc;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public int getHttpCode() {
		return httpCode;
	}

	public NIRSAuthResponse(String user, 
			NIRSARequestActionCode reqCode, 
			NIRSAResponseActionCode respCode, 
			String reason, String authnAttemptId, String messageId, String inResponseTo,
			Map<NIRSAChallengeType, String> challengeMethods, int rc, int httpCode) {
		// The parameters arrive as authnAttemptId then messageId, but the superclass takes
		// messageId first; rsaJSON stays null in this form.
		super(user, respCode, reqCode, messageId, authnAttemptId, inResponseTo);
		this.reason = reason;
		this.rc = rc;
		this.httpCode = httpCode;
		this.challengeMethods = challengeMethods;
	}

	public String getReason() {
		return reason;
	}	

	public void setChallengeMethods(Map<NIRSAChallengeType, String> challengeMethods) {
		this.challengeMethods = challengeMethods;
	}

	public Map<NIRSAChallengeType, String> getChallengeMethods() {
		return challengeMethods;
	}
	
	/**
	 * Returns a fresh list that is empty when no challenge map is set, so callers can test
	 * contains without a null check; its order follows the map's key iteration.
	 */
	public List<NIRSAChallengeType> getChallenges() {
		List<NIRSAChallengeType> challenges = new ArrayList<NIRSAChallengeType>();
		if (challengeMethods != null && !challengeMethods.isEmpty()) {
			challenges.addAll(challengeMethods.keySet());
		}			
		return challenges;
	}

	public String getPromptResourceID() {
		return promptResourceId;
	}

	public String getPromptDefaultText() {
		return promptDefaultText;
	}

	public String getRsaJSONResponse() {
		return rsaJSON;
	}

	@Override
	public boolean isMFAuthRequest() {
		return false;
	}

	@Override
	public boolean isMFAuthResponse() {
		return true;
	}

	@Override
	public NIMFAProvider getMFAuthProvider() {
		return PROVIDER;
	}
	
	@Override
	public boolean isMFAuthActionRequired() {
		// The constant-first equals tolerates a null responseCode; these are the two codes that
		// convertToEssniReturnCode maps to 99.
		return (NIRSAResponseActionCode.CHALLENGE).equals(responseCode)
				|| (NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD).equals(responseCode);
	}

	@Override
	public NIRSAResponseActionCode getServerResponse() {
		return responseCode;
	}
	
	@Override
	public NIRSARequestActionCode getResponseOriginator() {
		return requestCode;
	}
		
	@Override
	public int getRC() {
		return rc;				
	}

	public String toString() {
		StringBuffer response = new StringBuffer("NIRSAuthResponse [");
		response.append("rc = "+rc+", ");
		response.append("rsaResponseCode = "+responseCode+", ");
		response.append("rsaReason = "+reason+", ");
		response.append("responseOriginator = "+requestCode+", ");
		response.append("messageId = "+getMessageId()+", ");
		response.append("authnAttemptId = "+getAuthAttemptId()+", ");
		response.append("inResponseTo = "+getInResponseTo()+", ");
		// httpCode and the JSON text are left out; an absent map and an empty one both print as
		// [].
		response.append("challenges = "
				+(challengeMethods != null && !challengeMethods.isEmpty() ? getChallenges(): "[]")+"]");
		return response.toString();
	}

}
