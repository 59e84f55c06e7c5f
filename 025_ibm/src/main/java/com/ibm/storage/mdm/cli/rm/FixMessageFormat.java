package com.ibm.storage.mdm.cli.rm;

/**
 * Prepares a message text for MessageFormat, as the GUI's FixMessageFormat does (a lone single
 * quote is doubled).
 */
public final class FixMessageFormat {

    private FixMessageFormat() {
    }

    public static String fixPattern(String pattern) {
        return com.ibm.storage.csm.gui.messages.FixMessageFormat.fixPattern(pattern);
    }
}
