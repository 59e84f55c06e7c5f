/*
 * A separate RestClientException subtype so callers can catch it on its own; it carries only a
 * message and an HTTP return code.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

public class PortInUseExeception extends RestClientException {
    private static final long serialVersionUID = 8743373870680141700L;

    public PortInUseExeception(String message, int httpReturnCode) {
        super(message, httpReturnCode);
    }
}
