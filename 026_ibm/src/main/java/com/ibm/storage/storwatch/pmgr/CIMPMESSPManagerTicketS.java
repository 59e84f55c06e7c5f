/*
 * Carries one ESS collection request Vector to the worker thread, together with the message
 * utility it logs through, a certificate-expiry flag and a retry flag that callers can set and
 * read.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;

import java.util.Vector;

/**
  *<code>CIMPMESSPManagerTicketS</code>
  */

public class CIMPMESSPManagerTicketS extends Ticket
{
	public PMGRMessagesUtil PMGRMsg = null;
    public boolean          bRetry = false;
    public boolean			bCertExpire = false;
    public CIMPMESSPManagerTaskS task  = null;
	public static final String copyright = "(c) Copyright IBM Corporation 2003";

    /**
     * 3-arg constructor
     * @param request the request data for this ticket
     */
    public CIMPMESSPManagerTicketS(Vector request, boolean bCertExpire, PMGRMessagesUtil PMGRMsg)
    {
        // The request Vector is passed to Ticket; the thread later reads it by position.
        super( request );
        this.PMGRMsg = PMGRMsg;
        this.bCertExpire = bCertExpire;
    }

    public boolean getRetry() {
        return bRetry;
    }

    public void setRetry(boolean bRetry) {
        this.bRetry = bRetry;
    }

}
