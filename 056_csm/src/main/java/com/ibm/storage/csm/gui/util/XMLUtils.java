package com.ibm.storage.csm.gui.util;

/**
 * Builds XML tags for the pages.
 */
public final class XMLUtils {

    private XMLUtils() {
    }

    public static String createOpenTag(final String name) {
        return "<" + name + ">";
    }

    /** An open tag with attributes given as name, value, name, value ...; values are escaped. */
    public static String createOpenTag(final String name, final String[] attributes) {
        final StringBuffer buf = new StringBuffer("<").append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            buf.append(' ').append(attributes[i]).append("=\"").append(escapeString(attributes[i + 1])).append('"');
        }
        return buf.append('>').toString();
    }

    public static String createCloseTag(final String name) {
        return "</" + name + ">";
    }

    /** The text with the XML special characters replaced by entities; null gives "". */
    public static String escapeString(final String text) {
        if (text == null) {
            return "";
        }
        final StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '&':
                buf.append("&amp;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            case '\'':
                buf.append("&apos;");
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
