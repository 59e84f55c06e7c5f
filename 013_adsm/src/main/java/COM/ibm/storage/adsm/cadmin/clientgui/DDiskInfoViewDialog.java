/*
 * Builds a modal dialog that lists disk records (name, serial and LUN) in a read-only three-column
 * table, with a corner image, heading and explanatory text above it and an OK/Help button row
 * below. The constructor builds the image, table and button panels first and only then fills their
 * texts from NLS messages, because ciMakeWindowNLS writes into components those panel builders
 * create. The static ciDoDiskInfo creates the dialog, gives it the controller, loads rows from a
 * linked list, sizes and shows it. Once the modal show returns, it sends an inform to the
 * controller and returns 101 when buttonID equals OK_ID, else 0.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgQryDiskInfoController;
import COM.ibm.storage.adsm.cadmin.comgui.imDiskInfoQryRet;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DButtonPanel;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * 
 * Dialog showing the disk information (disk name, serial, LUN) as a table.
 * 
 * @see DDialog
 */
public class DDiskInfoViewDialog extends DDialog implements ActionListener,
		GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

    //////////////////////////////////////////////
    // Data Members
    //////////////////////////////////////////////

    public DcgBaseController myBaseController;
    public DcgQryDiskInfoController myController;
    private Container contentPane = getContentPane();

    // Button panel
    private DButtonPanel buttonPanel = null;

    // Panels
    private JPanel viewPanel = null;
    private JPanel imagePanel = null;
    private JPanel headingPanel = null;

    // Button objects
    private JButton okButton = null;
    private JButton helpButton = null;
	private JButton cancelButton = null;

    // Miscellaneous objects
    private JLabel headingText = null;
    private JTextArea directionsText = null;
    private JScrollPane scrollPane = null;
    private JTable table = null;

    /**
     * Starts with zero rows and three columns; ciInitListView appends the rows. getColumnClass
     * takes each column's class from row 0, so it relies on at least one row being present; since
     * every cell is built as a String, that class is String.
     */
    DefaultTableModel tableModel = new DefaultTableModel(0, 3) {

        public Class getColumnClass(int column) {
            return getValueAt(0, column).getClass();
        }

        // No cell can be edited; the table only allows whole-row selection.
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    // Id of the button that closed the dialog.
    private static final int OK_ID = 0;
    /**
     * Set only when OK is pressed, but as an int field it starts at 0, which already equals OK_ID.
     */
    private int buttonID;

    private Image smallImg;
    private JLabel cornerImage = null;

    //////////////////////////////////////////////
    // Constructors/Initializers
    //////////////////////////////////////////////

    public DDiskInfoViewDialog(JFrame f) {
        // The title starts empty; ciMakeWindowNLS replaces it with the NLS dialog title.
        super(f, "", true);

        setName("DiskInformation");

        contentPane.setLayout(new BorderLayout());

        setModal(true);
        contentPane.add("West", getimagePanel());
        contentPane.add("Center", getdiskInfoPanel());
        contentPane.add("South", getbuttonPanel());

        addWindowListener(this);
        setResizable(true);

        // map NLS message numbers to window objects
        ciMakeWindowNLS();
    }

    /**
     * Only calls the superclass, so no panels, table or buttons are built and the fields holding
     * them stay null.
     */
    public DDiskInfoViewDialog(JFrame f, String title) {
        super(f, title);
    }

    /**
     * Only OK and Help register this listener, so only their clicks arrive here.
     */
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton)
		{
			JButton eventSource = (JButton) e.getSource();

			if (eventSource == okButton)
			{
				buttonID = OK_ID;
				// Disposing the modal dialog is what lets show() return inside ciDoDiskInfo.
				dispose();
			} 
			else if (eventSource == helpButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Help button pressed");
				}
				// Help opens the topic for this dialog and leaves the dialog open.
				DFcgHelp.displayHelp("HIDC_DISKINFOVIEW_HELPPB", this);
			}
		}
    }

    /**
     * Sets the title again, ignores a NullPointerException from the lookup, and returns this so
     * calls can be chained.
     */
    public DDiskInfoViewDialog ciCreateListView() {
        try {
            DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS
                    .nlmessage(DSI_DISKINFO_DIALOG));
        } catch (NullPointerException e1) {
        }
        return this;
    }

    /**
     * This handles creating the dialog with its controller.
     */
    public static short ciDoDiskInfo(DcgQryDiskInfoController theController,
            LinkedList_t level1List_t, JFrame frame) {
        int dialogResult = 0;

        // create the dialog.
        DDiskInfoViewDialog dlg = new DDiskInfoViewDialog(frame);
        // The same controller fills both fields, since DcgQryDiskInfoController can be assigned to
        // DcgBaseController.
        dlg.myBaseController = theController;
        dlg.myController = theController;
        // Must follow construction, because it writes into tableModel and the table's column model
        // built by the constructor.
        dlg.ciInitListView(level1List_t);

        // Make the window fonts and sizes right.
        dlg.pack();
        // setSize after pack overrides the packed size: a font size of 14 gives 472x500, a size of
        // 12 or less gives 475x380.
        if (defaultDialogFontSize > 12) {
            dlg.setSize(472, 500);
        } else {
            dlg.setSize(475, 380);
        }

        //display the dialog.
        dlg.show();

        // Runs only after the modal dialog is closed; the inform with code 3610 tells the
        // controller the user accepted.
        if (dlg.buttonID == DDiskInfoViewDialog.OK_ID) {
            DFcgInforms newInform = new DFcgInforms(3610);
            theController.cgListenToInforms(newInform);
            newInform = null;
            dialogResult = 101;
        }

        return (short) dialogResult;
    }

    /**
     * Reads the first node with GetNextItem(list, null), then follows GetNextItem numDisks-1 more
     * times, adding one row per record. LUN + "" turns a LUN of 5 into "5", so all three cells are
     * Strings. For an empty list, no rows are added and the column widths stay unchanged; the
     * result is true in every case.
     */
    public boolean ciInitListView(LinkedList_t diskInfos) {
        if (!diskInfos.IsEmpty(diskInfos)) {
            int numDisks = diskInfos.GetNumItems(diskInfos);
            llNode_t node = diskInfos.GetNextItem(diskInfos, null);
            imDiskInfoQryRet diskInfo0 = (imDiskInfoQryRet) diskInfos
                    .GetData(node);
            Object[] diskInfoRec0 = { diskInfo0.diskName, diskInfo0.serial,
                    diskInfo0.LUN + "" };
            tableModel.addRow(diskInfoRec0);
            for (int i = 1; i < numDisks; i++) {
                node = diskInfos.GetNextItem(diskInfos, node);
                imDiskInfoQryRet diskInfo = (imDiskInfoQryRet) diskInfos
                        .GetData(node);
                Object[] diskInfoRec = { diskInfo.diskName, diskInfo.serial,
                        diskInfo.LUN + "" };
                tableModel.addRow(diskInfoRec);
            }
            // A JTable built from a model alone uses a DefaultTableColumnModel, so this cast holds
            // for the table made in getdiskInfoPanel.
            DefaultTableColumnModel columnModel = (DefaultTableColumnModel) table
                    .getColumnModel();

            // With auto-resize off, these preferred widths (100 + 200 + 150 = 450 pixels) are the
            // real column widths.
            columnModel.getColumn(0).setPreferredWidth(100);
            columnModel.getColumn(1).setPreferredWidth(200);
            columnModel.getColumn(2).setPreferredWidth(150);
        }
        return true;
    }

    /**
     * 
     * Maps strings and NLS messages to their controls
     */
    public void ciMakeWindowNLS() {

        // Title of dialog display
        DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS
                .nlmessage(DSI_DISKINFO_DIALOG));

        // The heading reuses the dialog title message.
        DFciGuiUtil.ciSetStaticText(headingText, DFcgNLS
                .nlmessage(DSI_DISKINFO_DIALOG));
        directionsText.setText(DFcgNLS.nlmessage(DSI_DISKINFO_EXPLAIN));

        DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS
                .nlmessage(DSI_AUTHORISATION_OK));
        DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS
                .nlmessage(DSI_HELP_BUTTON));

    }

    /* Brings the dialog to the front by showing it. */

    public void ciWindowToFront() {
        show();
    }

    //////////////////////////////////
    //
    // AWT COMPONENT LAYOUT METHODS
    //
    /////////////////////////////////

    // The buttons to the bottom of the view dialog.

    private JPanel getbuttonPanel() {
        // Builds the OK and Help buttons with the dialog font and registers this dialog as their
        // listener.
        okButton = new JButton();
		helpButton = new JButton();
        okButton.setFont(defaultDialogFont);
        helpButton.setFont(defaultDialogFont);
        
		buttonPanel = new DButtonPanel();

		Vector buttonV = new Vector();
		buttonV.add(okButton);
		buttonV.add(cancelButton);
		buttonV.add(helpButton);
		buttonPanel.addButtons(buttonV);

        // hook ourselves in to the button
        okButton.addActionListener(this);
        helpButton.addActionListener(this);

        return buttonPanel.getPanel();
    }

    private JPanel getdiskInfoPanel() {
        viewPanel = new JPanel();
        viewPanel.setName("viewPanel");
        viewPanel.setLayout(new BorderLayout());
        
        // The table shares tableModel, so rows added later by ciInitListView appear through the
        // model's events.
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionAllowed(true);
        table.setCellSelectionEnabled(false);
        table.setFont(defaultDialogFont);
        viewPanel.add(table, BorderLayout.CENTER);
        // Sizes each row to the dialog font's line height, so text in that font fits one row.
        FontMetrics fm = getFontMetrics(defaultDialogFont);
        int rowHeight = fm.getHeight();
        table.setRowHeight(rowHeight);
        
        JTableHeader header = table.getTableHeader();
        header.setFont(defaultDialogFont);
        // Fixed column order keeps the indices 0 to 2 used for widths matched to name, serial and
        // LUN.
        header.setReorderingAllowed(false);

        // set scroll bars for columns widths modification
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        // always show the horizontal scroll bar
        scrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        viewPanel.add(scrollPane);
        // Columns keep their set widths instead of shrinking to the viewport; the always-present
        // horizontal scroll bar reaches any overflow.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Object[] columnNames = null;
        // A NullPointerException from a lookup is swallowed, so the table still builds with
        // whatever names were stored before it.
        try {
            columnNames = new Object[3];
            columnNames[0] = DFcgNLS.nlmessage(DSI_DISKINFO_DISKNAME);
            columnNames[1] = DFcgNLS.nlmessage(DSI_DISKINFO_SERIAL);
            columnNames[2] = DFcgNLS.nlmessage(DSI_DISKINFO_LUN);
        } catch (NullPointerException e) {
        }

        // Also fixes the model's column count at the array length, here 3.
        tableModel.setColumnIdentifiers(columnNames);

        viewPanel.add(getheadingPanel(), BorderLayout.NORTH);
        return viewPanel;
    }

    private JPanel getheadingPanel() {
        headingPanel = new JPanel();
        headingPanel.setName("headingPanel");
        headingPanel.setLayout(new BorderLayout());

        headingText = new JLabel();
        headingText.setFont(getDefaultHeaderFont());
        headingText.setHorizontalAlignment(SwingConstants.CENTER);
        headingPanel.add(headingText, BorderLayout.NORTH);

        directionsText = new JTextArea("");
        // Matching the panel background makes the read-only text area look like a label.
        directionsText.setBackground(headingPanel.getBackground());
        directionsText.setFont(getDefaultFont());

        // These properties are JTextArea specific.  Since this pane
        // could resize (depending on screen size) to more than two rows
        // we want to ensure that word wrapping is specified.
        directionsText.setEditable(false);
        directionsText.setLineWrap(true);
        directionsText.setWrapStyleWord(true);
        headingPanel.add(directionsText, BorderLayout.CENTER);

        return headingPanel;
    }

    private JLabel getImage() {
        // Creates the label once; later calls return the same label.
        if (cornerImage == null) {
            smallImg = DDsmImageLoader.getImage("coninfo.gif");
            if (smallImg != null) {
                cornerImage = new JLabel(new ImageIcon(smallImg));
            } else {
                // Shows a question mark when the image loader returns no image.
                cornerImage = new JLabel("?");
            }
            repaint();
        }
        return cornerImage;
    }

    private JPanel getimagePanel() {

        // Built only on first call, so the same panel is reused.
        if (imagePanel == null) {
            imagePanel = new JPanel();
            imagePanel.setLayout(new BorderLayout());
            imagePanel.add("North", getImage());
        }

        return imagePanel;
    }

}
