/*
 * Shows the node access rules in a modal table dialog and keeps the controller's rule lists in
 * step with the user's edits. The table is filled once from the controller's retAccessList, and
 * each loaded rule is also appended to nodeAccessInfoList and serverInfoList. Add and Change run a
 * rule dialog through ciDoRuleDialog and write its result to table rows, while Change and Delete
 * move matching entries out of nodeAccessInfoList into deleteInfoList. The controller's delete and
 * write calls are made only from the OK branch: deleteInfoList first, then nodeAccessInfoList
 * after the table rows missing from it are gathered. Table rows are matched to list entries by
 * content, through findEntryOnTable and the controller's cgFindEntry, never by position.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNodeAccessController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.imNodeAccessQryRet;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: DNodeAccessListDialog</p>
 * <p>Description: This dialog lists the node access rules and lets the user
 *                     add, change and delete them. The filesystem trees used
 *                     by the rule dialog are created here on first use.
 */
@SuppressWarnings("serial")
public class DNodeAccessListDialog extends DDialog implements ActionListener, GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs, Comparator {

    private JButton addButton;
    /**
     * Starts disabled; the table's mouse listener enables it while a row is selected, and a delete
     * disables it again because the selected row is gone.
     */
    JButton deleteButton;
    /**
     * Enabled and disabled together with deleteButton, so both follow the table selection.
     */
    JButton changeButton;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    /**
     * Row and column indices of this table are used directly as model indices throughout, with the
     * column positions given by col_offset.
     */
    JTable table;
    // Table cells are never edited in place
    DefaultTableModel tableModel = new DefaultTableModel(0, 4) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private JPanel rButtonPanel;
    private JPanel bButtonPanel;
    /**
     * Holds the lists this dialog edits: nodeAccessInfoList with the current rules, deleteInfoList
     * with the rules to remove on OK, and serverInfoList with the rules as loaded.
     */
    public DcgNodeAccessController myController;

    /**
     * Model column index of the last header click, set by the header listener in createTable and
     * read by compare while sortByColumn runs.
     */
    int columnClicked;
    /**
     * Set by ciDoNodeAccessList to the same controller object as myController.
     */
    public DcgBaseController myBaseController;
    private Container contentPane;
    /**
     * Receives the result of the last rule dialog run by ciDoRuleDialog.
     */
    private DNodeAccessRuleRet nodeAccRet;
    private Character delimiter;
    /**
     * Created together with archFilesystemTree on the first rule dialog and reused by every later
     * one.
     */
    public DcgServerFileSystemTree restFilesystemTree = null;
    public DcgServerRvFileSystemTree archFilesystemTree = null;
    /**
     * 0 on WinNT and 1 elsewhere; added to 2, 3 and 4 it gives the File space, Path and File name
     * columns, which shift right by one when the User column sits at index 2.
     */
    private int col_offset = 0;

    /**
     * True on every platform other than WinNT; selects the six-column layout with a User column
     * and the user comparison in findEntryOnTable.
     */
    private boolean bUnix = false;

    public static final int ADD = 0;
    public static final int DELETE = 1;
    public static final int ADD_SUBDIR = 2;
    public static final int CHANGE = 3;
    public static final int CHECK = 4;

    /**
     * Builds the whole dialog; delimiter, col_offset and bUnix are set before createTable runs,
     * because it picks the column set and fills the cells by them.
     */
    public DNodeAccessListDialog(DcgNodeAccessController controller, JFrame parentFrame) {
        // Modal with an empty title; ciMakeWindowNLS supplies the title and the button texts
        // afterwards.
        super(parentFrame, "", true);

        setName("DNodeAccessList");
        setModal(true);
        contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        myController = controller;
        delimiter = new Character(DcgSharedBaseController.agentInfo.agentDirDelimiter);

        // Any platform name other than exactly "WinNT" gets the User column.
        if (!DcgNodeAccessController.agentInfo.agentPlatformName.equals("WinNT")) {
            col_offset = 1;
            bUnix = true;
        }

        // createTable runs before the button panels, so changeButton and deleteButton are still
        // null here; the table listener touches them only on a click, after the constructor has
        // created them.
        contentPane.add(createTable(), "Center");
        contentPane.add(getRButtonPanel(), "East");
        contentPane.add(getBButtonPanel(), "South");
        addWindowListener(this);
        setResizable(true);
    }

