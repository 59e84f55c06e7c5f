/*
 * Exception whose default message is the rmcBundle text under QUERY_FAILED. The constructors
 * lacking a message string look up that text, and the others forward the caller's message to
 * McException.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEQueryFailed extends McException
{
   static final String sccs_id = "sccs @(#)98        1.5  src/rsct/java/com/ibm/rsct/rmc/McEQueryFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:30";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEQueryFailed()
  {
    super(rmcBundle.getMessage("QUERY_FAILED"));
  }

  public McEQueryFailed(String msg)
  {
    super(msg);
  }

  /**
   * McException takes the error id and the error arguments from errInfo.
   */
  public McEQueryFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("QUERY_FAILED"));
  }

  public McEQueryFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public  McEQueryFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
