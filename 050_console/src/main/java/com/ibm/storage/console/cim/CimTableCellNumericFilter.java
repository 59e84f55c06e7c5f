/*
 * Makes the numeric table filter work on CIM cells. Each cell's text is parsed into a Number with
 * the filter's locale, and the inherited numeric match then tests that Number.
 */
package com.ibm.storage.console.cim;

import com.ibm.storage.console.gui.DefaultTableNumericFilter;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.Serializable;
import java.util.Locale;

public class CimTableCellNumericFilter extends DefaultTableNumericFilter
implements Serializable {

    /**
     * constructors
     */
    public CimTableCellNumericFilter(Locale locale)
    {
        super(locale);
    }

    public boolean matches(Object matchTest)
    {
        String matchString = ((CimTableCellInfo)matchTest).getValue();
        Number cvtTest = SsgPsUtilities.getNumber(matchString, m_locale);

        return super.matches(cvtTest);
    }
}
