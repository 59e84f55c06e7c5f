/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication.openapi;

import java.util.List;

public class Credential {
    private String methodId;
    private String versionId;
    private String referenceId;
    private List<NameValuePair> collectedInputs;

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setCollectedInputs(List<NameValuePair> collectedInputs) {
        this.collectedInputs = collectedInputs;
    }
}
