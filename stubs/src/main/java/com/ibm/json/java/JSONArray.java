/*
 * Stand-in for the JSON array class of the maker's JSON library (not served by any registry).
 * Called members only: the profile API (048) builds arrays with add(); the NI security settings
 * export (078) writes them as JSON text with toString().
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class JSONArray extends ArrayList {
    private static final long serialVersionUID = 1L;

    /** The array as JSON text. */
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < size(); i++) {
            if (i > 0)
                sb.append(',');
            JSONObject.write(sb, get(i));
        }
        return sb.append(']').toString();
    }

    /** Reads one JSON array from the text; anything else, or trailing text, is an IOException. */
    public static JSONArray parse(String text) throws IOException {
        if (text == null)
            throw new IOException("no JSON text");
        JSONObject.Reader r = new JSONObject.Reader(text);
        Object o = r.value();
        r.skipSpace();
        if (!(o instanceof JSONArray) || r.pos != text.length())
            throw new IOException("not a JSON array at offset " + r.pos);
        return (JSONArray) o;
    }
}
