/*
 * Exception whose default message is the rmcBundle text under CONSTRAINT_ERROR. The no-argument
 * and McErrNum-only constructors use that text, and the others pass the caller's message through.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.bundles.rmcBundle;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorData;

public class McEConstraints extends McException
{
   static final String sccs_id = "sccs @(#)66        1.4  src/rsct/java/com/ibm/rsct/rmc/McEConstraints.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:22";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public McEConstraints()
  {
    super(rmcBundle.getMessage("CONSTRAINT_ERROR"));
  }

  public McEConstraints(String msg)
  {
    super(msg);
  }

  /**
   * McException takes the error id and the error arguments from errInfo.
   */
  public McEConstraints(McErrNum errInfo)
  {
    super(errInfo, rmcBundle.getMessage("CONSTRAINT_ERROR"));
  }

  public McEConstraints(McErrNum errInfo, String msg)
  {
    super(errInfo, msg);
  }

  public  McEConstraints(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }
}
