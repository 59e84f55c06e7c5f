/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

public class MessageContext {
    private String authnAttemptId;
    private String messageId;
    private String inResponseTo;

    public void setAuthnAttemptId(String authnAttemptId) {
        this.authnAttemptId = authnAttemptId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setInResponseTo(String inResponseTo) {
        this.inResponseTo = inResponseTo;
    }

    public String getAuthnAttemptId() {
        return authnAttemptId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getInResponseTo() {
        return inResponseTo;
    }
}
