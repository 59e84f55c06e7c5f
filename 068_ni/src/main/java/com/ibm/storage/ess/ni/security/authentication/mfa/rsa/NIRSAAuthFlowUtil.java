package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import java.security.InvalidParameterException;
import java.util.Map;

/**
 *	Helper utility for RSA SecureID multi factor authentication flow.
 *
 */
public class NIRSAAuthFlowUtil {
		
	/**
	 * Generate an initial RSA Auth Request for a given user and password
	 * @param user            - User for whom RSA initial authentication request needs to be generated
	 * @param password  - User password
	 * @return
	 * @throws InvalidParameterException
	 */
	public static NIRSAuthRequest getInitialRequest(String user, String password) throws InvalidParameterException {
		
		// The user is required; the password may be null or empty.
		if (user == null || user.isEmpty()) {
			throw new InvalidParameterException("Invalid user provided");
		}
		
		// Both stay null when no password is given, so the INITIALIZE request then carries no
		// challenge and no response code.
		NIRSAChallengeType challenge = null;
		NIRSAResponseActionCode responseCode = null;
		
		if (password != null && !password.isEmpty()) {
			//user Id and password combination sent to the user. So we will set up an CHALLENGE to
			//inform the client. Client will send 'response code' as CHALLENGE, if he wants RSA authentication
			//continued.  
			responseCode = NIRSAResponseActionCode.CHALLENGE;
			//and challenge type is SECURID
			challenge =  NIRSAChallengeType.SECURID;
		}

		NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(user, 
			challenge, password, NIRSARequestActionCode.INITIALIZE, responseCode);
		return mfauthRequest;
	}
	
	/**
	 * Create NIRSAuthResponse from the RSA response values.
	 * The ESSNI return code is derived from the response code and reason.
	 * @return
	 */
	public static NIRSAuthResponse getAuthResponse(String user, NIRSARequestActionCode reqCode,
			NIRSAResponseActionCode respCode, String reason,
			String authnAttemptId, String messageId, String inResponseTo,
			Map<NIRSAChallengeType, String> challengeMethods, int httpCode){
		
		// The return code depends on both values. For example, EXCEPTION with reason
		// "Unauthorized" gives 106, while FAIL gives 103 whatever the reason.
		int rc = convertToEssniReturnCode(respCode,reason);
		NIRSAuthResponse mfauthResponse = new NIRSAuthResponse(user, reqCode, respCode, 
				reason, authnAttemptId, messageId, inResponseTo, challengeMethods, rc, httpCode);
		return mfauthResponse;	
	}
	
	/**
	* Create a 'local admin' NIRSAuthResponse for the given request and response code.
	* @param rsaAuthRequest   - request the response is created for
	* @param rsaResponseCode  - NIRSAResponseActionCode enum representation
	* @return
	*/	
	public static NIRSAuthResponse getLocalAdminAuthResponse(NIRSAuthRequest rsaAuthRequest, NIRSAResponseActionCode rsaResponseCode){
		
		String user = rsaAuthRequest.getUser();		
		// The reason only affects the code for EXCEPTION. For LOCAL_ADMIN_PASSWORD this yields 99.
		int rc = convertToEssniReturnCode(rsaResponseCode, "Local Admin");
		
		// The request's client action is recorded as the response originator. The JSON text and
		// the ids are empty, no challenge methods are set, and httpCode stays -1.
		NIRSAuthResponse mfauthResponse = new NIRSAuthResponse(user, rsaResponseCode, "Local Admin", 
				rsaAuthRequest.getClientRequest(),"", "",  "", "", rc);
		return mfauthResponse;	
	}	
	
	/**
	 * Create a final 'local admin' auth request based on rsaAuthResponse.
	 * 
	 * @param rsaAuthResponse
	 * @return
	 * @throws InvalidParameterException
	 */
	public static NIRSAuthRequest getLocalAdminFinalAuthRequest(NIRSAuthResponse rsaAuthResponse)
			throws InvalidParameterException {
		
		// The constant is compared first, so a null server response fails the check instead of
		// throwing NullPointerException.
		if (!(NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD).equals(rsaAuthResponse.getServerResponse())) {
			throw new InvalidParameterException("Invalid NIRSAResponseActionCode provided");
		}

		NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(rsaAuthResponse.getUser(), 
				null, null, null,
				NIRSARequestActionCode.VERIFY, rsaAuthResponse.getServerResponse(),  
				null, null, null);
		
		return mfauthRequest;
	}
	
	/**
	 * Generate the next auth request based on current auth response and challenge
	 * @param rsaAuthResponse   - RSA Auth response 
	 * @param challenge         - supported RSA challenge 
	 * @param userInput         - user input from the console
	 * @return
	 * @throws InvalidParameterException 
	 */
	public static NIRSAuthRequest getNextAuthRequest(NIRSAuthResponse rsaAuthResponse,
			NIRSAChallengeType challenge, String userInput) throws InvalidParameterException {
		
		// Only a CHALLENGE response can be followed by a VERIFY request carrying user input.
		if (!(NIRSAResponseActionCode.CHALLENGE).equals(rsaAuthResponse.getServerResponse())) {
			throw new InvalidParameterException("Invalid NIRSAResponseActionCode provided");
		}
		
		// The challenge must be one the server offered. A response without challenge methods gives
		// an empty list, so it always fails here.
		if (!rsaAuthResponse.getChallenges().contains(challenge)) {
			throw new InvalidParameterException("Invalid CHALLENGE provided");
		}

		String user = rsaAuthResponse.getUser();
		String messageId = rsaAuthResponse.getMessageId();
		String authnAttemptId = rsaAuthResponse.getAuthAttemptId();
		String inResponseTo = rsaAuthResponse.getInResponseTo();
		// The reference id of the chosen challenge ties this VERIFY to that challenge.
		String referenceId = rsaAuthResponse.getChallengeMethods().get(challenge);
		
		NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(user, 
				challenge, userInput, referenceId,
				NIRSARequestActionCode.VERIFY, rsaAuthResponse.getServerResponse(),  
				messageId, authnAttemptId, inResponseTo);
		
		return mfauthRequest;	
	}
	
	//Convert the RSA response action code to the return code
	//that is used by the client.
	public static int convertToEssniReturnCode(NIRSAResponseActionCode rsaResponseCode, String reason){
		
		// 98 covers a null code, UNKNOWN and any value without a case below.
		int rc = 98;
		
		if (rsaResponseCode == null) {
			return rc;
		}

		switch (rsaResponseCode) {

			// CHALLENGE and LOCAL_ADMIN_PASSWORD share 99: both need more input from the user.
			case CHALLENGE: 
				rc =  99;
				break;		
				
			case LOCAL_ADMIN_PASSWORD: 
				rc =  99;
				break;		
				
			case ERROR: 
				rc =  102;
				break;
				
			case FAIL: 
				rc =  103;
				break;
				
			case FAIL_GENERIC: 
				rc =  100;
				break;
				
			case IN_PROCESS: 
				rc =  101;
				break;
				
			case SUCCESS: 
				rc =  97;
				break;
				
			case EXCEPTION: 
				// For EXCEPTION the reason must be non-null. An exact "Unauthorized" gives 106,
				// text containing "UnknownHostException" gives 107, and anything else falls
				// through to 100, as FAIL_GENERIC does.
				if (reason.equals("Unauthorized")) {
					return 106;
				} else if (reason.contains("UnknownHostException")) {
					return 107;
				}
				rc =  100;
				break;
				
			case UNKNOWN: 
				rc =  98;
				break;
				
			default:
				break;
		}
		
		return rc;
	}

}
