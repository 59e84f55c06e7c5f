/*
 * Exception whose default message is the rmcBundle text under SET_ATTR_FAILED. Its five
 * constructors differ only in what they hand to McException: the bundle text or the caller's
 * message, plus any error number or error data.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McESetAttributeFailed extends McException
{
   static final String sccs_id = "sccs @(#)71        1.4  src/rsct/java/com/ibm/rsct/rmc/McESetAttributeFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:32";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McESetAttributeFailed()
  {
    super(rmcBundle.getMessage("SET_ATTR_FAILED"));
  }

  public McESetAttributeFailed(String msg)
  {
    super(msg);
  }

  /**
   * McException reads the error id and the error arguments from errInfo, and this constructor adds
   * only the bundle message.
   */
  public McESetAttributeFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("SET_ATTR_FAILED"));
  }

  public McESetAttributeFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public McESetAttributeFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
