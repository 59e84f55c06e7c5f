package com.ibm.storage.ess.ni.agent.common.convert;

/**
 * Defines constants for Master Console.
 * 
 *
 */
public interface NIMcConstants {

    /** Session options value. */
    public static final int MC_SESSION_OPTS = 2;

    /** integer representation of "False". */
    static public final int FALSE = 0;

    /** integer representation of "True". */
    static public final int TRUE = 1;

    /**
     * Defines various select strings.
     * 
     *
     */
    public static interface SelectString {

        /** == comparator. */
        public static final String EQUALS = "==";
     
        /** != comparator. */
        public static final String NOT_EQUALS = "!=";
        
        /** =? comparator. */
        public static final String EQUALS_WITH_WILDCARDS = "=?";
        
        /** The '\' character. */
        public static final String BACK_SLASH = "\\";

        /** The '"' character. */
        public static final String QUOTE = "\"";
        
        /** The '\"' character. */
        public static final String ESCAPED_QUOTE = BACK_SLASH + QUOTE;
        
        /** OR operator. */
        public static final String OR = " OR ";
        
        /** AND operator. */
        public static final String AND = " AND ";
        
        /** IN operator. */
        public static final String IN = " IN ";

        /** The ',' character. */
        public static final String COMMA = ",";

        /** The '(' character. */
        public static final String LEFT_PARENTHESIS = "(";
        
        /** The ')' character. */
        public static final String RIGHT_PARENTHESIS = ")";

        /** The '{' character. */
        public static final String LEFT_CURLY_BRACKET = "{";
        
        /** The '}' character. */
        public static final String RIGHT_CURLY_BRACKET = "}";
    }
}
