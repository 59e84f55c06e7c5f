package com.ibm.storage.ess.ni.util;

import java.io.IOException;

/**
 * Exception class that is thrown to indicate a read overflow
 * on a circular buffer.
 */
public class NICircularBufferReadOverflowException extends IOException {

    /**
     * This is a subclass of IOException, so it is checked and callers must catch or declare it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default NICircularBufferReadOverflowException constructor. 
     */
    public NICircularBufferReadOverflowException() {
        super();
        return;
    }

    /**
     * NICircularBufferReadOverflowException constructor
     * @param msg Message that describes the exception condition.
     */
    public NICircularBufferReadOverflowException(String msg) {
        super(msg);
        return;
    }
}
