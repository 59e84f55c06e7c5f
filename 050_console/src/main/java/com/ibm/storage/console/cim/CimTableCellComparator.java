/*
 * Orders table cells by the text they hold, reading that text according to the first cell's meta
 * type. Numbers and dates are parsed with the stored locale and compared by value, and every other
 * type compares as plain strings. Text that doesn't parse sorts below text that does. Both
 * arguments must be CimTableCellInfo objects.
 */
package com.ibm.storage.console.cim;

import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class CimTableCellComparator implements Comparator, Serializable
{

    /**************************************************************************
     * constructors...
     *************************************************************************/
    public CimTableCellComparator(Locale locale)
    {
        m_locale = locale;
    }

    /**************************************************************************
     * behaviors...
     *************************************************************************/
    public int compare(Object cell1,
                       Object cell2)
    {
        SsgLogUtilities.logEntry(this,"compare",
                                 "Obj1=" + cell1.toString() +
                                 ", obj2=" + cell2.toString());

        int result = 0;

        // The casts fail for anything but CimTableCellInfo, and a null argument already fails in
        // the log call above.
        CimTableCellInfo info1 = (CimTableCellInfo) cell1;
        CimTableCellInfo info2 = (CimTableCellInfo) cell2;

        String val1 = info1.getValue();
        String val2 = info2.getValue();

        // Only the first cell's meta type decides how both values are compared.
        int metatype = info1.getMetaType();

        switch(metatype)
        {
        case CimElementMeta.METATYPE_NUMBER:
            try
            {
                Number num1 = SsgPsUtilities.getNumber(val1, m_locale);
                Number num2 = SsgPsUtilities.getNumber(val2, m_locale);
                if(num1 != null && num2 != null)
                {
                    Double dval1 = new Double(num1.doubleValue());
                    Double dval2 = new Double(num2.doubleValue());
                    // Comparing as doubles puts 9 before 10, although the string 9 sorts after the
                    // string 10.
                    result = dval1.compareTo(dval2);
                }
                else // at least one string is not legal number...
                {
                    // An unparsable value sorts below a parsable one, and two unparsable values
                    // compare equal; for example, num1 = 5 and num2 = null gives 1.
                    if(num1 != null)
                        result = 1;
                    if(num2 != null)
                        result = -1;
                }
            }
            catch(NumberFormatException ex)
            {
                // Treats the pair as equal when parsing throws.
                result = 0;
            }
            break;
        case CimElementMeta.METATYPE_DATETIME:
            Date date1 = SsgPsUtilities.getTime(val1, m_locale);
            Date date2 = SsgPsUtilities.getTime(val2, m_locale);
            if(date1 != null && date2 != null)
            {
                result = date1.compareTo(date2);
            }
            else // at lest one string is not a legal date...
            {
                // Same rule as for numbers: a date that doesn't parse sorts below one that does.
                if(date1 != null)
                    result = 1;
                if(date2 != null)
                    result = -1;
            }
            break;
        default:
            // Case-sensitive lexical order of the raw text.
            result = val1.compareTo(val2);
            break;
        }

        SsgLogUtilities.logExit(this,"compare",
                                "" + result);

        return result;
    }

    public boolean equals(Object obj)
    {
        // A comparator equals only itself, even when another one uses the same locale.
        return this == obj;
    }

    /**************************************************************************
     * data members...
     *************************************************************************/
    private Locale m_locale = null;
}
