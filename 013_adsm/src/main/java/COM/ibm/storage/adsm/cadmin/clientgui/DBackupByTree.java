/*
 * Builds and runs a backup-selection window: a directory tree on the left and a file table on the
 * right, both reading one shared filesystem data tree, with a menu bar, toolbar, backup buttons, a
 * backup-type combo box and a status line. The constructor only creates and lays out the widgets.
 * Before anything else works, ciInitializeOptions must supply the options and ciCreateBackupByTree
 * the controller, because nearly every action and inform dereferences backOptions or myController.
 * ciInitializeListboxes installs the data tree. User actions reach actionPerformed, which either
 * works on the two views directly or forwards numbered DFcgInforms messages to the controller. The
 * combo box shows one slice of backOptions.backupChoices at a time, and boolean flags record which
 * slice is showing so HandleBackupButton can turn the visible index back into an absolute one.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.cadmin.comgui.ieData_t;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgDomServerNode;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/*
* DBackupByTree
*
*
*   Backup by tree window.
*
*/

public class DBackupByTree extends DFrame
                           implements ActionListener,
                                      dstypes,
                                      RCConst,
                                      GlobalConst,
                                      DFcgNLSMsgs {

    /**
     * Shared data tree stored by ciInitializeListboxes and installed into both views. The find,
     * remove-filter, info and archive-log paths read it, so it must be set before any of them
     * runs; until then it is null.
     */
    public  DcgClientFileSystemTree filesystemTree;
    /**
     * Stored by ciCreateBackupByTree. Most menu, button and inform paths call cgListenToInforms on
     * it, so any of them before that call ends in a NullPointerException.
     */
    public  DcgBackupController     myController;
    /**
     * Stored by ciInitializeOptions. Its backupChoices array holds the choice groups back to back
     * in this order: ws, nas, was, dom, then dom-DB2, each sized by its own count field.
     * backupChoiceNum receives the absolute index chosen for a backup.
     */
    public  DcgBaOptions            backOptions;
    /**
     * Created on demand by HandleInfoButton and reused by later calls. Inform 3300 disposes it and
     * sets it back to null; inform 3700 refreshes it only while it is non-null.
     */
    public  DObjInformation             infoWindow;

    //---------------------------------------------
    // Variables holding icons for toolbar buttons
    //---------------------------------------------
    private ImageIcon   objInfoImage;
    private ImageIcon   selectImage;
    private ImageIcon   deselectImage;
    private ImageIcon   excludeImage;
    private ImageIcon   includeImage;
    private ImageIcon   findImage;
    private ImageIcon   removeFilterImage;
    /**
     * Icon variant put on the remove-filter toolbar button when the directory view reports its
     * current node as filtered; removeFilterImage is used otherwise.
     */
    private ImageIcon   removeFilterImageSelected;

    /**
     * Directory tree view rooted at dummyRoot. It is partnered with fileListbox and shares
     * filesystemTree with it.
     */
    private DHierArrayView      dirListbox;
    /**
     * File table for the directory highlighted in dirListbox. Its column order is fixed by
     * columnList in the constructor, and adjustFileTableColumns depends on that order.
     */
    private DListArrayView  fileListbox;
    private DefaultTreeModel            treeModel;

    private JScrollPane     dirScrollPane;
    private JScrollPane     fileScrollPane;
    private JPanel          buttonsPanel;
    private JSplitPane      splitBar;
    private JButton         backupButton;
    private JButton         archiveLogButton;
    private JButton         backupOptionsButton;
    /**
     * Holds only one group of backup choices at a time. The ciInitializeBackupTypes* methods
     * repopulate it, and HandleBackupButton reads its selected index.
     */
    private JComboBox       backupTypeChoice;
    /**
     * These five flags record which choice group the combo box holds, and HandleBackupButton adds
     * one offset for each flag that is true. ciInitializeBackupTypesWs clears all of them. The Dom
     * and Db2Dom initializers clear each other's flag. The Nas and Was initializers set only their
     * own flag.
     */
    private  boolean            wsBackupTypesShowing;
    private  boolean            nasBackupTypesShowing;
    private boolean            wasBackupTypesShowing;
    private  boolean            domBackupTypesShowing;
    private  boolean            domDb2BackupTypesShowing;
    /**
     * Read-only status line at the bottom of the window; ciStatusMessage writes into it.
     */
    public  DUnicodeTextField  statusBar;
    private JPanel           toolBarPanel;
    private JToolBar         toolBar;
    private JButton          objInfoTButton;
    private JButton          findTButton;
    private JButton          removeFilterTButton;
    private JButton          selectTButton;
    private JButton          deselectTButton;
    private JButton          excludeTButton;
    private JButton          includeTButton;
    private JButton          helpButton;

    private JMenuBar    menuBar;
    private JMenu       fileMenu;
    private JMenu       editMenu;
    private JMenu       viewMenu;
    private JMenu       helpMenu;

    private JMenuItem   connInfoItem;
    private JMenuItem   findItem;
    private JMenuItem   removeFilterItem;
    private JMenuItem   selectItem;
    private JMenuItem   deselectItem;
    private JMenuItem   excludeItem;
    private JMenuItem   includeItem;
    private JMenuItem   expandItem;
    private JMenuItem   expandEntireItem;
    private JMenuItem   collapseItem;
    private JMenuItem   collapseEntireItem;
    private JMenuItem   aboutItem;
    private JMenuItem   helpTopicsItem;
    private JMenuItem   objInfoItem;
    private JMenuItem   taskListItem;

    /**
     * Exists only when the agent has both isDomEnabled and isViewsEnabled set; otherwise it stays
     * null. Its three entries map to viewSelectionType values 0, 1 and 2.
     */
    private JComboBox   viewSelection;

    /**
     * Filled by a field initializer, so it is already set when the constructor calls setLayout on
     * it.
     */
    private Container   contentPane = getContentPane();
    /**
     * Index of the active data view, 0 to 2. It starts at 0 to match the view combo box, which is
     * preset to entry 0, so choosing that entry again changes nothing.
     */
    private int         viewSelectionType = 0;
    /**
     * Invisible root of the directory tree. ciDisEnableFunction asks dirListbox whether this root
     * counts as selected to decide whether backup can start.
     */
    private DefaultMutableTreeNode dummyRoot   = new DefaultMutableTreeNode("DummyRoot");

    /**
    * Constructor - create window and controls
    */
    public DBackupByTree(char dirDelimiter) {
        // Builds every widget and places it in a four-row grid bag. No data, options or controller
        // exist yet, so each control either starts disabled or does nothing harmful until those
        // are supplied.
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE) )
            DFcgTrace.trPrintf("Entering DBackupByTree.DBackupByTree(" + dirDelimiter + ")");

        //------------------------
        // Layout manager objects
        //------------------------
        GridBagLayout        gb = new GridBagLayout ();
        // One constraints object is reused for every row. Each row resets all the fields it relies
        // on before setConstraints copies them, so values left from a previous row cannot carry
        // over.
        GridBagConstraints gbc  = new GridBagConstraints();

        setName("BackupTree");

        //-----------------------------------------------------
        // The following sets up the layout manager for the
        // app's content pane.  JFrames have a content pane
        // the same way dialogs do.
        //-----------------------------------------------------
        contentPane.setLayout(gb);

        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                DFcgTrace.trPrintf("Attempt loading images");
        //------------------------------------
        // Load images for tool buttons
        //------------------------------------
        objInfoImage    = DDsmImageLoader.getImageIcon("tb_info_16.gif");
        // Each toolbar icon is loaded once here and kept in a field. The remove-filter button
        // switches between two of these icons later without reloading them.
        selectImage     = DDsmImageLoader.getImageIcon("tb_select_16.gif");
        deselectImage   = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
        excludeImage    = DDsmImageLoader.getImageIcon("tb_exclude_16.gif");
        includeImage    = DDsmImageLoader.getImageIcon("tb_include_16.gif");
        findImage       = DDsmImageLoader.getImageIcon("tb_find_16.gif");
        removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
        removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");

        //----------------------------------
        // Toolbar instantiation and layout
        //----------------------------------
        toolBar = new JToolBar();
        objInfoTButton      = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false, defaultTooltipFont);
        findTButton         = DFciGuiUtil.ciCreateToolbarButton(findImage, false, defaultTooltipFont);
        removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false, defaultTooltipFont);
        // Starts hidden; ciSetRemoveFilterButtonVisible shows it, and HandleRemoveFilterButton
        // hides it again once the filter has been reset.
        removeFilterTButton.setVisible(false);
        selectTButton       = DFciGuiUtil.ciCreateToolbarButton(selectImage, false, defaultTooltipFont);
        deselectTButton     = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false, defaultTooltipFont);
        excludeTButton      = DFciGuiUtil.ciCreateToolbarButton(excludeImage, false, defaultTooltipFont);
        includeTButton      = DFciGuiUtil.ciCreateToolbarButton(includeImage, false, defaultTooltipFont);

        // The help button is drawn as a bare icon: no border, margin, fill or focus ring. Only the
        // image is visible.
        helpButton = new JButton();
        helpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        helpButton.setBorderPainted(false);
        helpButton.setMargin(new Insets(0, 0, 0, 0));
        helpButton.setOpaque(false);
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setRequestFocusEnabled(false);
        helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
        // On mouse entry the pushed image becomes the rollover icon, which Swing shows while the
        // pointer is over the button. On exit the plain image is set again as the main icon.
        helpButton.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
            }
            public void mouseExited(MouseEvent e) {
                helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
            }
        });

        // Fixing the toolbar in place keeps it inside toolBarPanel, between the two separators
        // added later.
        toolBar.setFloatable(false);
        toolBar.add(objInfoTButton);
        toolBar.add(findTButton);
        toolBar.add(removeFilterTButton);
        toolBar.add(selectTButton);
        toolBar.add(deselectTButton);
        toolBar.add(excludeTButton);
        toolBar.add(includeTButton);
        // A strut spacer separates the editing buttons from the help button at the right end of
        // the toolbar.
        toolBar.add(Box.createVerticalStrut(8), null);
        toolBar.add(helpButton);

        //-------------------------
        // Menu objects
        //-------------------------
        menuBar   = new JMenuBar();

        // The menus and items are created without text. ciMakeWindowNLS later fills in the
        // translated labels and fonts.
        fileMenu  = new JMenu();
        editMenu  = new JMenu();
        viewMenu  = new JMenu();
        helpMenu  = new JMenu();

        connInfoItem      = new JMenuItem();
        findItem          = new JMenuItem();
        removeFilterItem  = new JMenuItem();
        selectItem        = new JMenuItem();
        deselectItem      = new JMenuItem();
        excludeItem       = new JMenuItem();
        includeItem       = new JMenuItem();
        expandItem        = new JMenuItem();
        expandEntireItem  = new JMenuItem();
        collapseItem      = new JMenuItem();
        collapseEntireItem = new JMenuItem();
        aboutItem         = new JMenuItem();
        helpTopicsItem    = new JMenuItem();
        objInfoItem       = new JMenuItem();
        taskListItem      = new JMenuItem();

        //----------------------------------------------
        // Menu layout
        //----------------------------------------------

        fileMenu.add(connInfoItem);

        editMenu.add(findItem);
        editMenu.add(removeFilterItem);
        editMenu.addSeparator();
        editMenu.add(selectItem);
        editMenu.add(deselectItem);
        editMenu.add(includeItem);
        editMenu.add(excludeItem);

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

        // Following attribute removes the etched etching
        // around the menu bar.  Looks cleaner.
        menuBar.setBorderPainted(false);

        // The menu bar is set on the root pane, so it sits above the content pane and its grid bag
        // layout.
        getRootPane().setJMenuBar(menuBar);

        //--------------------------
        // Add action listeners for
        // the menus
        //--------------------------
        connInfoItem.addActionListener(this);
        // All menu items share this window as their listener. actionPerformed tells them apart by
        // comparing the event source against each field.
        findItem.addActionListener(this);
        removeFilterItem.addActionListener(this);
        // Hidden together with its toolbar twin. Both are made visible again only through
        // ciSetRemoveFilterButtonVisible.
        removeFilterItem.setVisible(false);
        selectItem.addActionListener(this);
        deselectItem.addActionListener(this);
        includeItem.addActionListener(this);
        excludeItem.addActionListener(this);
        expandItem.addActionListener(this);
        expandEntireItem.addActionListener(this);
        collapseItem.addActionListener(this);
        collapseEntireItem.addActionListener(this);
        aboutItem.addActionListener(this);
        helpTopicsItem.addActionListener(this);
        objInfoItem.addActionListener(this);
        taskListItem.addActionListener(this);

        //--------------------------
        // Add action listeners for
        // the toolbar buttons
        //--------------------------
        objInfoTButton.addActionListener(this);
        // The toolbar buttons go to the same actionPerformed as the menu items. Most of them
        // repeat the matching menu action, and afterwards focus is given back to a list view.
        findTButton.addActionListener(this);
        removeFilterTButton.addActionListener(this);
        selectTButton.addActionListener(this);
        deselectTButton.addActionListener(this);
        excludeTButton.addActionListener(this);
        includeTButton.addActionListener(this);

        //-----------------------------------------------
        // Set up the split bar with directory and file
        // panels.
        //-----------------------------------------------
        splitBar = new JSplitPane();
        // The split pane holds the directory tree on the left and the file table on the right. It
        // is not continuous, so the views are only laid out again after a divider drag ends.
        splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitBar.setContinuousLayout(false);
        splitBar.setOneTouchExpandable(false);

        // The tree is built on the dummy root. dirDelimiter is stored on the view and later passed
        // to the object information window.
        dirListbox = new DHierArrayView(dummyRoot);
        dirListbox.dirDelimiter = dirDelimiter;
        treeModel = (DefaultTreeModel) dirListbox.getModel();
        // With asksAllowsChildren on, DefaultTreeModel decides whether a node is a leaf from
        // getAllowsChildren and not from its current child count. A directory whose children have
        // not been loaded yet can therefore still show as expandable.
        treeModel.setAsksAllowsChildren(true);

        // Single selection means only one directory can be highlighted at a time. The select,
        // include, exclude and expand actions all work on that one highlighted item.
        dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The view listens to its own selection and expansion events, so it handles the reaction
        // to user clicks inside itself.
        dirListbox.addTreeSelectionListener(dirListbox);
        dirListbox.addTreeExpansionListener(dirListbox);


        // Attempts to get tree to draw lines between nodes
        dirListbox.putClientProperty("JTree.lineStyle", "Angled");
         // naming for component
        dirListbox.setName("dirtree");

        // Arrow keys are bound to the standard tree actions that move the highlight up, down, into
        // a child or to the parent.
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                DFcgTrace.trPrintf("Done creating dirListbox");

             // Eight columns. Indices 0, 1 and 3 have blank headers, 2 is the name, 4 the size, 5
             // modified, 6 accessed and 7 created. adjustFileTableColumns sizes the columns by
             // these positions, so reordering this array changes which column each width applies
             // to.
             Object []  columnList = {"  ", "  ",
                                                                DFcgNLS.nlmessage(DSI_COLUMN_NAME),
                                                "  ",
                                                                DFcgNLS.nlmessage(DSI_COLUMN_SIZE),
                                                                DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
                                                                DFcgNLS.nlmessage(DSI_COLUMN_ACCESSED),
                                                                DFcgNLS.nlmessage(DSI_COLUMN_CREATED)};

        // The file table is created from the header array, so it has exactly the eight columns
        // listed above.
        fileListbox = new DListArrayView(columnList);

        // With desktop colours both views take the window colours. Otherwise only the file table
        // is set to white, and the tree keeps its default background.
        if (useDesktopColors) {
            fileListbox.setBackground(windowColor);
            dirListbox.setBackground(windowColor);
            fileListbox.setForeground(windowFontColor);
            dirListbox.setForeground(windowFontColor);
        } else {
            fileListbox.setBackground(Color.white);
        }

        // AUTO_RESIZE_OFF lets the horizontal scrollbar
        // appear on the file listbox.
        fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Must run after the table has been created with its eight columns, because it addresses
        // columns 0 through 7 by index.
        adjustFileTableColumns();

        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
            DFcgTrace.trPrintf("Done creating fileListbox");

        //------------------------------------------
        // Scroll panes for the directory and file
        // listboxes
        //------------------------------------------
        dirScrollPane  = new JScrollPane(dirListbox);
        // Both views are wrapped in scroll panes. Their viewports get the same colours below so
        // that empty space around the rows matches the rows.
        fileScrollPane = new JScrollPane(fileListbox);

        if (useDesktopColors) {
            fileScrollPane.getViewport().setBackground(windowColor);
            dirScrollPane.getViewport().setBackground(windowColor);
            fileScrollPane.getViewport().setForeground(windowFontColor);
            dirScrollPane.getViewport().setForeground(windowFontColor);
        } else {
            fileScrollPane.getViewport().setBackground(Color.white);
        }

        //------------------------
        // Handle views if needed
        //------------------------
        if ( DcgSharedBaseController.agentInfo.isDomEnabled && DcgSharedBaseController.agentInfo.isViewsEnabled ) {
            // This block runs only when both isDomEnabled and isViewsEnabled are true. A panel
            // holding a label and the view combo box is placed in the column header viewport of
            // the tree's scroll pane, so it stays above the tree while the tree scrolls
            // vertically.
            JViewport  vp    = new JViewport();
            JPanel     jps   = new JPanel();
            JLabel     jl    = new JLabel(new String("  " + DFcgNLS.nlmessage (DSI_VIEW_SELECTION)));
            JPanel     jp    = new JPanel();
            BorderLayout    bl  = new BorderLayout();

            dirScrollPane.setColumnHeader(vp);
            // The order of these three entries must match the indices 0, 1 and 2 that
            // ciHandleViewSelection gets by comparing against the same messages.
            Object[] viewChoices = new Object[3];
            viewChoices[0] = new String(DFcgNLS.nlmessage (DSI_DOM_BACLIENT_VIEW));
            viewChoices[1] = new String(DFcgNLS.nlmessage (DSI_DOM_NSF_VIEW));
            viewChoices[2] = new String(DFcgNLS.nlmessage (DSI_DOM_DB2_VIEW));

            viewSelection  = new JComboBox(viewChoices);
            viewSelection.setSelectedIndex(0);
            // Selecting a view reaches actionPerformed through the combo-box branch, which calls
            // ciHandleViewSelection with the displayed text.
            viewSelection.addActionListener(this);

            jl.setFont(Plain12Font);
            jl.setHorizontalAlignment(JLabel.CENTER);

            jps.setLayout(bl);
            bl.setHgap(10);
            jps.setBorder(BorderFactory.createEmptyBorder(4, 1, 4, 1));
            // The label sits on the left, the combo box fills the centre, and an empty panel takes
            // the east slot; the layout keeps a 10-pixel horizontal gap between them.
            jps.add(jl, "West");
            jps.add(viewSelection, "Center");
            jps.add(jp, "East");

            jps.setBackground(Color.white);
            jl.setBackground(Color.white);
            jp.setBackground(Color.white);
            vp.setBackground(Color.white);

            // Simple scroll mode makes the header viewport repaint its whole area on each scroll
            // instead of copying pixels.
            vp.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
            vp.add(jps);
        }

        //---------------------------------------------
        // Backup Type combo box
        //---------------------------------------------
        backupTypeChoice     = new JComboBox();

        //-----------------------------------------
        // Panel for this set of buttons and for
        // the backup types choice.
        //-----------------------------------------
        buttonsPanel = new JPanel();
        // All three push buttons are created before ciMakeWindowNLS runs, because it sets text on
        // each of them.
        backupOptionsButton = new JButton();
        backupButton = new JButton();
        archiveLogButton = new JButton();

        //---------------------------------------------
        // Backup button and backup options button
        //---------------------------------------------
        backupTypeChoice.setOpaque(false);
        backupOptionsButton.setOpaque(false);
        backupButton.setOpaque(false);
        archiveLogButton.setOpaque(false);

        backupTypeChoice.setFont(defaultFrameFont);
        backupOptionsButton.setFont(defaultFrameFont);
        backupButton.setFont(defaultFrameFont);
        archiveLogButton.setFont(defaultFrameFont);
        // The fonts are set first, and then the translation call below gives text to every menu,
        // item, toolbar tooltip and push button. That call has to come after all of those widgets
        // exist and before the window is shown.
        helpButton.setFont(defaultFrameFont);

        // Set the text for controls which will be
        // translated.
        ciMakeWindowNLS();

        //-----------------------------------------------------
        // Add directory and file panels.
        //-----------------------------------------------------
        splitBar.setLeftComponent(dirScrollPane);
        // The tree goes on the left and the file table on the right.
        splitBar.setRightComponent(fileScrollPane);

        // The divider starts 215 pixels from the left edge, which sets the initial width of the
        // tree.
        splitBar.setDividerLocation( 215 );

        // The toolbar is framed by a separator above and one below inside its own border-layout
        // panel.
        toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
        toolBarPanel.add(toolBar, BorderLayout.CENTER);
        toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);

        //-----------------------------------------------------
        // Add toolbar to window
        //-----------------------------------------------------
        gbc.gridx          = 0;
        // The grid bag has four rows: 0 toolbar, 1 button row, 2 split pane, 3 status line. Each
        // row spans the full width. Only the split pane gets weight 1.0, so it alone grows when
        // the window is resized.
        gbc.gridy          = 0;
        gbc.anchor         = GridBagConstraints.NORTHWEST;
        gbc.gridwidth      = GridBagConstraints.REMAINDER;
        gbc.fill           = GridBagConstraints.HORIZONTAL;
        gbc.insets         = new Insets( 0, 0, 0, 0 );
        gbc.weightx        = 0.0;
        gbc.weighty        = 0.0;
        gb.setConstraints(toolBarPanel, gbc);
        contentPane.add(toolBarPanel);

        // Left-aligned flow layout keeps the buttons and the type combo packed from the left in
        // the order they are added.
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonsPanel.add(backupButton);

        // The archive-log button is added only for agents with isDomEnabled. When views are also
        // enabled it starts hidden, and ciHandleViewSelection shows it for views 1 and 2.
        if ( DcgSharedBaseController.agentInfo.isDomEnabled ) {
            buttonsPanel.add(archiveLogButton);
            if ( DcgSharedBaseController.agentInfo.isViewsEnabled ) {
                archiveLogButton.setVisible(false);
            }
        }

        buttonsPanel.add(backupOptionsButton);

        // Tivoli Look and Feel override.
        if (UIManager.getLookAndFeel().getName().equals("Tivoli")) {
            // Under the look and feel whose name matches the string tested here, the button row
            // gets a fixed grey-blue background.
            buttonsPanel.setBackground(new Color(188, 188, 200));
        }
        // Added last, so the backup-type combo appears to the right of the buttons.
        buttonsPanel.add(backupTypeChoice);

        //-----------------------------------------------------
        // Add buttons and backup type choice panel
        //-----------------------------------------------------
        gbc.gridy          = 1;
        gbc.anchor         = GridBagConstraints.WEST;
        gbc.gridwidth      = GridBagConstraints.REMAINDER;
        gbc.fill           = GridBagConstraints.HORIZONTAL;
        gbc.insets         = new Insets( 0, 0, 0, 0 );
        gbc.weightx        = 0.0;
        gbc.weighty        = 0.0;
        gb.setConstraints(buttonsPanel, gbc);
        contentPane.add(buttonsPanel);

        //-----------------------------------------------------
        // Add split bar to window
        //-----------------------------------------------------
        gbc.gridy          = 2;
        gbc.anchor         = GridBagConstraints.SOUTH;
        gbc.gridwidth      = GridBagConstraints.REMAINDER;
        gbc.fill           = GridBagConstraints.BOTH;
        gbc.insets         = new Insets( 0, 0, 0, 0 );
        // Full weight in both directions gives all extra window space to the split pane.
        gbc.weightx        = 1.0;
        gbc.weighty        = 1.0;
        gb.setConstraints(splitBar, gbc);
        contentPane.add(splitBar);

        //-----------------------------------------------------
        // Add listeners for this window
        // buttons
        //-----------------------------------------------------
        backupOptionsButton.addActionListener(this);
        // The push buttons share the toolbar's listener. In actionPerformed they fall in the
        // JButton branch together with the toolbar buttons.
        backupButton.addActionListener(this);
        archiveLogButton.addActionListener(this);
        helpButton.addActionListener(this);

        // The status line is not editable, so only ciStatusMessage changes its text.
        statusBar  = new DUnicodeTextField("");
        statusBar.setEditable(false);
        gbc.gridy          = 3;
        gbc.anchor         = GridBagConstraints.SOUTH;
        gbc.gridwidth      = GridBagConstraints.REMAINDER;
        gbc.fill           = GridBagConstraints.HORIZONTAL;
        gbc.insets         = new Insets( 0, 0, 0, 0 );
        gbc.weightx        = 0.0;
        gbc.weighty        = 0.0;
        gb.setConstraints(statusBar, gbc);
        contentPane.add(statusBar);

        //-----------------------------------------------------
        // Now that all components have been added, set the
        // initial enabled state of the menus and toolbar
        // buttons.
        //-----------------------------------------------------
        ciSetSelItemState(3);   /* disable include and exclude */
        // The two calls do not overwrite each other. Values 0 to 3 touch only include and exclude,
        // and 4 to 7 only select and deselect, so together they set both groups.
        ciSetSelItemState(5);   /* enable select, disable deselect */

        //-----------------------------------------------------
        // Set the size of the window.
        //-----------------------------------------------------
        setSize(635, 450);

    }  // end constructor

    /**
    *   Action listener
    */
    public void actionPerformed ( ActionEvent e ) {

        //----------------------------------------------------
        // Did this event come from a menu item?
        //----------------------------------------------------
        if ( e.getSource() instanceof JMenuItem ) {
            // Events are dispatched by source type: menu items, then buttons (toolbar and push
            // buttons together), then combo boxes. Each branch compares the source against the
            // fields by reference.
            JMenuItem source = (JMenuItem)e.getSource();

            if ( source == connInfoItem ) {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Backup tree - Connection Information");

                //---------------------------------------------------------
                // Handle connection information window menu item.
                //---------------------------------------------------------

                DFcgInforms inMsg = new DFcgInforms( 3020 );
                // Inform 3020 is passed on with no data and handled entirely by the controller;
                // its return value is not used here.
                myController.cgListenToInforms( inMsg );
                inMsg = null;
            }
            else if ( source == findItem )   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Back tree - Search and Filter");
                // The find menu item and the find toolbar button both reach HandleFindButton.
                HandleFindButton();
            }
            else if ( source == removeFilterItem )   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Back tree - Remove Filter");
                HandleRemoveFilterButton();
            }
            else if ( source == selectItem ) {
                //---------------------------------------------------------
                // Handle select item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Select highlighted items menu chosen");
                // The file table selects first, then the tree. ciDisEnableFunction re-evaluates
                // the backup buttons. State 6 then disables select and enables deselect.
                fileListbox.ciSelectHighlightedItem();
                dirListbox.ciSelectHighlightedItem();
                ciDisEnableFunction();
                ciSetSelItemState(6);
            }
            else if ( source == deselectItem ) {
                //---------------------------------------------------------
                // Handle deselect item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
                // Deselect works on the tree first, then the file table. State 5 restores select
                // and disables deselect.
                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                ciDisEnableFunction();
                ciSetSelItemState(5);
            }
            else if ( source == includeItem ) {
                //---------------------------------------------------------
                // Handle include item: file list first, then directory
                // tree.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Include item menu chosen");
                // ciIEHighlightedItem returns a boolean. When the file table applies code 1
                // (include) and returns true, the tree is skipped; otherwise the tree's
                // highlighted item gets the code. Either way the backup buttons are re-evaluated.
                if ( !fileListbox.ciIEHighlightedItem((short) 1) )
                    dirListbox.ciIEHighlightedItem((short) 1);
                ciDisEnableFunction();
            }
            else if ( source == excludeItem ) {
                //---------------------------------------------------------
                // Handle exclude item: file list first, then directory
                // tree.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Exclude item menu chosen");
                // Same order as include but with code 2 (exclude): the tree is only tried when the
                // file table returns false.
                if ( !fileListbox.ciIEHighlightedItem((short) 2) )
                    dirListbox.ciIEHighlightedItem((short) 2);
                ciDisEnableFunction();
            }
            else if ( source == expandItem ) {
                //---------------------------------------------------------
                // Handle expand item.
                //
                // Handle the expansion of the item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Expand branch menu chosen");
                // The first argument picks expand (true) or collapse (false). The second picks the
                // whole branch (true) or one level (false). The four menu items use the four
                // combinations.
                dirListbox.ciExpandCollapseHighlight(true, false);
            }
            else if ( source == expandEntireItem ) {
                //---------------------------------------------------------
                // Handle expand entire branch item.
                //
                // Handle the expansion of the item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Expand entire branch menu chosen");
                dirListbox.ciExpandCollapseHighlight(true, true);
            }
            else if ( source == collapseItem ) {
                //---------------------------------------------------------
                // Handle collapse item.
                //
                // Handle the collapse of the item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Collapse branch menu chosen");
                dirListbox.ciExpandCollapseHighlight(false, false);
            }
            else if ( source == collapseEntireItem ) {
                //---------------------------------------------------------
                // Handle collapse entire branch item.
                //
                // Handle the collapse of the item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Collapse entire branch menu chosen");
                dirListbox.ciExpandCollapseHighlight(false, true);
            }
            else if ( source == aboutItem ) {

                //---------------------------------------------------------
                // Handle about item.
                //
                // Handle opening the about ADSM window.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("About ADSM menu item chosen");

                // Inform 3026 is forwarded to the controller with no data and no local follow-up.
                DFcgInforms inMsg = new DFcgInforms( 3026 );
                myController.cgListenToInforms( inMsg );
                inMsg = null;

            }   // end about item
            else if ( source == helpTopicsItem ) {

                //---------------------------------------------------------
                // Handle help item.
                //
                // Handle opening the help window.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Help Topics menu chosen");

                // Opens help under the key used for the menu's help topics. The toolbar help
                // button uses a different key.
                DFcgHelp.displayHelp("HID_HELP_FINDER", this);

            }  // end help item
            else if ( source == objInfoItem) {

                //---------------------------------------------------------
                // Handle Object info window menu item.
                //---------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("File Details menu chosen");

                // The details menu item and the details toolbar button share HandleInfoButton.
                HandleInfoButton();

            }  // end objectInfo button
            else if ( source == taskListItem ) {
                    //----------------------------------------------------------
                    // Handle task list menu item
                    //----------------------------------------------------------

                    if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                       DFcgTrace.trPrintf("TaskList menu item chosen");

                    // Inform 3651 is forwarded to the controller with no data.
                    DFcgInforms inMsg = new DFcgInforms( 3651 );
                    myController.cgListenToInforms( inMsg );
                    inMsg = null;
                }  // end task list menu click

            // Every menu action ends by invalidating the frame, so the layout is validated again
            // after menu changes.
            invalidate();
            source = null;

        } // end of menu actions
        else if ( e.getSource() instanceof JButton ) {
            JButton  source = (JButton)e.getSource();

            // This branch covers the three push buttons, the help button and the seven toolbar
            // buttons.
            if ( source == backupOptionsButton ) {
                //-------------------------------------------------------
                // Handle button which opens backup options dialog.
                //-------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Backup options button pressed");

                // Opens the options dialog on the shared backOptions object.
                HandleBackupOptionsButton();

            }  // end backup options button
            else if ( source == backupButton ) {
                //-------------------------------------------------------
                // Handle Backup button which invokes backup process.
                //-------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Backup button pressed");

                HandleBackupButton();

            }  // end backup button
            else if ( source == archiveLogButton ) {
                //-------------------------------------------------------
                // Handle Archive Log button.
                //-------------------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Archive Log button pressed");

                HandleArchivelogButton();

            }  // end archive log button
            else if ( source == helpButton ) {
                //---------------------------------------------
                // Handle button click for help
                // which displays the online help.
                //---------------------------------------------
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Help button pressed");

                // Opens help under the backup help button key.
                DFcgHelp.displayHelp("HIDC_BACKUP_HELPPB", this);

            }  // end help button
            else if ( source == objInfoTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                HandleInfoButton();
            }
            else if ( source == findTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                HandleFindButton();
            }
            else if ( source == removeFilterTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Remove Filter toolbar chosen");
                HandleRemoveFilterButton();
            }
            else if ( source == selectTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
                // Same steps as the select menu item: file table first, then tree, then button
                // re-evaluation and state 6.
                fileListbox.ciSelectHighlightedItem();
                dirListbox.ciSelectHighlightedItem();
                ciDisEnableFunction();
                ciSetSelItemState(6);
            }
            else if ( source == deselectTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
                // Same as the deselect menu item: tree first, then file table, then state 5.
                dirListbox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                ciDisEnableFunction();
                ciSetSelItemState(5);
            }
            else if ( source == excludeTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Exclude highlighted items toolbar chosen");
                // Exclude (code 2) goes to the tree only when the file table reports it did not
                // apply it.
                if ( !fileListbox.ciIEHighlightedItem((short) 2) )
                    dirListbox.ciIEHighlightedItem((short) 2);
                ciDisEnableFunction();
            }
            else if ( source == includeTButton)   {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("Include highlighted items toolbar chosen");
                // Include (code 1) is tried on the file table first, with the tree as the
                // fallback.
                if ( !fileListbox.ciIEHighlightedItem((short) 1) )
                    dirListbox.ciIEHighlightedItem((short) 1);
                ciDisEnableFunction();
            }

            // After any button, focus goes to the frame and then back to the view that last had
            // it. treeHasFocus picks the tree; in every other case the file table gets focus.
            source = null;
            // Set focus back to this frame
            requestFocus();
            // Give focus back to the list view that had it.
            if ( dirListbox.treeHasFocus ) {
                dirListbox.requestFocus();
            }
            else {
                fileListbox.requestFocus();
            }

        } // end of button actions
        else if ( e.getSource() instanceof JComboBox ) {
            JComboBox  source = (JComboBox)e.getSource();

            // backupTypeChoice has no listener registered in this class, so among its combo boxes
            // only viewSelection can reach this branch.
            if ( source == viewSelection ) {
                if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                    DFcgTrace.trPrintf("View Combo Box Selection made");

                // Based on these values, the viewType will be determined
                String   selectedView = (String)source.getSelectedItem();
                // The displayed text is passed through, and ciHandleViewSelection maps it back to
                // 0, 1 or 2 by comparing against the translated messages.
                ciHandleViewSelection( selectedView );

            }  // end viewSelection
        }  // end combo box actions

    }  // end of actionPerformed()


    //------------------------------------------------------------------------------------------
    //  Method Name:     adjustFileTableColumns
    //
    //  Method Purpose:  Sets the file table column widths.
    //------------------------------------------------------------------------------------------
    public void adjustFileTableColumns() {
        // Each column's width is fixed by its position. Column 0 also gets the custom cell
        // renderer.
        TableColumn   column               = null;
        DefaultTableColumnModel   colModel = (DefaultTableColumnModel) fileListbox.getColumnModel();

        try {
            // The first two columns are locked at 25 pixels, because their minimum, preferred and
            // maximum widths are all equal.
            column = colModel.getColumn( 0 );
            column.setPreferredWidth( 25 );
            column.setMaxWidth ( 25 );
            column.setMinWidth( 25 );
            column.setCellRenderer((DsmTableCellRenderer)new DsmTableCellRenderer());

            column = colModel.getColumn( 1 );
            column.setPreferredWidth( 25 );
            column.setMaxWidth ( 25 );
            column.setMinWidth( 25 );

            // The name column can range from 100 to 1000 pixels and starts at 150.
            column = colModel.getColumn( 2 );
            column.setPreferredWidth( 150 );
            column.setMinWidth( 100 );
            column.setMaxWidth( 1000 );

            // Column 3 is collapsed to zero preferred width, has no header and cannot be resized.
            // Its data stays in the model while taking no visible space.
            column = colModel.getColumn( 3 );  // hidden column
            column.setHeaderValue("");
            column.setMinWidth( 0 );
            column.setPreferredWidth( 0 );
            column.setResizable( false );

            // The size column is capped at 150 pixels. The three date columns below may grow to
            // 250.
            column = colModel.getColumn( 4 );
            column.setPreferredWidth( 100 );
            column.setMinWidth( 90 );
            column.setMaxWidth ( 150 );

            column = colModel.getColumn( 5 );
            column.setPreferredWidth( 100 );
            column.setMinWidth( 90 );
            column.setMaxWidth( 250 );

            column = colModel.getColumn( 6 );
            column.setPreferredWidth( 100 );
            column.setMinWidth( 90 );
            column.setMaxWidth( 250 );

            column = colModel.getColumn( 7 );
            // Column 7 is shown only when the agent platform name starts with one of the three
            // prefixes tested here. For any other platform it is collapsed to zero width the same
            // way as column 3.
            if ( DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win") ||
                 DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net") ||
                 DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac") ) {
                column.setPreferredWidth( 100 );
                column.setMinWidth( 90 );
                column.setMaxWidth( 250 );
            }  // hide the 8th column for other platforms
            else {
                column.setMinWidth( 0 );
                column.setPreferredWidth( 0 );
                column.setResizable( false );
            }
        }
        catch ( IndexOutOfBoundsException e ) {
            // If the table has fewer columns than addressed, getColumn throws at the first missing
            // index. The columns before it keep their new sizes, the rest keep their defaults, and
            // the stack trace is printed.
            e.printStackTrace();
        }
    } // end of adjustFileTableColumns


    /**
     * Empties both views. filesystemTree and the controller stay in place.
     */
    public void ciClearListboxes() {
        dirListbox.ciDeleteAllItems();
        fileListbox.ciDeleteAllItems();
    } // end of ciClearListboxes

    //------------------------------------------------------------------
    // Store the controller, hand it to both list views and show the
    // window.
    //------------------------------------------------------------------
    public void ciCreateBackupByTree ( DcgBackupController controller, Object data ) {

        // The controller is stored and handed to both views before the window is shown.
        myController = controller;

        dirListbox.ciSetController(myController);
        fileListbox.ciSetController(myController);

        // Determine if NAS is enabled or not
        // Disable BackupType combo box if it is.
        if (myController.cgIsNasEnabled()) {
            // When the controller reports NAS as enabled, the type combo is disabled, so the user
            // cannot change the backup type in that case.
            backupTypeChoice.setEnabled(false);
        }

        show();
    } // end of ciCreateBackupByTree


    /**
     * The window passed in is disposed, not necessarily this one. Then, if an object information
     * window is open, inform 3300 is sent to this window's own ciListenToInforms, which disposes
     * it and clears infoWindow. The method returns false on every path.
     */
    public boolean ciDestroyBackupByTree(DBackupByTree thisContainer) {

        //----------------------------------------------------------
        // Currently, we only dispose of the window and return
        // false.
        //----------------------------------------------------------

        // Dispose of the window
        thisContainer.dispose();

        if ( infoWindow != null ) {
            ciListenToInforms( new DFcgInforms( 3300, this ));
        }

        return false;
    } // end ciDestroyBackupByTree


    public void ciDisEnableFunction() {
        DcgDomServerNode domNode = null;

        // The backup button is enabled only when dirListbox reports the dummy root as selected;
        // otherwise both backup and archive-log are disabled.
        if (dirListbox.isNodeSelected( (DefaultMutableTreeNode) dirListbox.getModel().getRoot() )) {
            DFciGuiUtil.ciDisEnableButton(backupButton, true);

            // The archive log button is only enabled for DOM server nodes
            DFcgTreeLink treeLink = dirListbox.ciGetHighlightedItem();
            // Archive-log is enabled only when the highlighted tree item's node type is 57. For
            // any other type it is disabled while backup stays enabled.
            if ( treeLink.getNodeType() == 57 ) {
                domNode = (DcgDomServerNode)filesystemTree.cgGetDataItem(treeLink);
                DFciGuiUtil.ciDisEnableButton(archiveLogButton, true);
            }
            else {
                DFciGuiUtil.ciDisEnableButton(archiveLogButton, false);
            }
        }
        else {
            DFciGuiUtil.ciDisEnableButton(backupButton, false);
            DFciGuiUtil.ciDisEnableButton(archiveLogButton, false);
        }
    }  // end of ciDisEnableFunction


    public final DcgBaOptions ciGetOptions() {
        // Returns the options object exactly as stored, or null before ciInitializeOptions.
        return backOptions;
    }  // end ciGetOptions


    /**
     * Shows only the nas group, whose slots sit right after the ws group in backupChoices.
     */
    public void ciInitializeBackupTypesNas() {
        //-----------------------------------------------------
        // populate the backupTypesChoice combo box
        //-----------------------------------------------------
        int size = backupTypeChoice.getItemCount();
        int index1 = 0;
        int index2 = 0;

        //-------------------------------------------------
        // Remove all items from backup choice lists
        //-------------------------------------------------
        for ( index1 = 0; index1 < size; index1++ ) {
            // Removing slot 0 repeatedly empties the list, because each removal moves the rest up.
            // The count is read before the loop so later removals do not change it. For example,
            // three items mean three removeItemAt(0) calls.
            backupTypeChoice.removeItemAt(0);
        }

        // The group covers slots from backupChoicesCount up to, but not including,
        // backupChoicesCount + nasBackupChoicesCount. With ws = 4 and nas = 2, slots 4 and 5 are
        // shown.
        index2 = backOptions.backupChoicesCount +
                 backOptions.nasBackupChoicesCount;

        for ( index1 = backOptions.backupChoicesCount;
              index1 < index2;
              index1++ ) {
            backupTypeChoice.addItem( DFcgNLS.nlmessage(
                          backOptions.backupChoices[index1].msgID ) );
        }

        // Only the nas flag is set here. Whatever the other flags held before stays as it was, and
        // HandleBackupButton adds an offset for each flag that is true.
        nasBackupTypesShowing = true;

        // JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an empty box, so the
        // group must contain at least one choice. The same holds for every initializer below.
        backupTypeChoice.setSelectedIndex(0);

    } // end ciInitializeBackupTypesNas ()

    /**
     * Shows only the was group, whose slots follow the ws and nas groups.
     */
    public void ciInitializeBackupTypesWas() {
        //-----------------------------------------------------
        // populate the backupTypesChoice combo box
        //-----------------------------------------------------
        int size = backupTypeChoice.getItemCount();
        int index1 = 0;
        int index2 = 0;
        int index3 = 0;

        //-------------------------------------------------
        // Remove all items from backup choice lists
        //-------------------------------------------------
        for ( index1 = 0; index1 < size; index1++ ) {
            backupTypeChoice.removeItemAt(0);
        }

        index1 += backOptions.wasBackupChoicesCount;
        // The group covers slots ws + nas up to ws + nas + was. With ws = 4, nas = 2 and was = 3,
        // slots 6, 7 and 8 are shown.
        index2 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount;
        index3 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                 backOptions.wasBackupChoicesCount;
        for ( int i = index2; i < index3; i++ ) {
            backupTypeChoice.addItem( DFcgNLS.nlmessage(
                                       backOptions.backupChoices[i].msgID ) );
        }

        // Only the was flag is raised; the other four flags keep their values.
        wasBackupTypesShowing = true;

        backupTypeChoice.setSelectedIndex(0);

    } // end ciInitializeBackupTypesWas ()

    /**
     * Shows the ws group, slots 0 to backupChoicesCount - 1. This is the one initializer that
     * clears all the other flags, which makes the offset in HandleBackupButton zero.
     */
    public void ciInitializeBackupTypesWs() {
        //-----------------------------------------------------
        // populate the backupTypesChoice combo box
        //-----------------------------------------------------
        int size = backupTypeChoice.getItemCount();
        int index = 0;

        //-------------------------------------------------
        // Remove all items from backup choice lists
        //-------------------------------------------------
        for ( index = 0; index < size; index++ ) {
            backupTypeChoice.removeItemAt(0);
        }

        // With ws = 4, slots 0 to 3 are added, and the selected index maps directly to the
        // absolute slot.
        for ( index = 0; index < backOptions.backupChoicesCount; index++ ) {
            backupTypeChoice.addItem( DFcgNLS.nlmessage( backOptions.backupChoices[index].msgID ) );
        }

        wsBackupTypesShowing = true;
        nasBackupTypesShowing = false;
        wasBackupTypesShowing = false;
        domBackupTypesShowing = false;
        domDb2BackupTypesShowing = false;

        backupTypeChoice.setSelectedIndex(0);

    } // end ciInitializeBackupTypesWs ()

    /**
     * Shows the dom group, which follows the ws, nas and was groups. When saveDb is false the last
     * dom choice is left out.
     */
    public void ciInitializeBackupTypesDom(boolean saveDb) {
        //-----------------------------------------------------
        // populate the backupTypesChoice combo box
        //-----------------------------------------------------
        int size = backupTypeChoice.getItemCount();
        int index1 = 0;
        int index2 = 0;

        //-------------------------------------------------
        // Remove all items from backup choice lists
        //-------------------------------------------------
        for ( index1 = 0; index1 < size; index1++ ) {
            backupTypeChoice.removeItemAt(0);
        }

        // The start slot is the sum of the three earlier group counts. The end slot adds
        // domBackupChoicesCount to that. With ws = 4, nas = 2, was = 3 and dom = 3, the range is 9
        // to 11.
        index1 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                 backOptions.wasBackupChoicesCount;
        index2 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                 backOptions.domBackupChoicesCount + backOptions.wasBackupChoicesCount;

        // Leave out the last DOM choice
        if ( !saveDb ) {
            // With saveDb false the end moves back by one. In the example above only slots 9 and
            // 10 are shown.
            index2--;
        }

        for ( index1 = (backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                        backOptions.wasBackupChoicesCount);
              index1 < index2;
              index1++ ) {
            backupTypeChoice.addItem( DFcgNLS.nlmessage(
                                          backOptions.backupChoices[index1].msgID ) );

        }

        // The dom and dom-DB2 flags exclude each other here. The ws, nas and was flags are left
        // unchanged.
        domBackupTypesShowing = true;
        domDb2BackupTypesShowing = false;

        backupTypeChoice.setSelectedIndex(0);

    } // end ciInitializeBackupTypesDom ()

    //-----------------------------------------------------
    // populate the backupTypesChoice combo box with
    // DB2 choice only.
    //-----------------------------------------------------
    public void ciInitializeBackupTypesDb2Dom() {
        //-----------------------------------------------------
        // populate the backupTypesChoice combo box
        //-----------------------------------------------------
        int size = backupTypeChoice.getItemCount();
        // Shows only the dom-DB2 group, which sits after the dom group at the end of
        // backupChoices.
        int index1 = 0;
        int index2 = 0;

        //-------------------------------------------------
        // Remove all items from backup choice lists
        //-------------------------------------------------
        for ( index1 = 0; index1 < size; index1++ ) {
            backupTypeChoice.removeItemAt(0);
        }

        index1 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                 backOptions.wasBackupChoicesCount + backOptions.domBackupChoicesCount;



        // The range starts at ws + nas + was + dom and runs for domDB2BackupChoicesCount slots.
        // With counts 4, 2, 3, 3 and 1, slot 12 alone is shown.
        index2 = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                 backOptions.domBackupChoicesCount + backOptions.wasBackupChoicesCount +
                 backOptions.domDB2BackupChoicesCount;



        for ( index1 = (backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount +
                        backOptions.wasBackupChoicesCount + backOptions.domBackupChoicesCount);
              index1 < index2;
              index1++ ) {
            backupTypeChoice.addItem( DFcgNLS.nlmessage(
                                          backOptions.backupChoices[index1].msgID ) );

        }

        // Raises the dom-DB2 flag and lowers the dom flag. The other three flags are left
        // unchanged.
        domDb2BackupTypesShowing = true;
        domBackupTypesShowing = false;

        backupTypeChoice.setSelectedIndex(0);

    } // end ciInitializeBackupTypesDb2Dom ()

    /**
     * Installs a new data tree into both views and fills the directory tree from it. The
     * restoreData argument decides whether the views are initialized and linked first.
     */
    public void ciInitializeListboxes(DcgClientFileSystemTree theData, boolean restoreData) {
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
            DFcgTrace.trPrintf("In DBackupByTree.ciInitializeListboxes()");

        // The data tree's style flags are read and written back with bit 1 added, so the bits
        // already set are kept.
        short rootNodeFlags = 0;

            filesystemTree = theData;

            rootNodeFlags = filesystemTree.cgGetStyleFlags();
            filesystemTree.cgSetStyleFlags((short) (rootNodeFlags | 1));

        // Insert callback pointer of this object
        filesystemTree.cgRegisterCallback( this, myController );

        // On a first load the views are initialized with this window and made partners of each
        // other. When restoreData is true this step is skipped, and the views keep the setup an
        // earlier call gave them; only the data storage is replaced.
        if ( !restoreData ) {
            dirListbox.ciInitialize(this);
            fileListbox.ciInitialize(this);
            dirListbox.ciSetPartnerViews(fileListbox);
            fileListbox.ciSetPartnerViews(dirListbox);
        }
        // Both views get the same data storage. Only the directory tree is filled here.
        dirListbox.ciInstallDataStorage(filesystemTree);
        fileListbox.ciInstallDataStorage(filesystemTree);
        dirListbox.ciFillListFromTree();
        invalidate();

        // Focus goes to the frame first and then to the tree, so keyboard navigation starts in the
        // directory view.
        requestFocus();
        dirListbox.setFocus();

    } // end of ciInitializeListboxes


    public final void ciInitializeOptions(DcgBaOptions options) {
        // The options are stored without a copy. HandleBackupButton and the options dialog write
        // into this same object.
        backOptions = options;

    }  // end ciInitializeOptions


    /**
     * Starts with the ws choice group and disables both backup and archive-log until a selection
     * makes ciDisEnableFunction enable them. backOptions must already be set.
     */
    public void ciInitializeWindowItems() {
        // put default backup types choices

        ciInitializeBackupTypesWs();

        DFciGuiUtil.ciDisEnableButton( backupButton, false);
        DFciGuiUtil.ciDisEnableButton( archiveLogButton, false);

    }


    /**
     * Receives informs from the views and data tree. Code 3212 is forwarded and, on success,
     * followed by a local refresh. 3300 closes the info window. 3700 refreshes the info window and
     * filter icon. Any other code is forwarded as is. The return value is the controller's result,
     * or 0 for the two codes handled locally.
     */
    public short ciListenToInforms( DFcgInforms informsMessage) {

      short   informMessageResult = 0;

      Object informDataPtr    = informsMessage.cgGetData();

          switch ( informsMessage.cgGetMessage() ) {

              case 3212:
                  // A fresh inform is built with the same code and data before forwarding, rather
                  // than passing the received object on.
                  DFcgInforms inMsg = new DFcgInforms( informsMessage.cgGetMessage(), informDataPtr );
                  //-------------------------------------------------------
                  // Forward to controller for handling.
                  //-------------------------------------------------------
                  informMessageResult = myController.cgListenToInforms(inMsg);
                  inMsg = null;

                  // The local refresh runs only when the controller returns 0; any other result
                  // skips it and is returned to the caller.
                  if ( informMessageResult == 0 ) {
                      //-------------------------------------------------------
                      // Refresh loaded nodes if any of the include/exclude
                      // functions is 6.
                      //-------------------------------------------------------
                      boolean loaded = false;
                      // For code 3212 the data must be an ieData_t, because the cast fails
                      // otherwise. Its function array lists the include/exclude function codes
                      // that were applied.
                      short[]  ie_functions = ((ieData_t)informDataPtr).function;

                      for ( int index = 0; index < ie_functions.length; index++ ) {
                          // If any entry equals 6, the tree is told to refresh its loaded nodes.
                          // An empty array leaves loaded false.
                          if ( ie_functions[index] == 6 )
                              loaded = true;
                      }

                      dirListbox.ciSetRefreshForLoadedNodes( loaded );

                      // A recursive call with 3700 refreshes the info window and the remove-filter
                      // icon after the change.
                      ciListenToInforms( new DFcgInforms(3700) );

                      // The first mode entry picks the next enabled state. Mode 2 leads to state 1
                      // (include on, exclude off); any other mode leads to state 2 (include off,
                      // exclude on).
                      if ( ((ieData_t)(informDataPtr)).mode[0] == 2 ) {
                          ciSetSelItemState(1);
                      }
                      else {
                          ciSetSelItemState(2);
                      }

                      invalidate();
                  }

                  break;

              case 3300:

              	// The window is disposed only if present. infoWindow is cleared either way, so the
              	// next details request creates a new window.
              	if ( infoWindow != null ) {
                      infoWindow.dispose();
                  }

                  infoWindow = null;
                  break;

              case 3700:
                  /* update the open info window */

                  if ( infoWindow != null ) {
                      // HandleInfoButton reloads the open window with the item now highlighted. No
                      // window is created when none is open.
                      HandleInfoButton();
                  }

                  // Change backgound icon for remove filter button
                  // based on whether the selected node is currently
                  // a filtered node or not.
                  if (dirListbox.isCurrentNodeFiltered())
                  removeFilterTButton.setIcon(removeFilterImageSelected);
                  else
                  removeFilterTButton.setIcon(removeFilterImage);

                  break;

              default:

                  // Reuses the inMsg variable declared in the 3212 case, which is in scope for the
                  // whole switch block.
                  inMsg = new DFcgInforms( informsMessage.cgGetMessage(), informDataPtr );

                  //-------------------------------------------------------
                  // Forward to controller for handling.
                  //-------------------------------------------------------
                  informMessageResult = myController.cgListenToInforms(inMsg);
                  inMsg = null;

                  break;

        }

        return informMessageResult;


    }


    /**
     * Sets the translated title, button texts, menu labels and toolbar tooltips, and applies the
     * frame, menu and tooltip fonts. The constructor calls it after every widget it touches
     * exists. The view combo and the status line are not touched here.
     */
    public void ciMakeWindowNLS() throws NullPointerException {    /* translation function */

        DFciGuiUtil.ciSetWindowTitle( this, DFcgNLS.nlmessage( DSI_BACKUP_TITEL ) );

        //---------------------------------------------------
        // Set the window and base class default font
        //---------------------------------------------------
        this.setFont(defaultFrameFont);

        DFciGuiUtil.ciSetButtonText(backupButton, DFcgNLS.nlmessage(DSI_BACKUP_BACKUP));

        DFciGuiUtil.ciSetButtonText(backupOptionsButton, DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON));

        DFciGuiUtil.ciSetButtonText(archiveLogButton, DFcgNLS.nlmessage(DSI_DOM_ARCHLOG_BUTTON));

           // Every menu and item gets the same menu font, one by one.
           menuBar.setFont(defaultMenuFont);

           fileMenu.setFont(defaultMenuFont);
           editMenu.setFont(defaultMenuFont);
           viewMenu.setFont(defaultMenuFont);
           helpMenu.setFont(defaultMenuFont);

           connInfoItem.setFont(defaultMenuFont);
           findItem.setFont(defaultMenuFont);
           removeFilterItem.setFont(defaultMenuFont);
           selectItem.setFont(defaultMenuFont);
           deselectItem.setFont(defaultMenuFont);
           includeItem.setFont(defaultMenuFont);
           excludeItem.setFont(defaultMenuFont);
           expandItem.setFont(defaultMenuFont);
           expandEntireItem.setFont(defaultMenuFont);
           collapseItem.setFont(defaultMenuFont);
           collapseEntireItem.setFont(defaultMenuFont);
           aboutItem.setFont(defaultMenuFont);
           helpTopicsItem.setFont(defaultMenuFont);
           objInfoItem.setFont(defaultMenuFont);
           taskListItem.setFont(defaultMenuFont);

           // The tooltip font is set on the toolbar itself; each button's tooltip text is set
           // below.
           toolBar.setFont(defaultTooltipFont);

          //--------------------------------------------------------------
          //  Change titles of pulldown menus
          //--------------------------------------------------------------
          DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
          DFciGuiUtil.ciSetMenuText(findItem, DFcgNLS.nlmessage(DSW_MENU_FIND));
          DFciGuiUtil.ciSetMenuText(removeFilterItem, DFcgNLS.nlmessage(DSW_MENU_REMOVE_FILTER));
          DFciGuiUtil.ciSetMenuText(selectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
          DFciGuiUtil.ciSetMenuText(deselectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));
          DFciGuiUtil.ciSetMenuText(includeItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_INCLUDE_ITEM));
          DFciGuiUtil.ciSetMenuText(excludeItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_EXCLUDE_ITEM));
          DFciGuiUtil.ciSetMenuText(expandItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND));
          DFciGuiUtil.ciSetMenuText(expandEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND_ENTIRE));
          DFciGuiUtil.ciSetMenuText(collapseItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE));
          DFciGuiUtil.ciSetMenuText(collapseEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE_ENTIRE));
          DFciGuiUtil.ciSetMenuText(aboutItem, DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
          DFciGuiUtil.ciSetMenuText(helpTopicsItem, DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
          DFciGuiUtil.ciSetMenuText(objInfoItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_FILE_DETAILS));
          DFciGuiUtil.ciSetMenuText(taskListItem, DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));

          DFciGuiUtil.ciSetMenuText(fileMenu, DFcgNLS.nlmessage(DSW_MENU_FILE));
          DFciGuiUtil.ciSetMenuText(editMenu, DFcgNLS.nlmessage(DSW_MENU_EDIT));
          DFciGuiUtil.ciSetMenuText(viewMenu, DFcgNLS.nlmessage(DSW_MENU_VIEW));
          DFciGuiUtil.ciSetMenuText(helpMenu, DFcgNLS.nlmessage(DSW_MENU_HELP));

          DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
          DFciGuiUtil.ciSetToolTipText(findTButton, DFcgNLS.nlmessage(DSI_FIND_SEARCH_AND_FILTER));
          DFciGuiUtil.ciSetToolTipText(removeFilterTButton, DFcgNLS.nlmessage(DSI_FIND_REMOVE_FILTER));
          DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
          DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
          DFciGuiUtil.ciSetToolTipText(excludeTButton, DFcgNLS.nlmessage(DSJ_EDIT_EXCLUDE_ITEM));
          DFciGuiUtil.ciSetToolTipText(includeTButton, DFcgNLS.nlmessage(DSJ_EDIT_INCLUDE_ITEM));
    }


    public void ciStatusMessage(String message) {
        // Replaces the status line text with the message.
        DFciGuiUtil.ciSetEditFieldText(statusBar, message);
    }

    public void ciUpdateFilterStatusButton(int temp) {
    }

    public void DisEnableBackupTypes( boolean enable) {
    }

    public void enableBackupTypes( boolean enable) {
        // Enables or disables the whole type combo; its items are unchanged.
        backupTypeChoice.setEnabled(enable);
    }

    /**
     * Turns the visible combo index into an absolute slot in backupChoices by adding the sizes of
     * the groups that come before the showing group, then asks the controller to start the backup.
     */
    public void HandleBackupButton() {

        // The selected index is offset by the choice groups
        // that come before the group currently showing.
        backOptions.backupChoiceNum = (byte) backupTypeChoice.getSelectedIndex();

        // Each flag that is true adds its own offset, so at most one of these flags should be set
        // when this runs. With ws = 4, nas = 2 and was = 3, index 1 in the dom group becomes 1 + 9
        // = 10.
        if (nasBackupTypesShowing)
            backOptions.backupChoiceNum += backOptions.backupChoicesCount;

        if (wasBackupTypesShowing)
            backOptions.backupChoiceNum += backOptions.backupChoicesCount +
                                           backOptions.nasBackupChoicesCount;

        if (domBackupTypesShowing)
            backOptions.backupChoiceNum += backOptions.backupChoicesCount +
                                           backOptions.nasBackupChoicesCount +
                                           backOptions.wasBackupChoicesCount;

        // The stored value is a byte, so any absolute slot above 127 wraps to a negative number.
        if (domDb2BackupTypesShowing)
            backOptions.backupChoiceNum += backOptions.backupChoicesCount +
                                           backOptions.nasBackupChoicesCount +
                                           backOptions.wasBackupChoicesCount +
                                           backOptions.domBackupChoicesCount;

        // Inform 3201 is sent after backupChoiceNum has been written into the shared options.
        DFcgInforms inMsg = new DFcgInforms( 3201 );

                //-------------------------------------------------------
                // Forward to controller for handling.
                //-------------------------------------------------------
                myController.cgListenToInforms(inMsg);
                inMsg = null;


    }  // end HandleBackupButton


    public void HandleArchivelogButton() {

        // Inform 3213 is forwarded with no data. The archive-log button is enabled only for node
        // type 57, via ciDisEnableFunction.
        DFcgInforms inMsg = new DFcgInforms( 3213 );

                //-------------------------------------------------------
                // Forward to controller for handling.
                //-------------------------------------------------------
                myController.cgListenToInforms(inMsg);
                inMsg = null;


    }  // end HandleArchivelogButton



    /**
     * The window is disposed first, then the controller receives inform 3205, the same code
     * windowClosing sends.
     */
    public void  HandleBackupCancelButton() {
        dispose();

                    DFcgInforms inMsg = new DFcgInforms( 3205 );

                    //-------------------------------------------------------
                    // Forward to backup controller.
                    //-------------------------------------------------------
                    myController.cgListenToInforms(inMsg);
                    inMsg = null;


    }  // end HandleBackupCancelButton



    public void HandleBackupOptionsButton() {

        // The dialog edits backOptions directly. Its return code is only written to the trace.
        short rc = DBackupOptionsDialog.ciDoBackupOptions( backOptions, this );

           if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                DFcgTrace.trPrintf("rc from ciDoBackupOptions = "+ rc);

    }  // end HandleBackupOptionsButton



    public void  HandleFindButton() {

      // A new search controller is built on each request from this window, the data tree and the
      // directory view. No reference to it is kept here.
      new DcgSearchAndFilterController( this, filesystemTree, dirListbox );
    }  // end HandleFindButton

    public void  HandleRemoveFilterButton() {

       // The confirmation names the filter's start directory. Any answer other than yes, including
       // closing the dialog, leaves the filter in place.
       int response = JOptionPane.showConfirmDialog( this, "\n" + DFcgNLS.nlmessage(DSI_FIND_CONFIRM_REMOVE_FILTER, new Object[] {filesystemTree.cgGetFilterEngine().cgGetStartDir()}),  DFcgNLS.nlmessage(DSI_SM_WARNING_MESSAGE), JOptionPane.YES_NO_OPTION );
       if ( response == JOptionPane.YES_OPTION ) {
          // After the reset, the files for the filter's start node are fetched again through a new
          // tree node wrapping it. Then the remove-filter button and menu item are hidden.
          filesystemTree.cgGetFilterEngine().cgReset();
                  dirListbox.ciGetFilesForNode(new DefaultMutableTreeNode (filesystemTree.cgGetFilterEngine().cgGetStartNode()));
                  removeFilterTButton.setVisible(false);
          removeFilterItem.setVisible(false);
       }

    }  // end HandleRemoveFilterButton
    public void  ciSetRemoveFilterButtonVisible(boolean visible) {

       // The icon is chosen from the directory view's current node before visibility is set, so
       // the button shows the right image when it appears.
       if (dirListbox.isCurrentNodeFiltered())
           removeFilterTButton.setIcon(removeFilterImageSelected);
       else
                   removeFilterTButton.setIcon(removeFilterImage);

           // The toolbar button and the menu item always change visibility together.
           removeFilterTButton.setVisible(visible);
           removeFilterItem.setVisible(visible);
    }  // end ciSetRemoveFilterButtonVisible


    /**
     * Finds the item to describe and shows it in the single object information window, creating
     * that window on first use.
     */
    public void  HandleInfoButton() {
        DFcgBaseNode        selectedNode = null;
        DFcgTreeLink treeLink = null;
                 // Try to determine which list view has the active selection

        if (fileListbox.isActive())
                 treeLink = fileListbox.ciGetHighlightedItem();
        else if (fileListbox.getConnectedListView() != null )
                 treeLink = fileListbox.getConnectedListView().ciGetHighlightedItem();

        if (treeLink != null)
                 selectedNode = (DFcgBaseNode)fileListbox.dsDataStorage.cgGetDataItem(treeLink);

      // With nothing found in the file side, the tree's highlighted item is used instead.
      if ( selectedNode == null ) {
                treeLink = dirListbox.ciGetHighlightedItem();
                 if (treeLink != null)
                         selectedNode = (DFcgBaseNode)dirListbox.dsDataStorage.cgGetDataItem(treeLink);
      }

      // The window is created only once. Its node type comes from the node found now, or 0 when
      // none is found. Later calls reuse it and only call ciSetData.
      if ( infoWindow == null ) {
                infoWindow = DObjInformation.ciCreateObjInformation(
                     /* DFrame* owner */  this,
                                  /* ListenToInforms */  this,
                                  DcgSharedBaseController.agentInfo.agentPlatformName,
                                  true,
                                  dirListbox.dirDelimiter,
                                  (selectedNode != null) ? selectedNode.nodeType : (short) 0,
                                  filesystemTree.cgGetOperationType());

         }/* end if new object info */

      // With no node, the window is given three nulls, so it can clear its contents instead of
      // keeping the old item.
      if ( selectedNode != null )
      infoWindow.ciSetData(selectedNode,treeLink,filesystemTree);
      else
      infoWindow.ciSetData(null,null,null);

    }  // end HandleInfoButton



    /**
     * Sends inform 3205 to the controller before the superclass closes the window, matching the
     * cancel path.
     */
    public void windowClosing( WindowEvent e) {

        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                DFcgTrace.trPrintf("at start of DBackupByTree.windowClosing()");

              DFcgInforms inMsg = new DFcgInforms( 3205 );

            //-------------------------------------------------------
            // Forward to backup controller.
            //-------------------------------------------------------
            myController.cgListenToInforms(inMsg);
            inMsg = null;

           super.windowClosing(e);
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
                 DFcgTrace.trPrintf("at end of DBackupByTree.windowClosing()");

    }  // end windowClosing



    //------------------------------------------------------------------
    // Enables/disables the include/exclude (0-3) and select/deselect
    // (4-7) menu items and toolbar buttons.
    //------------------------------------------------------------------
    public void ciSetSelItemState (int FilexStatus) {
       // Each case sets a menu item and its toolbar twin together so they never differ. This class
       // calls 1 and 2 after include/exclude, 5 and 6 after deselect/select, and 3 and 5 at
       // construction.
       switch (FilexStatus) {
            case 0:
                // enable incl and exl
                includeItem.setEnabled(true);
                includeTButton.setEnabled(true);

                excludeItem.setEnabled(true);
                excludeTButton.setEnabled(true);
                break;
        case 1:
        // enable incl and disable exl
        includeItem.setEnabled(true);
        includeTButton.setEnabled(true);
        excludeItem.setEnabled(false);
        excludeTButton.setEnabled(false);
        break;
        case 2:
        // disable incl and enable exl
        includeItem.setEnabled(false);
        includeTButton.setEnabled(false);
        excludeItem.setEnabled(true);
        excludeTButton.setEnabled(true);
        break;
        case 3:
        // disable incl and exl
        includeItem.setEnabled(false);
        includeTButton.setEnabled(false);
        excludeItem.setEnabled(false);
        excludeTButton.setEnabled(false);
        break;
            case 4:
                selectItem.setEnabled(true);
                selectTButton.setEnabled(true);
                deselectItem.setEnabled(true);
                deselectTButton.setEnabled(true);
                break;
        case 5:
                // enable sel and disable desel
            selectItem.setEnabled(true);
            selectTButton.setEnabled(true);
            deselectItem.setEnabled(false);
            deselectTButton.setEnabled(false);
            break;
        case 6:
                // disable sel and enable desel
                selectItem.setEnabled(false);
                selectTButton.setEnabled(false);
                deselectItem.setEnabled(true);
                deselectTButton.setEnabled(true);
                break;
        case 7:
                // disable sel and desel
            selectItem.setEnabled(false);
            selectTButton.setEnabled(false);
                deselectItem.setEnabled(false);
                deselectTButton.setEnabled(false);
                break;
        default:
            break;
       }
    } // end of ciSetSelItemState

   //-----------------------------------------------------------------
   //  Method:     DBackupByTree::ciHandleViewSelection
   //
   //  Description: Handles the data view selection
   //-----------------------------------------------------------------
    public void ciHandleViewSelection( String itemSelected) {

        // The displayed text is mapped back to an index by case-insensitive comparison with the
        // same translated messages used to fill the view combo. Text matching none of them leaves
        // the index at 0.
        int itemSelectedI = 0;

        if (itemSelected.compareToIgnoreCase(DFcgNLS.nlmessage(DSI_DOM_BACLIENT_VIEW)) == 0)
        itemSelectedI = 0;
        else if (itemSelected.compareToIgnoreCase(DFcgNLS.nlmessage(DSI_DOM_NSF_VIEW)) == 0)
        itemSelectedI = 1;
        else if (itemSelected.compareToIgnoreCase(DFcgNLS.nlmessage(DSI_DOM_DB2_VIEW)) == 0)
        itemSelectedI = 2;

        // If selection is already matching what we currently have then return
        if (viewSelectionType == itemSelectedI)
        return;

        // The early return above means that choosing the current view again does nothing, so
        // nothing is rebuilt.
        viewSelectionType = itemSelectedI;


        switch ( itemSelectedI ) {

                // Client view: backup and options buttons shown, archive-log hidden, backup
                // disabled until a selection, and the ws choice group loaded.
                case 0:         // reg client view
                        backupButton.setVisible(true);
                        archiveLogButton.setVisible(false);
                        backupOptionsButton.setVisible(true);
                                DFciGuiUtil.ciDisEnableButton(backupButton,false);
                        myController.getTreeView().ciInitializeBackupTypesWs();
                                myController.getTreeView().enableBackupTypes(true);

                        break;

                // NSF view: archive-log shown, options hidden, both buttons disabled, and the full
                // dom group loaded, including its last choice.
                case 1:         // NSF view
                        backupButton.setVisible(true);
                        archiveLogButton.setVisible(true);
                        backupOptionsButton.setVisible(false);
                                DFciGuiUtil.ciDisEnableButton(backupButton,false);
                                DFciGuiUtil.ciDisEnableButton(archiveLogButton,false);
                                myController.getTreeView().ciInitializeBackupTypesDom(true);
                                myController.getTreeView().enableBackupTypes(true);

                                break;

        // DB2 view: same buttons as the NSF view, but the combo gets only the dom-DB2 group.
        case 2:         // DB2 view
                backupButton.setVisible(true);
                archiveLogButton.setVisible(true);
                backupOptionsButton.setVisible(false);
                                DFciGuiUtil.ciDisEnableButton(backupButton,false);
            DFciGuiUtil.ciDisEnableButton(archiveLogButton,false);
                                myController.getTreeView().ciInitializeBackupTypesDb2Dom();
                                myController.getTreeView().enableBackupTypes(true);

                                break;

                default:
                        break;
        }

        // Runs after every real view change so the controller can rebuild the tree for the new
        // view.
        myController.cgPrepareBackupTree();

    } // end ciHandleViewSelection

    public int cgGetSelectedView() {
        // Returns 0, 1 or 2 as set by ciHandleViewSelection; it stays 0 when the view combo does
        // not exist.
        return viewSelectionType;
    }   // end cgGetSelectedView


}  // end class DBackupByTree
