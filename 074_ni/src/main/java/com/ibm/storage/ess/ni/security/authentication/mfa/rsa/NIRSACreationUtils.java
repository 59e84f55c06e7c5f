/*
 * Builds the RSA SDK request objects and reads the SDK's replies. The public methods assemble
 * Initialize and Verify messages from the small protected builders for credentials, name-value
 * pairs and message contexts. Every outgoing context gets a freshly generated random UUID as its
 * message ID. On the reply side, getResponseCode maps the SDK response code to
 * NIRSAResponseActionCode, and getChallengeMethods collects the offered challenge types together
 * with their reference IDs.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.rsa.securid.authentication.openapi.AuthNResponse;
import com.rsa.securid.authentication.openapi.AuthenticationMethod;
import com.rsa.securid.authentication.openapi.AuthenticationMethodVersion;
import com.rsa.securid.authentication.openapi.ChallengeMethodSet;
import com.rsa.securid.authentication.openapi.ChallengeMethods;
import com.rsa.securid.authentication.openapi.Credential;
import com.rsa.securid.authentication.openapi.Initialize;
import com.rsa.securid.authentication.openapi.MessageContext;
import com.rsa.securid.authentication.openapi.NameValuePair;
import com.rsa.securid.authentication.openapi.ResponseCode;
import com.rsa.securid.authentication.openapi.Verify;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The NIRSACreationUtils class is located @
 * {@linkplain com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSACreationUtils NIRSACreationUtils}
 */

public final class NIRSACreationUtils
{
    /**
     * The private constructor prevents instances; every member is static.
     */
    private NIRSACreationUtils() {
        
    }

