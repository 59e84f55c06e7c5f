/*
 * Routes each incoming tasklet status message to a handler chosen by its numeric msgID and hands
 * that handler's short code back to the caller. ccStatusOutput is the single public entry point:
 * it switches on msgID, calls exactly one protected ccMsg handler or none, and then inspects the
 * result. Several IDs share a handler, for example 1 and 10 both reach ccMsgStart. The only state
 * is the public bUserCanceled flag, which ccStatusOutput sets after dispatch when the returned
 * code is 101 and which nothing in this class clears. The handlers as written return the same
 * value whatever the message holds, so the result depends only on which branch was taken.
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

/*---------------------------------------------------------------------
 * COM.ibm.storage.adsm.cadmin.comgui.DccBStatusOutput:
 *
 *      Dispatches status output messages to per-message handlers.
 *
 *---------------------------------------------------------------------
 */

public class DccBStatusOutput extends DccStatusOutput
implements GlobalConst, RCConst, ctConstants, SessConst, dstypes
{
/*---------------------------------------------------------------------
 * Fields
 *---------------------------------------------------------------------
 */
public boolean bUserCanceled = false;

/*---------------------------------------------------------------------
 * Methods
 *---------------------------------------------------------------------
 */

/*
 *  Message handlers.  Each one traces its entry and returns 140:
 *         ccMsgAccessDenied
 *         ccMsgArchiveDelete
 *         ccMsgArchiveDeleteConfirm
 *         ccMsgBackupExpire
 *         ccMsgBackupSetGetVolume
 *         ccMsgCommitted
 *         ccMsgDataSkipped
 *         ccMsgDataUnavailable
 *         ccMsgDestLarger
 *         ccMsgDirRest
 *         ccMsgDiskFull
 *         ccMsgEncWrongKey
 *         ccMsgFailed
 *         ccMsgFBFRestWarning
 *         ccMsgFileExists
 *         ccMsgFinished
 *         ccMsgFileReadonly
 *         ccMsgFilesProcessed
 *         ccMsgFsRenamePrompt
 *         ccMsgKey
 *         ccMsgMissingComponent
 *         ccMsgNullSymlink
 *         ccMsgObjFailed
 *         ccMsgRebootWarning
 *         ccMsgReopen
 *         ccMsgRestartNotPossible
 *         ccMsgRestartRsmComplete
 *         ccMsgRestartRsmFailed
 *		   ccMsgRestartRsmPrompt
 *         ccMsgRestored
 *         ccMsgRestoring
 *         ccMsgSent
 *         ccMsgSizeExceeded
 *         ccMsgStart
 *         ccMsgStatus
 *         ccMsgWait
 *         ccMsgWaitForFiles
 *         ccMsgWaitMsg
 *         ccMsgWakeup
 *
 */

protected short ccMsgAccessDenied(DccTaskletMsg taskletMsg)
{
    // Dispatched from ccStatusOutput for msgID 20 only. The flag check comes first so the line is
    // printed only when DEBUG_COMGUI tracing is enabled; otherwise the method just returns.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      // Each handler prints its own name in this form, so a trace log shows which branch of
      // ccStatusOutput ran for each message.
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgAccessDenied): Entering");
    }


    // ccStatusOutput passes 140 straight back; it is neither -1 nor 101, so this handler's result
    // never sets bUserCanceled.
    return(140);
}


/**
 * Dispatched for msgID 37 only.
 */
protected short ccMsgArchiveDelete(DccTaskletMsg taskletMsg)
{
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
  {
     DFcgTrace.trPrintf("DccBStatusOutput (ccMsgArchiveDelete): Entering");
  }


    return(140);

}


/**
 * Dispatched for msgID 45, the highest ID the switch handles.
 */
protected short ccMsgArchiveDeleteConfirm(DccTaskletMsg taskletMsg)
{
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
   {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgArchiveDeleteConfirm): Entering");
   }


   return(140);

}


/**
 * Follows the same pattern as its siblings: a guarded trace line, then 140 regardless of the
 * message contents.
 */
protected short ccMsgBackupExpire(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgBackupExpire): Entering");
    }


  return(140);

}


/**
 * Dispatched for msgID 32 only.
 */
protected short ccMsgBackupSetGetVolume(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgBackupSetGetVolume): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 4 only.
 */
protected short ccMsgCommitted(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgCommitted): Entering");
    }

    return(140);

}


/**
 * Dispatched for msgID 24 only.
 */
protected short ccMsgDataSkipped(DccTaskletMsg taskletMsg)
{
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
     {
        DFcgTrace.trPrintf("DccBStatusOutput (ccMsgDataSkipped): Entering");
     }


     return(140);

}


/**
 * Dispatched for msgID 23 only.
 */
