/*
 * Supplies the value conversion of a profile parser whose parent is built with false: decodeValue
 * turns stored text into values, and encodeValue does the reverse before writing.
 */
package com.ibm.itcins.mdm;

import com.ibm.itcins.ica1.utils.ICAProfileParser;

/**
 * Profile parser for Java properties files: values are read and written with the escapes of that
 * format (backslash escapes of ':', '=', '\' and of non-ASCII characters as \\uXXXX).
 */
public class ICAProfileParserEnc extends ICAProfileParser {

    public ICAProfileParserEnc() {
        super(false);
    }

    protected String decodeValue(String raw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\\' && i + 1 < raw.length()) {
                char n = raw.charAt(++i);
                if (n == 'u' && i + 4 < raw.length()) {
                    sb.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    protected String encodeValue(String value) {
        StringBuilder sb = new StringBuilder();
        // A null value yields an empty string.
        for (int i = 0; value != null && i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == ':' || c == '=') {
                sb.append('\\').append(c);
            } else if (c > 126) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
