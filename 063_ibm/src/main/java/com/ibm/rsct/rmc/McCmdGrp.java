/*
 * Wraps a native command group opened on a session. The constructor starts the group with a
 * timeout, and the caller then either sends it with a completion callback or cancels it. Both of
 * those calls clear a flag, so finalization cancels only a group that was never sent or cancelled.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McCompleteCB;
import com.ibm.rsct.util.CuException;

public class McCmdGrp
{
   static final String sccs_id = "sccs @(#)95        1.7  src/rsct/java/com/ibm/rsct/rmc/McCmdGrp.java, rsct.java.rmc, rsct_rveg 10/25/01 16:19:05";
   static final String copyright = "(C) Copyright Example Vendor 2000";

  public static int getLIMIT()
  {
    return 0xFFFF;
  }

  /**
   * The flag stays true if either native call throws, because it is cleared only after that call
   * returns; finalization will then try the cancel again.
   */
  private boolean needsCancelling = true;
  private final long cmdgrpHndl;

  public long getCmdgrpHndl()
  {
    return this.cmdgrpHndl;
  }

  public McCmdGrp(McSession sess, int timeout) throws CuException
  {
    cmdgrpHndl = McApi.startCommandGroup(sess.getHandle(), timeout);
  }

  public void cancelCmdGrp() throws CuException
  {
     McApi.cancelCommandGroup(cmdgrpHndl);
     needsCancelling = false;
  }

  public void sendCommands(McCompleteCB mcb, Object userCtx) throws CuException
  {
    McApi.sendCommandGroup(cmdgrpHndl, mcb, userCtx);
    needsCancelling = false;
  }

  protected void finalize() throws java.lang.Throwable
  {
      try
      {
	if (needsCancelling)
	{
	  //cmdGrp wasn't sent, so cancel it
	  cancelCmdGrp();
	}
      }
      finally
      {
	super.finalize();
      }
  }

}
