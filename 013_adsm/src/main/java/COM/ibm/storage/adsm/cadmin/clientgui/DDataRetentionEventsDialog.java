/*
 * Builds and runs a Swing window in which the user browses a server file-system tree and its file
 * list, picks one of three retention event types from a combo box, and sends the chosen event to a
 * DcgDataRetEventsController. The constructor lays out a toolbar, menus, an event-selection row, a
 * split pane and a read-only status field. The split pane holds a DHierArrayView tree on the left
 * and a DListArrayView table on the right. The expected order is: construct the window, call
 * ciCreateDataRetentionEvents to attach the controller and show the frame, then call
 * ciInitializeListboxes to bind both views to a DcgServerRvFileSystemTree. User actions arrive in
 * actionPerformed and are either handled on the views directly or sent to the controller as
 * DFcgInforms messages. ciListenToInforms receives messages back, handles codes 3300 and 3700
 * itself and forwards every other code to the controller.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgDataRetEventsController;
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
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The constant interfaces give unqualified access to the message ids used below. The frame is its
 * own ActionListener for every menu item and button, and tells the sources apart by object
 * identity.
 */
public class DDataRetentionEventsDialog extends DFrame implements ActionListener, dstypes, RCConst, GlobalConst, DFcgNLSMsgs {
    
    /**
     * Assigned only in ciInitializeListboxes; HandleFindButton, HandleRemoveFilterButton and
     * HandleInfoButton dereference it, so they need that call to have run first.
     */
    public DcgServerRvFileSystemTree filesystemTree;
    /**
     * Assigned in ciCreateDataRetentionEvents; every path that sends an inform goes through it, so
     * those paths need it to be set.
     */
    public DcgDataRetEventsController myController;
    /**
     * Created lazily by HandleInfoButton and set back to null when message 3300 disposes it.
     */
    protected DObjInformation infoWindow;		//open during invocation
    private ImageIcon objInfoImage;
    private ImageIcon selectImage;
    private ImageIcon deselectImage;
    private ImageIcon findImage;
    private ImageIcon removeFilterImage;
    /**
     * Replaces removeFilterImage on the toolbar button whenever the tree's current node is
     * filtered.
     */
    private ImageIcon removeFilterImageSelected;
    /**
     * Placeholder root the tree is built on before any file-system data is installed.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
    /**
     * Captured during field initialization, before the constructor body runs, so all layout below
     * goes into this pane.
     */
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
    private JButton helpButton;
    private JButton setEventButton;
    private JComboBox eventTypeComboBox;
    private JLabel selectLabel;
    /**
     * Read-only field at the bottom of the window; ciStatusMessage writes it.
     */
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
     * Path separator of the browsed file system, handed to the tree view and to the info window.
     */
    private char	dirDelimiter;
    
    /**
     * Builds every component, wires all listeners to this frame and lays out four GridBag rows,
     * but leaves the views empty until ciInitializeListboxes runs.
     */
    public DDataRetentionEventsDialog(char dirDelimiter) {
        super();
        
        setName("DataRetentionEvents");
        this.dirDelimiter = dirDelimiter;
        
        // One column of four rows: toolbar, event-selection row, split pane and status field. Only
        // the split pane gets non-zero weights, so it alone absorbs resizing.
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        contentPane.setLayout(gb);
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Attempt loading images");
        }
        
        //------------------------------------------------------------
        // Create Icons for buttons
        //------------------------------------------------------------
        objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
        selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
        deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
        findImage = DDsmImageLoader.getImageIcon("tb_find_16.gif");
        removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
        removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");
        
