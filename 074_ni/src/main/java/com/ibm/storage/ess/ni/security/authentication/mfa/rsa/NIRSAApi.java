/*
 * Wraps an RSA SecurID REST client that is configured from host, port, access ID, API key,
 * timeouts and an SSL flag. It drives the handshake through three calls: initialize starts an
 * attempt, verify answers a challenge, and status queries an attempt by its ID. Each call builds
 * the SDK request with NIRSACreationUtils and sends it through the shared NIRSAInvoker. For
 * initialize and verify, the reply's response code, reason, IDs and JSON go to
 * NIRSAAuthFlowUtil.getAuthResponse, which turns them into an NIRSAuthResponse. Only the full
 * constructor creates the invoker, so the three calls need an instance built that way.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.authentication.NIRSASecurIDClientAuthenticator;
import com.rsa.securid.authentication.ApiClient;
import com.rsa.securid.authentication.ApiException;
import com.rsa.securid.authentication.auth.ApiKeyAuth;
import com.rsa.securid.authentication.openapi.AuthNResponse;
import com.rsa.securid.authentication.openapi.AuthNStatusResponse;
import com.rsa.securid.authentication.openapi.CheckStatus;
import com.rsa.securid.authentication.openapi.Initialize;
import com.rsa.securid.authentication.openapi.ResponseCode;
import com.rsa.securid.authentication.openapi.Verify;

import io.swagger.client.api.UserApi;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

/**
 * The NIRSAApi class is located @
 * {@linkplain com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAApi NIRSAApi}
 * The NIRSAApi class is the main API class for the NI to create the RSA API to provide multi factor
 * authentication implementation
 */

public class NIRSAApi
{
    /** RSA Access Manager URL path */
    private static final String RSA_AUTH_MANAGER = "/mfa/v1_1";
    /**
     * The full constructor turns SDK debugging on only when a file exists at this path.
     */
    private static final String RSA_DEBUG_MODE   = "/opt/essni/etc/rsadebugon";

    /**
     * Log output is filed under the NIRSASecurIDClientAuthenticator class, not under this class.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIRSASecurIDClientAuthenticator.class);

    /**
     * Stays null until createRsaClient runs, which happens only in the full constructor.
     */
    private NIRSAInvoker rsaInvoker = null;
    private Date         creationDate;
    
    /**
     * The one-argument constructor keeps this default of true; the full constructor replaces it
     * with the debug-file check.
     */
    private boolean      debugging  = true;
    private boolean      verifySSL  = false;
    private String       accessID;
    private String       apiKey;
    private int          connectionTimeout;
    private int          readTimeout;
    private String       basePath;

    private final String clientID;
    
    /**
     * Constructor without the RSA parameters; no RSA invoker is created
     */
    public NIRSAApi(String clientID) {
        // This constructor records only the creation time and client ID, and it creates no
        // invoker.
        creationDate = new Date();
        this.clientID = clientID;
    }
    /**
     * Constructor 
     * 
     * @param (String) hostname
     * @param (int) port
     * @param (String) accessID
     * @param (String) apiKey
     * @param (int) connectionTimeout
     * @param (int) readTimeout
     * @param (String) clientID
     * @param (boolean) verifySSL
     */
    public NIRSAApi(String hostname, int port, String accessID, String apiKey, int connectionTimeout, int readTimeout,
            String clientID, boolean verifySSL) {
        this.debugging = new File(RSA_DEBUG_MODE).exists();
        this.creationDate = new Date();
        this.accessID = accessID;
        this.apiKey = apiKey;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        
        this.basePath = "https://" + hostname + ":" + port + RSA_AUTH_MANAGER;
        this.clientID = clientID;
        this.verifySSL = verifySSL;
        // Passing false is enough here because rsaInvoker is still null, so the client is built
        // exactly once.
        createRsaClient(false);
    }
    
    /**
     * Retrieve the 
     * {@linkplain com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAApi NIRSAApi}
     * object creation date time
     *   
     * @return java.util.Date
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Executes the first step required for a MFA request
     * @param initialRequest
     * @return
     * @throws ApiException
     */
    public NIRSAuthResponse initialize(NIRSAuthRequest initialRequest) throws ApiException {
        logger.debug_general("Initialize call to RSA API: " + initialRequest);
        Initialize initialize = null;
        // When the request carries a password, that password goes into the initial message as a
        // SECURID credential. Otherwise the initial message has no credentials and gets a
        // 180-second attempt timeout.
        if (initialRequest.isInputPwd()) {
            initialize = NIRSACreationUtils.createTheInitializeObject(clientID, initialRequest.getUser(),
                    initialRequest.getInput(), false);
        } else {
            initialize = NIRSACreationUtils.createTheInitializeObject(clientID, initialRequest.getUser(), false);
        }
        // This is a network call; an ApiException from the invoker propagates to the caller
        // unchanged.
        AuthNResponse initResponse = rsaInvoker.initialize(initialize);

        // These IDs must be carried forward: the next verify request uses the attempt ID and this
        // message ID to link to this reply.
        String authnAttemptId = initResponse.getContext().getAuthnAttemptId();

        String messageId = initResponse.getContext().getMessageId();
        String inResponseTo = initResponse.getContext().getInResponseTo();

        ResponseCode responseCode = initResponse.getAttemptResponseCode();
        String reasonCode = initResponse.getAttemptReasonCode();
        NIRSAResponseActionCode rsaResponseCode = NIRSACreationUtils.getResponseCode(responseCode, reasonCode);
        Map<NIRSAChallengeType, String> challengeMethods = NIRSACreationUtils.getChallengeMethods(initResponse);

        // The five trailing strings must stay in this exact order (reason, message ID, attempt ID,
        // in-response-to, JSON), because getAuthResponse reads them by position.
        NIRSAuthResponse rsaAuthResponse = NIRSAAuthFlowUtil.getAuthResponse(initialRequest, rsaResponseCode, reasonCode,
                messageId, authnAttemptId, inResponseTo, initResponse.toString());
        // Only the initialize reply attaches the offered challenge methods; the verify reply does
        // not carry them.
        rsaAuthResponse.setChallengeMethods(challengeMethods);
        logger.debug_general("Initialize JSON response: " + initResponse);
        return rsaAuthResponse;
    }

