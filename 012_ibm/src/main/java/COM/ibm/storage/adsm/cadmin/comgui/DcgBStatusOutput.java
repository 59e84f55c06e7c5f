/*
 * Handles callbacks from a running operation, status blocks and tasklet messages, and turns them
 * into GUI effects: failure rows, status-line updates, modal dialogs and short answer codes. Most
 * output goes through myController, which cgSetActivityView or cgHideActivityView must set before
 * messages that need it arrive. Failure handlers first record the object through ccAddFailure,
 * then map the return code again for sb.lastErrMsg and call cgUpdateStatus. Prompt handlers show a
 * dialog and hand back a code, usually also stored in msg.promptResponse. Many message handlers
 * only trace and delegate to the superclass.
 */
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

/**
 * Each ccMsg handler returns a short answer code to its caller; whether msg.promptResponse is also
 * written differs from handler to handler, so check each one before relying on it.
 */
public class DcgBStatusOutput extends DccBStatusOutput
   implements DFcgNLSMsgs {
   /**
    * Receives failure rows, status updates and the windows that dialogs are parented to. Some
    * handlers test it for null; others call it inside a try that catches NullPointerException, so
    * a missing controller shows up only as a "could not retrieve message" trace.
    */
   public DcgActivityController myController;
   public boolean bReopenInProgress = false;

   /** Hidden owner frame shared by the alert boxes, created on first use. */
   private static JFrame alertOwner;

   /**
    * Synchronized so that two first calls at the same time still create a single frame; every
    * later call returns that same frame.
    */
   private static synchronized JFrame cgGetAlertOwner()
   {
      if (alertOwner == null)
         alertOwner = new JFrame();
      return alertOwner;
   }
   
  /**
   * Called when the operation is complete; passes the status on to the controller.
   */
   public void ccActionComplete(DccStatusBlock sb)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccActionComplete): Entering");}
      // Without a controller the completion is dropped.
      if (myController != null)
         myController.cgActionComplete(sb);
   }

  /**
   * We map the return code to a user message and add this to the
   * log pane.
   * @param sb status block
   * @param msg the message (can be from object or operation)
   * @return prompt status
   */
   public short ccAddFailure(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Never reassigned, so this method returns 140 whatever happens below.
      short response = 140;
      String       fullName = null;
      FailedObjInfo     objInfo = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccAddFailure): Entering");}

      // For these eight funcType values the reported name is msg.fs alone, with no hl or ll part.
      if (sb.funcType == 14 ||
          sb.funcType == 15 ||
          sb.funcType == 18 ||
          sb.funcType == 19 ||
          sb.funcType == 20 ||
          sb.funcType == 28 ||
          sb.funcType == 22 ||
          sb.funcType == 21 )
         fullName = msg.fs;  // only have volume info
      else {
         // Return code 646 reports genericString and 4336 reports fs. Any other code joins
         // fs+hl+ll, e.g. fs "/home", hl "/user", ll "/a.txt" gives "/home/user/a.txt".
         switch (msg.retCode) {
            case 646:
               fullName = msg.genericString;
               break;
            case 4336:
                  fullName = msg.fs;
                  break;
            default:
               fullName = msg.fs+msg.hl+msg.ll;
               break;
        }
      }// else

        // Nothing in this method catches exceptions, so a null fullName makes the String
        // constructor below throw NullPointerException to the caller.
        DFcgMessage message = DcgRCMap.cgMap(msg.retCode);
        objInfo = new FailedObjInfo();
        objInfo.fullName = new String(fullName);
        objInfo.messageId = new String(message.ID);
        objInfo.message = DFcgNLS.nlmessage(message);

        // The FailedObjInfo is built even without a controller, but it is only recorded when one
        // is set.
        if (myController != null)
            myController.cgAddFailure(sb, objInfo);

        objInfo = null;
        message = null;

      return(response);
   } // ccAddFailure

  /**
   * Message is "Access Denied Return Code"
   */
   public short ccMsgAccessDenied(DccTaskletMsg msg)
   {
      // No prompt is shown when skipAllAccessDenied is set, msg.ll is null or no controller is
      // set; these cases answer 144. Otherwise the file-exists dialog is reused with true and msg.fileInUse, where
      // ccMsgFileExists passes false and false. Its mapped answer is stored in msg.promptResponse
      // and returned.
      String destFileName = new String();
      String srcServer = new String();
      String destFileDate = new String();
      String destFileSize = new String();
      String srcFileDate = new String();
      String srcFileSize = new String();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgAccessDenied): Entering");}

      // Sizes are copied out before any prompt so that both branches format the same values.
      long lDestFileSize = msg.destFileSize;
      long lSrcFileSize = msg.srcFileSize;

      if (msg.skipAllAccessDenied) {
       // We have applied 'do for all' filter --
       // Simply continue.
          msg.promptResponse = 144;
      } else { // translate access denied to file exists.
         if (msg.ll != null && myController != null) {
            // substring(1) drops the first character of ll; an empty ll throws
            // StringIndexOutOfBoundsException.
            destFileName = msg.ll.substring(1);
            String pathName;
            // With a non-empty hl the path starts with whatever strCheckRoot returns for fs and
            // hl; otherwise it starts with fs alone. hl is appended in both cases.
            if (msg.hl.length() > 0) {
               pathName = new String(DStringUtils.strCheckRoot(msg.fs,msg.hl,DcgSharedBaseController.agentInfo));
            } else {
               pathName = new String(msg.fs);
            }
            pathName = pathName.concat(msg.hl);

            // An unknown destination date marks both destination date and size as unknown. The
            // source size below is always formatted, and only the source date can be unknown.
            if (DDateUtils.dateIsMinusInfinite(msg.destLastModDateTime)) {
                destFileDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
                destFileSize = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
            } else {
                destFileDate = DFcgNLS.dateTimeFormatter.format(msg.destLastModDateTime);
                destFileSize   = DNumUtils.numFormatUint64ToMegKB(lDestFileSize);
            }

            srcServer = msg.serverPath;

            srcFileSize   = DNumUtils.numFormatUint64ToMegKB(lSrcFileSize);
            if (DDateUtils.dateIsMinusInfinite(msg.srcLastModDateTime)) {
                srcFileDate   = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
            } else {
                srcFileDate = DFcgNLS.dateTimeFormatter.format(msg.srcLastModDateTime);
            }

            // The dialog's parent is the supervisor window, while the owner window is passed
            // separately to ciDoFileExists.
            DFileExistsDialog dialog = new DFileExistsDialog(myController.cgGetWindowAsSupervisor());

            short response = dialog.ciDoFileExists(destFileName,pathName,destFileDate,destFileSize,srcServer,srcFileDate,srcFileSize,true,
			myController.cgGetWindowAsOwner(),msg.fileInUse);

            // map the file exists answer to a skip answer
            switch (response) {
		// 141 becomes 143 and 142 becomes 144; any other dialog answer is stored and returned
		// unchanged.
		case 141:
                    response = 143;
                    break;
		case 142:
                    response = 144;
                    break;
		default:
                    break;
            }
            msg.promptResponse = response;
         } else {
            msg.promptResponse = 144;
         }// file name specified (which requires skip/replace prompt)

      } // apply filter

      return(msg.promptResponse);

   } // ccMsgAccessDenied

  /**
   * Message is "Backference Request -- Archive Delete"
   */
   public short ccMsgArchiveDelete(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgArchiveDelete): Entering");}
      // Adds only a trace line; the answer comes from the superclass.
      return(super.ccMsgArchiveDelete(msg));
   } // ccMsgArchiveDelete

  /**
   * Message is "Backference Request -- Archive Delete Confirm"
   */
   public short ccMsgArchiveDeleteConfirm(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgArchiveDeleteConfirm): Entering");}
      return(super.ccMsgArchiveDeleteConfirm(msg));
   } // ccMsgArchiveDeleteConfirm

  /**
   * Message is "Backference Request -- Backup Expire"
   */
   public short ccMsgBackupExpire(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgBackupExpire): Entering");}
      return(super.ccMsgBackupExpire(msg));
   } // ccMsgBackupExpire

  /**
   * Message is "BackupSet get volume"
   */
   public short ccMsgBackupSetGetVolume(DcgRestoreController controller,
                                             DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgBackupSetGetVolume): Entering");}

      short response;

       // set up for next volume name
      BackupSetLocation_t bsLoc = controller.cgGetBSLocation();
      bsLoc.volOrder  = msg.bsLoc.volOrder;
      bsLoc.volNumber = msg.bsLoc.volNumber;

      // Any nonzero answer from the controller is returned as is, and msg.bsLoc.name and
      // deviceType are left untouched.
      response = controller.cgListenToInforms(new DFcgInforms(4001));
      if (response != 0)
         return(response);

      //  Only use the name if one was given
      if ( (bsLoc.name != null) && (!bsLoc.name.equals("")) ) {
         msg.bsLoc.name = new String();
         msg.bsLoc.deviceType = bsLoc.deviceType;
         msg.bsLoc.name = bsLoc.name;
         return(140);
      }

      return(101);
   } // ccMsgBackupSetGetVolume

  /**
   * Message is "DATA SKIPPED CODE"
   */
   public short ccMsgDataSkipped(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Never reassigned, so the method returns 140 even when the status update below fails.
      short response = 140;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataSkipped): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      // map retCode to error message
      // Need to map the return code to a user message to add to the log pane
             try {
                message = DcgRCMap.cgMap(msg.retCode);
                sb.lastErrMsg = DFcgNLS.nlmessage(message);
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgDataSkipped: lastErrMsg = "  + sb.lastErrMsg + "messageID = "+message);}
                // Sets bit 0x8000 of validFlag alongside lastErrMsg; every failure handler in this
                // class sets the same bit before cgUpdateStatus.
                sb.validFlag |= 0x8000;
                myController.cgUpdateStatus(sb, false);
                msg.promptResponse = 140;
             } catch (NullPointerException e) {
                    DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataSkipped): could not retrieve message");
                }
             message = null;
             return( response );
      }
  /**
   * Message is "Data Unavailable Return Code"
   */
   public short ccMsgDataUnavailable(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Same steps as ccMsgDataSkipped: add the failure, set lastErrMsg and bit 0x8000, update the
      // status, and return 140 in every case.
      short response = 140;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataUnavailable): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      // map retCode to error message
      // Need to map the return code to a user message to add to the log pane
             try {
                message = DcgRCMap.cgMap(msg.retCode);
                sb.lastErrMsg = DFcgNLS.nlmessage(message);
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgDataUnavailable: lastErrMsg = "  + sb.lastErrMsg + "messageID = "+message);}
                sb.validFlag |= 0x8000;
                myController.cgUpdateStatus(sb, false);
                msg.promptResponse = 140;
             } catch (NullPointerException e) {
                    DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDataUnavailable): could not retrieve message");
                }
             message = null;
             return( response );
   }


  /**
   * Message is "Dest Smaller than File Message"
   */
   public short ccMsgDestLarger(DccTaskletMsg msg)
   {
      // Boxed only so that toString gives the decimal byte count for the message text.
      Long  fileSize = new Long(msg.fileSize);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): Entering");}

      DMessageAlertBox fileSizeMessage = new DMessageAlertBox(cgGetAlertOwner());
       try {
           // A false answer from the type-4 alert sets 101, and true sets 140.
           if (fileSizeMessage.msgAlertBoxString(
                     DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Rest_Image_Larger, new Object[]{msg.fs, fileSize.toString()}),
                     4,
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                        ) == false) {
               msg.promptResponse = 101;
            } else {
               msg.promptResponse = 140;
            }
       } catch (NullPointerException e) {
           DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): could not retrieve message");
       }

      // If the NullPointerException was caught, promptResponse was not written here, so the value
      // it held on arrival is returned.
      return(msg.promptResponse);
   } // ccMsgDestLarger


  /**
   * Message is "DIR_FOR_RESTORE"
   */
   public short ccMsgDirRest(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDirRest): Entering");}
      return(super.ccMsgDirRest(msg));
   } // ccMsgDirRest

  /**
   * Message is "Out Of Disk Space Message"
   */
   public short ccMsgDiskFull(DccStatusBlock sb, DccTaskletMsg msg )
   {
      // Same pattern as ccMsgDataSkipped. Its trace lines use the prefix "DcgBackupStats
      // (cgMsgDiskFull)", so search logs for that text rather than this method's name.
      short response = 140;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBackupStats (cgMsgDiskFull): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      // map retCode to error message
      // Need to map the return code to a user message to add to the log pane
          try {
             message = DcgRCMap.cgMap(msg.retCode);
             sb.lastErrMsg = DFcgNLS.nlmessage(message);
             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgDiskFull: lastErrMsg = "  + sb.lastErrMsg + "messageID = "+message);}
             sb.validFlag |= 0x8000;
             myController.cgUpdateStatus(sb, false);
             msg.promptResponse = 140;

          } catch (NullPointerException e) {
                      DFcgTrace.trPrintf("DcgBackupStats (cgMsgDiskFull): could not retrieve message");
                 }
      message = null;
      return( response );
   }

  /**
   * Message is "Unable to restore obj, wrong encryption pswd entered".
   */
   public short ccMsgEncWrongKey(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgEncWrongKey): Wrong encryption key");}

      DMessageAlertBox wrongKeyMessage = new DMessageAlertBox(cgGetAlertOwner());
      // Unlike the file-exists prompts, the full ll is appended here without dropping its first
      // character.
      String enc_file_name = new StringBuffer().
	append(DStringUtils.strCheckRoot(msg.fs,msg.hl,DcgSharedBaseController.agentInfo)).
	append(msg.hl).append(msg.ll).toString();

       try {
            // The alert's answer is ignored, and the last two message arguments are empty strings.
            wrongKeyMessage.msgAlertBoxString(
            DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Client_Wrong_Key_Pass_To_Restore,
                new Object[]{enc_file_name, "",""}),
                1,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
             );
          wrongKeyMessage = null;
            } catch (NullPointerException e) {
              DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgEncWrongKey): could not retrieve message");
            }
      // Returns 140 in every case and does not write msg.promptResponse.
      return(140);
   } // ccMsgEncWrongKey

  /**
   * Message is "Failed Message"
   */
   public short ccMsgFailed(DccStatusBlock sb, DccTaskletMsg msg)
   {

      short response = 140;
      FailedObjInfo     objInfo = null;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFailed): Entering");}

      // Mapped before the branch; the message is used only to build the failure row and in the
      // trace below.
      message = DcgRCMap.cgMap(msg.retCode);


      // Return code 3017 shows an alert only and records no failure row.
      if (msg.retCode == 3017) {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFailed): registry restore failed");}
         DMessageAlertBox restRegMessage = new DMessageAlertBox(cgGetAlertOwner());
         restRegMessage.msgAlertBoxString(
	 	DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_REGREST_FAILED),
                  1,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                  );
         restRegMessage = null;
      } else if ((msg.retCode == 185) ||
               (msg.retCode == 159))
      {
       // These return codes are not added as failures
      } else
      {
        String       fullName = null;
      // First, add failure to output
        if ((sb.funcType == 22) || (sb.funcType == 14) ||
            (sb.funcType == 15) || (sb.funcType == 21))

        {// only have volume info
           fullName = msg.fs;
        } else {
           fullName = msg.fs+msg.hl+msg.ll;
         }
         objInfo = new FailedObjInfo();
         objInfo.fullName = new String(fullName);
         objInfo.messageId = new String(message.ID);
         objInfo.message = DFcgNLS.nlmessage(message);

         if (myController != null)
            myController.cgAddFailure(sb, objInfo);
     }

       // lastErrMsg is replaced only when a failure row was built. For 3017, 185 and 159 the
       // status update goes out with the previous lastErrMsg, yet bit 0x8000 is still set.
       if (objInfo != null)
         sb.lastErrMsg = objInfo.message;
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgFailed: lastErrMsg = "  + sb.lastErrMsg+ "messageID = "+message);}

       sb.validFlag |= 0x8000;
         // register completed message
      if (myController != null)
         response = myController.cgUpdateStatus(sb, false);
      objInfo = null;
      message = null;
      return( response );

   } // ccMsgFailed

  /**
   * Message is Full Backward/Forward Restore Warning
   */
   public short ccMsgFBFRestWarning(DccTaskletMsg msg)
   {
      // The trace text names ccMsgDestLarger, so log entries from this method appear under that
      // name.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): Entering");}

      DMessageAlertBox fbfRestWarningMessage = new DMessageAlertBox(cgGetAlertOwner());
       try {
           // Same answer mapping as ccMsgDestLarger: false gives 101 and true gives 140.
           if (fbfRestWarningMessage.msgAlertBoxString(
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Rest_Image_FBFWarning, new Object[]{msg.fs}),
                     4,
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                        ) == false) {
               msg.promptResponse = 101;
            } else {
               msg.promptResponse = 140;
            }
       } catch (NullPointerException e) {
           DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgDestLarger): could not retrieve message");
       }
      fbfRestWarningMessage = null;

      return(msg.promptResponse);
   } // ccMsgFBFRestWarning


  /**
   * Message is "File Exists Return Code"
   */
   public short ccMsgFileExists(DccTaskletMsg msg)
   {
      short response;
      String destFileName = new String();
      String srcServer = new String();
      String destFileDate = new String();
      String destFileSize = new String();
      String srcFileDate = new String();
      String srcFileSize = new String();
      String fullName = new String();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileExists): Entering");}

      long    lDestFileSize = msg.destFileSize;
      long    lSrcFileSize  = msg.srcFileSize;

      // replaceFile 2 or 4 answers 141 without prompting. Any value other than 1, or a missing
      // controller, answers 142, and only 1 goes on to the dialog below.
      if ((msg.replaceFile == 2) ||
          (msg.replaceFile == 4)) {
         response = 141;
         msg.promptResponse =  response;
         return(response);
      } else if (msg.replaceFile != 1 || myController == null)
      {
         response = 142;
         msg.promptResponse =  response;
         return(response);
      }

      // ask the user whether to replace the existing file
      destFileName = msg.ll.substring(1);
      if (msg.hl.length() > 0) {
         fullName = new String(DStringUtils.strCheckRoot(msg.fs,msg.hl,DcgSharedBaseController.agentInfo));
      } else {
         fullName = new String(msg.fs);
      }
      fullName = fullName.concat(msg.hl);

      if (DDateUtils.dateIsMinusInfinite(msg.destLastModDateTime)) {
         destFileDate = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
         destFileSize = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
      } else {
         destFileDate = DFcgNLS.dateTimeFormatter.format(msg.destLastModDateTime);
        destFileSize   = DNumUtils.numFormatUint64ToMegKB(lDestFileSize);
      }

      srcServer = msg.serverPath;

     srcFileSize   = DNumUtils.numFormatUint64ToMegKB(lSrcFileSize);
    if (DDateUtils.dateIsMinusInfinite(msg.srcLastModDateTime)) {
        srcFileDate   = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ESTIMAT_UNKNOWN);
      } else {
        srcFileDate = DFcgNLS.dateTimeFormatter.format(msg.srcLastModDateTime);
      }

      DFileExistsDialog dialog = new DFileExistsDialog(myController.cgGetWindowAsSupervisor());
      // The dialog's answer is stored unmapped. ccMsgAccessDenied, by contrast, turns 141 and 142
      // into 143 and 144.
      response = dialog.ciDoFileExists(destFileName,fullName,destFileDate,destFileSize,srcServer,srcFileDate,srcFileSize,false,
			myController.cgGetWindowAsOwner(),false);
      msg.promptResponse = response;

      return(response);
   } // ccMsgFileExists


  /**
   * Message is "Destination Readonly Message"
   */
   public short ccMsgFileReadonly(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Unlike ccMsgDataSkipped, the result here is the controller's answer, which is also stored
      // in promptResponse. If the try fails before that point, 140 is returned and promptResponse
      // is left as it was.
      short response = 140;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileReadonly): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      try {
          message = DcgRCMap.cgMap(msg.retCode);

          sb.lastErrMsg = DFcgNLS.nlmessage(message);
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgFileReadonly: lastErrMsg = "  + sb.lastErrMsg+ "messageID = "+message);}
          sb.validFlag |= 0x8000;
          response = myController.cgUpdateStatus(sb, false);
          msg.promptResponse = response;
      } catch (NullPointerException e) {
          DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFileReadonly): could not retrieve message");
      }

      return(response);
   } // ccMsgFileReadonly



  /**
   * Message is "Files Processed Message"
   */
   public short ccMsgFilesProcessed(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFilesProcessed): Entering");}

      return(super.ccMsgFilesProcessed(msg));
   } // ccMsgFilesProcessed

  /**
   * Message is "Finished Message"
   */
   public short ccMsgFinished(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFinished): Entering");}

      return(super.ccMsgFinished(msg));
   } // ccMsgFinished

  /**
   * Message is "Filespace Rename Message"
   */
   public short ccMsgFsRenamePrompt(DccTaskletMsg msg)
   {
      short response;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFsRenamePrompt): Entering");}

      // Without a controller no dialog is shown and the answer is 101.
      if (myController != null)
         response = DAutoFsRenameDialog.ciDoAutoFsRename (msg.fs, myController.cgGetWindowAsSupervisor());
      else
         response = 101;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgFsRenamePrompt): fs rename response is "+response);}

      return(response);

   } // ccMsgFsRenamePrompt

  /**
   * Message is "Encryption Key Request Message"
   */
   public short ccMsgKey(DccTaskletMsg msg)
   {
      String       fullName;
      DEncryptDialogRet ret;
      short response = 140;
      // msgID 29 is the only case that sets confirmation mode; any other msgID opens the dialog
      // without it.
      boolean sw_confirm = false;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgKey): Entering ");
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgKey): Encryption Key Prompt ");
      }

      // the key has to be entered twice for confirmation
      if (msg.msgID == 29)
         sw_confirm = true;

      // The full name is built with no character dropped from ll. It is then handed to
      // strCompressPathName as a buffer with limit 50, and the dialog shows whatever that call
      // leaves in the buffer.
      fullName =  DStringUtils.strCheckRoot(msg.fs,msg.hl,DcgSharedBaseController.agentInfo)+msg.hl+msg.ll;
      StringBuffer tmpSB = new StringBuffer(fullName);
      DStringUtils.strCompressPathName(DcgSharedBaseController.agentInfo, tmpSB, (short)50);

      if (myController != null) {
         ret = new DEncryptDialog(myController.cgGetWindowAsSupervisor(),sw_confirm).DoEncryptDialog((short)63,
              new String(tmpSB));
         // Only answer 140 stores the new key in msg.encrKey; any other code is returned with the
         // key left untouched. Without a controller no prompt is shown and 140 is returned with no
         // key set. promptResponse is never written here.
         if (ret.retCode == 140) {
             msg.encrKey = ret.newKey;
             response = 140;
         } else
             response = ret.retCode;
      }

      return response;
   } // ccMsgKey


  /**
   * Message is "Missing Component message"
   */
   public short ccMsgMissingComponent(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Returns the controller's answer, or 140 if the try fails; msg.promptResponse is not
      // written. The trace text uses the cgMsgObjFailed prefix.
      short response = 140;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgMissingComponent): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      // Need to map the return code to a user message to add to the log pane
      try {
           DFcgMessage message = DcgRCMap.cgMap(msg.retCode);
           sb.lastErrMsg = DFcgNLS.nlmessage(message);
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgObjFailed: lastErrMsg = "  + sb.lastErrMsg+ "messageID = "+message);}
           sb.validFlag |= 0x8000;
           response = myController.cgUpdateStatus(sb, false);

      } catch (NullPointerException e) {
               DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgMissingComponent): could not retrieve message");
         }
      return( response );
   }


  /**
   * Message is "Null symlink Message"
   */
   public short ccMsgNullSymlink(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgNullSymlink): Entering");}

      return(super.ccMsgNullSymlink(msg));
   } // ccMsgNullSymlink


  /**
   * Message is "Obj Failed"
   */
   public short ccMsgObjFailed(DccStatusBlock sb, DccTaskletMsg msg)
   {
      String       fullName = null;
      short response = 140;
      FailedObjInfo     objInfo = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgObjFailed): Entering");}

      // Need to map the return code to a user message to add to the log pane
      try {
           // Everything runs inside the try, so a null controller or a failed lookup skips the
           // rest and returns 140.
           DFcgMessage message = DcgRCMap.cgMap(msg.retCode);

         // Return code 159 adds no row, as in ccMsgFailed, but the status update still goes out
         // with the previous lastErrMsg. Other codes report fs+hl+ll whatever the funcType.
         if (msg.retCode != 159) {
            fullName = msg.fs+msg.hl+msg.ll;
            objInfo = new FailedObjInfo();
            objInfo.fullName = new String(fullName);
            objInfo.messageId = new String(message.ID);
            objInfo.message = DFcgNLS.nlmessage(message);
            myController.cgAddFailure(sb, objInfo);
         }

         if (objInfo != null)
            sb.lastErrMsg = objInfo.message;
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgObjFailed: lastErrMsg = "  + sb.lastErrMsg+ "messageID = "+message);}

           sb.validFlag |= 0x8000;
           response = myController.cgUpdateStatus(sb, false);
           objInfo = null;
          message = null;
      } catch (NullPointerException e) {
               DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgObjFailed): could not retrieve message");
         }
      return( response );

   } // ccMsgObjFailed

   /**
   * Message is Reboot Warning
   */
   public short ccMsgRebootWarning(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRebootWarning): Entering");}

      return(super.ccMsgRebootWarning(msg));
   } // ccMsgRebootWarning

  /**
   * Message is Reopen
   */
   public short ccMsgReopen(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgReopen): Entering");}

      return(super.ccMsgReopen(msg));
   } // ccMsgReopen

  /**
   * Message is restart not possible
   */
   public short ccMsgRestartNotPossible(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartNotPossible): Entering");}

      // False gives 101 and true gives 143. If the alert throws, 101 is returned and
      // promptResponse is not written.
      short returnCode = 101;
      DMessageAlertBox restartFail = new DMessageAlertBox(cgGetAlertOwner());
      try {
        if (restartFail.msgAlertBoxString(
               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Restart_Not_Possible),
               4,
               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                  ) == false) {
         returnCode = 101;
        } else {
         returnCode = 143;
        }
        msg.promptResponse = returnCode;
      } catch (NullPointerException e) {
         DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartNotPossible): could not retrieve message");
      }
      return(returnCode);
   } // ccMsgRestartNotPossible

  /**
   * Message is restart rsm service
   */
   public short ccMsgRestartRsm(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): Entering");}

      // Stays 0 unless the user says yes to the msgID 36 question, which gives 272. msgID 35 only
      // shows a notice and any other msgID shows nothing; both return 0.
      short returnCode = 0;
      switch (msg.msgID) {
      case 36:
         DMessageAlertBox restartRsmReq = new DMessageAlertBox(cgGetAlertOwner());
         try {
           if (restartRsmReq.msgAlertBoxString(
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTART_RSM_Question),
                  4,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                     )) {
            returnCode = 272;
           }
           restartRsmReq = null;
          } catch (NullPointerException e) {
               DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): could not retrieve message");
         }
         break;
      case 35:
         DMessageAlertBox rsmFailed = new DMessageAlertBox(cgGetAlertOwner());
         try {
           rsmFailed.msgAlertBoxString(
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Restart_Rsm_Service_Failed),
                  1,
                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)
                                      );
           rsmFailed = null;
         } catch (NullPointerException e) {
               DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestartRsm): could not retrieve message");
         }
         break;
      }
      // Written on every path, so promptResponse always equals the returned code here.
      msg.promptResponse = returnCode;
      return(returnCode);
   } // ccMsgRestartRsm


  /**
   * Message is "Restored Message"
   */
   public short ccMsgRestored(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestored): Entering");}

      return(super.ccMsgRestored(msg));
   } // ccMsgRestored

  /**
   * Message is "Restoring Message"
   */
   public short ccMsgRestoring(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgRestoring): Entering");}

      return(super.ccMsgRestoring(msg));
   } // ccMsgRestoring


  /**
   * Message is "Size Exceeded"
   */
   public short ccMsgSizeExceeded(DccStatusBlock sb, DccTaskletMsg msg)
   {
      // Same steps as ccMsgFileReadonly: the controller's answer is both returned and stored, and
      // 140 is returned when the try fails early.
      short response = 140;
      DFcgMessage message = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgSizeExceeded): Entering");}

      // First, add failure to output
      ccAddFailure(sb, msg);

      // Need to map the return code to a user message to add to the log pane
      try {
           message = DcgRCMap.cgMap(msg.retCode);
           sb.lastErrMsg = DFcgNLS.nlmessage(message);
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("cgMsgSizeExceeded: lastErrMsg = "  + sb.lastErrMsg+ "messageID = "+message);}
           sb.validFlag |= 0x8000;
           response = myController.cgUpdateStatus(sb, false);
           msg.promptResponse = response;
           message = null;

      } catch (NullPointerException e) {
               DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgSizeExceeded): could not retrieve message");
         }
      return( response );

   } // ccMsgSizeExceeded


  /**
   * Message is "Start Tasklet Message"
   */
   public short ccMsgStart(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgStart): Entering");}

      return(super.ccMsgStart(msg));
   } // ccMsgStart


  /**
   * Message is "TAPE PROMPT CODE" or "WAIT"
   */
   public short ccMsgWait(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWait): Entering");}

      // The full name is built without dropping a character from ll; both detail fields of the
      // mount prompt show the "not available" text.
      String fullName =  DStringUtils.strCheckRoot(msg.fs,msg.hl,DcgSharedBaseController.agentInfo)+msg.hl+msg.ll;

      // Without a controller no prompt appears and promptResponse is returned exactly as it
      // arrived.
      if (myController != null)
         msg.promptResponse = DMountPromptDialog.ciDoMountPrompt(fullName,
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INFO_NOT_AVAIL),
                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_INFO_NOT_AVAIL),
          	     msg.supportSkipObj,msg.supportSkipTapeVol,
		     myController.cgGetWindowAsSupervisor());

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWait): Tape prompt response is "+ msg.promptResponse);}

      return(msg.promptResponse);

   } // ccMsgWait


  /**
   * Message is "Wait For File Message"
   */
   public short ccMsgWaitForFiles(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWaitForFiles): Entering");}

      return(super.ccMsgWaitForFiles(msg));
   } // ccMsgWaitForFiles


  /**
   * Message is "Wait Message"
   */
   public short ccMsgWaitMsg(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWaitMsg): Entering");}

      return(super.ccMsgWaitMsg(msg));
   } // ccMsgWaitMsg


  /**
   * Message is "Wakeup Message"
   */
   public short ccMsgWakeup(DccTaskletMsg msg)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccMsgWakeup): Entering");}

      return(super.ccMsgWakeup(msg));
   } // ccMsgWakeup


  /**
   * Called on receipt of periodic status update informs
   */
   public short ccPeriodicUpdate(DccStatusBlock sb)
   {
      short response = 140;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccPeriodicUpdate): Entering");}

      // The completion flag is passed from sb, whereas the failure handlers pass false; without a
      // controller the answer is 140.
      if (myController != null)
         response = myController.cgUpdateStatus(sb,sb.completedFlag);
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {DFcgTrace.trPrintf("DcgBStatusOutput (ccPeriodicUpdate): Exiting");}

      return(response);
   } // ccPeriodicUpdate



   /**
    * Sets the activity controller and shows its activity view.
    *
    * @param controller the activity controller
    */
   public void cgSetActivityView(DcgActivityController controller)
   {
      // The field is replaced before the call, so a null argument leaves myController null and
      // then throws NullPointerException.
      myController = controller;
      myController.cgShowActivity();
   }   // cgSetActivityView

   /**
    * Sets the activity controller and hides its activity view.
    *
    * @param controller the activity controller
    */
   public void cgHideActivityView(DcgActivityController controller){
   // As in cgSetActivityView, the controller is replaced first and a null argument throws on the
   // next line.
   myController = controller;
   myController.cgHideActivity();
   }


   /**
    * See if the user has decided to cancel the current operation
    *
    * @return true is the operation is to be canceled, False otherwise
    */
   public final boolean CheckForUserAbort()
   {
      // Reads the inherited flag; nothing in this class ever sets it.
      return (bUserCanceled);
   }

}
