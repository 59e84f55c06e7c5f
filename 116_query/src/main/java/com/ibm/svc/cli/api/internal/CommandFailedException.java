package com.ibm.svc.cli.api.internal;

/**
 * A command failed; its message starts with the message id, e.g. "CMMVC5786E The action failed".
 */
public class CommandFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public CommandFailedException(final String message) {
        super(message);
    }

    /** The first word of the message: its id. */
    public String getMessageIdentifier() {
        final String msg = getMessage();
        if (msg == null) {
            return null;
        }
        final String trimmed = msg.trim();
        final int end = trimmed.indexOf(' ');
        return end < 0 ? trimmed : trimmed.substring(0, end);
    }
}