    /**
     * Dispatches on the button that fired. Add, Change and Delete change only the table and the
     * controller's lists; OK sends the lists through cgDeleteEntries and cgWriteEntries, and
     * Cancel closes without making those calls.
     */
    public void actionPerformed(ActionEvent e) {

        JButton button = null;

        int row = -1;
        int id = 0;
        int r;
        // id2 and r2 locate the companion subdirectory rule, whose path ends in the delimiter
        // followed by "*", in nodeAccessInfoList and in the table; -1 means not found.
        int id2 = -1;
        int r2 = -1;
        imNodeAccessQryRet checkEntry;
        imNodeAccessQryRet serverEntry;
        imNodeAccessQryRet oldEntry = null;
        imNodeAccessQryRet subdirEntry = null;
        short rc = 0;

        // A fresh entry per event: Add hands it to the rule dialog, Delete fills it from the
        // selected row.
        imNodeAccessQryRet accessInfo = new imNodeAccessQryRet();

        if (e.getSource() instanceof JButton) {
            button = (JButton) e.getSource();

            /**************************************************************************/
            /* Add the accessInfo to the table */

            if (button == addButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Add button pressed");
                }
                // The outcome is read back from the fields of accessInfo after the rule dialog
                // returns, not from rc; a null or empty node means no rule was entered.
                rc = ciDoRuleDialog((short) 3803, accessInfo);

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Adding data to table");
                }
                if (accessInfo.node == null || accessInfo.node.equals("")) {
                    // No new entry was entered
                } else {
                    // Check to see whether the entry is already in the table.
                    id = findEntryOnTable(accessInfo);
                    // findEntryOnTable compares every displayed column ignoring case, so an entry
                    // that differs only in letter case counts as a duplicate and nothing is added.
                    if (id != -1) {
                        // Alert user
                        new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_DUPLICATE), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                    } else {

                        // A path of "*" is stored and shown as an empty string.
                        if (accessInfo.dirName.equals("*")) {
                            accessInfo.dirName = "";
                        }

                        // Add the new entry to the table display

                        Object[] data = {accessInfo.type, accessInfo.node, accessInfo.fileSpace, accessInfo.dirName, accessInfo.fileName};
                        Object[] data2 = {accessInfo.type, accessInfo.node, accessInfo.user, accessInfo.fileSpace, accessInfo.dirName, accessInfo.fileName};
                        // On non-WinNT platforms the row carries the user as its third cell,
                        // matching the six column identifiers.
                        if (bUnix) {
                            tableModel.addRow(data2);
                        } else {
                            tableModel.addRow(data);
                        }

                        if (accessInfo.subdirs) {
                            if (accessInfo.dirName.equals("*")) {
                                accessInfo.dirName = delimiter + "*";
                            } else {
                                accessInfo.dirName = accessInfo.dirName.concat(delimiter + "*");
                            }

                            Object[] data3 = {accessInfo.type, accessInfo.node, accessInfo.fileSpace, accessInfo.dirName, accessInfo.fileName};
                            Object[] data4 = {accessInfo.type, accessInfo.node, accessInfo.user, accessInfo.fileSpace, accessInfo.dirName, accessInfo.fileName};
                            if (bUnix) {
                                tableModel.addRow(data4);
                            } else {
                                tableModel.addRow(data3);
                            }
                        }
                    }
                }

