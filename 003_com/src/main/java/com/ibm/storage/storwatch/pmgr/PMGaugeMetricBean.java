/*
 * Mutable holder for one gauge metric: ID, resource key, subcomponent type, device type and y-axis
 * type as strings, plus the flags thresh and max. Strings start empty and flags start false, and
 * the fields are package-private, so same-package code can bypass the setters.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * This class is a container for the gauge metric definition
 *         
 */
public class PMGaugeMetricBean implements Serializable
{
    String metricId = "";
    String resourceKey = "";
    String subComponentType = "";
    String deviceType = "";
    String yAxisType = "";
    boolean thresh = false;
    boolean max = false;
	
    public PMGaugeMetricBean()
    {
    }

    public String getDeviceType()
    {
        return deviceType;
    }    
    
    public String getMetricId()
    {
        return metricId;
    }
    
    public String getResourceKey()
    {
        return resourceKey;
    }    
    
    public String getSubComponentType()
    {
        return subComponentType;
    }
    
    public String getYAxisType()
    {
        return yAxisType;
    }

    public void setDeviceType(String type)
    {
        this.deviceType = type;
    }    
    
    public void setMetricId(String metricId)
    {
        this.metricId = metricId;
    }
    
    public void setResourceKey(String key)
    {
        this.resourceKey = key;
    }
    
    public void setSubComponentType(String type)
    {
        this.subComponentType = type;
    }

    public void setYAxisType(String yType)
    {
        this.yAxisType = yType;
    }
    
	/**
	 * The boolean accessors use the is prefix, so introspection sees properties named thresh and
	 * max.
	 */
	public boolean isThresh() {
		return thresh;
	}

	public void setThresh(boolean thresh) {
		this.thresh = thresh;
	}

	public boolean isMax() {
		return max;
	}

	public void setMax(boolean max) {
		this.max = max;
	}

}
