/*
 * Turns the callbacks of a backup-type session into counters, byte totals, file names and status
 * strings held in one DcgBackupStatus. Each change is pushed to a DActivityWindow together with a
 * bit mask naming which fields to redraw. A caller builds the object and must call
 * cgSetActivityView before any callback; until then cgBackStatusCallbackRoutine returns -1 and
 * changes nothing. The caller then resets the totals with cgInitBackupStatus and feeds session
 * messages to cgBackStatusCallbackRoutine, which picks a handler by message type. Handlers share
 * state: activStat decides when the status text is re-sent, and userSkipped is set by the skip
 * dialog and consumed by the timer handler. cgFinalStats writes the closing status, and
 * cgDestroyActivityView releases the window.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DActivityWindow;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DEncryptDialog;
import COM.ibm.storage.adsm.shared.clientgui.DEncryptDialogRet;
import COM.ibm.storage.adsm.shared.clientgui.DFailedListView;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DMountPromptDialog;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.FailedObjInfo;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;

/**
 * Collects the statistics of a backup-type operation from the session
 * callbacks and passes them on to the activity window.
 */

public class DcgBackupStats
implements SessConst, GlobalConst, RCConst, dstypes
{
    /**
     * Message type of the callback being handled. cgHandleSkipButton offers a skip only while this
     * is 67, the type that is routed to cgMsgTimer.
     */
    private short currentMsgType;
    private Session sess;
    /**
     * Set only by the second constructor; the first constructor leaves it null.
     */
    private corrCTable_t corrTable;
    private DcgBaseController parentController;
    private DActivityWindow activityView;
    private double userWaitTime;
    /**
     * Records which status string was last shown: 0 after a reset, 1 transferring, 2 waiting, 3
     * comparing and 4 after a reopen message. Handlers compare against it so that a new statusMsg
     * and bit 16 are sent only when the state actually changes.
     */
    private short activStat;
    private boolean tapePromptAsk;
    /**
     * While true, cgMsgStart and status type 64 show the waiting text, and cgMsgTimer leaves out
     * bits 5, 10 and 11. The dispatcher clears it on any message other than 64 or 69.
     */
    private boolean tapeMountWaiting;
    private boolean tapePromptIssued;
    /**
     * Holds the last answer from the mount prompt in cgMsgWait; cgInitBackupStatus resets it to
     * 140.
     */
    private short tapePromptResponse;
    /**
     * When true, type 70 messages are not passed to cgMsgWait, so no mount prompt appears and the
     * dispatcher returns 140.
     */
    private boolean tapePromptForced;
    /**
     * Copy of objectsExamined, taken in cgMsgProcessed.
     */
    private int baseExamined;
    /**
     * Bytes counted for the current file by cgMsgTimer and reset at each cgMsgStart. It is the
     * numerator of progPercent.
     */
    private long fileBytesTrans;
    /**
     * Decided per file in cgMsgStart. While false, cgMsgTimer neither counts file bytes nor sends
     * bit 13.
     */
    private boolean allowFileProgressUpdate;
    /**
     * Set whenever the dispatcher gets 101 back from a handler, and cleared only by
     * cgInitBackupStatus. cgFinalStats then shows the canceled text instead of the done text.
     */
    private boolean userCanceled;
    /**
     * Set from the skip confirmation dialog. The next cgMsgTimer call turns it into a 159 return
     * and clears it.
     */
    private boolean userSkipped;
    /**
     * These running totals are built only from status messages with agentMsgType 255 in
     * cgMsgStatus. Other status messages display these totals plus their own values without
     * storing them.
     */
    private int statsObjectsExamined;
    private int statsObjectsExpired;
    private int statsObjectsBackedUp;
    private int statsObjectsFailed;
    private int statsObjectsDeleted;
    private int statsObjectsRebound;
    private int statsObjectsUpdated;
    private int statsTransferTime;
    private long statsTotalBytes;
    private long statsPostCompressBytes;

    /**
     * Stores the collaborators and creates a new DcgBackupStatus tagged with the function type. No
     * view is attached and cgInitBackupStatus is not called here, so both cgSetActivityView and
     * cgInitBackupStatus still have to run before callbacks arrive.
     */
    public DcgBackupStats (DcgBaseController aParentController, Session aSess,
                              short aFuncType, boolean aTapePromptAsk,
                              boolean aTapePromptForced)
    {
        super();
        parentController = aParentController;
        activityView = null;
        tapePromptAsk = aTapePromptAsk;
        tapePromptForced = aTapePromptForced;
        backupStatus = new DcgBackupStatus();
        backupStatus.funcType = aFuncType;
        failedListView = null;
        sess = aSess;
    }

    /**
     * Does the same as the first constructor and also keeps aCorrTable.
     */
    public DcgBackupStats (DcgBaseController aParentController, Session aSess,
                              short aFuncType, boolean aTapePromptAsk,
                              boolean aTapePromptForced,
                              corrCTable_t aCorrTable)
    {
        super();
        parentController = aParentController;
        activityView = null;
        tapePromptAsk = aTapePromptAsk;
        tapePromptForced = aTapePromptForced;
        backupStatus = new DcgBackupStatus();
        backupStatus.funcType = aFuncType;
        failedListView = null;
        sess = aSess;
        corrTable = aCorrTable;
    }

    /**
     * Entry point for session callbacks. It routes each message type to one handler and returns
     * that handler's code. Type 71 and any unknown type return 140. Type 83 also returns 140,
     * because the result of cgMsgStatus is not kept.
     */
    public short cgBackStatusCallbackRoutine(short aMsgType, rCallBackData aCallBackData,
                                                short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgBackStatusCallbackRoutine)";
        short rc = 140;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());
            DFcgTrace.trPrintf(functionName + ": msgType=" + aMsgType,
                                sess.getSessID());
        }

        // Every handler uses activityView, so nothing is recorded until cgSetActivityView has run.
        if (activityView == null)
            return -1;

        // Some msgType may not tell us whether it continues to wait for tape mount or not

        if (tapeMountWaiting && (aMsgType != 64)
            && (aMsgType != 69))
        {
            // Any other message ends the wait. activStat becomes 1 without a new statusMsg being
            // sent, so a later cgMsgStart sees 1 and does not re-send the transferring text.
            tapeMountWaiting = false;
            activStat = 1;
        }

        // Recorded here for cgHandleSkipButton, which checks it.
        currentMsgType = aMsgType;

        switch (aMsgType)
        {
            case 69:
                rc =cgMsgSent(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 64:
                rc =cgMsgStart(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 68:
                rc =cgMsgProcessed(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 67:
                rc =cgMsgTimer(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 71:
                rc = 140;
                break;
            case 65:
                rc =cgMsgCommitted(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 66:
                rc =cgMsgFailed(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 70:
                // With a forced prompt setting, the wait message is ignored and rc stays 140.
                if (tapePromptForced)
                    break;
                rc =cgMsgWait(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 84:
                rc = cgMsgKey(aMsgType, aCallBackData, aCallBackReturnCode);
                break;
            case 83:
                  // The callback return code is passed as registryState.
                  cgMsgStatus(aMsgType, aCallBackData, aCallBackReturnCode);
                  break;
            case  72:
            case  80:
            case  73:
            case  81:
            case  82:
                // All five of these types share one handler, which switches on the type again to
                // choose its text.
                rc = cgMsgReopen(aMsgType, aCallBackData, aCallBackReturnCode);
                break;

            default:
                rc = 140;
                break;
        }   // end of switch

        // Update user cancellation immediately
        if (rc == 101)
        {
            // Nothing here clears this flag again; a later successful callback does not undo the
            // cancel.
            userCanceled = true;
        }

        return rc;
    }


    /**
     * Asks the window to tear itself down, then drops the reference, after which every callback
     * returns -1. A second call does nothing because the null check skips the window.
     */
    public void cgDestroyActivityView()
    {
        if (activityView != null)
            activityView.ciDestroyActivityView(activityView);
        activityView = null;
    }


    /**
     * Writes the closing status text and redraws a fixed set of fields. funcType 4 uses bits 0, 3,
     * 5, 16 and 19; other types use bits 0, 1, 2, 5, 6, 7, 8, 11 and 16. An attached view is
     * required, since activityView is used here without a null check.
     */
    public void cgFinalStats()
    {
        int updateMask = 0;
        if (userCanceled)
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_CANCELED");
        else
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_DONE");
        switch (backupStatus.funcType)
        {
            case 4:
                updateMask = updateMask | ((1<<0) | (1<<19) | (1<<3) |
                                             (1<<5) | (1<<16));
                break;
            default:
            updateMask = updateMask | ((1<<5) | (1<<0) | (1<<6) |
                                        (1<<7) | (1<<8) | (1<<11) |
                                        (1<<16) | (1<<1) |
                                        (1<<2));
            break;
        }
        activityView.ciUpdateBackupStatus(backupStatus, updateMask);
    }

    /**
     * Reports the window's cancel state. With no window it returns true, so a caller polling after
     * cgDestroyActivityView treats the operation as canceled.
     */
    public boolean cgGetUserCancel()
    {
        if (activityView != null)
        return activityView.ciGetUserCancel();
        return true;
    }

    /**
     * Asks the user to confirm skipping fileName and returns 159 when they confirm, otherwise 0. A
     * confirmation also sets userSkipped, so the next cgMsgTimer call returns 159 as well. A
     * refusal sets userSkipped back to false.
     */
    public short cgHandleSkipButton(String fileName)
    {
        // Initialize the skip return code to leave state unchanged
        short skipReturnCode = 0;

        // Skipping is only offered while in the timer handler.
        DMessageAlertBox message = new DMessageAlertBox(new Frame());

        // Outside the timer message no dialog is shown and 0 is returned, although the alert box
        // object above has already been created.
        if (currentMsgType == 67)
        {
            Object arg[] = new Object[1];
            arg[0] = fileName;
            String confirmSkipMsg =
                DFcgNLS.nlsprintf("DSI_ACTIVE_REALLY_SKIP_GEN", arg);

            String skipFileWindowTitle =
                DFcgNLS.rb.getString("DSI_ACTIVE_SKIP_FILE");

            userSkipped =
                message.msgAlertBoxString(confirmSkipMsg,
                     4,
                     skipFileWindowTitle);
            if (userSkipped)
                skipReturnCode = 159;
        }

        return skipReturnCode;
    }

    /**
     * Resets every displayed counter, byte total, name, flag and running stats total for a new
     * operation, and sets the status text to transferring. The constructors do not call this
     * method.
     */
    public void cgInitBackupStatus()
    {
        final String functionName = new String("DcgBackupStats (cgInitBackupStatus)");

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Entering",sess.getSessID());

        backupStatus.objectsExamined = 0;
        backupStatus.objectsExpired = 0;
        backupStatus.objectsBackedUp = 0;
        backupStatus.objectsFailed = 0;
        // Dropping the list here makes the next counted failure in cgMsgFailed create a new list.
        backupStatus.objFailedList = null;
        backupStatus.objectsDeleted = 0;
        backupStatus.objectsRebound = 0;
        backupStatus.objectsUpdated = 0;
        backupStatus.elapTimeMicro = 0;
        backupStatus.transferTime = 0;
        backupStatus.transferRate = 0;
        backupStatus.totalBytes = 0;
        backupStatus.fileSize = 0;
        backupStatus.postCompressBytes = 0;
        backupStatus.preCompressBytes = 0;
        backupStatus.compressRatio = 0;
        backupStatus.fileSpace = new String();
        backupStatus.pathName = new String();
        backupStatus.fileName = new String();
        backupStatus.lastErrMsg = new String();
        backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_TRANSFERRING");
        baseExamined = 0;
        tapeMountWaiting = false;
        tapePromptIssued = false;
        tapePromptResponse = 140;
        fileBytesTrans = 0;
        allowFileProgressUpdate = true;
        activStat = 0;
        userCanceled = false;
        userSkipped = false;
        statsObjectsExamined = 0;
        statsObjectsExpired = 0;
        statsObjectsBackedUp = 0;
        statsObjectsFailed = 0;
        statsObjectsDeleted = 0;
        statsObjectsRebound = 0;
        statsObjectsUpdated = 0;
        statsTransferTime = 0;
        statsTotalBytes = 0;
        statsPostCompressBytes = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Existing", sess.getSessID());
    }

    /**
     * Counts one committed object according to its type and sends the change. Backed-up types also
     * record that object's byte counts before and after compression and its compression ratio.
     * Each counter has its own bit: 2 backed up, 1 expired, 19 deleted, 18 rebound, 17 updated.
     * Bit 0 is always added, so any other type sends only bit 0.
     */
    public short cgMsgCommitted(int aNvmlMsgType,
                                 rCallBackData aCallBackData,
                                 short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgCommitted)";
        int returnCode = 140;
        int updateFlags = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());
            DFcgTrace.trPrintf(functionName + ": Committed " +
                                DStringUtils.strCheckRoot(aCallBackData.fs,
                                                          aCallBackData.hl,
                                                          DcgSharedBaseController.agentInfo) +
                                aCallBackData.hl + aCallBackData.ll, sess.getSessID());
        }

        switch (aCallBackData.type)
        {

        case 1:
        case 2:
        case 4:
        case 6:
        case 21:
        case 23:
        case 24:
        case 29:
            backupStatus.objectsBackedUp++;
            // Byte counts arrive as two ints. A negative low word is a value of 2^31 or more read
            // as signed, so 2^32 is added back. For example, hi 1 and lo -2 give 4294967296 +
            // 4294967296 - 2 = 8589934590.
            if (aCallBackData.bytesBeforeLo >= 0)
                backupStatus.preCompressBytes =
                     ((long)aCallBackData.bytesBeforeHi << 32) + aCallBackData.bytesBeforeLo;
            else
                backupStatus.preCompressBytes =
                     ((long)aCallBackData.bytesBeforeHi << 32) + 4294967296L +
                     aCallBackData.bytesBeforeLo;

            if (aCallBackData.bytesAfterLo >= 0)
                backupStatus.postCompressBytes =
                     ((long)aCallBackData.bytesAfterHi << 32) + aCallBackData.bytesAfterLo;
            else
                backupStatus.postCompressBytes =
                     ((long)aCallBackData.bytesAfterHi << 32) + 4294967296L +
                     aCallBackData.bytesAfterLo;

            // The ratio is skipped for a zero byte count to avoid dividing by zero. The math is
            // integer, so pre 1000 and post 250 give 100 - 25 = 75, while pre 100 and post 150
            // give -50.
            if (backupStatus.preCompressBytes > 0)
            {
                backupStatus.compressRatio =
                     (int)(100 -
                           ((backupStatus.postCompressBytes * 100) /
                             backupStatus.preCompressBytes));
                updateFlags = updateFlags | (1<<14);
            }
            updateFlags = updateFlags | (1<<2);
            break;
         case 5:
           backupStatus.objectsExpired++;
           updateFlags = updateFlags | (1<<1);
           break;

         case 7:
         case 25:
         case 28:
            backupStatus.objectsDeleted++;
            updateFlags = updateFlags | (1<<19);
            break;

         case 8:
           backupStatus.objectsRebound++;
           updateFlags = updateFlags | (1<<18);
           break;

         case 9:
         case 27:
           backupStatus.objectsUpdated++;
           updateFlags = updateFlags | (1<<17);
           break;

        default:
           break;
        }
        // The view's return code becomes this handler's result and therefore the dispatcher's.
        short rc = activityView.ciUpdateBackupStatus(backupStatus, updateFlags |
                                               (1<<0));
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());
        return rc;

    }

    /**
     * Handles a failed object according to its callback return code. Code 185 is only traced, and
     * 601 shows a no-volume-label alert. Any other code counts the object as failed and appends a
     * FailedObjInfo to objFailedList and, if one is set, to the failed list view. Every path then
     * sets lastErrMsg from DcgRCMap for the code and sends bit 0; bits 3 and 15 are added only on
     * the counting path.
     */
    public short cgMsgFailed(int aNvmlMsgType, rCallBackData aCallBackData,
                              short aCallBackReturnCode)
    {
       final String functionName = "DcgBackupStats (cgMsgFailed)";
       short returnCode = 140;
       int updateFlags = 0;
       String messageId;
       String msgText;

       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       {
       DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());
       DFcgTrace.trPrintf(functionName + ": Failed " +
                           DStringUtils.strCheckRoot(aCallBackData.fs,
                                                   aCallBackData.hl,
                                                   DcgSharedBaseController.agentInfo) +
                           aCallBackData.hl + aCallBackData.ll, sess.getSessID());
       }

        if (aCallBackReturnCode == 185)
        {
            if  (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Object was excluded from backup - " +
                          DStringUtils.strCheckRoot(aCallBackData.fs,
                                                  aCallBackData.hl,
                                                  DcgSharedBaseController.agentInfo) +
                          aCallBackData.hl + aCallBackData.ll, sess.getSessID());
        }
        else
        {
                if(aCallBackReturnCode == 601)
                {
    if  (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf(functionName + ": got RC_NO_LABEL - printing msg CLI_No_Volume_Label");

                   // This modal alert names the file space; the object is neither counted nor
                   // listed.
                   DMessageAlertBox message = new DMessageAlertBox(new Frame());
                   message.msgAlertBoxString(
                       DFcgNLS.nlsprintf("CLI_No_Volume_Label", new Object[] {aCallBackData.fs}),
                       1,
                       DFcgNLS.nlmessage("DSI_GENERIC_TITLE"));

	                messageId = null;
                }
             else
             {
                    backupStatus.objectsFailed++;
                    // The list is created lazily, on the first counted failure after
                    // cgInitBackupStatus has set it to null.
                    if (backupStatus.objFailedList == null)
            	    	if ((backupStatus.objFailedList = new LinkedList_t()) == null)
                        	return 102;
                    FailedObjInfo failedObjInfo = new FailedObjInfo();
                // The key from DcgRCMap is stored in the entry and is also used to look up the
                // message text.
                messageId = DcgRCMap.cgMap(aCallBackReturnCode);
                failedObjInfo.messageId = new String(messageId);
                msgText = DFcgNLS.rb.getString(messageId);
                failedObjInfo.message = msgText;

                fmName fmObj = new fmName(sess);
                // Builds the object's full name from its file space, hl and ll parts for the list
                // entry.
                fileSpec_t thisFSObject = fmObj.fmNewFileSpec(aCallBackData.fs, aCallBackData.hl, aCallBackData.ll);
                failedObjInfo.fullName = new String(fmObj.fmGetFullName(thisFSObject));

                backupStatus.lastErrMsg = msgText;

                // Now add the failed object to the list.
                backupStatus.objFailedList.InsertAtBottom(backupStatus.objFailedList,
                                                       failedObjInfo);

                // The list view is optional; without it the failure is still kept in
                // objFailedList.
                if (failedListView != null)
                    failedListView.ciInsertItemToListView(failedObjInfo);

                updateFlags = updateFlags | ((1<<3) | (1<<15));
            }
        }
        messageId = DcgRCMap.cgMap(aCallBackReturnCode);
        msgText = DFcgNLS.rb.getString(messageId);
        backupStatus.lastErrMsg = msgText;
        if  (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": cgMsgFailed: lastErrMsg = " + backupStatus.lastErrMsg +
                       " messageID = " + messageId, sess.getSessID());
        short rc = activityView.ciUpdateBackupStatus(backupStatus, updateFlags |
                                               (1<<0));

       return rc;
    }

    /**
     * Prompts for an encryption key and writes it into data.encrKey, where the caller holding the
     * callback data can read it. Any dialog result other than 140 returns 101, which the
     * dispatcher records as a user cancel.
     */
    public short cgMsgKey(int aNvmlMsgType,
                           rCallBackData data,
                           short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgKey)";
	    short rc = 140;

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
	{
	    DFcgTrace.trPrintf(functionName + ": Entering ", sess.getSessID());
	    DFcgTrace.trPrintf(functionName + ": Encryption Key Prompt " );
	}
        DEncryptDialog encDlg = new DEncryptDialog(activityView);
        DEncryptDialogRet ret = encDlg.DoEncryptDialog("", (short) 64);

        if ( ret.retCode == 140)
            data.encrKey = ret.newKey;
        else
             rc = 101;

    	return rc;
    }

    /**
     * Counts one examined object and shows its file space, path and name. The status text switches
     * to comparing the first time this runs after another state. hl and ll go through new String,
     * so neither may be null here.
     */
    public short cgMsgProcessed(short aNvmlMsgType,
                                 rCallBackData aCallBackData,
                                 short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgProcessed)";
        short rc = 140;
        int updateMask = 0;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());

        backupStatus.objectsExamined++;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf(functionName + ": Processed" +
                     DStringUtils.strCheckRoot(aCallBackData.fs,
                                             aCallBackData.hl,
                                             DcgSharedBaseController.agentInfo) +
                     aCallBackData.hl + aCallBackData.ll, sess.getSessID());
	baseExamined = backupStatus.objectsExamined;

        backupStatus.fileSpace =DStringUtils.strCheckRoot(aCallBackData.fs,
                                                        aCallBackData.hl,
                                                        DcgSharedBaseController.agentInfo);
        backupStatus.pathName =new String(aCallBackData.hl);
        backupStatus.fileName = new String(aCallBackData.ll);

        updateMask = updateMask | ((1<<5) | (1<<0) | (1<<6) |
                                    (1<<7) | (1<<8)) ;
        /*************************************************************/
        /* Update status                                             */
        /*************************************************************/
        if (activStat != 3)
        {
         activStat = 3;
         backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_COMPARING");
         updateMask = updateMask | (1<<16);
        }


        // Always sends bits 0, 5, 6, 7 and 8, and adds bit 16 only when the status text changed
        // above.
        short rc1 = activityView.ciUpdateBackupStatus(backupStatus, updateMask);

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

	return rc1;
    }
    /**
     * Sets activStat to 4, so the next start or processed message re-sends its own status text. It
     * then sets the status and error text according to the reopen type. Type 82, and any other
     * type, changes no text but still sends bit 16.
     */
    public short cgMsgReopen( int aNvmlMsgType,  rCallBackData aCallBackData,
                                 short aCallBackReturnCode)
{
    final String functionName = "DcgBackupStats (cgMsgReopen)";
    short rc = 140;
    int updateFlags = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());

    activStat = 4;

    // The null is replaced in the callback data itself, so the reopen-time message always has a
    // value to format.
    if( null == aCallBackData.reopenTime ) {
    aCallBackData.reopenTime =  new String("");
    }

    switch (aNvmlMsgType)
    {
    case 73 :
    backupStatus.statusMsg = DFcgNLS.nlsprintf("DSI_ACTIVE_STATUS_REOPENTIME",
        new Object[] {aCallBackData.reopenTime});
    updateFlags = updateFlags | (1<<5);
        break;
    case 72:
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION");
            backupStatus.lastErrMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION_X");
        updateFlags = updateFlags | (1<<15);
            break;
    case 80:
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED");
            backupStatus.lastErrMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED_X");
        updateFlags = updateFlags | (1<<15);
            break;
    case 81:
            backupStatus.lastErrMsg =  new String(" "); /* initially, display nothing */
        updateFlags = updateFlags | (1<<15);
	    break;
    default: break;
    }
    short rc1 = activityView.ciUpdateBackupStatus(backupStatus, updateFlags |
                            (1<<16));

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

    return rc1;
}


    /**
     * Only traces; sent messages change no statistics, and the handler returns 140.
     */
    public short cgMsgSent(int aNvmlMsgType,
                            rCallBackData aCallBackData,
                            short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgSent)";
        int rc = 140;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

        return (short) rc;
    }

    /**
     * Starts a new file: shows its names and size, zeroes its progress and byte count, and decides
     * whether cgMsgTimer may show per-file progress. The status text becomes waiting while a tape
     * mount is pending, or transferring when the previous state was something else.
     */
    public short cgMsgStart(int aNvmlMsgType, rCallBackData aCallBackData,
                             short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgStart)";
        int rc = 140;
        int updateFlags = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());

        // set the source file fields
        backupStatus.fileSpace = DStringUtils.strCheckRoot(aCallBackData.fs,
                                                        aCallBackData.hl,
                                                        DcgSharedBaseController.agentInfo);
        backupStatus.pathName = aCallBackData.hl;
        backupStatus.fileName = aCallBackData.ll;

        // set source file size
        if (aCallBackData.fileSizeLo >= 0)
            backupStatus.fileSize =
                 ((long)aCallBackData.fileSizeHi << 32) + aCallBackData.fileSizeLo;
        else
            backupStatus.fileSize =
                 ((long)aCallBackData.fileSizeHi << 32) + 4294967296L
                 + aCallBackData.fileSizeLo;

        backupStatus.progPercent = 0;
        fileBytesTrans = 0;

        // Progress is shown only for files of at least 32767 bytes whose type masked with 7 is not
        // 2. For example, type 10 (10 & 7 = 2) or a 1000-byte file turns it off.
        if (((aCallBackData.type & 7) != 2) && (backupStatus.fileSize >= 32767L))
            allowFileProgressUpdate = true;
        else
            allowFileProgressUpdate = false;


        updateFlags = updateFlags | ((1<<5) | (1<<6) | (1<<7) | (1<<8) |
                                      (1<<9) | (1<<12));

        if (tapeMountWaiting)
        {
            activStat = 2;
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_WAITING");
            updateFlags = updateFlags | (1<<16);
            // Update display immediately but don't set return code which would
            // interrupt the program from taking the next step.
            activityView.ciUpdateBackupStatus(backupStatus, updateFlags);
        }
        else if (activStat != 1)
        {
            activStat = 1;
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_TRANSFERRING");
            updateFlags = updateFlags | (1<<16);
        }

        // In the waiting case this is the second send of the same mask; only this call's return
        // code is passed back.
        short rc1 = activityView.ciUpdateBackupStatus(backupStatus, updateFlags);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

        return rc1;
    }



    /**
     * Refreshes the display from the summary counts in a status callback; registryState holds the
     * callback return code passed in by the dispatcher. agentMsgType then picks a status text for
     * types 64, 68, 72, 80 and 81, using the same texts as the matching handlers. A registryState
     * of 4 or 5 overrides that text with a registry-key message.
     */
    public short cgMsgStatus(int aNvmlMsgType,
                              rCallBackData aCallBackData,
                              short registryState)
    {
        final String functionName = "DcgBackupStats (cgMsgStatus)";
        int updateFlags = 0;
        int rc = 140;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());
            DFcgTrace.trPrintf(functionName + ": agentMsgType=" + aCallBackData.agentMsgType,
                                  sess.getSessID());

        }

        // Update our aggregated summary statistics
        if (aCallBackData.agentMsgType == 255)
        {
            // Generate group statistics on top of aggregated statistics
            statsObjectsExamined  =
                 statsObjectsExamined + aCallBackData.objectsInspected;
            statsObjectsBackedUp =
                 statsObjectsBackedUp + aCallBackData.objectsTransferred;
            statsObjectsUpdated =
                 statsObjectsUpdated + aCallBackData.objectsUpdated;
            statsObjectsDeleted =
                 statsObjectsDeleted + aCallBackData.objectsDeleted;
            statsObjectsExpired =
                 statsObjectsExpired + aCallBackData.objectsDeleted;
            statsObjectsFailed =
                 statsObjectsFailed + aCallBackData.objectsFailed;
            // Transfer seconds are added in the same way as the counters, so the stored time is
            // the sum over all 255 messages.
            statsTransferTime =
                 statsTransferTime + aCallBackData.netSeconds;

            if (aCallBackData.bytesBeforeLo >= 0)
                statsTotalBytes = statsTotalBytes +
                                  ((long)aCallBackData.bytesBeforeHi << 32) +
                                  aCallBackData.bytesBeforeLo;
            else
                statsTotalBytes = statsTotalBytes +
                                  ((long)aCallBackData.bytesBeforeHi << 32) +
                                  4294967296L +
                                  aCallBackData.bytesBeforeLo;

            if (aCallBackData.bytesAfterLo >= 0)
                statsPostCompressBytes = statsPostCompressBytes +
                      ((long)aCallBackData.bytesAfterHi << 32) + aCallBackData.bytesAfterLo;
            else
                statsPostCompressBytes = statsPostCompressBytes +
                      ((long)aCallBackData.bytesAfterHi << 32) + 4294967296L +
                                 aCallBackData.bytesAfterLo;

            // Update backup status using aggregated values
            backupStatus.transferTime = statsTransferTime;
            backupStatus.totalBytes = statsTotalBytes;
            backupStatus.postCompressBytes = statsPostCompressBytes;
            backupStatus.objectsExamined = statsObjectsExamined;
            backupStatus.objectsBackedUp = statsObjectsBackedUp;
            backupStatus.objectsUpdated = statsObjectsUpdated;
            backupStatus.objectsDeleted = statsObjectsDeleted;
            backupStatus.objectsExpired = statsObjectsExpired;
            backupStatus.objectsFailed = statsObjectsFailed;
        }
        else
        {
            // Update backup status using aggregated values *plus*
            // current values.
            backupStatus.transferTime = statsTransferTime+ aCallBackData.netSeconds;

            if (aCallBackData.bytesBeforeLo >= 0)
                backupStatus.totalBytes = statsTotalBytes+ ((long)aCallBackData.bytesBeforeHi << 32) +
                                          aCallBackData.bytesBeforeLo;
            else
                backupStatus.totalBytes = statsTotalBytes +
                                          ((long)aCallBackData.bytesBeforeHi << 32) +
                                          4294967296L +
                                          aCallBackData.bytesBeforeLo;

            if (aCallBackData.bytesAfterLo >= 0)
                backupStatus.postCompressBytes = statsPostCompressBytes+
                                                 ((long)aCallBackData.bytesAfterHi << 32) +
                                                 aCallBackData.bytesAfterLo;
            else
                backupStatus.postCompressBytes  = statsPostCompressBytes +
                                             ((long)aCallBackData.bytesAfterHi << 32) +
                                             4294967296L +
                                             aCallBackData.bytesAfterLo;

            backupStatus.objectsExamined = statsObjectsExamined+
                                           aCallBackData.objectsInspected;
            backupStatus.objectsBackedUp = statsObjectsBackedUp +
                                           aCallBackData.objectsTransferred;
            backupStatus.objectsUpdated = statsObjectsUpdated +
                                          aCallBackData.objectsUpdated;
            backupStatus.objectsDeleted  = statsObjectsDeleted +
                                          aCallBackData.objectsDeleted;
            backupStatus.objectsExpired = statsObjectsExpired+
                                          aCallBackData.objectsDeleted;
            backupStatus.objectsFailed = statsObjectsFailed+
                                         aCallBackData.objectsFailed;
        }

        // An empty file space leaves the previous names on screen. fs must not be null, since
        // equals is called on it.
        if (!aCallBackData.fs.equals(""))
        {
            // Update all fields of status with most current data
            backupStatus.fileSpace = DStringUtils.strCheckRoot(aCallBackData.fs,
                                                            aCallBackData.hl,
                                                            DcgSharedBaseController.agentInfo);
            backupStatus.pathName = aCallBackData.hl;
            backupStatus.fileName = aCallBackData.ll;

            updateFlags = updateFlags | ( (1<<6) | (1<<7) | (1<<8));
        }


        switch (aCallBackData.agentMsgType)
        {
            case 64:
                if (tapeMountWaiting)
                {
                    activStat = 2;
                    backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_WAITING");
                    updateFlags = updateFlags | (1<<16);
                }
                else if (activStat != 1)
                {
                    activStat = 1;
                    backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_TRANSFERRING");
                    updateFlags = updateFlags | (1<<16);
                }
                break;
            case 68:
            if (activStat != 3)
            {
                activStat = 3;
                backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_COMPARING");
                updateFlags = updateFlags | (1<<16);
            }
            break;
            case 72:
                  backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION");
                  backupStatus.lastErrMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION_X");
              updateFlags = updateFlags | ( (1<<15) | (1<<16));

                break;
            case 80:
                  backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED");
                  backupStatus.lastErrMsg = DFcgNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED_X");
              updateFlags = updateFlags | ( (1<<15) | (1<<16));

                break;
            case 81:
                  backupStatus.lastErrMsg =  new String(" "); /* initially, display nothing */
                  updateFlags = updateFlags | (1<< 15);

                 break;
        default: break;
        }

        // Update immediately so user sees progress
        switch (registryState)
        {
        // A registry state replaces any status text chosen by the switch above.
        case 4:
            backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_SAVING_REGISTRYKEY");
            updateFlags = updateFlags |
                            ((1<<0) | (1<<2) | (1<<3) | (1<<4) | (1<<5) |
                             (1<<10) | (1<<16));

            break;
        case 5:
          backupStatus.statusMsg = DFcgNLS.rb.getString("DSI_SAVED_REGISTRYKEY");
            updateFlags = updateFlags |
                          ((1<<0) | (1<<2) | (1<<3) | (1<<4) | (1<<5) |
                           (1<<10) | (1<<16));
            break;
        // Without a registry state, funcType 4 sends bits 0, 3, 5 and 19; other types send bits 0,
        // 2, 3, 4, 5 and 10.
        default:
            if (backupStatus.funcType == 4)
              updateFlags = updateFlags | ((1<<0) | (1<<19) | (1<<3) |
                                            (1<<5));
            else
                updateFlags = updateFlags |
                            ((1<<0) | (1<<2) | (1<<3) | (1<<4) | (1<<5) |
                             (1<<10));
            break;
        }

        short rc1 = activityView.ciUpdateBackupStatus(backupStatus, updateFlags);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

        return rc1;
    }


    /**
     * Handles a periodic update. For type 16 it adds the after-compression bytes to totalBytes and
     * replaces transferTime with netSeconds. For type 16 or 18, when progress is allowed, it adds
     * the before-compression bytes to the file's count and recomputes progPercent. A pending skip
     * turns the result into 159, whatever the view returned.
     */
    public short cgMsgTimer(int aNvmlMsgType, rCallBackData aCallBackData,
                             short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgTimer)";
        int rc = 140;
        int updateFlags = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());

        // Bit 5 here, and bits 10 and 11 below, are held back while a tape mount is pending,
        // though the values themselves are still updated.
        if (!tapeMountWaiting)
            updateFlags = updateFlags | (1<<5);

        if (aCallBackData.type == 16)
        {
            if (aCallBackData.bytesAfterLo >= 0)
                backupStatus.totalBytes = backupStatus.totalBytes +
                                     ((long)aCallBackData.bytesAfterHi << 32) + aCallBackData.bytesAfterLo;
            else
                backupStatus.totalBytes = backupStatus.totalBytes +
                                      (((long)aCallBackData.bytesAfterHi << 32) + 4294967296L +
                                    aCallBackData.bytesAfterLo);
            // transferTime is assigned rather than added, unlike totalBytes above.
            backupStatus.transferTime = aCallBackData.netSeconds;

            if (!tapeMountWaiting)
                updateFlags = updateFlags | ((1<<10) | (1<<11));
        }


        if (allowFileProgressUpdate &&
            ((aCallBackData.type == 16) ||
                (aCallBackData.type == 18)))
        {
            if (aCallBackData.bytesBeforeLo >= 0)
                fileBytesTrans = fileBytesTrans + (((long)aCallBackData.bytesBeforeHi << 32) +
                                                 aCallBackData.bytesBeforeLo);
            else
                fileBytesTrans = fileBytesTrans + (((long)aCallBackData.bytesBeforeHi << 32) +
                                                  4294967296L +
                                                  aCallBackData.bytesBeforeLo);

            // A zero file size gives 0 instead of a division by zero. Otherwise 500 bytes of a
            // 2000-byte file give 100 * 500 / 2000 = 25.
            if (backupStatus.fileSize == 0)
                backupStatus.progPercent = 0;
            else
                backupStatus.progPercent = (int)((100 * fileBytesTrans) / backupStatus.fileSize);

            updateFlags = updateFlags | (1<<13);
        }


        rc = activityView.ciUpdateBackupStatus(backupStatus, updateFlags);

        // Consumes the skip confirmed in cgHandleSkipButton, so each confirmation is reported by
        // only one timer call.
        if (userSkipped)
        {
            userSkipped = false;
            rc = 159;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

        return (short) rc;
    }

    /**
     * Shows the mount prompt for the object's destination name, device and volume. The answer is
     * kept in tapePromptResponse and returned unchanged, so an answer of 101 is recorded by the
     * dispatcher as a cancel.
     */
    public short cgMsgWait(int aNvmlMsgType, rCallBackData aCallBackData,
                            short aCallBackReturnCode)
    {
        final String functionName = "DcgBackupStats (cgMsgWait)";
        short result;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(functionName + ": Entering", sess.getSessID());
            DFcgTrace.trPrintf(functionName + ": Wait for Tape ==> " +
                        DStringUtils.strCheckRoot(aCallBackData.destFS,
                                                aCallBackData.hl,
                                                DcgSharedBaseController.agentInfo) +
                        aCallBackData.hl + aCallBackData.ll, sess.getSessID());
        }

        tapePromptResponse = DMountPromptDialog.ciDoMountPrompt(
                                    DStringUtils.strCheckRoot(aCallBackData.destFS,
                                                            aCallBackData.hl,
                                                            DcgSharedBaseController.agentInfo) +
                                    aCallBackData.hl + aCallBackData.ll,
                                    aCallBackData.tapeDeviceName,
                                    aCallBackData.tapeVolumeName,
                                    false,
                                    false,
                                    activityView);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(functionName + ": Exiting", sess.getSessID());

        result = tapePromptResponse;
        return result;
    }

    /**
     * Resends every field: 1044479 is bits 0 through 19 except bit 12.
     */
    public void cgRedisplayStats()
    {
        activityView.ciUpdateBackupStatus(backupStatus,
                1044479);
    }

    /**
     * Attaches the window that every handler updates and lets it adjust its text for funcType. It
     * then sends 65551, which is bits 0 through 3 plus bit 16, so the starting values appear.
     */
    public void cgSetActivityView(DActivityWindow anActivityView)
    {
        activityView = anActivityView;
        activityView.ciAdjustNLS(backupStatus.funcType);
        activityView.ciUpdateBackupStatus(backupStatus, 65551);
    }

    /**
     * The view is optional. cgMsgFailed adds entries to it only from this point on; earlier
     * failures stay only in objFailedList.
     */
    public void cgSetFailedListView(DFailedListView aFailedListView)
    {
        failedListView = aFailedListView;
    }

    /**
     * Handlers change this object in place and then pass it to the view with a mask of the fields
     * that changed.
     */
    public DcgBackupStatus backupStatus;
    private DFailedListView failedListView;
}
