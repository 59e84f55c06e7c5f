/*
 * Builds and refreshes a fixed-size AWT progress window for a restore-type operation. The window
 * shows the location being processed, elapsed time, status, transfer rates with gauges, object
 * counts and the last error. The constructor assembles the image, control and button panels
 * through the private builders, which also store every control in a field, and then
 * ciMakeWindowNLS fills in the localized text. ciAdjustNLS can later retitle the window for
 * function types 4 and 6, and that stored type also picks the help topic. The caller pushes
 * DcgRestoreStatus snapshots through ciUpdateRestoreStatus, which rewrites the fields and repacks
 * the window; ciActionComplete turns the stop button into an OK button.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ui.awt.DFciWindow;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageCanvasEx;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DProgressBar;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class listens for clicks on its own three buttons. The window listener added in the
 * constructor is also this object, so DRestActivityWindow must supply the WindowListener side.
 */
public class DRestActivityLow extends DRestActivityWindow
        implements ActionListener, dstypes {
  private java.awt.Panel objectPanel = null;
  private java.awt.Panel groupBoxPanel = null;
  private java.awt.Panel buttonPanel = null;
  private java.awt.Panel imagePanel = null;
  private Panel timeStatusPanel = null;
  private Panel volumeFieldPanel = null;
  private GroupBox performanceGroup = null;
  private GroupBox countGroup = null;
  private DProgressBar networkProgress = null;
  private DProgressBar aggregateProgress = null;
  private DProgressBar compressionProgress = null;
  private Button stopButton = null;
  private Button helpButton = null;
  private Button viewButton = null;
  /**
   * This class assigns it only in actionPerformed, where a stop click sets it to STOP_ID after
   * HandleStopButton returns.
   */
  public int buttonID;
  private Label statusReportLabel = null;
  private Label transRateLabel = null;
  private Label elapTimeLabel = null;
  private Label transRateCaption = null;
  private Label aggrTransRateLabel = null;
  private Label transBytesLabel = null;
  private Label volumeLabel = null;
  private Label elapTimeField = null;
  private Label transRateField = null;
  private Label aggrTransRateField = null;
  private Label transBytesField = null;
  private Label lastErrMsgLabel = null;
  private Label lastErrMsgField = null;
  private MultiLineLabel volumeField = null;
  private Label statusLabel = null;
  private Label statusField = null;
  private Label failedLabel = null;
  private Label failedField = null;
  private Label inspectedLabel = null;
  private Label inspectedField = null;
  private Label restoredLabel = null;
  private Label restoredField = null;
  private short rc;
  /**
   * Set by ciAdjustNLS. Values 4, 5 and 6 select the window title, the restored-count caption and
   * the help topic, and the default 5 gives the restore wording. With any other value the title is
   * left as it was and the help button does nothing.
   */
  private short ourFuncType = 5;

  public boolean userCanceled = false;
  public boolean bObjectFailed = false;

  private Image imgSubfile = null;
  private Image imgEncrypted = null;
  private Image imgCompressed = null;
  /**
   * Canvas to the left of the location text. ciUpdateRestoreStatus puts imgSubfile in it when
   * compGroupType is 1 and clears it in every other case.
   */
  private DDsmImageCanvasEx volumeFieldImage = null;

  private Image smallImg;
  /**
   * Created lazily by getImage, so repeated calls to getimagePanel reuse one label and load the
   * image once.
   */
  private DDsmImageLabel cornerImage=null;

  // member to hold the platform specific directory delimiter
  private char dirDelimiter;
  static public final int STOP_ID = 1;
  public static final int TOP = 3;

  /**
   * DRestActivityLow constructor.
   * @param parent parent frame
   * @param dirDelimiter platform specific directory delimiter
   */
  public DRestActivityLow(DDsmFrame parent, char dirDelimiter) {
    // The empty title is only temporary, because ciMakeWindowNLS below replaces it with the
    // localized restore title.
    super(parent, "");

    setName("DReportRestore");
    setLayout(new BorderLayout());
    // set the platform specific directory delimiter
    this.dirDelimiter = dirDelimiter;

    // The panel builders must run before ciMakeWindowNLS, because they create the labels, group
    // boxes and buttons whose text it sets; calling it earlier would pass null controls to the
    // text setters.
    add("West", getimagePanel());
    add("Center", getgroupBoxPanel());
    // A label of two blanks in the East region acts as a right margin beside the control panel.
    add("East", new Label("  "));
    add("South",getbuttonPanel());

    setResizable(false);

    // Applies the restore wording. A caller that needs archive delete or retrieve wording calls
    // ciAdjustNLS afterwards, since this call also resets the title and restored caption.
    ciMakeWindowNLS();

    this.addWindowListener(this);
    // This flag is inherited. It stays false until ciActionComplete marks the operation as
    // finished.
    inStoppedState = false;

  }
  /**
   * ActionPerformed for DRestActivityLow. Stop, help and view buttons.
   * @param e action event
   */
  public void actionPerformed(ActionEvent e) {

    // The view, help and stop buttons are the only components that register this listener, so the
    // identity checks below cover every source that can reach here.
    if (e.getSource() instanceof Button) {
      Button button = (Button) e.getSource();

      if (button == stopButton) {
        // The inherited handler receives the button itself, so it can act on the stop button;
        // buttonID is recorded only after it returns.
        HandleStopButton(stopButton);
        buttonID = STOP_ID;
      }
      else if (button == helpButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Help button pressed");

        // The help topic follows the function type last stored by ciAdjustNLS; a value outside 4
        // to 6 falls through the switch and shows no help.
        switch (ourFuncType) {
          case 4:
              DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARCDEL_HELPPB");
            break;
          case 5:
              DFcgHelp.displayHelp("HIDC_RESTACT_HELPPB");
            break;
          case 6:
          DFcgHelp.displayHelp("HIDC_DUMMY_RETRACT_HELPPB");
            break;
        }
      }
      else if (button ==viewButton) {
        // The view button is enabled by ciUpdateRestoreStatus once at least one object has failed;
        // the inherited handler does the listing.
        HandleFailedViewButton(viewButton);
      }
    }


  }

  /**
   * Allows us to set the correct button name after started
   *
   */
  public void ciActionComplete() {
              // Called when the operation ends: the stop button is relabelled OK and enabled so
              // the same button now closes the report. inStoppedState tells the inherited stop
              // handling which meaning applies.
              DFciGuiUtil.ciSetButtonText(stopButton, DFcgNLS.rb.getString("DSI_ButtonOK"));
              DFciGuiUtil.ciDisEnableButton(stopButton , true);
          inStoppedState = true;
  }
  /**
   * We need to adjust the Title to refect retrieve, arch delete
   */
  public void ciAdjustNLS(short funcType){

    // Stored before the switch so that a later help click uses the topic that matches the wording
    // set here.
    ourFuncType = funcType;

        // Case 5 only resets the title and leaves restoredLabel with the restore caption set by
        // ciMakeWindowNLS. Cases 4 and 6 also replace that caption with the deleted or retrieved
        // wording.
        switch(ourFuncType) {
      case 4:
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE_ARCHDELETE"));
            DFciGuiUtil.ciSetStaticText(restoredLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_DELETED"));
        break;
      case 5:
        DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_RACTIVE_TITLE"));
        break;
      case 6:
        DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_RACTIVE_TITLE_RETRIEVE"));
        DFciGuiUtil.ciSetStaticText(restoredLabel, DFcgNLS.rb.getString("DSI_RACTIVE_OBJECTS_RETRIEVED"));
        break;
    }

  }

  /**
   * @return this DRestActivityLow.
   */
  public DRestActivityLow ciCreateRestActivityLow(DDsmFrame dad, DDsmFrame w) {
    // Both frame arguments are ignored; the already constructed window is handed back as it is.
    return this;
  }

  /**
   * @param infObj information.
   */
  public void ciListenToInforms(DFcgInforms infObj) {

  }

  /**
   * Make the NLS words get used. Should be called after the child windows
   * get made.
   */
  public void ciMakeWindowNLS() {
          // Every control named below must already exist, which the constructor ensures by
          // building the panels first. Calling this again later restores the restore wording over
          // anything ciAdjustNLS set.
          DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_RACTIVE_TITLE"));

      DFciGuiUtil.ciSetStaticText(volumeLabel, DFcgNLS.rb.getString("DSI_ACTIVE_LOCATION"));
      DFciGuiUtil.ciSetStaticText(statusReportLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_RESTORE_HEADER"));
      DFciGuiUtil.ciSetStaticText(transRateCaption,
                  DFcgNLS.rb.getString("DSI_RACTIVE_TRANSFER_RATE"));
      DFciGuiUtil.ciSetStaticText(lastErrMsgLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_LASTERRMSG"));

      DFciGuiUtil.ciSetStaticText(inspectedLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_OBJECTS_INSPECTED"));
      DFciGuiUtil.ciSetStaticText(failedLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_OBJECTS_FAILED"));
      DFciGuiUtil.ciSetStaticText(elapTimeLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_ELAPSED_TIME"));
      DFciGuiUtil.ciSetStaticText(transBytesLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_BYTES_TRANSFERRED"));
      DFciGuiUtil.ciSetStaticText(restoredLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_OBJECTS_RESTORED"));
      DFciGuiUtil.ciSetStaticText(aggrTransRateLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_AGGR_TRANSFER_RATE"));
      DFciGuiUtil.ciSetStaticText(statusLabel,
                  DFcgNLS.rb.getString("DSI_RACTIVE_STATUS"));
      DFciGuiUtil.ciSetStaticText(transRateLabel,
                  DFcgNLS.rb.getString("DSI_ACTIVE_XFER_RATE"));

      DGuiUtil.ciSetGroupBoxTitle(performanceGroup,
                   DFcgNLS.rb.getString("DSI_ACTIVE_PERFORMANCE"));

      DGuiUtil.ciSetGroupBoxTitle(countGroup,
                DFcgNLS.rb.getString("DSI_ACTIVE_OBJECT_COUNT"));

      DFciGuiUtil.ciSetButtonText(viewButton,
         DFcgNLS.rb.getString("DSI_RACTIVE_VIEW"));
      DFciGuiUtil.ciSetButtonText(helpButton,
         DFcgNLS.rb.getString("DSI_HELP_BUTTON"));

      DFciGuiUtil.ciSetButtonText(stopButton,
             DFcgNLS.rb.getString("DSI_RACTIVE_STOP"));

  }
  /**
   * Update the data fields.
   *
   * @param restoreStats Structure that holds all of the stats
   * @return 140
   */
  public short ciUpdateRestoreStatus(DcgRestoreStatus restoreStats,
      int whichStats) {
    // Every mask tested below (0x40, 1, 4, 8, 0x8000, 0x20, 0x10000, 0x800, 0x400) is set in the
    // constant assigned to whichStats. Each block therefore runs on every call, and the second
    // parameter has no effect.
    String tempString;
    // the passed mask is ignored; a fixed set of fields is always updated
    whichStats = 1044479;

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                    FIELD 0 VOLUME LABEL
     --------------------------------------------------------------------------*/
    if ((whichStats & 0x40) != 0) {
      // The full location is file space, then path, then file name, joined with no separator
      // added, so any delimiters must already be part of the pieces.
      tempString = new String(restoreStats.fileSpace).concat(
                      restoreStats.pathName).concat(
                      restoreStats.fileName);

      // strCompressPathName works on this buffer in place with a limit of 90, so the buffer
      // contents, not tempString, are what gets displayed.
      StringBuffer fileNameWithPath = new StringBuffer(tempString);

      // compress the filename if too long
      DStringUtils.strCompressPathName(DcgSharedBaseController.agentInfo, fileNameWithPath, (short) 90);

      // The label gets the directory delimiter along with the text; invalidate marks it so the
      // pack() near the end of this method lays it out again.
      volumeField.setLabel(new String(fileNameWithPath) , dirDelimiter);
      volumeField.invalidate();


      Image volumeFieldImageHolder = null;

      volumeFieldImageHolder = null;

      // setup to display the volume image
      if (restoreStats.compGroupType != 0) {
        // Only compGroupType 1 shows an image. Zero and every other value both clear the canvas,
        // so a stale subfile icon never stays on the next object.
        switch (restoreStats.compGroupType) {
          case 1:
            volumeFieldImage.setImage(imgSubfile);
            break;
          default:
            volumeFieldImage.setImage(null);
            break;
        }
      }
      else {
        volumeFieldImage.setImage(null);
      }

    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                   OBJECT FIELDS EXAMINED FIELD
     --------------------------------------------------------------------------*/
    if ((whichStats & 1) != 0) {
      // Counts are formatted with the NLS number formatter, so grouping separators follow the
      // locale.
      tempString = DFcgNLS.numberFormatter.format(
              restoreStats.objectsExamined);
      DFciGuiUtil.ciSetStaticText(inspectedField, tempString);
      inspectedField.invalidate();
    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                   OBJECT FIELDS RESTORED FIELD
     --------------------------------------------------------------------------*/
    if ((whichStats & 4) != 0) {
      tempString = DFcgNLS.numberFormatter.format(
               restoreStats.objectsRestored);
      DFciGuiUtil.ciSetStaticText(restoredField, tempString);
      restoredField.invalidate();

    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                   OBJECT FIELDS FAILED FIELD
     --------------------------------------------------------------------------*/
    if ((whichStats & 8) != 0) {
      tempString = DFcgNLS.numberFormatter.format(
              restoreStats.objectsFailed);
      DFciGuiUtil.ciSetStaticText(failedField, tempString);
      // The view button is enabled once the failure count is above zero. Nothing in this method
      // disables it again, so it stays enabled for the rest of the run.
      if (restoreStats.objectsFailed > 0)
      {
        DFciGuiUtil.ciDisEnableButton(viewButton,true);
      }
    }

     /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      *                     LAST ERROR MESSAGE FIELD
      --------------------------------------------------------------------------*/
    if ((whichStats & 0x8000) != 0) {
      // The last error text is shown as given in the snapshot, with no truncation here.
      DFciGuiUtil.ciSetStaticText(lastErrMsgField, restoreStats.lastErrMsg);
      lastErrMsgField.invalidate();

    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                     ELAPSED TIME FIELD
     *       - elapTime is int
     --------------------------------------------------------------------------*/
    if ((whichStats & 0x20) != 0) {
        // elapTime is in whole seconds and is split with integer division. For example, 3725 gives
        // totalMinutes 62 and seconds 5, then hours 1 and minutes 2, which is shown as 01:02:05.
        int totalMinutes = restoreStats.elapTime / 60;
        int seconds = restoreStats.elapTime - (totalMinutes * 60);
        int hours = totalMinutes / 60;
        int minutes = totalMinutes - (hours * 60);

        String buf = "";
        
        
       // Each part below 10 gets a leading zero. Hours are not capped, so 360000 seconds prints as
       // 100:00:00.
       if (hours < 10)
          buf = buf.concat(new StringBuffer("0").append(hours).toString());
      else
        buf = buf.concat(new StringBuffer("").append(hours).toString());

        if (minutes < 10)
            buf = buf.concat(new StringBuffer(":0").append(minutes).toString());
        else
            buf = buf.concat(new StringBuffer(":").append(minutes).toString());

        if (seconds < 10)
            buf = buf.concat(new StringBuffer(":0").append(seconds).toString());
        else
            buf = buf.concat(new StringBuffer(":").append(seconds).toString());

        DFciGuiUtil.ciSetStaticText(elapTimeField, buf);
        elapTimeField.invalidate();
    }

    /*++++++++++++++++++++++++++++++++++
     *                     STATUS MESSAGE FIELD
     --------------------------------------------------------------------------*/
    if ((whichStats & 0x10000) != 0) {
      // The status message replaces the previous text on every update.
      DFciGuiUtil.ciSetStaticText(statusField, restoreStats.statusMsg);
      statusField.invalidate();
    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                             TRANS & AGGR TRANS RATE
     --------------------------------------------------------------------------*/
    if ((whichStats & 0x800) != 0) {
      // Both rates are written back into restoreStats as longs, so the caller's object holds them
      // after this call. The network transfer time is scaled by 1E06 before it is passed to
      // DNumUtils; the aggregate elapsed time is already in microseconds and is passed as is.
      restoreStats.transferRate = (long) DNumUtils.numCalcOnlyXferRate(
                                      restoreStats.totalBytes,
                                      restoreStats.transferTime * 1E06);
      tempString = DFcgNLS.numberFormatter.format(
              restoreStats.transferRate);
      DFciGuiUtil.ciSetStaticText(transRateField, tempString);
      transRateField.invalidate();
      // The gauge fill comes from numCalcXferPercentage with the rate and the constant 5000. The
      // bar was set up with a total of 100 in getPerformanceGroup, so the result is treated as a
      // percentage.
      networkProgress.ciAdvanceProgressBar(DNumUtils.numCalcXferPercentage(
                                               restoreStats.transferRate,
                                               5000));
      // The aggregate rate uses the whole elapsed time rather than network time alone, so it is
      // normally the lower of the two figures.
      restoreStats.aggrTransferRate = (long) DNumUtils.numCalcOnlyXferRate(
                                          restoreStats.totalBytes,
                                          (double) restoreStats.elapTimeMicro);
      tempString = DFcgNLS.numberFormatter.format(
              restoreStats.aggrTransferRate);
      DFciGuiUtil.ciSetStaticText(aggrTransRateField, tempString);
      aggrTransRateField.invalidate();
      // The second gauge is scaled against the same constant 5000 as the network gauge, so both
      // bars can be compared directly.
      aggregateProgress.ciAdvanceProgressBar(DNumUtils.numCalcXferPercentage(
                                                 restoreStats.aggrTransferRate,
                                                 5000));
    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *                     XFER 64bit BYTES FIELD
     --------------------------------------------------------------------------*/
    if ((whichStats & 0x400) != 0) {
      // The byte total is formatted into mega or kilo units by DNumUtils.
      tempString = DNumUtils.numFormatUint64ToMegKB(restoreStats.totalBytes);

      // If the formatter returns a single blank, the field keeps its previous text instead of
      // going empty, so a failed format leaves the last good value on screen.
      if (tempString.equals(" "))
      {
        tempString = transBytesField.getText();
      }
      DFciGuiUtil.ciSetStaticText(transBytesField, tempString);
      transBytesField.invalidate();

    }

    // The window is not resizable, so pack() is what grows it to fit longer location or status
    // text. show() runs only on the first update, or after the window was hidden.
    pack();

    if (!isShowing()) {
      show();
    }

    // The same code is returned on every call, whatever was updated.
    return 140;
  }

  private java.awt.Panel getbuttonPanel() {

    // Only stop and help live in this bottom row; the view button is created in getCountGroup
    // beside the failed count.
    stopButton = new Button();
    helpButton = new Button();

    buttonPanel = new java.awt.Panel();
    buttonPanel.setName("buttonPanel");

    buttonPanel.setLayout(new FlowLayout());

    buttonPanel.add(stopButton);
    buttonPanel.add(helpButton);

    // listen to action events
    stopButton.addActionListener(this);
    // Both buttons report to actionPerformed, which tells them apart by identity.
    helpButton.addActionListener(this);

    return buttonPanel;
  }

  /**
   * Lays out two rows in a GridBagLayout. The first row holds inspected and restored label-field
   * pairs; the second holds the failed pair and the view button. Each row ends where gridwidth is
   * REMAINDER.
   */
  private GroupBox getCountGroup()
  {
    GridBagConstraints constraints;

    // A single constraints object is reused for every control, and setConstraints stores a copy
    // each time. Fields not reset, such as fill NONE and weighty 0, carry over to later controls.
    constraints = new GridBagConstraints();

      countGroup = new GroupBox();
      countGroup.setName("countGroup");
      countGroup.setLayout(new GridBagLayout());


        //objects inspected label
        constraints.fill = GridBagConstraints.NONE;

        inspectedLabel = new Label();
        inspectedLabel.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 5, 0, 1);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(inspectedLabel,
                constraints);
        countGroup.add(inspectedLabel);

        //objects inspected field
        inspectedField = new Label();
        inspectedField.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 1.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(inspectedField,
                constraints);
        countGroup.add(inspectedField);

        //objects restored label
        restoredLabel = new Label();
        restoredLabel.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridwidth = 1;
        // The large left inset opens a gap between the inspected pair and the restored pair,
        // forming the second column.
        constraints.insets = new Insets(0, 110, 0, 1);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(restoredLabel,
                constraints);
        countGroup.add(restoredLabel);

        //objects restored field
        restoredField = new Label();
        restoredField.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.WEST;
        // REMAINDER closes the first row, so the failed label starts a new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 5);
        constraints.weightx = 1.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(restoredField,
                constraints);
        countGroup.add(restoredField);

        //objects failed label
        failedLabel = new Label();
        failedLabel.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 5, 0, 1);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(failedLabel,
                constraints);
        countGroup.add(failedLabel);

        //objects failed field
        failedField = new Label();
        failedField.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 1.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(failedField,
                constraints);
        countGroup.add(failedField);

        //view button
        viewButton = new Button();
        viewButton.setFont(DDsmFrame.defaultFrameFont);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 5, 0, 5);
        constraints.weightx = 1.0;
        ((GridBagLayout) countGroup.getLayout()).setConstraints(viewButton, constraints);
        countGroup.add(viewButton);
        // actionPerformed matches this button by identity, so the "View" action command below is
        // not what routes the click.
        viewButton.addActionListener(this);
        viewButton.setActionCommand("View");
    return countGroup;
  }

  /**
   * Creates all of the GUI Controls and intializes them.
   */
  private java.awt.Panel getgroupBoxPanel() {

    // One GridBagConstraints is reused across both panels; each block below resets only the fields
    // it needs.
    GridBagConstraints gbc;

    gbc = new GridBagConstraints();
    // This same GridBagLayout instance is also set on timeStatusPanel below, with constraints
    // registered per component.
    GridBagLayout gbl = new GridBagLayout();

     // make the groupBoxPanel to hold all the controls
       groupBoxPanel = new java.awt.Panel();
       groupBoxPanel.setName("groupBoxPanel");
       groupBoxPanel.setLayout(gbl);

       //create a  statusReport title label
       statusReportLabel = new Label();
       statusReportLabel.setFont(DFciWindow.getDefaultHeaderFont());
       //add the label to the groupBoxPanel
       DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2, 0, GridBagConstraints.CENTER,
              new Insets(3, 3, 5, 0));
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(
               statusReportLabel, gbc);
       groupBoxPanel.add(statusReportLabel);

       // pane to hold the location field and status & elapsed labels & fields
       timeStatusPanel = new java.awt.Panel();
       // Sharing gbl means the constraints for volumeLabel and the others are recorded in the same
       // layout object that groupBoxPanel uses.
       timeStatusPanel.setLayout(gbl);

       //create a volume label
       volumeLabel = new Label();
       volumeLabel.setFont(DDsmFrame.boldFrameFont);
       gbc.anchor = GridBagConstraints.NORTHEAST;
       gbc.gridwidth = 1;                             // not last
       gbc.insets = new Insets(0, 5, 2, 5);
       gbc.weightx = 0.;
       gbc.weighty = 0.;
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(volumeLabel, gbc);
       timeStatusPanel.add(volumeLabel);

       // volumeFieldPanel is still null at this point, so getVolumeFieldPanel builds it together
       // with volumeField and volumeFieldImage, which ciUpdateRestoreStatus later writes to.
       volumeFieldPanel = getVolumeFieldPanel();
       gbc.anchor = GridBagConstraints.NORTHWEST;
       gbc.gridwidth = GridBagConstraints.REMAINDER;  // last
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.insets = new Insets(5, 0, 2, 10);
       gbc.weightx = 1.0;
       gbc.weighty = 0.;
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(volumeFieldPanel, gbc);
       timeStatusPanel.add(volumeFieldPanel);

       // Resets the HORIZONTAL fill used for the volume field, so the time and status labels keep
       // their natural width.
       gbc.fill = GridBagConstraints.NONE;

       // create an elapsed time label
       elapTimeLabel = new Label();
       elapTimeLabel.setFont(DDsmFrame.boldFrameFont);
       DGuiUtil.ciSetGridBagConstraints(gbc, 1, 1, 2, 0, GridBagConstraints.EAST,
              new Insets(3, 3, 0, 1));
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(
               elapTimeLabel, gbc);
       timeStatusPanel.add(elapTimeLabel);

       // Set the text fields for Elapsed Time
       elapTimeField = new Label();
       gbc.anchor = GridBagConstraints.WEST;
       gbc.gridwidth = GridBagConstraints.REMAINDER;  // last
       gbc.insets = new Insets(3, 0, 0, 5);
       gbc.weightx = 1.;
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(elapTimeField, gbc);
       timeStatusPanel.add(elapTimeField);

       //create a status label
       statusLabel = new Label();
       statusLabel.setFont(DDsmFrame.boldFrameFont);

       gbc.anchor = GridBagConstraints.EAST;
       gbc.gridwidth = 1;                   // not last
       gbc.insets = new Insets(0, 3, 0, 1);
       gbc.weightx = 0.0;
       gbc.weighty = 0.;
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusLabel, gbc);
       timeStatusPanel.add(statusLabel);

       // Set the status field
       statusField = new Label();
       gbc.anchor = GridBagConstraints.WEST;
       gbc.gridwidth = GridBagConstraints.REMAINDER;    // last
       gbc.insets = new Insets(0, 0, 0, 5);
       gbc.weightx = 1.0;
       ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusField, gbc);
       timeStatusPanel.add(statusField);

       // add the timeStatus Panel to the groupBoxPanel
       timeStatusPanel.invalidate();
       timeStatusPanel.validate();

       gbc.fill = GridBagConstraints.NONE;
       DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1, 0, GridBagConstraints.WEST,
              new Insets(0, 0, 0, 0));
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(timeStatusPanel, gbc);
       groupBoxPanel.add(timeStatusPanel);

       // create a groupbox to hold the widgets relating to Performance
       GroupBox performanceGroup = getPerformanceGroup();

       gbc.fill = GridBagConstraints.HORIZONTAL;
       DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1, 0, GridBagConstraints.WEST,
              new Insets(1, 3, 3, 0));
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(performanceGroup, gbc);
       groupBoxPanel.add(performanceGroup);

       // object count groupbox
       GroupBox countGroup = getCountGroup();
       countGroup.setFont(DDsmFrame.boldFrameFont);

       DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1, 0, GridBagConstraints.WEST,
              new Insets(1, 3, 1, 0));
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(countGroup, gbc);
       groupBoxPanel.add(countGroup);

       //lastErrorMessage label
       lastErrMsgLabel = new Label();
       lastErrMsgLabel.setFont(DDsmFrame.boldFrameFont);
       gbc.anchor = GridBagConstraints.WEST;
       // REMAINDER puts the error caption on its own row, with the message field on the row
       // beneath it.
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       gbc.insets = new Insets(1, 3, 0, 0);
       gbc.weightx = 0.;
       gbc.weighty = 0.;
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(lastErrMsgLabel, gbc);
       groupBoxPanel.add(lastErrMsgLabel);

       // add a field for the last error  message
       lastErrMsgField = new Label();
       DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2, 0, GridBagConstraints.WEST,
              new Insets(0, 3, 0, 0));
       ((GridBagLayout) groupBoxPanel.getLayout()).setConstraints(lastErrMsgField, gbc);
       groupBoxPanel.add(lastErrMsgField);

     return groupBoxPanel;
  }
  private DDsmImageLabel getImage() {
    // The image is loaded only on the first call; later calls return the same label.
    if (cornerImage == null) {
      smallImg = DDsmImageLoader.getImage("report32.gif");
      cornerImage = new DDsmImageLabel(smallImg);
      repaint();
    }
    return cornerImage;
  }

  /**
   * getImagePanel
   *
   * @return Panel
   */
  private Panel getimagePanel() {

    GridBagConstraints gbc;
    gbc = new GridBagConstraints();

    // Built once. gbc is not used, because the panel uses a BorderLayout.
    if (imagePanel == null) {

      imagePanel = new Panel();
      imagePanel.setLayout(new BorderLayout());
      // Placing the icon in the North region keeps it at the top-left corner however tall the
      // control panel grows.
      imagePanel.add("North", getImage());
    }

    return imagePanel;

  }

  /**
   * getPerformanceGroup Performance groupbox.
   * @return GroupBox
   */
  private GroupBox getPerformanceGroup() {

    GridBagConstraints gbc;

    gbc = new GridBagConstraints();

      // Both the field and the returned object refer to this new box, and it is rebuilt on every
      // call, so the constructor calls it only once.
      performanceGroup = new GroupBox();
      performanceGroup.setName("performanceGroup");
      performanceGroup.setLayout(new GridBagLayout());
      performanceGroup.setFont(DDsmFrame.boldFrameFont);

      // TOTAL BYTES TRANSFERRED LABEL
      transBytesLabel = new Label();
      transBytesLabel.setFont(DDsmFrame.defaultFrameFont);
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridwidth = 1;// not last
      gbc.insets = new Insets(0, 15, 0, 1);
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(transBytesLabel, gbc);
      performanceGroup.add(transBytesLabel);

      // TOTAL BYTES TRANSFERRED FIELD
      transBytesField = new Label();
      transBytesField.setFont(DDsmFrame.defaultFrameFont);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER; // last
      gbc.insets = new Insets(0, 0, 0, 5);
      gbc.weightx = 1.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(transBytesField, gbc);
      performanceGroup.add(transBytesField);

      // TRANSFER RATE LABEL
      transRateLabel = new Label();
      transRateLabel.setFont(DDsmFrame.boldFrameFont);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER; // last
      gbc.insets = new Insets(0, 6, 0, 5);
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(transRateLabel, gbc);
      performanceGroup.add(transRateLabel);

      // TRANSFER RATE FIELDS
      transRateCaption = new Label();
      transRateCaption.setFont(DDsmFrame.defaultFrameFont);
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridwidth = 1; // not last
      gbc.insets = new Insets(0, 15, 0, 1);
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(transRateCaption, gbc);
      performanceGroup.add(transRateCaption);

      // make a pane to hold the progress bar
      Panel progressPane = new Panel();
      progressPane.setLayout(new GridBagLayout());

      // XFER COUNT JAUGE
      networkProgress = new DProgressBar();
      // A total of 100 matches the percentage that ciUpdateRestoreStatus passes to
      // ciAdvanceProgressBar; the number is hidden and only the bar is drawn.
      networkProgress.setTotalOpCount(100);
      networkProgress.setPercentageVisible(false);
      networkProgress.setDimensions(60, 13);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = 1; // not last
      gbc.insets = new Insets(0, 0, 0, 2);
      gbc.weightx = 1.;
      gbc.weighty = 0.;
      ((GridBagLayout) progressPane.getLayout()).setConstraints(networkProgress, gbc);
      progressPane.add(networkProgress);

      // insets is not reset here, so the progress pane keeps the (0, 0, 0, 2) margin set for the
      // bar just above.
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = 1; // not last
      gbc.weightx = 1.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(progressPane, gbc);
      // Each rate row is a caption, a gauge pane, then the numeric field, which closes the row
      // with REMAINDER.
      performanceGroup.add(progressPane);

      // XFER COUNT FIELD
      transRateField = new Label();
      transRateField.setFont(DDsmFrame.defaultFrameFont);
      // fill is still HORIZONTAL from the gauge pane, so this field and the controls after it
      // stretch across the extra width.
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER; // last
      gbc.insets = new Insets(0, 0, 0, 5);
      gbc.weightx = 1.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(transRateField, gbc);
      performanceGroup.add(transRateField);

      // AGGREGATE TRANSFER RATE LABEL
      aggrTransRateLabel = new Label();
      aggrTransRateLabel.setFont(DDsmFrame.defaultFrameFont);
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridwidth = 1;// not last
       gbc.insets = new Insets(0,   15, 0, 1);
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(aggrTransRateLabel, gbc);
      performanceGroup.add(aggrTransRateLabel);

      // make a pane to hold the progress bar
      Panel progressPane2 = new Panel();
      progressPane2.setLayout(new GridBagLayout());

      // AGGREGATE XFER COUNT JAUGE
      aggregateProgress = new DProgressBar();
      // Set up the same way as the network gauge, so both bars share the 100-step scale.
      aggregateProgress.setTotalOpCount(100);
      aggregateProgress.setPercentageVisible(false);
      aggregateProgress.setDimensions(60, 13);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = 1; // not last
      gbc.insets = new Insets(0, 0, 0, 2);
      gbc.weightx = 1.;
      gbc.weighty = 0.;
      ((GridBagLayout) progressPane2.getLayout()).setConstraints(aggregateProgress, gbc);
      progressPane2.add(aggregateProgress);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = 1; // not last
      gbc.weightx = 1.;
      gbc.weighty = 0.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(progressPane2, gbc);
      performanceGroup.add(progressPane2);

      // AGGREGATE XFER COUNT FIELD
      aggrTransRateField = new Label();
      aggrTransRateField.setFont(DDsmFrame.defaultFrameFont);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER; // last
      gbc.insets = new Insets(0, 0, 0, 5);
      gbc.weightx = 1.;
      ((GridBagLayout) performanceGroup.getLayout()).setConstraints(aggrTransRateField, gbc);
      performanceGroup.add(aggrTransRateField);

    return performanceGroup;

  }
  private Panel getVolumeFieldPanel() {

    // Built only once, on the first call from getgroupBoxPanel; later calls return the same panel.
    if (volumeFieldPanel == null) {

      // initialize images used in filespace image field
      if (imgSubfile == null)
          imgSubfile = DDsmImageLoader.getImage( "subfile.gif");

      volumeFieldPanel = new Panel();
      volumeFieldPanel.setLayout(new BorderLayout());
      // The canvas starts empty and only gets an image when a status update arrives.
      volumeFieldImage = new DDsmImageCanvasEx(null);
      volumeFieldPanel.add("West", volumeFieldImage);

      //volume Field
      volumeField = new MultiLineLabel(3);   // 3 rows

      // volumeField is created just above with three rows, so a long compressed path can wrap
      // instead of widening the window.
      volumeField.setFont(DFciWindow.getDefaultFont());
      volumeField.setBounds(0, 0, 220, 70);
      volumeFieldPanel.add("Center", volumeField);

    }

    return volumeFieldPanel;
  }
}
