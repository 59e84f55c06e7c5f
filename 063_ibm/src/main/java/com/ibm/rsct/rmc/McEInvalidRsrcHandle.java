/*
 * Exception whose default message is the rmcBundle text under INVALID_RSRC_HNDL. Its constructors
 * mirror McException's three, plus two that fill in that bundle text when no message is given.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEInvalidRsrcHandle extends McException
{
   static final String sccs_id = "sccs @(#)99        1.4  src/rsct/java/com/ibm/rsct/rmc/McEInvalidRsrcHandle.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:29";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEInvalidRsrcHandle()
  {
    super(rmcBundle.getMessage("INVALID_RSRC_HNDL"));
  }

  public McEInvalidRsrcHandle(String msg)
  {
    super(msg);
  }

  public McEInvalidRsrcHandle(McErrNum errInfo)
  {
    super(errInfo,
          rmcBundle.getMessage("INVALID_RSRC_HNDL"));
  }

  public McEInvalidRsrcHandle(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  /**
   * With this form, McException stores no error arguments, so the McErrNum that getErrorInfo
   * rebuilds has null arguments.
   */
  public McEInvalidRsrcHandle(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
