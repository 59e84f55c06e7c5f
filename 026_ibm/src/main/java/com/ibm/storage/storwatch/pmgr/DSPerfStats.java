/*
 * Groups a device serial number with Vectors of rank and volume statistics, all null until set.
 * The Vectors are stored and returned by reference, so changes made through a getter's result
 * alter the held data.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Vector;

public class DSPerfStats 
{

	private String strDeviceSN;
    private Vector rankData;
    private Vector volData;
    
    public DSPerfStats()
    {
      strDeviceSN = null;
      rankData = null;
      volData = null;
    }
    
    public void setDeviceSN(String strDeviceSN)
    {
    	this.strDeviceSN = strDeviceSN;
    }
    
    public void setRankStats(Vector rankData)
    {
    	this.rankData = rankData;
    }
    
    public void setVolStats(Vector volData)
    {
    	this.volData = volData;
    }
    
    
    public final String getDeviceSN()
    {
        return strDeviceSN;
    }
    
    public final Vector getRankStats()
    {
        return rankData;
    }

    public final Vector getVolStats()
    {
        return volData;
    }    
}
