/*
 * Checked failure of serializing an event into, or reading it back from, a MessageEvent.
 */
package com.ibm.storage.management.ec.events;

public class MessageEventException extends Exception {

    public MessageEventException() {
        super();
    }

    public MessageEventException(String message) {
        super(message);
    }
}