protected short ccMsgDataUnavailable(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
       DFcgTrace.trPrintf("DccBStatusOutput (ccMsgDataUnavailable): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 38 only.
 */
protected short ccMsgDestLarger(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
       DFcgTrace.trPrintf("DccBStatusOutput (ccMsgDestLarger): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 26 only.
 */
protected short ccMsgDirRest(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
       DFcgTrace.trPrintf("DccBStatusOutput (ccMsgDirRest): Entering");
    }


    return(140);

}
/*---------------------------------------------------------------------
 * ccMsgDiskFull()
 *
 * Handler for the disk full message.
 *
 * Returns the status of the operation
 *
 *---------------------------------------------------------------------
 */
protected short ccMsgDiskFull(DccTaskletMsg taskletMsg)
{
    // /////////////////////////////////////////
    //
    //  Let us Trace the Status Output method
    //
    // /////////////////////////////////////////

    if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
          DFcgTrace.trPrintf("DccBStatusOutput (ccMsgDiskFull):Entering");
    }

    // Dispatched for msgID 19; the same 140 goes back to ccStatusOutput as from every other
    // handler here.
    return(140);
}


/**
 * Dispatched for msgID 13 only.
 */
protected short ccMsgEncWrongKey(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgEncWrongKey): Entering");
    }


    return(140);

}


/**
 * Reached for both msgID 5 and msgID 15, so this trace line alone does not tell which of the two
 * arrived.
 */
protected short ccMsgFailed(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFailed): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 39 only.
 */
protected short ccMsgFBFRestWarning(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFBFRestWarning): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 18 only.
 */
protected short ccMsgFileExists(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFileExists): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 25 only.
 */
protected short ccMsgFileReadonly(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFileReadonly): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 41 only.
 */
protected short ccMsgFilesProcessed(DccTaskletMsg taskletMsg)
{
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
   {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFilesProcessed): Entering");
   }

   return(140);

}


/**
 * Dispatched for msgID 11 only.
 */
protected short ccMsgFinished(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
       DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFinished): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 9 only.
 */
protected short ccMsgFsRenamePrompt(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgFsRenamePrompt): Entering");
    }


    return(140);

}


/**
 * Reached for both msgID 8 and msgID 29; the trace does not distinguish them.
 */
protected short ccMsgKey(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgKey): Entering");
    }

    return(140);

}


/**
 * Dispatched for msgID 17 only.
 */
protected short ccMsgMissingComponent(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgMissingComponent): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 42 only.
 */
protected short ccMsgNullSymlink(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgNullSymlink): Entering");
    }


      return(140);

}


/**
 * Dispatched for msgID 16 only.
 */
protected short ccMsgObjFailed(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgObjFailed): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 40 only.
 */
protected short ccMsgRebootWarning(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRebootWarning): Entering");
    }


    return(140);

}


/**
 * Reached for both msgID 7 and msgID 33, so either ID produces the same trace line and the same
 * 140.
 */
protected short ccMsgReopen(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
         DFcgTrace.trPrintf("DccBStatusOutput (ccMsgReopen): Entering");
    }

    return(140);

}


/**
 * Dispatched for msgID 31 only.
 */
protected short ccMsgRestartNotPossible(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestartNotPossible): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 34 only.
 */
protected short ccMsgRestartRsmComplete(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestartRsmComplete): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 35 only.
 */
protected short ccMsgRestartRsmFailed(DccTaskletMsg taskletMsg)
{
	 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	 {
	   DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestartRsmFailed): Entering");
	 }


	 return(140);

}


/**
 * Dispatched for msgID 36 only.
 */
protected short ccMsgRestartRsmPrompt(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestartRsmPrompt): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 14 only.
 */
protected short ccMsgRestored(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestored): Entering");
    }

      return(140);

}


/**
 * Dispatched for msgID 12 only.
 */
protected short ccMsgRestoring(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgRestoring): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 2 only.
 */
protected short ccMsgSent(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgSent): Entering");
    }

      return(140);

}


/**
 * Dispatched for msgID 27 only.
 */
protected short ccMsgSizeExceeded(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgSizeExceeded): Entering");
    }


    return(140);

}


/**
 * Reached for both msgID 1 and msgID 10, the first of the shared branches in the switch.
 */
protected short ccMsgStart(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgStart): Entering");
    }

    return(140);

}


/**
 * Dispatched for msgID 3 only.
 */
protected short ccMsgStatus(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgStatus): Entering");
    }


    return(140);

}


/**
 * Reached for both msgID 6 and msgID 21; the trace does not distinguish them.
 */
protected short ccMsgWait(DccTaskletMsg taskletMsg)
{

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgWait): Entering");
    }

    return(140);

}


/**
 * Dispatched for msgID 30 only.
 */
protected short ccMsgWaitForFiles(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgWaitForFiles): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 28 only.
 */
protected short ccMsgWaitMsg(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgWaitMsg): Entering");
    }


    return(140);

}


/**
 * Dispatched for msgID 22 only.
 */
protected short ccMsgWakeup(DccTaskletMsg taskletMsg)
{
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DccBStatusOutput (ccMsgWakeup): Entering");
    }


    return(140);

}


/*---------------------------------------------------------------------
 * ccStatusOutput()
 *
 * This routine looks at the message ID being passed along and executes
 * the proper routine to process it.  Unknown IDs yield -1.
 *
 *---------------------------------------------------------------------
 */
