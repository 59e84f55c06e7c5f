/*
 * Carries one gauge ready for display: its definition, the latest data collection time, and arrays
 * of data rows, threshold flags and levels, y-axis types, max flags, column heading keys and
 * sample times. Each setter stores the given array reference as is. No method checks that the
 * arrays have matching lengths, so callers indexing them together must keep them in step.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import java.util.Date;

/**
 * This class lists the data point values for each gauge
 * Note that here use the PMDataRowBean array 
 *         
 */
public class PMGaugeDisplayBean implements Serializable
{
   private PMGaugeDefinBean gbean;
   /**
    * warnThresh and critThresh are primitive double arrays, so they have no null entries and an
    * unset level reads as 0.0; isThresh and isEnabThresh are separate flag arrays.
    */
   private boolean [] isThresh;
   private boolean [] isEnabThresh; //flag set for enabled threshold or not
   private double [] warnThresh;
   private double [] critThresh;
   private Date latestDCTime;
   private String [] yAxisType;
   private boolean [] bMax;
   private String [] headingKeys; //array of keys used for the column headers
   private Date [] sampDateTime;// keeps track of data point times for each column of data
   /**
    * gdata starts as a zero-length array, so a loop over getGdata() on a fresh bean runs zero
    * times instead of throwing, while the other arrays start null; setGdata(null) replaces the
    * empty array with null.
    */
   private PMDataRowBean [] gdata = new PMDataRowBean[0];
       
   public PMGaugeDefinBean getGbean()
    {
        return gbean;
    }

   public Date getLatestDCTime()
    {
        return latestDCTime;
    }    

   public void setGbean(PMGaugeDefinBean bean)
    {
        this.gbean = bean;
    }

   public void setLatestDCTime(Date time)
    {
        this.latestDCTime = time;
    }

   public double [] getCritThresh()
    {
        return critThresh;
    }

   public boolean [] getIsThresh()
    {
        return isThresh;
    }

   public double [] getWarnThresh()
    {
        return warnThresh;
    }

   public String [] getYAxisType()
    {
        return yAxisType;
    }

   public void setCritThresh(double [] threshCrit)
    {
        this.critThresh = threshCrit;
    }

   public void setIsThresh(boolean [] isThresh)
    {
        this.isThresh = isThresh;
    }   

   public void setWarnThresh(double [] threshWar)
    {
        this.warnThresh = threshWar;
    }

   public void setYAxisType(String [] yAxisType)
    {
        this.yAxisType = yAxisType;
    }    
   
	public boolean [] getIsEnabThresh()
		{
			return isEnabThresh;
		}

	public void setIsEnabThresh(boolean [] isEnabThresh)
	{
		this.isEnabThresh = isEnabThresh;
	}  
	
   public String [] getHeadingKeys()
   		{
   			return headingKeys;
   		}
   
   public Date [] getSampDateTime()
   		{
   			return sampDateTime;
   		}
   
   public void setHeadingKeys(String [] headingKeys)
   		{
   			this.headingKeys = headingKeys;
   		}
   
   public void setSampDateTime(Date [] sampDateTime)
   		{
   			this.sampDateTime = sampDateTime;
   		}
   
   public PMDataRowBean [] getGdata()
   		{
   			return gdata;
   		}
   
   public void setGdata(PMDataRowBean [] bean)
   		{
   			this.gdata = bean;
   		}    
   
   public boolean [] getBMax()
   		{
   			return bMax;
   		}
   
   public void setBMax(boolean [] max)
   		{
   			this.bMax = max;
   		}    
   
}//PMGaugeDisplayBean
