/*
 * Holds one group of disk drives: how many there are, their capacity, rotation speed and disk
 * class. Two beans count as the same type when class, capacity and rpm match, whatever their
 * quantities. compareTo and equals both rest on that test, so they can find and merge like groups.
 * Quantity is the only field that can change after construction.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

public class DDMTypeBean implements Comparable, Serializable, Cloneable
{
    public DDMTypeBean(int quantity, double capacity, double rpm, int diskClass)
    {
        this.quantity = quantity;
        this.capacity = capacity;
        this.rpm = rpm;
        this.diskClass = diskClass;
    }

    /**
     * Builds a fresh bean through the constructor rather than super.clone, so the copy's quantity
     * can be changed without touching the original.
     */
    protected Object clone() throws CloneNotSupportedException
    {
        DDMTypeBean copy;
        copy = new DDMTypeBean(this.quantity, this.capacity, this.rpm, this.diskClass);
        return copy;
    }

    public int getDiskClass()
    {
        return diskClass;
    }

    public double getCapacity()
    {
        return capacity;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public double getRpm()
    {
        return rpm;
    }

    /**
     * Quantity is left out of the test, so 2 drives and 8 drives of equal class, capacity and rpm
     * count as one type. Capacities and rpms are compared with exact double equality.
     */
    public boolean isSameType(DDMTypeBean anotherDiskSet)
    {
        LogUtilities.logEntry(this, "isSameType(Object)", null);
        boolean isSameType;

        isSameType = false;

        if ((this.getDiskClass() == anotherDiskSet.getDiskClass()) &&
            (this.getCapacity() == anotherDiskSet.getCapacity()) &&
            (this.getRpm() == anotherDiskSet.getRpm()))
        {
            isSameType = true;
        }

        LogUtilities.logExit(this, "isSameType(Object)", "" + isSameType);
        return isSameType;
    }

    public void setQuantity(int newQuantity)
    {
        LogUtilities.logEntry(this, "combinePack()", null);
        quantity = newQuantity;
    }

    /**
     * Returns 0 for the same type and -1 for any other, whichever side differs, so it signals
     * sameness only and does not order beans.
     */
    public int compareTo(Object arg)
    {
        LogUtilities.logEntry(this, "compareTo(Object)", null);
        int result = -1;
        DDMTypeBean obj = (DDMTypeBean)arg;

        if ( this.isSameType(obj) )
        {
            result = 0;
        }

        LogUtilities.logExit(this, "compareTo(Object)", null);
        return result;
    }

    public boolean equals(Object arg)
    {
        LogUtilities.logEntry(this, "equals(Object)", null);
        boolean result = (this.compareTo(arg)==0);
        LogUtilities.logExit(this, "equals(Object)", null);
        return result;
    }

    public String toString()
    {
        // Capacity and rpm are divided by 1000 for display; e.g. quantity 4, capacity 146000.0,
        // rpm 15000.0, class 1 gives "4 - 146.0GB; 15.0K RPM; 1".
        return ""+getQuantity()+" - "+getCapacity()/1000.0+"GB; "+getRpm()/1000.0+"K RPM"+"; "+getDiskClass();
    }

    private double capacity;
    private int quantity;
    private double rpm;
    private int diskClass;

} // end class DDMTypeBean