                /********************************************************************/
                /*  Change table entry.  */

            } else if (button == changeButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Change button pressed");
                }
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Getting data from table");
                }
                // Change works on the single selected row; with no selection nothing happens.
                row = table.getSelectedRow();
                r = row;
                if (row != -1) {

                    // Get the table entry and do proper change checks
                    checkEntry = getEntryFromTable(row);
                    // Index of the matching entry in nodeAccessInfoList, or -1 when none matches,
                    // as for a row added by Add in this dialog.
                    id = myController.cgFindEntry(checkEntry);

                    checkEntry.function = 3;

                    // Check to see if there is an associated subdirs entry to this entry.

                    if (!checkEntry.dirName.endsWith(delimiter + "*")) {
                        // Look for a subdirs entry on the table
                        subdirEntry = new imNodeAccessQryRet();
                        copyElement(subdirEntry, checkEntry);
                        subdirEntry.dirName = subdirEntry.dirName.concat(delimiter + "*");
                        r2 = findEntryOnTable(subdirEntry);
                        id2 = myController.cgFindEntry(subdirEntry);

                        // The subdirs flag is inferred from the table alone: a row with the
                        // suffixed path means the rule covers subdirectories.
                        if (r2 != -1) {
                            // Entry is already in the display table.
                            checkEntry.subdirs = true;
                            subdirEntry.subdirs = true;
                        }

                    } else {
                        // the checkEntry is itself a subdirs entry.
                        checkEntry.subdirs = true;
                    }

                    // oldEntry snapshots the entry before the dialog edits checkEntry, so
                    // compareElement can tell whether anything changed and the subdirs branch
                    // below can see the previous flag.
                    oldEntry = new imNodeAccessQryRet();
                    copyElement(oldEntry, checkEntry);

                    // Only entries found in nodeAccessInfoList are marked as stored on the server.
                    if (id != -1) {
                        oldEntry.onServer = true;
                    }
                    if (id2 != -1) {
                        subdirEntry.onServer = true;
                    }

                    // The rule dialog edits checkEntry in place; a nonzero retcode left in it
                    // leaves the table and the lists as they were.
                    rc = ciDoRuleDialog((short) 3805, checkEntry);

                    if (checkEntry.retcode != 0) {
                        // nothing
                    } else { // go check for duplicates.
                        // The duplicate alert appears only when the dialog returned a changed
                        // entry that matches a table row other than the selected one. Any other
                        // result is written back to the table.
                        if (!compareElement(checkEntry, oldEntry) && findEntryOnTable(checkEntry) != -1 && findEntryOnTable(checkEntry) != r) {
                            // The changed entry is already on the table - alert user
                            new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHERR_DUPLICATE), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        } else {

                            if (checkEntry.dirName.equals("*")) {
                                checkEntry.dirName = "";
                            }

                            // The selected row is overwritten in place; on non-WinNT an empty user
                            // is shown as "*", so later lookups compare against "*".
                            if (r != -1) {
                                table.setValueAt(checkEntry.type, r, 0);
                                table.setValueAt(checkEntry.node, r, 1);
                                if (bUnix) {
                                    if (checkEntry.user.equals("")) {
                                        checkEntry.user = "*";
                                    }
                                    table.setValueAt(checkEntry.user, r, 2);
                                }

                                table.setValueAt(checkEntry.fileSpace, r, 2 + col_offset);
                                table.setValueAt(checkEntry.dirName, r, 3 + col_offset);
                                table.setValueAt(checkEntry.fileName, r, 4 + col_offset);
                            } else {
                                Object[] data = {checkEntry.type, checkEntry.node, checkEntry.fileSpace, checkEntry.dirName, checkEntry.fileName};
                                Object[] data2 = {checkEntry.type, checkEntry.node, checkEntry.user, checkEntry.fileSpace, checkEntry.dirName, checkEntry.fileName};
                                if (bUnix) {
                                    tableModel.addRow(data2);
                                } else {
                                    tableModel.addRow(data);
                                }
                            }
                            if (r2 != -1) { // Entry is in the display table.
                                if (checkEntry.subdirs == true && oldEntry.subdirs == true) {
                                    checkEntry.dirName = checkEntry.dirName.concat(delimiter + "*");

                                    table.setValueAt(checkEntry.type, r2, 0);
                                    table.setValueAt(checkEntry.node, r2, 1);
                                    if (bUnix) {
                                        if (checkEntry.user.equals("")) {
                                            checkEntry.user = "*";
                                        }
                                        table.setValueAt(checkEntry.user, r2, 2);
                                    }

                                    table.setValueAt(checkEntry.fileSpace, r2, 2 + col_offset);
                                    table.setValueAt(checkEntry.dirName, r2, 3 + col_offset);
                                    table.setValueAt(checkEntry.fileName, r2, 4 + col_offset);
                                } else if (checkEntry.subdirs == false && oldEntry.subdirs == true) {
                                    // The user changed the subdir flag so delete the dirName/* entry that
                                    // was on the table
                                    tableModel.removeRow(r2);
                                }

                            } else if (checkEntry.subdirs == true) {  // Entry is not in the display table
                                // but it needs to be displayed
                                checkEntry.dirName = checkEntry.dirName.concat(delimiter + "*");

                                Object[] data = {checkEntry.type, checkEntry.node, checkEntry.fileSpace, checkEntry.dirName, checkEntry.fileName};
                                Object[] data2 = {checkEntry.type, checkEntry.node, checkEntry.user, checkEntry.fileSpace, checkEntry.dirName, checkEntry.fileName};
                                if (bUnix) {
                                    tableModel.addRow(data2);
                                } else {
                                    tableModel.addRow(data);
                                }
                            }

                            // Change the nodeAccessInfoList and the deleteInfoList
                            if (id != -1) {
                                // The old entries leave nodeAccessInfoList here; the edited values
                                // enter it only when OK gathers table rows not found in the list,
                                // so a changed stored rule becomes a delete followed by an add.
                                oldEntry = (imNodeAccessQryRet) myController.nodeAccessInfoList.get(id);
                                myController.nodeAccessInfoList.remove(id);
                                // Removing index id shifts every later list element down by one,
                                // so id2 is lowered to keep pointing at the subdirs entry when
                                // that entry comes after the main entry in the list.
                                if (id2 > id) {
                                    id2 = id2 - 1;
                                }
                            }

                            // The companion entry is removed after the main one, using the index
                            // already corrected above.
                            if (id2 != -1) {
                                subdirEntry = (imNodeAccessQryRet) myController.nodeAccessInfoList.get(id2);
                                myController.nodeAccessInfoList.remove(id2);
                            }

                            // oldEntry and subdirEntry now refer to the entries taken from the
                            // list, so the onServer test reads the stored entry's own flag; only
                            // those are queued in deleteInfoList with function 1, the same value
                            // Delete uses.
                            if ((id != -1) && (null != oldEntry) && (oldEntry.onServer == true)) {
                                oldEntry.function = 1;
                                myController.deleteInfoList.addLast(oldEntry);
                            }

                            if ((id2 != -1) && (null != subdirEntry) && (subdirEntry.onServer == true)) {
                                subdirEntry.function = 1;
                                myController.deleteInfoList.addLast(subdirEntry);
                            }
                        }
                    }
                }
                /**************************************************************************/
                /* Delete the selected rule from the table and the server. */

            } else if (button == deleteButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Delete button pressed");
                }

                // Only the selected row is removed; a companion subdirectory row stays in the
                // table as a rule of its own.
                row = table.getSelectedRow();
                if (row >= 0) {

                    // store the selected values
                    accessInfo.type = (String) table.getValueAt(row, 0);
                    accessInfo.node = (String) table.getValueAt(row, 1);
                    if (bUnix) {
                        accessInfo.user = (String) table.getValueAt(row, 2);
                    }
                    accessInfo.fileSpace = (String) table.getValueAt(row, 2 + col_offset);
                    accessInfo.dirName = (String) table.getValueAt(row, 3 + col_offset);
                    accessInfo.fileName = (String) table.getValueAt(row, 4 + col_offset);

                    // Found by content, since sorting may have moved the row away from the list
                    // position of its entry.
                    id = myController.cgFindEntry(accessInfo);

                    // Duplicate entry for checking on server
                    checkEntry = new imNodeAccessQryRet();
                    // checkEntry is a separate object, so mapping its type to the fixed word below
                    // leaves accessInfo and the table text as they are.
                    accessInfo.copy(checkEntry, accessInfo);
                    checkEntry.function = 4;

                    // Localized access-type labels are mapped to "Backup" or "Archive" by a
                    // case-insensitive match; any other text passes unchanged. OK applies the same
                    // mapping to both lists.
                    if (checkEntry.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_BACKUP))) {
                        checkEntry.type = "Backup";
                    } else if (checkEntry.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ARCHIVE))) {
                        checkEntry.type = "Archive";
                    }

                    // This rc is only traced; the delete goes ahead whatever it returns.
                    rc = myController.cgCheckEntry(checkEntry);

                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                        DFcgTrace.trPrintf("rc from cgCheckEntry = " + rc + " ... continuing anyway to recover from socket exception.\n");
                    }

                    // A row without a list entry, such as one added in this dialog, is just
                    // dropped from the table; a listed entry is moved to deleteInfoList with
                    // function 1 and the current delimiter so OK sends its removal.
                    if (id != -1) {
                        serverEntry = (imNodeAccessQryRet) myController.nodeAccessInfoList.get(id);

                        serverEntry.function = 1;
                        serverEntry.delimiter = delimiter.toString();
                        myController.nodeAccessInfoList.remove(id);
                        myController.deleteInfoList.addLast(serverEntry);
                    }

                    tableModel.removeRow(row);
                    // Removing the row also removes it from the selection, so the buttons that
                    // need a selected row are disabled.
                    DFciGuiUtil.ciDisEnableButton(changeButton, false);
                    DFciGuiUtil.ciDisEnableButton(deleteButton, false);
                }

                /************************************************************************/
                /* Send the deleted and current rules to the server. */

            } else if (button == okButton) {
                int i;

                // Tell the server to delete all rules as indicated by the deleteInfoList.

                if (myController.deleteInfoList.size() > 0) {

                    // Type texts are mapped in place on the queued entries, then the whole
                    // deleteInfoList is sent in one cgDeleteEntries call.
                    for (i = 0; i < myController.deleteInfoList.size(); i++) {
                        imNodeAccessQryRet entryOne = (imNodeAccessQryRet) myController.deleteInfoList.get(i);

                        if (entryOne.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_BACKUP))) {
                            entryOne.type = "Backup";
                        } else if (entryOne.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ARCHIVE))) {
                            entryOne.type = "Archive";
                        }
                    }

                    // Deletes are sent before the gathered rules are written, so the old form of a
                    // changed rule goes out before its new form.
                    myController.cgDeleteEntries();
                }

                // Gather the entries that were added to the accessList based on display table entries

                getEntriesFromTable();

                // Tell the server to add the new data in the nodeAccessInfoList
                for (i = 0; i < myController.nodeAccessInfoList.size(); i++) {
                    // nodeAccessInfoList now holds the loaded rules still kept plus each table row
                    // that cgFindEntry did not find, and each gets the same type mapping as the
                    // delete list.
                    imNodeAccessQryRet entryOne = (imNodeAccessQryRet) myController.nodeAccessInfoList.get(i);
                    if (entryOne.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_BACKUP))) {
                        entryOne.type = "Backup";
                    } else if (entryOne.type.equalsIgnoreCase(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ARCHIVE))) {
                        entryOne.type = "Archive";
                    }
                }

                // The list passed on includes the loaded rules that were not changed, not only new
                // ones.
                myController.cgWriteEntries();

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("OK button pressed");
                }
                // Disposing ends the modal show in ciDoNodeAccessList.
                dispose();

            } else if (button == cancelButton) {

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Cancel button pressed");
                }

                // Closing here skips both controller calls; entries already moved between the
                // controller's lists by Change or Delete stay where they are.
                dispose();

            } else if (button == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                DFcgHelp.displayHelp("HIDC_NODE_ACCESS_LIST_HELPPB", this);

            }
        }
    }

    /**
     * Creates, labels, sizes and shows the dialog; because it is modal, show returns only once the
     * dialog is closed. ciMakeWindowNLS runs before pack so the texts are in place when the
     * preferred size is computed. The return value is always 0.
     */
    public static short ciDoNodeAccessList(DcgNodeAccessController controller, JFrame parentFrame) {
        int rc = 0;
        DNodeAccessListDialog af = new DNodeAccessListDialog(controller, parentFrame);
        af.myBaseController = controller;
        af.ciMakeWindowNLS();
        af.pack();

        af.show();

        return (short) rc;
    }

    /**
     * Checks the session, creates the two filesystem trees only when both are still null, and runs
     * the rule dialog on accessInfo, keeping its result in nodeAccRet. tree_created tells the rule
     * dialog whether this call made the trees. It always returns 0, so callers read the outcome
     * from accessInfo.
     */
    public short ciDoRuleDialog(short module, imNodeAccessQryRet accessInfo) {

        int rc = 0;
        boolean tree_created = false; //true if the filesystem trees were created by this call

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): Entering");
        }

        myController.imAuth.imCheckSess();

        if ((null == archFilesystemTree) && (null == restFilesystemTree)) {
            this.archFilesystemTree = new DcgServerRvFileSystemTree((short) 98, myController.imAuth, myController.theSession); //instantiate a file system tree object
            restFilesystemTree = new DcgServerFileSystemTree((short) 97, myController.imAuth, myController.theSession, false);
            tree_created = true;
        }

        nodeAccRet = DNodeAccessRuleDialog.ciDoAccessRuleDialog(tree_created, restFilesystemTree, archFilesystemTree, new JFrame(), module, myController, myController.imAuth, myController.theSession, accessInfo);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): Exiting, rc = " + rc);
        }

        return (short) rc;
    }

    /** **************************************************************************** */
    /*  ciMakeWindowNLS method comment.  Set button text and labels.   */
    /** **************************************************************************** */
    public void ciMakeWindowNLS() {
        // Relies on the buttons created by the panel builders in the constructor, so it must be
        // called after construction.
        DFciGuiUtil.ciSetButtonText(addButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ADD));
        DFciGuiUtil.ciSetButtonText(changeButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_CHANGE));
        DFciGuiUtil.ciSetButtonText(deleteButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_DELETE));
        DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_OK));
        DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_CANCEL));
        DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));

        DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_TITLE));
    }

    public void ciDisEnableFunction() {
    }

    /**
     * Wraps the inherited close handling in trace output.
     */
    public void windowClosing(WindowEvent arg1) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at start of DNodeAccessListDialog.windowClosing()");
        }

        super.windowClosing(arg1);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at end of DNodeAccessListDialog.windowClosing()");
        }
    }

    /** *********************************************************************************** */
    /** This method initializes rButtonPanel	*/
    /** ************************************************************************************ */
    private JPanel getRButtonPanel() {

        // Creates the Add, Change and Delete buttons that actionPerformed and the table's mouse
        // listener compare and toggle.
        addButton = new JButton();
        deleteButton = new JButton();
        changeButton = new JButton();

        addButton.setFont(defaultDialogFont);
        deleteButton.setFont(defaultDialogFont);
        changeButton.setFont(defaultDialogFont);

        rButtonPanel = new JPanel();
        rButtonPanel.setName("rButtonPanel");

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        rButtonPanel.setLayout(gridbag);

        c.fill = GridBagConstraints.HORIZONTAL;
        // Full-width buttons stacked in one column with 10-pixel margins on every side.
        c.insets = new java.awt.Insets(10, 10, 10, 10);

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        gridbag.setConstraints(addButton, c);
        rButtonPanel.add(addButton);

        c.gridx = 0;
        c.gridy = 1;
        gridbag.setConstraints(changeButton, c);
        // GridBagLayout keeps constraints per component and add without constraints keeps them, so
        // Change lands in row 1 and Delete in row 2 whatever the order the two are added in.
        rButtonPanel.add(deleteButton);

        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1.0;
        gridbag.setConstraints(deleteButton, c);
        rButtonPanel.add(changeButton);

        addButton.addActionListener(this);
        changeButton.addActionListener(this);
        deleteButton.addActionListener(this);

        // Change and Delete start disabled because no row is selected yet.
        DFciGuiUtil.ciDisEnableButton(changeButton, false);
        DFciGuiUtil.ciDisEnableButton(deleteButton, false);

        addWindowListener(this);

        return rButtonPanel;
    }

    /** *********************************************************************************** */
    /** This method initializes bButtonPanel	*/
    /** ************************************************************************************ */
    private JPanel getBButtonPanel() {

        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        okButton.setFont(defaultDialogFont);
        cancelButton.setFont(defaultDialogFont);
        helpButton.setFont(defaultDialogFont);

        bButtonPanel = new JPanel();
        bButtonPanel.setName("bButtonPanel");

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        bButtonPanel.setLayout(gridbag);

        // Buttons keep their natural size in one row, spaced by 40-pixel side insets and equal
        // column weights.
        c.fill = GridBagConstraints.NONE;
        c.insets = new java.awt.Insets(10, 40, 10, 40);
        c.weightx = 1.0;

        c.gridx = 0;
        c.gridy = 0;
        gridbag.setConstraints(okButton, c);
        bButtonPanel.add(okButton);

        c.gridx = 1;
        c.gridy = 0;
        gridbag.setConstraints(cancelButton, c);
        bButtonPanel.add(cancelButton);

        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 1.0;
        gridbag.setConstraints(helpButton, c);
        bButtonPanel.add(helpButton);

        // This dialog is the only listener, so actionPerformed tells the buttons apart by
        // identity.
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        return bButtonPanel;
    }

    //Compare method for the Comparator inteface - for sorting
    public int compare(Object o1, Object o2) {
        // A null row sorts first. Other rows are the Vector rows of the model's data vector,
        // ordered by their cell in model column columnClicked with the cells' own compareTo;
        // String cells compare case-sensitively, so "Zeta" sorts before "alpha".
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }

        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;
        Comparable c1 = (Comparable) v1.get(columnClicked);
        Comparable c2 = (Comparable) v2.get(columnClicked);
        return c1.compareTo(c2);
    }

    //method to sort by any column
    public void sortByColumn() {
        // Sorts the model's own data vector in place: its rows are copied to an array, sorted
        // ascending with compare, and put back in the new order. Arrays.sort on objects is stable,
        // so rows with equal cells keep their relative order. No model event is fired, so the
        // header listener repaints afterwards, and each click sorts ascending again instead of
        // toggling. Changed row positions are harmless for the lists because rows are matched to
        // entries by content.
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        Vector data = model.getDataVector();
        Object rows[] = data.toArray();
        Arrays.sort(rows, this);
        data.clear();
        int length = Array.getLength(rows);
        for (int i = 0; i < length; i++) {
            data.add(rows[i]);
        }
    }

    private JScrollPane createTable() {

        // Stays 0, so loaded entry i goes to row i.
        int extra_rows = 0;
        Object[] restColumns = {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ACCESS),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_NODE),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_FILESPACE),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_PATH),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_FILENAME)};

        Object[] restUnixColumns = {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ACCESS),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_NODE),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_USER),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_FILESPACE),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_PATH),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_FILENAME)};

        // Server rules supplied by the controller; each becomes a table row and is appended to the
        // controller's lists below.
        Vector retAccessList = myController.retAccessList;

        // The model starts with 4 columns and is given 5 or 6 named columns here, before the
        // JTable is built, so the table's columns come from these identifiers.
        if (bUnix) {
            tableModel.setColumnIdentifiers(restUnixColumns);
        } else {
            tableModel.setColumnIdentifiers(restColumns);
        }

        table = new JTable(tableModel);
        // The columns were already created from the identifiers; turning this off means a later
        // model structure change would not rebuild them and lose the widths set below.
        table.setAutoCreateColumnsFromModel(false);
        // With auto-resize off the preferred widths are used as they are, and the scroll pane
        // scrolls horizontally when they exceed its width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSize(550, 250);
        // Need to set column size here so it looks good
        adjustFileTableColumns();

        table.setName("NodeAccessRuleList");

        table.setFont(defaultDialogFont);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setFont(defaultDialogFont);

        table.setShowGrid(false);

        // enable change and delete only while a row is selected
        table.addMouseListener(
                new MouseAdapter() {
                    // Runs on every click in the table body, so the two buttons follow whether a
                    // row is selected after the click.
                    public void mouseClicked(MouseEvent e) {
                        if (table.getSelectedRow() != -1) {
                            DFciGuiUtil.ciDisEnableButton(changeButton, true);
                            DFciGuiUtil.ciDisEnableButton(deleteButton, true);
                        } else {
                            DFciGuiUtil.ciDisEnableButton(changeButton, false);
                            DFciGuiUtil.ciDisEnableButton(deleteButton, false);
                        }
                    }
                });

        FontMetrics fontMetrics = getFontMetrics(defaultDialogFont);
        // Rows are exactly one line of the dialog font high.
        table.setRowHeight(fontMetrics.getHeight());

        JTableHeader tableHeader = table.getTableHeader();
        // With reordering off, view and model column indices stay equal; the fixed index
        // arithmetic with col_offset depends on that.
        tableHeader.setReorderingAllowed(false);
        tableHeader.setFont(defaultDialogFont);

        //add a mouse listener to TableHeader for sorting the table by a column.
        tableHeader.addMouseListener(
                new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {

                        TableColumnModel colModel = table.getColumnModel();
                        // A click outside any column yields -1, which convertColumnIndexToModel
                        // passes through, and the test below then skips sorting.
                        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
                        columnClicked = table.convertColumnIndexToModel(columnModelIndex);

                        if (e.getClickCount() == 1 && columnClicked != -1) {
                            sortByColumn();
                            repaint();
                        }
                    }
                });

        for (int i = 0; i < retAccessList.size(); i++) {
            imNodeAccessQryRet data = (imNodeAccessQryRet) retAccessList.elementAt(i);
            // A loaded path ending in the delimiter and "*" is flagged as a subdirectory rule, the
            // same form Add and Change write.
            if (data.dirName.endsWith(delimiter + "*")) {
                data.subdirs = true;
            }

            //add a placeholder row, then fill in its values
            tableModel.addRow(restColumns);

            // The placeholder holds five header strings; on non-WinNT the model pads the sixth
            // cell, and every cell is overwritten here.
            tableModel.setValueAt(data.type, i - extra_rows, 0);
            tableModel.setValueAt(data.node, i - extra_rows, 1);
            if (bUnix) {
                // An empty user is stored back as "*" in the entry itself, so the list entries and
                // the table agree.
                if (data.user.equals("")) {
                    data.user = "*";
                }
                table.setValueAt(data.user, i - extra_rows, 2);
            }
            tableModel.setValueAt(data.fileSpace, i - extra_rows, 2 + col_offset);
            tableModel.setValueAt(data.dirName, i - extra_rows, 3 + col_offset);
            tableModel.setValueAt(data.fileName, i - extra_rows, 4 + col_offset);

            // Change reads this flag when deciding whether a replaced entry is queued for
            // deletion.
            data.onServer = true;

            // Put the server data into the access lists

            myController.nodeAccessInfoList.addLast(data);
            // The same entry objects go into both lists, so fields set through one, such as
            // function and delimiter on Delete, are seen through the other.
            myController.serverInfoList.addLast(data);
        }

        JScrollPane scrollPane = new JScrollPane(table);
        // White viewport so the area below the last row matches the cells.
        scrollPane.getViewport().setBackground(Color.white);

        return scrollPane;
    }

    /**
     * Returns the first row whose displayed cells all equal the entry's fields ignoring case, or
     * -1. The non-WinNT branch also compares the User column; subdirs is not compared, so a rule
     * and its companion differ only by path. For example, type "Backup", node "NODEA" and path
     * "/home" match a row showing "backup", "nodea", "/home".
     */
    private int findEntryOnTable(imNodeAccessQryRet data) {

        if (table.getRowCount() == 0) {
            return -1;
        }
        if (bUnix) {

            for (int i = 0; i < table.getRowCount(); i++) {

                if (data.type.equalsIgnoreCase((String) table.getValueAt(i, 0))) {
                    if (data.node.equalsIgnoreCase((String) table.getValueAt(i, 1))) {
                        if (data.user.equalsIgnoreCase((String) table.getValueAt(i, 2))) {
                            if (data.fileSpace.equalsIgnoreCase((String) table.getValueAt(i, 2 + col_offset))) {
                                if (data.dirName.equalsIgnoreCase((String) table.getValueAt(i, 3 + col_offset))) {
                                    if (data.fileName.equalsIgnoreCase((String) table.getValueAt(i, 4 + col_offset))) {
                                        return i;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return -1;
        } else {
            for (int i = 0; i < table.getRowCount(); i++) {

                if (data.type.equalsIgnoreCase((String) table.getValueAt(i, 0))) {
                    if (data.node.equalsIgnoreCase((String) table.getValueAt(i, 1))) {
                        if (data.fileSpace.equalsIgnoreCase((String) table.getValueAt(i, 2 + col_offset))) {
                            if (data.dirName.equalsIgnoreCase((String) table.getValueAt(i, 3 + col_offset))) {
                                if (data.fileName.equalsIgnoreCase((String) table.getValueAt(i, 4 + col_offset))) {
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Builds a fresh entry per table row and appends only those for which cgFindEntry returns -1,
     * so rows added or changed in this dialog join nodeAccessInfoList. Only type, node, user on
     * non-WinNT, file space, path and file name are filled; other fields keep the values of a new
     * imNodeAccessQryRet.
     */
    private void getEntriesFromTable() {
        for (int i = 0; i < table.getRowCount(); i++) {
            imNodeAccessQryRet tableData = new imNodeAccessQryRet();

            tableData.type = (String) table.getValueAt(i, 0);
            tableData.node = (String) table.getValueAt(i, 1);
            if (bUnix) {
                tableData.user = (String) table.getValueAt(i, 2);
            }
            tableData.fileSpace = (String) table.getValueAt(i, 2 + col_offset);
            tableData.dirName = (String) table.getValueAt(i, 3 + col_offset);
            tableData.fileName = (String) table.getValueAt(i, 4 + col_offset);

            if (myController.cgFindEntry(tableData) == -1) {
                myController.nodeAccessInfoList.addLast(tableData);
            }
        }
    }

    /**
     * Reads one row into a new entry; on WinNT the user field is not set from the table.
     */
    private imNodeAccessQryRet getEntryFromTable(int row) {

        imNodeAccessQryRet tableData = new imNodeAccessQryRet();

        tableData.type = (String) table.getValueAt(row, 0);
        tableData.node = (String) table.getValueAt(row, 1);
        if (bUnix) {
            tableData.user = (String) table.getValueAt(row, 2);
        }
        tableData.fileSpace = (String) table.getValueAt(row, 2 + col_offset);
        tableData.dirName = (String) table.getValueAt(row, 3 + col_offset);
        tableData.fileName = (String) table.getValueAt(row, 4 + col_offset);

        return tableData;
    }

    /**
     * Copies each listed field from entry2 into entry1, destination first; both then share the
     * same String objects, which cannot change.
     */
    private void copyElement(imNodeAccessQryRet entry1, imNodeAccessQryRet entry2) {
        entry1.node = entry2.node;
        entry1.user = entry2.user;
        entry1.fileSpace = entry2.fileSpace;
        entry1.dirName = entry2.dirName;
        entry1.fileName = entry2.fileName;
        entry1.type = entry2.type;
        entry1.ruleNum = entry2.ruleNum;
        entry1.retcode = entry2.retcode;
        entry1.function = entry2.function;
        entry1.onServer = entry2.onServer;
        entry1.subdirs = entry2.subdirs;
        entry1.delimiter = entry2.delimiter;
    }

    /**
     * True when node, user, file space, path, file name and type match ignoring case and subdirs
     * is equal. On WinNT it first sets both users to "*", so the entries passed in are changed and
     * user never decides the result there.
     */
    private boolean compareElement(imNodeAccessQryRet entry1, imNodeAccessQryRet entry2) {
        if (!bUnix) //win
        {
            entry1.user = "*";
            entry2.user = "*";
        }

        if (entry1.node.compareToIgnoreCase(entry2.node) == 0) {
            if (entry1.user.compareToIgnoreCase(entry2.user) == 0) {
                if (entry1.fileSpace.compareToIgnoreCase(entry2.fileSpace) == 0) {
                    if (entry1.dirName.compareToIgnoreCase(entry2.dirName) == 0) {
                        if (entry1.fileName.compareToIgnoreCase(entry2.fileName) == 0) {
                            if (entry1.type.compareToIgnoreCase(entry2.type) == 0) {
                                if (entry1.subdirs == entry2.subdirs) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets width limits on model columns 0 to 4; on non-WinNT those are Access, Node, User, File
     * space and Path, and the File name column keeps the JTable default. It needs the columns the
     * JTable has already created.
     */
    private void adjustFileTableColumns() {
        DefaultTableColumnModel colModel = (DefaultTableColumnModel) table.getColumnModel();

        //adjust the first column width
        TableColumn col = colModel.getColumn(0);
        // Preferred 120 pixels within a 100 to 400 range.
        col.setPreferredWidth(120);
        col.setMaxWidth(400);
        col.setMinWidth(100);

        //Adjusts this column based on the preferred width of the column.
        col.sizeWidthToFit();

        //adjust the second column width
        col = colModel.getColumn(1);
        col.setPreferredWidth(120);
        col.setMaxWidth(400);
        // The 150 minimum is above the 120 preferred width set just before, and setMinWidth raises
        // the preferred width to it, so this column starts 150 pixels wide.
        col.setMinWidth(150);
        //Adjusts this column based on the preferred width of the column.
        col.sizeWidthToFit();

        //adjust the third column width
        col = colModel.getColumn(2);
        col.setPreferredWidth(100);
        col.setMaxWidth(400);
        col.setMinWidth(100);
        //Adjusts this column based on the preferred width of the column.
        col.sizeWidthToFit();

        //adjust the fourth column width
        col = colModel.getColumn(3);
        col.setPreferredWidth(100);
        col.setMaxWidth(400);
        col.setMinWidth(100);
        //Adjusts this column based on the preferred width of the column.
        col.sizeWidthToFit();

        //adjust the fifth column width
        col = colModel.getColumn(4);
        // The five sized columns start at 120, 150, 100, 100 and 100 pixels, 570 in total.
        col.setPreferredWidth(100);
        col.setMaxWidth(400);
        col.setMinWidth(100);
        //Adjusts this column based on the preferred width of the column.
        col.sizeWidthToFit();
    }
}
