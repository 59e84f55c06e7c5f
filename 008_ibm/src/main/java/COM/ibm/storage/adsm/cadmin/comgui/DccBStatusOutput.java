package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/** This class will be used to  output status information
  * about the current task at a user level.
  */
public class DccBStatusOutput extends DccStatusOutput
    implements GlobalConst, RCConst, ctConstants, SessConst, dstypes
{
  //Helper functions for each type of message status sent from the engine
  /** Set to true when a message handler reports a user cancel.
    * Defaults to false.
    */
  public boolean bUserCanceled = false;

  /**
   * Each handler below only traces on entry and returns 140. A subclass overrides the handlers it
   * needs. ccStatusOutput returns the handler's result to its caller, and a result of 101 sets
   * bUserCanceled.
   */
  protected short ccMsgCommitted(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgCommitted): Entering");

    return 140;
  }

  protected short ccMsgFailed(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgFailed): Entering");

    return 140;
  }

  protected short ccMsgKey(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgKey): Entering");

    return 140;
  }

  protected short ccMsgReopen(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgReopen): Entering");

    return 140;
  }

  protected short ccMsgSent(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgSent): Entering");

    return 140;
  }

  protected short ccMsgStart(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgStart): Entering");

    return 140;
  }

  protected short ccMsgStatus(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgStatus): Entering");

    return 140;
  }

  protected short ccMsgWait(DccTaskletMsg inStatMsg)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf(
        "DccBStatusOutput (ccMsgWait): Entering");

    return 140;
  }

//**************************************************************************
// Method        : ccStatusOutput(DccTaskletMsg inStatMsg)
// Parameters    : inStatMsg - message packet wrapper
// Return Value  : short
// Remarks       : This method determines the type of completion
//                      message sent by the tasklet. Based on the case,
//                      helper methods are called to handle each situation
//                      uniquely. Unknown message ids return -1.
//                      User may override this method and insert custom
//                      message handling.  Otherwise, there are default methods 
//                      in place to handle the messages.
//**************************************************************************
  public short ccStatusOutput(DccTaskletMsg inStatMsg)
  {
    // Stays -1 for any msgID outside 1 to 8, because the default case calls no handler.
    short rcRetCode = -1;

    // Dispatch is on msgID alone: 1 start, 2 sent, 3 status, 4 committed, 5 failed, 6 wait, 7
    // reopen, 8 key. submsgID and the other fields are left to the handler.
    switch (inStatMsg.msgID)
    {
      case 1:
        rcRetCode = ccMsgStart(inStatMsg);
        break;
      case 2:
        rcRetCode = ccMsgSent(inStatMsg);
        break;
      case 3:
        rcRetCode = ccMsgStatus(inStatMsg);
        break;
      case 4:
        rcRetCode = ccMsgCommitted(inStatMsg);
        break;
      case 5:
        rcRetCode = ccMsgFailed(inStatMsg);
        break;
      case 6:
        rcRetCode = ccMsgWait(inStatMsg);
        break;
      case 7:
        rcRetCode = ccMsgReopen(inStatMsg);
        break;
      case 8:
        rcRetCode = ccMsgKey(inStatMsg);
        break;
      default:
        break;
    } /* endswitch */

    //if user canceled remember it
    if (rcRetCode == 101)
      bUserCanceled = true;

    // This class only ever sets bUserCanceled to true and never clears it. Once any handler
    // returns 101, it stays set for the life of this object.
    return rcRetCode;

  } //EndMethod ccStatusOutput
  
}//end of DccBStatusOutput class
