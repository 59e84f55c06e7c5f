package com.ibm.storage.rm.util;

/**
 * A properties bundle of the replication manager or one of its values cannot be read.
 */
public class PropertyException extends Exception {

    public PropertyException() {
        super();
    }

    public PropertyException(String message) {
        super(message);
    }
}
