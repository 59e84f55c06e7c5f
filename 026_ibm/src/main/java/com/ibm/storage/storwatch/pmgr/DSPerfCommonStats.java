/*
 * Holds a cluster number and the start and end dates of a statistics interval. The no-arg
 * constructor leaves the cluster at 0 and both dates null until the setters run. Dates are kept
 * and returned by reference, so changes to the Date objects show through.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Date;

public class DSPerfCommonStats 
{

	private int  clusterNo;
    private Date startDate;
    private Date endDate;
    
    public DSPerfCommonStats()
    {
      clusterNo = 0;
      endDate = null;
      startDate = null;
    }
    
    public DSPerfCommonStats(int clusNo, Date startDate, Date endDate)
    {
    	clusterNo = clusNo;
    	this.startDate = startDate;
    	this.endDate = endDate;
    }
    
    public void setClusterNo(int clusNo)
    {
    	clusterNo = clusNo;
    }
    
    public void setStartDate(Date startDate)
    {
    	this.startDate = startDate;
    }
    
    public void setEndDate(Date endDate)
    {
    	this.endDate = endDate;
    }
    
    public final int getClusterNo()
    {
        return clusterNo;
    }
    
    public final Date getStartDate()
    {
        return startDate;
    }

    public final Date getEndDate()
    {
        return endDate;
    }    
}
