/*
 * Adapts the selection-list filter to CIM cells by matching on each cell's text, and reports the
 * chosen filter value as a String.
 */
package com.ibm.storage.console.cim;

import com.ibm.psw.wcl.components.table.DefaultTableSelectFilter;

import java.io.Serializable;

public class CimTableCellSelectFilter extends DefaultTableSelectFilter implements Serializable
{
    /**
     * constructors
     */
    public CimTableCellSelectFilter()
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
