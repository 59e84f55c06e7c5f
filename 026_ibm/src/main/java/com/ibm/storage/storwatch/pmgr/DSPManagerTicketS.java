package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;

import java.util.Vector;

/**
 * A <code>DSPManagerTicketS</code> is a ticket carrying a request
 * for collecting performance statistic data from an ESS device.
 */

public class DSPManagerTicketS extends Ticket
{
    /**
     * The worker copies this into its static message utility each time it processes the ticket.
     */
    public PMGRMessagesUtil  PMGRMsg = null;
    public boolean         bRetry = false;
    public boolean         bCertExpire = false;

    public DSPManagerTaskS  task = null;
    
	public static final String copyright = "(c) Copyright Sample Vendor 2005";

    /**
     * performanceInit becomes the request that the worker reads by index; bCert only sets
     * bCertExpire.
     */
    public DSPManagerTicketS(Vector performanceInit, boolean bCert,PMGRMessagesUtil PMGRMsg1)
    {
       super(performanceInit);
       this.PMGRMsg = PMGRMsg1;
       bCertExpire = bCert;
    }
    
    public boolean getRetry()
    {
       	return bRetry;
    }
    
    public void setRetry(boolean retry)
    {
       	bRetry = retry;
    }
}
