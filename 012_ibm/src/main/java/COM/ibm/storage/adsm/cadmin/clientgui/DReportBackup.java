/*
 * Shows a live statistics window for a running backup, archive, delete or NAS operation: elapsed
 * time, bytes sent, transfer and compression rates, object counts and the last error message. A
 * caller first sets the shared static state through ciCreateReport, which then builds the window;
 * every panel builder reads the static isNas flag, so NAS runs get a smaller layout without the
 * rate, compression and most count rows. Once all widgets exist, ciMakeWindowNLS fills in catalog
 * text and ciAdjustNLS retitles the window and the completed-objects caption for the function
 * type. Each ciUpdateStatus call copies one DccStatusBlock into the labels and keeps it. After
 * ciSetFinalStats, closing the window forwards that last block to the controller.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DProgressBar;
import COM.ibm.storage.adsm.shared.clientgui.DReportWindow;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextArea;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;


/**
 * viewButton, helpButton and myController are inherited from DReportWindow, along with the static
 * ourFuncType, lanfreeEnabled, srvfreeEnabled and isNas; because those four are static, every
 * instance reads the same values.
 */
public class DReportBackup extends DReportWindow implements dstypes, GlobalConst, DFcgNLSMsgs {
    ////////////////////////////////////////////////////////////////////////////
    // Private Data
    ////////////////////////////////////////////////////////////////////////////
    private JLabel statusReportLabel = null;
    /**
     * Bold heading row above the network rate; only the non-NAS layout adds it.
     */
    private JLabel transRateLabel = null;

    /**
     * Caption labels pair with the field labels below; each is created inside a panel builder, so
     * all stay null until the first constructor has run getgroupPanel.
     */
    private JLabel elapTimeCaption = null;
    private JLabel transRateCaption = null;
    private JLabel aggrTransRateCaption = null;
    private JLabel transBytesCaption = null;
    private JLabel transBytesSACaption = null; // Bytes via LanFree
    private JLabel transBytesSFCaption = null; // Bytes via SrvFree	
    private JLabel compressRatioCaption = null;
    private JLabel inspectedCaption = null;
    private JLabel backedUpCaption = null;

    private JLabel failedCaption = null;
    private JLabel lastErrMsgCaption = null;
    private JLabel inactiveCaption = null;
    private JLabel updatedCaption = null;
    private JLabel reboundCaption = null;
    private JLabel statusMsgCaption = null;

    /**
     * Added only in the NAS layout, where it takes the place of the elapsed time row.
     */
    private JLabel nasObjectCaption = null;

    /**
     * ciUpdateStatus writes the formatted values into these fields. In NAS windows it also writes
     * to elapsed time, updated, rebound and inactive, which the NAS layout never adds, so those
     * writes change only labels that are not on screen.
     */
    private JLabel elapTimeField = null;
    private JLabel transRateField = null;
    private JLabel aggrTransRateField = null;
    private JLabel transBytesField = null;
    private JLabel transBytesSAField = null; // Bytes via LanFree
    private JLabel transBytesSFField = null; // Bytes via SrvFree	
    private JLabel compressRatioField = null;
    private JLabel inspectedField = null;
    private JLabel backedUpField = null;

    private JLabel failedField = null;
    /**
     * A wrapping text area rather than a label, so a long message breaks across lines;
     * getgroupPanel styles it to look like a label.
     */
    private DUnicodeTextArea lastErrMsgField = null;
    private JLabel inactiveField = null;
    private JLabel updatedField = null;
    private JLabel reboundField = null;
    private JLabel statusMsgField = null;

    private JLabel nasObjectField = null;

    /**
     * Created only in the non-NAS branch of getPerformancePanel, so in NAS windows these stay
     * null; ciUpdateStatus touches them only when isNas is false.
     */
    private DProgressBar networkProgress = null;
    private DProgressBar aggregateProgress = null;
    private DProgressBar compressionProgress = null;

    /**
     * Built by the private builders during construction; getimagePanel reuses imagePanel once it
     * is set.
     */
    private JPanel groupPanel = null;
    private JPanel buttonPanel = null;
    private JPanel imagePanel = null;
    private JPanel timeStatusPanel = null;
    private JPanel countPanel = null;
    private JPanel performancePanel = null;

    /**
     * Created in getgroupPanel before getPerformancePanel and getCountPanel attach them; their
     * English placeholder titles are replaced by ciMakeWindowNLS.
     */
    @SuppressWarnings("deprecation")
    private TitledBorder performanceBorder = null;
    @SuppressWarnings("deprecation")
    private TitledBorder countBorder = null;

