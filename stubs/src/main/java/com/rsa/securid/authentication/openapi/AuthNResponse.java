/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

public class AuthNResponse {
    private MessageContext context;
    private ResponseCode attemptResponseCode;
    private String attemptReasonCode;
    private ChallengeMethods challengeMethods;

    public MessageContext getContext() {
        return context;
    }

    public ResponseCode getAttemptResponseCode() {
        return attemptResponseCode;
    }

    public String getAttemptReasonCode() {
        return attemptReasonCode;
    }

    public ChallengeMethods getChallengeMethods() {
        return challengeMethods;
    }
}
