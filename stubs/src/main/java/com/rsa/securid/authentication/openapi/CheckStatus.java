/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

/** A status check of one authentication attempt. */
public class CheckStatus {
    private String authnAttemptId;
    private Boolean removeAttemptId;

    public void setAuthnAttemptId(String authnAttemptId) {
        this.authnAttemptId = authnAttemptId;
    }

    /** Whether the server is to drop the attempt once the status is read. */
    public CheckStatus removeAttemptId(Boolean removeAttemptId) {
        this.removeAttemptId = removeAttemptId;
        return this;
    }
}
