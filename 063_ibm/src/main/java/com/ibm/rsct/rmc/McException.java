/*
 * Base exception over CuException that also keeps the error arguments of an McErrNum. getErrorInfo
 * rebuilds an McErrNum from the stored error data and those arguments, using createErrNum to copy
 * the fields.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CuErrorArg;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

public class McException extends CuException
{
   static final String sccs_id = "sccs @(#)97        1.5  src/rsct/java/com/ibm/rsct/rmc/McException.java, rsct.java.rmc, rsct_rveg 5/26/00 12:27:34";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  /**
   * Only the McErrNum constructor sets this. After the other two constructors it stays null, and
   * rebuilt McErrNums then carry null arguments.
   */
  protected CuErrorArg[] mc_args;

  public McException(int errId, CuErrorData ffdcData, String msg)
  {
    super(errId, ffdcData, msg);
  }

  public McException(McErrNum errInfo, String msg)
  {
    super(errInfo.getErrorId(), errInfo, msg);
    mc_args = errInfo.getErrorArgs();
  }

  public McException(String msg)
  {
    super(msg);
  }

  public McErrNum getErrorInfo()
  {
    CuErrorData errInfo = getErrorData();

    if (errInfo == null)
      return null;

    return createErrNum(errInfo, mc_args);
  }

  /**
   * errInfo must be non-null, or the first getter call throws NullPointerException. getErrorInfo
   * checks for null before calling.
   */
  public static McErrNum createErrNum(CuErrorData errInfo, CuErrorArg[] args)
  {
    return (new McErrNum(errInfo.getErrorId(), errInfo.getFfdcId(),
			errInfo.getErrorMessage(), args));
  }
}