public  short  ccStatusOutput(DccTaskletMsg taskletMsg)
{
    // Starts at -1 and is replaced only when a case matches. With a null taskletMsg, reading msgID
    // in the switch throws NullPointerException, so no handler runs and bUserCanceled stays as it
    // was.
    short retcode = -1;


    /*
     * Call the appropriate routine based on the message in the taskletinfo
     */
    switch (taskletMsg.msgID)
    {
        // Stacked labels send several IDs into one branch; the pairs 1/10, 5/15, 6/21, 7/33 and
        // 8/29 each reach a single handler. For example msgID 10 calls ccMsgStart and retcode
        // becomes 140.
        case 1:
        case 10:
            retcode = ccMsgStart(taskletMsg);
            // Without each break, control would fall into the following case, run a second handler
            // and overwrite retcode with its result.
            break;

        case 2:
            retcode = ccMsgSent(taskletMsg);
            break;

        case 3:
            retcode = ccMsgStatus(taskletMsg);
            break;

        case 4:
            retcode = ccMsgCommitted(taskletMsg);
            break;

        case 5:
        case 15:
            retcode = ccMsgFailed(taskletMsg);
            break;

        case 6:
        case 21:
            retcode = ccMsgWait(taskletMsg);
            break;

        case 7:
        case 33:
            retcode = ccMsgReopen(taskletMsg);
            break;

        // Two labels on one line behave exactly like the stacked labels above.
        case 8: case 29:
            retcode = ccMsgKey(taskletMsg);
            break;

        case 9:
           retcode = ccMsgFsRenamePrompt(taskletMsg);
            break;

        case 11:
            retcode = ccMsgFinished(taskletMsg);
            break;

        case 12:
            retcode = ccMsgRestoring(taskletMsg);
            break;

        case 13:
            retcode = ccMsgEncWrongKey(taskletMsg);
            break;

        case 14:
            retcode = ccMsgRestored(taskletMsg);
            break;

        case 16:
            retcode = ccMsgObjFailed(taskletMsg);
            break;

        case 17:
            retcode = ccMsgMissingComponent(taskletMsg);
            break;

        case 18:
            retcode = ccMsgFileExists(taskletMsg);
            break;

        case 19:
            retcode = ccMsgDiskFull(taskletMsg);
            break;

        case 20:
            retcode = ccMsgAccessDenied(taskletMsg);
            break;

        case 22:
            retcode = ccMsgWakeup(taskletMsg);
            break;

        case 23:
            retcode = ccMsgDataUnavailable(taskletMsg);
            break;

        case 24:
            retcode = ccMsgDataSkipped(taskletMsg);
            break;

        case 25:
            retcode = ccMsgFileReadonly(taskletMsg);
            break;

        case 26:
            retcode = ccMsgDirRest(taskletMsg);
            break;

        case 27:
            retcode = ccMsgSizeExceeded(taskletMsg);
            break;

        case 28:
            retcode = ccMsgWaitMsg(taskletMsg);
            break;

        case 30:
            retcode = ccMsgWaitForFiles(taskletMsg);
            break;

        case 31:
            retcode =  ccMsgRestartNotPossible(taskletMsg);
            break;

        case 32:
            retcode = ccMsgBackupSetGetVolume(taskletMsg);
            break;

        case 34:
            retcode =  ccMsgRestartRsmComplete(taskletMsg);
            break;

        case 35:
        	retcode = ccMsgRestartRsmFailed(taskletMsg);
            break;

        case 36:
        	retcode = ccMsgRestartRsmPrompt(taskletMsg);
            break;

        case 37:
            retcode = ccMsgArchiveDelete(taskletMsg);
            break;

        case 38:
            retcode = ccMsgDestLarger(taskletMsg);
            break;

        case 39:
            retcode = ccMsgFBFRestWarning(taskletMsg);
            break;

        case 40:
            retcode = ccMsgRebootWarning(taskletMsg);
            break;

        case 41:
            retcode = ccMsgFilesProcessed(taskletMsg);
            break;

        case 42:
            retcode = ccMsgNullSymlink(taskletMsg);
            break;

        // No case exists for 43 or 44, nor for 0, negative IDs or anything above 45; such a msgID
        // skips every branch, e.g. msgID 43 leaves retcode at -1.
        case 45:
            retcode = ccMsgArchiveDeleteConfirm(taskletMsg);
            break;

    }

    // 101 marks a user cancel
    if( retcode == 101 ) {
        // Nothing in this class resets the flag, so once a call returns 101 it stays true for
        // later calls on the same object.
        bUserCanceled = true;
    }

    // The code is returned unchanged, including 101 after the flag is set, so callers get both the
    // flag and the value it came from.
    return ( retcode );
}

} /****** End Class DccBStatusOutput Definition *****/

/*-------------------------------------------------------------------*/
/* END OF DccBStatusOutput.java  */

/*-------------------------------------------------------------------*/
