/*
 * Keeps the counters and text of a backup activity window up to date from client callback
 * messages. cgBackStatusCallbackRoutine receives each message, tracks the tape-mount wait and the
 * last message type, and dispatches by type to one handler. Each handler edits the shared
 * DcgBackupStatus and then calls ciUpdateBackupStatus on the activity view with a bit mask of what
 * to refresh. Running totals from agent status reports are kept in the stats fields, apart from
 * the displayed copy. The skip button and the timer handler communicate through the userSkipped
 * flag. The dispatcher refuses callbacks until cgSetActivityView supplies a view, and cgFinalStats
 * and cgRedisplayStats need that view, so they must run before cgDestroyActivityView.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.clientgui.DMountPromptDialog;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;

/**
 * One instance serves one session: the trace calls identify it by sess.getSessID, and every
 * handler writes into the same backupStatus object.
 */
public class DcgBackupStats implements SessConst, GlobalConst, RCConst
  {
  // DcgBaseController object
  private DcgBaseController     parentController;

  // Parent view obj
  private DActivityWindow	activityView;

  /**
   * Optional and null until cgSetFailedListView is called; cgMsgFailed checks for null before
   * inserting into it.
   */
  private DFailedListView	failedListView;

  private double		userWaitTime;

  // session object
  private Session           	sess;

  /**
   * Copy of backupStatus.objectsExamined taken in cgMsgProcessed and reset to zero by
   * cgInitBackupStatus.
   */
  private int			baseExamined;

  private boolean		tapePromptAsk;
  /**
   * Set by cgMsgWait when the mount prompt is shown, and cleared by the dispatcher on the next
   * message whose type is not 64 or 69. While it is set, cgMsgTimer leaves out the 0x20, 0x400 and
   * 0x800 bits, and cgMsgStart shows the waiting status.
   */
  private boolean		tapeMountWaiting;
  private boolean		tapePromptIssued;
  /**
   * Last value returned by the mount prompt dialog; cgInitBackupStatus resets it to 140.
   */
  private short			tapePromptResponse;
  /**
   * When true, type 70 messages are not passed to cgMsgWait, so no prompt appears and the
   * dispatcher returns 140.
   */
  private boolean		tapePromptForced;

  /**
   * Current display state: 0 after init, 1 after a transfer status, 2 while waiting for a mount, 3
   * while examining objects and 4 after a reopen-family message. Handlers compare against it
   * before setting statusMsg, so the 0x10000 bit is sent only when the state changes.
   */
  private short			activStat;

  // data for the file progress update
  private long			fileBytesTrans;
  private short			currentMsgType;		// needed by cgHandleSkipButton to determine message type
  /**
   * Decided for each object by cgMsgStart; when false, cgMsgTimer neither adds to fileBytesTrans
   * nor changes progPercent.
   */
  private boolean		allowFileProgressUpdate;
  /**
   * Set when any dispatched handler returns 101; cgFinalStats then shows the canceled text instead
   * of done.
   */
  private boolean		userCanceled;
  /**
   * Set by cgHandleSkipButton from the user's answer, then consumed and cleared by the next
   * cgMsgTimer call.
   */
  private boolean		userSkipped;

  private corrCTable_t		corrTable;

  //data from the msgStatus
  private int			statsObjectsExamined;
  /**
   * Changed only by reports whose agentMsgType is 0xFF; reports of other types are displayed as
   * these totals plus their own values, without changing them.
   */
  private int			statsObjectsExpired;
  private int			statsObjectsBackedUp;
  private int			statsObjectsFailed;
  private int			statsObjectsDeleted;
  private int			statsObjectsRebound;
  private int			statsObjectsUpdated;
  private int			statsTransferTime;
  private long			statsTotalBytes;
  private long			statsPostCompressBytes;

  // needed to calculate total bytes;
  public  static long		twoX32 = 0x100000000L;

  public  DcgBackupStatus	backupStatus;			// The copy of the status data displayed on the window

  /*
   * Function: Records a failed object and shows its error message.
   */
  public short cgMsgFailed (int msgType,
              rCallBackData data,
              short msgInfo)
    {
    // The result of the view update at the end replaces this value; the early return of 102 is the
    // only other exit.
    short rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgFailed): ";

    if (DDsmApplet.DEBUG_COMGUI)
      {
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Failed " + Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) + data.hl + data.ll, sess.getSessID ());
      }
    // excluded objects are only traced
    if (msgInfo == 185)
      {
      // Excluded objects (msgInfo 185) change no counter and add no list entry; only lastErrMsg is
      // updated below.
      if (DDsmApplet.DEBUG_COMGUI)
        DcgGlobalSoup.trObject.trPrint(trPrStr + "Object was excluded from backup - " +
          Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) + data.hl + data.ll, sess.getSessID ());
      }
    else if (msgInfo == 601)
      {
      // For msgInfo 601 an alert box names the file space; like an exclusion, this case leaves the
      // failed count and list unchanged.
      if (DDsmApplet.DEBUG_COMGUI)
        DcgGlobalSoup.trObject.trPrint(trPrStr + "got RC_NO_LABEL - printing msg CLI_No_Volume_Label");

      DMessageAlertBox noLabelBox =
              new DMessageAlertBox (new Frame());
      noLabelBox.msgAlertBoxString(DDsmNLS.nlsprintf("CLI_No_Volume_Label",
                                                         new Object[] { data.fs }),
                                                         1,
                                                         DDsmNLS.nlmessage("DSI_GENERIC_TITLE"));
      noLabelBox = null;
      }
    else
      {
      // Every other msgInfo counts as a real failure. The count goes up, the object is appended to
      // the failed list, and it is shown in the failed list view if one is set.
      backupStatus.objectsFailed++;
      // Create a linked list to hold the failed objects.
      if (backupStatus.objFailedList == null)
        if ((backupStatus.objFailedList = new LinkedList_t ()) == null)
          {
          return (102);
          }

      // The message id comes from DcgRCMap.cgMap on msgInfo, and the text is read from the
      // resource bundle under that id.
      FailedObjInfo failedObj = new FailedObjInfo ();

      failedObj.messageId = new String (DcgRCMap.cgMap(msgInfo));
      failedObj.message = DDsmNLS.rb.getString(failedObj.messageId);

      // The full name is built by fmName from the file space, high-level and low-level parts, not
      // by joining the strings directly.
      fmName fileSpace = new fmName(sess);
      fileSpec_t pStream = fileSpace.fmNewFileSpec (data.fs, data.hl, data.ll);
      failedObj.fullName = new String (fileSpace.fmGetFullName(pStream));

      // update the status field
      backupStatus.lastErrMsg = failedObj.message;

      backupStatus.objFailedList.InsertAtBottom (backupStatus.objFailedList, failedObj);

      // Failed List View
      if (failedListView != null)
        {
        failedListView.ciInsertItemToListView (failedObj);
        }

      // The 0x8 and 0x8000 bits are added only for counted failures; the 0x1 bit is added in every
      // case at the update call below.
      command |= (0x8 | 0x8000);
      }

    // update the status field
    String messid = new String (DcgRCMap.cgMap(msgInfo));
    // lastErrMsg is set in all three cases, so excluded and no-label objects also appear as the
    // last error.
    backupStatus.lastErrMsg = DDsmNLS.rb.getString(messid);

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "cgMsgFailed: lastErrMsg = " + backupStatus.lastErrMsg +
        " messageID = "+messid, sess.getSessID ());

    // display the new status data to the user
    rc = activityView.ciUpdateBackupStatus (backupStatus, command | 0x1);
    return(rc);
    }

  /*
   * Function: Updates the transferred bytes and the file progress.
   */
  public short cgMsgTimer (int msgType,
             rCallBackData data,
             short msgInfo)

    {
    short rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgTimer): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    // While a mount wait is pending, the 0x20 bit is withheld from this refresh.
    if (!tapeMountWaiting)
      command |= 0x20;

    // Only type 16 reports add to the session byte total and set the transfer time.
    if (data.type == 16)
      {
      // Each count arrives as two 32-bit halves. For example, bytesAfterHi 1 and bytesAfterLo 5
      // add 4294967296 + 5 = 4294967301 bytes.
      backupStatus.totalBytes += data.bytesAfterLo + twoX32 * data.bytesAfterHi;
      backupStatus.transferTime = data.netSeconds;

      if (!tapeMountWaiting)
        {
        command |= 0x400;
        command |= 0x800;
        }
      }

    // Per-file progress counts both type 16 and type 18 reports, using the before-compression
    // bytes, and only for objects that cgMsgStart marked eligible.
    if (allowFileProgressUpdate &&
			(data.type == 16 || data.type == 18))
      {
      fileBytesTrans += (data.bytesBeforeLo + (twoX32 * data.bytesBeforeHi));

      // A zero size keeps the bar at 0 instead of dividing by zero. Otherwise 50000 bytes of a
      // 200000-byte file give 100*50000/200000 = 25.
      if (backupStatus.fileSize == 0)
        backupStatus.progPercent = 0;
      else
        backupStatus.progPercent = (int)((100L * fileBytesTrans) / backupStatus.fileSize);

      command |= 0x2000;
      }

    // update the GUI
    rc = activityView.ciUpdateBackupStatus (backupStatus, command);

    // A pending skip is reported after the refresh by returning 159 once. The flag is cleared, so
    // later timer messages return the view's result again.
    if (userSkipped)
      {
      userSkipped = false;
      rc = 159;
      }

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());

    return (rc);
    }

  /**
   * Only traces entry and exit and always returns 140, so type 69 messages change no status; the
   * dispatcher also keeps a mount wait pending across them.
   */
  public short cgMsgSent (int msgType,
              rCallBackData data,
              short msgInfo)
    {
    short rc = 140;
    String trPrStr = "DcgBackupStats (cgMsgSent): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());
    return (rc);
    }

  /*
   * Function: Resets the status data and the running totals.
   */
  public void cgInitBackupStatus ()
    {
    String trPrStr = "DcgBackupStats (cgInitBackupStatus): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    // Resets the displayed copy: counters go to zero, the failed list is dropped, the text fields
    // are emptied and the status shows the transferring text. funcType is not touched.
    backupStatus.objectsExamined		= 0;
    backupStatus.objectsExpired			= 0;
    backupStatus.objectsBackedUp		= 0;
    backupStatus.objectsFailed			= 0;
    backupStatus.objFailedList			= null;
    backupStatus.objectsDeleted			= 0;
    backupStatus.objectsRebound			= 0;
    backupStatus.objectsUpdated			= 0;
    backupStatus.elapTimeMicro		= 0L;
    backupStatus.transferTime		= 0L;
    backupStatus.transferRate		= 0L;
    backupStatus.totalBytes			= 0L;
    backupStatus.fileSize			= 0L;
    backupStatus.postCompressBytes		= 0L;
    backupStatus.preCompressBytes		= 0L;
    backupStatus.compressRatio		= 0;
    backupStatus.fileSpace			= new String ();
    backupStatus.pathName			= new String ();
    backupStatus.fileName			= new String ();
    backupStatus.lastErrMsg		= new String ();
    backupStatus.statusMsg			= DDsmNLS.rb.getString ("DSI_ACTIVE_STATUS_TRANSFERRING");

    // Per-run flags are reset, including the skip and cancel requests, so a new run does not
    // inherit them.
    baseExamined			= 0;
    tapeMountWaiting		= false;
    tapePromptIssued		= false;
    tapePromptResponse		= 140;
    fileBytesTrans			= 0;
    allowFileProgressUpdate	= true;
    activStat				= 0;
    userCanceled			= false;
    userSkipped				= false;

    // The agent totals are reset too; otherwise the next 0xFF status report would add to the
    // previous run's totals.
    statsObjectsExamined		= 0;
    statsObjectsExpired		= 0;
    statsObjectsBackedUp		= 0;
    statsObjectsFailed		= 0;
    statsObjectsDeleted		= 0;
    statsObjectsRebound		= 0;
    statsObjectsUpdated		= 0;
    statsTransferTime		= 0;
    statsTotalBytes			= 0L;
    statsPostCompressBytes	= 0L;

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Existing", sess.getSessID ());
    }

  /**
   * May be given null; cgMsgFailed checks for null before inserting.
   */
  public void cgSetFailedListView (DFailedListView flView)
    {
    failedListView = flView;
    }

  /**
   * aView must not be null, because ciAdjustNLS is called on it at once. Setting it lets the
   * dispatcher accept callbacks, and the view is drawn once with mask 0x1000F.
   */
  public void cgSetActivityView (DActivityWindow aView)
    {
    activityView = aView;
    activityView.ciAdjustNLS (backupStatus.funcType);
    activityView.ciUpdateBackupStatus (backupStatus, 0x1000F);
    }

  /*
   * Function: Shows the object whose transfer starts.
   */
  public short cgMsgStart (int msgType,
               rCallBackData data,
               short msgInfo)
    {
    short rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgStart): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    // The current object's name and size replace the previous object's values, and the bar
    // restarts at 0.
    backupStatus.fileSpace = Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo);
    backupStatus.pathName = data.hl;
    backupStatus.fileName = data.ll;
    backupStatus.fileSize = (data.fileSizeHi * twoX32) + data.fileSizeLo;
    backupStatus.progPercent = 0;

    // The per-object byte count restarts here. The test below then disables the bar when the low
    // three bits of type equal 2 or the size is under 32767 bytes, so a 20000-byte file shows no
    // bar while a 40000-byte one does.
    fileBytesTrans = 0;

    // no file progress for style 2 objects and small files
    if ((data.type & 7) == 2 ||
            backupStatus.fileSize < 32767)
      allowFileProgressUpdate = false;
    else
      allowFileProgressUpdate = true;

    // These bits are always sent when an object starts; 0x10000 is added only when the status text
    // changes.
    command |= (0x20 |
                0x40 |
                0x80 |
                0x100 |
                0x200 |
                0x1000);

    // A pending mount wait takes priority over the transfer state. In this case the view is
    // refreshed here and again at the end with the same mask, and rc keeps the second result.
    if (tapeMountWaiting)
      {
      activStat = 2;
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_WAITING");
      command |= 0x10000;

      rc = activityView.ciUpdateBackupStatus(backupStatus, command);
      }
    else if (activStat != 1)
      {
      // Entering the transfer state from any other state changes the status text once; repeated
      // starts in state 1 leave it alone.
      activStat = 1;
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_TRANSFERRING");
      command |= 0x10000;
      }

    rc = activityView.ciUpdateBackupStatus (backupStatus, command);

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());

    return(rc);
    }

  /*
   * Function:  Shows the tape mount prompt and returns the user's response.
   */
  public short cgMsgWait (int msgType,
              rCallBackData data,
              short msgInfo)
    {
    int rc = 0;
    String trPrStr = "DcgBackupStats (cgMsgWait): ";
    String scratchString;
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Wait for Tape ==> " + Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) +
      data.hl + data.ll, sess.getSessID ());

    // The full object name is passed to the dialog, so the prompt shows which object needs the
    // volume.
    scratchString = new String(Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) + data.hl + data.ll);
    // The flag is set before the dialog is called. The dispatcher keeps it across later type 64
    // and 69 messages and clears it on any other type.
    tapeMountWaiting = true;
    tapePromptResponse = DMountPromptDialog.
            ciDoMountPrompt (
            scratchString,
            data.tapeDeviceName,
            data.tapeVolumeName,
            false,
            false,
            activityView
            );

    // The dialog's answer goes back to the dispatcher unchanged; if it equals 101, the run is
    // marked canceled.
    rc = tapePromptResponse;

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting",sess.getSessID ());

    return((short)rc);
    }

  /*
   * Function: Counts an examined object and shows it.
   */
  public short cgMsgProcessed (short msgType,
                 rCallBackData data,
                 short msgInfo)
    {
    short rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgProcessed): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    /* Update the number of objects (files or directories) that are processed. */
    backupStatus.objectsExamined++;
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Processed" + Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) +
      data.hl + data.ll, sess.getSessID ());

    // baseExamined follows the count after each increment.
    baseExamined = backupStatus.objectsExamined;

    // Unlike cgMsgStart, this handler leaves fileSize and progPercent alone, so the bar keeps its
    // last value.
    backupStatus.fileSpace = Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo);
    backupStatus.pathName = new String (data.hl);
    backupStatus.fileName = new String (data.ll);

    command |= (0x20 |
                0x1 |
                0x40 |
                0x80 |
                0x100);

    // The comparing text is sent once on entering state 3; consecutive processed messages only
    // update the counter and the name.
    if (activStat != 3)
      {
      activStat = 3;
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_COMPARING");
      command |= 0x10000;
      }

    /* Update the display */
    rc = activityView.ciUpdateBackupStatus (backupStatus, command);

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());
    return(rc);
    }

  /*
   * Function: Returns true when no activity view exists.
   */
  public boolean cgGetUserCancel ()
    {
    // A missing view, as after cgDestroyActivityView, is reported as canceled.
    boolean rc;

    if(this.activityView != null)
      rc = this.activityView.ciGetUserCancel ();
    else
      rc = true;

    return(rc);
    }

  /**
   * Redraws from the current status with mask 0xFEFFF. It needs a view, so it must run after
   * cgSetActivityView and before cgDestroyActivityView.
   */
  public void cgRedisplayStats ()
    {

    activityView.ciUpdateBackupStatus (backupStatus, 0xFEFFF);
    }

  /*
  * Function: Updates the statistics reported by the agent.
  */
  public short cgMsgStatus (int msgType,
                            rCallBackData data,
                            short msgInfo)
  {
    int command = 0;
    short rc = 140;

    // 0xFF adds the reported counts to the running totals;
    // otherwise they are shown on top of the totals
    if (data.agentMsgType == 0xFF)
      {
      // Example: a stored examined count of 10 and a 0xFF report of 5 make both the stored and the
      // shown count 15. A later report of 3 with another type then shows 18, while the stored
      // count stays 15.
      statsObjectsExamined += data.objectsInspected;
      statsObjectsBackedUp += data.objectsTransferred;
      statsObjectsUpdated  += data.objectsUpdated;
      statsObjectsDeleted  += data.objectsDeleted;
      statsObjectsExpired  += data.objectsDeleted;
      statsObjectsFailed   += data.objectsFailed;
      statsTransferTime    += data.netSeconds;
      statsTotalBytes      += (data.bytesBeforeLo + data.bytesBeforeHi * twoX32);
      // The post-compression value adds to the stored value like the other counters.
      statsPostCompressBytes += (data.bytesAfterLo + data.bytesAfterHi * twoX32);

      // After accumulating, the displayed fields are copied from the totals, replacing whatever
      // the per-object handlers had counted.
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
      // Reports of other types are displayed without being stored, so each one replaces the
      // previous one on screen instead of adding to it.
      backupStatus.transferTime = statsTransferTime + data.netSeconds;
      backupStatus.totalBytes = statsTotalBytes + (data.bytesBeforeLo + data.bytesBeforeHi * twoX32);
      backupStatus.postCompressBytes = statsPostCompressBytes + (data.bytesAfterLo + data.bytesAfterHi * twoX32);
      backupStatus.objectsExamined = statsObjectsExamined + data.objectsInspected;
      backupStatus.objectsBackedUp = statsObjectsBackedUp + data.objectsTransferred;
      backupStatus.objectsUpdated = statsObjectsUpdated + data.objectsUpdated;
      backupStatus.objectsDeleted = statsObjectsDeleted + data.objectsDeleted;
      backupStatus.objectsExpired = statsObjectsExpired + data.objectsDeleted;
      backupStatus.objectsFailed = statsObjectsFailed + data.objectsFailed;
      }

    // Name fields and their bits change only when the report names a file space; data.fs must not
    // be null here, since equals is called on it.
    if (data.fs.equals("") == false)
      {
      backupStatus.fileSpace = Utils.strCheckRoot(data.fs,
                                                  data.hl,
                                                  DcgBaseController.agentInfo);
      backupStatus.pathName = data.hl;
      backupStatus.fileName = data.ll;

      command |= (0x40 |
                  0x80 |
                  0x100);
      }

    //setup processing for each type of agent msg type
    switch (data.agentMsgType)
      {
      // Type 64 makes the same status choice as cgMsgStart, with the mount wait taking priority.
      case 64:
        if (tapeMountWaiting)
          {
          activStat = 2;
          backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_WAITING");
          command |= 0x10000;
          }
        else if (activStat != 1)
          {
          activStat = 1;
          backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_TRANSFERRING");
          command |= 0x10000;
          }
        break;
      //processing objects
      case 68:
        if (activStat != 3)
          {
          activStat = 3;
          backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_COMPARING");
          command |= 0x10000;
          }
        break;
      //lost session
      case 72:
        backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION");
        backupStatus.lastErrMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION_X");
        command |= (0x8000 |
                    0x10000);
        break;
      //session canceled
      case 80:
        backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED");
        backupStatus.lastErrMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED_X");
        command |= (0x8000 |
              0x10000);
      break;
      // Type 81 blanks the last error with a single space and sends only the 0x8000 bit from this
      // switch.
      case 81:
      backupStatus.lastErrMsg = new String (" ");
      command |= 0x8000;
      break;
      default:
        break;
      }

    switch (msgInfo)
      {
      // msgInfo 4 and 5 replace the status text with a registry key message and add 0x10000 to the
      // bits that every report sends.
      case 4:
        backupStatus.statusMsg =
                DDsmNLS.rb.getString("DSI_SAVING_REGISTRYKEY");
        command |= (0x10000 |
                    0x1     |
                    0x4     |
                    0x8     |
                    0x10    |
                    0x20    |
                    0x400);
        break;
      case 5:
        backupStatus.statusMsg =
                DDsmNLS.rb.getString("DSI_SAVED_REGISTRYKEY");
        command |= (0x10000 |
                    0x1 |
                    0x4 |
                    0x8 |
                    0x10 |
                    0x20 |
                    0x400);
        break;
      default:
        command |= (0x1 |
                    0x4 |
                    0x8 |
                    0x10 |
                    0x20 |
                    0x400);
        break;
      }
    // Every status report ends in exactly one view update; the dispatcher ignores this result and
    // returns 140.
    rc = activityView.ciUpdateBackupStatus (backupStatus, command);

    return(rc);
  }

  /*
   * Function: Counts a committed object by its type.
   */
  public short cgMsgCommitted (int msgType,
               rCallBackData data,
               short msgInfo)
    {
    short rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgCommitted): ";

    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Committed " +
      Utils.strCheckRoot(data.fs, data.hl, DcgBaseController.agentInfo) +
      data.hl + data.ll, sess.getSessID ());
    // Only the listed type values change a counter; any other type still refreshes the view with
    // the 0x1 bit.
    switch (data.type)
      {
      case 1:
      case 2:
      case 4:
      case 6:
      case 21:
      case 23:
      case 24:
      case 29:
      // Backed-up objects add their before and after sizes to the compression totals.
      backupStatus.objectsBackedUp++;
      backupStatus.preCompressBytes += data.bytesBeforeLo +
                    (data.bytesBeforeHi * twoX32);
      backupStatus.postCompressBytes += data.bytesAfterLo +
                     (data.bytesAfterHi * twoX32);
      // The ratio is the percent saved: 1000 bytes before and 250 after give 100 - 250*100/1000 =
      // 75. With no bytes before, the ratio and its 0x4000 bit are skipped, which avoids dividing
      // by zero.
      if (backupStatus.preCompressBytes > 0)
        {
        backupStatus.compressRatio = (int)(100L - ((backupStatus.postCompressBytes * 100L) /
                           backupStatus.preCompressBytes));
        command |= 0x4000;
        }
      command |= 0x4;
      break;

      case 5:
      // Each of the remaining groups raises one counter and adds its own bit.
      backupStatus.objectsExpired++;
      command |= 0x2;
      break;

      case 9:
      case 27:
      backupStatus.objectsUpdated++;
      command |= 0x20000;
      break;

      case 8:
      backupStatus.objectsRebound++;
      command |= 0x40000;
      break;

      case 7:
      case 25:
      case 28:
      backupStatus.objectsDeleted++;
      command |= 0x80000;
      break;

      default:
      break;
      }

    rc = activityView.ciUpdateBackupStatus (backupStatus, (command | 0x1));
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());
    return(rc);
    }

  /*
   * Function:  Constructor for DcgBackupStats.
   *                    sets local vars and activityView == null so that callbacks can check
   *                    whether a view is available.
   */
  public DcgBackupStats (DcgBaseController parentController,
                         Session sess,
                         short funcType,
			 boolean tapePromptAsk,
			 boolean tapePromptForced,
                         corrCTable_t corrTable)
    {
    // Initialize - no activity view yet.
    this.parentController = parentController;
    activityView = null;
    this.tapePromptAsk = tapePromptAsk;
    this.tapePromptForced = tapePromptForced;
    // The status object is created here so that funcType is kept, because cgInitBackupStatus
    // resets everything else but not funcType.
    backupStatus = new DcgBackupStatus ();
    backupStatus.funcType = funcType;
    failedListView = null;
    this.sess = sess;
    this.corrTable = corrTable;
    }

  /*
   * Function:  This routine processes all call backs from the client itself,
   *                    calling the appropriate routine.
   */
  public short cgBackStatusCallbackRoutine(short currentMsgType,
                                           rCallBackData data,
                                           short msgInfo)
    {
    // rc stays 140 for types 71 and 83, for unknown types, and for type 70 when prompting is
    // forced.
    short rc = 140;

    // Callbacks before cgSetActivityView or after cgDestroyActivityView are refused with -1 and
    // change no state.
    if (activityView == null)
    return ((short) -1);

    // Any message other than start or sent ends the tape mount wait.
    if (tapeMountWaiting)
      {
      if ((currentMsgType != 64) &&
          (currentMsgType != 69))
        {
        tapeMountWaiting = false;
        activStat = 1;
        }
      }

    // remembered for cgHandleSkipButton
    this.currentMsgType = currentMsgType;

    //switch on type to call the right procedure
    switch(currentMsgType)
      {
      case 64:
      rc = cgMsgStart(currentMsgType, data, msgInfo);
      break;
      case 65:
      rc = cgMsgCommitted(currentMsgType, data, msgInfo);
      break;
      case 66:
      rc = cgMsgFailed(currentMsgType, data, msgInfo);
      break;
      case 67:
      rc = cgMsgTimer(currentMsgType, data, msgInfo);
      break;
      case 68:
      rc = cgMsgProcessed(currentMsgType, data, msgInfo);
      break;
      case 69:
      rc = cgMsgSent(currentMsgType, data, msgInfo);
      break;
      case 70:
      // If we have been forced to "no_prompt", then take no action.
      if (!tapePromptForced)
        rc = cgMsgWait(currentMsgType, data, msgInfo);
      break;
      case 71:
      rc = 140;
      break;
      case 72:
      case 73:
      case 80:
      case 81:
      case 82:
      rc = cgMsgReopen(currentMsgType, data, msgInfo);
      break;
      case 83:
      // The status handler's result is not assigned, so type 83 always returns 140.
      cgMsgStatus(currentMsgType, data, msgInfo);
      break;
      default:
      break;
      }

     // A result of 101 from any handler, including the mount prompt, marks the run canceled; only
     // cgInitBackupStatus clears the flag again.
     if (rc == 101)
       userCanceled = true;

    return(rc);
    }

  /*
   * Function:  Handles the reopen, lost session and canceled session messages.
   */
  public short cgMsgReopen (int msgType,
              rCallBackData data,
              short msgInfo)
    {
    int rc = 140;
    int command = 0;
    String trPrStr = "DcgBackupStats (cgMsgReopen): ";
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Entering", sess.getSessID ());

    // Any reopen-family message sets state 4, so the next start or processed message resends its
    // status text.
    activStat = 4;

    // A null reopen time is replaced in the caller's data object, so the type 73 message always
    // has an argument to format.
    if(data.reopenTime == null)
      data.reopenTime = new String ("");

    // Type 82 and any other value take the default case and only refresh with the 0x10000 bit and
    // the unchanged texts.
    switch (msgType)
      {
      case 72:
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION");
      backupStatus.lastErrMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_LOSTSESSION_X");
      command |= 0x8000;
      break;
      case 73:
      backupStatus.statusMsg = DDsmNLS.nlsprintf("DSI_ACTIVE_STATUS_REOPENTIME",
                           new Object[] { data.reopenTime });
      command |= 0x20;
      break;
      case 80:
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED");
      backupStatus.lastErrMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_SESSCANCELED_X");
      command |= 0x8000;
      break;
      case 81:
      backupStatus.lastErrMsg = new String (" ");
      command |= 0x8000;
      break;
      default:
      break;
      }
    rc = activityView.ciUpdateBackupStatus(backupStatus,
                       command | 0x10000);
    if (DDsmApplet.DEBUG_COMGUI)
      DcgGlobalSoup.trObject.trPrint(trPrStr + "Exiting", sess.getSessID ());
    return((short)rc);
    }

  /*
   * Function: Shows the final status message (canceled or done) at the end of the session.
   */
  public void cgFinalStats ()
    {
    int command = 0;

    // userCanceled, set by the dispatcher, selects the canceled text over done.
    if(userCanceled)
      {
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_CANCELED");
      }
    else
      {
      backupStatus.statusMsg = DDsmNLS.rb.getString("DSI_ACTIVE_STATUS_DONE");
      }

    // The view must still exist here, so this runs before cgDestroyActivityView.
    activityView.ciUpdateBackupStatus(backupStatus,
      command | 0x20 |
      0x1 |
      0x40 |
      0x80 |
      0x100 |
      0x800 | 0x10000 | 2
      );
    }

  /**
   * Does nothing to the view when none is set and always leaves the field null, after which the
   * dispatcher refuses callbacks with -1.
   */
  public void cgDestroyActivityView ()
    {

    if (activityView != null)
      activityView.ciDestroyActivityView (activityView);
    activityView = null;
    }

  /**
   * Offers a skip only when the last dispatched message was type 67 and asks the user with an
   * alert box. A confirmed skip returns 159 and sets userSkipped, so the next cgMsgTimer also
   * returns 159. A refusal clears the flag and returns 0. Any other type returns 0 and leaves the
   * flag alone.
   */
  public short cgHandleSkipButton (String name)
    {
    short rc = 0;
    boolean reallyDoIt;
    DMessageAlertBox mabDialog = new DMessageAlertBox(new Frame());
    String title;
    String msg;

    // skipping is only offered while a file is being transferred
    if (currentMsgType == 67)
      {
      title = DDsmNLS.rb.getString("DSI_ACTIVE_SKIP_FILE");
      msg = DDsmNLS.nlsprintf("DSI_ACTIVE_REALLY_SKIP_GEN",
            new Object []{ name });
      reallyDoIt = mabDialog.msgAlertBoxString(msg,
                         4, title);
      mabDialog = null;
      userSkipped = reallyDoIt;
      if (reallyDoIt)
        {
        rc = 159;
        }
      }
    return(rc);
    }
  }
