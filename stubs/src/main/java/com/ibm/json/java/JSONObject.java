/*
 * Stand-in for the JSON object class of the maker's JSON library (not served by any registry).
 * Called members only: the profile API (048) builds objects with put(); the NI security settings
 * export/import (078) writes objects with toString() and reads them back with parse(String);
 * the REST API (063) sends objects with serialize().
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This stub extends HashMap and does not override put, so it stores any key and any value, where
 * the library's put refuses a key that is not a String or a value of a type JSON cannot hold, with
 * an IllegalArgumentException; toString then writes such a key as String.valueOf(key) and such a
 * value as its own toString() text in quotes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONObject extends HashMap {
    private static final long serialVersionUID = 1L;

    /** Reads one JSON object from the text; anything else, or trailing text, is an IOException. */
    public static JSONObject parse(String text) throws IOException {
        Reader r = new Reader(text);
        Object o = r.value();
        r.skipSpace();
        if (!(o instanceof JSONObject) || r.pos != text.length())
            throw new IOException("not a JSON object at offset " + r.pos);
        return (JSONObject) o;
    }

    /** The object as JSON text, as toString() writes it. */
    public String serialize() throws IOException {
        return toString();
    }

    /** The object as JSON text. */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Iterator i = entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            write(sb, String.valueOf(e.getKey()));
            sb.append(':');
            write(sb, e.getValue());
            if (i.hasNext())
                sb.append(',');
        }
        return sb.append('}').toString();
    }

    static void write(StringBuilder sb, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean || v instanceof JSONObject || v instanceof JSONArray) {
            sb.append(v);
            return;
        }
        String s = v.toString();
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '"': sb.append("\\\""); break;
            case '\\': sb.append("\\\\"); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            default:
                if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
        }
        sb.append('"');
    }

    /** A recursive-descent reader of JSON text. */
    static class Reader {
        private final String s;
        int pos;

        Reader(String s) {
            this.s = s;
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
                pos++;
        }

        private IOException error(String what) {
            return new IOException(what + " at offset " + pos);
        }

        private char next() throws IOException {
            skipSpace();
            if (pos >= s.length())
                throw error("unexpected end of JSON text");
            return s.charAt(pos);
        }

        Object value() throws IOException {
            char c = next();
            if (c == '{') {
                JSONObject o = new JSONObject();
                pos++;
                if (next() == '}') {
                    pos++;
                    return o;
                }
                while (true) {
                    if (next() != '"')
                        throw error("expected a name");
                    String key = string();
                    if (next() != ':')
                        throw error("expected ':'");
                    pos++;
                    o.put(key, value());
                    c = next();
                    pos++;
                    if (c == '}')
                        return o;
                    if (c != ',')
                        throw error("expected ',' or '}'");
                }
            }
            if (c == '[') {
                JSONArray a = new JSONArray();
                pos++;
                if (next() == ']') {
                    pos++;
                    return a;
                }
                while (true) {
                    a.add(value());
                    c = next();
                    pos++;
                    if (c == ']')
                        return a;
                    if (c != ',')
                        throw error("expected ',' or ']'");
                }
            }
            if (c == '"')
                return string();
            for (String word : new String[] { "true", "false", "null" }) {
                if (s.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0)
                pos++;
            String num = s.substring(start, pos);
            try {
                if (num.indexOf('.') >= 0 || num.indexOf('e') >= 0 || num.indexOf('E') >= 0)
                    return Double.valueOf(num);
                return Long.valueOf(num);
            } catch (NumberFormatException e) {
                pos = start;
                throw error("unexpected character '" + c + "'");
            }
        }

        private String string() throws IOException {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= s.length())
                    throw error("unterminated string");
                char c = s.charAt(pos++);
                if (c == '"')
                    return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (pos >= s.length())
                    throw error("unterminated string");
                char e = s.charAt(pos++);
                switch (e) {
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u':
                    if (pos + 4 > s.length())
                        throw error("bad \\u escape");
                    sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default: sb.append(e);
                }
            }
        }
    }
}
