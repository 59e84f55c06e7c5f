package com.ibm.storage.hw;

/**
 * A failure of the hardware layer: the layer's own message (such as a message key) besides the
 * exception's text.
 */
public class HardwareException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String hwMessage;

    public HardwareException(String hwMessage, String message) {
        super(message);
        this.hwMessage = hwMessage;
    }

    public String hwMessage() {
        return hwMessage;
    }
}
