/*
 * Adapts the string table filter to CIM cells by matching on each cell's text, and reports the
 * filter value as a String.
 */
package com.ibm.storage.console.cim;

import com.ibm.psw.wcl.components.table.DefaultTableStringFilter;

import java.io.Serializable;

public class CimTableCellStringFilter extends DefaultTableStringFilter implements Serializable
{
    /**
     * constructors
     */
    public CimTableCellStringFilter()
    {
        super();
    }

    public String getStringRepresentation()
    {
        // The cast requires the filter's stored value to be a String.
        return (String)getObjectValue();
    }

    public boolean matches(Object matchTest)
    {
        String matchString = ((CimTableCellInfo)matchTest).getValue();

        return super.matches(matchString);
    }
}
