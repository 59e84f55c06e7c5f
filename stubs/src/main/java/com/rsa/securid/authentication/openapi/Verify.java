/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

import java.util.List;

public class Verify {
    private List<Credential> subjectCredentials;
    private MessageContext context;

    public void setSubjectCredentials(List<Credential> subjectCredentials) {
        this.subjectCredentials = subjectCredentials;
    }

    public void setContext(MessageContext context) {
        this.context = context;
    }
}
