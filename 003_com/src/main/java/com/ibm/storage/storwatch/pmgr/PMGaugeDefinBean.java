/*
 * Mutable holder for one gauge definition: its name, description, type, device, subcomponent type
 * and IDs, metric IDs, who created and last changed it, an interval count, a real-time flag and a
 * from/to date range. The fields are package-private, so same-package code can read and write them
 * without the accessors. Arrays and Dates are stored and returned by reference, so changing one
 * after setting it also changes this bean.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is a container for the gauge definition
 *         
 */
public class PMGaugeDefinBean implements Serializable
{
    /**
     * The strings start empty, but the two arrays and three Dates start null, so callers check
     * those for null before use.
     */
    String gaugeName = "";
    String gaugeDescription = "";
    String gaugeType = "";
    String deviceType = "";
    String deviceId = "";
    String subComponentType = "";
    String[] subComponentId;
    Date lastModfiedDate;
    String createdBy = "";
    String modifiedBy = "";
    String[] metricId;
    int numIntervals = 0;
    boolean bRealTime = false;
    Date fromDateTime;
    Date toDateTime;
    
    public PMGaugeDefinBean()
    {
    }
    
    public String getGaugeName()
    {
        return gaugeName;
    }

    public String getGaugeDescription()
    {
        return gaugeDescription;
    }

    public String getGaugeType()
    {
        return gaugeType;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getSubComponentType()
    {
        return subComponentType;
    }
    
    public String[] getSubComponentId()
    {
        return subComponentId;
    }

    /**
     * The accessor pair keeps the field's spelling LastModfied, so callers and any reflective
     * lookup must use that exact spelling.
     */
    public Date getLastModfiedDate()
    {
        return lastModfiedDate;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getModifiedBy()
    {
        return modifiedBy;
    }
    
    public String[] getMetricId()
    {
        return metricId;
    }

    public int getNumIntervals()
    {
        return numIntervals;
    }

    /**
     * For bRealTime the accessors are isBRealTime and setBRealTime; introspection keeps the
     * property name BRealTime in upper case because its first two letters are capitals.
     */
    public boolean isBRealTime()
    {
        return bRealTime;
    }

    public Date getFromDateTime()
    {
        return fromDateTime;
    }

    public Date getToDateTime()
    {
        return toDateTime;
    }

    public void setGaugeName(String gaugeName)
    {
        this.gaugeName = gaugeName;
    }

    public void setGaugeDescription(String gaugeDescription)
    {
        this.gaugeDescription = gaugeDescription;
    }

    public void setGaugeType(String gaugeType)
    {
        this.gaugeType = gaugeType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setSubComponentType(String subComponentType)
    {
        this.subComponentType = subComponentType;
    }

    public void setSubComponentId(String[] subComponentId)
    {
        this.subComponentId = subComponentId;
    }
    
    public void setLastModfiedDate(Date lastModfiedDate)
    {
        this.lastModfiedDate = lastModfiedDate;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(String modifiedBy)
    {
        this.modifiedBy = modifiedBy;
    }

    public void setMetricId(String [] metricId)
    {
        this.metricId = metricId;
    }
    
    public void setNumIntervals(int numIntervals)
    {
        this.numIntervals = numIntervals;
    }

    public void setBRealTime(boolean bRealTime)
    {
        this.bRealTime = bRealTime;
    }

    public void setFromDateTime(Date fromDateTime)
    {
        this.fromDateTime = fromDateTime;
    }    

    public void setToDateTime(Date toDateTime)
    {
        this.toDateTime = toDateTime;
    }

}
