/*
 * Stand-in for the Eclipse platform's status of an operation.
 */
package org.eclipse.core.runtime;

/**
 * Keeps a null message null, unlike Eclipse's Status, which stores an empty string instead.
 */
public class Status implements IStatus {
    private final int severity;
    private final String plugin;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Status(int severity, String plugin, int code, String message, Throwable exception) {
        this.severity = severity;
        this.plugin = plugin;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public int getSeverity() {
        return severity;
    }

    public String getPlugin() {
        return plugin;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Status " + severity + " " + plugin + " " + code + ": " + message;
    }
}
