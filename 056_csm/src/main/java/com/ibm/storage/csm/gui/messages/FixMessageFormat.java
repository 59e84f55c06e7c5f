package com.ibm.storage.csm.gui.messages;

/**
 * Prepares message texts for MessageFormat: a single quote that stands alone, as in "can't",
 * would start a quoted section and swallow the inserts after it, so it is doubled.
 */
public final class FixMessageFormat {

    private FixMessageFormat() {
    }

    public static String fixPattern(final String pattern) {
        if (pattern == null || pattern.indexOf('\'') < 0) {
            return pattern;
        }
        final StringBuffer buf = new StringBuffer(pattern.length() + 8);
        for (int i = 0; i < pattern.length(); i++) {
            final char c = pattern.charAt(i);
            buf.append(c);
            if (c == '\'') {
                if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'') {
                    buf.append('\'');
                    i++;
                } else {
                    buf.append('\'');
                }
            }
        }
        return buf.toString();
    }
}
