/*
 * Exception whose default message is the rmcBundle text under CONTROL_CMD_FAILED. Its five
 * constructors differ only in what reaches McException: the message, and any error number or error
 * data.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEControlCmdFailed extends McException
{
   static final String sccs_id = "sccs @(#)67        1.4  src/rsct/java/com/ibm/rsct/rmc/McEControlCmdFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:24";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEControlCmdFailed()
  {
    super(rmcBundle.getMessage("CONTROL_CMD_FAILED"));
  }

  public McEControlCmdFailed(String msg)
  {
    super(msg);
  }

  /**
   * Only the message is defaulted; McException still reads the error id and the error arguments
   * from errInfo.
   */
  public McEControlCmdFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("CONTROL_CMD_FAILED"));
  }

  public McEControlCmdFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public  McEControlCmdFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
