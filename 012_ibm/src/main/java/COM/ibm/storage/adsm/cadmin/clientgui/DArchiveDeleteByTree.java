/*
 * Provides the Swing window for deleting archived objects by browsing the server's file system. A
 * directory tree on the left and a file table on the right share one split pane, with a toolbar,
 * menus, a delete button and a status bar around them. The constructor only builds and lays out
 * widgets. ciCreateArchiveDeleteByTree then attaches the controller and shows the frame, and
 * ciInitializeListboxes installs the data tree and fills the views. Most user actions end in
 * DFcgInforms messages passed to myController, so the controller must be attached before any
 * action or initialization runs.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgArchDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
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
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;


/**
 * The frame is its own ActionListener for every menu item and button. It also acts as the inform
 * sink that the filesystem tree and the info window call back into through ciListenToInforms.
 */
public class DArchiveDeleteByTree extends DFrame implements ActionListener, dstypes, RCConst, GlobalConst, DFcgNLSMsgs {

    /**
     * Set only by ciInitializeListboxes and null before that. The find, remove-filter and info
     * handlers all read it, so they need initialization to have happened.
     */
    public DcgServerRvFileSystemTree filesystemTree;
    /**
     * Set by ciCreateArchiveDeleteByTree. Every branch that forwards an inform dereferences it,
     * and ciInitializeListboxes passes it when registering the tree callback.
     */
    public DcgArchDelController myController;

    /**
     * Created lazily by HandleInfoButton and disposed and nulled on inform 3300. A non-null value
     * means the details window is open, which is what makes inform 3700 refresh it.
     */
    protected DObjInformation infoWindow = null;

    private ImageIcon objInfoImage;
    private ImageIcon selectImage;
    private ImageIcon deselectImage;
    private ImageIcon findImage;
    private ImageIcon removeFilterImage;
    private ImageIcon removeFilterImageSelected;         

    /**
     * Placeholder root handed to the tree view before any data is installed. ciDisEnableFunction
     * later asks whether the model's root is selected.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
    private Container contentPane = getContentPane();
    private DHierArrayView dirTreebox;
    private DListArrayView fileListbox;

    private JPanel buttonsPanel;

    private JScrollPane dirScrollPane;
    private JScrollPane fileScrollPane;
    private JSplitPane splitBar;

    private JPanel toolBarPanel;
    private JToolBar toolBar;

    private JButton objInfoTButton;
    private JButton findTButton;
    private JButton removeFilterTButton;
    private JButton selectTButton;
    private JButton deselectTButton;
    JButton helpButton;
    private JButton archdelButton;

    public DUnicodeTextField statusBar;

    private JMenuBar menuBar;

    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu viewMenu;
    private JMenu helpMenu;

    private JMenuItem connInfoItem;
    private JMenuItem findItem;
    private JMenuItem removeFilterItem;    
    private JMenuItem selectItem;
    private JMenuItem deselectItem;
    private JMenuItem expandItem;
    private JMenuItem expandEntireItem;
    private JMenuItem collapseItem;
    private JMenuItem collapseEntireItem;
    private JMenuItem aboutItem;
    private JMenuItem helpTopicsItem;
    private JMenuItem objInfoItem;

    /**
     * Starts as the zero character and is replaced by the constructor argument. It is copied into
     * the tree view and passed to the details window, so paths are split with the server's
     * separator.
     */
    private char dirDelimiter = 0x00;

    /**
     * Builds every widget, binds listeners and lays out the frame, but leaves the controller and
     * data unset. Both are supplied by later calls.
     */
    public DArchiveDeleteByTree(char pDirDelimiter) {

        setName("ArchiveDeleteTree");

        dirDelimiter = pDirDelimiter;

        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        contentPane.setLayout(g);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Attempt loading images");
        }
        objInfoImage    = DDsmImageLoader.getImageIcon("tb_info_16.gif");
        selectImage     = DDsmImageLoader.getImageIcon("tb_select_16.gif");
        deselectImage   = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
        findImage       = DDsmImageLoader.getImageIcon("tb_find_16.gif");
        removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");     
        removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");             
       
