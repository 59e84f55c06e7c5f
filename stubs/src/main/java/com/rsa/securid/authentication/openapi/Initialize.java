/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

import java.math.BigDecimal;
import java.util.List;

public class Initialize {
    private String clientId;
    private String subjectName;
    private List<Credential> subjectCredentials;
    private MessageContext context;
    private Boolean keepAttempt;
    private BigDecimal authnAttemptTimeout;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectCredentials(List<Credential> subjectCredentials) {
        this.subjectCredentials = subjectCredentials;
    }

    public void setContext(MessageContext context) {
        this.context = context;
    }

    public void setKeepAttempt(Boolean keepAttempt) {
        this.keepAttempt = keepAttempt;
    }

    public void setAuthnAttemptTimeout(BigDecimal authnAttemptTimeout) {
        this.authnAttemptTimeout = authnAttemptTimeout;
    }
}