    /**
     * Cached by getImage so the icon is loaded only once.
     */
    private Image smallImg;
    private JLabel cornerImage = null;
    /**
     * Last block for which ciUpdateStatus finished without a NullPointerException; it stays null
     * until then, and windowClosing sends whatever it holds.
     */
    private DccStatusBlock currentStatBlock;
    /**
     * Set by ciSetFinalStats and never cleared in this class; windowClosing reads it to decide
     * whether to send the final inform.
     */
    private boolean finalStats = false;

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("deprecation")
    public DReportBackup(DFrame parent) {
        // Relies on ciCreateReport having set the static function type and flags, because the
        // panel builders and ciAdjustNLS read them during this constructor.
        super(parent);
        Container content = getContentPane();
        setName("DReportBackup");

        content.setLayout(new BorderLayout());

        // These builders create every widget the later calls use. getgroupPanel in turn calls
        // getPerformancePanel and getCountPanel, which create the progress bars and viewButton,
        // and getbuttonPanel creates helpButton.
        content.add("West", getimagePanel());
        content.add("Center", getgroupPanel());
        content.add("East", new JLabel("  ")); //spacer on the right side
        content.add("South", getbuttonPanel());

        // The user cannot resize the window, so its size changes only through the pack calls here
        // and in ciUpdateStatus.
        setResizable(false);

        // The text calls must come after the builders, because they write into the widgets the
        // builders create. ciMakeWindowNLS sets generic defaults and ciAdjustNLS then overwrites
        // the title and the completed-objects caption; running them in the other order would lose
        // the adjustment.
        ciMakeWindowNLS();
        // Passes the static values ciCreateReport stored; the parameters of ciAdjustNLS share
        // their names.
        ciAdjustNLS(ourFuncType, lanfreeEnabled, srvfreeEnabled);

        // The view button starts disabled; ciUpdateStatus enables it once a status block reports
        // failed objects.
        DFciGuiUtil.ciDisEnableButton(viewButton, false);

        // Sizes the window to the preferred size of its contents with the initial text.
        pack();
    }


    @SuppressWarnings("deprecation")
    public DReportBackup(DFrame parent, String about) {
        // Passes the title text to the base class and builds none of this class's widgets, so
        // every widget field stays null in windows made this way.
        super(parent, about);

    }


