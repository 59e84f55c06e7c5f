/*
 * Exception whose default message is the rmcBundle text under DEF_RSRC_FAILED. The constructors
 * without a message string look up that text, and the others pass the caller's message to
 * McException.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEDefRsrcFailed extends McException
{
   static final String sccs_id = "sccs @(#)72        1.4  src/rsct/java/com/ibm/rsct/rmc/McEDefRsrcFailed.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:25";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEDefRsrcFailed()
  {
    super(rmcBundle.getMessage("DEF_RSRC_FAILED"));
  }

  public McEDefRsrcFailed(String msg)
  {
    super(msg);
  }

  public McEDefRsrcFailed(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("DEF_RSRC_FAILED"));
  }

  public McEDefRsrcFailed(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  /**
   * errId and ffdcData go straight to CuException, so no error arguments are kept.
   */
  public  McEDefRsrcFailed(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
