/*
 * Shows and manages the file systems of the client node selected in the manage-resources tree, as
 * a Swing panel with a title, a toolbar and a sortable single-selection table. The toolbar
 * buttons, popup items and column chooser items are all built from Action and menu objects owned
 * by the main window reached through getMain(), so relabeling or enabling an action here updates
 * every control bound to it. Each operation follows the same path: read the tree's selected node
 * and the selected row's mount point, refresh that row from the HSM layer, compare the localized
 * status text in column 2 against the status the operation needs, call the HSM file-system object,
 * then refresh the row and the action states. Rows are always read from the model through
 * getSelectedRow or getOriginalRowIndex, which turn a view row into a model row.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import static COM.ibm.storage.adsm.framework.nls.DFcgNLS.nlmessage;
import static COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil.ciCreateTableToolbarButton;
import static COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil.ciGetFilteredText;
import static COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil.ciSetActionText;

/*********************************************************************************
 *
 *
 * Hierarchical Storage Manager Manage Resources Pane -
 *     Manage Resources Table
 *
 * <P>Model columns used here: 0 = mount point, 2 = status, 3 = activities,
 * 10 = server, 11 = migrated data, 13 = premigrated data, 21 = warning messages.</P>
 */

public class DhgvFileSystemTableView extends JPanel implements DhgvManageResourceListener {

    /**
     * Title strip above the toolbar; jbInit fills it with the "contents of" message and an
     * ellipsis argument.
     */
    JLabel jlblTitle = new JLabel();
    BorderLayout lybrFileSystem = new BorderLayout();
    JPanel jpnlButtonsAndTable = new JPanel();
    BorderLayout lybrButtonsAndTable = new BorderLayout();
    JPanel jpnlButtons = new JPanel();
    FlowLayout lyfwButtons = new FlowLayout();
    /**
     * Created on first use by showFileSystemActivitiesDialog and reused after that, or replaced
     * through setActivitiesDialog. While it is non-null, enableFileSystemActionsOnContext points
     * it at each newly selected active or deactivated file system.
     */
    protected DhgvFileSystemActivitiesDialog p_FileSystemActivitiesDialog = null;
    JScrollPane jscpFileSystemTable = new JScrollPane();
    /**
     * The file system table. Its model is the DhgvFileSystemTableModel set in jbInit, and
     * getTableModel relies on that cast staying valid.
     */
    protected DMCSFTableBean p_mcsfFileSystemTable = new DMCSFTableBean();
    /**
     * Parent view, set only by the one-argument constructor. getMain() and each lookup of the
     * selected tree node go through it.
     */
    protected DhgvManageResourcesView p_ManageResourcesView = null;
    /**
     * Simple runtime class name: the text after the last dot of the qualified name, so
     * "a.b.DhgvFileSystemTableView" gives "DhgvFileSystemTableView". A name with no dot gives
     * lastIndexOf -1, plus 1 is 0, so the whole name is kept.
     */
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
    /**
     * Trace prefixes built from p_sClassName. Field initializers run in declaration order, so
     * these must stay below p_sClassName or they would read null.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";

    /*************************************************************************************
     *
     * Constructor
     *
     */

    public DhgvFileSystemTableView() {
        // Builds the panel with no parent view. Any exception from jbInit is caught and written to
        // the trace, so construction itself does not throw it.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "DhgvFileSystemTableView()");
        }