        // ToolBar Buttons
        toolBar = new JToolBar();

        // The toolbar buttons are icon-only. Their text appears as tooltips set in
        // ciMakeWindowNLS.
        objInfoTButton = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false, defaultTooltipFont);
        findTButton = DFciGuiUtil.ciCreateToolbarButton(findImage, false, defaultTooltipFont);
        removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false, defaultTooltipFont);
        // hide the remove filter button so it doesn't show up initially             
        removeFilterTButton.setVisible(false);
        selectTButton = DFciGuiUtil.ciCreateToolbarButton(selectImage, false, defaultTooltipFont);
        deselectTButton = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false, defaultTooltipFont);

        helpButton = new JButton();

        // Strips the border, margin, fill and focus painting so only the help icon is drawn, and
        // it doesn't take keyboard focus when clicked.
        helpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        helpButton.setBorderPainted(false);
        helpButton.setMargin(new Insets(0,0,0,0));
        helpButton.setOpaque(false);
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setRequestFocusEnabled(false);
        helpButton.setIcon(
                DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));

        // Swaps images by hand. Entering sets the pushed image as the rollover icon, and leaving
        // restores the normal icon.
        helpButton.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
            }
            public void mouseExited(MouseEvent e) {
                helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
            }
        });

        // Keeps the toolbar fixed inside toolBarPanel so the GridBag layout row stays intact.
        toolBar.setFloatable(false);

        toolBar.add(objInfoTButton);
        toolBar.add(findTButton);
        toolBar.add(removeFilterTButton);        
        toolBar.add(selectTButton);
        toolBar.add(deselectTButton);
        toolBar.add(Box.createVerticalStrut(8), null);
        toolBar.add(helpButton);

        // Add Menu Items
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        editMenu = new JMenu();
        viewMenu = new JMenu();
        helpMenu = new JMenu();
        connInfoItem = new JMenuItem();
        findItem = new JMenuItem();
        removeFilterItem = new JMenuItem();
        selectItem = new JMenuItem();
        deselectItem = new JMenuItem();
        expandItem = new JMenuItem();
        expandEntireItem = new JMenuItem();
        collapseItem = new JMenuItem();
        collapseEntireItem = new JMenuItem();
        aboutItem = new JMenuItem();
        helpTopicsItem = new JMenuItem();
        objInfoItem = new JMenuItem();

        fileMenu.add(connInfoItem);

        editMenu.add(findItem);
        editMenu.add(removeFilterItem);        
        editMenu.addSeparator();
        editMenu.add(selectItem);
        editMenu.add(deselectItem);

        viewMenu.add(objInfoItem);
        viewMenu.addSeparator();
        viewMenu.add(expandItem);
        viewMenu.add(expandEntireItem);
        viewMenu.add(collapseItem);
        viewMenu.add(collapseEntireItem);

        helpMenu.add(helpTopicsItem);

        helpMenu.addSeparator();
        helpMenu.add(aboutItem);

        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(viewMenu);
        menuBar.add(helpMenu);

        // The menu bar goes on the root pane, outside the GridBag-managed content pane.
        getRootPane().setJMenuBar(menuBar);
        // End Menu Items

        // Menu Listeners
        connInfoItem.addActionListener(this);
        findItem.addActionListener(this);
        removeFilterItem.addActionListener(this);
        // Hidden from the start like its toolbar twin. Only ciSetRemoveFilterButtonVisible shows
        // the pair, and HandleRemoveFilterButton hides them again.
        removeFilterItem.setVisible(false);
        selectItem.addActionListener(this);
        deselectItem.addActionListener(this);
        expandItem.addActionListener(this);
        expandEntireItem.addActionListener(this);
        collapseItem.addActionListener(this);
        collapseEntireItem.addActionListener(this);
        aboutItem.addActionListener(this);
        helpTopicsItem.addActionListener(this);
        objInfoItem.addActionListener(this);
        objInfoTButton.addActionListener(this);
        findTButton.addActionListener(this);
        removeFilterTButton.addActionListener(this);        
        selectTButton.addActionListener(this);
        deselectTButton.addActionListener(this);

        splitBar = new JSplitPane();

        splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitBar.setContinuousLayout(false);
        splitBar.setOneTouchExpandable(false);

        // The tree starts on the placeholder root. Real nodes arrive through ciInstallDataStorage
        // and ciFillListFromTree.
        dirTreebox = new DHierArrayView(dummyRoot);
        dirTreebox.dirDelimiter = dirDelimiter;

        // define the delayed load capability
        ((DefaultTreeModel)dirTreebox.getModel()).setAsksAllowsChildren(true);

        // Single selection keeps one highlighted node, which HandleInfoButton and the
        // expand/collapse commands read.
        dirTreebox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // The view handles its own selection and expansion events, for example to fill the partner
        // file table.
        dirTreebox.addTreeSelectionListener(dirTreebox);
        dirTreebox.addTreeExpansionListener(dirTreebox);
        dirTreebox.putClientProperty("JTree.lineStyle", "Angled");
        dirTreebox.setName("dirtree");

        // Binds the arrow keys to the standard tree actions, so keyboard navigation works whatever
        // the look and feel maps.
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke(("UP")), "selectPrevious");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke(("DOWN")), "selectNext");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke(("RIGHT")), "selectChild");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke(("LEFT")), "selectParent");      

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Done creating dirTreebox");
        }

        // Set up the columns for the file listbox
        Object[] fileColumnNames = {
            "  ",
            "  ",
            DFcgNLS.nlmessage(DSI_COLUMN_NAME),
            "  ",
            DFcgNLS.nlmessage(DSI_COLUMN_SIZE),
            DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
            DFcgNLS.nlmessage(DSI_COLUMN_ACCESSED),
            DFcgNLS.nlmessage(DSI_COLUMN_CREATED),
            "  ",
            DFcgNLS.nlmessage(DSI_COLUMN_MANAGEMENT)
        };

        fileListbox = new DListArrayView(fileColumnNames);

        // Uses desktop colors when requested. Otherwise only the table gets a white background,
        // and the tree keeps its look-and-feel default.
        if (useDesktopColors) {
            fileListbox.setBackground(windowColor);
            dirTreebox.setBackground(windowColor);
            fileListbox.setForeground(windowFontColor);
            dirTreebox.setForeground(windowFontColor);
        }
        else {
            fileListbox.setBackground(Color.white);
        }

        // turn off the default autoresize functions
        // of the JTable
        fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // set up any required column adjustments here
        adjustFileTableColumns();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Done creating fileListbox");
        }

        buttonsPanel = new JPanel();
        archdelButton = new JButton();
        archdelButton.setFont(defaultFrameFont);
        helpButton.setFont(defaultFrameFont);
        archdelButton.setOpaque(false);

        // Called after every menu, item and button it touches exists. A widget still null here
        // would throw, and the catch in ciMakeWindowNLS would silently skip all later labels.
        ciMakeWindowNLS();

        dirScrollPane = new JScrollPane(dirTreebox);
        fileScrollPane = new JScrollPane(fileListbox);

        // The viewport is colored separately because it shows wherever the table or tree doesn't
        // fill the pane.
        if (useDesktopColors) {
            fileScrollPane.getViewport().setBackground(windowColor);
            dirScrollPane.getViewport().setBackground(windowColor);
            fileScrollPane.getViewport().setForeground(windowFontColor);
            dirScrollPane.getViewport().setForeground(windowFontColor);
        }
        else {
            fileScrollPane.getViewport().setBackground(Color.white);
        }

        splitBar.setLeftComponent(dirScrollPane);
        splitBar.setRightComponent(fileScrollPane);
        // Gives the directory tree an initial width of 215 pixels out of the 635-pixel frame.
        splitBar.setDividerLocation(215);

        // The separators above and below the toolbar mark it off from the menu bar and the button
        // row.
        toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
        toolBarPanel.add(toolBar, BorderLayout.CENTER);
        toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);

        // GridBag rows are 0 toolbar, 1 delete button row, 2 split pane and 3 status bar. Each
        // spans the full width through REMAINDER.
        c.gridx= 0;
        c.gridy= 0;
        c.anchor = c.NORTHWEST;
        c.gridwidth = c.REMAINDER;
        c.fill= c.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        g.setConstraints(toolBarPanel, c);
        contentPane.add(toolBarPanel);

        buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonsPanel.add(archdelButton);

        // Under the look and feel reporting the name "Tivoli", the button row gets a fixed
        // gray-blue background.
        if (UIManager.getLookAndFeel().getName().equals("Tivoli")) {
            buttonsPanel.setBackground(new Color (188, 188, 200));
        }

        c.gridy = 1;
        c.anchor = c.WEST;
        c.gridwidth = c.REMAINDER;
        c.fill = c.BOTH;
        c.insets = new Insets(0, 0, 1, 0);
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        g.setConstraints(buttonsPanel, c);
        contentPane.add(buttonsPanel);

        c.gridy = 2;
        c.anchor = c.SOUTH;
        c.gridwidth= c.REMAINDER;
        c.fill = c.BOTH;
        c.insets = new Insets(0, 0, 0, 0);
        // The split pane is the only row with nonzero weights, so all extra space from resizing
        // goes to the tree and table.
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        g.setConstraints(splitBar, c);
        contentPane.add(splitBar);

        archdelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // Read-only status line whose text is set through ciStatusMessage.
        statusBar = new DUnicodeTextField("");

        statusBar.setEditable(false);

        c.gridy = 3;
        c.anchor = c.SOUTH;
        c.gridwidth= c.REMAINDER;
        c.fill = c.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        g.setConstraints(statusBar, c);
        contentPane.add(statusBar);

        // Sets the starting frame size. The divider location above is fixed in pixels, not scaled
        // to this size.
        setSize(635, 450);
    }

    /**
     * Dispatches on source type first and then by identity. After a menu item the frame is
     * invalidated. After a button, focus goes back to whichever view last had it, as tracked by
     * the tree's treeHasFocus flag. Informs created here are handed straight to the controller.
     */
    public void actionPerformed(ActionEvent e) {
        DFcgInforms informs = null;

        if (e.getSource() instanceof JMenuItem) {
            JMenuItem src = (JMenuItem)e.getSource();

            if (src == connInfoItem) {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                  DFcgTrace.trPrintf("Archive Delete - Connection Information");
              }
              // The connection-information item is forwarded to the controller as inform 3020, and
              // the frame does nothing further.
              informs = new DFcgInforms(3020);
              myController.cgListenToInforms(informs);
              informs = null;
            }

            else if (src == findItem) {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                  DFcgTrace.trPrintf("Back tree - Search and Filter");
              }
              HandleFindButton();
            }

            else if (src == removeFilterItem) {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                  DFcgTrace.trPrintf("Back tree - Remove Filter");
              }
              HandleRemoveFilterButton();
            }            
            
            else if (src == selectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items menu chosen");
                }
                // Marks the highlighted item in both views. ciDisEnableFunction then re-evaluates
                // the delete button, since it depends on the root's selection state.
                dirTreebox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();
                ciDisEnableFunction();
            }
            else if (src == deselectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
                }
                dirTreebox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                // we must update the Tree display manually here.
                dirTreebox.invalidate();
                repaint();

                ciDisEnableFunction();
            }
            else if (src == expandItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand branch menu chosen");
                }
                // Across the four view items, the first argument chooses expand or collapse and
                // the second chooses the whole branch or one level.
                dirTreebox.ciExpandCollapseHighlight(true, false);
            }
            else if (src == expandEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand entire branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(true, true);
            }
            else if (src == collapseItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(false, false);
            }
            else if (src == collapseEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse entire branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(false, true);
            }
            else if (src == aboutItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("About ADSM menu item chosen");
                }
                // The about item is forwarded to the controller as inform 3026.
                informs = new DFcgInforms(3026);
                myController.cgListenToInforms(informs);
                informs = null;
            }
            else if (src == helpTopicsItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help Topics menu chosen");
                }
                // Opens general help by topic ID, with this frame as the parent.
                DFcgHelp.displayHelp("HID_HELP_FINDER", this);
            }
            else if (src == objInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details menu chosen");
                }
                HandleInfoButton();
            }
            src = null;
            informs = null;
            this.invalidate();
        }
        else if (e.getSource() instanceof JButton) {
            JButton src = (JButton)e.getSource();
            // The delete button's handler only forwards inform 3601. The deletion itself is left
            // to the controller.
            if (src == archdelButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Archive Delete button pressed");
                }
                HandleArchiveDeleteDeleteButton();
            }
            else if (src == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                // The help button opens a different topic from the Help Topics menu item.
                DFcgHelp.displayHelp("HIDC_ARCHIVEDELETE_HELPPB", this);
            }
            else if (src == objInfoTButton) {
                 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                      DFcgTrace.trPrintf("File Details toolbar chosen");
                 }
                 HandleInfoButton();
            }
            else if (src == findTButton) {
                 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                      DFcgTrace.trPrintf("File Details toolbar chosen");
                 }
                 HandleFindButton();
            }

            else if (src == removeFilterTButton) {
                 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                      DFcgTrace.trPrintf("Remove Filter toolbar chosen");
                 }
                 HandleRemoveFilterButton();
            }
            
            else if (src == selectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
                }
                dirTreebox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();

                ciDisEnableFunction();
            }
            else if (src == deselectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
                }
                dirTreebox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                ciDisEnableFunction();
            }

            src = null;
            // Focus is first pulled to the frame and then handed to the view that had it, so a
            // toolbar click doesn't leave focus on the button.
            this.requestFocus();
            if (dirTreebox.treeHasFocus) {
                dirTreebox.requestFocus();
            } else {
                fileListbox.requestFocus();
            }
        }
        informs = null;
    }

    /**
     * Column widths by index. Columns 0 and 1 are fixed at 25 pixels. Columns 3, 8 and 9 get zero
     * minimum and preferred width and can't be resized. The Created column (7) gets a normal width
     * only on some platforms. If the model has fewer than ten columns, the exception stops the
     * sequence at the missing index and earlier settings remain.
     */
    public void adjustFileTableColumns() {
        // set the columns of the fileListbox to a decent size
        DefaultTableColumnModel dtcm = ((DefaultTableColumnModel)fileListbox.getColumnModel());

        try {
            TableColumn col = dtcm.getColumn(0);
            col.setPreferredWidth(25);
            col.setMaxWidth(25);
            col.setMinWidth(25);
            // Only the first column gets the custom renderer. The others use the table's default
            // renderers.
            col.setCellRenderer(new DsmTableCellRenderer());

            col = dtcm.getColumn(1);
            col.setPreferredWidth(25);
            col.setMaxWidth(25);
            col.setMinWidth(25);

            // Name
            col = dtcm.getColumn(2);
            col.setPreferredWidth(150);
            col.setMinWidth(100);
            col.setMaxWidth(1000);

            col = dtcm.getColumn(3);
            col.setMinWidth(0);
            col.setPreferredWidth(0);
            col.setResizable(false);

            // Size
            col = dtcm.getColumn(4);
            col.setPreferredWidth(100);
            col.setMinWidth(90);
            col.setMaxWidth(150);

            // Modified
            col = dtcm.getColumn(5);
            col.setPreferredWidth(100);
            col.setMinWidth(90);
            col.setMaxWidth(250);

            // Accessed
            col = dtcm.getColumn(6);
            col.setPreferredWidth(100);
            col.setMinWidth(90);
            col.setMaxWidth(250);

            // Created
            col = dtcm.getColumn(7);
            // The Created column is sized normally only when the agent platform name starts with
            // "Win", "Net" or "Mac". On any other platform it is collapsed like columns 3, 8 and
            // 9.
            if ((DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win")) ||
                (DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net"))||
                (DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac"))){
                col.setPreferredWidth(100);
                col.setMinWidth(90);
                col.setMaxWidth(250);

            }else {
            col.setMinWidth(0);
            col.setPreferredWidth(0);
            col.setResizable(false);
            }


            col = dtcm.getColumn (8);
            col.setMinWidth(0);
            col.setPreferredWidth(0);
            col.setResizable(false);

            // Management
            col = dtcm.getColumn (9);
            col.setMinWidth(0);
            col.setPreferredWidth(0);
            col.setResizable(false);

        }
        catch (IndexOutOfBoundsException irex) {
            irex.printStackTrace();
        }

    }
    /**
     * Empties both views but keeps their data storage and controller. A later ciFillListFromTree
     * can repopulate them.
     */
    public void ciClearListboxes() {
        dirTreebox.ciDeleteAllItems();
        fileListbox.ciDeleteAllItems();
    }

    /**
     * Stores the controller and gives it to both views before showing the frame. This has to come
     * before ciInitializeListboxes, which registers the tree callback with this controller.
     */
    public void ciCreateArchiveDeleteByTree(DcgArchDelController pController) {

        myController = pController;
        dirTreebox.ciSetController(myController);
        fileListbox.ciSetController(myController);

        show();
    }

    /**
     * Disposes the window passed in, which need not be this one. It then closes the details window
     * by sending inform 3300 through this frame's own handler. The return value is false in every
     * case.
     */
    public boolean ciDestroyArchiveDeleteByTree(DArchiveDeleteByTree pArchiveDelWin) {
        pArchiveDelWin.dispose();

        if (infoWindow != null) {
            ciListenToInforms(new DFcgInforms(3300 , this));
        }
        return false;
    }

    /**
     * Enables the delete button only when the model's root node reports selected in the tree view.
     * Any other selection state disables it, so it is recomputed after each select or deselect.
     */
    public void ciDisEnableFunction() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)dirTreebox.getModel().getRoot();
        if (dirTreebox.isNodeSelected(rootNode)) {
            DFciGuiUtil.ciDisEnableButton(archdelButton, true);
        }
        else {
            DFciGuiUtil.ciDisEnableButton(archdelButton, false);
        }
    }

    /**
     * Connects a server file system tree to both views. The style flags are ORed with 1, so
     * existing bits are kept: a value of 4 becomes 5. The views are initialized and paired only
     * when pFirstInvocation is false. Both views always get the same tree, and the directory view
     * fills itself from it.
     */
    public void ciInitializeListboxes(DcgServerRvFileSystemTree pTree, boolean pFirstInvocation) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("In DArchiveDeleteByTree.ciInitializeListboxes()");
        }

        filesystemTree = pTree;
        // set style flag bit 1 on the tree
        short flags = filesystemTree.cgGetStyleFlags();
        filesystemTree.cgSetStyleFlags((short)(flags|1));

        // register the callback here.
        filesystemTree.cgRegisterCallback(this, myController);

        if (! pFirstInvocation) {
            dirTreebox.ciInitialize(this);
            fileListbox.ciInitialize(this);

            dirTreebox.ciSetPartnerViews(fileListbox);
            fileListbox.ciSetPartnerViews(dirTreebox);
        }
        // Both views share one data storage. HandleInfoButton relies on this when it resolves a
        // link from either view through fileListbox's storage.
        dirTreebox.ciInstallDataStorage (filesystemTree);
        fileListbox.ciInstallDataStorage(filesystemTree);
        dirTreebox.ciFillListFromTree();

        this.requestFocus();
        dirTreebox.setFocus();
        this.invalidate();
    }

    /**
     * The delete button stays disabled until ciDisEnableFunction finds the root selected.
     */
    public void ciInitializeWindowItems() {
        DFciGuiUtil.ciDisEnableButton(archdelButton, false);
    }

    /**
     * Handles 3300 and 3700 locally and returns 0 for them. Any other message is rebuilt from its
     * message code and data and passed to the controller, whose return code is returned.
     */
    public short ciListenToInforms(DFcgInforms pInform){
        DFcgInforms cbInform;
        short rc = 0;
        Object data;

        data = pInform.cgGetData();

        switch(pInform.cgGetMessage()) {
        case 3300 :
          // Message 3300 closes the details window if it is open. Clearing the field lets
          // HandleInfoButton create a fresh window next time.
          if (infoWindow != null) {
            infoWindow.dispose();
          }
          infoWindow = null;
          break;
        case 3700:
            // Message 3700 refreshes the details window only if it is already open, so it never
            // opens a new one. It also switches the remove-filter icon to match whether the
            // current node is filtered.
            if (infoWindow != null) {
                HandleInfoButton();
            }
            if (dirTreebox.isCurrentNodeFiltered())
                removeFilterTButton.setIcon(removeFilterImageSelected);
            else 
                removeFilterTButton.setIcon(removeFilterImage);
            break;

        default:
            cbInform = new DFcgInforms(pInform.cgGetMessage(), data);
            rc = myController.cgListenToInforms(cbInform);
            cbInform = null;
            data = null;
        }
        return(rc);
    }

    /**
     * Sets localized titles, labels, fonts and tooltips. A NullPointerException from any widget
     * ends the method at that point, leaving later texts unset and only reporting it through
     * tracing.
     */
    public void ciMakeWindowNLS() {
        try {
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_ARCHDEL_WINDOW_TITLE));
            DFciGuiUtil.ciSetButtonText(archdelButton,DFcgNLS.nlmessage(DSI_ARCHDEL_DELETE));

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
            expandItem.setFont(defaultMenuFont);
            expandEntireItem.setFont(defaultMenuFont);
            collapseItem.setFont(defaultMenuFont);
            collapseEntireItem.setFont(defaultMenuFont);
            aboutItem.setFont(defaultMenuFont);
            helpTopicsItem.setFont(defaultMenuFont);
            objInfoItem.setFont(defaultMenuFont);
            toolBar.setFont(defaultTooltipFont);

            DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
            DFciGuiUtil.ciSetMenuText(findItem, DFcgNLS.nlmessage(DSW_MENU_FIND));
            DFciGuiUtil.ciSetMenuText(removeFilterItem, DFcgNLS.nlmessage(DSW_MENU_REMOVE_FILTER));            
            DFciGuiUtil.ciSetMenuText(selectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
            DFciGuiUtil.ciSetMenuText(deselectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));
            DFciGuiUtil.ciSetMenuText(expandItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND));
            DFciGuiUtil.ciSetMenuText(expandEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND_ENTIRE));
            DFciGuiUtil.ciSetMenuText(collapseItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE));
            DFciGuiUtil.ciSetMenuText(collapseEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE_ENTIRE));
            DFciGuiUtil.ciSetMenuText(aboutItem, DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
            DFciGuiUtil.ciSetMenuText(helpTopicsItem, DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
            DFciGuiUtil.ciSetMenuText(objInfoItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_FILE_DETAILS));

            DFciGuiUtil.ciSetMenuText(fileMenu, DFcgNLS.nlmessage(DSW_MENU_FILE));
            DFciGuiUtil.ciSetMenuText(editMenu, DFcgNLS.nlmessage(DSW_MENU_EDIT));
            DFciGuiUtil.ciSetMenuText(viewMenu, DFcgNLS.nlmessage(DSW_MENU_VIEW));
            DFciGuiUtil.ciSetMenuText(helpMenu, DFcgNLS.nlmessage(DSW_MENU_HELP));

            // tool bar text
            DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
            DFciGuiUtil.ciSetToolTipText(findTButton, DFcgNLS.nlmessage(DSI_FIND_SEARCH_AND_FILTER));
            DFciGuiUtil.ciSetToolTipText(removeFilterTButton, DFcgNLS.nlmessage(DSI_FIND_REMOVE_FILTER));            
            DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
            DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
        }
        catch (java.lang.NullPointerException npex) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DArchiveDeleteByTree.ciMakeWindowNLS() caught NullPointerException");
            }
        }
    }


    /**
     * Writes through the GUI utility rather than setText, so the read-only field is updated the
     * same way as other edit fields.
     */
    public void ciStatusMessage(String statusMessage) {
        DFciGuiUtil.ciSetEditFieldText(statusBar, statusMessage);
    }

    /**
     * Sends inform 3601 to the controller, which carries out the delete of the current selection.
     * The frame doesn't check the outcome.
     */
    public void HandleArchiveDeleteDeleteButton() {
        DFcgInforms newInform = new DFcgInforms(3601);
        myController.cgListenToInforms(newInform);
        newInform = null;
    }

    /**
     * Builds a search-and-filter controller on this frame, the data tree and the directory view.
     * The instance isn't kept here, and filesystemTree must already be set.
     */
    public void HandleFindButton() {
        DcgSearchAndFilterController sAftController = new DcgSearchAndFilterController(this, filesystemTree, dirTreebox);    
    }

    /**
     * Asks for confirmation, naming the filter engine's start directory. Only on Yes is the filter
     * engine reset, the file list reloaded for the start node (wrapped in a new tree node), and
     * both remove-filter controls hidden. On No or a closed dialog nothing changes.
     */
    public void HandleRemoveFilterButton() {
        // if confirmation is yes
        if (JOptionPane.showConfirmDialog(this, "\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_CONFIRM_REMOVE_FILTER, new Object[]{filesystemTree.cgGetFilterEngine().cgGetStartDir()}), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {    
            filesystemTree.cgGetFilterEngine().cgReset();
            dirTreebox.ciGetFilesForNode(new DefaultMutableTreeNode(filesystemTree.cgGetFilterEngine().cgGetStartNode()));
            removeFilterTButton.setVisible(false);    
            removeFilterItem.setVisible(false);    
        }    
          
    }

    /**
     * Shows or hides the toolbar button and menu item together. The selected-state icon is chosen
     * when the current tree node is filtered, so the icon is current whenever the button appears.
     */
    public void ciSetRemoveFilterButtonVisible(boolean visibility) {
        if (dirTreebox.isCurrentNodeFiltered())
            removeFilterTButton.setIcon(removeFilterImageSelected);
        else 
            removeFilterTButton.setIcon(removeFilterImage);
        removeFilterTButton.setVisible(visibility);
        removeFilterItem.setVisible(visibility);
    }

    /**
     * Creates the details window on first use and then fills it from one item. That item is the
     * highlighted file when the table has focus, otherwise the connected list view's highlight,
     * and otherwise the tree's highlight. With nothing highlighted, the window is given null data.
     */
    public void HandleInfoButton() {
        DFcgBaseNode node = null;
        DFcgTreeLink link = null;

        if (infoWindow == null) {
            infoWindow = DObjInformation.ciCreateObjInformation(
              this,
              this,
              DcgSharedBaseController.agentInfo.agentPlatformName,
              false,
              dirDelimiter,
              (short)0);
        }

        if (fileListbox.hasFocus()) {
            link = fileListbox.ciGetHighlightedItem();
        }
        else if (fileListbox.getConnectedListView() != null) {
            link = fileListbox.getConnectedListView().ciGetHighlightedItem();
        }
        if (link != null) {
            // The link is resolved through fileListbox's storage even when it came from the
            // connected view. This works because both views were given the same filesystemTree.
            node = fileListbox.dsDataStorage.cgGetDataItem(link);
        }
        // Falls back to the tree only when no file item was resolved. The link then becomes the
        // tree's, so node and link stay paired.
        if (node == null ) {
            link = dirTreebox.ciGetHighlightedItem();
            if (link != null) {
                node = dirTreebox.dsDataStorage.cgGetDataItem(link);
            }
        }

        if (node != null) {
            infoWindow.ciSetData(node, link, filesystemTree);
        }
        else {
            infoWindow.ciSetData(null, null , null);
        }
    }

    /**
     * Sends inform 3602 to the controller before the superclass close handling, so the controller
     * learns of the close while the frame still exists.
     */
    public void windowClosing(WindowEvent ex) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at start of DArchiveDeleteByTree.windowClosing()");
        }

        DFcgInforms newInform = new DFcgInforms(3602);
        myController.cgListenToInforms(newInform);
        newInform = null;
        super.windowClosing(ex);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("at end of DArchiveDeleteByTree.windowClosing()");
        }
    }
}
