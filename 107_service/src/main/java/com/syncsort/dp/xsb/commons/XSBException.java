package com.syncsort.dp.xsb.commons;

/**
 * Base of the service's own failures; unchecked, so it passes through any layer.
 */
public class XSBException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public XSBException() {
        super();
    }

    public XSBException(String message) {
        super(message);
    }

    public XSBException(String message, Throwable cause) {
        super(message, cause);
    }
}