        try {
            jbInit();
        } catch (Exception e) {
            // The trace text names initialize(), the same name the entry trace inside jbInit uses.
            DFcgTrace.trPrintf(INSIDE + "initialize() -> Exception detected:");
            // The stack trace is printed into an in-memory buffer so it goes to the trace facility
            // as one message instead of to standard error.
            ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baoutErrMsg));
            DFcgTrace.trPrintf(INSIDE + "initialize() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
        }
    }

    /*************************************************************************************
     *
     * Constructor
     *
     */

    public DhgvFileSystemTableView(DhgvManageResourcesView ManageResourcesView) {
        // Builds the panel for the given manage-resources view.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "DhgvFileSystemTableView(DhgvManageResourcesView)");
        }
        // The view must be stored before jbInit runs, because jbInit reaches the main window's
        // actions through getMain(), which dereferences this field.
        p_ManageResourcesView = ManageResourcesView;

        try {
            jbInit();
        } catch (Exception e) {
            DFcgTrace.trPrintf(INSIDE + "initialize() -> Exception detected:");
            ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baoutErrMsg));
            DFcgTrace.trPrintf(INSIDE + "initialize() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
        }
    }

    /*************************************************************************************
     *
     * Initializes the panel
     *
     */

    private void jbInit() throws Exception {
        // Assembles the panel: title at the top, then a nested panel with the toolbar above a
        // scroll pane holding the table. It also installs the table listeners and cell renderers.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "initialize()");
        }

        this.setLayout(lybrFileSystem);
        // The leading spaces indent the title text inside its opaque gray strip.
        jlblTitle.setText("  " +
                    nlmessage(DFcgNLSMsgs.DSI_SM_CONTENTS_OF,
                              new Object[] { " ..." }));
        jlblTitle.setBackground(Color.lightGray);
        jlblTitle.setBorder(BorderFactory.createEmptyBorder(1,0,1,0));
        jlblTitle.setOpaque(true);

        jpnlButtonsAndTable.setLayout(lybrButtonsAndTable);

        jpnlButtons.setBackground(Color.lightGray);
        jpnlButtons.setBorder( BorderFactory.createEtchedBorder() );
        lyfwButtons.setAlignment(FlowLayout.LEFT);
        jpnlButtons.setLayout(lyfwButtons);

        // Toolbar buttons are made from the main window's shared actions, so their text, icon,
        // tooltip and enabled state follow every change made by the setAction... methods and
        // enableFileSystemActionsOnContext.
        jpnlButtons.add(ciCreateTableToolbarButton(getMain().actFileSystemAddRemoveSpaceManagement, true));
        jpnlButtons.add(ciCreateTableToolbarButton(getMain().actFileSystemDeReactivate, true));
        // This button takes the action but then overrides its text with the filtered properties
        // label, so this one button does not show the action's own name.
        JButton jbtnProperties = ciCreateTableToolbarButton(getMain().actFileSystemProperties, true);
        jbtnProperties.setText(ciGetFilteredText(DFcgNLSMsgs.DSI_SM_PROPERTIES));
        jpnlButtons.add(jbtnProperties);
        jpnlButtons.add(ciCreateTableToolbarButton(getMain().actFileSystemActivities, true));

        // Metrics of the header font are handed to the model when it is built; the model's
        // getTableColumnSize later supplies the widths used by the column-adjusting methods.
        FontMetrics fmFileSystemTabHeader =
            p_mcsfFileSystemTable.getFontMetrics(p_mcsfFileSystemTable.getTableHeader().getFont());

        // Columns are created from the model, so the column loop and every renderer install below
        // depend on this call coming first.
        p_mcsfFileSystemTable.setModel(new DhgvFileSystemTableModel(fmFileSystemTabHeader));

        // Each column may shrink to zero width. displayColumn hides a column by setting its
        // preferred width to 0, which would otherwise be clamped to the default minimum.
        for (int x = 0; x < p_mcsfFileSystemTable.getColumnCount(); x++) {
            p_mcsfFileSystemTable.getColumnModel().getColumn(x).setMinWidth(0);
        }

        // With auto-resize off, columns keep their own widths and overflow into the horizontal
        // scroll bar that is forced on below. The minimum size is 1200 by 500.
        p_mcsfFileSystemTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        p_mcsfFileSystemTable.setMinimumSize(new Dimension(1200, 500));
        // Every operation works on exactly one selected row, so multi-selection is turned off.
        p_mcsfFileSystemTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The click handler runs first and may show a popup or dialog; the action states are then
        // recomputed for whatever row is selected now.
        p_mcsfFileSystemTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                mcsfFileSystemTable_mouseClicked(e);

                enableFileSystemActionsOnContext();
            }
        });

        // Keyboard selection changes, for example with arrow keys, also update the action states.
        // The toolbar is repainted so the relabeled buttons show at once.
        p_mcsfFileSystemTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                enableFileSystemActionsOnContext();
                jpnlButtons.repaint();
            }
        });

        // Listener for header double Click
        // (performs the auto resize of a column)

        p_mcsfFileSystemTable.getTableHeader().addMouseListener(new MouseAdapter() {
            // Only double clicks on the header resize a column. getColumnIndexAtX gives a view
            // index, which adjustTableColumnSize converts to a model index itself.
            public void mouseClicked(MouseEvent e) {

                if (e.getClickCount() == 2) {

                    int iViewColumnIndex = p_mcsfFileSystemTable.getColumnModel().getColumnIndexAtX(e.getX());

                    adjustTableColumnSize(iViewColumnIndex);
                }
            }
        });

        // Sets the cell renderer for each cell in field 0
        p_mcsfFileSystemTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            // Mount point cell: the icon is chosen from the same row's status text in model column
            // 2. The renderer receives a view row, so getOriginalRowIndex is needed before reading
            // the model. Both the file-system-deactivated and node-deactivated states use the
            // deactivated icon; any status not listed falls through to the not-manageable icon.
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,  boolean hasFocus, int row, int column) {
                // DefaultTableCellRenderer is itself a JLabel and returns itself, so this cast
                // always holds.
                JLabel comp = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // A null cell keeps the text and icon the superclass set, with no status icon
                // added.
                if (value != null) {
                    comp.setText( value + "" );

                    String sStatus = (String) getTableModel().getValueAt(p_mcsfFileSystemTable.getOriginalRowIndex(row), 2);

                    if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED))) {
                        comp.setIcon(DDsmImageLoader.getImageIcon("icon_table_fs_not_managed.gif"));
                    } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE))){
                        comp.setIcon(DDsmImageLoader.getImageIcon("icon_table_fs_managed.gif"));
                    } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED))) {
                        comp.setIcon(DDsmImageLoader.getImageIcon("icon_table_fs_deactivated.gif"));
                    } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED))) {
                        comp.setIcon(DDsmImageLoader.getImageIcon("icon_table_fs_deactivated.gif"));
                    } else {
                        comp.setIcon(DDsmImageLoader.getImageIcon("icon_table_fs_not_manageable.gif"));
                    }
                }

                return comp;
            }
        });

        // Sets the cell renderer for each cell in field 2
        p_mcsfFileSystemTable.getColumnModel().getColumn( 2 ).setCellRenderer(new DefaultTableCellRenderer() {
            // Status cell: a warning image is added only for active, deactivated or
            // node-deactivated rows whose warning-message vector in column 21 is non-null. The
            // renderer component is reused for every cell in the column, so each branch must set
            // or clear the icon; otherwise an icon from one row would carry over to the next.
            public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,  boolean hasFocus, int row, int column ) {
                JLabel comp = (JLabel)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

                if ( value != null ) {
                    comp.setText( value + "" );

                    if (value.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE)) ||
                        value.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED)) ||
                        value.equals(nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED))) {

                        // The warning lookup also converts the view row to a model row before
                        // reading column 21.
                        Vector vActivities =
                            (Vector) getTableModel().getValueAt(
                                p_mcsfFileSystemTable.getOriginalRowIndex(row), 21);

                        if (vActivities != null) {
                            // The image is loaded from the classpath and wrapped in a new
                            // ImageIcon on each paint of a qualifying cell.
                            comp.setIcon(new ImageIcon(getClass().getResource("/com/ibm/ps/uil/nls/status_yellow2_10.gif")));
                        } else {
                            comp.setIcon(null);
                        }
                    } else {
                        comp.setIcon(null);
                    }
                }

                return comp;
            }
        });


        // Sets the cell renderer for each cell in field 3 - Activities
        p_mcsfFileSystemTable.getColumnModel().getColumn( 3 ).setCellRenderer(new DhgvFileSystemActivitiesRenderer(p_mcsfFileSystemTable));


        // Hides the status id column
        displayColumn("STATUS_ID", false);

        // Horizontal scrolling is forced on because auto-resize is off, so wide tables rely on the
        // scroll bar.
        jscpFileSystemTable.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );

        jpnlButtonsAndTable.add(jpnlButtons, BorderLayout.NORTH);
        // The table goes into the scroll pane's viewport, and the scroll pane into the center of
        // the nested panel.
        jscpFileSystemTable.getViewport().add(p_mcsfFileSystemTable, null);
        jpnlButtonsAndTable.add(jscpFileSystemTable, BorderLayout.CENTER);

        this.add(jlblTitle, BorderLayout.NORTH);
        this.add(jpnlButtonsAndTable, BorderLayout.CENTER);
    }

    /*************************************************************************************
     *
     * Adds space management to the selected file system
     *
     */

    void addSpaceManagement() {
        // Puts the selected file system under space management. Nothing happens unless the tree
        // selection is a DhgvClientNode.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "addSpaceManagement()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            // The mount point is read before the refresh so it names the row the user picked.
            String sMountPoint = getSelectedMountPoint();

            // The row is refreshed from the HSM layer so the status check below sees the current
            // state rather than possibly stale table text.
            updateSelectedRow();

            // Only a file system whose current status is not-managed can be added. Any other
            // status gets a warning that shows the refreshed status, and the method returns
            // without calling the HSM layer.
            if ( !(getTableModel().getValueAt(getSelectedRow(),2)
                     .equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED)))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "addSpaceManagement() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            // The status bar shows the in-progress message with true; both the success and failure
            // branches replace it with a final message passed false.
            getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_MANAGING, new Object[] {sMountPoint} ), true);

            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    // addHsm runs synchronously inside this method, on the HSM file system looked
                    // up from the node by mount point.
                    DFcgTrace.trPrintf(INSIDE + "addSpaceManagement() -> Try to manage " + sMountPoint + " on " + objSelectedNode);
                }

                ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint).addHsm();

                // After success the row is refreshed again so its status and figures reflect
                // management, and the node-level actions are recomputed for the node.
                updateSelectedRow();

                getMain().enableClientNodesActionsOnContext((DhgvClientNode) objSelectedNode);

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_MANAGED, new Object[] {sMountPoint} ), false);

            } catch (HsmException HSMe) {
                // Any HsmException is reported to the user as the lock warning for the mount
                // point. Errno, return code and the detailed message reach only the trace, and
                // only with DEBUG_GUI_SM on.
                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LOCK, new Object[] {sMountPoint}), nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), JOptionPane.WARNING_MESSAGE);

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "addSpaceManagement() -> " + "HSM Exception detected adding space management to " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed API message: " + HSMe.getDetailedMessage() + "]");

                    ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                    HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                    DFcgTrace.trPrintf(INSIDE + "addSpaceManagement() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
                }

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_NOT_MANAGED, new Object[] {sMountPoint} ), false);
            }


            // Fires a client node changed event so other components of the application are aware we have
            // added a space management to a file system and the node info changed

            DhgvClientNodeEvent event = new DhgvClientNodeEvent(this, (DhgvClientNode) objSelectedNode, DhgvClientNodeEvent.CLIENT_NODE_CHANGED);
            // The node-changed event sits after the try/catch, so listeners are notified whether
            // the add succeeded or failed.
            p_ManageResourcesView.getModel().fireClientNodeChanged(event);

        }
    }

    /*************************************************************************************
     *
     * Removes Space Management
     *
     */

    void removeSpaceManagement() {
        // Removes space management from the selected file system. The HSM removal runs on a
        // separate thread so this method returns right after starting it.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "removeSpaceManagement()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            String sMountPoint = getSelectedMountPoint();

            updateSelectedRow();

            // Only an active file system can be unmanaged; any other refreshed status warns and
            // returns.
            if ( !(getTableModel().getValueAt(getSelectedRow(),2)
                     .equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE)))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            // Asks if the user is sure to unmanage
            boolean bCancelOperation = false;
            // Server name comes from model column 10 and migrated data from column 11. The amount
            // counts as migrated data unless it equals Double 0: a value of 0.0 skips the
            // confirmation, while 12.5 asks for it.
            String sServerName = (String) getTableModel().getValueAt(getSelectedRow(), 10);
            boolean migratedData = !getTableModel().getValueAt(
                getSelectedRow(),11).equals(new Double(0));

            if (migratedData) {
                // The confirmation appears only when there is migrated data. Only an explicit No
                // cancels; closing the dialog returns CLOSED_OPTION, which is not NO_OPTION, so
                // the removal goes ahead.
                if (JOptionPane.showConfirmDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_FS_UNMANAGE,
                                                                         new Object[] {sMountPoint, sServerName, sMountPoint}) + "\n",
                                                                         nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                                         JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
                    bCancelOperation = true;
            }


            if (!bCancelOperation) {
                try {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                        DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> Try to unmanage " + sMountPoint + " on " + objSelectedNode);
                    }

                    // The HSM file system is looked up on the calling thread before the worker
                    // starts, so a lookup failure lands in the outer catch with an error dialog.
                    // The final copies below let the anonymous thread capture these values.
                    final HsmFileSystem fileSystem =
                        ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint);

                    final String sFinalMountPoint = sMountPoint;
                    getSelectedRow();
                    final boolean b = migratedData;
                    final Object finalObjects = objSelectedNode;

                    // Worker thread: it optionally marks the row as removing, calls removeHsm,
                    // then on both success and failure clears the mark, refreshes the row by mount
                    // point, recomputes actions and fires a node-changed event.
                    new Thread() {
                        public void run() {
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                                DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> Thread started at "
                                    + DscrIConst.TIME_FORMAT.format(Calendar.getInstance().getTime()));
                            }

                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                                DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> " +
                                        "migratedData: " + b);
                            }

                            if (b) {
                                // With migrated data the model row is flagged as removing and
                                // redrawn before the possibly long removeHsm call, so the table
                                // shows the removal in progress.
                                getTableModel().setRemovingHsm(sFinalMountPoint, true);
                                updateSelectedRow();
                            }
                            try {

                                fileSystem.removeHsm();

                                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> " +
                                            "Space management removed from " + sFinalMountPoint);
                                }

                                // The removing flag is cleared before the row is refreshed so the
                                // refreshed row no longer shows the in-progress state.
                                getTableModel().setRemovingHsm(sFinalMountPoint, false);

                                // The row is found again by mount point rather than by a saved
                                // index, because the table may have changed while the thread ran.
                                updateRow(sFinalMountPoint);

                                enableFileSystemActionsOnContext();
                                getMain().enableClientNodesActionsOnContext((DhgvClientNode) finalObjects);

                                DhgvClientNodeEvent event = new DhgvClientNodeEvent(this, (DhgvClientNode) finalObjects, DhgvClientNodeEvent.CLIENT_NODE_CHANGED);
                                p_ManageResourcesView.getModel().fireClientNodeChanged(event);

                                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_UNMANAGED, new Object[] {sFinalMountPoint} ), false);

                            } catch (HsmException HSMe) {
                                // This dialog is parented to the main frame and reports the
                                // failure as a lock warning for the mount point.
                                JOptionPane.showMessageDialog(getMain().getFrame(), "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LOCK, new Object[] {sFinalMountPoint}), nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), JOptionPane.WARNING_MESSAGE);

                                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> " + "HSM Exception detected removing space management to " + sFinalMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

                                    ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                                    HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
                                }

                                // The removing flag is cleared on the failure path too, so a
                                // failed removal does not leave the row marked as in progress.
                                getTableModel().setRemovingHsm(sFinalMountPoint, false);

                                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_UNMANAGED, new Object[] {sFinalMountPoint} ), false);

                                updateRow(sFinalMountPoint);

                                enableFileSystemActionsOnContext();
                                getMain().enableClientNodesActionsOnContext((DhgvClientNode) finalObjects);

                                // Fires a client node changed event so other components of the application are aware we have
                                // removed a space management to a file system and the node info changed

                                DhgvClientNodeEvent event = new DhgvClientNodeEvent(this, (DhgvClientNode) finalObjects, DhgvClientNodeEvent.CLIENT_NODE_CHANGED);
                                p_ManageResourcesView.getModel().fireClientNodeChanged(event);

                            }
                        }
                    }.start();

                    // The in-progress status text is set after the thread has been started; the
                    // thread sets the final text when removeHsm returns or fails.
                    getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_UNMANAGING, new Object[] {sMountPoint} ), true);

                    // When migrated data was present, the cursor of both the main panel and its
                    // frame is set back to the default.
                    if (migratedData) {
                        getMain().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        getMain().getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }

                } catch (HsmException HSMe) {
                    // Reached only when the file-system lookup fails before any thread starts. It
                    // traces unconditionally and shows an error dialog built from the mount point,
                    // the two log names and the node's machine name, followed by the detailed HSM
                    // message.
                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> " + "HSM Exception detected removing space management to " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

                    ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                    HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                    DFcgTrace.trPrintf(INSIDE + "removeSpaceManagement() -> Stack Trace: \n" + baoutErrMsg.toString().trim());

                    getMain().setStatusBar(nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_NOT_UNMANAGED, new Object[] {sMountPoint} ), false);

                    JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_REMOVING_SPACE_MAN,
                                                                      new Object[]{sMountPoint, "dsmsm.log", "dsmerror.log", ((DhgvClientNode) objSelectedNode).getMachineName()}) +
                                                                      HSMe.getDetailedMessage(), nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /*************************************************************************************
     *
     * Deactivates a File System
     *
     */

    void deactivateFileSystem() {
        // Deactivates space management on the selected file system synchronously. The current
        // status must be active.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "deactivateFileSystem()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            String sMountPoint = getSelectedMountPoint();

            updateSelectedRow();

            if ( !(getTableModel().getValueAt(getSelectedRow(),2)
                     .equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE)))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "deactivateFileSystem() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_DEACTIVATING, new Object[] {sMountPoint} ), true);

            try {

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "deactivateFileSystem() -> Try to deactivate " + sMountPoint + " on " + objSelectedNode);
                }

                // The same HsmFileSystem object that is deactivated is passed to the model's
                // updateRow, so no second lookup is needed to refresh the row.
                HsmFileSystem fsFileSystem = ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint);

                fsFileSystem.deactivateHsm();

                // The row is updated at the selected model row index, which was also used for the
                // status check above.
                getTableModel().updateRow(fsFileSystem, getSelectedRow());

                enableFileSystemActionsOnContext(); // THIS METHOD CALLS THE SET ACTION COMMANDS

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_DEACTIVATED, new Object[] {sMountPoint} ), false);

            } catch (HsmException HSMe) {
                // Failures are always traced, not only when a debug flag is set. The status bar
                // gets the not-deactivated message and an error dialog follows.
                DFcgTrace.trPrintf(INSIDE + "deactivateFileSystem() -> " + "HSM Exception detected deactivating file system " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed API message: " + HSMe.getDetailedMessage() + "]");

                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "deactivateFileSystem() -> Stack Trace: \n" + baoutErrMsg.toString().trim());

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_NOT_DEACTIVATED, new Object[] {sMountPoint} ), false);

                JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_DEACTIVATING_FS,
                                                                      new Object[]{sMountPoint, "dsmsm.log", "dsmerror.log", ((DhgvClientNode) objSelectedNode).getMachineName()}) +
                                                                      HSMe.getDetailedMessage(), nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);

            }
        }
    }

    /*************************************************************************************
     *
     * Reactivates a File System
     *
     */

    void reactivateFileSystem() {
        // Reactivates the selected file system synchronously. Only the file-system-deactivated
        // status is accepted; a node-deactivated row is rejected with the status warning.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "reactivateFileSystem()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            String sMountPoint = getSelectedMountPoint();

            updateSelectedRow();

            if ( !(getTableModel().getValueAt(getSelectedRow(),2)
                     .equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED)))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "reactivateFileSystem() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_REACTIVATING, new Object[] {sMountPoint} ), true);

            try {

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "jbtnDeactivateReactivate_actionPerformed() -> " + "Try to reactivate " + sMountPoint + " on " + objSelectedNode);
                }

                HsmFileSystem fsFileSystem = ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint);

                // On success the row is refreshed from the same object and the action states are
                // recomputed, which relabels the shared deactivate/reactivate action back to
                // deactivate.
                fsFileSystem.reactivateHsm();

                getTableModel().updateRow(fsFileSystem, getSelectedRow());

                enableFileSystemActionsOnContext(); // THIS METHOD CALLS THE SET ACTION COMMANDS

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_REACTIVATED, new Object[] {sMountPoint} ), false);

            } catch (HsmException HSMe) {
                // Failure handling matches deactivateFileSystem: an unconditional trace, the
                // not-reactivated status text and an error dialog carrying the detailed HSM
                // message.
                DFcgTrace.trPrintf(INSIDE + "reactivateFileSystem() -> " + "HSM Exception detected reactivating file system " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "reactivateFileSystem() -> Stack Trace: \n" + baoutErrMsg.toString().trim());

                getMain().setStatusBar(nlmessage( DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_NOT_REACTIVATED, new Object[] {sMountPoint} ), false);

                JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_REACTIVATING_FS,
                                                                      new Object[]{sMountPoint, "dsmsm.log", "dsmerror.log", ((DhgvClientNode) objSelectedNode).getMachineName()}) +
                                                                      HSMe.getDetailedMessage(), nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);

            }
        }
    }

    /*************************************************************************************
     *
     * Activates the automigration on the selected file system
     *
     */

    void startAutoMigration() {
        // Starts automatic migration on the selected file system, which must be active after the
        // refresh.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "startAutoMigration() -> Not yet implemented");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            String sMountPoint = getSelectedMountPoint();

            updateSelectedRow();

            if ( !(getTableModel().getValueAt(getSelectedRow(),2)
                     .equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE)))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "startAutoMigration() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            try {

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "jbtnDeactivateReactivate_actionPerformed() -> " + "Try to reactivate " + sMountPoint + " on " + objSelectedNode);
                }

                HsmFileSystem fsFileSystem = ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint);

                // On success nothing else changes: no row refresh, status bar update or action
                // recompute follows startAutomigration.
                fsFileSystem.startAutomigration();

            } catch (HsmException HSMe) {
                // A failure is traced unconditionally and reported in an error dialog with the
                // mount point, log names, machine name and detailed message.
                DFcgTrace.trPrintf(INSIDE + "startAutoMigration() -> " + "HSM Exception detected starting threshold migration on " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "startAutoMigration() -> Stack Trace: \n" + baoutErrMsg.toString().trim());

                JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_STARTING_AUTOMIGRATION_FS,
                                                                      new Object[]{sMountPoint, "dsmsm.log", "dsmerror.log", ((DhgvClientNode) objSelectedNode).getMachineName()}) +
                                                                      HSMe.getDetailedMessage(), nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);

            }
        }
    }

    /*************************************************************************************
     *
     * Shows the file system property settings dialog
     *
     */

    void editFileSystemProperties() {
        // Opens the properties dialog for a managed file system. A not-managed or not-manageable
        // status is rejected with the status warning.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "editFileSystemProperties()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode != null) && (objSelectedNode instanceof DhgvClientNode)) {

            String sMountPoint = getSelectedMountPoint();

            updateSelectedRow();

            String sStatus = (String) getTableModel().getValueAt(getSelectedRow(),2);

            if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED)) || sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGEABLE))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "editFileSystemProperties() -> " +
                                        "Current status of " + sMountPoint + "is '" +
                                        getTableModel().getValueAt(getSelectedRow(),2) +
                                        "' Operation requested was already performed, but the " +
                                        "status in the table was not updated.");
                }

                JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                    nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                    JOptionPane.WARNING_MESSAGE);
                return;
            }

            // The status bar shows the editing message, whose argument is the localized properties
            // dialog title.
            getMain().setStatusBar(nlmessage(DFcgNLSMsgs.DSI_SM_EDITING_PROPERTIES, new Object[] {nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES_TITLE)}), true);

            try {

                // The properties dialog is built on the main window's static frame, and its saved
                // flag is read from the constructed object right away. Only a save triggers a
                // fresh HSM lookup and row refresh; otherwise the not-modified text is shown.
                if ((new DhgvFileSystemProps(DhgvHsmMain.frame,
                                        ((DhgvClientNode) objSelectedNode),
                                        sMountPoint)).isOptionsSaved()) {

                    HsmFileSystem fsFileSystem = ((DhgvClientNode) objSelectedNode).getHsmSystem().getFileSystem(sMountPoint);

                    getTableModel().updateRow(fsFileSystem, getSelectedRow());

                    getMain().setStatusText(nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES_MODIFIED, new Object[] {sMountPoint}));

                } else {
                    getMain().setStatusText(nlmessage(DFcgNLSMsgs.DSI_SM_FS_PROPERTIES_NOT_MODIFIED, new Object[] {sMountPoint}));
                }

            } catch (HsmException HSMe) {
                // Both the HSM lookup done by the dialog path and the refresh lookup can land
                // here, and each is reported as a properties-loading error.
                DFcgTrace.trPrintf(INSIDE + "editFileSystemProperties() -> " + "HSM Exception detected editing file system properties on  " + sMountPoint + ": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed API message : " + HSMe.getDetailedMessage() + "]");
                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "editFileSystemProperties() -> Stack Trace: \n" + baoutErrMsg.toString().trim());

                JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_LOADING_FS_PROPERTIES,
                                                                      new Object[]{sMountPoint, "dsmsm.log", "dsmerror.log", ((DhgvClientNode) objSelectedNode).getMachineName()}) +
                                                                      HSMe.getDetailedMessage(), nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);

            }

            // Runs on every path that got past the status check, including the failure path, so
            // the pulsating status from the earlier setStatusBar call is turned off.
            getMain().setStatusPulsating(false);
        }
    }

    /*************************************************************************************
     *
     * Implements the Listener for Manage Resources events
     *
     */

    public void clientNodeChanged(DhgvClientNodeEvent cnEvent) {
        // Listener callback for node events. Each known type is only traced; the table is not
        // changed here, and unknown types fall through the switch with no effect.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
                DFcgTrace.trPrintf(ENTERING + "clientNodeChanged(DhgvClientNodeEvent)");
        }

        switch (cnEvent.getType()) {
            case DhgvClientNodeEvent.CLIENT_NODE_ADD:
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_ADD");
            break;

            case DhgvClientNodeEvent.CLIENT_NODE_REMOVE:
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_REMOVE");
            break;

            case DhgvClientNodeEvent.CLIENT_NODE_CHANGED:
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
                    DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_CHANGED");
            break;

        }

    }

    /*************************************************************************************
     *
     * Enables the file system actions according to the status of the selected row
     *
     */

    void enableFileSystemActionsOnContext() {

        // Sets the five file system actions from the selected row's status. None selected or
        // not-manageable: all disabled, showing manage and deactivate. Not managed: only manage
        // enabled. Active: unmanage, deactivate, auto-migrate, properties and activities enabled.
        // File system deactivated: disabled unmanage, enabled reactivate, properties and
        // activities. Node deactivated: properties and activities only. Any other status disables
        // all five and leaves their labels as they were.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING + "enableFileSystemActionsOnContext()");

        // The view's own selection index is checked for -1 here; the status lookup below uses the
        // converted model row.
        if (p_mcsfFileSystemTable.getSelectedRow() == -1) {


            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                   "No row selected - Disabling actions...");
            }

            setActionAddRemoveSpaceManagement(true, false);
            setActionDeReactivateFileSystem(true, false);
            getMain().actFileSystemAutoMigrate.setEnabled(false);
            getMain().actFileSystemProperties.setEnabled(false);
            getMain().actFileSystemActivities.setEnabled(false);

        } else {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                   "Enabling proper actions...");
            }

            String sStatus = (String) getTableModel().getValueAt(getSelectedRow(), 2);

            if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGEABLE))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "FS not manageable");
                }

                setActionAddRemoveSpaceManagement(true, false);
                setActionDeReactivateFileSystem(true, false);
                getMain().actFileSystemAutoMigrate.setEnabled(false);
                getMain().actFileSystemProperties.setEnabled(false);
                getMain().actFileSystemActivities.setEnabled(false);

            } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "FS not managed");
                }

                setActionAddRemoveSpaceManagement(true, true);
                setActionDeReactivateFileSystem(true, false);
                getMain().actFileSystemAutoMigrate.setEnabled(false);
                getMain().actFileSystemProperties.setEnabled(false);
                getMain().actFileSystemActivities.setEnabled(false);

            } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "FS active");
                }

                // The first argument of each setter picks which label the shared two-way action
                // shows, and the second its enabled state. Here the combined action offers
                // unmanage, enabled.
                setActionAddRemoveSpaceManagement(false, true);
                setActionDeReactivateFileSystem(true, true);
                getMain().actFileSystemAutoMigrate.setEnabled(true);
                getMain().actFileSystemProperties.setEnabled(true);
                getMain().actFileSystemActivities.setEnabled(true);

                // An open activities dialog follows the selection, so it always describes the
                // currently selected managed file system.
                if (p_FileSystemActivitiesDialog != null)
                    p_FileSystemActivitiesDialog.setCurrentHsmFileSystem(getSelectedFileSytem());

            } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "FS deactivated");
                }

                setActionAddRemoveSpaceManagement(false, false);
                setActionDeReactivateFileSystem(false, true);
                getMain().actFileSystemAutoMigrate.setEnabled(false);
                getMain().actFileSystemProperties.setEnabled(true);
                getMain().actFileSystemActivities.setEnabled(true);

                if (p_FileSystemActivitiesDialog != null)
                    p_FileSystemActivitiesDialog.setCurrentHsmFileSystem(getSelectedFileSytem());

            } else if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED))) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "Node deactivated");
                }

                // For a node-deactivated row the deactivate/reactivate action shows deactivate but
                // stays disabled, unlike the file-system-deactivated case, which offers
                // reactivate.
                setActionAddRemoveSpaceManagement(false, false);
                setActionDeReactivateFileSystem(true, false);
                getMain().actFileSystemAutoMigrate.setEnabled(false);
                getMain().actFileSystemProperties.setEnabled(true);
                getMain().actFileSystemActivities.setEnabled(true);

                if (p_FileSystemActivitiesDialog != null)
                    p_FileSystemActivitiesDialog.setCurrentHsmFileSystem(getSelectedFileSytem());

            } else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "enableFileSystemActionsOnContext() -> " +
                                       "unknown state");
                }

                getMain().actFileSystemAddRemoveSpaceManagement.setEnabled(false);
                getMain().actFileSystemDeReactivate.setEnabled(false);
                getMain().actFileSystemAutoMigrate.setEnabled(false);
                getMain().actFileSystemProperties.setEnabled(false);
                getMain().actFileSystemActivities.setEnabled(false);
            }
        }
    }

    /*************************************************************************************
     *
     * Sets the properties of the Add/Remove Space Management Action
     *
     */

    public void setActionAddRemoveSpaceManagement(boolean bAddSpaceManagement, boolean bEnabled) {

        // One action serves both manage and unmanage. true shows the manage text, icon and
        // tooltip, false the unmanage ones, and bEnabled then sets its enabled state; every button
        // or menu item bound to it updates with it.
        if (bAddSpaceManagement) {
            ciSetActionText(getMain().actFileSystemAddRemoveSpaceManagement, nlmessage(DFcgNLSMsgs.DSI_SM_FS_MANAGE));
            getMain().actFileSystemAddRemoveSpaceManagement.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_add_management.gif"));
            getMain().actFileSystemAddRemoveSpaceManagement.putValue(Action.SHORT_DESCRIPTION, nlmessage(DFcgNLSMsgs.DSI_SM_FS_MANAGE_TOOLTIP));
        } else {
            ciSetActionText(getMain().actFileSystemAddRemoveSpaceManagement, nlmessage(DFcgNLSMsgs.DSI_SM_FS_UNMANAGE));
            getMain().actFileSystemAddRemoveSpaceManagement.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_remove_management.gif"));
            getMain().actFileSystemAddRemoveSpaceManagement.putValue(Action.SHORT_DESCRIPTION, nlmessage(DFcgNLSMsgs.DSI_SM_FS_UNMANAGE_TOOLTIP));
        }

        getMain().actFileSystemAddRemoveSpaceManagement.setEnabled(bEnabled);
    }

    /*********************************************************************************
     *
     * Sets the properties of the Deactivate/Reactivate Action
     *
     */

    public void setActionDeReactivateFileSystem(boolean bDeactivate, boolean bEnabled) {

        // Same two-way scheme for deactivate (true) and reactivate (false).
        if (bDeactivate) {
            ciSetActionText(getMain().actFileSystemDeReactivate, nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATE));
            getMain().actFileSystemDeReactivate.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_deactivate.gif"));
            getMain().actFileSystemDeReactivate.putValue(Action.SHORT_DESCRIPTION, nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATE_TOOLTIP));
        } else {
            ciSetActionText(getMain().actFileSystemDeReactivate, nlmessage(DFcgNLSMsgs.DSI_SM_FS_REACTIVATE));
            getMain().actFileSystemDeReactivate.putValue(Action.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_fs_reactivate.gif"));
            getMain().actFileSystemDeReactivate.putValue(Action.SHORT_DESCRIPTION, nlmessage(DFcgNLSMsgs.DSI_SM_FS_REACTIVATE_TOOLTIP));
        }

        getMain().actFileSystemDeReactivate.setEnabled(bEnabled);
    }

    /****************************************************************************************
     *
     * Returns a reference to the File System table
     *
     */

    public UilMCSFTableBean getTable() {
        // Returns the table typed as the library bean, not the private subclass.
        return p_mcsfFileSystemTable;
    }

    /****************************************************************************************
     *
     * Returns a reference to the File System table model
     *
     */

    public DhgvFileSystemTableModel getTableModel() {
        // The cast holds as long as no other code replaces the model set in jbInit.
        return (DhgvFileSystemTableModel) p_mcsfFileSystemTable.getModel();
    }

    /****************************************************************************************
     *
     * Gets a reference to the main GUI panel
     *
     */

    public DhgvHsmMain getMain() {
        // The main window is reached through the parent view, so this requires a panel built with
        // the one-argument constructor.
        return p_ManageResourcesView.p_HsmMain;
    }

    /****************************************************************************************
     *
     * Adjusts the size of the columns to fit their contents
     *
     */

    public void adjustTableColumnsSize() {
         // Applies the model's computed widths to every resizable column. In this class resizable
         // doubles as the visible flag, so hidden columns keep their zero width.
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "adjustTableColumnsSize()");
        }

        TableColumnModel columnModel = p_mcsfFileSystemTable.getColumnModel();
        int[] iColWidths = getTableModel().getTableColumnSize();

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "adjustTableColumnsSize() -> " + iColWidths);
        }

        for (int i = 0; i < p_mcsfFileSystemTable.getColumnCount(); i++) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "adjustTableColumnsSize() -> " + "column " + i + " resizable: " + columnModel.getColumn(i).getResizable());
            }
            // The width array is indexed by the loop's view index here, without a model-index
            // conversion.
            if (columnModel.getColumn(i).getResizable())
                columnModel.getColumn(i).setPreferredWidth(iColWidths[i]);
        }
    }

    /****************************************************************************************
     *
     * Adjusts the size of one column to fit its contents
     *
     */

    public void adjustTableColumnSize(int iViewColumnIndex) {
         // Resizes one column, given by view index, to the model's computed width. If the user
         // dragged model column 4 to view position 2, an index of 2 converts to model column 4 and
         // uses iColWidths[4].
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "adjustTableColumnSize(" + iViewColumnIndex + ")");
        }

        TableColumnModel columnModel = p_mcsfFileSystemTable.getColumnModel();
        int[] iColWidths = getTableModel().getTableColumnSize();

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
            DFcgTrace.trPrintf(INSIDE + "adjustTableColumnsSize() -> " + "column " + iViewColumnIndex + " resizable: " + columnModel.getColumn(iViewColumnIndex).getResizable());
        }

        // Non-resizable columns, which displayColumn uses for hidden ones, are left at their
        // current width.
        if (columnModel.getColumn(iViewColumnIndex).getResizable())
            columnModel.getColumn(iViewColumnIndex).setPreferredWidth(iColWidths[p_mcsfFileSystemTable.convertColumnIndexToModel(iViewColumnIndex)]);
    }

    /****************************************************************************************
     *
     * Mouse Listener for Table
     *
     */

    private void mcsfFileSystemTable_mouseClicked(MouseEvent e) {


        // Determines if it was a right click to show a popup menu
        if (SwingUtilities.isRightMouseButton(e)) {

            // A right click builds a new popup each time from the shared actions plus the main
            // window's column chooser menu, and shows it at the click point. The auto-migrate and
            // activities actions are not part of this popup.
            JPopupMenu jpmFileSystem = new JPopupMenu();

            jpmFileSystem.add(new JMenuItem(getMain().actFileSystemAddRemoveSpaceManagement));
            jpmFileSystem.add(new JMenuItem(getMain().actFileSystemDeReactivate));
            jpmFileSystem.addSeparator();
            jpmFileSystem.add(getMain().jmnFsChooseColumns);
            jpmFileSystem.addSeparator();
            jpmFileSystem.add(new JMenuItem(getMain().actFileSystemProperties));

            jpmFileSystem.requestFocus();

            jpmFileSystem.show(e.getComponent(), e.getX(), e.getY());

        } else {

            // It was not a right click (to show the popup menu)

            // Determines if it was a double click

            if (e.getClickCount() == 2) {
                // On a double click the clicked column is converted to a model index, so the
                // checks below still work after columns are reordered.
                int iViewColumnIndex = p_mcsfFileSystemTable.getColumnModel().getColumnIndexAtX(e.getX());

                int iModelColumnIndex = p_mcsfFileSystemTable.convertColumnIndexToModel(iViewColumnIndex);

                // The row comes from the table selection, which the first click of the double
                // click has already set, not from the pointer position.
                String sStatus = (String) getTableModel().getValueAt(getSelectedRow(), 2);

                // Double-clicking the activities column (model 3) of an active file system opens
                // or retargets the activities dialog.
                if (iModelColumnIndex == 3
                    && sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE))) {

                    showFileSystemActivitiesDialog();
                }

                Vector vInfoMessage;

                vInfoMessage =
                    (Vector) getTableModel().getValueAt(getSelectedRow(), 21);



                // Double-clicking the status column (model 2) of a row with warning messages shows
                // them all in one warning dialog.
                if (iModelColumnIndex == 2 &&
                    vInfoMessage != null) {
                    String sMessage = "";
                    // Messages are joined with a blank line between them: the vector ["A", "B"]
                    // gives "A\n\nB".
                    Enumeration enumInfoMessage = vInfoMessage.elements();
                    while (enumInfoMessage.hasMoreElements()) {
                        if (sMessage.equals("")) {
                            sMessage = (String) enumInfoMessage.nextElement();
                        } else {
                            sMessage = sMessage + "\n\n" + (String) enumInfoMessage.nextElement();
                        }
                    }

                    JOptionPane.showMessageDialog(this, sMessage, nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), JOptionPane.WARNING_MESSAGE);
                }

            }

        }

    }

    /**
     * Binds each column-chooser menu item to a model column index and a default visibility.
     * Columns 2, 3, 4, 5, 7 and 11 are shown by default; the other fourteen listed columns are
     * hidden. Column 0, the mount point, is not listed and so is never offered in the chooser.
     */
    public void setTableActions() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "setTableActions()");
        }

        setFsColumnAction(getMain().jmncFsState, 2, true);
        setFsColumnAction(getMain().jmncMfsActivities, 3, true);
        setFsColumnAction(getMain().jmncFsSize, 4, true);
        setFsColumnAction(getMain().jmncFsResidentData, 7, true);
        setFsColumnAction(getMain().jmncFsFreeSpace, 5, true);

        setFsColumnAction(getMain().jmncFsType, 1, false);
        setFsColumnAction(getMain().jmncFsFreeInodes, 9, false);
        setFsColumnAction(getMain().jmncFsUtilization, 6, false);
        setFsColumnAction(getMain().jmncFsResidentFiles, 8, false);
        setFsColumnAction(getMain().jmncMfsMigratedData, 11, true);
        setFsColumnAction(getMain().jmncMfsPremigratedData, 13, false);
        setFsColumnAction(getMain().jmncMfsMIgratedFiles, 12, false);
        setFsColumnAction(getMain().jmncMfsPremigratedFiles, 14, false);
        setFsColumnAction(getMain().jmncMfsPremigratedPerc, 15, false);
        setFsColumnAction(getMain().jmncMfsLowThreshold, 16, false);
        setFsColumnAction(getMain().jmncMfsHighThreshold, 17, false);
        setFsColumnAction(getMain().jmncMfsQuota, 18, false);
        setFsColumnAction(getMain().jmncMfsStubSize, 19, false);
        setFsColumnAction(getMain().jmncMfsMaxCandidates, 20, false);
        setFsColumnAction(getMain().jmncMfsServerName, 10, false);

        // After the defaults are applied, the activities column is locked as non-resizable, so the
        // column-width methods skip it from now on.
        p_mcsfFileSystemTable.getColumn(nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES)).setResizable(false);

    }

    /**
     * Labels the menu item with the column's header name. When customized settings with file
     * system table settings are loaded, the check mark only mirrors the column's current resizable
     * (visible) flag and the column is left as is; otherwise the default visibility is applied to
     * both.
     */
    public void setFsColumnAction(JCheckBoxMenuItem jmnc, int fieldConstant, boolean visible) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "setFsColumnAction(" + jmnc.getName() + ", " + fieldConstant + ", " + visible +")");
        }

        ciSetActionText(jmnc.getAction(), p_mcsfFileSystemTable.getColumnName(fieldConstant));

        if (p_ManageResourcesView.p_bCustomizedSettingsLoaded &&
            p_ManageResourcesView.getModel().getCustomizedSettings().getFileSystemTableSettings() != null) {
            // fieldConstant is a model column index, so getColumnName returns the header text,
            // which getColumn then uses to find the table column.
            jmnc.setSelected(p_mcsfFileSystemTable.getColumn(p_mcsfFileSystemTable.getColumnName(fieldConstant)).getResizable());
        } else {
            jmnc.setSelected(visible);
            displayColumn(p_mcsfFileSystemTable.getColumnName(fieldConstant), visible);
        }

    }

    /**
    * Changes the visibility/width properties of the specified column
    */

    public void displayColumn(String sColumnName, boolean bDisplay) {
        // Visibility is encoded as resizable plus width. Showing makes the column resizable and
        // then sizes it from the model; hiding makes it non-resizable with preferred width 0,
        // which works because jbInit set every minimum width to 0.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "displayColumn(" + sColumnName + ", " + bDisplay +")");
        }

        try {
            if (bDisplay) {
                // setResizable(true) must come before adjustTableColumnSize, because that method
                // leaves non-resizable columns unchanged.
                p_mcsfFileSystemTable.getColumn(sColumnName).setResizable(true);
                adjustTableColumnSize(p_mcsfFileSystemTable.getColumnModel().getColumnIndex(sColumnName));
            } else {
                p_mcsfFileSystemTable.getColumn(sColumnName).setResizable(false);
                p_mcsfFileSystemTable.getColumn(sColumnName).setPreferredWidth(0);
            }

        } catch (Exception e) {
            // An unknown column name makes getColumn or getColumnIndex throw; the exception is
            // traced and the column is left untouched.
            DFcgTrace.trPrintf(INSIDE + "displayColumn() -> " + "Exception detected:");
            ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baoutErrMsg));
            DFcgTrace.trPrintf(INSIDE + "displayColumn() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
        }

    }

    /*************************************************************************************
     *
     * Returns the currently selected client node
     *
     */

    public DhgvClientNode getSelectedClientNode() {
        // Returns the tree's last selected component when it is a DhgvClientNode, or null for no
        // selection or any other node type.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getSelectedClientNode()");
        }

        Object objSelectedNode = p_ManageResourcesView.jtreeClientNodes.getLastSelectedPathComponent();

        if ((objSelectedNode == null) || (!(objSelectedNode instanceof DhgvClientNode))) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                DFcgTrace.trPrintf(INSIDE + "getSelectedClientNode() -> " + "No client node selected on the tree");
            }
            return null;
        }

        return (DhgvClientNode) objSelectedNode;

    }

    /*************************************************************************************
     *
     * Returns the name of the current selected file system
     *
     */

    public String getSelectedMountPoint() {
        // Returns the mount point in model column 0 of the selected row, or null when no row is
        // selected.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getSelectedMountPoint()");
        }

        String sMountPoint;

        if (p_mcsfFileSystemTable != null) {
            if (p_mcsfFileSystemTable.getSelectedRow() == -1) {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "getSelectedMountPoint() -> " + "No row selected");
                }
                return null;

            } else {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "getSelectedMountPoint() -> " + "Selected row is: " + p_mcsfFileSystemTable.getSelectedRow());
                }

                // getSelectedRow converts the view selection to the model row, so the value is
                // right even when the table is sorted.
                int iSelectedRow = getSelectedRow();

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "getSelectedMountPoint() -> " + "Original  row is: " + iSelectedRow);
                }

                sMountPoint = (String) getTableModel().getValueAt(iSelectedRow, 0);

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "getSelectedMountPoint() -> " + "Selected Mount Point is: " + sMountPoint);
                }

                return sMountPoint;
            }
        } else {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "getSelectedMountPoint() -> " + "File System Table is null" );
            }
            return null;
        }

    }

    public HsmFileSystem getSelectedFileSytem() {
        // Resolves the selected node and mount point to an HSM file system. It returns null when
        // either is missing or the lookup throws; unlike getFileSystem it shows no dialog and does
        // not sign off.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getSelectedFileSytem()");
        }

        DhgvClientNode dNode = getSelectedClientNode();

        String sMountPoint = getSelectedMountPoint();

        if (dNode == null || sMountPoint == null) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "getSelectedFileSytem() -> " + "No client node or file system selected" );
            }
            return null;
        }

        try {
            return dNode.getHsmSystem().getFileSystem(sMountPoint);
        } catch (HsmException HSMe) {
            DFcgTrace.trPrintf(INSIDE + "getSelectedFileSytem() -> " + "HSM Exception detected getting fs: " + sMountPoint  +": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "getSelectedFileSytem() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
            }

        }

        return null;
    }

    /**
     * Resolves a model row to an HSM file system for the row-refresh methods. It returns null when
     * reading the row throws ArrayIndexOutOfBoundsException, when no client node is selected, or
     * when the node's status is 0.
     */
    public HsmFileSystem getFileSystem(int iRow) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getFileSystem()");
        }

        String sMountPoint = null;

        try {

            sMountPoint = (String) getTableModel().getValueAt(iRow, 0);

        } catch (ArrayIndexOutOfBoundsException e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                DFcgTrace.trPrintf(INSIDE + "getFileSystem() -> " + "ArrayIndexOutOfBoundsException detected ...");
                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "updateRow() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
            }
            return null;
        }

        DhgvClientNode dNode = getSelectedClientNode();

        if (dNode == null || sMountPoint == null) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(INSIDE + "getFileSystem() -> " + "No client node or file system selected" );
            }
            return null;
        }

        try {

            // Status 0: the node is not available
            if (dNode.getStatus() == 0)
                return null;

            // The loading message is shown before each lookup, so a refresh of many rows updates
            // the status text once per row.
            getMain().setStatusText(nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_FS_LOADING, new Object[] {sMountPoint}));
            return dNode.getHsmSystem().getFileSystem(sMountPoint);

        } catch (HsmException HSMe) {
            // A failed lookup is always traced, then the user is shown an error dialog, the client
            // node table signs off and the status bar reports the signed-off node. null is
            // returned after that.
            DFcgTrace.trPrintf(INSIDE + "getFileSystem() -> " + "HSM Exception detected getting fs: " + sMountPoint  +": " + "[message: " + HSMe.getMessage() + ", errno: " + HSMe.getErrno() + ", return code: " + HSMe.getReturnCode() + ", detailed Message : " + HSMe.getDetailedMessage() + "]");

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                HSMe.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "getFileSystem() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
            }

            JOptionPane.showMessageDialog(this, nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_LOADING_DATA,
                                                                  new Object[]{dNode, "dsmsm.log", "dsmerror.log", dNode.getMachineName()}),
                                                                  nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);

            p_ManageResourcesView.getClientNodeTable().signOff();

            getMain().setStatusBar(
                nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_NODE_SIGNED_OFF, new Object[] {dNode}), false);

        }

        return null;

    }

    /**********************************************************************************
     *
     * Returns the sum of migrated and premigrated data of the selected file system
     *
     */

    public long getMigratedAndPremigratedData() {

        // Requires a selected row; it sums model columns 11 and 13.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getMigratedAndPremigratedData()");
        }

        Double dMigratedMBytes = (Double) getTableModel().getValueAt(getSelectedRow(), 11);
        Double dPremigratedMBytes = (Double) getTableModel().getValueAt(getSelectedRow(), 13);

        // Each Double is truncated toward zero before adding, so 10.7 and 3.6 give 10 + 3 = 13,
        // not 14.
        return dMigratedMBytes.longValue() + dPremigratedMBytes.longValue();

    }

    /**********************************************************************************
     *
     * Returns the file system row of the selected row
     *
     */

    public int getSelectedRow() {

        // Returns the model row of the selection, or -1 when nothing is selected.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "getSelectedRow()");
        }


        if (p_mcsfFileSystemTable.getSelectedRow() == -1) {
            return -1;
        } else {
            // For example, if sorting puts model row 3 at the top of the view, a selection of view
            // row 0 returns 3.
            int iSelectedRow = p_mcsfFileSystemTable.getOriginalRowIndex(p_mcsfFileSystemTable.getSelectedRow());
            return iSelectedRow;
        }
    }

    /**********************************************************************************
     *
     * Shows the active tasks
     *
     */

    public void showFileSystemActivitiesDialog() {
        // Opens the activities dialog for the selected file system after refreshing its row;
        // not-managed and not-manageable rows get the status warning instead.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "showFileSystemActivitiesDialog()");
        }

        String sMountPoint = getSelectedMountPoint();

        updateSelectedRow();

        String sStatus = (String) getTableModel().getValueAt(getSelectedRow(), 2);
        if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED)) || sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGEABLE))) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                DFcgTrace.trPrintf(INSIDE + "showFileSystemActivitiesDialog() -> " +
                                    "Current status of " + sMountPoint + "is '" +
                                    getTableModel().getValueAt(getSelectedRow(), 2) +
                                    "' Operation requested was already performed, but the " +
                                    "status in the table was not updated.");
            }

            JOptionPane.showMessageDialog(this, "\n" + nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATUS_UPDATED, new Object[] {sMountPoint, getTableModel().getValueAt(getSelectedRow(),2)}),
                                                nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                                                JOptionPane.WARNING_MESSAGE);
            return;
        }


        // The dialog is created once and then only retargeted, so repeated opens reuse the same
        // instance.
        if (p_FileSystemActivitiesDialog == null)
            p_FileSystemActivitiesDialog = new DhgvFileSystemActivitiesDialog(this, getSelectedFileSytem());
        else
            p_FileSystemActivitiesDialog.setCurrentHsmFileSystem(getSelectedFileSytem());
    }

    public DhgvFileSystemActivitiesDialog getActivitiesDialog() {
        // Gives other components access to the shared activities dialog instance.
        return p_FileSystemActivitiesDialog;
    }

    public void setActivitiesDialog(DhgvFileSystemActivitiesDialog dialog) {
        // Lets other components replace or clear the dialog instance; with null, the next show
        // creates a new one.
        p_FileSystemActivitiesDialog = dialog;
    }

    /**********************************************************************************
     *
     * Sets the status of the given activity in the selected row
     *
     */


    public void setActivityStatus(int iActivity, boolean b) {

        // Writes "true" or "false" into position iActivity of the selected row's activities vector
        // in model column 3; updateActivitiesStatus later compares against "true".
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "setActivityStatus(" + iActivity + ", " + b + ")");
        }

        // With no selection nothing is written.
        if (getSelectedRow() != -1) {
            try {
                ((Vector) getTableModel().getValueAt(getSelectedRow(),3)).setElementAt(b+"",iActivity);

                // The vector is changed in place without a model event, so the table is repainted
                // explicitly to redraw the activities renderer.
                p_mcsfFileSystemTable.repaint();
            } catch (Exception e) {
                // A non-Vector cell or an out-of-range iActivity ends up here. The stack trace is
                // written whatever the flag, only the first line is flag-gated.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                    DFcgTrace.trPrintf(INSIDE + "setActivityStatus() -> " + "Exception detected!");
                }
                ByteArrayOutputStream baoutErrMsg = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baoutErrMsg));
                DFcgTrace.trPrintf(INSIDE + "setActivityStatus() -> Stack Trace: \n" + baoutErrMsg.toString().trim());
            }
        }

    }

    public boolean updateActivitiesStatus(Timer t) {

        // Polls every active row: if any of the first four activity flags in column 3 is "true",
        // the row is refreshed from HSM. It returns whether any row had activity.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "updateActivitiesStatus(Timer)");
        }


        boolean jobsRunning = false;

        // The loop runs over the table's row count but reads model rows directly by index, so the
        // sort order does not matter here.
        for (int i = 0; i < p_mcsfFileSystemTable.getRowCount(); i++) {

            String sStatus = (String) getTableModel().getValueAt(i,2);

            if (sStatus.equals(nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE))) {
                // ACTIVE FS
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                    DFcgTrace.trPrintf(INSIDE + "updateActivitiesStatus() -> " + (String) getTableModel().getValueAt(i, 0) + " is active");
                }

                Vector vActivities = (Vector) getTableModel().getValueAt(i,3);

                // Each active row's activities vector needs at least four elements for these
                // checks.
                if (vActivities.elementAt(0).equals("true") ||
                    vActivities.elementAt(1).equals("true") ||
                    vActivities.elementAt(2).equals("true") ||
                    vActivities.elementAt(3).equals("true")) {

                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                        DFcgTrace.trPrintf(INSIDE + "updateActivitiesStatus() -> activities running on " + (String) getTableModel().getValueAt(i,0) + " updating row...");
                    }

                    jobsRunning = true;

                    // getFileSystem may show an error dialog and sign the node off if the lookup
                    // fails.
                    getTableModel().updateRow(getFileSystem(i), i);

                }

            }

        }

        // When no activity was found, the given timer is cancelled, so a periodic poll stops
        // itself once everything is idle. A null timer allows a single check.
        if (t != null && !jobsRunning) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
                DFcgTrace.trPrintf(INSIDE + "updateActivitiesStatus() -> Canceling the timer ... ");
            }
            t.cancel();
        }


        return jobsRunning;
    }

    /**
     * Updates the row (if found) corresponding to the given mount point
     */

    public boolean updateRow(String sMountPoint) {

        // Finds the first model row whose column 0 exactly equals the mount point and refreshes
        // it. It returns false when no row matches.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "updateRow(" + sMountPoint + ")");
        }

        if (p_mcsfFileSystemTable == null) return false;

        int iRow = -1;
        String sCurrentMountPoint = null;

        // A linear scan over the model; e.g. with rows "/a", "/b", "/c", a search for "/b" stops
        // at row 1.
        for (int r = 0; r < p_mcsfFileSystemTable.getRowCount(); r++) {

            sCurrentMountPoint = (String) getTableModel().getValueAt(r, 0);

            if (sMountPoint.equals(sCurrentMountPoint)) {
                iRow = r;
                break;
            }

        }

        if (iRow != -1) {
            getTableModel().updateRow(getFileSystem(iRow), iRow);
        } else {
            return false;
        }

        return true;
    }

    public void updateAllRows() {
        // Refreshes every model row in order; each refresh goes through getFileSystem, with its
        // loading text and failure handling.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "updateAllRows()");
        }

        for (int i = 0; i < p_mcsfFileSystemTable.getRowCount(); i++) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) {
                DFcgTrace.trPrintf(ENTERING + "updateAllRows() -> Updating row " + i + "...");
            }
            getTableModel().updateRow(getFileSystem(i), i);
        }

    }

    public void updateSelectedRow() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "updateSelectedRow()");
        }

        // Both arguments come from the current selection: the HSM file system and the model row
        // index.
        getTableModel().updateRow(getSelectedFileSytem(), getSelectedRow());

        enableFileSystemActionsOnContext();
    }

    /**
     * Table bean used for the file system table.
     */
    private class DMCSFTableBean extends UilMCSFTableBean implements ImageObserver {

        public DMCSFTableBean() {
            // The Unicode font from the NLS layer is set so localized mount points and headers
            // render.
            setFont(DFcgNLS.getUnicodeFont());
        }

        /**
         * Both overrides only delegate to the superclass.
         */
        public void actionPerformed(ActionEvent ae) {
            super.actionPerformed(ae);
        }

        protected void processMouseEvent( MouseEvent e ) {
            super.processMouseEvent(e);
        }
    }

}
