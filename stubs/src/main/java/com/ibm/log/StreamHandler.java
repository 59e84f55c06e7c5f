/*
 * Stand-in for the logging toolkit's StreamHandler (com.ibm.log): a handler that writes the
 * formatted events to a stream (the console or a file).
 */
package com.ibm.log;

public abstract class StreamHandler extends Handler {
    protected StreamHandler() {
    }

    protected StreamHandler(String name) {
        super(name);
    }
}
