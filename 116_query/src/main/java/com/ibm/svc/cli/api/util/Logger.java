/*
 * Sends the command classes' error and exception messages to one java.util.logging logger, tagged
 * with the caller's runtime class name and the method name given.
 */
package com.ibm.svc.cli.api.util;

import java.util.logging.Level;

/**
 * Logs for the command classes, naming the class and method that logs.
 */
public final class Logger {

    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("com.ibm.svc.cli.api");

    private Logger() {
    }

    public static void error(final Object source, final String method, final String message) {
        LOG.logp(Level.SEVERE, source.getClass().getName(), method, message);
    }

    /**
     * Logs at WARNING, not SEVERE, using the throwable's message as text and attaching its stack
     * trace.
     */
    public static void exception(final Object source, final String method, final Throwable t) {
        LOG.logp(Level.WARNING, source.getClass().getName(), method, t.getMessage(), t);
    }
}