    /**
     * Verify the MFA object and orchestrate the next flow
     * @param verifyRequest
     * @return
     * @throws ApiException
     */
    public NIRSAuthResponse verify(NIRSAuthRequest verifyRequest) throws ApiException {
        logger.debug_general("Verify call to RSA API: " + verifyRequest);
        // The request's message ID is passed as the in-response-to argument, so the Verify message
        // points back at the server message it answers.
        Verify verify = NIRSACreationUtils.createTheVerifyObject(verifyRequest.getChallenge(), verifyRequest.getReferenceId(),
                verifyRequest.getInput(), verifyRequest.getMessageId(), verifyRequest.getAuthAttemptId());
        AuthNResponse verifyResponse = rsaInvoker.verify(verify);

        String authnAttemptId = verifyResponse.getContext().getAuthnAttemptId();

        String messageId = verifyResponse.getContext().getMessageId();
        String inResponseTo = verifyResponse.getContext().getInResponseTo();

        ResponseCode responseCode = verifyResponse.getAttemptResponseCode();
        String reasonCode = verifyResponse.getAttemptReasonCode();
        NIRSAResponseActionCode rsaResponseCode = NIRSACreationUtils.getResponseCode(responseCode, reasonCode);
        logger.debug_general("Verify JSON response: " + verifyResponse);
        // The verify reply is mapped the same way as the initialize reply, with the same five
        // strings in the same order.
        return NIRSAAuthFlowUtil.getAuthResponse(verifyRequest, rsaResponseCode, reasonCode, messageId, authnAttemptId,
                inResponseTo, verifyResponse.toString());
    }

    /**
     * The status entry point
     * @param authAttemptId
     * @throws ApiException
     */
    public void status(String authAttemptId) throws ApiException {
        logger.debug_general("Status call to RSA API: " + authAttemptId);
        CheckStatus statusParams = new CheckStatus();
        statusParams.setAuthnAttemptId(authAttemptId);
        // Passes false to removeAttemptId on the status parameters.
        statusParams.removeAttemptId(false);

        // The status reply is only logged; nothing is returned to the caller.
        AuthNStatusResponse authNResponse = rsaInvoker.status(statusParams);
        logger.debug_general("Status JSON response: " + authNResponse);
    }

    /**
     * When force is false, the client is built only if none exists yet. When force is true, the
     * invoker is always rebuilt from the current fields.
     */
    private void createRsaClient(boolean force) {
        if (rsaInvoker == null || force) {
            // The log line shows "*****" for a non-empty access ID or key and an empty string
            // otherwise, so the actual values never reach the log.
            String maskAccessID = accessID != null && !accessID.isEmpty() ? "*****" : "";
            String maskAccessKey = apiKey != null && !apiKey.isEmpty() ? "*****" : "";
            logger.debug_general("Creating RSA client " + clientID + ", debugg:" + debugging + ", path:" + basePath + ", SSL:"
                    + verifySSL + ", AccessID:" + maskAccessID + ", AccessKey:" + maskAccessKey + ", connectionTimeout:"
                    + connectionTimeout + "s, readTimeout:" + readTimeout + "s");

            UserApi userApi = new UserApi();
            ApiClient apiClient = userApi.getApiClient();
            apiClient.setDebugging(debugging);
            apiClient.setBasePath(basePath);
            apiClient.setVerifyingSsl(verifySSL);
            apiClient.addDefaultHeader("X-Access-ID", accessID);
            // The authentication registered as "client-key" must be an ApiKeyAuth, or this cast
            // throws ClassCastException.
            ApiKeyAuth client_key = (ApiKeyAuth) apiClient.getAuthentication("client-key");
            client_key.setApiKey(apiKey);
            // Both timeout fields are in seconds; for example, a connectionTimeout of 30 gives a
            // 30-second connect limit.
            apiClient.getHttpClient().setConnectTimeout((long) connectionTimeout, TimeUnit.SECONDS);
            apiClient.getHttpClient().setReadTimeout((long) readTimeout, TimeUnit.SECONDS);
            // Only when SSL verification is on is the HTTP client's socket factory replaced with
            // the JVM default SSL socket factory.
            if (verifySSL) {
                apiClient.getHttpClient().setSslSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
            }
            rsaInvoker = new NIRSAInvoker(userApi, clientID);
        }

    }

}
