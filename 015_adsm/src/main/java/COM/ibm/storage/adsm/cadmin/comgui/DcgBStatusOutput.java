package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAutoFsRenameDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DFileExistsDialog;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DEncryptDialog;
import COM.ibm.storage.adsm.shared.clientgui.DEncryptDialogRet;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DMountPromptDialog;
import COM.ibm.storage.adsm.shared.comgui.BackupSetLocation_t;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DccTaskletMsg;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.FailedObjInfo;

import javax.swing.JFrame;

/*
   DcgBStatusOutput receives the tasklet messages and status updates of an
   activity, forwards them to the activity controller and prompts the user
   through dialogs where a response is needed.
*/

public class DcgBStatusOutput extends DccBStatusOutput implements DFcgNLSMsgs
{
   /* The activity controller that receives status updates and failures;
      set through cgSetActivityView.
   */
   public DcgActivityController myController;

   public boolean bReopenInProgress = false;

   /* Hidden owner frame shared by the alert boxes, created on first use. */
   private static JFrame alertOwner;

   private static synchronized JFrame cgGetAlertOwner()
   {
      if (alertOwner == null)
         alertOwner = new JFrame();
      return alertOwner;
   }

   /* ccActionComplete: Forward the completion of the action to the
      controller.
   */
   public void ccActionComplete(DccStatusBlock statusBlock)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccActionComplete): Entering");
      }

      // Without a controller the completion is not reported anywhere.
      if(myController != null)
      {
         myController.cgActionComplete(statusBlock);
      }
   }

   /* ccAddFailure: A failure occurred - add it to the list of failures that
      are displayed to the user at the end of the activity.
   */

   public short ccAddFailure(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {
      /* variable decls */
      short returnCode = 140;
      DFcgMessage ourMessage = null;
      String ourFullName = null;
      FailedObjInfo failureInfo;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccAddFailure): Entering");
      }

      /* Format the name of the failed object */
      switch(statusBlock.funcType)
      {
      // For these function types the failed object is named by its file space alone. ccMsgFailed
      // uses a shorter list (22, 14, 15, 21), so types 18, 19 and 20 are named differently there.
      case 14:
      case 15:
      case 18:
      case 19:
      case 20:
      case 22:
      case 21:
         ourFullName = msg.fs;
         break;
      default:
         // Outside those function types the return code picks the name. 646 uses genericString,
         // and 4334 and 4336 use the file space only. Every other code joins fs, hl and ll without
         // a separator, so fs "/home", hl "/user" and ll "/a.txt" give "/home/user/a.txt".
         switch(msg.retCode)
         {
         case 646:
            ourFullName = msg.genericString;
            break;
         case 4334:
         case 4336:
            ourFullName = msg.fs;
            break;
         default:
            ourFullName = msg.fs;
            ourFullName += msg.hl;
            ourFullName += msg.ll;
            break;
         }
         break;
      }

      /* The failure reason and message ID comes from the return code */
      ourMessage = DcgRCMap.cgMap(msg.retCode);

      // The message for the return code must have an ID, because this method has no
      // NullPointerException guard of its own. A failure here leaves the callers before their try
      // blocks are reached.
      failureInfo = new FailedObjInfo();

      failureInfo.fullName = new String(ourFullName);
      failureInfo.messageId = new String(ourMessage.ID);

      failureInfo.message = DFcgNLS.nlmessage(ourMessage);

      /* Callback to add failure information */
      if(myController != null)
      {
         // Without a controller the failure is built and dropped. The method answers 140 either
         // way, and the callers ignore that value.
         myController.cgAddFailure(statusBlock, failureInfo);
      }

      ourMessage = null;

      return(returnCode);
   }

   /* ccMsgAccessDenied: Access to an object was denied. Unless all such
      prompts are skipped, ask the user through the file exists dialog.
    */
   public short ccMsgAccessDenied(DccTaskletMsg msg)
   {
      short returnCode = 140;
      short dialogReturnCode;
      DFileExistsDialog dialog;
      String backupFileFullName = new String();
      String backupDate = new String();
      String backupSize = new String();
      String backupServerName;
      String archiveDate = new String();
      String archiveSize;
      long ulArchSize;
      long ulBackSize;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgAccessDenied): Entering");
      }

      // The destination describes the existing backup copy and the source describes the archive
      // copy, so the two sizes feed opposite columns of the dialog.
      ulBackSize = msg.destFileSize;
      ulArchSize = msg.srcFileSize;

      // When the user has already chosen to skip every access-denied object, 144 is answered
      // without building any names or showing a dialog. msg.promptResponse is still set below on
      // every path.
      if (msg.skipAllAccessDenied)
      {
         returnCode = 144;
      }
      else
      {
         // A null ll or a missing controller answers 144 without a prompt. Otherwise ll loses its
         // first character before it is shown, so "*report.txt" is shown as "report.txt". ll must
         // therefore hold at least one character.
         if (msg.ll != null && myController != null)
         {
            /* throw the star out of the list */
            String fileName = msg.ll.substring(1);

            /* Determine the destination name */
            if (msg.hl.length() > 0)
            {
               String rootName = new String (DStringUtils.strCheckRoot (msg.fs, msg.hl, DcgSharedBaseController.agentInfo));
               backupFileFullName = rootName.concat(msg.hl);
            }
            else
            {
               backupFileFullName = new String (msg.fs);
               backupFileFullName += msg.hl;
            }

            /* Format the dates and sizes, or replace them with the "N/A" string
               when the date is minus infinite.
            */
            if (DDateUtils.dateIsMinusInfinite(msg.destLastModDateTime))
            {
               // A minus-infinite backup date blanks both the date and the size with the same
               // unknown text. The archive size below is formatted even when its date is unknown.
               backupDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
               backupSize = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
            }
            else
            {
               backupDate = DFcgNLS.dateTimeFormatter.format(msg.destLastModDateTime);
               backupSize = DNumUtils.numFormatUint64ToMegKB(ulBackSize);
            }

            backupServerName = msg.serverPath;

            archiveSize = DNumUtils.numFormatUint64ToMegKB(ulArchSize);

            if (DDateUtils.dateIsMinusInfinite(msg.srcLastModDateTime))
            {
               archiveDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
            }
            else
            {
               archiveDate = DFcgNLS.dateTimeFormatter.format(msg.srcLastModDateTime);
            }

            /* Call dialog box; the in-use flag of the file is passed through. */
            dialog = new DFileExistsDialog(myController.cgGetWindowAsSupervisor());

                         // This call passes true where ccMsgFileExists passes false, and it
                         // forwards msg.fileInUse where ccMsgFileExists passes false. myController
                         // must be set before this point because it is used here without a null
                         // check.
                         dialogReturnCode = dialog.ciDoFileExists(fileName,
                                                                                                  backupFileFullName,
                                                                                                  backupDate,
                                                                                                  backupSize,
                                                                                                  backupServerName,
                                                                                                  archiveDate,
                                                                                                  archiveSize,
                                                                                                  true,
                                                                                                  myController.cgGetWindowAsOwner(),
                                                                                                  msg.fileInUse);

            /* Map return from dialog to the response codes */
            if(dialogReturnCode == 141)
            {
               // The dialog answer is translated: 141 becomes 143 and 142 becomes 144, and any
               // other code passes through unchanged. ccMsgFileExists returns the dialog code
               // untranslated, so the two prompts do not share one code set.
               returnCode = 143;
            }
            else if(dialogReturnCode == 142)
            {
               returnCode = 144;
            }
            else
            {
               returnCode = dialogReturnCode;
            }
         }
         else
         {
            returnCode = 144;
         }
      }

      /* set return code for TM */
      msg.promptResponse = returnCode;

      return (returnCode);

   }

   /* ccMsgArchiveDelete: Handled by the base class.
    */
   public short ccMsgArchiveDelete(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgArchiveDelete): Entering");
      }

      return(super.ccMsgArchiveDelete(msg));
   }

   /* ccMsgArchiveDeleteConfirm: Handled by the base class.
    */
   public short ccMsgArchiveDeleteConfirm(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgArchiveDeleteConfirm): Entering");
      }

      return(super.ccMsgArchiveDeleteConfirm(msg));
   }

   /* ccMsgBackupExpire: Handled by the base class.
    */
   public short ccMsgBackupExpire(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgBackupExpire): Entering");
      }

      return(super.ccMsgBackupExpire(msg));
   }

   /* ccMsgBackupSetGetVolume:  Process and fill in the backup set location
      requested in the msg object
   */
   public short ccMsgBackupSetGetVolume(DcgRestoreController ourController,
                                        DccTaskletMsg msg)
   {
      short sReturnCode = 140;
      BackupSetLocation_t ourBSLoc;
      DFcgInforms msgGet = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgBackupSetGetVolume): Entering");
      }

      ourBSLoc = ourController.cgGetBSLocation();

      // A new location is requested when none is named yet or when the message asks for a
      // different volume order or number. Otherwise the stored location is reused without asking
      // the controller.
      if((ourBSLoc.name == null || ourBSLoc.name.length() == 0)     ||
         (ourBSLoc.volOrder != msg.bsLoc.volOrder) ||
         (ourBSLoc.volNumber != msg.bsLoc.volNumber))
      {
         ourBSLoc.volOrder = msg.bsLoc.volOrder;
         ourBSLoc.volNumber = msg.bsLoc.volNumber;

         // The name is checked again after this inform, and ourBSLoc is the controller's own
         // object, so the controller is expected to fill in the location while handling the
         // inform.
         msgGet = new DFcgInforms(4001);

         ourController.cgListenToInforms(msgGet);

         /* No location was supplied */
         if(ourBSLoc.name == null || ourBSLoc.name.length() == 0)
         {
            // If no name was supplied, 101 is returned and msg.bsLoc keeps its old name and device
            // type. Only the order and number on ourBSLoc have been updated at this point.
            return(101);
         }
      }

      /* Copy the location back into the message */
      msg.bsLoc.name = new String();

      // Only the name and device type are copied back into the message. The volume order and
      // number already match the message at this point.
      msg.bsLoc.name = ourBSLoc.name;
      msg.bsLoc.deviceType = ourBSLoc.deviceType;

      return(sReturnCode);
   }

   /* ccMsgDataSkipped: An object was skipped. This message is treated as
      failure
   */
   public short ccMsgDataSkipped(DccStatusBlock statusBlock,
                                 DccTaskletMsg msg)
   {

      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataSkipped): Entering");
      }

      /* call ccAddFailure to add to the list of failures */

      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */

         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgDataSkipped: lastErrMsg = " + statusBlock.lastErrMsg+"messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // Setting bit 15 leaves the other flags untouched, so a validFlag of 0x0003 becomes
         // 0x8003. This handler answers 140 whatever cgUpdateStatus returns. If the update throws,
         // the exception is only traced and msg.promptResponse is left as it was.
         myController.cgUpdateStatus(statusBlock, false);

         /* Continue */
         msg.promptResponse = 140;
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataSkipped): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgDataUnavailable: (parameters:  correspond to "fs" "ll" and "hl"
      set in the passed msg parameter),  The data of an object is not
      available.  This is treated like a failure
    */
   public short ccMsgDataUnavailable(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {

      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataUnavailable): Entering");
      }

      /* add failure to the failure list */

      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */

         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgDataUnavailable: lastErrMsg = " + statusBlock.lastErrMsg+"messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // As in ccMsgDataSkipped, 140 is returned even when the controller is missing or the
         // message cannot be found. The failure-list entry has already been attempted before this
         // point.
         myController.cgUpdateStatus(statusBlock, false);

         /* Continue */

         msg.promptResponse = 140;
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataUnavailable): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgDestLarger: The restore destination of an image is larger than
      the source - ask the user whether to continue.
   */
   public short ccMsgDestLarger(DccTaskletMsg msg)
   {
      // fileSize is shown as the count in the message text, through its decimal string.
      Long   numFiles = new Long(msg.fileSize);
      String messageStatementNoQuotes;
      DMessageAlertBox box;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): Entering");
      }


      box = new DMessageAlertBox(cgGetAlertOwner());

      try
      {
         messageStatementNoQuotes = DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Rest_Image_Larger, new Object[]{msg.fs, numFiles.toString()});

         // Style 4 asks a question. A negative answer stops with 101 and a positive one continues
         // with 140. If the message cannot be built, promptResponse keeps whatever value it had
         // and that value is returned.
         if( !box.msgAlertBoxString(messageStatementNoQuotes,
                                    4,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
         {
            msg.promptResponse = 101;
         }
         else
         {
            msg.promptResponse = 140;
         }
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): could not retrieve message");
      }

      return(msg.promptResponse);
   }

   /* ccMsgDirRest: Handled by the base class.
    */
   public short ccMsgDirRest(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDirRest): Entering");
      }

      return(super.ccMsgDirRest(msg));
   }

   /* ccMsgDiskFull: There is no space left on the device - this is
      treated like a failure
   */
   public short ccMsgDiskFull(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {

      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBackupStats (cgMsgDiskFull): Entering");
      }

      /* call ccAddFailure to add to the list of failed objects */

      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */

         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgDiskFull: lastErrMsg = " +
                      statusBlock.lastErrMsg + "messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // The status result is ignored here too, and the answer is always 140 unless ccAddFailure
         // throws.
         myController.cgUpdateStatus(statusBlock, false);

         /* Continue */

         msg.promptResponse = 140;
      }
      catch(NullPointerException k)
      {
         /* Can't do anything if can't find message */
         DFcgTrace.trPrintf("DcgBackupStats (cgMsgDiskFull): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgEncWrongKey: Files were encrypted with a different key - inform
      the user.
   */
   public short ccMsgEncWrongKey(DccTaskletMsg msg)
   {
      String messageStatementNoQuotes;
      DMessageAlertBox box;
      String theFileName;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgEncWrongKey): Wrong encryption key");
      }


      box = new DMessageAlertBox(cgGetAlertOwner());

      theFileName = DStringUtils.strCheckRoot(msg.fs, msg.hl, DcgSharedBaseController.agentInfo);

      theFileName += msg.hl;
      theFileName += msg.ll;

      try
      {
         // The two trailing message arguments are passed as empty strings, so only the file name
         // is filled in.
         messageStatementNoQuotes = DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Client_Wrong_Key_Pass_To_Restore, new Object[]{theFileName, "", ""});

         box.msgAlertBoxString(messageStatementNoQuotes, 1,
                             DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

         messageStatementNoQuotes = null;
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgEncWrongKey): could not retrieve message");
      }


      // The answer is always 140. The box only informs the user and offers no choice.
      return(140);
   }


   /* ccMsgFailed: An object failed.  The failure is added to the failure
      list and the status is updated.
    */
   public short ccMsgFailed(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {

      short returnCode = 140;
      FailedObjInfo failure = null;
      DFcgMessage ourMessage;
      String ourFullName = null;
      DMessageAlertBox alertDialog;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFailed): Entering");
      }

      /* The failure reason and message ID comes from the return code */

      ourMessage = DcgRCMap.cgMap(msg.retCode);

      // a registry restore failure is shown to the user in a message box
      if (msg.retCode == 3017)
      {
         // Return code 3017 shows a modal box instead of adding to the failure list. lastErrMsg
         // keeps its previous text, but the 0x8000 flag below is still set and the status is still
         // updated.
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFailed): registry restore failed");
         }
         alertDialog = new DMessageAlertBox(cgGetAlertOwner());

         alertDialog.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_REGREST_FAILED),
                                     1,
                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

         alertDialog = null;
      } 
      // otherwise the failure is added to the failure list, except for
      // return codes 185 and 159
      else if ((msg.retCode != 185) &&
               (msg.retCode != 159))
      {
         // Return codes 185 and 159 get neither a box nor a failure-list entry. They still set the
         // flag and update the status, so any earlier lastErrMsg is shown again.
         switch(statusBlock.funcType)
         {
         case 22:
         case 14:
         case 15:
         case 21:
            ourFullName = msg.fs;
            break;
         default:
            ourFullName = msg.fs;
            ourFullName += msg.hl;
            ourFullName += msg.ll;
            break;
         }

         failure = new FailedObjInfo();

         failure.fullName = new String(ourFullName);
         failure.messageId = new String(ourMessage.ID);
         failure.message = DFcgNLS.nlmessage(ourMessage);

         ourFullName = null;

         if (myController != null)
         {
            myController.cgAddFailure(statusBlock, failure);
         }
      }

      // failure is non-null only on the failure-list path, so lastErrMsg changes only for return
      // codes other than 3017, 185 and 159.
      if(failure != null)
      {
         // also set it in the status block
         statusBlock.lastErrMsg = failure.message;
      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("cgMsgFailed: lastErrMsg = " + statusBlock.lastErrMsg + "messageID = " + ourMessage);
      }

      // indicate that an error was encountered and it needs to be displayed
      statusBlock.validFlag |= 0x8000;

      // This handler has no NullPointerException guard, unlike the other failure handlers. Without
      // a controller it answers 140, and otherwise it answers the controller's status result.
      if (myController != null)
      {
         returnCode = myController.cgUpdateStatus(statusBlock, false);
      }

      alertDialog = null;
      return (returnCode);
   }

   /* ccMsgFBFRestWarning: Warn about the image restore and ask the user
      whether to continue.
   */
   public short ccMsgFBFRestWarning(DccTaskletMsg msg)
   {
      String messageStatementNoQuotes;
      DMessageAlertBox box;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): Entering");
      }

      box = new DMessageAlertBox(cgGetAlertOwner());

      try
      {
         messageStatementNoQuotes = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rest_Image_FBFWarning, new Object[]{msg.fs});

         if( !box.msgAlertBoxString(messageStatementNoQuotes,
                                    4,
                                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
         {
            // A negative answer stops with 101, as in ccMsgDestLarger.
            msg.promptResponse = 101;
         }
         else
         {
            msg.promptResponse = 140;
         }
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): could not retrieve message");
      }

      return(msg.promptResponse);
   }

   /* ccMsgFileExists: Prompt the user for file replacement
    */

   public short ccMsgFileExists(DccTaskletMsg msg)
   {


      /* Timestamps to compare */

      String backupFileFullName = new String();
      String backupDate = new String();
      String backupSize = new String();
      String backupServerName;
      String archiveDate = new String();
      String archiveSize;
      long ulBackSize;
      long ulArchSize;
      short returnCode;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileExists): Entering");
      }

      backupFileFullName = new String();

      ulBackSize = msg.destFileSize;
      ulArchSize = msg.srcFileSize;

      /* Determine if to prompt or replace/skip */
      if (msg.replaceFile == 2)
      {
         // replaceFile 2 and 4 both answer 141 without a prompt, and only 1 shows the dialog. Any
         // other value, or a missing controller, answers 142. On the prompt path msg.ll must be non-null and non-empty,
         // because its first character is cut off.
         returnCode = 141;
      }
      else if (msg.replaceFile == 4)
      {
         returnCode = 141;
      }
      else if (msg.replaceFile == 1 && myController != null)
      {
         /* throw the star out of the list */
         String fileName = msg.ll.substring(1);

         /* & add the name to the string; if no high level, then just use top level */
         if (msg.hl.length() > 0)
         {
            String rootName = new String (DStringUtils.strCheckRoot (msg.fs, msg.hl, DcgSharedBaseController.agentInfo));
            backupFileFullName = rootName.concat(msg.hl);
         }
         else
         {
            backupFileFullName = new String (msg.fs);
            backupFileFullName += msg.hl;
         }

         // check if a time value of minus one has been received;
         // if this is the case, the string "N/A" is displayed
         // instead of the (wrong) value for the time.
         // Different handling for date/time and file size is required.
         if (DDateUtils.dateIsMinusInfinite(msg.destLastModDateTime))
         {
            backupDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
            backupSize = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
         }
         else
         {
            backupDate = DFcgNLS.dateTimeFormatter.format(msg.destLastModDateTime);

            // the size value is formatted as a size, not as a time
            backupSize = DNumUtils.numFormatUint64ToMegKB(ulBackSize);
         }

         backupServerName = msg.serverPath;

         archiveSize = DNumUtils.numFormatUint64ToMegKB(ulArchSize);

         if (DDateUtils.dateIsMinusInfinite(msg.srcLastModDateTime))
         {
            archiveDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
         }
         else
         {
            archiveDate = DFcgNLS.dateTimeFormatter.format(msg.srcLastModDateTime);
         }


         // Ask the user whether to replace the file

         DFileExistsDialog dialog = new DFileExistsDialog(myController.cgGetWindowAsSupervisor());

         // The dialog code is stored and returned as it is, with no mapping as in
         // ccMsgAccessDenied. myController must be set here because it is used without a null
         // check.
         returnCode = dialog.ciDoFileExists(fileName,
                                            backupFileFullName,
                                            backupDate,
                                            backupSize,
                                            backupServerName,
                                            archiveDate,
                                            archiveSize,
                                            false,
                                            myController.cgGetWindowAsOwner(),
                                            false);
      }
      else
      {
         returnCode = 142;
      }

      msg.promptResponse = returnCode;

      return (returnCode);
   }

   /* ccMsgFileReadonly: We ran into a readonly file problem - this is
      treated like a failure.
    */
   public short ccMsgFileReadonly(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {
      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileReadonly): Entering");
      }

      /* Report the failure to the failure list */
      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */

         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgFileReadonly: lastErrMsg = " +
                      statusBlock.lastErrMsg + "messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // Unlike the skipped, unavailable and disk-full handlers, this one answers whatever
         // cgUpdateStatus returns and copies it into msg.promptResponse. When the update throws,
         // the answer stays 140.
         returnCode = myController.cgUpdateStatus(statusBlock, false);

         /* Continue */

         msg.promptResponse = returnCode;
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileReadonly): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgFilesProcessed: Handled by the base class.
    */
      public short ccMsgFilesProcessed(DccTaskletMsg msg)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFilesProcessed): Entering");
      }

      return(super.ccMsgFilesProcessed(msg));
   }

   /* ccMsgFinished: Job has finished - handled by the base class.
    */
   public short ccMsgFinished(DccTaskletMsg msg)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFinished): Entering");
      }

      return(super.ccMsgFinished(msg));
   }

   /* ccMsgFsRenamePrompt: Ask the user if the file system name should be
      automatically renamed.  Without a controller the operation is aborted.
    */
   public short ccMsgFsRenamePrompt(DccTaskletMsg msg)
   {
      short returnCode = 140;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFsRenamePrompt): Entering");
      }

      if(myController != null)
      {
         // The rename dialog's code is returned as it is. Without a controller the answer is 101,
         // so the operation does not go on unasked.
         returnCode = DAutoFsRenameDialog.ciDoAutoFsRename(msg.fs, myController.cgGetWindowAsSupervisor());
      }
      else
      {
         // The message's promptResponse is not set on either path.
         returnCode = 101;
      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFsRenamePrompt): fs rename response is " + returnCode);
      }

      return(returnCode);
      }

   /* ccMsgKey - This is used for encryption backup/restore
    */
   public short ccMsgKey(DccTaskletMsg msg)
   {
      DEncryptDialogRet encryptRet;
      short returnCode = 140;
      StringBuffer fullpathname = new StringBuffer();
      String start1;
      StringBuffer start2;
      boolean confirm = false;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgKey): Entering ");
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgKey): Encryption Key Prompt ");
      }

      // Check if encryption key needs to be confirmed
      if(msg.msgID == 29)
      {
         // Message ID 29 asks the dialog to have the key entered twice for confirmation.
         confirm = true;
      }

      start1 = DStringUtils.strCheckRoot(msg.fs, msg.hl, DcgSharedBaseController.agentInfo);

      fullpathname.append(start1);
      fullpathname.append(msg.hl);
      fullpathname.append(msg.ll);
      // A separate buffer is compressed to at most 50 characters for display, so the full path in
      // fullpathname is kept unchanged.
      start2 = new StringBuffer(fullpathname.toString());

      // Compress the path name for display
      DStringUtils.strCompressPathName(DcgSharedBaseController.agentInfo, start2, (short) 50);

      if(myController != null)
      {
         // Without a controller no dialog is shown, and 140 is returned with no key set.
         encryptRet = new DEncryptDialog(myController.cgGetWindowAsSupervisor(), confirm).DoEncryptDialog((short) 64, new String(start2));

         // Only a 140 from the dialog stores the new key in the message. Any other dialog code is
         // returned as is and leaves msg.encrKey untouched.
         if(encryptRet.retCode == 140)
         {
            msg.encrKey = encryptRet.newKey;
            returnCode = 140;
         }
         else
         {
            returnCode = (short)encryptRet.retCode;
         }
      }

      return(returnCode);
   }


   /* ccMsgMissingComponent: Update status accordingly
    */
   public short ccMsgMissingComponent(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {
      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgMissingComponent): Entering");
      }


      /* add to the failure list */

      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */
         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgObjFailed: lastErrMsg = " +
                         statusBlock.lastErrMsg + "messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // The controller's status result is the answer, but msg.promptResponse is not set in this
         // handler.
         returnCode = myController.cgUpdateStatus(statusBlock, false);
      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgMissingComponent): could not retrieve message");
      }

      return(returnCode);

   }

   /* ccMsgNullSymlink: Handled by the base class.
    */
   public short ccMsgNullSymlink(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgNullSymlink): Entering");
      }

      return(super.ccMsgNullSymlink(msg));
   }

   /* ccMsgObjFailed: An object failed - add it to the failure list and
      update the status
    */
   public short ccMsgObjFailed(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {
      short returnCode = 140;
      FailedObjInfo failure = null;
      DFcgMessage ourMessage;
      String ourFullName = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgObjFailed): Entering");
      }


      // The whole block is guarded, so a missing controller or a missing message is only traced.
      // In that case the method answers 140, and lastErrMsg may already have been changed.
      try
      {
         /* The failure reason and message ID comes from the return code */

         ourMessage = DcgRCMap.cgMap(msg.retCode);

         /* The full name is built from the combination of the fields in the
            message.  Don't content ourselves with updating the controllers
            status text window - we need to keep track of all failures.
         */

         if (msg.retCode != 159)
         {
            // Return code 159 adds nothing to the failure list, but the status is still updated
            // with the 0x8000 flag. Here the name always joins fs, hl and ll, whatever the
            // function type.
            ourFullName = msg.fs;
            ourFullName += msg.hl;
            ourFullName += msg.ll;

            failure = new FailedObjInfo();

            failure.fullName = new String(ourFullName);
            /* Here is where we copy out the failure message ID and the
               failure reason.
            */
            failure.messageId = new String(ourMessage.ID);
            failure.message = DFcgNLS.nlmessage(ourMessage);

            ourFullName = null;

            /* Callback to add failure information */
            myController.cgAddFailure(statusBlock, failure);
         }

         if(failure != null)
         {
            // also set it in the status block
            statusBlock.lastErrMsg = failure.message;
         }

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgObjFailed: lastErrMsg = " +
                               statusBlock.lastErrMsg + "messageID = " + ourMessage);
         }

         // indicate that an error was encountered and
         // it needs to be displayed
         statusBlock.validFlag |= 0x8000;
         returnCode = myController.cgUpdateStatus(statusBlock, false);

         failure = null;
      }
      catch(NullPointerException k)
      {
         /* The message could not be retrieved */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgObjFailed): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgRebootWarning: Handled by the base class.
    */
   public short ccMsgRebootWarning(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRebootWarning): Entering");
      }

      return(super.ccMsgRebootWarning(msg));
   }

   /* ccMsgReopen: Handled by the base class.
    */
   public short ccMsgReopen(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgReopen): Entering");
      }

      return(super.ccMsgReopen(msg));
   }

   /* ccMsgRestartNotPossible: A restart was requested but the operation
      cannot be restarted - ask the user how to go on
    */
   public short ccMsgRestartNotPossible(DccTaskletMsg msg)
   {
      DMessageAlertBox box;
      short returnCode;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartNotPossible): Entering");
      }

      box = new DMessageAlertBox(cgGetAlertOwner());

      try
      {
         // A positive answer gives 143 and a negative one gives 101. When the message cannot be
         // built, 101 is returned but msg.promptResponse is left unchanged.
         if (box.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Restart_Not_Possible),
                                   4,
                                   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
         {
            returnCode = 143;
         }
         else
         {
            returnCode = 101;
         }

         msg.promptResponse = returnCode;

      }
      catch(NullPointerException k)
      {
         /* Can't display message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartNotPossible): could not retrieve message");
         returnCode = 101;
      }
         return (returnCode);
};

   /* ccMsgRestartRsm: Either ask the user whether to restart, or report
      that the restart of the service failed.
    */
   public short ccMsgRestartRsm(DccTaskletMsg msg)
   {
      short returnCode = 0;
      DMessageAlertBox box;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): Entering");
      }

      // Only message IDs 36 and 35 show a box. Any other ID, a declined question, and the failure
      // notice all answer 0. msg.promptResponse is set on every path.
      switch (msg.msgID)
      {
      case 36:
         box = new DMessageAlertBox(cgGetAlertOwner());
         try
         {
            if( box.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTART_RSM_Question),
                                      4,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
            {
               // 272 is returned only on a positive answer to the restart question.
               returnCode = 272;
            }

            box = null;
         }
         catch(NullPointerException k)
         {
            /* Can't do anything if can't find message */
            DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): could not retrieve message");
         }
         break;
      case 35:
         box = new DMessageAlertBox(cgGetAlertOwner());

         try
         {
            box.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Restart_Rsm_Service_Failed),
                                  1,
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            box = null;
         }
         catch(NullPointerException e)
         {
            /* Can't do anything if can't find message */
            DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): could not retrieve message");
         }
         break;
      }

      msg.promptResponse = returnCode;

      return (returnCode);
   }

   /* ccMsgRestored: Handled by the base class.
    */
   public short ccMsgRestored(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestored): Entering");
      }

      return(super.ccMsgRestored(msg));
   }

   /* ccMsgRestoring : Handled by the base class.
    */
   public short ccMsgRestoring(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestoring): Entering");
      }

      return(super.ccMsgRestoring(msg));
   }

   /* ccMsgSizeExceeded: The operation exceeded the maximum file size -
      this is treated like a failure.
    */
   public short ccMsgSizeExceeded(DccStatusBlock statusBlock, DccTaskletMsg msg)
   {
      short returnCode = 140;
      DFcgMessage ourMessage;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgSizeExceeded): Entering");
      }

      /* add to the failure list */

      ccAddFailure(statusBlock, msg);

      /* Try to use the last information to report back as well */

      try
      {
         /* Mark execution as failed */

         ourMessage = DcgRCMap.cgMap(msg.retCode);
         statusBlock.lastErrMsg = DFcgNLS.nlmessage(ourMessage);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
            DFcgTrace.trPrintf("cgMsgSizeExceeded: lastErrMsg = " +
                      statusBlock.lastErrMsg + "messageID = " + ourMessage);
         }
         /* mark the last error message as valid */
         statusBlock.validFlag |= 0x8000;
         // The controller's status result is both returned and stored in msg.promptResponse. When
         // the update throws, the answer stays 140 and the prompt response is left unchanged.
         returnCode = myController.cgUpdateStatus(statusBlock, false);

         /* Continue */

         msg.promptResponse = returnCode;
      }
      catch(NullPointerException k)
      {
         /* Can't do anything if can't find message */
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgSizeExceeded): could not retrieve message");
      }

      return(returnCode);
   }

   /* ccMsgStart: Job has started.
    */
   public short ccMsgStart(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgStart): Entering");
      }

      return(super.ccMsgStart(msg));
   }

   /* ccMsgWait: Waiting on a volume to be mounted - show the mount prompt
    */

   public short ccMsgWait(DccTaskletMsg msg)
   {
      String volumeName;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWait): Entering");
      }

      /* build volume name */

      volumeName = DStringUtils.strCheckRoot(msg.fs, msg.hl, DcgSharedBaseController.agentInfo);
      volumeName += msg.hl;
      volumeName += msg.ll;

      if(myController != null)
      {
         // Volume and device details are not known here, so both are shown with the not-available
         // text.
         msg.promptResponse = DMountPromptDialog.ciDoMountPrompt(volumeName,
                                                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INFO_NOT_AVAIL),
                                                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INFO_NOT_AVAIL),
                                                                         msg.supportSkipObj,
                                                                         msg.supportSkipTapeVol,
                                                                         myController.cgGetWindowAsSupervisor());

      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWait): Tape prompt response is " + msg.promptResponse);
      }

      // Without a controller no prompt is shown, and the message's existing promptResponse is
      // returned unchanged.
      return (msg.promptResponse);
   }

   /* ccMsgWaitForFiles: Handled by the base class.
    */
   public short ccMsgWaitForFiles(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWaitForFiles): Entering");
      }

      return(super.ccMsgWaitForFiles(msg));
   }

   /* ccMsgWaitMsg: Handled by the base class.
    */
   public short ccMsgWaitMsg(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWaitMsg): Entering");
      }

      return(super.ccMsgWaitMsg(msg));
   }

   /* ccMsgWakeup:  Handled by the base class.
    */
   public short ccMsgWakeup(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWakeup): Entering");
      }

      return(super.ccMsgWakeup(msg));
   }

   /* ccPeriodicUpdate:  Update the status display of the controller.
   */
   public short ccPeriodicUpdate(DccStatusBlock statusBlock)
   {
      short returnCode = 140;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccPeriodicUpdate): Entering");
      }

      if(myController != null)
      {
         // completedFlag is passed through, so the last periodic update can close the status
         // display. Without a controller the answer is 140.
         returnCode = myController.cgUpdateStatus(statusBlock, statusBlock.completedFlag);
      }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccPeriodicUpdate): Exiting");
      }

      return(returnCode);
   }


   /* cgSetActivityView -  Set the activity controller and show its
                           activity view.
      */
   public void cgSetActivityView(DcgActivityController theController)
   {
         myController = theController;
         // theController must be non-null because it is used at once, and it replaces any earlier
         // controller.
         myController.cgShowActivity();
   }

   // Return true if the user canceled the activity.
   public final boolean CheckForUserAbort()
   {
         // This only reads the flag inherited from the base class, and it reads it without any
         // locking.
         return (bUserCanceled);
   }
}
