/*
 * Lists connection protocol choices, each paired with a display label.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIGuiProtocols {
    DEFAULT_CONNECTION_INFO("None"),
    TLS_V1_2("TLSv1.2"),
    TLS_V1_3("TLSv1.3"),
    SSL_TLS_V2("SSL_TLSv2"),
    UNKNOWN("-");

    private String text;

    NIGuiProtocols(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Returns the label, so TLS_V1_2 prints as TLSv1.2.
        return this.text;
    }

}
