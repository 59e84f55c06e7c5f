/*
 * Queue ticket for PMLSPManagerLS that passes its serials Vector to Ticket and adds a retry flag,
 * a certificate-expiry flag fixed at construction, and the LS IP recorded by setLSInProcess, null
 * until set.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;

import java.util.Vector;

/**
 * PMLSPManagerTicketS represents the contents of the queue of tickets
 * for PMLSPManagerLS.
 *
 */
public class PMLSPManagerTicketS extends Ticket {

  public boolean bRetry = false;
  public boolean bCertExpire = false;
  public String LsIP;

  public static final String copyright = "(c) Copyright Example Vendor 2003";

  public PMLSPManagerTicketS(Vector serials, boolean certExpire) {
  	super(serials);
  	bCertExpire = certExpire;
  }

  public boolean getRetry(){return bRetry;}
  public void setRetry(boolean retry){bRetry = retry;}

  public void setLSInProcess(String lsip) {LsIP = lsip;}

  public String getLSInProcess(){return LsIP;}

}
