/*
 * Carries one client step of an RSA multi-factor login: the action wanted, the response code of
 * the step it answers, the user's input and the chosen challenge type, on top of the user and
 * message identifiers kept by the base entity. The short constructor builds a request without
 * reference or message IDs; the long one fills every identifier. Getters map the interface view
 * onto the base fields, and toString masks the input when it is marked as a password.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAProvider;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest;

/**
 * Template for NIRSAuthRequest container
 *
 */
public class NIRSAuthRequest extends NIRSAEntity implements NIMFAuthRequest
{
	
	private static final long serialVersionUID = 5901755927620194666L;
	
	private String input;
	private NIRSAChallengeType challenge;
	private String referenceId;
	/**
	 * Decides whether toString hides the input; only the short constructor can set it, so the long
	 * constructor always leaves it false.
	 */
	private boolean inputIsPwd = false;

	/**
	 * @param user
	 * @param challenge
	 * @param password
	 * @param rsaRequestCode
	 * @param requestOriginator
	 */
	public NIRSAuthRequest(String user, NIRSAChallengeType challenge,
			String password, NIRSARequestActionCode rsaRequestCode,
			NIRSAResponseActionCode requestOriginator) {
		this(user, challenge, password, null /*referenceId*/, rsaRequestCode, requestOriginator, null /*messageId*/, null /*authnAttemptId*/, null /*inResponseTo*/ );

		// Set after the delegated constructor so it overrides the false default: for example a
		// request answering a CHALLENGE response with challenge SECURID marks its input as a
		// secret to mask; any other pairing, or a null originator, leaves it false.
		inputIsPwd = NIRSAResponseActionCode.CHALLENGE.equals(requestOriginator) && NIRSAChallengeType.SECURID.equals(challenge);
	}
	
	/**
	 * @param user
	 * @param challenge
	 * @param input
	 * @param referenceId
	 * @param rsaRequestCode
	 * @param requestOriginator
	 * @param messageId
	 * @param authnAttemptId
	 * @param inResponseTo
	 */
	public NIRSAuthRequest(String user, NIRSAChallengeType challenge,
			String input, String referenceId, NIRSARequestActionCode rsaRequestCode,
			NIRSAResponseActionCode requestOriginator, String messageId,
			String authnAttemptId, String inResponseTo) {
		
		// The base takes the response code before the request code, so requestOriginator lands in
		// responseCode and rsaRequestCode in requestCode.
		super(user, requestOriginator, rsaRequestCode, messageId, authnAttemptId, inResponseTo);

		this.challenge = challenge;
		this.input = input;
		this.referenceId = referenceId;
	}

	public boolean isInputPwd() {
		return inputIsPwd;
	}
	
	/**
	 * @return the challenge
	 */
	public NIRSAChallengeType getChallenge() {
		return challenge;
	}

	/**
	 * @return the referenceId
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest#isMFAuthRequest()
	 */
	@Override
	public boolean isMFAuthRequest() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthEntity#isMFAuthResponse()
	 */
	@Override
	public boolean isMFAuthResponse() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthEntity#getMFAuthProvider()
	 */
	@Override
	public NIMFAProvider getMFAuthProvider() {
		return PROVIDER;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest#getInput()
	 */
	@Override
	public String getInput() {
		return input;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest#getClientRequest()
	 */
	@Override
	public NIRSARequestActionCode getClientRequest() {
		return requestCode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest#getRequestOriginator()
	 */
	@Override
	public NIRSAResponseActionCode getRequestOriginator() {
		// Reads the response code stored by the base, which holds the requestOriginator passed to
		// the constructor.
		return responseCode;
	}
	

	public String toString() {
		
		StringBuffer response = new StringBuffer("NIRSAuthRequest [");
		response.append("rsaRequestCode = " + requestCode + ", " );
		response.append("requestOriginator = " + responseCode + ", " );
		response.append("username = " + this.user + ", " );
		// Prints five asterisks instead of the input whenever inputIsPwd is set; otherwise the raw
		// input, possibly null, goes into the text.
		response.append("userinput = " + (inputIsPwd ? "*****" : this.input) + ", " );
		response.append("challenge = " + this.challenge + ", " );
		response.append("referenceId = " + this.referenceId + ", " );
		response.append("messageId = " + getMessageId() + ", " );
		response.append("authnAttemptId = " + getAuthAttemptId() + ", " );
		response.append("inResponseTo = " + getInResponseTo() + "] " );
		
		return response.toString();		
	}
}
