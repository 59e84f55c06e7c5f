/*
 * Builds and updates a fixed-size Swing progress report for restore, retrieve and delete
 * operations. The static ciCreateReport stores the function type and the LAN-free and server-free
 * flags in inherited static fields and derives isNas from them. Only then does it construct the
 * window, because the panel builders and ciAdjustNLS read those fields during construction. The
 * constructor assembles the image, group and button panels, loads default NLS texts, then lets
 * ciAdjustNLS replace the title and the completed-objects caption for each function type.
 * ciUpdateStatus is called repeatedly with status blocks, writes their values into the labels and
 * keeps the last block; after ciSetFinalStats, windowClosing forwards that block to the controller
 * as an inform.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ui.swing.DFciWindow;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DProgressBar;
import COM.ibm.storage.adsm.shared.clientgui.DReportWindow;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextArea;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Description: The assembled Server Report Window for
 *              BackupStorageController- Delete,
 *              ArchiveStorageController- Delete,
 *              ArchiveStorageController- Retrieve,
 *              RestoreStorageController
 *
 * The window shows a header, elapsed time (or NAS object) and status
 * message, a performance section, an object count section and the
 * last error message, with a help button at the bottom.
 */

public class DReportRestore extends DReportWindow
                            implements dstypes, GlobalConst, DFcgNLSMsgs  {

//  Define Frame layout componest
    private javax.swing.JLabel    statusReportLabel  = null;
    /**
     * Caption labels get NLS text from ciMakeWindowNLS and ciAdjustNLS, and the matching field
     * labels get values from ciUpdateStatus. The panel builders create all of them during
     * construction, so each is null until then.
     */
    private javax.swing.JLabel    transRateLabel     = null; // Section header
    private javax.swing.JLabel    elapTimeCaption    = null;
    private javax.swing.JLabel    transRateCaption   = null;
    private javax.swing.JLabel    aggrTransRateCaption = null;
    private javax.swing.JLabel    transBytesCaption    = null;
    /**
     * The SA and SF rows start disabled in getPerformancePanel. ciAdjustNLS enables them only for
     * function types 6, 5 and 22, and only when the matching flag is set.
     */
    private javax.swing.JLabel    transBytesSACaption  = null;
    private javax.swing.JLabel    transBytesSFCaption  = null;
    private javax.swing.JLabel    inspectedCaption   = null;
    private javax.swing.JLabel     restoredCaption    = null;
    private javax.swing.JLabel    failedCaption      = null;
    private javax.swing.JLabel    lastErrMsgCaption  = null;
    private javax.swing.JLabel    statusMsgCaption   = null;
    private javax.swing.JLabel    elapTimeField       = null;
    private javax.swing.JLabel    transRateField      = null;
    private javax.swing.JLabel    aggrTransRateField  = null;
    private javax.swing.JLabel    transBytesField      = null;
    private javax.swing.JLabel    transBytesSAField    = null;
    private javax.swing.JLabel    transBytesSFField    = null;
    private javax.swing.JLabel    inspectedField      = null;
    private javax.swing.JLabel     restoredField       = null;
    private javax.swing.JLabel    failedField         = null;
    /**
     * A wrapping text area rather than a label, so a long error message breaks across lines in the
     * non-resizable window.
     */
    private DUnicodeTextArea      lastErrMsgField     = null;
    private javax.swing.JLabel    statusMsgField      = null;
    /**
     * Both bars move with the rate-progress values of each status block. In the NAS layout they
     * are created but never placed in any panel.
     */
    private DProgressBar          networkProgress     = null;
    private DProgressBar          aggregateProgress   = null;
    private JPanel groupPanel            = null;
    private JPanel buttonPanel           = null;
    private JPanel imagePanel            = null;
    private JPanel timeStatusPanel       = null;
    private JPanel performancePanel      = null;
    private JPanel countPanel            = null;
    /**
     * Created in getgroupPanel before the performance and count panels install them as borders.
     * Their English titles are replaced later by NLS text.
     */
    private javax.swing.border.TitledBorder performanceBorder = null;
    private javax.swing.border.TitledBorder countBorder       = null;
    private java.awt.Image smallImg;
    private JLabel  cornerImage = null;

    /**
     * The last status block that ciUpdateStatus applied completely, which windowClosing sends to
     * the controller. It stays null until one update gets through its whole try block.
     */
    private DccStatusBlock currentStatBlock;
    /**
     * Set by ciSetFinalStats and never cleared here. It decides whether windowClosing sends the
     * final inform.
     */
    private boolean finalStats = false;

    // fields for NAS
    private JLabel nasObjectCaption           = null;
    /**
     * Shows ": " followed by the node and file-space names. It is updated only while isNas is
     * true.
     */
    private DUnicodeLabel  nasObjectField           = null;

    /**
     * Constructor for the DReportRestore report window.
     *
     * @param  pFrame - the owning frame
     */
    public DReportRestore(DFrame pFrame) {
                        // ciCreateReport must already have stored the static report settings.
                        // getgroupPanel below reads isNas, and ciAdjustNLS reads the function type
                        // and the two flags.
                        super(pFrame);

        // Create the Frame control items
        Container contentPane = this.getContentPane();
        this.setName("DReportRestore");
        contentPane.setLayout(new java.awt.BorderLayout());
        // These getters create every label and button, so they must run before ciMakeWindowNLS.
        // Otherwise the NLS calls hit null components, the NullPointerException is caught and the
        // texts stay empty.
        contentPane.add("West", getimagePanel());
        contentPane.add("Center",getgroupPanel());
        // A label of two spaces adds a small margin on the right edge.
        contentPane.add("East", new JLabel("  "));
        contentPane.add("South",getbuttonPanel());
        this.setResizable( false);

        // Set strings from NLS
        ciMakeWindowNLS();
        // Runs after ciMakeWindowNLS so the type-specific title and completed-objects caption
        // overwrite the defaults.
        ciAdjustNLS(ourFuncType, lanfreeEnabled, srvfreeEnabled);

        // Dis/Enable viewButton
        DFciGuiUtil.ciDisEnableButton(viewButton, false);

        // Sizes the non-resizable window to its preferred size. ciUpdateStatus packs again after
        // each update because the label texts change width.
        pack();

    }

    /**
     * ciAdjustNLS is called in order to tailor the fields needed on the Report.
     *
     * @args funcType - a short indicating the type of controller the Report is made for
     * @args lan_free - Lan Free transfered bytes to display
     * @args srv_free - Server Free transfered bytes to display
     */
    public void ciAdjustNLS(short funcType, boolean lan_free, boolean srv_free) {

        // A NullPointerException from a component that doesn't exist yet ends the remaining
        // changes. It is traced only when the DEBUG_GUI flag is on.
        try {
            // A function type with no case here keeps the default restore title and caption from
            // ciMakeWindowNLS. That includes 18 and 19, which still get the NAS layout.
            switch (funcType) {
            // Type 6 takes its title and completed-objects caption from the retrieve messages.
            case 6:
                // set title
            	DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_TITLE_RETRIEVE));
                // set objects restored pair
                DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_RETRIEVED));
                // LAN Free
                if(lan_free) {
                    // Only types 6, 5 and 22 re-enable the LAN-free and server-free rows that
                    // getPerformancePanel disabled. For every other type those rows stay disabled
                    // even when a flag is true.
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption, true);
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSAField, true);
                }
                // Server Free
                if(srv_free) {
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, true);
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, true);
                }
              break;
            // Types 5 and 22 share one branch that uses the restore title and caption.
            case 5:
            case 22:
                // set title
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_TITLE));
                // set objects restored pair
                DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_RESTORED));
                // LAN Free
                if(lan_free) {
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption, true);
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSAField, true);
                }
                // Server Free
                if(srv_free) {
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, true);
                    DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, true);
                }
             break;
            // The delete types show the deleted count through the completed-objects label. Their
            // LAN-free and server-free rows stay disabled.
            case 4:
                // set title
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_ARCHDELETE));
                // set objects restored pair
                DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_DELETED));
              break;
           // Types 20 and 28, two of the values that set isNas, use the NAS restore title.
           case 20:
           	case 28:
               // set title
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_NASRESTORE));
               // set objects restored pair
				  DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_RESTORED));
            break;
           case 36:
                // set title
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_BACKDELETE));
                // set objects restored pair
                DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_DELETED));
             break;
            }
        }catch (NullPointerException npe) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DReportRestore::ciAdjustNls: NullPointerException caught.");
            }
        }
    } // end ciAdjustNLS


    /**
     * ciCreateReport stores the report settings and creates the Report window.
     *
     * @args funcType - a short indicating the type of controller the Report is made for
     * @args lan_free - Lan Free transfered bytes to display
     * @args srv_free - Server Free transfered bytes to display
     */
    public static
	DReportRestore ciCreateReport(Object caller, DFrame pFrame,
                             short funcType, boolean lan_free, boolean srv_free)
    {

        ourFuncType = funcType;

        // These fields are static, so each call overwrites them and the new values hold for every
        // report built until the next call.
        lanfreeEnabled = lan_free;
        srvfreeEnabled = srv_free;

        // NAS function types use the NAS layout
        if (ourFuncType == 20 ||
		    ourFuncType == 28 ||
		    ourFuncType == 19 ||
		    ourFuncType == 18   ) {
           // isNas is true only for 20, 28, 19 and 18. It decides during construction whether the
           // NAS object row replaces elapsed time and whether the performance section is placed.
           isNas = true;
        }
        else {
          isNas = false;
        }

		  // This method makes no setVisible call.
		  return new DReportRestore(pFrame);
    }
    /**
     * Disposes the window directly. This does not go through windowClosing, so no final-stats
     * inform is sent.
     */
    public void ciDestroyReportWindow() {
		this.dispose();
    }

    /**
     * Sets every caption, border title and button text to its default restore wording. ciAdjustNLS
     * then overrides the title and the completed-objects caption per function type.
     */
    public void ciMakeWindowNLS() {

      // getgroupPanel and getPerformancePanel create these components in both layouts, so no isNas
      // check is needed here. One null component still aborts every text after it.
      try{
		DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_TITLE));
		DFciGuiUtil.ciSetStaticText(statusReportLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_RESTORE_HEADER));
		DFciGuiUtil.ciSetStaticText(transRateCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_TRANSFER_RATE));
		DFciGuiUtil.ciSetStaticText(lastErrMsgCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_LASTERRMSG));
		DFciGuiUtil.ciSetStaticText(inspectedCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_INSPECTED));
		DFciGuiUtil.ciSetStaticText(failedCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_FAILED));
		DFciGuiUtil.ciSetStaticText(elapTimeCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_ELAPSED_TIME));
		DFciGuiUtil.ciSetStaticText(transBytesCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_BYTES_TRANSFERRED));
		DFciGuiUtil.ciSetStaticText(transBytesSACaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Stat_Bytes_LanFree));
		DFciGuiUtil.ciSetStaticText(transBytesSFCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Stat_Bytes_SrvFree));
		DFciGuiUtil.ciSetStaticText(restoredCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_OBJECTS_RESTORED));
		DFciGuiUtil.ciSetStaticText(aggrTransRateCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_AGGR_TRANSFER_RATE));
		DFciGuiUtil.ciSetStaticText(statusMsgCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_STATUS));
		DFciGuiUtil.ciSetStaticText(nasObjectCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_NAS_OBJECT));
		DFciGuiUtil.ciSetStaticText(transRateLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_XFER_RATE));
		// These border titles replace the English placeholders given in getgroupPanel.
		DFciGuiUtil.ciSetBorderTitle(performanceBorder, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_PERFORMANCE));
		DFciGuiUtil.ciSetBorderTitle(countBorder, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECT_COUNT));
		DFciGuiUtil.ciSetButtonText(viewButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RACTIVE_VIEW));
		DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
	  }
	  catch(NullPointerException npe){
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
			DFcgTrace.trPrintf("DReportRestore::ciMakeWindowNls: NullPointerException caught.");
		}
	  }
    } // end ciMakeWindowNLS


	/**
	 * Marks that closing the window should pass the last stored status block to the controller.
	 */
	public void ciSetFinalStats()
	{
		finalStats = true;
	}
	
    /**
     * Updates the displayed fields from a status block.
     * <pre>
     *
     * 1) call methods to update fields
     * 2) remember the block for the final report on close
     *
     * </pre>
     *   @return the refresh time to be used is returned
     */
     public short ciUpdateStatus(DccStatusBlock sBlock) {

         // begin process of updating stats
        try{
			// display RstrInspected
			String intString = DFcgNLS.numberFormatter.format(sBlock.objectsExamined);
			// Counts go through the shared NLS number formatter, so grouping depends on locale:
			// 12345 may appear as 12,345.
			DFciGuiUtil.ciSetStaticText(inspectedField,intString);
			// invalidate only marks the label for layout. The pack at the end of the method
			// recomputes sizes so wider numbers fit.
			inspectedField.invalidate();
			// display RstrCompleted
			intString = DFcgNLS.numberFormatter.format(sBlock.objectsCompleted);
			DFciGuiUtil.ciSetStaticText(restoredField,intString);
			restoredField.invalidate();
			// display RstrFailed
			intString = DFcgNLS.numberFormatter.format(sBlock.objectsFailed);
			DFciGuiUtil.ciSetStaticText(failedField,intString);
	        // The view button is enabled at the first failure and never disabled again in this
	        // method. It stays enabled even if a later block reports zero failures.
	        if (sBlock.objectsFailed > 0) {
      			DFciGuiUtil.ciDisEnableButton(viewButton, true);
            }

			// display last error message
			DFciGuiUtil.ciSetStaticText(lastErrMsgField, sBlock.lastErrMsg);
			lastErrMsgField.invalidate();

			// set the elapsed time
			String char_string;
			// elapTime is read as a Date through a calendar in the default time zone, so only its
			// hour of day, minute and second appear. The hour field runs 0 to 23, so the hours
			// shown never reach 24.
			GregorianCalendar timeCalendar = new GregorianCalendar();
			timeCalendar.setTime(sBlock.elapTime);
			int hours = timeCalendar.get( GregorianCalendar.HOUR_OF_DAY );
			int minutes = timeCalendar.get( GregorianCalendar.MINUTE );
			int seconds = timeCalendar.get( GregorianCalendar.SECOND );

			// Each part is padded to two digits. Hour 9, minute 5, second 30 gives 09:05:30, and
			// hour 12, minute 30, second 45 gives 12:30:45.
			char_string = "";
			  if (hours<10)
			char_string = char_string.concat("0"+hours);
			  else
			char_string = char_string.concat(""+hours);

			  if (minutes<10)
			char_string = char_string.concat(":0"+minutes);
			  else
			char_string = char_string.concat(":"+minutes);

			  if (seconds<10)
			char_string = char_string.concat(":0"+seconds);
			  else
			char_string = char_string.concat(":"+seconds);

			DFciGuiUtil.ciSetStaticText(elapTimeField, char_string);
			elapTimeField.invalidate();

			// add nas information
			if (isNas) {
			   // The node and file-space names are appended with no separator. Names "n1" and
			   // "/fs" give ": n1/fs".
			   StringBuffer objectStr = new StringBuffer(": ");
			   objectStr.append(sBlock.nasNodeName);
			   objectStr.append(sBlock.nasFsName);
			   DFciGuiUtil.ciSetStaticText(nasObjectField, objectStr.toString());
			   nasObjectField.invalidate();
			}

			// display the status message
			DFciGuiUtil.ciSetStaticText(statusMsgField, sBlock.statusMsg);
			statusMsgField.invalidate();

             /* transRate */
            char_string=DFcgNLS.numberFormatter.format(sBlock.transferRate);
            // Rates use the same number formatter as the counts. Each bar advances with the
            // block's progress value right after its rate is written.
            DFciGuiUtil.ciSetStaticText(transRateField, char_string);
            transRateField.invalidate();
            networkProgress.ciAdvanceProgressBar(sBlock.networkRateProgress);
             /* aggrRate */
            char_string=DFcgNLS.numberFormatter.format(sBlock.aggrTransferRate);
            DFciGuiUtil.ciSetStaticText(aggrTransRateField, char_string);
            aggrTransRateField.invalidate();
            aggregateProgress.ciAdvanceProgressBar(sBlock.aggrRateProgress);
            // totalBytes sent
            if((sBlock.valuesToIgnore & 0x0002)==0)   {
            	// a blank result keeps the previous text
               char_string = DNumUtils.numFormatUint64ToMegKB(sBlock.totalBytes);
               if (char_string.equals(" ")) {
					char_string = transBytesField.getText();
               }
              DFciGuiUtil.ciSetStaticText(transBytesField, char_string);
            }
            else {
			 	// When bit 0x0002 of valuesToIgnore is set, the byte total is blanked and its row
			 	// disabled. Nothing here enables the row again, so it stays disabled for later
			 	// blocks that clear the bit.
			 	DFciGuiUtil.ciSetStaticText(transBytesField, " ");
				transBytesField.setEnabled(false);
				transBytesCaption.setEnabled(false);
				transBytesCaption.invalidate();
			}
			transBytesField.invalidate();

           // A_DataBytesRecv sent
           char_string = DNumUtils.numFormatUint64ToMegKB(sBlock.A_DataBytesRecv);
           // The LAN-free and server-free totals are written on every update, even while their
           // rows are disabled. A single-space result keeps the previous text, as for the byte
           // total.
           if (char_string.equals(" ")) {
        	   char_string = transBytesSAField.getText();
           }
           DFciGuiUtil.ciSetStaticText(transBytesSAField, char_string);
           transBytesSAField.invalidate();
           // serverFreeBytes sent
           char_string = DNumUtils.numFormatUint64ToMegKB(sBlock.srvfreeBytes);
           if (char_string.equals(" ")) {
        	   char_string = transBytesSFField.getText();
           }
           DFciGuiUtil.ciSetStaticText(transBytesSFField, char_string);
           transBytesSFField.invalidate();

			// update progess indicators
			networkProgress.ciAdvanceProgressBar(sBlock.networkRateProgress);
			aggregateProgress.ciAdvanceProgressBar(sBlock.aggrRateProgress);

            // Stored last, so an exception earlier in the try leaves the previous block as the one
            // windowClosing sends.
            currentStatBlock = sBlock;

        }catch(NullPointerException npe){
            // A NullPointerException from a null component, a null block or a null block field
            // skips the rest of the update. It is traced only under DEBUG_GUI.
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DReportRestore::ciAdjustNls: NullPointerException caught.");
            }
        } // catch end

     // pack runs even after a caught exception. The value 140 is returned on every path as the
     // refresh time.
     pack();
     return(140);
    } // end ciUpdateStatus

    /**
     *
     * @return an JPanel for Object count
     */
    private JPanel getCountPanel()
    {
        //////////////////////////////////////////////////////////////
        // Section 3: Object Count
        // Display Inspected, Restored, Failed, View
        //////////////////////////////////////////////////////////////
        inspectedCaption      = new javax.swing.JLabel();
        // Each call makes new components and a new panel, and the fields are rebound to them.
        // viewButton is created here, which must happen before the constructor disables it.
        inspectedField        = new javax.swing.JLabel();
        restoredCaption  = new javax.swing.JLabel();
        restoredField    = new javax.swing.JLabel();
        failedCaption         = new javax.swing.JLabel();
        failedField           = new javax.swing.JLabel();
        viewButton      = new javax.swing.JButton();

        GridBagConstraints gbcu = new GridBagConstraints();
        countPanel = new JPanel();
        countPanel.setName("countGroup");
        countPanel.setLayout( new GridBagLayout());
        // countBorder must already exist; getgroupPanel creates it before calling this method.
        countPanel.setBorder(countBorder);

        //  Set row1 fields for countPanel
        //  Set column values
        gbcu.fill = gbcu.NONE;
        // One constraints object is reused for every component. GridBagLayout.setConstraints
        // stores a copy, so later edits leave components already added alone, but any field not
        // reset carries over to the next component.
        inspectedCaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedCaption, gbcu);
        countPanel.add(inspectedCaption);

        inspectedField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,0);
        gbcu.weightx = 1.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedField, gbcu);
        countPanel.add(inspectedField);

        restoredCaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        // The 100-pixel left inset separates the restored pair from the inspected pair on the same
        // row.
        gbcu.insets = new Insets(0,100,0,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(restoredCaption, gbcu);
        countPanel.add(restoredCaption);

        restoredField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        // REMAINDER ends the first row after the restored count, so the failed caption starts the
        // second row.
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(restoredField, gbcu);
        countPanel.add(restoredField);

        failedCaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(failedCaption, gbcu);
        countPanel.add(failedCaption);

        failedField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,0);
        gbcu.weightx = 1.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(failedField, gbcu);
        countPanel.add(failedField);

        viewButton.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        // The view button ends the second row, next to the failed count.
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.fill = gbcu.NONE;
        gbcu.insets = new Insets(0,15,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) countPanel.getLayout()).setConstraints(viewButton,gbcu);
        countPanel.add(viewButton);
        // Clicks go to this window's action listener with the command "View".
        viewButton.addActionListener(this);
        viewButton.setActionCommand("View");

        return(countPanel);
    }


    /**
     * getImage - setup corner image
     *
     * @return a JLabel with the report image
     */
   private JLabel getImage() {
      // Built only on the first call; later calls return the same label.
      if (cornerImage == null) {
         // If the image can't be loaded, the label shows a question mark instead.
         smallImg = DDsmImageLoader.getImage("report32.gif");
         if(smallImg != null)
            cornerImage = new JLabel(new javax.swing.ImageIcon(smallImg));
         else
            cornerImage = new JLabel("?");

         repaint();
     }
      return cornerImage;
    } // *** End function definition ***

    /**
     * getImagePanel - get ImagePanel control for Frame
     *
     * @return a JPanel holding the corner image
     */
   private JPanel getimagePanel() {
      // Created only once; the image label sits at the top of the west column of the content pane.
      if (imagePanel == null) {
         imagePanel = new JPanel();
         imagePanel.setLayout(new java.awt.BorderLayout());
         imagePanel.add("North",getImage());
      }
   return imagePanel;
    } // *** End function definition ***

    /////////////////////////////////////////////////////////////
    // getPerformancePanel() private JPanel
    //
    // Purpose: to create and manage the Performance section
    //////////////////////////////////////////////////////////////
   private JPanel getPerformancePanel()
   {
        // Rate section
        transBytesCaption         = new javax.swing.JLabel();
        // All performance components are created on every call, including those placed only
        // outside NAS. This lets ciMakeWindowNLS and ciUpdateStatus reach them in either layout
        // without hitting null.
        transBytesField           = new javax.swing.JLabel();
        transBytesSACaption       = new javax.swing.JLabel();
        transBytesSAField         = new javax.swing.JLabel();
        transBytesSFCaption      = new javax.swing.JLabel();
        transBytesSFField        = new javax.swing.JLabel();

//        section header label
        transRateLabel            = new javax.swing.JLabel();
//        transRate
        transRateCaption          = new javax.swing.JLabel();
        JPanel transRatePanel     = new javax.swing.JPanel();
        networkProgress           = new DProgressBar();
        transRateField            = new javax.swing.JLabel();
//        aggregate rate
        JPanel aggRatePanel       = new javax.swing.JPanel();
        aggregateProgress         = new DProgressBar();
        aggrTransRateField        = new javax.swing.JLabel();
        aggrTransRateCaption      = new javax.swing.JLabel();
        aggRatePanel.setLayout(new GridBagLayout());
        GridBagConstraints gbcu = new GridBagConstraints();

        performancePanel = new JPanel();
        performancePanel.setName("performancePanel");
        performancePanel.setLayout( new GridBagLayout());
        performancePanel.setFont(DFrame.boldFrameFont);
        // performanceBorder must already exist; getgroupPanel creates it before calling this
        // method.
        performancePanel.setBorder(performanceBorder);
        //
        // Row - 1 Bytes
        transBytesCaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,15,3,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesCaption,
                                                                      gbcu);
        performancePanel.add(transBytesCaption);

        transBytesField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesField,
                                                                      gbcu);
        performancePanel.add(transBytesField);

        transBytesSACaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,15,3,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesSACaption,
                                                                      gbcu);
        performancePanel.add(transBytesSACaption);
		// The LAN-free row starts disabled. ciAdjustNLS enables it for some function types when
		// lan_free is set.
		DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption, false);

        transBytesSAField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesSAField,
                                                                      gbcu);
        performancePanel.add(transBytesSAField);
		DFciGuiUtil.ciDisEnableStaticText(transBytesSAField, false);

        transBytesSFCaption.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,15,3,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesSFCaption,
                                                                      gbcu);
        performancePanel.add(transBytesSFCaption);
		// The server-free row starts disabled. ciAdjustNLS enables it for some function types when
		// srv_free is set.
		DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, false);

        transBytesSFField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transBytesSFField,
                                                                      gbcu);
        performancePanel.add(transBytesSFField);
		DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, false);

		// In the NAS layout the rate header, both rate rows and both bars are left out of this
		// panel, and getgroupPanel does not place the panel at all.
		if (!isNas) {
        // Section header label
        transRateLabel.setFont(DFrame.boldFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,6,3,5);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transRateLabel,
                                                                      gbcu);
        performancePanel.add(transRateLabel);

        // transRate
        // Label
        transRateCaption.setFont(DFrame.defaultFrameFont);
        gbcu.fill = GridBagConstraints.NONE;
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,15,3,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transRateCaption,
                                                                      gbcu);
        performancePanel.add(transRateCaption);
        // Slider Bar - progress
        transRatePanel.setLayout(new GridBagLayout());
        // The bar starts full at 100, with no percentage text drawn. ciUpdateStatus moves it with
        // each block.
        networkProgress.setValue(100);
        networkProgress.setStringPainted(false);
        gbcu.anchor = gbcu.WEST;
        // The bar fills its own sub-panel horizontally, and that sub-panel fills its cell in the
        // performance panel.
        gbcu.fill = gbcu.HORIZONTAL;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,0);
        gbcu.weightx = 1.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) transRatePanel.getLayout()).setConstraints(networkProgress,
                                                                         gbcu);
        transRatePanel.add(networkProgress);
        // add the progress field to performance panel
        gbcu.anchor = gbcu.WEST;
        // Insets are not reset here, so the sub-panel's cell keeps the 0,5,0,0 insets set for the
        // bar.
        gbcu.fill = gbcu.HORIZONTAL;
        gbcu.gridwidth = 1;
        gbcu.weightx = 1.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transRatePanel,
                                                                      gbcu);
        performancePanel.add(transRatePanel);
        // transRate MB/sec Field
        transRateField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        // REMAINDER makes the value end the row, which reads caption, bar, value.
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(transRateField,
                                                                        gbcu);
        performancePanel.add(transRateField);

        // aggrRate
        // Label
        aggrTransRateCaption.setFont(DFrame.defaultFrameFont);
        // fill goes back to NONE because the bar cells left it at HORIZONTAL. Without this reset
        // the caption would stretch across its cell.
        gbcu.fill = GridBagConstraints.NONE;
        gbcu.anchor = gbcu.EAST;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,15,3,1);
        gbcu.weightx = 0.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(aggrTransRateCaption,
                                                                      gbcu);
        performancePanel.add(aggrTransRateCaption);
        // Slider Bar - progress
        aggregateProgress.setValue(100);
        aggregateProgress.setStringPainted(false);
        gbcu.anchor = gbcu.WEST;
        gbcu.fill = gbcu.HORIZONTAL;
        gbcu.gridwidth = 1;
        gbcu.insets = new Insets(0,5,0,0);
        gbcu.weightx = 1.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) aggRatePanel.getLayout()).setConstraints(aggregateProgress,
                                                                         gbcu);
        aggRatePanel.add(aggregateProgress);
        // add the progress field to performance panel
        gbcu.anchor = gbcu.WEST;
        gbcu.fill = gbcu.HORIZONTAL;
        gbcu.gridwidth = 1;
        gbcu.weightx = 1.0;
        gbcu.weighty = 0.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(aggRatePanel,
                                                                      gbcu);
        performancePanel.add(aggRatePanel);
        // aggrTransRate MB/sec Field
        aggrTransRateField.setFont(DFrame.defaultFrameFont);
        gbcu.anchor = gbcu.WEST;
        gbcu.gridwidth = gbcu.REMAINDER;
        gbcu.insets = new Insets(0,5,0,5);
        gbcu.weightx = 1.0;
        ((GridBagLayout) performancePanel.getLayout()).setConstraints(aggrTransRateField,
                                                                        gbcu);
        performancePanel.add(aggrTransRateField);
		}  // if (!isNas)

        return(performancePanel);
    } // *** End function

   /**
    * When ciSetFinalStats has been called, the last stored block is wrapped in an inform with id
    * 3507 and passed to the controller. This happens before the inherited close handling runs.
    */
   public void windowClosing(java.awt.event.WindowEvent e) {
	   // send final stats to controller on close
	   if (finalStats == true) {
		// currentStatBlock is null if no update ever finished, and is passed on as it is.
		DFcgInforms info3507 = new DFcgInforms( 3507 );
		info3507.cgSetData(currentStatBlock);

		myController.cgListenToInforms(info3507);
	   }

	   // now do closing of report.
	   super.windowClosing(e);

   }

    ///////////////////////////////////////////////////////////////////////
    // getbuttonPanel() - private JPanel
    //
    // Purpose: to create and manage the button section
    ///////////////////////////////////////////////////////////////////////
   private JPanel getbuttonPanel() {

      // helpButton is created here, so ciMakeWindowNLS, which sets its text, must run after this
      // getter. Its clicks go to this window's listener.
      helpButton = new javax.swing.JButton();

      helpButton.setFont(DFrame.defaultFrameFont);
      buttonPanel = new JPanel();
      buttonPanel.setName("buttonPanel");
      buttonPanel.setLayout(new java.awt.FlowLayout());
      buttonPanel.add(helpButton);
      helpButton.addActionListener(this);
    return buttonPanel;
    } // *** End function definition ***

   private JPanel getgroupPanel() {

     // Creates the header, time, status, NAS and error components and the two titled borders. It
     // then builds the performance and count panels and places everything in groupPanel according
     // to isNas.
     GridBagConstraints gbcu = new GridBagConstraints();
     GridBagLayout groupLayout = new GridBagLayout();

	 timeStatusPanel     = new JPanel();

     elapTimeCaption   = new javax.swing.JLabel();
     elapTimeField   = new javax.swing.JLabel();
     nasObjectCaption  = new javax.swing.JLabel();
     nasObjectField  = new DUnicodeLabel();
     statusMsgCaption  = new javax.swing.JLabel();
     statusMsgField    = new javax.swing.JLabel();
     lastErrMsgCaption = new javax.swing.JLabel();

     // last error message now is a text area
     lastErrMsgField    = new DUnicodeTextArea();
     // The text area takes the caption's colors, and its selection colors equal its own, so
     // selected text looks unchanged.
     lastErrMsgField.setBackground(lastErrMsgCaption.getBackground());
     lastErrMsgField.setForeground(lastErrMsgCaption.getForeground());
     lastErrMsgField.setSelectionColor(lastErrMsgField.getBackground());
     lastErrMsgField.setSelectedTextColor(lastErrMsgField.getForeground());
     // With line wrap, a long message breaks across lines instead of widening the window.
     lastErrMsgField.setLineWrap(true);

     statusReportLabel	= new javax.swing.JLabel();

     // initial JPanel and Border settings
     performanceBorder=new TitledBorder("Performance");
     // Both borders must exist before getPerformancePanel and getCountPanel install them.
     // ciMakeWindowNLS replaces these English titles.
     countBorder=new TitledBorder("Object Count");
     performanceBorder.setTitleFont(DFrame.defaultFrameFont);
     countBorder.setTitleFont(DFrame.defaultFrameFont);

     groupPanel = new JPanel();
     groupPanel.setName("groupPanel");
     groupPanel.setLayout(groupLayout);

     // Built in both layouts, but only the non-NAS branch adds it to groupPanel.
     performancePanel = getPerformancePanel();

	// Both branches give timeStatusPanel the same GridBagLayout instance as groupPanel. The layout
	// keeps constraints per component, so the children of both panels are placed from one table.
	// The non-NAS order is header, elapsed time and status, performance, object count, then the
	// error caption and text.
	if (!isNas) {
     ////////////////////////////////////////////////////////////////////
     // Layout Group Panel
     //
     // Purpose: to create and manage the groupPanel layout engine settings
     /////////////////////////////////////////////////////////////////////
     // add Title (1,1)
     statusReportLabel.setFont(DFrame.defaultHeaderFont);
     DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 2.0, 0.0, GridBagConstraints.CENTER,
                                      new Insets( 3, 3, 5, 0 ));
     ((GridBagLayout) groupPanel.getLayout()).setConstraints(statusReportLabel, gbcu);
     groupPanel.add( statusReportLabel );

	  /////////////////////////////////////////////////////////////////////////////
	  // Section 1: Elapsed Time
	  /////////////////////////////////////////////////////////////////////////////
	  timeStatusPanel.setLayout(groupLayout);
	  elapTimeCaption.setFont(DFrame.boldFrameFont);
	  gbcu.fill = gbcu.NONE;
	  DGuiUtil.ciSetGridBagConstraints(gbcu, 1, 1, 2.0, 0.0, GridBagConstraints.EAST,
									  new Insets(3,3,0,1));
	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(elapTimeCaption, gbcu);
	  timeStatusPanel.add(elapTimeCaption);

	  elapTimeField.setFont(DFrame.defaultFrameFont);
	  gbcu.anchor = gbcu.WEST;
	  // REMAINDER ends the elapsed-time row so the status caption starts a new one.
	  gbcu.gridwidth = gbcu.REMAINDER;
	  gbcu.insets = new Insets(3,0,0,5);
	  gbcu.weightx = 1.0;
	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(elapTimeField, gbcu);
	  timeStatusPanel.add(elapTimeField);

	  ///////////////////////////////////////////////////////////////////
	  // Section 2: Status message
	  //////////////////////////////////////////////////////////////////
	  statusMsgCaption.setFont(DFrame.boldFrameFont);
	  gbcu.anchor = gbcu.EAST;
	  gbcu.gridwidth = 1;
	  gbcu.insets = new Insets(0,3,0,1);
	  gbcu.weightx = 0.0;
	  gbcu.weighty = 0.0;
	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgCaption, gbcu);
	  timeStatusPanel.add(statusMsgCaption);

	  statusMsgField.setFont(DFrame.defaultFrameFont);
	  gbcu.anchor = gbcu.WEST;
	  gbcu.gridwidth = gbcu.REMAINDER;
	  gbcu.insets = new Insets(0,0,0,5);
	  gbcu.weightx = 1.0;
	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgField, gbcu);
	  timeStatusPanel.add(statusMsgField);

	  // add the timeStatusPanel
	  gbcu.fill = gbcu.NONE;
	  DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
		  								new Insets(0, 0, 0, 0));
	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(timeStatusPanel, gbcu);
	  groupPanel.add(timeStatusPanel);

     // add performance panel
     gbcu.fill = gbcu.HORIZONTAL;
     DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                      new Insets(1,3,3,0));
     ((GridBagLayout) groupPanel.getLayout()).setConstraints(performancePanel, gbcu);
     groupPanel.add(performancePanel);

     // add Count items
     countPanel = getCountPanel();
     countPanel.setFont(DFrame.boldFrameFont);
     DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                      new Insets(1,3,1,0));
     ((GridBagLayout) groupPanel.getLayout()).setConstraints(countPanel, gbcu);
     groupPanel.add(countPanel);

	  ///////////////////////////////////////////////////////////////////
	  // Last error message
	  //////////////////////////////////////////////////////////////////
	  // Caption Field
	  lastErrMsgCaption.setFont(DFrame.boldFrameFont);
	  gbcu.anchor = gbcu.WEST;
	  // The error caption takes the rest of its row, so the text area is placed on the next row.
	  gbcu.gridwidth = gbcu.REMAINDER;
	  gbcu.insets = new Insets(3,3,3,0);
	  gbcu.weightx = 0.0;
	  gbcu.weighty = 0.0;
	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgCaption, gbcu);
	  groupPanel.add(lastErrMsgCaption);
	  // Display info
	  DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 2.0, 0.0, GridBagConstraints.WEST,
		  								new Insets(0, 5, 3, 0));
	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgField, gbcu);
	  groupPanel.add(lastErrMsgField);
		} else { // NAS layout
      ////////////////////////////////////////////////////////////////////
      // Layout Group Panel
      //
      // Purpose: to create and manage the groupPanel layout engine settings
      /////////////////////////////////////////////////////////////////////
      // add Title (1,1)
      statusReportLabel.setFont(DFciWindow.getDefaultHeaderFont());
      // The NAS order is header, NAS object and status, object count (except for type 28), then
      // the error caption and text, with no performance section.
      DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 2.0, 0.0, GridBagConstraints.CENTER,
                                       new Insets( 3, 3, 5, 0 ));
      ((GridBagLayout) groupPanel.getLayout()).setConstraints(statusReportLabel, gbcu);
      groupPanel.add( statusReportLabel );

 	  /////////////////////////////////////////////////////////////////////////////
 	  // Section 1: NAS object
 	  /////////////////////////////////////////////////////////////////////////////
 	  timeStatusPanel.setLayout(groupLayout);
 	  // The NAS object row takes the place of elapsed time. elapTimeField is never placed in this
 	  // layout, though ciUpdateStatus still writes it.
 	  nasObjectCaption.setFont(DFrame.boldFrameFont);
 	  gbcu.fill = gbcu.NONE;
 	  DGuiUtil.ciSetGridBagConstraints(gbcu, 1, 1, 2.0, 0.0, GridBagConstraints.EAST,
 									  new Insets(3,3,0,1));
 	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(nasObjectCaption, gbcu);
 	  timeStatusPanel.add(nasObjectCaption);

 	  nasObjectField.setFont(DFrame.defaultFrameFont);
 	  gbcu.anchor = gbcu.WEST;
 	  gbcu.gridwidth = gbcu.REMAINDER;
 	  gbcu.insets = new Insets(3,0,0,5);
 	  gbcu.weightx = 1.0;
 	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(nasObjectField, gbcu);
 	  timeStatusPanel.add(nasObjectField);

 	  ///////////////////////////////////////////////////////////////////
 	  // Section 2: Status message
 	  //////////////////////////////////////////////////////////////////
 	  statusMsgCaption.setFont(DFrame.boldFrameFont);
 	  gbcu.anchor = gbcu.EAST;
 	  gbcu.gridwidth = 1;
 	  gbcu.insets = new Insets(0,3,0,1);
 	  gbcu.weightx = 0.0;
 	  gbcu.weighty = 0.0;
 	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgCaption, gbcu);
 	  timeStatusPanel.add(statusMsgCaption);

 	  statusMsgField.setFont(DFrame.defaultFrameFont);
 	  gbcu.anchor = gbcu.WEST;
 	  gbcu.gridwidth = gbcu.REMAINDER;
 	  gbcu.insets = new Insets(0,0,0,5);
 	  gbcu.weightx = 1.0;
 	  ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgField, gbcu);
 	  timeStatusPanel.add(statusMsgField);

 	  // add the timeStatusPanel
 	  gbcu.fill = gbcu.NONE;
 	  DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
 		  								new Insets(0, 0, 0, 0));
 	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(timeStatusPanel, gbcu);
 	  groupPanel.add(timeStatusPanel);

     // Performance not used.

     // add Count items
     countPanel = getCountPanel();
     countPanel.setFont(DFrame.boldFrameFont);
     DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                      new Insets(1,3,1,0));
     ((GridBagLayout) groupPanel.getLayout()).setConstraints(countPanel, gbcu);
     // function type 28 shows no object count
     if (ourFuncType != 28) {
        // Constraints are set even when the panel isn't added, and its labels still receive values
        // from ciUpdateStatus.
        groupPanel.add(countPanel);
     }

 	  ///////////////////////////////////////////////////////////////////
 	  // Last error message
 	  //////////////////////////////////////////////////////////////////
 	  // Caption Field
 	  lastErrMsgCaption.setFont(DFrame.boldFrameFont);
 	  gbcu.anchor = gbcu.WEST;
 	  gbcu.gridwidth = gbcu.REMAINDER;
 	  gbcu.insets = new Insets(3,3,3,0);
 	  gbcu.weightx = 0.0;
 	  gbcu.weighty = 0.0;
 	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgCaption, gbcu);
 	  groupPanel.add(lastErrMsgCaption);
 	  // Display info
 	  lastErrMsgField.setFont(DFrame.defaultFrameFont);
 	  // Only the NAS layout sets the error text area's font.
 	  DGuiUtil.ciSetGridBagConstraints(gbcu, 0, 1, 2.0, 0.0, GridBagConstraints.WEST,
 		  								new Insets(0, 5, 3, 0));
 	  ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgField, gbcu);
 	  groupPanel.add(lastErrMsgField);
		} // NAS layout

      // Each call builds fresh components and rebinds the fields, and it is called only from the
      // constructor.
      return groupPanel;
   } // *** End function definition ***

} // *** End class DReportRestore ***
