/*
 * Stand-in for the JSON object class of the maker's JSON library (not served by any registry).
 * Called members only: the profile API (048) builds objects with put().
 */
package com.ibm.json.java;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class JSONObject extends HashMap {
    private static final long serialVersionUID = 1L;
}
