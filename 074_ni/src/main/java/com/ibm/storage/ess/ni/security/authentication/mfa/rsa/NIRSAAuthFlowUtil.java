/*
 * Static helpers that carry state between steps of the RSA handshake. getInitialRequest builds the
 * first INITIALIZE request. getAuthResponse and getLocalAdminAuthResponse wrap a result as an
 * NIRSAuthResponse with a numeric return code. getNextAuthRequest and
 * getLocalAdminFinalAuthRequest turn such a response into the following VERIFY request. Message,
 * attempt and in-response-to IDs are copied from each response into the next request, so the
 * server can tie the steps together. convertToEssniReturnCode is the single place where response
 * codes become integers.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import java.security.InvalidParameterException;

/**
 * The NIRSAAuthFlowUtil class is located @
 * {@linkplain com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAAuthFlowUtil NIRSAAuthFlowUtil}
 */

public class NIRSAAuthFlowUtil
{
    /**
     * Create a NIRSAuthRequest using the user and password and generates the
     * {@linkplain NIRSARequestActionCode}
     * @param user
     * @param password
     * @return
     * @throws InvalidParameterException
     */
    public static NIRSAuthRequest getInitialRequest(String user, String password) throws InvalidParameterException {
        // A null or empty user is rejected before any request is built.
        if (user == null || user.isEmpty()) {
            throw new InvalidParameterException("Invalid user provided");
        }
        
        NIRSAChallengeType challenge = null;
        NIRSAResponseActionCode responseCode = null;
        // A non-empty password presets CHALLENGE and SECURID on the initial request. A null or
        // empty password leaves both fields null.
        if ((password != null) && (!password.isEmpty()))
        {
            responseCode = NIRSAResponseActionCode.CHALLENGE;
            challenge = NIRSAChallengeType.SECURID;
        }
        
        NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(user, challenge, password, NIRSARequestActionCode.INITIALIZE, responseCode);
        return mfauthRequest;
    }
    /**
     * Handler for {@linkplain NIRSAuthResponse}
     * @param rsaAuthRequest
     * @param rsaResponseCode
     * @param additionalParams
     * @return
     */
    public static NIRSAuthResponse getAuthResponse(NIRSAuthRequest rsaAuthRequest, NIRSAResponseActionCode rsaResponseCode,
            String... additionalParams) {
        // This returns null unless exactly five extra strings are given; for example, four strings
        // give null.
        if (additionalParams == null || additionalParams.length != 5) {
            return null;
        }

        String user = rsaAuthRequest.getUser();

        // The indices are the PARAM_ constants, so callers must pass reason, message ID, attempt
        // ID, in-response-to and JSON in that order.
        String reason = additionalParams[PARAM_REASON];
        String messageId = additionalParams[PARAM_MESSAGE_ID];
        String authnAttemptId = additionalParams[PARAM_ATTEMPT_ID];
        String inResponseTo = additionalParams[PARAM_IN_RESP_ID];
        String rsaJSON = additionalParams[PARAM_JSON];
        
        // The return code comes from the mapped response code; for example, SUCCESS gives 97.
        int rc = convertToEssniReturnCode(rsaResponseCode);
        // The new response records the request's client action as its originator.
        NIRSAuthResponse mfauthResponse = new NIRSAuthResponse(user, rsaResponseCode, reason,
                rsaAuthRequest.getClientRequest(), messageId, authnAttemptId, inResponseTo,
                rsaJSON, rc);

        return mfauthResponse;
    }
    /**
     * Handler for {@linkplain NIRSAuthResponse} which Local Admin password is required
     * 
     * @param rsaAuthRequest
     * @param rsaResponseCode
     * @return
     */
    public static NIRSAuthResponse getLocalAdminAuthResponse(NIRSAuthRequest rsaAuthRequest, NIRSAResponseActionCode rsaResponseCode) {
        String user = rsaAuthRequest.getUser();
        
        int rc = convertToEssniReturnCode(rsaResponseCode);
        // The reason is fixed to "Local Admin", and all IDs and the JSON are empty strings,
        // because the RSA server is not involved in this path.
        NIRSAuthResponse mfauthResponse = new NIRSAuthResponse(user, rsaResponseCode, "Local Admin",
                rsaAuthRequest.getClientRequest(), "", "", "", "", rc);
        return mfauthResponse;
    }
    /**
     * Handler if Local Admin authentication is required
     * @param rsaAuthResponse
     * @return
     * @throws InvalidParameterException
     */
    public static NIRSAuthRequest getLocalAdminFinalAuthRequest(NIRSAuthResponse rsaAuthResponse)
            throws InvalidParameterException {
        // Only a LOCAL_ADMIN_PASSWORD response is accepted here; any other response code throws
        // InvalidParameterException.
        if (!NIRSAResponseActionCode.LOCAL_ADMIN_PASSWORD.equals(rsaAuthResponse.getServerResponse())) {
            throw new InvalidParameterException("Invalid NIRSAResponseActionCode provided");
        }

        // The final local-admin request has no challenge, input, reference or message IDs, only
        // the user, the VERIFY action and the server's response code.
        NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(rsaAuthResponse.getUser(), null, null, null,
                NIRSARequestActionCode.VERIFY, rsaAuthResponse.getServerResponse(), null, null, null);
        return mfauthRequest;
    }
    /**
     * Get {@linkplain NIRSAChallengeType} from and create the 
     * {@linkplain NIRSAuthRequest} required from the response
     * @param rsaAuthResponse
     * @param challenge
     * @param userInput
     * @return
     * @throws InvalidParameterException
     */
    public static NIRSAuthRequest getNextAuthRequest(NIRSAuthResponse rsaAuthResponse, NIRSAChallengeType challenge, String userInput)
            throws InvalidParameterException {
        // A next request can only follow a CHALLENGE response.
        if (!NIRSAResponseActionCode.CHALLENGE.equals(rsaAuthResponse.getServerResponse())) {
            throw new InvalidParameterException("Invalid NIRSAResponseActionCode provided");
        }
        // The chosen challenge must be one the server offered in that response; any other value
        // throws.
        if (!rsaAuthResponse.getChallenges().contains(challenge)) {
            throw new InvalidParameterException("Invalid CHALLENGE provided");
        }

        String user = rsaAuthResponse.getUser();
        String messageId = rsaAuthResponse.getMessageId();
        String authnAttemptId = rsaAuthResponse.getAuthAttemptId();
        String inResponseTo = rsaAuthResponse.getInResponseTo();
        // The reference ID is looked up from the challenge-method map that initialize attached to
        // the response.
        String referenceId = rsaAuthResponse.getChallengeMethods().get(challenge);

        // The response's message ID becomes this request's message ID, and verify later sends it
        // as in-response-to.
        NIRSAuthRequest mfauthRequest = new NIRSAuthRequest(user, challenge, userInput, referenceId, NIRSARequestActionCode.VERIFY, 
                rsaAuthResponse.getServerResponse(), messageId, authnAttemptId, inResponseTo);
        return mfauthRequest;
    }
    /**
     * Get the client return code and map it to a server return code
     * 
     * @param rsaResponseCode
     * @return
     */
    public static int convertToEssniReturnCode(NIRSAResponseActionCode rsaResponseCode) {
        // A null or UNKNOWN response code yields 98.
        int rc = 98;
        
        if (rsaResponseCode == null)
        {
            return rc;
        }
        switch(rsaResponseCode)
        {
            case CHALLENGE:
                rc = 99;
                break;
            case ERROR:  
                rc = 102;
                break;
            case FAIL:
                rc = 103;
                break;
            case FAIL_GENERIC:
                rc = 100;
                break;
            // LOCAL_ADMIN_PASSWORD shares 99 with CHALLENGE, so the integer alone cannot tell
            // these two cases apart.
            case LOCAL_ADMIN_PASSWORD:
                rc = 99;
                break;
            case IN_PROCESS:    
                rc = 101;
                break;
            case SUCCESS:
                rc = 97;
                break;
            case UNKNOWN:
            default:
                rc = 98;
        }
              
        return rc;
    }

    /**
     * Positions into the additionalParams array that getAuthResponse reads.
     */
    private static final int PARAM_REASON = 0;
    private static final int PARAM_MESSAGE_ID = 1;
    private static final int PARAM_ATTEMPT_ID = 2;
    private static final int PARAM_IN_RESP_ID = 3;
    private static final int  PARAM_JSON = 4;
}
