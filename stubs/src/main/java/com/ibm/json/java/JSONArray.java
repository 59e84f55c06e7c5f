/*
 * Stand-in for the JSON array class of the maker's JSON library (not served by any registry).
 * Called members only: the profile API (048) builds arrays with add().
 */
package com.ibm.json.java;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class JSONArray extends ArrayList {
    private static final long serialVersionUID = 1L;
}
