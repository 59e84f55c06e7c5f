/*
 * Wraps one capacity string as a combo-box item, so the list model can compare items and show the
 * string as their label.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

/***
 *  This class is used as the bean for the Capacity combo.
 **/
public class EssUnitCapacityBean
    implements Comparable, Serializable
{
    public EssUnitCapacityBean(String capacity)
    {
        setCapacity(capacity);

    }

    public String getCapacity()
    {
        return capacity;
    }

    public int compareTo(Object arg)
    {
        LogUtilities.logEntry(this, "compareTo", "(Object)");
        // Gives 0 only when both capacity strings are equal and -1 in every other case, whichever
        // way round, so it works as a match test rather than an ordering; a non-bean argument
        // throws ClassCastException.
        int result = -1;

        if (capacity.equals(((EssUnitCapacityBean)arg).getCapacity())) {
            result = 0;
        }
        LogUtilities.logExit(this, "compareTo", "(Object)");
        return result;
    }


	public String getLocalizedString(ConsoleResource consoleResource)
    {
        return null;
	}

    private void setCapacity(String capacity)
    {
        this.capacity = capacity;
    }

    // ***--- Working fields ---***

    private String capacity;


} // end class EssUnitCapacityBean