        //------------------------------------------------------------
        // ToolBar buttons
        //------------------------------------------------------------
        toolBar = new JToolBar();
        objInfoTButton = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false, defaultTooltipFont);
        findTButton = DFciGuiUtil.ciCreateToolbarButton(findImage, false, defaultTooltipFont);
        removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false, defaultTooltipFont);
        // Hidden until ciSetRemoveFilterButtonVisible(true) is called; the matching menu item is
        // hidden the same way.
        removeFilterTButton.setVisible(false);
        selectTButton = DFciGuiUtil.ciCreateToolbarButton(selectImage, false, defaultTooltipFont);
        deselectTButton = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false, defaultTooltipFont);
        // The help button is styled by hand below (no border, margin, fill or focus paint), so
        // only its icon shows.
        helpButton = new JButton();
        
        //------------------------------------------------------------
        // Help button
        //------------------------------------------------------------
        helpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        helpButton.setBorderPainted(false);
        helpButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        helpButton.setOpaque(false);
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setRequestFocusEnabled(false);
        
        helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
        
        // While the pointer hovers, Swing shows the rollover icon, set here to the pushed image;
        // on exit the normal icon is restored. Both handlers reload the image through
        // DDsmImageLoader on every event.
        helpButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
            }
            
            @Override
            public void mouseExited(MouseEvent e) {
                helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
            }
        });
        
        // Not floatable, so the toolbar cannot be dragged out of toolBarPanel.
        toolBar.setFloatable(false);
        
        toolBar.add(objInfoTButton);
        toolBar.add(findTButton);
        toolBar.add(removeFilterTButton);
        toolBar.add(selectTButton);
        toolBar.add(deselectTButton);
        
        // Spacer that separates the help button from the action buttons.
        toolBar.add(Box.createVerticalStrut(8), null);
        toolBar.add(helpButton);
        
        //------------------------------------------------------------
        // Menu bar and its items
        //------------------------------------------------------------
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
        
        getRootPane().setJMenuBar(menuBar);
        
        // Register menu item listeners
        connInfoItem.addActionListener(this);
        findItem.addActionListener(this);
        removeFilterItem.addActionListener(this);
        // Starts hidden, paired with removeFilterTButton; the two are always shown or hidden
        // together.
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
        
        //------------------------------------------------------------
        // Toolbar buttons
        //------------------------------------------------------------
        
        objInfoTButton.addActionListener(this);
        
        findTButton.addActionListener(this);
        
        removeFilterTButton.addActionListener(this);
        
        selectTButton.addActionListener(this);
        
        deselectTButton.addActionListener(this);
        
        // With continuous layout off, the panes are laid out again only when the divider is
        // released, not while it is dragged.
        splitBar = new JSplitPane();
        splitBar.setOrientation(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
        splitBar.setContinuousLayout(false);
        splitBar.setOneTouchExpandable(false);
        
        dirTreebox = new DHierArrayView(dummyRoot);
        dirTreebox.dirDelimiter = dirDelimiter;
        ((DefaultTreeModel)dirTreebox.getModel()).setAsksAllowsChildren(true);
        dirTreebox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        // The view listens to its own selection and expansion events, so it reacts to tree changes
        // without any handler in this frame.
        dirTreebox.addTreeSelectionListener(dirTreebox);
        dirTreebox.addTreeExpansionListener(dirTreebox);
        dirTreebox.putClientProperty("JTree.lineStyle", "Angled");
        dirTreebox.setName("dirtree");
        
        // Arrow keys are bound to the tree's own select actions: up and down move between rows,
        // right goes to a child and left goes to the parent.
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Done creating dirTreebox");
        
        // Ten headers, indices 0 to 9. The blank ones are columns 0, 1 and 8, which
        // adjustFileTableColumns gives fixed or zero widths. This order must stay in step with the
        // indices used there.
        Object cc[] =
        {
            "  ", "  ", DFcgNLS.nlmessage(DSI_COLUMN_NAME),
            DFcgNLS.nlmessage(DSJ_RETENTION_INITIATION_COLUMN),
            DFcgNLS.nlmessage(DSI_COLUMN_SIZE), DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
            DFcgNLS.nlmessage(DSI_COLUMN_EXPIRES), DFcgNLS.nlmessage(DSI_COLUMN_CREATED),
            "  ", DFcgNLS.nlmessage(DSI_COLUMN_MANAGEMENT)
        };
        
        fileListbox = new DListArrayView(cc);
        
        // Desktop colors are applied to both views; otherwise only the table gets a white
        // background and the tree keeps its default.
        if (useDesktopColors) {
            fileListbox.setBackground(windowColor);
            dirTreebox.setBackground(windowColor);
            
            fileListbox.setForeground(windowFontColor);
            dirTreebox.setForeground(windowFontColor);
        } else {
            fileListbox.setBackground(Color.white);
        }
        // Auto-resize is off, so the widths from adjustFileTableColumns are kept and the table
        // scrolls horizontally instead of squeezing its columns.
        fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        adjustFileTableColumns();
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("Done creating fileListbox");
        }
        
        selectLabel = new JLabel();
        selectLabel.setFont(defaultFrameFont);
        
        // Item order activate, hold, release gives indices 0, 1, 2, which HandleActionButton and
        // the help-button switch both depend on.
        eventTypeComboBox = new JComboBox<String>();
        eventTypeComboBox.setFont(defaultFrameFont);
        eventTypeComboBox.setEditable(false);
        
        eventTypeComboBox.addItem(DFcgNLS.nlmessage(DSJ_RETENTION_ACTIVATE_EVENT));
        eventTypeComboBox.addItem(DFcgNLS.nlmessage(DSJ_RETENTION_HOLD_EVENT));
        eventTypeComboBox.addItem(DFcgNLS.nlmessage(DSJ_RETENTION_RELEASE_EVENT));
        
        buttonsPanel = new JPanel();
        
        setEventButton = new JButton();
        setEventButton.setFont(defaultFrameFont);
        helpButton.setFont(defaultFrameFont);
        
        // Must run after setEventButton, selectLabel, the menus and the toolbar buttons exist,
        // because it sets their fonts and texts.
        ciMakeWindowNLS();
        
        dirScrollPane = new JScrollPane(dirTreebox);
        
        fileScrollPane = new JScrollPane(fileListbox);
        
        if (useDesktopColors) {
            fileScrollPane.getViewport().setBackground(windowColor);
            dirScrollPane.getViewport().setBackground(windowColor);
            
            fileScrollPane.getViewport().setForeground(windowFontColor);
            dirScrollPane.getViewport().setForeground(windowFontColor);
        } else {
            // Without desktop colors, only the table's viewport is whitened, matching the table
            // itself.
            fileScrollPane.getViewport().setBackground(Color.white);
        }
        
        splitBar.setLeftComponent(dirScrollPane);
        splitBar.setRightComponent(fileScrollPane);
        // Divider starts 225 pixels from the left edge, giving the tree a fixed initial width.
        splitBar.setDividerLocation(225);
        
        // The toolbar sits between two separators so it is visually framed above and below.
        toolBarPanel = new JPanel(new BorderLayout());
        toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
        toolBarPanel.add(toolBar, BorderLayout.CENTER);
        toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);
        
        gc.gridx = 0;
        gc.gridy = 0;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(0,0,0,0);
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gb.setConstraints(toolBarPanel, gc);
        contentPane.add(toolBarPanel);
        
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonsPanel.add(selectLabel);
        buttonsPanel.add(eventTypeComboBox);
        buttonsPanel.add(setEventButton);
        
        // A grey panel background is applied only when the active look and feel reports this exact
        // name.
        if ( UIManager.getLookAndFeel().getName().equals( "Tivoli" ) ) {
            buttonsPanel.setBackground(new java.awt.Color( 188, 188, 200));
        }
        
        gc.gridy = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(0,0,1,0);
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gb.setConstraints(buttonsPanel, gc);
        contentPane.add(buttonsPanel);
        
        gc.gridy = 2;
        gc.anchor = GridBagConstraints.SOUTH;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(0,0,0,0);
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gb.setConstraints(splitBar, gc);
        contentPane.add(splitBar);
        // Listeners for the last two buttons are registered here, after layout; both are also
        // handled in actionPerformed.
        setEventButton.addActionListener(this);
        helpButton.addActionListener(this);
        
        statusBar = new DUnicodeTextField("");
        statusBar.setEditable(false);
        
        gc.gridy = 3;
        gc.anchor = GridBagConstraints.SOUTH;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(0,0,0,0);
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gb.setConstraints(statusBar, gc);
        contentPane.add(statusBar);
        
        // Initial frame size in pixels; the split pane takes whatever height is left after the
        // three fixed rows.
        setSize(635, 450);
    }
    
    /**
     * First dispatches on whether the source is a menu item or a button, then by identity. After a
     * menu action the frame is invalidated. After any button action, focus returns to the frame
     * and then to the tree or the list, according to dirTreebox.treeHasFocus.
     */
    public void actionPerformed(ActionEvent ae){
        DFcgInforms p_inform;
        
        if (ae.getSource() instanceof JMenuItem ) {
            JMenuItem menuItem = (JMenuItem) ae.getSource();
            if (menuItem == connInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Archive Delete - Connection Information");
                }
                // The connection-information and About items carry no data; they only send informs
                // 3020 and 3026 to the controller, so myController must already be set.
                p_inform = new DFcgInforms(3020);
                myController.cgListenToInforms(p_inform);
                p_inform = null;
            } else if (menuItem == findItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Back tree - Search and Filter");
                }
                HandleFindButton();
            } else if (menuItem == removeFilterItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Back tree - Remove Filter");
                }
                HandleRemoveFilterButton();
            } else if (menuItem == selectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items menu chosen");
                }
                // Marks the highlighted items in both views, then ciDisEnableFunction works out
                // again whether Set Event may be used.
                dirTreebox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();
                ciDisEnableFunction();
            } else if (menuItem == deselectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
                }
                dirTreebox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                // The menu deselect also invalidates the tree and repaints the frame; the toolbar
                // deselect below does not.
                dirTreebox.invalidate();
                repaint();
                ciDisEnableFunction();
            } else if (menuItem == expandItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand branch menu chosen");
                }
                // The four expand/collapse items differ only in the two flags passed:
                // (true,false), (true,true), (false,false) and (false,true), in the order of the
                // items.
                dirTreebox.ciExpandCollapseHighlight(true, false);
            } else if (menuItem == expandEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Expand entire branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(true, true);
            } else if (menuItem == collapseItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(false, false);
            } else if (menuItem == collapseEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Collapse entire branch menu chosen");
                }
                dirTreebox.ciExpandCollapseHighlight(false, true);
            } else if (menuItem == aboutItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("About ADSM menu item chosen");
                }
                p_inform = new DFcgInforms(3026);
                myController.cgListenToInforms(p_inform);
                p_inform = null;
            } else if (menuItem == helpTopicsItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help Topics menu chosen");
                }
                DFcgHelp.displayHelp("HID_HELP_FINDER", this);
            } else if (menuItem == objInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details menu chosen");
                }
                HandleInfoButton();
            }
            menuItem = null;
            invalidate();
        } else if (ae.getSource() instanceof JButton )
        {
            JButton theButton = (JButton) ae.getSource();
            
            if (theButton == setEventButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Action button pressed");
                }
                HandleActionButton();
            } else if (theButton == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Help button pressed");
                }
                // The help topic follows the event type selected in the combo box; an index of -1
                // (no selection) matches no case, and no help is shown.
                switch(eventTypeComboBox.getSelectedIndex()) {
                    case 0:
                        DFcgHelp.displayHelp("HIDC_DATARET_ACTIVATE_HELPPB", this);
                        break;
                    case 1:
                        DFcgHelp.displayHelp("HIDC_DATARET_HOLD_HELPPB", this);
                        break;
                    case 2:
                        DFcgHelp.displayHelp("HIDC_DATARET_RELEASE_HELPPB", this);
                        break;
                }
                
            }
            
            //  Toolbar Buttons
            else if (theButton == objInfoTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                }
                HandleInfoButton();
            }
            else if (theButton == findTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("File Details toolbar chosen");
                }
                HandleFindButton();
            }
            else if (theButton == removeFilterTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Remove Filter toolbar chosen");
                }
                HandleRemoveFilterButton();
            }
            else if (theButton == selectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
                }
                dirTreebox.ciSelectHighlightedItem();
                fileListbox.ciSelectHighlightedItem();
                ciDisEnableFunction();
            }
            else if (ae.getSource() == deselectTButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
                }
                dirTreebox.ciDeselectHighlightedItem();
                fileListbox.ciDeselectHighlightedItem();
                ciDisEnableFunction();
            }
            // Set focus back to Window for better key navigation
            theButton = null;
            // Focus goes back to the frame first and then to whichever view last had it, so
            // keyboard navigation keeps working after a toolbar click.
            requestFocus();
            // Set focus back to last element with focus (tree or list)
            if (dirTreebox.treeHasFocus) {
                dirTreebox.requestFocus();
            } else {
                fileListbox.requestFocus();
            }
        }
    }
    
    /**
     * Sets fixed widths and width limits for the ten table columns created from the header array
     * in the constructor, and collapses columns 8 and, on some platforms, 7.
     */
    public void adjustFileTableColumns()  {
        DefaultTableColumnModel tcm =
                (DefaultTableColumnModel)fileListbox.getColumnModel();
        
        try  {
            // Columns 0 and 1 are fixed at 25 pixels (equal min, max and preferred); only column 0
            // gets a DsmTableCellRenderer.
            TableColumn tc = tcm.getColumn(0);
            tc.setPreferredWidth(25);
            tc.setMaxWidth(25);
            tc.setMinWidth(25);
            tc.setCellRenderer(new DsmTableCellRenderer());
            
            tc = tcm.getColumn(1);
            tc.setPreferredWidth(25);
            tc.setMaxWidth(25);
            tc.setMinWidth(25);
            
            tc = tcm.getColumn(2);     // Name
            tc.setPreferredWidth(150);
            tc.setMinWidth(100);
            tc.setMaxWidth(1000);
            
            tc = tcm.getColumn(3);    // Retention initiation
            tc.setPreferredWidth(75);
            tc.setMinWidth(50);
            tc.setMaxWidth(150);
            
            tc = tcm.getColumn(4);    // Size
            tc.setPreferredWidth(100);
            tc.setMinWidth(90);
            tc.setMaxWidth(150);
            
            tc = tcm.getColumn(5);    // Modified
            tc.setPreferredWidth(100);
            tc.setMinWidth(90);
            tc.setMaxWidth(250);
            
            tc = tcm.getColumn(6);        // Expires
            tc.setPreferredWidth(100);
            tc.setMinWidth(90);
            tc.setMaxWidth(250);
            
            // If agentPlatformName begins with one of the three listed prefixes, the column gets
            // normal limits; for example, a name starting with "Win" gets preferred width 100. Any
            // other platform gets zero width and cannot be resized, so the column is effectively
            // hidden.
            tc = tcm.getColumn(7);        // Created
            
            // Only display created column on Windows, NetWare and Mac
            if ((DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Win" ) ||
                    DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Net" ) ||
                    DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Mac" ))) {
                tc.setPreferredWidth(100);
                tc.setMinWidth(90);
                tc.setMaxWidth(250);
            } else {
                tc.setMinWidth(0);
                tc.setPreferredWidth(0);
                tc.setResizable(false);
            }
            
            // Column 8 is always collapsed to zero width and locked, whatever the platform.
            tc = tcm.getColumn(8);        // Hidden column
            tc.setMinWidth(0);
            tc.setPreferredWidth(0);
            tc.setResizable(false);
            
            tc = tcm.getColumn(9);        // Management
            tc.setPreferredWidth(100);
            tc.setMinWidth(90);
            tc.setMaxWidth(250);
        } catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        }   // catch IndexOutOfBounds
    }
    
    /**
     * Empties both views; the file-system tree and the controller links are left in place.
     */
    public void ciClearListboxes() {
        
        
        dirTreebox.ciDeleteAllItems();
        fileListbox.ciDeleteAllItems();
    }
    
    /**
     * Stores the controller, hands it to both views and shows the frame; this must happen before
     * any action or ciInitializeListboxes call uses myController.
     */
    public void ciCreateDataRetentionEvents(DcgDataRetEventsController p_controller) {
        myController = p_controller;
        dirTreebox.ciSetController(myController);
        fileListbox.ciSetController(myController);
        setVisible(true);
    }
    
    /**
     * Disposes the dialog passed in, which need not be this one. If the info window is open, it
     * sends message 3300 through this frame's own ciListenToInforms, which disposes the window and
     * clears the field. Always returns false.
     */
    public boolean ciDestroyDataRetentionEvents(DDataRetentionEventsDialog p_dialog) {
        p_dialog.dispose();
        
        if (infoWindow != null) {
            ciListenToInforms(new DFcgInforms(3300, this));
        }
        
        return false;
    }  // END ciDestroyDataRetentionEvents
    
    /**
     * Set Event is enabled exactly when dirTreebox.isNodeSelected reports the model's root as
     * selected; any other state disables it.
     */
    public void ciDisEnableFunction() {
        if (dirTreebox.isNodeSelected((DefaultMutableTreeNode)dirTreebox.getModel().getRoot())) {
            DFciGuiUtil.ciDisEnableButton(setEventButton, true);
        } else {
            DFciGuiUtil.ciDisEnableButton(setEventButton, false);
        }
        
    }  // END ciDisEnableFunction
    
    /**
     * Binds both views to fileSystem: it marks a style flag, registers this frame and the
     * controller for callbacks, installs the data storage in each view and lets the tree fill the
     * list. Focus is then put on the tree.
     */
    public void ciInitializeListboxes(DcgServerRvFileSystemTree fileSystem,
            boolean subDialog) {
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DDataRetentionEvents.ciInitializeListboxes()");
        
        filesystemTree = fileSystem;
        short flags = filesystemTree.cgGetStyleFlags();
        
        // Sets bit 0 and keeps the other bits; for example, flags 0x0004 become 0x0005, and a
        // value that is already odd is left unchanged.
        flags |= 1;
        
        filesystemTree.cgSetStyleFlags(flags);
        
        // Registers myController as it stands; if ciCreateDataRetentionEvents has not run yet,
        // null is registered.
        filesystemTree.cgRegisterCallback(this, myController);
        
        // With subDialog true, view initialization and partner linking are skipped, so the views
        // must have been initialized by an earlier call with subDialog false.
        if (!subDialog) {
            dirTreebox.ciInitialize(this);
            fileListbox.ciInitialize(this);
            
            dirTreebox.ciSetPartnerViews(fileListbox);
            fileListbox.ciSetPartnerViews(dirTreebox);
        }
        
        // Both views must have the storage before ciFillListFromTree, because the tree fills its
        // partner list from that storage.
        dirTreebox.ciInstallDataStorage(filesystemTree);
        fileListbox.ciInstallDataStorage(filesystemTree);
        dirTreebox.ciFillListFromTree();
        
        requestFocus();
        dirTreebox.setFocus();
        
        invalidate();
    } // END ciInitializeListboxes
    
    /**
     * Set Event starts disabled; only ciDisEnableFunction enables it later.
     */
    public void ciInitializeWindowItems() {
        DFciGuiUtil.ciDisEnableButton(setEventButton, false);
    }  // END ciInitializeWindowItems
    
    /**
     * Handles messages 3300 and 3700 locally and returns 0 for them. Every other code is
     * re-wrapped with the same message and data and passed to the controller, and the controller's
     * return code is returned.
     */
    public short ciListenToInforms(DFcgInforms p_inform){
        short recCode;
        
        Object arg = p_inform.cgGetData();
        recCode = 0;
        
        switch(p_inform.cgGetMessage() ) {
            // Closes the info window if it is open; when none is open, only the field is cleared.
            case 3300:
                if (infoWindow != null) {
                    infoWindow.dispose();
                }
                infoWindow = null;
                arg = null;

                break;
                
            // Refreshes an already open info window to show the current highlight, without
            // creating one. It also updates the remove-filter icon to match the current node's
            // filter state.
            case 3700:
                if (infoWindow != null) {
                    HandleInfoButton();
                }
                if (dirTreebox.isCurrentNodeFiltered()) {
                    removeFilterTButton.setIcon(removeFilterImageSelected);
                } else {
                    removeFilterTButton.setIcon(removeFilterImage);
                }
                break;
                
            // Any unhandled code, for example 3601, reaches the controller as a new DFcgInforms
            // carrying the original data.
            default:
                DFcgInforms p_refinform = new DFcgInforms(p_inform.cgGetMessage(), arg);
                recCode = myController.cgListenToInforms(p_refinform);
                
                p_refinform = null;
                arg = null;
        }
        
        p_inform = null;
        return recCode;
    }
    
    /**
     * Sets the window title, button and label texts, menu fonts and texts, and tooltips from
     * DFcgNLS. A NullPointerException from any step stops the remaining steps; it is only traced,
     * and the method returns normally.
     */
    public void ciMakeWindowNLS() {
        
        
        try {
            
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSJ_RETENTION_EVENTS_TITLE));
            DFciGuiUtil.ciSetButtonText(this.setEventButton, DFcgNLS.nlmessage(DSJ_RETENTION_SETEVENT_BUTTON));
            DFciGuiUtil.ciSetStaticText(this.selectLabel, DFcgNLS.nlmessage(DSJ_RETENTION_SEL_TYPE));
            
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
            
            DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
            DFciGuiUtil.ciSetToolTipText(findTButton, DFcgNLS.nlmessage(DSI_FIND_SEARCH_AND_FILTER));
            DFciGuiUtil.ciSetToolTipText(removeFilterTButton, DFcgNLS.nlmessage(DSI_FIND_REMOVE_FILTER));
            DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
            DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
            
        } catch (NullPointerException e) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("DDataRetentionEvents.ciMakeWindowNLS() caught NullPointerException");
        }
        
    }  // END ciMakeWindowNLS
    
    /**
     * Replaces the status field text with statusMessage.
     */
    public void ciStatusMessage(String statusMessage){
        DFciGuiUtil.ciSetEditFieldText(statusBar, statusMessage);
    }
    
    /**
     * Sends the event type chosen in the combo box to the controller
     * (1 = activate, 2 = hold, 3 = release).
     */
    public void HandleActionButton(){
        
        DFcgInforms p_inform;
        
        Short supertype;
        
        // An index of -1 (nothing selected) hits the default case and keeps userSelection at 1, so
        // an activate event is sent.
        int indx = eventTypeComboBox.getSelectedIndex();
        int userSelection = 1;
        switch(indx) {
            case 0:
                userSelection = 1;
                break;
            case 1:
                userSelection = 2;
                break;
            case 2:
                userSelection = 3;
                break;
            default:
                break;
        }
        
        // The event number is boxed as a Short and sent to the controller as inform 3601.
        supertype = new Short((short) userSelection);
        
        p_inform = new DFcgInforms(3601, supertype);
        myController.cgListenToInforms(p_inform);
        
        p_inform = null;
        supertype = null;
    } // END HandleActionButton
    
    
    /**
     * Sets Filter and Search window
     */
    public void HandleFindButton(){
        // Constructing the search-and-filter controller is the whole action; no reference to it is
        // kept here.
        new DcgSearchAndFilterController(this, filesystemTree, dirTreebox);
    }  // END HandleFindButton
    
    
    /**
     * Asks for confirmation and then removes the current filter
     */
    public void HandleRemoveFilterButton(){
        // The confirmation text starts with a blank line and names the filter engine's start
        // directory. Answering No or closing the dialog leaves the filter and both remove-filter
        // controls unchanged.
        if (JOptionPane.showConfirmDialog(this, "\n"
                + DFcgNLS.nlmessage(DSI_FIND_CONFIRM_REMOVE_FILTER,
                new Object[] {filesystemTree.cgGetFilterEngine().cgGetStartDir()}),
                DFcgNLS.nlmessage(DSI_SM_WARNING_MESSAGE), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // After the reset, the file list is reloaded for the engine's start node, wrapped in a
            // new tree node, and both remove-filter controls are hidden.
            filesystemTree.cgGetFilterEngine().cgReset();
            dirTreebox.ciGetFilesForNode(new DefaultMutableTreeNode(filesystemTree.cgGetFilterEngine().cgGetStartNode()));
            removeFilterTButton.setVisible( false );
            removeFilterItem.setVisible( false );
        }
    }  // END HandleRemoveFilterButton
    
    /**
     * The icon is recomputed from the current node's filter state even when show is false, so it
     * is correct the next time the button appears.
     */
    public void ciSetRemoveFilterButtonVisible(boolean show) {
        if (dirTreebox.isCurrentNodeFiltered()) {
            removeFilterTButton.setIcon(removeFilterImageSelected);
        } else {
            removeFilterTButton.setIcon(removeFilterImage);
        }
        removeFilterTButton.setVisible(show);
        removeFilterItem.setVisible( show );
    }  // END ciSetRemoveFilterButtonVisible
    
    
    /**
     * Shows the details of the highlighted list or tree item
     *				in the object information window
     */
    public void HandleInfoButton(){
        
        // Whichever data item is found first below is shown; if none is found, the window is
        // cleared with nulls.
        DFcgBaseNode func = null;
        
        DFcgTreeLink p_nodeLeaf = null;
        
        // The info window is created only on the first call, with the platform name, delimiter and
        // operation type; later calls reuse it until message 3300 disposes it.
        if (infoWindow == null) {
            infoWindow = DObjInformation.ciCreateObjInformation(this, this,
                    DcgSharedBaseController.agentInfo.agentPlatformName, false, this.dirDelimiter,
                    (short)0, filesystemTree.cgGetOperationType() );
        }
        
        // The highlighted list item is taken from the file list when it is active, otherwise from
        // its connected list view if there is one.
        if (fileListbox.isActive()) {    // Get list item's Treelink
            p_nodeLeaf = fileListbox.ciGetHighlightedItem();
        } else if (fileListbox.getConnectedListView() != null) {
            p_nodeLeaf = fileListbox.getConnectedListView().ciGetHighlightedItem();
        }
        
        if (p_nodeLeaf != null) {
            func = fileListbox.dsDataStorage.cgGetDataItem(p_nodeLeaf);
        }
        // If no list item maps to a data item, the tree's highlighted item is tried, and
        // p_nodeLeaf is replaced with it.
        if (func == null) {
            // List item not found or not avail. try to find the node for a tree item
            p_nodeLeaf = dirTreebox.ciGetHighlightedItem();
            
            if (p_nodeLeaf != null) {
                func = dirTreebox.dsDataStorage.cgGetDataItem(p_nodeLeaf);
            }
        }
        
        if (func != null) {
            infoWindow.ciSetData(func, p_nodeLeaf, filesystemTree);
        } else {
            infoWindow.ciSetData(null, null, null);
        }
    }  // END HandleInfoButton
    
    /**
     * Sends inform 3602 to the controller before the inherited close handling runs, so the
     * controller is told before the frame itself closes.
     */
    public void windowClosing(WindowEvent e) {
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    		DFcgTrace.trPrintf("at start of DDataRetentionEvents.windowClosing()");
    	
    	DFcgInforms p_inform;
    	
    	p_inform = new DFcgInforms(3602);
        myController.cgListenToInforms(p_inform);
        p_inform = null;
        
        super.windowClosing(e);
    	
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    		DFcgTrace.trPrintf("at end of DDataRetentionEvents.windowClosing()");
    }
    
    
}
