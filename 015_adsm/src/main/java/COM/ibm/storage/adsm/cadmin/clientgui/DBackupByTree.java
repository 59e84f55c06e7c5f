/*
 * Builds and runs a Swing window for choosing what to back up. A directory tree sits on the left,
 * a six-column file table on the right, and above them are a toolbar, a menu bar, a row of buttons
 * with a backup-type combo box, and a status line below. The constructor only builds and lays out
 * the widgets. The owner then supplies the controller with ciCreateBackupByTree, the options with
 * ciInitializeOptions, and the file system data with ciInitializeListboxes. Each menu item and
 * button reports to actionPerformed, which either calls the two views directly or wraps a numeric
 * message in a DFcgInforms for myController. Shared state is myController, backOptions,
 * filesystemTree and the lazily created infoWindow, and each must be set before the paths that
 * dereference it run.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * BackupByTree offers a view of the file space tree on the Clients file system.
 * Selection can be made by item or by branch.
 */
public class DBackupByTree extends DFrame
    implements ActionListener, dstypes, RCConst, GlobalConst, DFcgNLSMsgs {

    // data members
    protected DObjInformation infoWindow;
    /**
     * Loaded once in the constructor and used only as the faces of the three toolbar buttons.
     */
    private ImageIcon objInfoImage, selectImage, deselectImage;

    /**
     * Left pane: a tree whose root starts as dummyRoot. ciDisEnableFunction reads its model root
     * to decide whether Backup is enabled.
     */
    private DHierArrayView dirListbox;
    /**
     * Right pane: a table whose six columns are sized by adjustFileTableColumns. It is linked to
     * dirListbox as a partner view in ciInitializeListboxes.
     */
    private DListArrayView fileListbox;
    /**
     * The dirListbox model cast to DefaultTreeModel, kept so the constructor can switch it to ask
     * nodes whether they allow children.
     */
    private DefaultTreeModel treeModel;

    private JScrollPane dirScrollPane;
    private JScrollPane fileScrollPane;
    private JPanel buttonsPanel;
    private JSplitPane splitBar;

    private JButton backupButton;
    private JButton helpButton;
    private JButton backupOptionsButton;
    /**
     * Holds either the workstation choices or the NAS choices from backOptions. Its selected index
     * becomes backOptions.backupChoiceNum in HandleBackupButton.
     */
    private JComboBox backupTypeChoice;
    /**
     * Set to true by ciInitializeBackupTypesWs.
     */
    private boolean wsBackupTypesShowing;
    /**
     * True after ciInitializeBackupTypesNas and false after ciInitializeBackupTypesWs.
     * HandleBackupButton uses it to turn a combo index into an index into
     * backOptions.backupChoices.
     */
    private boolean nasBackupTypesShowing;
    /**
     * Read-only status line at the bottom row, written through ciStatusMessage.
     */
    public DUnicodeTextField statusBar;
    private JToolBar toolBar;
    private JButton objInfoTButton;
    private JButton selectTButton;
    private JButton deselectTButton;

    private JMenuBar menuBar;
    private JMenu fileMenu, editMenu, viewMenu, helpMenu;
    private JMenuItem connInfoItem, selectItem, deselectItem,
                      expandItem, expandEntireItem,
                      collapseItem, collapseEntireItem,
                      aboutItem, helpTopicsItem, objInfoItem, taskListItem;

    /**
     * Captured by the field initializer, before the constructor body runs. The constructor
     * installs the GridBagLayout on it and adds the four rows.
     */
    private Container contentPane = getContentPane();
    /**
     * Placeholder root for the tree until real file system data is installed.
     */
    private DefaultMutableTreeNode dummyRoot;
    /**
     * Stored by ciInitializeListboxes and handed to the info window with each detail request. It
     * stays null until then.
     */
    public  DcgClientFileSystemTree filesystemTree;
    /**
     * Null until ciCreateBackupByTree runs. Every path that forwards a DFcgInforms calls it, so
     * those actions must not happen earlier.
     */
    public  DcgBackupController myController;
    /**
     * Null until ciInitializeOptions runs. The combo fillers, HandleBackupButton and
     * HandleBackupOptionsButton all read it.
     */
    public DcgBaOptions backOptions;

    /**
    * GUI control to Create virtual areas for displaying client
    * backup selection tree.
    */
    public DBackupByTree(char dirL) {

        // Component name for this frame, readable through getName by code that looks components
        // up.
        setName("BackupTree");

        GridBagConstraints cons = new GridBagConstraints();
        GridBagLayout grid = new GridBagLayout();
        // Gives the tree a root before any client data exists, so the view can be built and shown
        // empty.
        dummyRoot = new DefaultMutableTreeNode("DummyRoot");

        contentPane.setLayout(grid);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Attempt loading images");
        }

        objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
        selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
        deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");

        toolBar = new JToolBar();
        // Anonymous subclass that applies the shared tooltip font to each tooltip it creates. When
        // no shared font is set, the default tooltip font is kept.
        objInfoTButton = new JButton(objInfoImage) {
            public JToolTip createToolTip() {
                JToolTip tip = super.createToolTip();
                if (DFrame.defaultTooltipFont != null) {
                    tip.setFont(DFrame.defaultTooltipFont);
                }
                return tip;
            }
        };
        // Same tooltip font handling as the info button, here for the select button.
        selectTButton = new JButton(selectImage) {
            public JToolTip createToolTip() {
                JToolTip tip = super.createToolTip();
                if (DFrame.defaultTooltipFont != null) {
                    tip.setFont(DFrame.defaultTooltipFont);
                }
                return tip;
            }
        };
        // Same tooltip font handling, for the deselect button.
        deselectTButton = new JButton(deselectImage) {
            public JToolTip createToolTip() {
                JToolTip tip = super.createToolTip();
                if (DFrame.defaultTooltipFont != null) {
                    tip.setFont(DFrame.defaultTooltipFont);
                }
                return tip;
            }
        };
        // Keeps the toolbar fixed in grid row 0, because a floating toolbar could be dragged out
        // of the layout.
        toolBar.setFloatable(false);
        toolBar.add(objInfoTButton);
        toolBar.add(selectTButton);
        toolBar.add(deselectTButton);

        menuBar = new JMenuBar();

        fileMenu   = new JMenu();
        editMenu   = new JMenu();
        viewMenu   = new JMenu();
        helpMenu   = new JMenu();

        connInfoItem = new JMenuItem();

        selectItem   = new JMenuItem();
        deselectItem = new JMenuItem();

        expandItem         = new JMenuItem();
        expandEntireItem   = new JMenuItem();
        collapseItem       = new JMenuItem();
        collapseEntireItem = new JMenuItem();

        aboutItem        = new JMenuItem();
        helpTopicsItem   = new JMenuItem();
        objInfoItem      = new JMenuItem();

        taskListItem     = new JMenuItem();

        fileMenu.add(connInfoItem);
        editMenu.add(selectItem);
        editMenu.add(deselectItem);

        viewMenu.add(objInfoItem);
        viewMenu.addSeparator();
        viewMenu.add(expandItem);
        viewMenu.add(expandEntireItem);
        viewMenu.add(collapseItem);
        viewMenu.add(collapseEntireItem);
        viewMenu.addSeparator();
        viewMenu.add(taskListItem);

        helpMenu.add(helpTopicsItem);
        helpMenu.addSeparator();
        helpMenu.add(aboutItem);

        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(viewMenu);
        menuBar.add(helpMenu);

        JRootPane rootPane = getRootPane();

        rootPane.setJMenuBar(menuBar);

        // Every menu item and toolbar button sends to this frame's actionPerformed, which tells
        // them apart by object identity, so each new control needs a branch there too.
        connInfoItem.addActionListener(this);
        selectItem.addActionListener(this);
        deselectItem.addActionListener(this);
        expandItem.addActionListener(this);
        expandEntireItem.addActionListener(this);
        collapseItem.addActionListener(this);
        collapseEntireItem.addActionListener(this);
        aboutItem.addActionListener(this);
        helpTopicsItem.addActionListener(this);
        objInfoItem.addActionListener(this);

        taskListItem.addActionListener(this);

        objInfoTButton.addActionListener(this);
        selectTButton.addActionListener(this);
        deselectTButton.addActionListener(this);

        splitBar = new JSplitPane();
        splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitBar.setContinuousLayout(false);
        splitBar.setOneTouchExpandable(false);

        // The tree view is built over the placeholder root; real nodes arrive later through
        // ciInstallDataStorage and ciFillListFromTree.
        dirListbox = new DHierArrayView(dummyRoot);

        dirListbox.dirDelimiter = dirL; // Directory delimiter passed in by the caller.

        // The cast requires DHierArrayView to use a DefaultTreeModel; any other model type throws
        // ClassCastException here.
        treeModel = (DefaultTreeModel)dirListbox.getModel();
        // With this set, DefaultTreeModel decides leaf status from each node's allowsChildren flag
        // rather than its child count. An unexpanded directory with no loaded children still shows
        // as expandable.
        treeModel.setAsksAllowsChildren(true);
        // Only one tree path can be selected, so the highlighted directory is always a single
        // node.
        dirListbox.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The view listens to its own selection and expansion events, so its reactions live in
        // DHierArrayView, not in this frame.
        dirListbox.addTreeSelectionListener(dirListbox);
        dirListbox.addTreeExpansionListener(dirListbox);
        // Client property read by the Metal look and feel to draw angled lines that connect parent
        // and child nodes.
        dirListbox.putClientProperty("JTree.lineStyle", "Angled");

        dirListbox.setName("dirtree");

        // Keyboard navigation for the tree
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        // Binds the four arrow keys to the standard JTree actions for moving up, down, into a
        // child and back to the parent.
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Done creating dirListbox");
        }

        // The two leading blank headers give unlabeled columns 0 and 1, which
        // adjustFileTableColumns fixes at 25 pixels. That method reads columns 0 to 5, so the
        // array must keep six entries.
        Object[] colNames = { " ", " ",
            DFcgNLS.nlmessage(DSI_COLUMN_NAME),
            DFcgNLS.nlmessage(DSI_COLUMN_SIZE),
            DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
            DFcgNLS.nlmessage(DSI_COLUMN_CREATED) };
        fileListbox = new DListArrayView(colNames);

        // With desktop colors on, both views take the shared window colors; otherwise only the
        // table background is forced to white and the tree keeps its own defaults.
        if (DFrame.useDesktopColors) {
            fileListbox.setBackground(DFrame.windowColor);
            dirListbox.setBackground(DFrame.windowColor);
            fileListbox.setForeground(DFrame.windowFontColor);
            dirListbox.setForeground(DFrame.windowFontColor);

        } else {
            fileListbox.setBackground(Color.white);

        }

        // Columns keep the widths set next instead of stretching to fit, so a narrow pane scrolls
        // horizontally.
        fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        adjustFileTableColumns();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Done creating fileListbox");
        }

        dirScrollPane = new JScrollPane(dirListbox);
        fileScrollPane = new JScrollPane(fileListbox);

        // Viewport colors follow the same rule as the views, so empty space below short lists
        // matches the list background.
        if (DFrame.useDesktopColors) {
            fileScrollPane.getViewport().setBackground(DFrame.windowColor);
            dirScrollPane.getViewport().setBackground(DFrame.windowColor);
            fileScrollPane.getViewport().setForeground(DFrame.windowFontColor);
            dirScrollPane.getViewport().setForeground(DFrame.windowFontColor);

        } else {
            fileScrollPane.getViewport().setBackground(Color.white);

        }

        // Created empty; one of the two ciInitializeBackupTypes methods fills it later.
        backupTypeChoice = new JComboBox<String>();

        buttonsPanel = new JPanel();
        backupOptionsButton = new JButton();
        backupButton = new JButton();
        // These three buttons must exist before ciMakeWindowNLS runs, because it sets text on them
        // and on every menu item.
        helpButton = new JButton();

        // loads all components from the NlmString table
        ciMakeWindowNLS();

        splitBar.setLeftComponent(dirScrollPane);
        splitBar.setRightComponent(fileScrollPane);
        // Starts the tree pane 215 pixels wide, which leaves the rest of the frame width to the
        // file table.
        splitBar.setDividerLocation(215);

        // Left-aligned flow, so the buttons and combo box stay in a row and do not stretch.
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonsPanel.add(backupButton);
        buttonsPanel.add(backupOptionsButton);
        buttonsPanel.add(backupTypeChoice);
        buttonsPanel.add(helpButton);

        // add toolbar
        cons.gridx = 0;
        // The grid has four rows, each spanning the full width: toolbar at 0, buttons at 1, split
        // pane at 2 and status at 3. Only row 2 gets weight 1.0, so it takes all extra space when
        // the frame is resized.
        cons.gridy = 0;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets(0, 0, 0, 0);
        cons.weightx = 0;
        cons.weighty = 0;

        // GridBagLayout.setConstraints stores a clone of cons, so the same object can be changed
        // and reused for the next rows.
        grid.setConstraints(toolBar, cons);
        contentPane.add(toolBar);

        // add buttons panel
        cons.gridy = 1;
        cons.anchor = GridBagConstraints.WEST;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(0, 0, 0, 0);
        cons.weightx = 0;
        cons.weighty = 0;
        grid.setConstraints(buttonsPanel, cons);
        contentPane.add(buttonsPanel);

        //split pane
        cons.gridy = 2;
        cons.anchor = GridBagConstraints.SOUTH;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = new Insets(0, 0, 0, 0);
        // The only nonzero weights in the grid, which make the split pane absorb every resize.
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        grid.setConstraints(splitBar, cons);
        contentPane.add(splitBar);

        backupOptionsButton.addActionListener(this);
        backupButton.addActionListener(this);
        helpButton.addActionListener(this);

        statusBar = new DUnicodeTextField("");
        // The status line uses the button panel background so it reads as a label rather than an
        // input field.
        statusBar.setBackground(buttonsPanel.getBackground());
        statusBar.setEditable(false);

        // add status bar
        cons.gridy = 3;
        cons.anchor = GridBagConstraints.SOUTH;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        // The status line stretches horizontally but keeps its single-line height.
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.insets = new Insets(0, 0, 0, 0);
        cons.weightx = 0;
        cons.weighty = 0;
        grid.setConstraints(statusBar, cons);
        contentPane.add(statusBar);

        // Initial frame size. ciCreateBackupByTree later resizes the content pane to 550 by 450.
        setSize(635, 450);
    }

    /**
     * Generic Action Handler.
     */
    public void actionPerformed(ActionEvent actionEvent) {

        // Dispatch goes first by source type, then by identity. The menu select, deselect and
        // details items share their actions with the matching toolbar buttons.
        if (actionEvent.getSource() instanceof JMenuItem) {
            JMenuItem source = (JMenuItem) actionEvent.getSource();

            if (source == connInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Backup tree - Connection Information");
                }

                // Message 3020 goes to the controller with no data; this throws if the controller
                // has not been set yet.
                DFcgInforms informs = new DFcgInforms(3020);
                myController.cgListenToInforms(informs);
                informs = null;

            } else if (source == selectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items menu chosen");
                }

                // Select the current dir and/or highlighted file.
                fileListbox.ciSelectHighlightedItem();
                // The file table is asked first, then the tree, so a highlighted file and the
                // current directory can both be selected in one action.
                dirListbox.ciSelectHighlightedItem();

                // Force a full paint to show new highlighting.
                dirListbox.invalidate();
                // Invalidating both views and then repainting the frame redraws the selection
                // marks in both panes.
                fileListbox.invalidate();
                repaint();

                ciDisEnableFunction(); // Enable or disable the 'backup' button.

            } else if (source == deselectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
                }

                // Deselect the current dir and the highlighted file.
                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();

                // Force a full paint to show new highlighting.
                dirListbox.invalidate();
                repaint();

                ciDisEnableFunction(); // Enable or disable the 'backup' button.

            } else if (source == expandItem) {

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand branch menu chosen");
                }

                // ciExpandCollapseHighlight takes expand and whole-branch flags: expand is
                // true,false; expand entire is true,true; collapse is false,false; collapse entire
                // is false,true.
                dirListbox.ciExpandCollapseHighlight(true, false);

            } else if (source == expandEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand entire branch menu chosen");
                }

                dirListbox.ciExpandCollapseHighlight(true, true);

            } else if (source == collapseItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse branch menu chosen");
                }

                dirListbox.ciExpandCollapseHighlight(false, false);

            } else if (source == collapseEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse entire branch menu chosen");
                }

                dirListbox.ciExpandCollapseHighlight(false, true);

            } else if (source == aboutItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("About ADSM menu item chosen");
                }
                // Message 3026 goes to the controller with no data.
                DFcgInforms informs = new DFcgInforms(3026);
                myController.cgListenToInforms(informs);
                informs = null;

            } else if (source == helpTopicsItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help Topics menu chosen");
                }
                // Opens the general help topic, unlike the Help button further down, which opens a
                // topic for this window.
                DFcgHelp.displayHelp("HID_HELP_FINDER");

            } else if (source == objInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details menu chosen");
                }
                // Same handler as the details toolbar button, so both refresh one shared info
                // window.
                HandleInfoButton();

            } else if (source == taskListItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("TaskList menu item chosen");
                }
                // Message 3651 goes to the controller with no data.
                DFcgInforms informs = new DFcgInforms(3651);
                myController.cgListenToInforms(informs);
                informs = null;
            }

            // Runs after any menu item is handled, including items that match no branch.
            invalidate();
            source = null;


        } else if (actionEvent.getSource() instanceof JButton) {

            // Covers both the toolbar buttons and the bottom button row, since all of them are
            // JButtons.
            JButton source = (JButton) actionEvent.getSource();

            if (source == backupOptionsButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Backup options button pressed");
                }
                // Opens the options dialog on the shared backOptions, which must be set before
                // this button is pressed.
                HandleBackupOptionsButton();

            } else if (source == backupButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Backup button pressed");
                }
                HandleBackupButton();

            } else if (source == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                // Opens the help topic for this window.
                DFcgHelp.displayHelp("HIDC_BACKUP_HELPPB");

            } else if (source == objInfoTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                }
                HandleInfoButton();

            } else if (source == selectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
                }

                // Select the current dir and/or highlighted file.
                fileListbox.ciSelectHighlightedItem();
                // Same order as the Select menu item: the file table first, then the tree.
                dirListbox.ciSelectHighlightedItem();

                // Force a full paint to show new highlighting.
                dirListbox.invalidate();
                fileListbox.invalidate();
                repaint();

                ciDisEnableFunction(); // Enable or disable the 'backup' button.

            } else if (source == deselectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
                }

                // Deselect the current dir and the highlighted file.
                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();

                // Force a full paint to show new highlighting.
                dirListbox.invalidate();
                repaint();

                // Recomputes the Backup button after deselection, because deselecting can clear
                // the selection it depends on.
                ciDisEnableFunction(); // Enable or disable the 'backup' button.
            }

            source = null;
            // Clicking a button takes focus from the views, so focus is sent back afterwards.
            // dirListbox.treeHasFocus decides the target, and when it is false focus goes to the
            // file table.
            requestFocus();

            //Return focus back to the list if focus was there initially.
            if(dirListbox.treeHasFocus){
                dirListbox.requestFocus();
            }else{
                fileListbox.requestFocus();
            }

        }
    }

    /**
     * This function sets the widths for the columns in the file list
     * table.
     */
    public void adjustFileTableColumns() {

        // Assumes the table's column model is a DefaultTableColumnModel, and that it has the six
        // columns set up in the constructor.
        DefaultTableColumnModel cModel = (DefaultTableColumnModel)
            (fileListbox.getColumnModel());

        // Column 0 is pinned at 25 pixels, because equal min, max and preferred widths stop the
        // user resizing it, and it is the only column given DsmTableCellRenderer.
        TableColumn tcol0 = cModel.getColumn(0);
        tcol0.setPreferredWidth(25);
        tcol0.setMaxWidth(25);
        tcol0.setMinWidth(25);
        tcol0.setCellRenderer(new DsmTableCellRenderer());

        // Column 1 is pinned at 25 pixels like column 0 but keeps the table's default renderer.
        TableColumn tcol1 = cModel.getColumn(1);
        tcol1.setPreferredWidth(25);
        tcol1.setMaxWidth(25);
        tcol1.setMinWidth(25);

        // The name column can grow to 1000 pixels, far more than the others, so long names can be
        // widened to show in full.
        TableColumn tcol2 = cModel.getColumn(2);
        tcol2.setPreferredWidth(150);
        tcol2.setMinWidth(100);
        tcol2.setMaxWidth(1000);

        // Preferred widths add up to 25+25+150+100+100+100 = 500 pixels, wider than the roughly
        // 420 left by a 635-pixel frame with the divider at 215, so the table starts out scrolling
        // horizontally.
        TableColumn tcol3 = cModel.getColumn(3);
        tcol3.setPreferredWidth(100);
        tcol3.setMinWidth(90);
        tcol3.setMaxWidth(150);

        TableColumn tcol4 = cModel.getColumn(4);
        tcol4.setPreferredWidth(100);
        tcol4.setMinWidth(90);
        tcol4.setMaxWidth(250);

        TableColumn tcol5 = cModel.getColumn(5);
        tcol5.setPreferredWidth(100);
        tcol5.setMinWidth(90);
        tcol5.setMaxWidth(250);

    }

    /**
     * This clears the listboxes and/or trees.
     */
    public void ciClearListboxes() {

        // Both views are emptied together so neither shows entries the other no longer holds.
        dirListbox.ciDeleteAllItems();
        fileListbox.ciDeleteAllItems();

        return;
    } // End of ciClearListboxes().

    /**
     * Creates the Backup By Tree Dialog.
     */
    public void ciCreateBackupByTree(DcgBackupController cont, Object data) {

        // Must run before any action that forwards a message, and before ciInitializeListboxes,
        // which registers this controller with the file system tree.
        myController = cont;

        // tell lists who their controller is:
        dirListbox.ciSetController(myController);
        fileListbox.ciSetController(myController);

        // When the controller reports NAS enabled, the type combo is disabled, so the current
        // selection is fixed.
        if (myController.cgIsNasEnabled()) {
            backupTypeChoice.setEnabled(false);
        }

        // show window with data
        contentPane.setSize(550, 450);
        // Shows the frame only after the controller is linked, so no user action can reach a null
        // controller from this point on.
        show();
    }

    /**
    * Handles the destruction of the window in an orderly
    * fashion.
    */
    public boolean ciDestroyBackupByTree(DBackupByTree theWin) {
        // Disposes the frame passed in, which need not be this one. The info window check that
        // follows always uses this frame's field.
        theWin.dispose();

        // Routes message 3300 through this frame's own ciListenToInforms, whose 3300 case disposes
        // the info window and clears the field.
        if (infoWindow != null) {
            // destroy the info window
            ciListenToInforms(new DFcgInforms(3300, this));
        }

        // Returns false on every path.
        return false;
    }

    /**
    * Enables or disables the function buttons appropriately.
    */
    public void ciDisEnableFunction() {
        // this updates Backup button
        if (dirListbox.isNodeSelected((DefaultMutableTreeNode) dirListbox.getModel().getRoot()))
        {
            // Backup is enabled only when the tree model's current root is reported selected; any
            // other selection state leaves it disabled.
            DFciGuiUtil.ciDisEnableButton(backupButton, true);
        }
        else
        {
            DFciGuiUtil.ciDisEnableButton(backupButton, false);
        }
        return;
    } // End of ciDisEnableFunction().

    /* This method returns options being used
    */
     public final DcgBaOptions ciGetOptions () {

        // Returns the same object passed to ciInitializeOptions, or null if none has been set.
        return backOptions ;
    }

    /**
     * Initialize backup type selection area
     */
    public void ciInitializeBackupTypesNas() {
        // *** NAS ***
        int i, j;
        // The count is read before the loop; removing index 0 that many times empties the combo,
        // because each removal shifts the rest down.
        int npos = backupTypeChoice.getItemCount();
        // first clear all the old items
        for (i = 0; i < npos; i++) {
            backupTypeChoice.removeItemAt(0);
        }
        // now extract string for specific language out of DcgBaOptions structure
        j = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount;

        for (i = backOptions.backupChoicesCount; i < j; i++) {
            // Each entry's msgID is turned into localized text, so the combo holds display strings
            // only and positions are the sole link back to backupChoices.
            backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[i].msgID));
        }
        nasBackupTypesShowing = true;
        // JComboBox.setSelectedIndex(0) throws IllegalArgumentException if nothing was added, for
        // example when nasBackupChoicesCount is 0.
        backupTypeChoice.setSelectedIndex(0);     // make first item selected.
    }

    /**
     * Initialize backup type selection area
     */
    public void ciInitializeBackupTypesWs() {
        // *** WS ***
        int i, j;
        int npos = backupTypeChoice.getItemCount();
        // first clear all the old items
        for (i = 0; i < npos; i++) {
            // Same empty-by-index-0 loop as in the NAS version.
            backupTypeChoice.removeItemAt(0);
        }
        // now extract string for specific language out of DcgBaOptions structure
        for (i = 0; i < backOptions.backupChoicesCount; i++) {
            // Adds entries 0 to backupChoicesCount-1, so combo index and array index match
            // directly, and HandleBackupButton adds no offset.
            backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[i].msgID));
        }
        wsBackupTypesShowing = true;
        // Cleared here so HandleBackupButton stops adding the workstation count to the selected
        // index.
        nasBackupTypesShowing = false;
        // Throws IllegalArgumentException if backupChoicesCount is 0 and the combo stayed empty.
        backupTypeChoice.setSelectedIndex(0);     // make first item selected.
    }

    /**
     * Initialize the list boxes.
     */
    public void ciInitializeListboxes(DcgClientFileSystemTree cgClientFileSysTree,
    boolean enableUIElements) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DBackupByTree.ciInitializeListboxes()");
        }

        // save the handle to the file system tree for future use
        filesystemTree = cgClientFileSysTree;

        // set style flag 1 in the file system tree
        short flag = filesystemTree.cgGetStyleFlags();
        // Sets bit 0 and keeps the other bits: flags 0x0004 become 0x0005. The callback
        // registration that follows passes myController, so ciCreateBackupByTree must have run
        // first.
        filesystemTree.cgSetStyleFlags((short) ((int) flag | 1));

        // register our local callback to be used by the file system tree
        filesystemTree.cgRegisterCallback(this, myController);

        // When enableUIElements is false, each view is attached to this frame and made the other's
        // partner. When true, that setup is skipped and only new data is installed.
        if (!enableUIElements) {
            // attach listbox to controller
            dirListbox.ciInitialize(this);
            fileListbox.ciInitialize(this);

            // address between each other (partner)
            dirListbox.ciSetPartnerViews(fileListbox);
            fileListbox.ciSetPartnerViews(dirListbox);
        }  // Endif ((!enableUIElements)

        // install tree in data storage table & tree.
        dirListbox.ciInstallDataStorage(filesystemTree);
        // Both views share the same tree as their data store, but only the directory tree is
        // filled here.
        fileListbox.ciInstallDataStorage(filesystemTree);
        // Only the directory view is filled here; the file table is not filled by this method.
        dirListbox.ciFillListFromTree();

        // make sure the window manager gets the done drawing message.
        this.invalidate();
        requestFocus(); // Set focus back to main window
                        // so that tree's image switching will work
        dirListbox.setFocus();

        return;
    } // End of ciInitializeListboxes().

    /**
     * Initializes the options.
     */
    public final void ciInitializeOptions(DcgBaOptions backupOptions) {
        // Keeps the caller's object, not a copy, so HandleBackupButton's write to backupChoiceNum
        // is visible to whoever passed it in.
        backOptions = backupOptions;
    }

    /**
     * Initialize the items in the window.
     */
    public void ciInitializeWindowItems() {

        // *** WS ***
        ciInitializeBackupTypesWs();

        // Disable backupButton = until an object is selected
        // at least one item needs to be selected prior to backup.
        DFciGuiUtil.ciDisEnableButton(backupButton, false);
    }

    /**
     * Listen for Informs from all sources.  Process the informs
     * and pass down to whatever is necessary.
     */
    public void ciListenToInforms(DFcgInforms inf) {

        DFcgInforms informs;
        // Data is read once so the default branch can forward it unchanged with the same message
        // number.
        Object inData = inf.cgGetData();

        switch (inf.cgGetMessage()) {
            // Closes the info window if it is open. Clearing the field makes the next details
            // request build a new one.
            case 3300:
                if (infoWindow != null) {
                    infoWindow.dispose();
                }
                infoWindow = null;
                break;

            case 3605:
            // These three messages are accepted and dropped here and are never sent on to the
            // controller.
            case 3607:
            case 3608:
                break;

            case 3700:
                // Refreshes the info window from the current highlight only while it is open, so
                // this message never opens a window by itself.
                if (infoWindow != null) {
                    HandleInfoButton();
                }
                break;

            default:
                // Any other message is rebuilt with its original number and data and passed to the
                // controller.
                informs = new DFcgInforms(inf.cgGetMessage(), inData);
                myController.cgListenToInforms(informs);

                informs = null;
                inData = null;
                break;
        }

        return;
    }

    /**
     * Loads English strings and Translates as necessary.
     */
    public void ciMakeWindowNLS()
        throws NullPointerException {

        // set the window title
        DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_BACKUP_TITEL));

        // Frame font from the shared default. The menus and the toolbar get their own shared fonts
        // below.
        setFont(DFrame.defaultFrameFont);

        // *** Pushbuttons ***
        // Set the button text using ciSetButtonText
        DFciGuiUtil.ciSetButtonText (backupButton,
            DFcgNLS.nlmessage(DSI_BACKUP_BACKUP) );
        DFciGuiUtil.ciSetButtonText (backupOptionsButton,
            DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON) );
        DFciGuiUtil.ciSetButtonText (helpButton,
            DFcgNLS.nlmessage(DSI_HELP_BUTTON) );

        // *** Menu items ***
        menuBar.setFont(DFrame.defaultMenuFont);
        // Each menu and item is set one by one with the menu font rather than relying on menuBar's
        // font alone.
        fileMenu.setFont(DFrame.defaultMenuFont);
        editMenu.setFont(DFrame.defaultMenuFont);
        viewMenu.setFont(DFrame.defaultMenuFont);
        helpMenu.setFont(DFrame.defaultMenuFont);

        connInfoItem.setFont(DFrame.defaultMenuFont);
        selectItem.setFont(DFrame.defaultMenuFont);
        deselectItem.setFont(DFrame.defaultMenuFont);

        expandItem.setFont(DFrame.defaultMenuFont);
        expandEntireItem.setFont(DFrame.defaultMenuFont);
        collapseItem.setFont(DFrame.defaultMenuFont);
        collapseEntireItem.setFont(DFrame.defaultMenuFont);

        aboutItem.setFont(DFrame.defaultMenuFont);
        helpTopicsItem.setFont(DFrame.defaultMenuFont);
        objInfoItem.setFont(DFrame.defaultMenuFont);
        taskListItem.setFont(DFrame.defaultMenuFont);

        // *** Tool button bar items ***
        toolBar.setFont(DFrame.defaultTooltipFont);
        // The toolbar buttons have icons only, so this font mainly affects their tooltips, which
        // also use the same shared tooltip font.
        objInfoTButton.setFont(DFrame.defaultTooltipFont);
        selectTButton.setFont(DFrame.defaultTooltipFont);
        deselectTButton.setFont(DFrame.defaultTooltipFont);

        // Set the menu texts using ciSetMenuText
        DFciGuiUtil.ciSetMenuText(connInfoItem,
            DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
        DFciGuiUtil.ciSetMenuText(selectItem,
            DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
        DFciGuiUtil.ciSetMenuText(deselectItem,
            DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));

        DFciGuiUtil.ciSetMenuText(expandItem,
            DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND));
        DFciGuiUtil.ciSetMenuText(expandEntireItem,
            DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND_ENTIRE));
        DFciGuiUtil.ciSetMenuText(collapseItem,
            DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE));
        DFciGuiUtil.ciSetMenuText(collapseEntireItem,
            DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE_ENTIRE));
        DFciGuiUtil.ciSetMenuText(aboutItem,
            DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
        DFciGuiUtil.ciSetMenuText(helpTopicsItem,
            DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
        DFciGuiUtil.ciSetMenuText(objInfoItem,
            DFcgNLS.nlmessage(DSW_MENU_VIEW_FILE_DETAILS));
        DFciGuiUtil.ciSetMenuText(taskListItem,
            DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));

        // The four top-level menu titles get localized text the same way as their items.
        DFciGuiUtil.ciSetMenuText(fileMenu,
            DFcgNLS.nlmessage(DSW_MENU_FILE));
        DFciGuiUtil.ciSetMenuText(editMenu,
            DFcgNLS.nlmessage(DSW_MENU_EDIT));
        DFciGuiUtil.ciSetMenuText(viewMenu,
            DFcgNLS.nlmessage(DSW_MENU_VIEW));
        DFciGuiUtil.ciSetMenuText(helpMenu,
            DFcgNLS.nlmessage(DSW_MENU_HELP));

        // The toolbar buttons show icons only, so the tooltip is their only text label.
        DFciGuiUtil.ciSetToolTipText(objInfoTButton,
            DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
        DFciGuiUtil.ciSetToolTipText(selectTButton,
            DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
        DFciGuiUtil.ciSetToolTipText(deselectTButton,
            DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
        return;
    } // End of ciMakeWindowNLS().

    /*
    * Route a message to status bar of dialog
    */
    public void ciStatusMessage(String s) {
        // Replaces the whole status line text with s rather than appending to it.
        DFciGuiUtil.ciSetEditFieldText(statusBar, s);
    }
    
    /**
     * This function is a stub.
     */
    public void ciUpdateFilterStatusButton(int filterStatus) {
       return; 
    }


    /**
    * Stub for disabling/enabling the backup types selection.
    */
    public void DisEnableBackupTypes(boolean enable) {
        return;
    }

    /**
    * This function enables the state of backup types. 
    */
    public void enableBackupTypes(boolean enable) {
       // Enables or disables the type combo directly, overriding the state set when the controller
       // reports NAS enabled.
       backupTypeChoice.setEnabled(enable); 
        
    }

    /**
     * Activity when the user struck the 'Backup' button.
     */
    public void HandleBackupButton() {

        // Stores the combo index as a byte; with nothing selected getSelectedIndex returns -1,
        // which is stored as -1.
        backOptions.backupChoiceNum = (byte) backupTypeChoice.getSelectedIndex();

        if (nasBackupTypesShowing) {
            // Turns a NAS combo index into an array index: with backupChoicesCount 3, NAS
            // selection 1 becomes 4, the entry that ciInitializeBackupTypesNas put at that
            // position.
            backOptions.backupChoiceNum += backOptions.backupChoicesCount;
        }

        // Message 3201 is sent with no data; the controller is expected to read the choice from
        // the shared backOptions.
        DFcgInforms informs = new DFcgInforms(3201);
        myController.cgListenToInforms(informs);
        informs = null;

        return;
    } // End of HandleBackupButton().

    /**
     * Activity when the user struck the 'CANCEL' button.
     */
    public void HandleBackupCancelButton() {

        // The frame is disposed before message 3205 is sent to the controller.
        this.dispose();

        // notify controller that the backup was cancelled
        DFcgInforms informs = new DFcgInforms(3205);
        myController.cgListenToInforms(informs);
        informs = null;

    }

    /**
     * Activity when the user struck the Backup 'Options' button.
     */
    public void HandleBackupOptionsButton() {

        // The constructed dialog instance is not kept; the options work happens in the static call
        // that follows.
        new DBackupOptionsDialog(this);
        // Works on the shared backOptions, so changes made in the dialog reach the same object
        // later read by HandleBackupButton. The returned code is only traced.
        short rc = DBackupOptionsDialog.ciDoBackupOptions(backOptions, this);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("rc from ciDoBackupOptions = " + rc);
        }

        return;
    } // End of HandleBackupOptionsButton().

    /**
     * Activity when the user struck the 'Find' button.
     */
    public void HandleFindButton() {
    } // End of HandleFindButton().

    /**
     * Activity when the user struck the 'Info' button.
     */
    public void HandleInfoButton() {

        // Stays null unless one of the views has a highlighted item with a data entry.
        DFcgBaseNode dataItem = null;   // Item from the hash table.
        DFcgTreeLink node = null;

        // Created on first use and reused until message 3300 disposes it and clears the field.
        if (infoWindow == null) {
            infoWindow = DObjInformation.ciCreateObjInformation(
                this, this, DcgSharedBaseController.agentInfo.agentPlatformName, true, 
                dirListbox.dirDelimiter);
        }

        // A highlighted file takes precedence over the directory.
        node = fileListbox.ciGetHighlightedItem();
        if (node != null) {
            dataItem = (DFcgBaseNode) fileListbox.dsDataStorage.cgGetDataItem(node);
        }

        // If no file selected,
        // then get the directory listed in the list box.

        if (dataItem == null) {
            // Falls back to the highlighted directory only when the file lookup gave no data. In
            // that case node is replaced, so it always belongs to the view that supplied dataItem.
            node = dirListbox.ciGetHighlightedItem();
            if (node != null) {
                dataItem = (DFcgBaseNode) dirListbox.dsDataStorage.cgGetDataItem(node);
            }
        }

        if (dataItem != null) {
            // Sends the item, its tree link and the shared file system tree, so the window can
            // show details for either a file or a directory.
            infoWindow.ciSetData(dataItem, node, filesystemTree);
        } else {
            // When nothing is highlighted, the window still opens but is given all nulls, showing
            // no object.
            infoWindow.ciSetData(null, null, null);
        }

        return;
    } // End of HandleInfoButton().

    /**
     * Window closing.
     */
    public void windowClosing(WindowEvent winEvent) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at start of DBackupByTree.windowClosing()");
        }

        // notify controller that the backup was cancelled
        DFcgInforms informs = new DFcgInforms(3205);
        // Message 3205 goes to the controller before the superclass close handling runs; a null
        // controller throws here, before that handling.
        myController.cgListenToInforms(informs);
        informs = null;

        // The closing work in DFrame.windowClosing runs only after the controller has been told.
        super.windowClosing(winEvent);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at end of DBackupByTree.windowClosing()");
        }

        return;
    } // End of windowClosing().

} // End DBackupByTree class.
