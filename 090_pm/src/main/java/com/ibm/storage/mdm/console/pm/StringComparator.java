package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;

import java.util.Comparator;

/**  A String comparator which interprets String objects numerically.
 * @no-direct-access 
 */
public class StringComparator implements Comparator
{

    /**
     * Method compare.
     * @param  arg0  The first String object to be compared. 
     * @param  arg1  The second String object to be compared.
     * @return  An int less than 0 if arg0 is less than arg1, an int greater than 0 
     * if arg0 is greater than arg1, and 0 if arg0 equals arg1.
     * @throws IllegalArgumentException  Thrown if either parameter passed in is not of
     * type String. This class is reserved for doing matrix sorts using numeric strings,
     * so the instances of the objects being compared are checked dynamically. 
     */
    public int compare(Object arg0, Object arg1) throws IllegalArgumentException
    {
        //Setup Logging information
        final String methodName = "compare( Object, Object )"; //$NON-NLS-1$
        // Numeric strings sort ascending by value ahead of all non-numeric strings, which follow
        // in String.compareTo order; for example "10", "abc", "9" sort as "9", "10", "abc" when
        // the conversion reads the numbers as 10 and 9.
        ConsoleLog.logEntry(
            PMPkg.LOG_ID,
            this,
            methodName);




        //Compare the two Objects passed in
        if ((arg0 instanceof String) && (arg1 instanceof String))
        {
            //init locals
            String value1 = (String) arg0;
            // Both conversions run before any branch, so each value's numeric status is known for
            // the four cases below.
            String value2 = (String) arg1;
            boolean value1IsNumeric = true;
            boolean value2IsNumeric = true;
            double double1 = 0;
            double double2 = 0;

            // NumberFormatException extends IllegalArgumentException, so its catch has to stay
            // first; it only marks the value non-numeric, while any other IllegalArgumentException
            // from the conversion leaves compare.
            try
            {
                double1 = PMUtilities.convertToDouble(value1);
            }
            //If the numeric value could not be interpreted from the input string
            //mark it as not numeric.
            catch (NumberFormatException e)
            {
                ConsoleLog.logDebug(
                    PMPkg.LOG_ID,
                    this,
                    methodName,
                    e);
                value1IsNumeric = false;
            }
            //Rethrow an illegal argument exception
            catch (IllegalArgumentException ex)
            {
                ConsoleLog.logDebug(
                    PMPkg.LOG_ID,
                    this,
                    methodName,
                    ex);
                throw ex;
            }

            try
            {
                double2 = PMUtilities.convertToDouble(value2);
            }
            //If the numeric value could not be interpreted from the input string
            //mark it as not numeric.
            catch (NumberFormatException e)
            {
                ConsoleLog.logDebug(
                    PMPkg.LOG_ID,
                    this,
                    methodName,
                    e);
                value2IsNumeric = false;
            }
            //Rethrow an illegal argument exception
            catch (IllegalArgumentException ex)
            {
                ConsoleLog.logDebug(
                    PMPkg.LOG_ID,
                    this,
                    methodName,
                    ex);
                throw ex;
            }

            //If value1 (arg0) is not a numeric string
            if (value1IsNumeric != true)
            {
                //If NEITHER string is numeric
                if (value2IsNumeric != true)
                {
                    //Do a regular string comparison
                    ConsoleLog.logExit(
                        PMPkg.LOG_ID,
                        this,
                        methodName);
                    // Neither value converts: plain lexicographic order by character code, so "B"
                    // sorts before "a".
                    return value1.compareTo(value2);
                } //If neither are numeric
                else
                {
                    ConsoleLog.logExit(
                        PMPkg.LOG_ID,
                        this,
                        methodName);
                    //value2 is numeric, so value1 (arg0) is positioned
                    //after it in the sort list
                    return 1;
                } //if value2 is numeric
            } //if value1 not numeric
            else //If value1 is numeric
            {
                // A numeric value always precedes a non-numeric one, whichever argument it is.
                if (value2IsNumeric != true)
                {
                    ConsoleLog.logExit(
                        PMPkg.LOG_ID,
                        this,
                        methodName);
                    //Value2 is not numeric, so it is larger than value1
                    return -1;
                } //If value2 is not numeric, but value1 is. 
                else //if both are numeric
                {
                    if (double1 < double2)
                    {
                        ConsoleLog.logExit(
                            PMPkg.LOG_ID,
                            this,
                            methodName);
                        return -1;
                    }
                    else if (double1 == double2)
                    {
                        // Different strings whose converted values are equal return 0 and count as
                        // duplicates.
                        ConsoleLog.logExit(
                            PMPkg.LOG_ID,
                            this,
                            methodName);
                        return 0;
                    }
                    else //double1 is bigger than double2
                    {
                        ConsoleLog.logExit(
                            PMPkg.LOG_ID,
                            this,
                            methodName);
                        return 1;
                    }
                } //else both are numeric
            } //else value1 is numeric
        } //if both are Strings
        else
        {
            // Non-String arguments, including null, are rejected here rather than compared.
            throw new IllegalArgumentException(
                "Developer Error!" //$NON-NLS-1$
                    + "This class should be used only for sorting "
                    + //$NON-NLS-1$
                    "Strings as numerical values."); //$NON-NLS-1$
        } //if either argument is not a String

    } //compare
} //StringComparator
