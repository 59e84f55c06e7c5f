/*
 * Checked exception for an unavailable storage system, with or without a detail message.
 */
package com.ibm.storage.mdm.dm.coserver.exception;

public class StorageSystemNotAvailableException extends Exception {

    public StorageSystemNotAvailableException() {
	super();
    }

    public StorageSystemNotAvailableException(String message) {
	super(message);

    }
}
