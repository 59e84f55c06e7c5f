package com.ibm.rsct.util;

/**
 * This class provides regular expression support for pattern matching.
 */
public class CtRegularExpression
    implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)38        1.5  src/rsct/java/com/ibm/rsct/util/CtRegularExpression.java, rsct.java.util, rsct_rveg 5/25/00 16:04:53";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * The default constructor.
     */
    public CtRegularExpression()
    {
	super();
    }

    /**
     * This method matches a text string with a pattern string using the
     * native matching function.
     *
     * @param	text	the text to search.
     * @param	pattern	the pattern
     *
     * @return	true if <i>text</i> matches <i>pattern</i>.
     * 		false otherwise.
     */

    public static boolean match(String text, String pattern)
    {
	// Matching is done entirely by the native routine, so its pattern syntax, not java.util.regex,
	// decides the result.
	return UtilApi.match(text, pattern);
    }
}
