package com.ibm.gem.export;

/**
 * static utility methods to serialize data to CSV format.
 */
@SuppressWarnings("nls")
public final class CSV {
    public final static String NO_DATA_STRING = "-";
    public final static String EMPTY_STRING   = "";
    public final static String COMMA_SEPARATOR = ",";
    public final static String R_N = "\r\n";
    public final static String DQUOTE = "\"";
    public final static String ESCAPE_DQUOTE = "\"\"";

    
    /**
     * A null becomes an empty, unquoted field. Anything else is quoted with inner quotes doubled,
     * so a"b becomes "a""b".
     */
    public static String escape(Object obj) {
        if (obj==null) return EMPTY_STRING;
        
        StringBuilder esc = new StringBuilder(obj.toString());
        
        replaceAll(esc, DQUOTE, ESCAPE_DQUOTE);
        
        esc.insert(0,DQUOTE);
        esc.append(DQUOTE);
        
        return esc.toString();
    }

    
    private static void replaceAll(final StringBuilder sb, final String oldString, final String newString) {
        int last;
        for (int next = sb.indexOf(oldString); next > -1; next = sb.indexOf(oldString, last)) {
            sb.replace(next, next + oldString.length(), newString);
            // The search resumes after the inserted text so the doubled quote is not found again,
            // which would loop forever.
            last = next + newString.length();
        }
    }
}
