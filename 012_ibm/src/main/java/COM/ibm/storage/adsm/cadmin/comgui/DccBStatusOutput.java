/*
 * Routes a tasklet message by its msgID to one of eight protected handlers and returns that
 * handler's short result. In this class each handler only writes a trace line when the COMGUI
 * debug flag is on and then returns 140. Subclasses can override the handlers to change the
 * result. A result of 101 sets the public bUserCanceled flag as a side effect of dispatch.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusOutput;
import COM.ibm.storage.adsm.shared.comgui.DccTaskletMsg;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

public class DccBStatusOutput extends DccStatusOutput implements
    GlobalConst,
    RCConst,
    ctConstants,
    SessConst,
    dstypes {

  /**
   * Set when a tasklet message handler returns 101 (user cancel).
   */
  public boolean bUserCanceled = false;

  /**
   * Like every handler in this class, ignores msg and returns 140, so ccStatusOutput returns 140
   * for msgID 4 unless a subclass overrides this.
   */
  protected short ccMsgCommitted(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgCommitted): Entering");
    }

    return 140;
  }

  protected short ccMsgFailed(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFailed): Entering");
    }
    return 140;
  }

  protected short ccMsgKey(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgKey): Entering");
    }

    return 140;
  }

  protected short ccMsgReopen(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgReopen): Entering");
    }

    return 140;
  }

  protected short ccMsgSent(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgSent): Entering");
    }

    return 140;

  }

  protected short ccMsgStart(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgStart): Entering");
    }

    return 140;
  }

  protected short ccMsgStatus(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgStatus): Entering");
    }

    return 140;
  }

  protected short ccMsgWait(DccTaskletMsg msg) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgWait): Entering");
    }

    return 140;
  }

  /**
   * Dispatches a tasklet message to its handler by message id.
   *
   * @param msg
   * @return short the handler's result, -1 for an unknown message id
   */
  public short ccStatusOutput(DccTaskletMsg msg) {
    short  rc = -1;       // error, an unknown value returned from switch stmt

    // Ids 1 through 8 each map to one handler, so msgID 3 runs ccMsgStatus and gives 140. Any
    // other id, such as 0 or 9, falls to default and leaves rc at -1.
    switch (msg.msgID) {
      case 1:
        rc = ccMsgStart(msg);
        break;
      case 2:
        rc = ccMsgSent(msg);
        break;
      case 3:
        rc = ccMsgStatus(msg);
        break;
      case 4:
        rc = ccMsgCommitted(msg);
        break;
      case 5:
        rc = ccMsgFailed(msg);
        break;
      case 6:
        rc = ccMsgWait(msg);
        break;
      case 7:
        rc = ccMsgReopen(msg);
        break;
      case 8:
        rc = ccMsgKey(msg);
        break;
      default:
        break;
    }

    // Nothing in this class clears the flag, so once any handler returns 101 it stays true. With
    // the handlers as shown it stays false.
    if (rc == 101)
      bUserCanceled = true;

    // The handler's code is passed back unchanged, including 101, so callers see the cancel both
    // here and in the flag.
    return rc;
  }

}