    /**
     * Retrieve the {@linkplain NIRSAResponseActionCode} from the 
     * {@linkplain ResponseCode} and reason from the RSA HTTP request
     * @param responseCode
     * @param reasonCode
     * @return
     */
    public static NIRSAResponseActionCode getResponseCode(ResponseCode responseCode, String reasonCode) {
        // A null responseCode makes this switch throw NullPointerException.
        switch (responseCode) {
        case CHALLENGE:
            return NIRSAResponseActionCode.CHALLENGE;
        case ERROR:
            return NIRSAResponseActionCode.ERROR;
        case FAIL:
            // A FAIL whose reason is exactly "VERIFY_ERROR" becomes FAIL_GENERIC, which maps to
            // return code 100. Any other FAIL reason stays FAIL, which maps to 103.
            if ("VERIFY_ERROR".equals(reasonCode)) {
                return NIRSAResponseActionCode.FAIL_GENERIC;
            } else {
                return NIRSAResponseActionCode.FAIL;
            }
        case IN_PROCESS:
            return NIRSAResponseActionCode.IN_PROCESS;
        case SUCCESS:
            return NIRSAResponseActionCode.SUCCESS;
        default:
            return NIRSAResponseActionCode.UNKNOWN;
        }
    }
    /**
     *Create the RSA authentication initialize object
     * @param clientId
     * @param user
     * @param keepAttempt
     * @return
     */
    public static Initialize createTheInitializeObject(String clientId, String user, boolean keepAttempt) {
        // Builds an initial message with no credentials, and with no attempt ID or in-response-to
        // in its context, since no earlier reply exists yet.
        Initialize initialize = createTheInitializeObject(clientId, user, null, 
                createMessageContext(null, UUID.randomUUID().toString(), null));
        
        initialize.setKeepAttempt(keepAttempt);
        // Sets the authentication attempt timeout to 180
        initialize.setAuthnAttemptTimeout(BigDecimal.valueOf(180));
        
        return initialize;
    }
    /**
     * 
     * @param clientId
     * @param user
     * @param inputPassword
     * @param keepAttempt
     * @return
     */
    public static Initialize createTheInitializeObject(String clientId, String user, String inputPassword, boolean keepAttempt) {
        // Wraps the password as one SECURID credential that holds a single name-value pair named
        // SECURID, with no version or reference ID. Unlike the other overload, this one sets no
        // attempt timeout.
        Initialize initialize = createTheInitializeObject(clientId, user,
                Arrays.asList(createSubjectCredential(NIRSAChallengeType.SECURID.toString(), null,
                        Arrays.asList(createNameValuePair(NIRSAChallengeType.SECURID.toString(), inputPassword)), null)),
                createMessageContext(null, UUID.randomUUID().toString(), null));
        initialize.setKeepAttempt(keepAttempt);
        return initialize;
    }
    /**
     * 
     * @param niRsaChaAuthMethod
     * @param referenceId
     * @param challengeSecret
     * @param inResponseTo
     * @param authnAttemptId
     * @return
     */
    public static Verify createTheVerifyObject(NIRSAChallengeType niRsaChaAuthMethod, String referenceId, 
            String challengeSecret, String inResponseTo, String authnAttemptId) {

        // The credential uses the challenge type's name as both method ID and input name, version
        // "1.0.0", and the reference ID the server gave for that challenge.
        List<Credential> subjectCredentials = Arrays.asList(createSubjectCredential(niRsaChaAuthMethod.toString(), "1.0.0",
                Arrays.asList(createNameValuePair(niRsaChaAuthMethod.toString(), challengeSecret)), referenceId));
        // Reusing the attempt ID from the earlier reply keeps this verify inside the same
        // authentication attempt.
        MessageContext context = createMessageContext(authnAttemptId, UUID.randomUUID().toString(), inResponseTo);
        Verify verify = createTheVerifyObject(subjectCredentials, context);

        return verify;
    }
    /**
     * 
     * @param authnResponse
     * @return
     */
    public static Map<NIRSAChallengeType, String> getChallengeMethods(AuthNResponse authnResponse) {
        // Walks every challenge set and every required method in each set, keyed by the
        // NIRSAChallengeType that matches the method ID.
        Map<NIRSAChallengeType, String> challengeMethodsMap = new HashMap<NIRSAChallengeType, String>();
        ChallengeMethods challengeMethods = authnResponse.getChallengeMethods();
        for (ChallengeMethodSet methodSet : challengeMethods.getChallenges()) {
            List<AuthenticationMethod> authMethodList = methodSet.getRequiredMethods();
            for (AuthenticationMethod reqAuthMethod : authMethodList) {
                // getEnum returns null for a method ID with no matching constant, so unknown
                // methods are stored under a null key.
                NIRSAChallengeType niRsaChaAuthMethod = NIRSAChallengeType.getEnum(reqAuthMethod.getMethodId());
                List<AuthenticationMethodVersion> versions = reqAuthMethod.getVersions();
                // The reference ID comes from the first listed version, or is an empty string when
                // there are no versions.
                String referenceId = ((versions != null) && (!versions.isEmpty())) ? versions.get(0).getReferenceId() : "";
                // On duplicates, the first reference ID wins. For example, SECURID offered with
                // reference "a" and later with "b" keeps "a".
                if (!challengeMethodsMap.containsKey(niRsaChaAuthMethod)) {
                    challengeMethodsMap.put(niRsaChaAuthMethod, referenceId);
                }
            }
        }
        return challengeMethodsMap;
    }
    /**
     * Create a new object Verify for RSA authentication
     * @param subjectCredentials
     * @param context
     */
    protected static Verify createTheVerifyObject(List<Credential> subjectCredentials, MessageContext context) {
        // Assembles a Verify from already-built credentials and context; no fields are checked
        // here.
        Verify verify = new Verify();
        verify.setSubjectCredentials(subjectCredentials);
        verify.setContext(context);

        return verify;
    }
    /**
     * 
     * @param name
     * @param value
     * @return
     */
    protected static NameValuePair createNameValuePair(String name, String value) {
        // Creates one collected input; the value may be null, as it is for a missing password.
        NameValuePair nameValuePair = new NameValuePair();
        nameValuePair.setName(name);
        nameValuePair.setValue(value);
        return nameValuePair;
    }
    /**
     * 
     * @param methodId
     * @param versionId
     * @param collectedInputs
     * @param referenceId
     * @return
     */
    protected static Credential createSubjectCredential(String methodId, String versionId, List<NameValuePair> collectedInputs  ,String referenceId) {
        // Fills a credential with the method, version, reference and collected inputs exactly as
        // given.
        Credential credential = new Credential();
        credential.setMethodId(methodId);
        credential.setVersionId(versionId);
        credential.setReferenceId(referenceId);
        credential.setCollectedInputs(collectedInputs);
        return credential;
    }
    /**
     * 
     * @param authnAttemptId
     * @param messageId
     * @param inResponseTo
     * @return
     */
    protected static MessageContext createMessageContext(String authnAttemptId, String messageId, String inResponseTo) {
        // All three IDs may be null, as they are for an initial message.
        MessageContext messageContext = new MessageContext();
        messageContext.setAuthnAttemptId(authnAttemptId);
        messageContext.setMessageId(messageId);
        messageContext.setInResponseTo(inResponseTo);
        return messageContext;
    }
    /**
     * 
     * @param clientId
     * @param subjectName
     * @param subjectCredentials
     * @param context
     * @return
     */
    protected static Initialize createTheInitializeObject(String clientId, String subjectName, List<Credential> subjectCredentials, 
            MessageContext context) {
        // The shared builder behind both public initialize overloads.
        Initialize initialize = new Initialize();
        initialize.setClientId(clientId);
        initialize.setSubjectName(subjectName);
        initialize.setSubjectCredentials(subjectCredentials);
        initialize.setContext(context);
        return initialize;
    }

}
