package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares a substring of two EssTableStringCellInfo objects.
 */

public class EssTableNumberFromStringComparator implements Comparator, Serializable
{
    private String prefix;
    private String suffix;
    
    /**
     * Create the comparator with a string prefix to search for and a string 
     * suffix to search for.
     * 
     * @param prfx The non-numeric prefix 
     * @param sufx The non-numeric suffix
     */
    public EssTableNumberFromStringComparator( String prfx, String sufx )
    {
        setPrefix(prfx);
        setSuffix(sufx);
    }
    
    /**
     * Compare EssTableStringCellInfo objects after extracting the substring
     * numerical component.
     */
    public int compare(Object arg1, Object arg2)
    {
        // The result stays 0 whenever the arguments are not string cells. Rows that lack the
        // prefix or suffix, or do not parse, sort after parseable rows and equal each other.
        int value = 0;
        if ( arg1 instanceof EssTableStringCellInfo && arg2 instanceof EssTableStringCellInfo )
        {
            EssTableStringCellInfo cell1 = (EssTableStringCellInfo)arg1;
            EssTableStringCellInfo cell2 = (EssTableStringCellInfo)arg2;
            
            String string1 = cell1.getValue();
            String string2 = cell2.getValue();
            
            String subString1 = null;
            String subString2 = null;
            
            // A null prefix counts as length 0, and the same length is cut from both strings.
            int prefixLength = null == getPrefix() ? 0 : getPrefix().length();
            int end;
            // With no prefix, the number starts at index 0. Otherwise the prefix must begin the
            // string.
            if ( null == getPrefix() || 0 == getPrefix().compareTo("") || 
                    0 == string1.indexOf( getPrefix() ) )
            {
                if ( null == getSuffix() || 0 == getSuffix().compareTo("") )
                {
                    end = string1.length();    
                }
                else
                {
                    // The last occurrence of the suffix ends the number. With prefix "vol" and
                    // suffix "GB", "vol12GB" yields "12".
                    end = string1.lastIndexOf(getSuffix());
                }
                if ( -1 != end )
                {
                    subString1 = string1.substring( prefixLength, end );
                }
            }
            if ( null == getPrefix() || 0 == getPrefix().compareTo("") || 
                    0 == string2.indexOf( getPrefix() ) )
            {
                if ( null == getSuffix() || 0 == getSuffix().compareTo("") )
                {
                    end = string2.length();    
                }
                else
                {
                    end = string2.lastIndexOf(getSuffix());
                }
                if ( -1 != end )
                {
                    subString2 = string2.substring( prefixLength, end );
                }
            }
            boolean valid1 = isInt( subString1 );
            boolean valid2 = isInt( subString2 );
            if ( valid1 != valid2 )
            {
                value = valid1 ? -1 : 1;
            }
            if ( null != subString1 && null != subString2 )
            {
                try
                {
                    // Both parts must be plain ints: "007" gives 7, while "12.5" or " 12" fails
                    // and leaves the result 0.
                    int int1 = Integer.parseInt( subString1 );
                    int int2 = Integer.parseInt( subString2 );
                    
                    // Only the sign matters. For 12 and 3 the result is 9, so "vol3" sorts before
                    // "vol12", unlike text order.
                    value = int1 - int2;
                }
                catch ( NumberFormatException ex )
                {
                    LogUtilities.logError(
                            this,
                            "compare",
                            new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                                  "Substrings cannot be converted to int values" ) );
                }
            }
            else
            {
                LogUtilities.logError(
                        this,
                        "compare",
                        new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                              "String values do not contain prefix or suffix" ) );
            }                
        }
        else
        {
            LogUtilities.logError(
                  this,
                  "compare",
                  new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                        "Objects are not string cells" ) );
        }
        return value;
    }

    /**
     * Tell whether a substring parses as an int.
     */
    private static boolean isInt( String s )
    {
        try
        {
            Integer.parseInt( s );
            return true;
        }
        catch ( NumberFormatException ex )
        {
            return false;
        }
    }
    
    /**
     * Set the non-numeric prefix
     * 
     * @param prfx The non-numeric prefix
     */
    private void setPrefix( String prfx ) { this.prefix = prfx; }
    
    /**
     * Get the non-numeric prefix
     * 
     * @return The non-numeric prefix
     */
    private String getPrefix() { return this.prefix; }

    /**
     * Set the non-numeric suffix
     * 
     * @param sufx The non-numeric suffix
     */
    private void setSuffix( String sufx ) { this.suffix = sufx; }
    
    /**
     * Get the non-numeric suffix
     * 
     * @return The non-numeric suffix
     */
    private String getSuffix() { return this.suffix; }
}