    /**
     * Sets the title and the completed-objects caption by function type. Types not listed, such as
     * 20, which ciCreateReport still treats as NAS, keep the text ciMakeWindowNLS set. For
     * example, type 3 with lanfreeEnabled true gets the archive title and archived caption, and
     * its LanFree caption and field are enabled. A NullPointerException ends the method silently.
     */
    public void ciAdjustNLS(short ourFuncType, boolean lanfreeEnabled, boolean srvfreeEnabled) {
        try {
            switch (ourFuncType) {

                case 0:
                case 1:
                case 2:
                case 14:
                case 15:
                case 21:
                    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE));
                    DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_BACKED));
                    // The LanFree and SrvFree rows start disabled in getPerformancePanel. Here
                    // only the backup and archive types enable them, and only when the matching
                    // flag is true; ciUpdateStatus can later enable the SrvFree rows, but never
                    // the LanFree ones.
                    if (lanfreeEnabled) {
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption, true);
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSAField, true);
                    }
                    if (srvfreeEnabled) {
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, true);
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, true);
                    }
                    break;

                case 3: // archive
                    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_ARCHIVE));
                    DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_ARCHIVED));
                    if (lanfreeEnabled) {
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption, true);
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSAField, true);
                    }
                    if (srvfreeEnabled) {
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, true);
                        DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, true);
                    }
                       break;

                // Delete types enable no LanFree or SrvFree rows, so those rows stay disabled
                // unless a status block later reports SrvFree bytes.
                case 4: // special case for delete archive
                    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_ARCHDELETE));
                    DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_DELETED));
                    break;

                // NAS backup types reuse the backed-up caption; the byte rows keep the disabled
                // state getPerformancePanel gave them.
                case 18: // NAS backup
                case 19:
                    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_NASBACKUP));
                    DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_BACKED));
                    break;

                // For 36 and 40, as for 4 above, ciUpdateStatus fills the same field with the
                // deleted count, matching this caption.
                case 36: // backup delete
                case 40:
                    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE_BACKDELETE));
                    DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_DELETED));
                    break;
            }

        } catch (NullPointerException ne) {
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    public static DReportBackup ciCreateReport(Object parent, DFrame pFrame, short iFuncType, boolean lanfreeEnabled, boolean srvfreeEnabled) {
        // Stores the function type and data-path flags in static fields before construction,
        // because the constructor and builders read them. Since the fields are static, the newest
        // call decides the values every instance sees afterwards, including the isNas value an
        // older window's ciUpdateStatus reads. The window is created with pFrame as its parent.
        ourFuncType = iFuncType;
        DReportWindow.lanfreeEnabled = lanfreeEnabled;
        DReportWindow.srvfreeEnabled = srvfreeEnabled;

        // NAS function types
        if ((ourFuncType == 18) ||
        		(ourFuncType == 19) ||
        		(ourFuncType == 20)) {
            // Types 18, 19 and 20 select the NAS layout; every other type clears the flag, so a
            // NAS setting never carries over from an earlier call.
            isNas = true;
        } else {
            isNas = false;
        }

        return new DReportBackup(pFrame);
    }


    ////////////////////////////////////////////////////////////////////////////
    public void ciDestroyReportWindow() {
        // Disposing the window does not fire windowClosing, so closing through this method sends
        // no final inform.
        dispose();
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    public void ciMakeWindowNLS() {
        // Sets every caption, border title and button text from the message catalog. The generic
        // title and the backed-up caption are defaults that ciAdjustNLS may replace. Any
        // NullPointerException stops the remaining assignments, with no trace output.
        try {
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TITLE));
            DFciGuiUtil.ciSetStaticText(lastErrMsgCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_LASTERRMSG));
            DFciGuiUtil.ciSetStaticText(inspectedCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_INSPECTED));
            DFciGuiUtil.ciSetStaticText(failedCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_FAILED));
            DFciGuiUtil.ciSetStaticText(backedUpCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_BACKED));
            DFciGuiUtil.ciSetStaticText(statusMsgCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_STATUS));

            DFciGuiUtil.ciSetStaticText(statusReportLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_BACKUP_HEADER));
            DFciGuiUtil.ciSetStaticText(transRateCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_TRANSFER_RATE));
            DFciGuiUtil.ciSetStaticText(inactiveCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_MARKED));
            DFciGuiUtil.ciSetStaticText(elapTimeCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_ELAPSED_TIME));
            // Set in every layout, although only NAS windows add this caption.
            DFciGuiUtil.ciSetStaticText(nasObjectCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_NAS_OBJECT));

            DFciGuiUtil.ciSetStaticText(compressRatioCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_COMPRESSIO_RATIO));
            DFciGuiUtil.ciSetStaticText(transBytesCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_BYTES_TRANSFERRED));
            // The LanFree and SrvFree captions get their text even while disabled, so enabling
            // them later shows the right text.
            DFciGuiUtil.ciSetStaticText(transBytesSACaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Stat_Bytes_LanFree));
            DFciGuiUtil.ciSetStaticText(transBytesSFCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Stat_Bytes_SrvFree));
            DFciGuiUtil.ciSetStaticText(aggrTransRateCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_AGGR_TRASNFER_RATE));

            DFciGuiUtil.ciSetStaticText(updatedCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_UPDATED));
            DFciGuiUtil.ciSetStaticText(reboundCaption, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_REBOUND));
            DFciGuiUtil.ciSetStaticText(transRateLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_XFER_RATE));

            // Replaces the English placeholder titles set in getgroupPanel.
            DFciGuiUtil.ciSetBorderTitle(performanceBorder, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_PERFORMANCE));
            DFciGuiUtil.ciSetBorderTitle(countBorder, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECT_COUNT));

            // The view button gets text in NAS windows too, where it is created but not added.
            DFciGuiUtil.ciSetButtonText(viewButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_VIEW));
            DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
        }
        catch (NullPointerException ne) {
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    public void ciSetFinalStats() {
        // Only marks the flag; windowClosing sends the final data. It must be called before the
        // user closes the window for that inform to go out.
        finalStats = true;
    }


    ////////////////////////////////////////////////////////////////////////////
    public short ciUpdateStatus(DccStatusBlock pStat) {
        // Copies one status block into the labels and bars inside a single try. A
        // NullPointerException, from a null pStat or from widgets that do not exist, skips all
        // later fields, leaves currentStatBlock unchanged and skips the final pack, so those
        // labels keep their old values.
        try {
            String tmp;

            //Inspected objects
            tmp = DFcgNLS.numberFormatter.format(pStat.objectsExamined);
            DFciGuiUtil.ciSetStaticText(inspectedField, tmp);
            // invalidate only marks the label for relayout; the single pack at the end lays out
            // all changes together.
            inspectedField.invalidate();

            //Marked Inactive
            tmp = DFcgNLS.numberFormatter.format(pStat.objectsExpired);
            DFciGuiUtil.ciSetStaticText(inactiveField, tmp);
            inactiveField.invalidate();

            //Objects Backed Up - ( same for Archive !! )
            tmp = DFcgNLS.numberFormatter.format(pStat.objectsCompleted);
            DFciGuiUtil.ciSetStaticText(backedUpField, tmp);
            backedUpField.invalidate();

            //Deleted objects -- shown instead for the delete function types
            if ((pStat.funcType == 4) || (pStat.funcType == 36) || (pStat.funcType == 40)) {
                // This reads the block's own funcType, not the static ourFuncType. For 4, 36 and
                // 40 the completed count written just above is replaced by the deleted count,
                // which matches the deleted caption ciAdjustNLS sets for those types.
                tmp = DFcgNLS.numberFormatter.format(pStat.objectsDeleted);
                DFciGuiUtil.ciSetStaticText(backedUpField, tmp);
                backedUpField.invalidate();
            }

            //Failed Objects
            tmp = DFcgNLS.numberFormatter.format(pStat.objectsFailed);
            // Nothing here disables the view button again, so once any block reports failures it
            // stays enabled even if a later block reports zero.
            DFciGuiUtil.ciSetStaticText(failedField, tmp);

            //view is only possible if there are failed objects
            if (pStat.objectsFailed > 0) DFciGuiUtil.ciDisEnableButton(viewButton, true);

            // Updated and rebound counts are written in NAS windows too, where their labels are
            // never added to the count panel.
            tmp = DFcgNLS.numberFormatter.format(pStat.objectsUpdated);
            DFciGuiUtil.ciSetStaticText(updatedField, tmp);
            updatedField.invalidate();

            tmp = DFcgNLS.numberFormatter.format(pStat.objectsRebound);
            DFciGuiUtil.ciSetStaticText(reboundField, tmp);
            reboundField.invalidate();

            //Last Error Message
            DFciGuiUtil.ciSetStaticText(lastErrMsgField, pStat.lastErrMsg);
            // The message goes in unformatted; the text area's line wrap handles long messages.
            lastErrMsgField.invalidate();

            //Elapsed time
            GregorianCalendar cal = new GregorianCalendar();
            // Only the hour, minute and second fields are read, so any day part of elapTime is not
            // shown.
            cal.setTime(pStat.elapTime);
            // Calendar.HOUR_OF_DAY is the 24-hour field, 0 to 23, and all three fields are read in
            // the default time zone. Because of that range the hour never needs more than two digits.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            // format as hh:mm:ss
            tmp = "";
            // Each part below 10 gets a leading zero. For example, hour 9, minute 5 and second 42
            // give "09:05:42", and hour 14, minute 30 and second 0 give "14:30:00".
            if (hour < 10) tmp = tmp.concat("0" + hour);
            else
                tmp = tmp.concat("" + hour);
            if (minute < 10) tmp = tmp.concat(":0" + minute);
            else
                tmp = tmp.concat(":" + minute);
            if (second < 10) tmp = tmp.concat(":0" + second);
            else
                tmp = tmp.concat(":" + second);

            // Written in NAS windows too, where the elapsed time row is never added.
            DFciGuiUtil.ciSetStaticText(elapTimeField, tmp);
            elapTimeField.invalidate();

            // NAS node + filespace
            if (isNas == true) {
                // The node and filespace names are appended straight after ": " with no separator.
                // A node "NODE1" and filespace "/vol1" give ": NODE1/vol1", and StringBuffer
                // appends "null" for a null name.
                StringBuffer buf = new StringBuffer(": ");
                buf.append(pStat.nasNodeName);
                buf.append(pStat.nasFsName);
                DFciGuiUtil.ciSetStaticText(nasObjectField, buf.toString());
                nasObjectField.invalidate();
            }

            // Journal
            if (pStat.usingJournal) {
                // The status row, hidden at build time, becomes visible once a block reports
                // journaling; nothing here hides it again.
                statusMsgCaption.setVisible(true);
                statusMsgField.setVisible(true);

                // The journaled filespace is the only argument to the catalog message.
                tmp = DFcgNLS.nlmessage(DFcgNLSMsgs.CLI_Use_Journal, new Object[]{pStat.journaledFs});
                DFciGuiUtil.ciSetStaticText(statusMsgField, tmp);
                statusMsgCaption.invalidate();
                statusMsgField.invalidate();
            }


            // NAS windows never create the rate fields or progress bars, so this guard also keeps
            // the update away from those null bars.
            if (isNas == false) {     // these values not used for NAS

                //network transmission rate
                tmp = DFcgNLS.numberFormatter.format(pStat.transferRate);
                DFciGuiUtil.ciSetStaticText(transRateField, tmp);
                transRateField.invalidate();
                // The bar uses networkRateProgress, a separate value from the transferRate shown
                // as text.
                networkProgress.ciAdvanceProgressBar(pStat.networkRateProgress);

                //Aggregate network transmission rate
                tmp = DFcgNLS.numberFormatter.format(pStat.aggrTransferRate);
                DFciGuiUtil.ciSetStaticText(aggrTransRateField, tmp);
                aggrTransRateField.invalidate();
                aggregateProgress.ciAdvanceProgressBar(pStat.aggrRateProgress);

                //Compression ratio
                tmp = DFcgNLS.numberFormatter.format(pStat.compressRatio);
                // The same compressRatio drives both the text and the bar; a ratio that formats as
                // 35 reads "35%".
                tmp = tmp.concat("%");
                DFciGuiUtil.ciSetStaticText(compressRatioField, tmp);
                compressionProgress.ciAdvanceProgressBar(pStat.compressRatio);
            }


            //Bytes sent
            tmp = DNumUtils.numFormatUint64ToMegKB(pStat.totalBytes);
            // When the formatter returns a single space, the label keeps whatever it showed
            // before, so a blank result never erases the last byte count shown.
            if (tmp.equals(" ")) {
                tmp = transBytesField.getText();
            }
            DFciGuiUtil.ciSetStaticText(transBytesField, tmp);
            transBytesField.invalidate();

            //Bytes sent via LanFree data path
            tmp = DNumUtils.numFormatUint64ToMegKB(pStat.A_DataBytesSent);
            // LanFree bytes are written even while the row is disabled, so they show as soon as
            // ciAdjustNLS has enabled it.
            if (tmp.equals(" ")) {
                tmp = transBytesSAField.getText();
            }
            DFciGuiUtil.ciSetStaticText(transBytesSAField, tmp);
            transBytesSAField.invalidate();

            //Bytes sent via SrvFree data path
            // enable the SrvFree display once bytes were sent that way
            if (pStat.srvfreeBytes != 0) {
                // This enables the SrvFree rows for any function type and any srvfreeEnabled
                // value. A zero count leaves the rows as they were, so rows enabled earlier stay
                // enabled.
                DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption, true);
                DFciGuiUtil.ciDisEnableStaticText(transBytesSFField, true);
            }

            tmp = DNumUtils.numFormatUint64ToMegKB(pStat.srvfreeBytes);
            if (tmp.equals(" ")) {
                tmp = transBytesSFField.getText();
            }
            DFciGuiUtil.ciSetStaticText(transBytesSFField, tmp);
            transBytesSFField.invalidate();
            // Stored only after every write above has succeeded, so windowClosing sends the last
            // block that was fully shown.
            currentStatBlock = pStat;

            // The user cannot resize the window, so pack is what lets it grow to fit longer
            // values.
            pack();
        } catch (NullPointerException ne) {
            // Without the DEBUG_GUI trace flag the exception is dropped silently.
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DReportBackup::ciUpdateStatus(): NULL POINTER caught");
            }
        }

        // Returns 140 on every path, including after a caught exception, so callers cannot tell a
        // failed update from this value.
        return 140;
    }


    ////////////////////////////////////////////////////////////////////////
    // Private Methods
    ////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("deprecation")
    private JPanel getbuttonPanel() {
        // Creates the inherited helpButton and registers this window as its listener.
        // ciMakeWindowNLS gives it text later, which is why the constructor builds this panel
        // before that call. It is the only button in the south panel; viewButton sits in the count
        // panel.
        helpButton = new JButton();
        helpButton.setFont(DFrame.defaultFrameFont);
        buttonPanel = new JPanel();
        buttonPanel.setName("buttonPanel");
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(helpButton);
        helpButton.addActionListener(this);
        return buttonPanel;
    }


    @SuppressWarnings("deprecation")
    private JPanel getCountPanel() {
        // One constraints object is reused for every component. GridBagLayout.setConstraints
        // stores a copy, so later changes to gbc affect only later components, and any field not
        // reassigned carries over, such as fill NONE set once here.
        GridBagConstraints gbc = new GridBagConstraints();

        countPanel = new JPanel();
        countPanel.setName("countPanel");
        countPanel.setLayout(new GridBagLayout());
        countPanel.setFont(DFrame.boldFrameFont);
        // getgroupPanel creates countBorder before calling this method, so the panel gets the
        // border whose title ciMakeWindowNLS later sets.
        countPanel.setBorder(countBorder);

        gbc.fill = GridBagConstraints.NONE;

        // All labels are created in both layouts so that ciMakeWindowNLS and ciUpdateStatus can
        // always write to them, even where the NAS layout leaves them out.
        inspectedCaption = new JLabel();
        inspectedField = new JLabel();

        backedUpCaption = new JLabel();
        backedUpField = new JLabel();

        updatedCaption = new JLabel();
        updatedField = new JLabel();
        reboundCaption = new JLabel();
        reboundField = new JLabel();

        inactiveCaption = new JLabel();
        inactiveField = new JLabel();

        failedCaption = new JLabel();
        failedField = new JLabel();

        // Created in both layouts, but added and given a listener only in the non-NAS branch.
        viewButton = new JButton();

        // GridBagConstraints.REMAINDER ends a row, which gives three rows: inspected with backed
        // up, updated with rebound, and inactive with failed and the View button.
        if (isNas == false) {
            //Inspected captions
            inspectedCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 5, 4, 1); //bottom=4
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedCaption, gbc);
            countPanel.add(inspectedCaption);

            inspectedField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 0);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedField, gbc);
            countPanel.add(inspectedField);

            backedUpCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 15, 0, 1); //spacer of 15
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(backedUpCaption, gbc);
            countPanel.add(backedUpCaption);

            backedUpField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            // REMAINDER on this field closes the first row.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 3, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(backedUpField, gbc);
            countPanel.add(backedUpField);

            updatedCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 5, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(updatedCaption, gbc);
            countPanel.add(updatedCaption);

            updatedField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 0);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(updatedField, gbc);
            countPanel.add(updatedField);

            reboundCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 15, 0, 1); //spacer of 15
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(reboundCaption, gbc);
            countPanel.add(reboundCaption);

            reboundField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 3, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(reboundField, gbc);
            countPanel.add(reboundField);

            inactiveCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 5, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inactiveCaption, gbc);
            countPanel.add(inactiveCaption);

            inactiveField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 0);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inactiveField, gbc);
            countPanel.add(inactiveField);

            failedCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 15, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(failedCaption, gbc);
            countPanel.add(failedCaption);

            failedField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(failedField, gbc);
            countPanel.add(failedField);

            viewButton.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets(0, 5, 0, 5);
            // With anchor EAST and weight 1, the button sits at the right edge of the extra space
            // in its cell.
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(viewButton, gbc);
            countPanel.add(viewButton);
            viewButton.addActionListener(this);
            // The "View" command lets the shared action listener tell this button apart;
            // helpButton gets no explicit command here.
            viewButton.setActionCommand("View");
        } else { // isNAS == TRUE
            // The NAS grid has two rows, inspected with backed up and then failed alone; updated,
            // rebound, inactive and the View button are not added.
            inspectedCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 5, 4, 1); //bottom=4
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedCaption, gbc);
            countPanel.add(inspectedCaption);

            inspectedField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 0);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(inspectedField, gbc);
            countPanel.add(inspectedField);

            backedUpCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 15, 0, 1); //spacer of 15
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(backedUpCaption, gbc);
            countPanel.add(backedUpCaption);

            backedUpField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 3, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(backedUpField, gbc);
            countPanel.add(backedUpField);

            failedCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 15, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(failedCaption, gbc);
            countPanel.add(failedCaption);

            failedField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout) countPanel.getLayout()).setConstraints(failedField, gbc);
            countPanel.add(failedField);
        } //else isNAS==TRUE

        return countPanel;
    }


    /**
     * Creates and returns a group panel with statistics.
     */
    @SuppressWarnings("deprecation")
    private JPanel getgroupPanel() {
        // Creates the titled borders first, because getPerformancePanel and getCountPanel attach
        // them to their panels.
        GridBagConstraints gbc = new GridBagConstraints();
        // This one GridBagLayout instance is set on both groupPanel and timeStatusPanel, and each
        // component's constraints are stored in it under that component.
        GridBagLayout gbl = new GridBagLayout();
        // English placeholder titles; ciMakeWindowNLS replaces them with catalog text.
        performanceBorder = new TitledBorder("Performance");
        countBorder = new TitledBorder("Object Count");

        performanceBorder.setTitleFont(DFrame.defaultFrameFont);
        countBorder.setTitleFont(DFrame.defaultFrameFont);

        groupPanel = new JPanel();
        groupPanel.setName("groupPanel");
        groupPanel.setLayout(gbl);

        statusReportLabel = new JLabel();
        statusReportLabel.setFont(DFrame.defaultHeaderFont);
        DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2.0, 0.0, gbc.CENTER, new Insets(3, 3, 5, 0));
        ((GridBagLayout) groupPanel.getLayout()).setConstraints(statusReportLabel, gbc);
        // Components go into groupPanel in this order: header, time and status panel, performance
        // panel, count panel, error caption, error field.
        groupPanel.add(statusReportLabel);

        //Sub-panel for Time status
        timeStatusPanel = new JPanel();
        timeStatusPanel.setLayout(gbl);

        elapTimeCaption = new JLabel();
        elapTimeField = new JLabel();

        statusMsgCaption = new JLabel();
        statusMsgField = new JLabel();

        lastErrMsgCaption = new JLabel();
        lastErrMsgField = new DUnicodeTextArea();

        // Copying the caption's colours makes the text area look like a label. With the selection
        // colours equal to its normal colours, selected text shows no highlight.
        lastErrMsgField.setBackground(lastErrMsgCaption.getBackground());
        lastErrMsgField.setForeground(lastErrMsgCaption.getForeground());
        lastErrMsgField.setSelectionColor(lastErrMsgField.getBackground());
        lastErrMsgField.setSelectedTextColor(lastErrMsgField.getForeground());
        // Wrapping keeps a long error message from widening the window, which pack would otherwise
        // do.
        lastErrMsgField.setLineWrap(true);

        nasObjectCaption = new JLabel();
        nasObjectField = new JLabel();

        // Non-NAS windows show the elapsed time row first, with the status message row below it.
        if (isNas == false) {
            //Elapsed time
            elapTimeCaption.setFont(DFrame.boldFrameFont);
            gbc.fill = GridBagConstraints.NONE;
            DGuiUtil.ciSetGridBagConstraints(gbc, 1, 1, 2.0, 0.0, gbc.EAST, new Insets(3, 3, 0, 1));
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(elapTimeCaption, gbc);
            timeStatusPanel.add(elapTimeCaption);

            elapTimeField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3, 0, 0, 5);
            gbc.weightx = 1;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(elapTimeField, gbc);
            timeStatusPanel.add(elapTimeField);

            //Status message
            statusMsgCaption.setFont(DFrame.boldFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgCaption, gbc);
            timeStatusPanel.add(statusMsgCaption);


            statusMsgField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 0, 0, 5);
            gbc.weightx = 1;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgField, gbc);
            timeStatusPanel.add(statusMsgField);

            //hide message
            statusMsgCaption.setVisible(false);
            statusMsgField.setVisible(false);

            gbc.fill = GridBagConstraints.NONE;
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(0, 0, 0, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(timeStatusPanel, gbc);
            groupPanel.add(timeStatusPanel);

            //Performance Group
            performancePanel = getPerformancePanel();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(1, 3, 3, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(performancePanel, gbc);
            groupPanel.add(performancePanel);

            //Count panel
            countPanel = getCountPanel();
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(1, 3, 1, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(countPanel, gbc);
            groupPanel.add(countPanel);

            //Last Error Message
            lastErrMsgCaption.setFont(DFrame.boldFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3, 3, 3, 0);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgCaption, gbc);
            groupPanel.add(lastErrMsgCaption);

            lastErrMsgField.setFont(DFrame.defaultFrameFont);
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2.0, 0.0, gbc.WEST, new Insets(0, 5, 3, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgField, gbc);
            groupPanel.add(lastErrMsgField);
        } else { // isNAS == TRUE
            //Filespace and NasNode

            nasObjectCaption.setFont(DFrame.boldFrameFont);
            gbc.fill = GridBagConstraints.NONE;
            DGuiUtil.ciSetGridBagConstraints(gbc, 1, 1, 2.0, 0.0, gbc.EAST, new Insets(3, 3, 0, 1));
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(nasObjectCaption, gbc);
            timeStatusPanel.add(nasObjectCaption);

            nasObjectField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3, 0, 0, 5);
            gbc.weightx = 1;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(nasObjectField, gbc);
            timeStatusPanel.add(nasObjectField);

            //Status message
            statusMsgCaption.setFont(DFrame.boldFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 3, 0, 1);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgCaption, gbc);
            timeStatusPanel.add(statusMsgCaption);

            statusMsgField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 0, 0, 5);
            gbc.weightx = 1;
            ((GridBagLayout) timeStatusPanel.getLayout()).setConstraints(statusMsgField, gbc);
            timeStatusPanel.add(statusMsgField);

            //hide message
            statusMsgCaption.setVisible(false);
            statusMsgField.setVisible(false);

            gbc.fill = GridBagConstraints.NONE;
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(0, 0, 0, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(timeStatusPanel, gbc);
            groupPanel.add(timeStatusPanel);

            //Performance Group
            performancePanel = getPerformancePanel();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(3, 3, 3, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(performancePanel, gbc);
            groupPanel.add(performancePanel);

            // Count Panel
            countPanel = getCountPanel();
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 1.0, 0.0, gbc.WEST, new Insets(1, 3, 1, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(countPanel, gbc);
            groupPanel.add(countPanel);

            //Last Error Message
            lastErrMsgCaption.setFont(DFrame.boldFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3, 3, 3, 0);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgCaption, gbc);
            groupPanel.add(lastErrMsgCaption);

            lastErrMsgField.setFont(DFrame.defaultFrameFont);
            DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2.0, 0.0, gbc.WEST, new Insets(0, 5, 3, 0));
            ((GridBagLayout) groupPanel.getLayout()).setConstraints(lastErrMsgField, gbc);
            groupPanel.add(lastErrMsgField);
        }

        return groupPanel;
    }


    @SuppressWarnings("deprecation")
	private JPanel getimagePanel() {
        // Built once and cached. The image goes in North so it keeps its preferred height at the
        // top of the West region.
        if (imagePanel == null) {
            imagePanel = new JPanel();
            imagePanel.setLayout(new BorderLayout());
            imagePanel.add("North", getImage());
        }
        return imagePanel;
    }


    ///////////////////////////////////////////////////////////////////////////////
    public void windowClosing(WindowEvent event) {
        // Only after ciSetFinalStats does closing send inform 3507 to the controller, carrying
        // currentStatBlock, which is null if no update ever finished. The base class then handles
        // the close as usual; without the flag nothing is sent.
        if (finalStats) {
            DFcgInforms inform = new DFcgInforms(3507);
            inform.cgSetData(currentStatBlock);
            myController.cgListenToInforms(inform);
        }
        super.windowClosing(event);
    }



    @SuppressWarnings("deprecation")
	private JPanel getPerformancePanel() {
        // Each progress bar sits in its own local sub-panel, so the bar can stretch horizontally
        // inside that panel's grid while the caption and value cells keep their own constraints.
        GridBagConstraints gbc = new GridBagConstraints();
        compressRatioCaption = new JLabel();
        JPanel compressPanel = new JPanel();
        compressRatioField = new JLabel();
        transRateLabel = new JLabel();
        transRateCaption = new JLabel();
        JPanel transRatePanel = new JPanel();
        transRateField = new JLabel();
        aggrTransRateCaption = new JLabel();
        JPanel aggrTransPanel = new JPanel();
        aggrTransRateField = new JLabel();

        performancePanel = new JPanel();
        performancePanel.setName("performanceGroup");
        performancePanel.setLayout(new GridBagLayout());
        performancePanel.setFont(DFrame.boldFrameFont);
        // Uses the performanceBorder that getgroupPanel created just before calling this method.
        performancePanel.setBorder(performanceBorder);

        //bytes sent
        transBytesCaption= new JLabel();
        transBytesCaption.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,15,0,1); //spacer of 15
        gbc.weightx = 0;
        gbc.weighty = 0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesCaption, gbc);
        performancePanel.add(transBytesCaption);

        transBytesField = new JLabel();
        transBytesField.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,10,0,5);
        gbc.weightx = 1.0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesField,gbc);
        performancePanel.add(transBytesField);

        // bytes via LanFree
        transBytesSACaption= new JLabel();
        transBytesSACaption.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridwidth=1;
        gbc.insets = new Insets(0,15,0,1); //spacer of 15
        gbc.weightx=0;
        gbc.weighty=0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesSACaption, gbc);
        performancePanel.add(transBytesSACaption);
        //until we display a value, disable this caption
        DFciGuiUtil.ciDisEnableStaticText(transBytesSACaption,false);

        // bytes field
        transBytesSAField = new JLabel();
        transBytesSAField.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,10,0,5);
        gbc.weightx = 1.0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesSAField,gbc);
        performancePanel.add(transBytesSAField);
        //until we display a value, disable this field
        DFciGuiUtil.ciDisEnableStaticText(transBytesSAField,false);

        // bytes via SrvFree
        transBytesSFCaption= new JLabel();
        transBytesSFCaption.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,15,0,1); //spacer of 15
        gbc.weightx=0;
        gbc.weighty=0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesSFCaption, gbc);
        performancePanel.add(transBytesSFCaption);
        //until we display a value, disable this caption
        DFciGuiUtil.ciDisEnableStaticText(transBytesSFCaption,false);

        // bytes field
        transBytesSFField= new JLabel();
        transBytesSFField.setFont(DFrame.defaultFrameFont);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,10,0,5);
        gbc.weightx=1.0;
        ((GridBagLayout)performancePanel.getLayout()).setConstraints(transBytesSFField,gbc);
        performancePanel.add(transBytesSFField);
        //until we display a value, disable this field
        DFciGuiUtil.ciDisEnableStaticText(transBytesSFField,false);

        // Non-NAS windows add a compression row, a heading row, a network rate row and an
        // aggregate rate row; each rate row has a caption, a bar panel and a value field.
        if (isNas == false) {
            //Compression ratio
            compressRatioCaption.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth=1;
            gbc.insets = new Insets(3,15,3,1); //spacer of 15
            gbc.weightx=0;
            gbc.weighty=0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(compressRatioCaption, gbc);
            performancePanel.add(compressRatioCaption);

            compressPanel.setLayout(new GridBagLayout());

            // Bars start full at 100 with no painted text; ciUpdateStatus moves them with
            // ciAdvanceProgressBar.
            compressionProgress = new DProgressBar();
            compressionProgress.setValue(100);
            compressionProgress.setStringPainted(false);

            gbc.anchor = GridBagConstraints.WEST;
            // fill HORIZONTAL is not reset until transRateCaption, so it also applies to
            // compressRatioField and transRateLabel.
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            // These insets are not reset before compressPanel is placed, so its cell gets the same
            // 3, 5, 3, 0 margins as the bar.
            gbc.insets = new Insets(3, 5, 3, 0);
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)compressPanel.getLayout()).setConstraints(compressionProgress, gbc);
            compressPanel.add(compressionProgress);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(compressPanel, gbc);
            performancePanel.add(compressPanel);

            compressRatioField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3,5,3,5);
            gbc.weightx = 1.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(compressRatioField,gbc);
            performancePanel.add(compressRatioField);

            //NetWork Transmission rate Annoucement
            transRateLabel.setFont(DFrame.boldFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            // REMAINDER makes the heading take a whole row of its own, so the rate rows start
            // below it.
            gbc.insets = new Insets(0,6,0,5);
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(transRateLabel, gbc);
            performancePanel.add(transRateLabel);

            //Network Transmission Rate
            transRateCaption.setFont(DFrame.defaultFrameFont);
            // Going back to fill NONE keeps the caption at its preferred width rather than
            // stretching it.
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(3,15,0,1); //spacer of 15
            gbc.weightx = 0;
            gbc.weighty = 0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(transRateCaption, gbc);
            performancePanel.add(transRateCaption);

            transRatePanel.setLayout(new GridBagLayout());

            networkProgress = new DProgressBar();
            // Like the compression bar, this bar starts full with no text until the first update.
            networkProgress.setValue(100);
            networkProgress.setStringPainted(false);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(3, 5, 0, 0);
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)transRatePanel.getLayout()).setConstraints(networkProgress, gbc);
            transRatePanel.add(networkProgress);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(transRatePanel, gbc);
            performancePanel.add(transRatePanel);

            //Transmission rate
            transRateField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(3,5,0,5);
            gbc.weightx = 1.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(transRateField,gbc);
            performancePanel.add(transRateField);

            //Aggregate Transmission rate
            aggrTransRateCaption.setFont(DFrame.defaultFrameFont);
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth=1;
            gbc.insets = new Insets(3,15,0,1); //spacer of 15
            gbc.weightx=0;
            gbc.weighty=0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(aggrTransRateCaption, gbc);
            performancePanel.add(aggrTransRateCaption);

            aggrTransPanel.setLayout(new GridBagLayout());

            aggregateProgress = new DProgressBar();
            // Like the network bar, this bar starts full with no text until the first update.
            aggregateProgress.setValue(100);
            aggregateProgress.setStringPainted(false);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 5, 0, 0);
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)aggrTransPanel.getLayout()).setConstraints(aggregateProgress, gbc);
            aggrTransPanel.add(aggregateProgress);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(aggrTransPanel, gbc);
            performancePanel.add(aggrTransPanel);

            aggrTransRateField.setFont(DFrame.defaultFrameFont);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 5, 0, 5);
            gbc.weightx = 1.0;
            ((GridBagLayout)performancePanel.getLayout()).setConstraints(aggrTransRateField,gbc);
            performancePanel.add(aggrTransRateField);
        }
        return performancePanel;
    }


    @SuppressWarnings("deprecation")
	private JLabel getImage() {
        // Loads report32.gif only once and caches the label. If the loader returns null, a "?"
        // label takes the place of the icon.
        if (cornerImage == null) {
            smallImg = DDsmImageLoader.getImage("report32.gif");
            if (smallImg != null) {
                cornerImage = new JLabel(new ImageIcon(smallImg));
            } else {
                cornerImage = new JLabel("?");
            }
            // Requests a repaint after the corner label is created.
            repaint();
        }
        return cornerImage;
    }
}
