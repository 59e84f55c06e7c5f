/*
 * Shows a frame where the user marks directories and files from a client file system tree and
 * starts an archive with a chosen description and option settings. The constructor builds the
 * toolbar, menus, a split pane with a directory tree on the left and a seven-column file table on
 * the right, the description combo box, the buttons and a read-only status field.
 * ciCreateArchiveByTree must run before ciInitializeListboxes: the first stores the controller and
 * shows the window, and the second passes that controller to the tree callback and fills the
 * views. Menu and button events pass through actionPerformed, which either acts on the two views
 * or sends numbered DFcgInforms messages to myController. ciListenToInforms handles a few message
 * codes itself and forwards all others to the controller. Archive options are copied into a dialog
 * data object and copied back into archOptions only when the dialog returns 0.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgArOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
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
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeComboBox;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class DArchiveByTree extends DFrame implements ActionListener,
                       dstypes, GlobalConst, RCConst, DFcgNLSMsgs
{
    /**
     * Set by ciInitializeListboxes; both views use it as their data store, and HandleInfoButton
     * hands it to the object information window.
     */
    public DcgClientFileSystemTree filesystemTree;
    /**
     * Null until ciCreateArchiveByTree runs; every message this window sends or forwards goes to
     * it, so events that reach the controller must not arrive before that call.
     */
    public DcgArchiveController myController;
    /**
     * Supplied to the constructor and must be non-null there, because the description combo reads
     * its unique description list and default description. ciGetOptions writes the description
     * into it, and the options dialog writes its settings back into it.
     */
    public DcgArOptions archOptions;
    /**
     * Rebuilt on each press of the options button; it is the object exchanged with the options
     * dialog, so values outside it do not reach archOptions.
     */
    private DciArOptionsDialogData optData;
    /**
     * Non-null exactly while the object information window is open: HandleInfoButton creates it
     * lazily, and message 3300 disposes it and sets it back to null. ciListenToInforms and
     * ciDestroyArchiveByTree use this null check to decide whether to refresh or close it.
     */
    protected DObjInformation infoWindow;
    /**
     * Captured during field initialization, before the constructor body runs; every top-level
     * component is added to this pane.
     */
    private Container contentPane = this.getContentPane();
    /**
     * The three toolbar icons stay null when the image loader returns null, and the constructor
     * then gives the matching button a "?" label.
     */
    private ImageIcon objInfoImage;
    private ImageIcon selectImage;
    private ImageIcon deselectImage;

    // dlistboxes
    private DHierArrayView dirListbox;
    /**
     * Partner of dirListbox, declared just above: selection, highlight and clearing actions are
     * always applied to both views together, and the table's columns are sized by
     * adjustFileTableColumns.
     */
    private DListArrayView fileListbox;

    // based on above, the scroll panes are
    private JSplitPane splitterPanel;
    /**
     * Holds the archive, options and help buttons; its background colour is also reused for the
     * status field.
     */
    private JPanel buttonsPanel;
    /**
     * Holds the description label and the combo box; it shares the content pane's GridBagLayout
     * instance.
     */
    private JPanel archiveDescrPanel;
    private JScrollPane dirScrollPane;
    private JScrollPane fileScrollPane;

    // JButtons
    private JButton archiveButton;
    private JButton helpButton;
    private JButton archiveOptionsButton;
    private JLabel archiveDescrLabel;
    private DUnicodeComboBox archiveDescrCombo;
    /**
     * Read-only text line at the bottom of the window, written through ciStatusMessage.
     */
    public DUnicodeTextField statusBar;

    //tool bar
    private JToolBar toolBar;
    private JButton objInfoTButton;
    private JButton selectTButton;
    private JButton deselectTButton;

    //menu
    private JMenuBar menuBar;
    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu viewMenu;
    private JMenu helpMenu;

    private JMenuItem connInfoItem;
    private JMenuItem selectItem;
    private JMenuItem deselectItem;
    private JMenuItem expandItem;
    private JMenuItem expandEntireItem;
    private JMenuItem collapseItem;
    private JMenuItem collapseEntireItem;
    private JMenuItem aboutItem;
    private JMenuItem helpTopicsItem;
    private JMenuItem objInfoItem;
    private JMenuItem taskListItem;

    /**
     * Passed on to the directory view and to the object information window.
     */
    private char dirDelimiter;
    /**
     * Placeholder root for the tree view while no file system data is installed;
     * ciInitializeListboxes later installs the real data.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

    /**
     * Builds every component but neither shows the window nor connects the views to a controller
     * or data. The window is first sized 635 by 450 here, and ciCreateArchiveByTree then resizes
     * it to 550 by 450 before it becomes visible.
     */
    public DArchiveByTree(char directoryDelimiter, DcgArOptions ct) {
        setName("ArchiveByTree");
        dirDelimiter= directoryDelimiter;
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               System.out.println("In DArchiveByTree at start of no args contructor");

        // This must be set before PopulateDescrCombo runs further down, because that method reads
        // archOptions.
        archOptions = ct;

        // One layout object is used for both the content pane and archiveDescrPanel, and one
        // constraints object is reused for each component. This works because setConstraints
        // stores a copy, so later changes to layoutvariables do not affect components already
        // placed.
        GridBagLayout layoutconstrains = new GridBagLayout();
        GridBagConstraints layoutvariables = new GridBagConstraints();
        contentPane.setLayout(layoutconstrains);

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               System.out.println("Attempt loading images");
        // Read in image for objInfo, select, deselect buttons
        Image tmpImage = DDsmImageLoader.getImage("tb_info_16.gif");
        // Each image is optional, and a null result only swaps the icon for text on the matching
        // toolbar button.
        if(tmpImage != null)
            objInfoImage = new ImageIcon(tmpImage);
        tmpImage = DDsmImageLoader.getImage("tb_select_16.gif");
        if (tmpImage != null)
            selectImage = new ImageIcon(tmpImage);
        tmpImage = DDsmImageLoader.getImage("tb_deselect_16.gif");
        if (tmpImage != null)
            deselectImage = new ImageIcon(tmpImage);

        // create toolbar
        toolBar = new JToolBar();

        // Each toolbar button overrides createToolTip so that its tooltip uses
        // DFrame.defaultTooltipFont when that font is set; otherwise the look-and-feel font is
        // kept.
        if(objInfoImage != null)
           objInfoTButton = new JButton(objInfoImage) {
             public JToolTip createToolTip() {
               JToolTip tip = super.createToolTip();
               if(DFrame.defaultTooltipFont != null)
                     tip.setFont(DFrame.defaultTooltipFont);
               return tip;
             }
           };
        else
           objInfoTButton = new JButton("?");

        if(selectImage != null)
           selectTButton = new JButton(selectImage) {
             public JToolTip createToolTip() {
               JToolTip tip = super.createToolTip();
               if(DFrame.defaultTooltipFont  != null)
                 tip.setFont(DFrame.defaultTooltipFont);
               return tip;
             }
           };
        else
           selectTButton = new JButton("?");

        if(deselectImage != null)
           deselectTButton = new JButton(deselectImage) {
             public JToolTip createToolTip() {
               JToolTip tip = super.createToolTip();
               if(DFrame.defaultTooltipFont != null)
                 tip.setFont(DFrame.defaultTooltipFont);
               return tip;
             }
           };
        else
           deselectTButton = new JButton("?");

        // The toolbar cannot be torn off, and its buttons appear in this order: details, select,
        // deselect.
        toolBar.setFloatable(false);
        toolBar.add(objInfoTButton);
        toolBar.add(selectTButton);
        toolBar.add(deselectTButton);

        // create menu items
        menuBar  = new JMenuBar();
        // Menus and items are created without text. ciMakeWindowNLS supplies their labels and
        // fonts later, so it has to run after every item exists.
        fileMenu = new JMenu();
        editMenu = new JMenu();
        viewMenu = new JMenu();
        helpMenu = new JMenu();

        connInfoItem = new JMenuItem();
        selectItem   = new JMenuItem();
        deselectItem = new JMenuItem();
        expandItem   = new JMenuItem();
        expandEntireItem    = new JMenuItem();
        collapseItem        = new JMenuItem();
        collapseEntireItem  = new JMenuItem();
        aboutItem           = new JMenuItem();
        helpTopicsItem      = new JMenuItem();
        objInfoItem         = new JMenuItem();
        taskListItem        = new JMenuItem();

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

        // Add menu bar
        getRootPane().setJMenuBar(menuBar);

        // add action listener
        connInfoItem.addActionListener(this);
        // Every menu item and toolbar button reports to actionPerformed, which tells them apart by
        // object identity, not by command string.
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

        // add toolbar action listener
        objInfoTButton.addActionListener(this);
        selectTButton.addActionListener(this);
        deselectTButton.addActionListener(this);

        // create then initialize a splitter panel for windows and files
        splitterPanel = new JSplitPane();
        // Horizontal split: the directory tree on the left and the file table on the right.
        // Continuous layout is off, so the panes are redrawn only when the divider is released.
        splitterPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitterPanel.setContinuousLayout(false);
        splitterPanel.setOneTouchExpandable(false);

        // create then initialize directory listbox
        dirListbox = new DHierArrayView(dummyRoot);
        // The tree view gets the same path delimiter the frame was constructed with.
        dirListbox.dirDelimiter = dirDelimiter;
        ((DefaultTreeModel) dirListbox.getModel()).setAsksAllowsChildren(true);
        // Only one tree row can be highlighted at a time, and the view handles its own selection
        // and expansion events through the listeners added below.
        dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        dirListbox.addTreeSelectionListener(dirListbox);
        dirListbox.addTreeExpansionListener(dirListbox);
        dirListbox.putClientProperty("JTree.lineStyle", "Angled");
        dirListbox.setName("dirtree");

        // The arrow keys are bound explicitly to the tree's previous, next, child and parent
        // navigation actions.
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                 DFcgTrace.trPrintf("Done creating dirListbox");

        // Seven column headers: the first two are blank, followed by name, size, modified, created
        // and management. adjustFileTableColumns depends on there being exactly these seven
        // positions.
        Object[] columnNames = {" ", " ", DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_NAME), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_SIZE), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MODIFIED), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_CREATED), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT)};
        fileListbox = new DListArrayView(columnNames);

        // set colors and columns widths for file listbox
        if (DFrame.useDesktopColors)
           {
            // With desktop colours both views take the window colours. Otherwise only the file
            // table is set to white, and the tree keeps its default background.
            fileListbox.setBackground(DFrame.windowColor);
            dirListbox.setBackground(DFrame.windowColor);
            fileListbox.setForeground(DFrame.windowFontColor);
            dirListbox.setForeground(DFrame.windowFontColor);
           }
        else
           fileListbox.setBackground(Color.white);

        // Automatic resizing is off so that the fixed column widths hold and the table scrolls
        // horizontally instead of squeezing columns.
        fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        adjustFileTableColumns();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Done creating fileListbox");

        // create and initialize scroll panes
        dirScrollPane = new JScrollPane(dirListbox);
        // Viewport colours are set separately so that the area below the last row matches the
        // view's background.
        fileScrollPane = new JScrollPane(fileListbox);

        // set colors
        if (DFrame.useDesktopColors)
           {
            fileScrollPane.getViewport().setBackground(DFrame.windowColor);
            dirScrollPane.getViewport().setBackground(DFrame.windowColor);
            fileScrollPane.getViewport().setForeground(DFrame.windowFontColor);
            dirScrollPane.getViewport().setForeground(DFrame.windowFontColor);
           }
        else
           {
            fileScrollPane.getViewport().setBackground(Color.white);
           }

        // PopulateDescrCombo returns null only when archOptions.uniqueDescr is null. In that case
        // an empty editable combo is built with the default description preselected, so the combo
        // is always present and editable.
        archiveDescrCombo = PopulateDescrCombo();
        if ( archiveDescrCombo == null ) {
            archiveDescrCombo = new DUnicodeComboBox(new Vector());
            archiveDescrCombo.setEditable(true);
            archiveDescrCombo.setSelectedItem(archOptions.defaultDescription);
        }
        // The label's text is set by ciMakeWindowNLS.
        archiveDescrLabel = new JLabel();

        archiveDescrCombo.setFont(DFrame.defaultFrameFont);
        archiveDescrLabel.setFont(DFrame.defaultFrameFont);

        // create then initialize the buttons
        buttonsPanel = new JPanel();
        archiveOptionsButton = new JButton();
        archiveButton = new JButton();
        helpButton = new JButton();

        // The three buttons share the frame font; their labels are set by ciMakeWindowNLS, which
        // runs just below.
        archiveOptionsButton.setFont(DFrame.defaultFrameFont);
        archiveButton.setFont(DFrame.defaultFrameFont);
        helpButton.setFont(DFrame.defaultFrameFont);

        // Set the label for the buttons and window title
        ciMakeWindowNLS();

        // add panes to splitter
        splitterPanel.setLeftComponent(dirScrollPane);
        splitterPanel.setRightComponent(fileScrollPane);
        // The directory pane starts 215 pixels wide.
        splitterPanel.setDividerLocation(215);

        //set the descriptionLabel and descriptionCombo
        archiveDescrPanel = new JPanel();
        // The label cell keeps its natural size and gets no extra space.
        archiveDescrPanel.setLayout(layoutconstrains);

        layoutvariables.anchor = GridBagConstraints.CENTER;
        layoutvariables.gridwidth = 1;
        layoutvariables.fill = GridBagConstraints.NONE;
        layoutvariables.insets = new Insets(0, 5, 2, 5);
        layoutvariables.weightx = 0.0;
        layoutvariables.weighty = 0.0;

        layoutconstrains.setConstraints(archiveDescrLabel, layoutvariables);
        archiveDescrPanel.add(archiveDescrLabel);


        layoutvariables.anchor = GridBagConstraints.CENTER;
        layoutvariables.gridwidth = 1;
        // The combo takes all spare width in the description row because it alone has weightx 1.0
        // and horizontal fill.
        layoutvariables.fill = GridBagConstraints.HORIZONTAL;  // use any space available horizontally
        layoutvariables.insets = new Insets(0, 1, 2, 2);
        layoutvariables.weightx = 1.0;
        layoutvariables.weighty = 1.0;

        layoutconstrains.setConstraints(archiveDescrCombo, layoutvariables);
        archiveDescrPanel.add(archiveDescrCombo);

        // not need to set constrains for this guys
        buttonsPanel.setLayout(new FlowLayout());
        // FlowLayout keeps each button at its natural size, in the order archive, options, help.
        buttonsPanel.add(archiveButton);
        buttonsPanel.add(archiveOptionsButton);
        buttonsPanel.add(helpButton);


        //add buttonsPanel and archiveDescrPanel to test2Panel.
        JPanel test2Panel = new JPanel(new BorderLayout(0,0));
        // The buttons sit at the left and the description row sits underneath them in one
        // composite panel.
        test2Panel.add(buttonsPanel, BorderLayout.WEST);
        test2Panel.add(archiveDescrPanel, BorderLayout.SOUTH);

        // add toolBar to this window
        layoutvariables.gridx = 0;
        // Content pane rows: 0 toolbar, 1 buttons and description, 2 split pane, 3 status field.
        // gridx is set only here and stays 0 for every later row.
        layoutvariables.gridy = 0;
        layoutvariables.anchor = GridBagConstraints.NORTHWEST;
        layoutvariables.gridwidth = GridBagConstraints.REMAINDER;
        layoutvariables.fill = GridBagConstraints.NONE;
        layoutvariables.insets = new Insets(0, 0, 0, 0);
        layoutvariables.weightx = 0.0;
        layoutvariables.weighty = 0.0;

        layoutconstrains.setConstraints(toolBar, layoutvariables);
        contentPane.add(toolBar);

        // add test2Panel and splitterPanel to this window
        layoutvariables.gridy = 1;
        layoutvariables.anchor = GridBagConstraints.WEST;  // left-justify text to start
        layoutvariables.gridwidth = GridBagConstraints.REMAINDER;
        layoutvariables.fill = GridBagConstraints.BOTH; // use any space available
        layoutvariables.insets = new Insets(0, 0, 1, 0);
        layoutvariables.weightx = 0.0;
        layoutvariables.weighty = 0.0;

        layoutconstrains.setConstraints(test2Panel, layoutvariables);
        contentPane.add(test2Panel);

        // Only the split pane row has weight 1.0 in both directions, so all extra window size goes
        // to the tree and table.
        layoutvariables.gridy = 2;
        layoutvariables.anchor = GridBagConstraints.SOUTH;
        layoutvariables.gridwidth = GridBagConstraints.REMAINDER;
        layoutvariables.fill = GridBagConstraints.BOTH; // use any space available
        layoutvariables.insets = new Insets(0, 0, 0, 0);
        layoutvariables.weightx = 1.0;
        layoutvariables.weighty = 1.0;

        layoutconstrains.setConstraints(splitterPanel, layoutvariables);
        contentPane.add(splitterPanel);

        // register to receive events or messages
        archiveDescrCombo.addActionListener(this);
        // The combo box and the three buttons also report to actionPerformed.
        archiveOptionsButton.addActionListener(this);
        archiveButton.addActionListener(this);
        helpButton.addActionListener(this);

        // message box
        statusBar = new DUnicodeTextField("");
        // The status field takes the button panel's background and cannot be edited by the user.
        statusBar.setBackground(buttonsPanel.getBackground());
        statusBar.setEditable(false);
        layoutvariables.gridy = 3;
        layoutvariables.anchor = GridBagConstraints.SOUTH;
        layoutvariables.gridwidth = GridBagConstraints.REMAINDER;
        layoutvariables.fill = GridBagConstraints.HORIZONTAL; // use any space available horizontally
        layoutvariables.insets = new Insets(0, 0, 0, 0);
        layoutvariables.weightx = 0.0;
        layoutvariables.weighty = 0.0;

        layoutconstrains.setConstraints(statusBar, layoutvariables);
        contentPane.add(statusBar);

        setSize(635,450);
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               System.out.println("In DArchiveByTree at end of no args contructor");
    }

    // event handler
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the source's type and then on its identity. Menu items and toolbar buttons
        // either act on the two views, open help, or send a message code with no data to
        // myController. After any button, focus returns to the tree if dirListbox.treeHasFocus is
        // set, and to the table otherwise.
        DFcgInforms informs;
        JButton     button;
        JMenuItem   item;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("In DArchiveByTree.actionPerformed()");

        if (e.getSource() instanceof JMenuItem) {
            item = (JMenuItem)e.getSource();
            // The connection information, about and task list entries are not handled locally;
            // each one only sends its message code to myController, which must already be set.
            if (item == connInfoItem) {
                // Open Connection Information dialog
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Archive - Connection Information");
                informs = new DFcgInforms(3020);
                myController.cgListenToInforms(informs);
                informs = null;
            } else if (item == selectItem) {
                // select highlighted items
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Select highlighted items menu chosen");
                // Marks the highlighted entries in both views, invalidates and repaints so that
                // the marks are redrawn, and then lets ciDisEnableFunction recompute whether
                // archiving is allowed. The toolbar select and deselect buttons repeat these steps
                // exactly.
                dirListbox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();
                dirListbox.invalidate();
                fileListbox.invalidate();
                this.repaint();

                ciDisEnableFunction();
            } else if (item == deselectItem) {
                // deselect highlighted items
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Deselect highlighted items menu chosen");
                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                dirListbox.invalidate();
                fileListbox.invalidate();
                this.repaint();

                ciDisEnableFunction();
            } else if (item == expandItem) {
                // expand highlighted one level
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Expand branch menu chosen");
                // The first argument chooses expand or collapse, and the second chooses one level
                // or the whole branch; only the tree view takes part.
                dirListbox.ciExpandCollapseHighlight (true, false);
            } else if (item == expandEntireItem) {
                // expand highlighted entire tree
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Expand entire branch menu chosen");
                dirListbox.ciExpandCollapseHighlight (true, true);
            } else if (item == collapseItem) {
                // collapse highlighted one level
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Collapse branch menu chosen");
                dirListbox.ciExpandCollapseHighlight (false, false);
            } else if (item == collapseEntireItem) {
                // collapse highlighted entire item
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Collapse entire branch menu chosen");
                dirListbox.ciExpandCollapseHighlight (false, true);
            } else if (item == aboutItem) {
                // open about window
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("About ADSM menu item chosen");
                informs = new DFcgInforms(3026);
                myController.cgListenToInforms(informs);
                informs = null;
            } else if (item == helpTopicsItem ) {
                // open help topics window
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Help Topics menu chosen");
                // Help is opened by topic identifier, and no controller is involved.
                DFcgHelp.displayHelp("HID_HELP_FINDER");
            } else if (item == objInfoItem) {
                // open Details window
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("File Details menu chosen");
                HandleInfoButton();
            } else if (item == taskListItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("TaskList menu item chosen");
                informs = new DFcgInforms(3651);
                myController.cgListenToInforms(informs);
                informs = null;
            }

            item = null;
            // Any menu choice marks the frame's layout as needing validation.
            this.invalidate();

        } else if (e.getSource() instanceof JButton) {
            // Buttons with no matching branch fall through to the focus handling below.
            button = (JButton)e.getSource();
            if (button == archiveOptionsButton) {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Archive options button pressed");
                HandleArchiveOptionsButton();
            } else if (button == archiveButton) {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Archive button pressed");
                HandleArchiveButton();
            } else if (button == helpButton) {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        System.out.println("Help button pressed");
                DFcgHelp.displayHelp("HIDC_ARCHIVE_HELPPB");
            } else if (button == objInfoTButton) {
                 //open Details window
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                HandleInfoButton();
            } else if (button == selectTButton) {
                // select highlighted items
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Select highlighted items toolbar chosen");

                dirListbox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();
                dirListbox.invalidate();
                fileListbox.invalidate();
                this.repaint();

                ciDisEnableFunction();
            } else if (button == deselectTButton) {
                // deselect highlighted items
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    System.out.println("Deselect highlighted items toolbar chosen");

                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                dirListbox.invalidate();
                fileListbox.invalidate();
                this.repaint();

                ciDisEnableFunction();
            }

            // The frame takes focus first so that the window is active, and then focus goes back
            // to whichever view held it before the button was pressed.
            this.requestFocus();
            if (dirListbox.treeHasFocus) {
                dirListbox.requestFocus();
            } else {
                fileListbox.requestFocus();
            }
        }
    }

    /**
     * Sets fixed or bounded widths for the seven file table columns by index. If the model has
     * fewer columns, getColumn throws at the first missing index and the catch ends the sizing
     * silently, leaving the earlier columns configured. The cast assumes the table uses a
     * DefaultTableColumnModel.
     */
    private void adjustFileTableColumns() {
        DefaultTableColumnModel tcm;
        TableColumn  col;

        tcm = (DefaultTableColumnModel)fileListbox.getColumnModel();
        try {
           // The two blank leading columns are pinned to 25 pixels by making minimum, maximum and
           // preferred equal, and the first one draws its cells with DsmTableCellRenderer.
           col = tcm.getColumn(0);
           col.setPreferredWidth(25);
           col.setMaxWidth(25);
           col.setMinWidth(25);
           col.setCellRenderer(new DsmTableCellRenderer());

           col = tcm.getColumn(1);
           col.setPreferredWidth(25);
           col.setMaxWidth(25);
           col.setMinWidth(25);

           // The name column can stretch from 100 to 1000 pixels, starting at 150.
           col = tcm.getColumn(2);
           col.setPreferredWidth(150);
           col.setMinWidth(100);
           col.setMaxWidth(1000);

           // Size is capped at 150, and the three columns after it at 250, each with a minimum of
           // 90.
           col = tcm.getColumn(3);
           col.setPreferredWidth(100);
           col.setMinWidth(90);
           col.setMaxWidth(150);

           col = tcm.getColumn(4);
           col.setPreferredWidth(100);
           col.setMinWidth(90);
           col.setMaxWidth(250);

           col = tcm.getColumn(5);
           col.setPreferredWidth(100);
           col.setMinWidth(90);
           col.setMaxWidth(250);

           col = tcm.getColumn(6);
           col.setPreferredWidth(100);
           col.setMinWidth(90);
           col.setMaxWidth(250);
        } catch (IndexOutOfBoundsException iobe) {
          // MAY WANT TO POP UP AN ERROR MESSAGE HERE
        }
    }

    /**
     * Empties both views but leaves filesystemTree and the partner links in place, so
     * ciInitializeListboxes can refill them later.
     */
    public void ciClearListboxes() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("In DArchiveByTree.ciClearListboxes()");

        // Remove all listbox entries
        dirListbox.ciDeleteAllItems();
        fileListbox.ciDeleteAllItems();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("at end of DArchiveByTree.ciClearListboxes()");
    }

    /**
     * Stores the controller, gives it to both views, and then shows the window. It must run before
     * ciInitializeListboxes, which passes myController on as the tree callback target.
     */
    public void ciCreateArchiveByTree(DcgArchiveController controller) {
       if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             System.out.println("at start of DArchiveByTree.ciCreateArchiveByTree()");

       myController = controller;

       dirListbox.ciSetController( controller );
       fileListbox.ciSetController( controller );

       // This replaces the constructor's initial size.
       setSize(550,450);
       this.show();

       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             System.out.println("at end of DArchiveByTree.ciCreateArchiveByTree()");
    }

    /**
     * Disposes the frame passed in, which is not necessarily this one. If this window's
     * information window is open, it routes message 3300 through its own ciListenToInforms, which
     * disposes that window and clears infoWindow. The return value is always false.
     */
    public boolean ciDestroyArchiveByTree(DArchiveByTree archiveByTree) {
       if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             System.out.println("at start of DArchiveByTree.ciDestroyArchiveByTree()");


       archiveByTree.dispose();

       DFcgInforms   informs;
       if (infoWindow != null) {
             // close the object information window as well
             informs = new DFcgInforms(3300, this);
            this.ciListenToInforms(informs);
       }

       if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
             System.out.println("at end of DArchiveByTree.ciDestroyArchiveByTree()");
        return(false);
    }

    public void ciDisEnableFunction() {
       DefaultMutableTreeNode n;

       // The archive button is enabled exactly when the tree view reports its model root as
       // selected; no other node and no table state is checked here.
       n = (DefaultMutableTreeNode)dirListbox.getModel().getRoot();
       if(dirListbox.isNodeSelected(n))
           DFciGuiUtil.ciDisEnableButton(archiveButton, true);
       else DFciGuiUtil.ciDisEnableButton(archiveButton, false);
    }

    /**
     * Copies the combo's current text into archOptions.archDescription through
     * DGuiUtil.getAndValidateTFLen, which is given bounds 0 and 255. It returns 0 on success. On
     * any exception, including a selected item that is not a String, it shows the window again and
     * returns -1, and archDescription is not updated.
     */
    public short ciGetOptions() {
           JTextField cf;

           try {
                 cf = new JTextField((String)(archiveDescrCombo.getSelectedItem()));
                 archOptions.archDescription = DGuiUtil.getAndValidateTFLen(cf, 0, 255);
                 return(0);
          }
           catch(Exception e){
                 if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                                System.out.println("Caught exception" + e.getMessage());
                 this.show();
                 return(-1);  //did not meet len requirement
           }
    }

    public void ciInitializeListboxes(DcgClientFileSystemTree tree, boolean initialized) {
        short rc;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               DFcgTrace.trPrintf("In DArchiveByTree.ciInitializeListboxes()");

        // tree used by the list views as data storage
        filesystemTree = tree;

        // The style flags keep all their bits, and bit 1 is added by OR: for example, 4 becomes 5
        // and 5 stays 5.
        rc = (short)filesystemTree.cgGetStyleFlags();
        filesystemTree.cgSetStyleFlags((short)(rc | 1));
        // Tree events go to this window and the controller, which is why myController must be set
        // first.
        filesystemTree.cgRegisterCallback(this, myController);

        // View initialization and partner linking happen only on the first call. A later call with
        // initialized true only installs the new data store in both views and refills the tree.
        if (!initialized) {
                // initialize dirListbox and fileListbox
               dirListbox.ciInitialize(this);
               fileListbox.ciInitialize(this);
               dirListbox.ciSetPartnerViews(fileListbox);
               fileListbox.ciSetPartnerViews(dirListbox);
        }

        dirListbox.ciInstallDataStorage(this.filesystemTree);
        fileListbox.ciInstallDataStorage(this.filesystemTree);

        // Only the tree is filled here; the table gets its contents through the partner link when
        // a directory is highlighted.
        dirListbox.ciFillListFromTree();

        // need to set focus in list views
        this.requestFocus();
        dirListbox.setFocus();
        this.invalidate();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               DFcgTrace.trPrintf("At end of DArchiveByTree.ciInitializeListboxes()");
    }

    /**
     * Archiving stays disabled until ciDisEnableFunction finds the tree root selected.
     */
    public void ciInitializeWindowItems() {
        // disable Archive button until something has been highlighted
        DFciGuiUtil.ciDisEnableButton(archiveButton, false);
    }

    /**
     * Receives messages from the views, the tree callback and the information window. Message 3300
     * closes the information window, 3605, 3607 and 3608 are ignored, and 3700 refreshes the
     * information window only while it is open. Every other code is rebuilt with the same code and
     * data and sent on to myController.
     */
    public void ciListenToInforms(DFcgInforms informs) {
        DFcgInforms inf;
        // The data is read up front but used only by the forwarding default branch.
        Object      data = ((Object)informs.cgGetData());

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DArchiveByTree.ciListenToInforms()");

        switch (informs.cgGetMessage()) {
        case 3300:
                // The object information window has been closed
                if (infoWindow != null)
                    infoWindow.dispose();
                infoWindow = null;
                break;
        case 3605:
        case 3607:
        case 3608:
                // nothing to do for these messages
                break;
        case 3700:
                // highlighted item has changed.  Update display if new item info is being shown.
                if (infoWindow != null) {
                    HandleInfoButton();
                }
                break;
        default:
                // The forwarded message carries only the original code and data.
                inf = new DFcgInforms(informs.cgGetMessage(), data);
                myController.cgListenToInforms(inf);
                inf = null;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at end of DArchiveByTree.ciListenToInforms()");
    }

    public void ciMakeWindowNLS() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DArchiveByTree.ciMakeWindowNLS()");
        // Applies localized titles, labels, menu text, tooltips and fonts. A NullPointerException
        // anywhere in the block stops every later setting and leaves only a trace line, so the
        // order of statements decides what still gets set.
        try {
            DFciGuiUtil.ciSetWindowTitle(this,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ARCHIVE_TITEL));
            DFciGuiUtil.ciSetStaticText(archiveDescrLabel,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ARCHIVE_DESCRIPTION));
            DFciGuiUtil.ciSetButtonText(archiveButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ARCHIVE_ARCHIVE));
            DFciGuiUtil.ciSetButtonText(archiveOptionsButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON));
            DFciGuiUtil.ciSetButtonText(helpButton,
                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));

            //set font for menu.
            menuBar.setFont(DFrame.defaultMenuFont);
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

            //set font for toolbar.
            toolBar.setFont(DFrame.defaultTooltipFont);
            objInfoTButton.setFont(DFrame.defaultTooltipFont);
            selectTButton.setFont(DFrame.defaultTooltipFont);
            deselectTButton.setFont(DFrame.defaultTooltipFont);

            //set text to menu item.
            DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_FILE_CONNECTION_INFO));
            DFciGuiUtil.ciSetMenuText(selectItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT_SELECT));
            DFciGuiUtil.ciSetMenuText(deselectItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT_DESELECT));
            DFciGuiUtil.ciSetMenuText(expandItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND));
            DFciGuiUtil.ciSetMenuText(expandEntireItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND_ENTIRE));
            DFciGuiUtil.ciSetMenuText(collapseItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE));
            DFciGuiUtil.ciSetMenuText(collapseEntireItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE_ENTIRE));
            DFciGuiUtil.ciSetMenuText(aboutItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_ABOUT_ADSM));
            DFciGuiUtil.ciSetMenuText(helpTopicsItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TOPICS));
            DFciGuiUtil.ciSetMenuText(objInfoItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_FILE_DETAILS));
            DFciGuiUtil.ciSetMenuText(taskListItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_MENU_VIEW_TASK_LIST));

            DFciGuiUtil.ciSetMenuText(fileMenu, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_FILE));
            DFciGuiUtil.ciSetMenuText(editMenu, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT));
            DFciGuiUtil.ciSetMenuText(viewMenu, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW));
            DFciGuiUtil.ciSetMenuText(helpMenu, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP));

            //set text for tool tip
            DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEW_FILEDETAILS));
            DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_SELECT));
            DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_DESELECT));
        }
        catch (NullPointerException npe) {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("DArchiveByTree::ciMakeWindowNLS() caught NullPointerException");
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("at end of DArchiveByTree.ciMakeWindowNLS()");
    }

    public void ciStatusMessage(String message) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DArchiveByTree.ciStatusMessage()");

        // The text replaces whatever the status field showed before.
        DFciGuiUtil.ciSetEditFieldText(statusBar, message);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at end of DArchiveByTree.ciStatusMessage()");
    }

    /**
     * Sends message 3401 with no data. It does not read the description; ciGetOptions is the
     * method that copies it into archOptions.
     */
    public void HandleArchiveButton() {

        DFcgInforms informs = new DFcgInforms(3401);
        this.myController.cgListenToInforms(informs);
        informs = null;
    }
    public void HandleArchiveCancelButton(){

        // The frame is disposed before message 3402 goes out, which is the same code windowClosing
        // sends.
        this.dispose();
        DFcgInforms informs = new DFcgInforms(3402);
        myController.cgListenToInforms(informs);
        informs = null;
    }

    /**
     * Copies ten option values into a fresh optData, runs the options dialog on it, and copies
     * values back only when the dialog returns 0. On any other result archOptions is left
     * unchanged.
     */
    public void HandleArchiveOptionsButton() {
        short chbu;
        int rc = 0;

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("at start of DArchiveByTree.HandleArchiveOptionsButton()");
        // Open add dialog
        DArchiveOptionsDialog   aopd = new DArchiveOptionsDialog(this);

        optData = new DciArOptionsDialogData();
        optData.compressFiles              = archOptions.enableCompression;
        optData.compressFilesAlways        = archOptions.alwaysCompress;
        optData.deleteAfterArchive         = archOptions.deleteAfterArchive;
        optData.overrideMgmtClass          = archOptions.overrideMgmtClass;
        optData.archSymLink                = archOptions.archSymLink;
        optData.mcMenuItem                 = archOptions.mcMenuItem;
        // The management class list and the two forced-compression flags only go into the dialog;
        // they are never copied back to archOptions.
        optData.mcMenuList                 = archOptions.mcMenuList;
        optData.compressionForced          = archOptions.compressionForced;
        optData.compressAlwaysForced       = archOptions.compressAlwaysForced;
        optData.v2Archive                  = archOptions.v2Archive;

        chbu = aopd.ciDoArchiveOptions(optData, myController);
        aopd = null;

        if (chbu == 0) {
            // Seven of the ten fields are written back; mcMenuItem is the management class choice
            // made inside the dialog.
            archOptions.enableCompression         = optData.compressFiles;
            archOptions.alwaysCompress            = optData.compressFilesAlways;
            archOptions.deleteAfterArchive        = optData.deleteAfterArchive;
            archOptions.overrideMgmtClass         = optData.overrideMgmtClass;
            archOptions.archSymLink               = optData.archSymLink;
            archOptions.mcMenuItem                = optData.mcMenuItem;
            archOptions.v2Archive                 = optData.v2Archive;
         }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               DFcgTrace.trPrintf("rc from ciDoArchiveOptions = "+chbu);
    }

    public void HandleFindButton() {
    }

    /**
     * Creates the information window on first use and then shows the highlighted entry, taking the
     * table's highlight before the tree's. With nothing highlighted in either view, the window is
     * cleared with nulls. Message 3700 calls this again while the window is open, so the window
     * follows the highlight.
     */
    public void HandleInfoButton() {
        DFcgTreeLink       match;
        DFcgBaseNode       data;

        if (infoWindow == null) {
            // This window is passed both as the parent and as the receiver of the information
            // window's messages, together with the agent platform name and the path delimiter.
            infoWindow = DObjInformation.ciCreateObjInformation(this, this,
                DcgSharedBaseController.agentInfo.agentPlatformName, false, dirDelimiter);
        }

        match = fileListbox.ciGetHighlightedItem();
        data =  fileListbox.ciGetHighlightedData();
        // Item and data come from the same view, so the two always describe one entry.
        if (match == null) {
            match = dirListbox.ciGetHighlightedItem();
            data =  dirListbox.ciGetHighlightedData();
        }
        if (match != null) {
            infoWindow.ciSetData( data, match, filesystemTree);  //data is object data.
        }
        else
        {
            infoWindow.ciSetData( null, null, null);
        }

     }

    /**
     * Builds an editable combo from archOptions.uniqueDescr, or returns null when that list is
     * null. It also assigns archiveDescrCombo itself, which the constructor then assigns again
     * from the return value.
     */
    private DUnicodeComboBox PopulateDescrCombo() {
        //create the combobox
        Vector vector = new Vector();

        if ( archOptions.uniqueDescr != null ) {
            // The walk starts with GetNextItem on a null position and then follows node.next until
            // null, so the entries keep the list's order; an empty list gives an empty combo.
            llNode_t node = archOptions.uniqueDescr.GetNextItem (archOptions.uniqueDescr, null);
            while (node != null) {
                // Each node's dataItem must be an archiveDescription_t, or the cast throws.
                vector.addElement(((archiveDescription_t)node.dataItem).cgGetDescription());
                node = node.next;
            }
        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                System.out.println("at early end of PopulateDescrCombo(): list == null");
            return null;
        }

        archiveDescrCombo = new DUnicodeComboBox(vector);
        archiveDescrCombo.setEditable(true);
        // The default description is preselected even when it is not among the listed entries,
        // which is possible because the combo is editable.
        archiveDescrCombo.setSelectedItem(archOptions.defaultDescription);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("at end of PopulateDescrCombo()");

        return archiveDescrCombo;
    }


    //called when closing the window via system menu
    public void windowClosing(WindowEvent e){
        // Sends message 3402 to the controller before the superclass handles the close;
        // myController must already be set.
        DFcgInforms informs;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("at start of DArchiveByTree.windowClosing()");
        informs = new DFcgInforms(3402);
        myController.cgListenToInforms(informs);
        informs = null;
        super.windowClosing(e);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            System.out.println("at end of DArchiveByTree.windowClosing()");
    }
}
