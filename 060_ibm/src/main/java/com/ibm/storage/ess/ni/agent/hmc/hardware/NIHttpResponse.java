/*
 * Holds one HTTP reply returned by the GET adapter: the body text, content encoding and status
 * code, all set in the constructor and read only through getters.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

public class NIHttpResponse {
    private int responseCode;
    private String contentEncoding;
    private String content;

    public NIHttpResponse(String content, String encoding, int reponseCode) {
        this.content = content;
        this.contentEncoding = encoding;
        this.responseCode = reponseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public String getContent() {
        return content;
    }
}
