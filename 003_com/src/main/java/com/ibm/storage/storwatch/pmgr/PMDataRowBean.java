package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * This class lists the data point value for gauge
 *         
 */
public class PMDataRowBean implements Serializable
{
    /**
     * The array is null until set and is stored as given, so later changes by the caller show
     * through.
     */
    private String [] gaugeData;
    
    public String [] getGaugeData()
    {
        return gaugeData;
    }

    public void setGaugeData(String [] gaugeData)
    {
        this.gaugeData = gaugeData;
    }

}
