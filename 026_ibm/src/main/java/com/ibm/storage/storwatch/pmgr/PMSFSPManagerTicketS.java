package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;

import java.util.Vector;

/**
 * The PMSFSPManagerTicketS extends Ticket class which contains necessary input and
 * output variables used in the taskengine&#46;&#46;&#46;SFSPManageTicket object. S Version is used
 * by service.
 *
 */
public class PMSFSPManagerTicketS extends Ticket {
  /**
   * These fields are public as well as reachable through accessors. bRetry starts false until
   * setRetry is called.
   */
  public PMGRMessagesUtil PMGRMsg = null;
  public boolean bRetry = false;
  public boolean bCertExpire = false;
  public String SfsIP;

  /**
   * Constructor
   * @param Vctor vector of Vectors each containing all the info for one LS
   * @param bCertExpire Whether certificates expired exception occurred
   * @param msgUtil Instance of PMGRMessagesUtil
   */
  public PMSFSPManagerTicketS(Vector Vctor, boolean bCertExpire, PMGRMessagesUtil msgUtil) {
    // The Vector goes to Ticket unchanged. Each element is a Vector holding all the info for one
    // LS.
    super(Vctor);
    PMGRMsg = msgUtil;
    this.bCertExpire = bCertExpire;
  }

  /**
   * @return Shows that Retry is true or false
   */
  public boolean getRetry() {
    return bRetry;
  };

  /**
   * Sets whether the LS in process should be retried.
   * @param _bRetry if true Retry.
   */
  public void setRetry(boolean _bRetry) {
    bRetry = _bRetry;
  };

  /**
   * Keeps LS in cycle of the process.
   * @param LS ip of the LS
   */
  public void setLSInProcess(String LS) {
    // Holds only one LS. Setting another replaces the previous IP.
    SfsIP = LS;
  }

  /**
   * @return the IP of the LS in the cycle.
   */
  public String getLSInProcess() {
    return SfsIP;
  }

  public static final String copyright =
      "(c) Copyright IBM Corporation 2003";
}
