package com.ibm.storage.mdm.dm.discovery;

/** Exception definition. */
public class ClassNotSupportedInCimomException extends Exception {
    /**
     * Creates a new <code>ClassNotSupportedInCimomException</code> instance.
     */
    public ClassNotSupportedInCimomException() {
        // Leaves the message null, so getMessage returns null for this instance.
        super();
    }
	
    /**
     * Creates a new <code>ClassNotSupportedInCimomException</code> instance.
     * @param message
     * 	String with message.
     */
    public ClassNotSupportedInCimomException(final String message) {
        super(message);
    }
}
