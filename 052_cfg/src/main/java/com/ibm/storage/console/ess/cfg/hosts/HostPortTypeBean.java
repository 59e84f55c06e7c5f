/*
 * Wraps a host port type option so it can serve as a list id and supply a display label. Type
 * tests, labels and comparisons all work on the runtime class of the wrapped NIHostPortType. As a
 * result, two beans holding different instances of the same subclass are treated as equal.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeESCON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeFICON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;

import java.io.Serializable;

public class HostPortTypeBean implements Serializable, Comparable
{
    private NIHostPortType hostPortType;

    public HostPortTypeBean(NIHostPortType hostPortType)
    {
        setHostPortType(hostPortType);
    }

    public boolean isESCON()
    {
        // Tests the runtime class of the wrapped option, not its value.
        return (Object) getHostPortType() instanceof NIHostPortTypeESCON;
    }

    public boolean isFICON()
    {
        return (Object) getHostPortType() instanceof NIHostPortTypeFICON;
    }

    /**
     * @return Returns the hostPortType.
     */
    public NIHostPortType getHostPortType()
    {
        return hostPortType;
    }

    /**
     * Maps each of four known subclasses to its short label key; any other type yields null.
     */
    public String getLocalizedString(ConsoleResource consoleResource)
    {
        if (getHostPortType() instanceof NIHostPortTypeESCON)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_ESCON");
        if (getHostPortType() instanceof NIHostPortTypeFICON)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FICON");
        if (getHostPortType() instanceof NIHostPortTypeSCSIFcAl)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCAL");
        if (getHostPortType() instanceof NIHostPortTypeSCSIFcSf)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCSF");
        // could not find translated value
        return null;
    }

    /**
     * Same as getLocalizedString, except that FC-AL and FC-SF use longer label keys; ESCON and
     * FICON keep the short keys.
     */
    public String getLongLocalizedString(ConsoleResource consoleResource)
    {
        if (getHostPortType() instanceof NIHostPortTypeESCON)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_ESCON");
        if (getHostPortType() instanceof NIHostPortTypeFICON)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FICON");
        if (getHostPortType() instanceof NIHostPortTypeSCSIFcAl)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCAL_LONG");
        if (getHostPortType() instanceof NIHostPortTypeSCSIFcSf)
            return consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCSF_LONG");
        // could not find translated value
        return null;
    }

    /*
     * 
     * @see java.lang.Comparable#compareTo(T o)
     */
    public int compareTo(Object arg)
    {
        LogUtilities.logEntry(this, "compareTo(Object)", null);
        int result = -1;

        // Returns 0 only for another bean wrapping the same subclass and -1 otherwise, never a
        // positive value. It therefore works as an equality test rather than an ordering. Example:
        // two FICON beans give 0, while FICON against ESCON gives -1 in both directions.
        if (arg instanceof HostPortTypeBean && ((HostPortTypeBean) arg).getHostPortType().getClass().equals(getHostPortType().getClass()))
            result = 0;

        LogUtilities.logExit(this, "compareTo()=" + result, null);
        return result;
    }

    public int compareTo(NIHostPortType hostPortType)
    {
        LogUtilities.logEntry(this, "compareTo(NIHostPortType)", null);
        int result = -1;

        // Same class test against a raw option; HostPortTypesComboModel uses it to find the FC-SF
        // default.
        if (hostPortType.getClass().equals(getHostPortType().getClass()))
            result = 0;

        LogUtilities.logExit(this, "compareTo()=" + result, null);
        return result;
    }

    public String toString()
    {
        LogUtilities.log(this, "toString():" + hostPortType.toString(), null);

        // The generic label is the wrapped option's own text.
        return hostPortType.toString();
    }

    /**
     * @param newHostPortType
     *            The hostPortType to set.
     */
    private void setHostPortType(NIHostPortType newHostPortType)
    {
        hostPortType = newHostPortType;
    }
}
