/*
 * Exception whose default message is the rmcBundle text under REG_EVENT_FAILED. The no-argument
 * and McErrNum-only constructors use that text, and the remaining ones take the caller's message
 * unchanged.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEEventRegFailed extends McException
{
   static final String sccs_id = "sccs @(#)70        1.4  src/rsct/java/com/ibm/rsct/rmc/McEEventRegFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:28";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEEventRegFailed()
  {
    super(rmcBundle.getMessage("REG_EVENT_FAILED"));
  }

  public McEEventRegFailed(String msg)
  {
    super(msg);
  }

  public McEEventRegFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("REG_EVENT_FAILED"));
  }

  /**
   * The error id and the error arguments still come from errInfo through McException.
   */
  public McEEventRegFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public  McEEventRegFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
