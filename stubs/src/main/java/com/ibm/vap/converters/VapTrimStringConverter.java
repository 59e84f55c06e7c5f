/*
 * Stand-in for the application server's field converters: trims trailing blanks from strings
 * read from and written to fixed-width columns.
 */
package com.ibm.vap.converters;

public class VapTrimStringConverter extends VapAbstractConverter {
    private static final VapTrimStringConverter SINGLETON = new VapTrimStringConverter();

    public static VapTrimStringConverter singleton() {
        return SINGLETON;
    }

    private static Object trim(Object s) {
        if (!(s instanceof String)) {
            return s;
        }
        String v = (String) s;
        int end = v.length();
        while (end > 0 && v.charAt(end - 1) == ' ') {
            end--;
        }
        return v.substring(0, end);
    }

    public Object dataFrom(Object value) {
        return trim(value);
    }

    public Object objectFrom(Object data) {
        return trim(data);
    }
}
