package com.ibm.storage.ess.ni.util;

import java.io.IOException;

/**
 * Exception class that is thrown to indicate that a circular buffer
 * would have overwritten an existing value.
 */
public class NICircularBufferOverflowException extends IOException {

    /**
     * This is a checked IOException. NICircularObjectBuffer.write throws it when writes are
     * non-blocking and the buffer is full.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default NICircularBufferOverflowException constructor. 
     */
    public NICircularBufferOverflowException() {
        super();
        return;
    }

    /**
     * NICircularBufferOverflowException constructor
     * @param msg Message that describes the exception condition.
     */
    public NICircularBufferOverflowException(String msg) {
        super(msg);
        return;
    }
}
