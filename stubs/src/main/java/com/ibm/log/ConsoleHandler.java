/*
 * Stand-in for the logging toolkit's console handler (com.ibm.log): writes events to standard error.
 */
package com.ibm.log;

public class ConsoleHandler extends StreamHandler {
    public ConsoleHandler() {
    }

    public ConsoleHandler(String name) {
        super(name);
    }

    public synchronized void handleEvent(LogEvent event) {
        System.err.println(format(event));
    }
}
