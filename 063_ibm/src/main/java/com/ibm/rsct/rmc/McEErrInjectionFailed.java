/*
 * Exception whose default message is the rmcBundle text under ERR_INJECT_FAILED. Its five
 * constructors differ only in which message, error number or error data they hand to McException.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEErrInjectionFailed extends McException
{
   static final String sccs_id = "sccs @(#)69        1.4  src/rsct/java/com/ibm/rsct/rmc/McEErrInjectionFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:26";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEErrInjectionFailed()
  {
    super(rmcBundle.getMessage("ERR_INJECT_FAILED"));
  }

  public McEErrInjectionFailed(String msg)
  {
    super(msg);
  }

  /**
   * McException copies the error id and the error arguments from errInfo, and this constructor
   * supplies only the bundle message.
   */
  public McEErrInjectionFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("ERR_INJECT_FAILED"));
  }

  public McEErrInjectionFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public  McEErrInjectionFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
