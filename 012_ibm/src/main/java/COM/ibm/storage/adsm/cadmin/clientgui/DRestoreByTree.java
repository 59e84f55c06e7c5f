/*
 * Builds and runs the restore window: a directory tree on the left, a file table on the right, a
 * toolbar, menus, a row of restore buttons and a status bar. Toolbar, menu and button events go
 * through actionPerformed into the Handle methods, which mostly send numbered DFcgInforms to the
 * attached DcgRestoreController; the controller calls back into the ci methods to fill the views,
 * set options and report status. The expected order is to construct the window, attach the
 * controller with ciCreateRestoreByTree, then install the DcgServerFileSystemTree with
 * ciInitializeListboxes. That tree is read by ciDisEnableFunction, ciDisEnablePit,
 * ciDisEnableActiveInactive, menuSelected and the find, filter and restore handlers. The
 * showingInactive flag is shared state that HandleActiveInactive and menuSelected keep in step
 * with the two view checkboxes and the two toolbar buttons.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.cadmin.comgui.pitRestData_t;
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
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams;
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
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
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
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The window is its own listener for every menu item, toolbar button and push button, and for the
 * View menu's MenuListener events, so all user actions arrive in actionPerformed or menuSelected.
 */
public class DRestoreByTree extends DFrame
    implements ActionListener,
               MenuListener,
               dstypes,
               GlobalConst,
               RCConst,
               DFcgNLSMsgs
{
    /**
     * Data store shared by both views; it is null until ciInitializeListboxes runs, and every
     * method that reads it assumes that call has happened.
     */
    public DcgServerFileSystemTree    filesystemTree;
    /**
     * Receives the informs sent by the Handle methods and by ciListenToInforms; it is set by
     * ciCreateRestoreByTree. Several paths call it without a null check, so it must be attached
     * before the window is used.
     */
    public DcgRestoreController       myController;
    /**
     * Options shown by HandleRestoreOptionsButton; it is set through ciInitializeOptions, and
     * while it is null the options button does nothing.
     */
    public DcgRestOptions             restOptions;
    /**
     * True while active and inactive versions are both displayed. It starts false, which matches
     * the constructor leaving the active toolbar button disabled and the inactive one enabled, and
     * only HandleActiveInactive flips it.
     */
    public boolean                 showingInactive = false;
    /**
     * Point-in-time data whose pitActive, pitDate and pitSupported fields drive ciSetPitFields; it
     * is also passed to DPitRestore.
     */
    public pitRestData_t              pitRestData;
    /**
     * Object information window. HandleInfoButton creates it when it is first needed and reuses it
     * after that; inform 3300 disposes it and sets the field back to null so the next request
     * opens a new one.
     */
    protected DObjInformation         infoWindow;
    
    private ImageIcon    objInfoImage;
    private ImageIcon    selectImage;
    private ImageIcon    deselectImage;
    private ImageIcon    inactiveImage;
    private ImageIcon    activeImage;
    private ImageIcon    findImage;
    private ImageIcon    removeFilterImage;
    private ImageIcon    removeFilterImageSelected;
    
    private DHierArrayView dirListbox;
    private DListArrayView fileListbox;
    
    private JScrollPane dirScrollPane;
    private JScrollPane fileScrollPane;
    private JPanel   buttonsPanel;
    private JSplitPane splitBar;

    private JButton       restoreButton;
    private JButton       restoreOptionsButton;
    private JButton       pitRestoreButton;
    private JButton       activateButton;
    private JButton       inactivateLogButton;
    private JLabel        pitRestoreDate;

    public DUnicodeTextField     statusBar;            // feedback field at bottom of window.

    private JPanel            toolBarPanel;
    private JToolBar          toolBar;
    
    private JButton  objInfoTButton;
    private JButton  findTButton;
    private JButton  removeFilterTButton;
    private JButton  selectTButton;
    private JButton  deselectTButton;
    private JButton  inactiveTButton;
    private JButton  activeTButton;
    JButton helpButton;

    private JMenuBar menuBar;

    private JMenu    fileMenu;
    private JMenu    editMenu;
    private JMenu    viewMenu;
    private JMenu    helpMenu;

    private JMenuItem connInfoItem;
    private JMenuItem findItem;
    private JMenuItem removeFilterItem;
    private JMenuItem selectItem;
    private JMenuItem deselectItem;
    private JMenuItem backupSetLocItem;
    private JCheckBoxMenuItem activeInactiveItem;
    private JCheckBoxMenuItem activeOnlyItem;
    private JMenuItem expandItem;
    private JMenuItem expandEntireItem;
    private JMenuItem collapseItem;
    private JMenuItem collapseEntireItem;
    private JMenuItem aboutItem;
    private JMenuItem helpTopicsItem;
    private JMenuItem objInfoItem;

    /**
     * Path separator character, copied into the directory view and passed on to the information
     * window.
     */
    private char dirDelimiter;
    
    /**
     * This initializer runs before the constructor body, so the content pane is ready when the
     * constructor sets its layout.
     */
    private Container contentPane = getContentPane();
        
    /**
     * Placeholder root that the directory view is built with before any file system data is
     * installed.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

    /**
     * Builds every widget, wires this window as their listener, and lays out four GridBag rows:
     * toolbar, button row, split pane and status bar. When disableFind is true, both the find
     * toolbar button and the Find menu item are disabled.
     */
    public DRestoreByTree(char dirDelimiter, boolean disableFind)
    {
	this.setName("RestoreTree");
	this.dirDelimiter = dirDelimiter;
	
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	this.contentPane.setLayout(gbl);
	
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Attempt loading images");
	
	// load the images for the toolbar
	objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
	selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
	deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
	inactiveImage = DDsmImageLoader.getImageIcon("tb_inactive_16.gif");
	activeImage = DDsmImageLoader.getImageIcon("tb_active_16.gif");
	findImage = DDsmImageLoader.getImageIcon("tb_find_16.gif");
	removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
	removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");
	
	// Each toolbar button is made from its 16-pixel icon with the tooltip font. The remove-filter
	// button starts hidden and is only shown through ciSetRemoveFilterButtonVisible.
	toolBar = new JToolBar();
	objInfoTButton = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false, DFrame.defaultTooltipFont);
	findTButton = DFciGuiUtil.ciCreateToolbarButton(findImage, false, DFrame.defaultTooltipFont);
	removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false, DFrame.defaultTooltipFont);
	removeFilterTButton.setVisible(false);
	selectTButton = DFciGuiUtil.ciCreateToolbarButton(selectImage, false, DFrame.defaultTooltipFont);
	deselectTButton = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false, DFrame.defaultTooltipFont);
	inactiveTButton = DFciGuiUtil.ciCreateToolbarButton(inactiveImage, false, DFrame.defaultTooltipFont);
	activeTButton = DFciGuiUtil.ciCreateToolbarButton(activeImage, false, DFrame.defaultTooltipFont);
	
	// The help button is stripped of its border, margin, background and focus painting so that
	// only its 24-pixel icon shows on the toolbar.
	helpButton = new JButton();
    	helpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    	helpButton.setBorderPainted(false);
	helpButton.setMargin(new Insets (0, 0, 0, 0));
	helpButton.setOpaque (false); 
		helpButton.setContentAreaFilled(false);
    	helpButton.setFocusPainted(false);
    	helpButton.setRequestFocusEnabled(false);
	    
	helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
    	// On mouse enter the pushed image is set as the rollover icon, and on exit the normal icon
    	// is set again.
    	helpButton.addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent e) {
                   helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
	 	}

	    public void mouseExited(MouseEvent e) {
		   helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
		}
	    });
	
	toolBar.setFloatable(false);
	toolBar.add(objInfoTButton);
	toolBar.add(findTButton);
	toolBar.add(removeFilterTButton);
	toolBar.add(selectTButton);
	toolBar.add(deselectTButton);
	toolBar.add(inactiveTButton);
	toolBar.add(activeTButton);
		
	// An 8-pixel strut sits between the last view button and the help button.
	toolBar.add(Box.createVerticalStrut(8), null);
	toolBar.add(helpButton);
	
	// The initial state matches showingInactive being false: "show inactive" is available and
	// "active only" is not.
	DFciGuiUtil.ciDisEnableButton(inactiveTButton, true);
	DFciGuiUtil.ciDisEnableButton(activeTButton, false);
	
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
	backupSetLocItem = new JMenuItem();
	activeInactiveItem = new JCheckBoxMenuItem();
	// The View checkboxes start in active-only mode, which matches the toolbar buttons above.
	DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
	activeOnlyItem = new JCheckBoxMenuItem();
	DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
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
	editMenu.add(backupSetLocItem);

	viewMenu.add(activeInactiveItem);
	viewMenu.add(activeOnlyItem);
	viewMenu.addSeparator();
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

	this.getRootPane().setJMenuBar(menuBar);
	
	// The View menu is the only one with a MenuListener; menuSelected uses it to re-check NAS
	// file-level support each time the menu opens.
	viewMenu.addMenuListener(this);

	connInfoItem.addActionListener(this);
	findItem.addActionListener(this);
	removeFilterItem.addActionListener(this);
	// The Remove Filter menu item stays hidden together with its toolbar twin until a filter is
	// applied.
	removeFilterItem.setVisible(false);
	selectItem.addActionListener(this);
	deselectItem.addActionListener(this);
	backupSetLocItem.addActionListener(this);
	activeInactiveItem.addActionListener(this);
	activeOnlyItem.addActionListener(this);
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
	inactiveTButton.addActionListener(this);
	activeTButton.addActionListener(this);
	
	if (disableFind)
	    {
		findTButton.setEnabled(false);
		findItem.setEnabled(false);
	    }

	splitBar = new JSplitPane();
	splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	splitBar.setContinuousLayout(false);
	splitBar.setOneTouchExpandable(false);

	// The directory view is built on the dummy root and uses the same path separator. With
	// asks-allows-children, a node's allowsChildren flag rather than its child count decides
	// whether it is drawn as a leaf, so directories with no loaded children still look expandable.
	dirListbox = new DHierArrayView(dummyRoot);
	dirListbox.dirDelimiter = dirDelimiter;
	((DefaultTreeModel)dirListbox.getModel()).setAsksAllowsChildren(true);
	// Only one directory can be highlighted at a time. The view listens to its own selection and
	// expansion events.
	dirListbox.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
	dirListbox.addTreeSelectionListener(dirListbox);
	dirListbox.addTreeExpansionListener(dirListbox);
	dirListbox.putClientProperty("JTree.lineStyle", "Angled");
	dirListbox.setName("dirtree");
	// The arrow keys are bound to the standard tree actions so that keyboard navigation moves the
	// selection between siblings, children and parents.
	dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
	dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"),"selectNext");
	dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
	dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");
	
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) // check initialization is OK up to here
	    DFcgTrace.trPrintf("Done creating dirListbox");

	// There are ten header entries, one per table column, and adjustFileTableColumns sizes them by
	// index 0 to 9. Entries of blanks are columns without a visible title.
	Object[] headerText = {
	    "  ",
	    "  ",
	    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_NAME),
	    "  ",
	    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_SIZE),
	    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MODIFIED),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_ACCESSED),
	    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_CREATED),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_BACKEDUP),
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT)
	};

	fileListbox = new DListArrayView(headerText);
        
	// With desktop colors on, both views use the desktop window colors; otherwise only the file
	// table is forced to a white background.
	if (DFrame.useDesktopColors)
	    {
		fileListbox.setBackground(DFrame.windowColor);
		dirListbox.setBackground(DFrame.windowColor);
		fileListbox.setForeground(DFrame.windowFontColor);
		dirListbox.setForeground(DFrame.windowFontColor);
	    }
	else
	    {
		fileListbox.setBackground(Color.white);
	    }

	// Auto-resize is off so that the fixed widths set in adjustFileTableColumns hold and the table
	// scrolls horizontally instead of squeezing its columns.
	fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	adjustFileTableColumns();
	
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) // check initialization is OK up to here
	    DFcgTrace.trPrintf("Done creating fileListbox");

	dirScrollPane = new JScrollPane(dirListbox);
	fileScrollPane = new JScrollPane(fileListbox);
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
	
	buttonsPanel = new JPanel();
	
	restoreOptionsButton = new JButton();
	restoreButton = new JButton();
	pitRestoreButton = new JButton();
	activateButton = new JButton();
	inactivateLogButton = new JButton();
	
	restoreOptionsButton.setFont(DFrame.defaultFrameFont);
	restoreButton.setFont(DFrame.defaultFrameFont);
	pitRestoreButton.setFont(DFrame.defaultFrameFont);
	helpButton.setFont(DFrame.defaultFrameFont);
	// The date label starts with the current date and time, and ciSetPitFields later replaces it
	// with the point-in-time date or with blanks.
	pitRestoreDate = new JLabel(DFcgNLS.dateTimeFormatter.format(new Date())); 
	pitRestoreDate.setFont(DFrame.defaultFrameFont);
	activateButton.setFont(DFrame.defaultFrameFont);
	inactivateLogButton.setFont(DFrame.defaultFrameFont);
	
	restoreOptionsButton.setOpaque(false);
	restoreButton.setOpaque(false);
	pitRestoreButton.setOpaque(false);
	pitRestoreDate.setOpaque(false);
	
	// This call has to come after every menu item and button exists, because it sets their text
	// and fonts.
	ciMakeWindowNLS();

	splitBar.setLeftComponent(dirScrollPane);
	splitBar.setRightComponent(fileScrollPane);
	// The left pane starts 215 pixels wide.
	splitBar.setDividerLocation(215);
	
	buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	
	buttonsPanel.add(restoreButton);

	// The button row gets its own background tint only under a look and feel named "Tivoli".
	if (UIManager.getLookAndFeel().getName().equals("Tivoli"))
	    {
		buttonsPanel.setBackground(new Color(188,188,200));
	    }
	
	// The Activate and Inactivate Log buttons are placed in the row only when the agent reports
	// DOM support. They start disabled, and ciDisEnableFunction enables them according to the
	// selected node type.
	if (DcgSharedBaseController.agentInfo.isDomEnabled) {
	    buttonsPanel.add(activateButton);
	    buttonsPanel.add(inactivateLogButton);
	    activateButton.setEnabled(false);
	    inactivateLogButton.setEnabled(false);
	}
	
	buttonsPanel.add(restoreOptionsButton);
	
	buttonsPanel.add(pitRestoreButton);
	buttonsPanel.add(pitRestoreDate);
	
	toolBarPanel = new JPanel(new BorderLayout());
	toolBarPanel.add (new JSeparator(), BorderLayout.NORTH);
	toolBarPanel.add (toolBar, BorderLayout.CENTER);
	toolBarPanel.add (new JSeparator(), BorderLayout.SOUTH);
	
	// One constraints object is reused for every row, so each row sets every field it depends on
	// again. gridx stays 0 throughout.
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0,0,0,0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        gbl.setConstraints(toolBarPanel,constraints);
        this.contentPane.add(toolBarPanel);
	
	constraints.gridy = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0,0,0,0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;            
	gbl.setConstraints(buttonsPanel,constraints);	
	this.contentPane.add(buttonsPanel);
	
	constraints.gridy = 2;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.anchor = GridBagConstraints.SOUTH;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 0, 0, 0);
	// Only the split pane row has non-zero weights, so it takes all extra space when the window is
	// resized; the other rows keep their preferred height.
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	gbl.setConstraints(splitBar, constraints);
	this.contentPane.add(splitBar);
	
	restoreOptionsButton.addActionListener(this);
	pitRestoreButton.addActionListener(this);
	restoreButton.addActionListener(this);
	helpButton.addActionListener(this);
	activateButton.addActionListener(this);
	inactivateLogButton.addActionListener(this);
	
	statusBar = new DUnicodeTextField("");
	statusBar.setEditable(false);
	constraints.gridy = 3;
	constraints.anchor = GridBagConstraints.SOUTH;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0,0,0,0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
	gbl.setConstraints(statusBar, constraints);
	this.contentPane.add(statusBar);
	    
	// The initial window size is 635 by 450 pixels.
	this.setSize(635, 450);
    }

    /**
     * Sets only the title. No widget is built, so every view, button and menu field stays null,
     * which is the case the null checks in methods such as ciClearListboxes allow for.
     */
    public DRestoreByTree(String s)
    {
	super(s);
    }  

    /**
     * Dispatches on the event source. Menu items are matched by identity and the window is
     * invalidated afterwards; push and toolbar buttons are matched the same way, and focus is then
     * handed back to whichever view last had it.
     */
    public void actionPerformed(ActionEvent theEvt)
    {
	if (theEvt.getSource() instanceof JMenuItem)
	    {
    		JMenuItem me = (JMenuItem)theEvt.getSource();
		
    		if (me == connInfoItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore - Connection Information");
			// Connection information is requested from the controller as inform 3020.
			DFcgInforms informs = new DFcgInforms(3020);
			myController.cgListenToInforms(informs);
		    }
		else if (me == findItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Back tree - Search and Filter");
			HandleFindButton();
		    }
		else  if (me == removeFilterItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Back tree - Remove Filter");
			HandleRemoveFilterButton();
		    }
		else  if(me == selectItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Select highlighted items menu chosen");
			// Select and Deselect act on the highlighted items of both views, and then the
			// restore, activate and inactivate log buttons are recomputed from the new selection.
			dirListbox.ciSelectHighlightedItem();
			fileListbox.ciSelectHighlightedItem();
			ciDisEnableFunction();
		    }
		else if(me == deselectItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
			dirListbox.ciDeselectHighlightedItem();
			fileListbox.ciDeselectHighlightedItem();
			ciDisEnableFunction();
		    }
		else if(me == expandItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Expand branch menu chosen");
			// The first flag chooses expand or collapse, and the second chooses whether the whole
			// branch or only one level is affected.
			dirListbox.ciExpandCollapseHighlight(true, false);
		    }
		else if(me == expandEntireItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Expand entire branch menu chosen");
			dirListbox.ciExpandCollapseHighlight(true, true);
		    }
		else if(me == collapseItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Collapse branch menu chosen");
			dirListbox.ciExpandCollapseHighlight(false, false);
		    }
		else if(me == collapseEntireItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Collapse entire branch menu chosen");
			dirListbox.ciExpandCollapseHighlight(false, true);
		    }
		else if(me == backupSetLocItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Backup Set Location menu item chosen");
			DFcgInforms informs = new DFcgInforms(4001);
			this.myController.cgListenToInforms(informs);
		    }
		else if (me == aboutItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("About ADSM menu item chosen");
			DFcgInforms informs = new DFcgInforms(3026);
			this.myController.cgListenToInforms(informs);
		    }
		else if (me == helpTopicsItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Help Topics menu chosen");
			DFcgHelp.displayHelp("HID_HELP_FINDER", this);
		    }
		else if (me == objInfoItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("File Details menu chosen");
			HandleInfoButton();
		    }
		else if(me == activeInactiveItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Display Active/Inactive menu chosen");
			// Switching to active and inactive versions asks for confirmation first, because the
			// current selections are lost. If the user declines, the checkbox that Swing already
			// toggled is unchecked again. If inactive versions are already shown, the click only
			// restores the check mark.
			if(!showingInactive)
			    {
				DMessageAlertBox messageBox = new DMessageAlertBox(new JFrame());
				if (messageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Lose_Selection_Criteria),
								 4,
								 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
				    this.HandleActiveInactive();
				else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
			    }
			else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
		    }
		else if(me == activeOnlyItem)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Active Only menu chosen");
			// This mirrors the branch above for active-only mode: confirm only when inactive
			// versions are shown, otherwise put the check mark back.
			if(showingInactive)
			    {
				DMessageAlertBox messageBox = new DMessageAlertBox(new JFrame());
				if (messageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Lose_Selection_Criteria),
								 4,
								 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
				    this.HandleActiveInactive();
				else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
			    }
			else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
		    }
		// Marks the layout as invalid after any menu action, since the views or the visibility of
		// menu items may have changed.
		this.invalidate();
	    }
	else if (theEvt.getSource() instanceof JButton)
	    {
	    	JButton b = (JButton)theEvt.getSource();
	    	if (b == restoreOptionsButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore options button pressed");
			HandleRestoreOptionsButton();
		    }
		else if (b == pitRestoreButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Point-in-Time Restore button pressed");
			HandlePitRestoreButton();
		    }
		else  if (b == restoreButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore button pressed");
			HandleRestoreButton();
		    }
		else if (b == activateButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Activate button pressed");
			HandleActivateButton();
		    }
		else if (b == inactivateLogButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Inactivate  Log button pressed");
			HandleInactivateLogButton();
		    }
		else  if (b == helpButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Help button pressed");
			DFcgHelp.displayHelp("HIDC_RESTORE_HELPPB", this);
		    }
		else if (b == objInfoTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("File Details toolbar chosen");
    			HandleInfoButton();
		    }
		else if (b == findTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("File Details toolbar chosen");
			HandleFindButton();
		    }
		else if (b == removeFilterTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Remove Filter toolbar chosen");
			HandleRemoveFilterButton();
		    }
		else if (b == selectTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
			dirListbox.ciSelectHighlightedItem();
			fileListbox.ciSelectHighlightedItem();
			ciDisEnableFunction();
		    }
		else if (b == deselectTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
			dirListbox.ciDeselectHighlightedItem();
			fileListbox.ciDeselectHighlightedItem();
			ciDisEnableFunction();
		    }
		else if (b == inactiveTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Display Active/Inactive toolbar chosen");
			// The toolbar button uses the same confirm-or-revert flow as the Active/Inactive menu
			// item, and reverts that menu item's checkbox.
			if(!showingInactive)
			    {
				DMessageAlertBox messageBox = new DMessageAlertBox(new JFrame());
				if (messageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Lose_Selection_Criteria),
								 4,
								 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
				    this.HandleActiveInactive();
				else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
			    }
			else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
		    }
		else if (b == activeTButton)
		    {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Active Only toolbar chosen");
			// The active-only toolbar button mirrors the Active Only menu item and reverts its
			// checkbox.
			if(showingInactive)
			    {
				DMessageAlertBox messageBox = new DMessageAlertBox(new JFrame());
				if (messageBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Lose_Selection_Criteria),
								 4,
								 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE)))
				    this.HandleActiveInactive();
				else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
			    }
			else DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
		    }
		
		// keyboard events forward issue : Need to give focus back to active listbox
		// so that keyboard events can be processed properly.
		this.requestFocus();
		// After a button click, focus goes back to the tree when treeHasFocus is set and to the
		// file table otherwise, so that arrow keys and other key presses keep reaching the view
		// the user was working in.
		if (dirListbox.treeHasFocus)
		    dirListbox.requestFocus(); 
		else
		    fileListbox.requestFocus();
	    }
    }

    /**
     * Sizes the ten file-table columns by index. Columns 0 and 1 are fixed at 25 pixels, column 0
     * gets the DSM cell renderer, and column 3 is collapsed to zero width and cannot be resized.
     * If the model has fewer columns, the exception is caught and printed, and the remaining
     * columns keep their default sizes.
     */
    public void adjustFileTableColumns() 
    {
        DefaultTableColumnModel columnModel = (DefaultTableColumnModel)fileListbox.getColumnModel();
        try {
            TableColumn column = columnModel.getColumn(0);
            column.setPreferredWidth(25);
            column.setMaxWidth(25);
            column.setMinWidth(25);
            column.setCellRenderer(new DsmTableCellRenderer());
            
            column = columnModel.getColumn(1);
            column.setPreferredWidth(25);
            column.setMaxWidth(25);
            column.setMinWidth(25);
            
            column = columnModel.getColumn(2);
            column.setPreferredWidth(150);
            column.setMinWidth(100);
            column.setMaxWidth(1000);
            
            column = columnModel.getColumn(3);
            column.setMinWidth(0);
            column.setPreferredWidth(0);
            column.setResizable(false);
            
            column = columnModel.getColumn(4);
            column.setPreferredWidth(100);
            column.setMinWidth(90);
            column.setMaxWidth(150);
            
            column=columnModel.getColumn(5);
            column.setPreferredWidth(100);
            column.setMinWidth(90);
            column.setMaxWidth(250);
            
            column=columnModel.getColumn(6);
            column.setPreferredWidth(100);
            column.setMinWidth(90);
            column.setMaxWidth(250);
            
            column=columnModel.getColumn(7);
            // The column with index 7 (Created in the header) is shown only when the agent
            // platform name starts with "Win", "Net" or "Mac". For any other name, such as one
            // starting with "Linux", it is collapsed like column 3.
            if( DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win") ||
                DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net") ||
                DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac") )
            {
                column.setPreferredWidth(100);
                column.setMinWidth(90);
                column.setMaxWidth(250);
            }
            else
            {
                column.setMinWidth(0);
                column.setPreferredWidth(0);
                column.setResizable(false);
            }
            
            column = columnModel.getColumn(8);
            column.setPreferredWidth(100);
            column.setMinWidth(90);
            column.setMaxWidth(250);
            
            column = columnModel.getColumn(9);
            column.setPreferredWidth(100);
            column.setMinWidth(90);
            column.setMaxWidth(250);
            
        } catch (IndexOutOfBoundsException e) {e.printStackTrace();}
    }
    
    /**
     * Empties both views, for example before a new data store is installed.
     */
    public void ciClearListboxes()
    {
	// Clear currently held data and prepare for more ... 
	if (this.dirListbox != null) dirListbox.ciDeleteAllItems();
	if (this.fileListbox != null) fileListbox.ciDeleteAllItems();
    }
    
    /**
     * Clears only the file table and leaves the directory tree as it is.
     */
    public void ciRemoveWorkstation()
    {
	if (this.fileListbox != null) fileListbox.ciDeleteAllItems();
    }
  
  /**
   * Attach the controller to the views and show the window
   *
   * @param        theController    controller receiving the informs
   */
    public void ciCreateRestoreByTree(DcgRestoreController theController,Object backupPrefs)
    {
	// The controller is stored first and then passed to both views, so view callbacks and this
	// window's handlers all talk to the same controller before the window is shown.
	this.myController = theController;
	
	if (dirListbox != null) dirListbox.ciSetController(this.myController);
	if (fileListbox != null) fileListbox.ciSetController(this.myController);
	this.show();
    }
    
  /**
   * Destroy the given window and the object information window, if open
   *
   * @param        theDialog        window to close
   * @return       always false
   */
    public boolean ciDestroyRestoreByTree(DRestoreByTree theDialog)
    {
	// Disposes the given window, then sends inform 3300 to this window so ciListenToInforms can
	// dispose any open information window. The method returns false in every case.
	theDialog.dispose();
	if (this.infoWindow != null)
	    this.ciListenToInforms(new DFcgInforms(3300,
						   this));
	return false;
    }
  
  /**
   * dis/enable the restore, activate and inactivate log buttons according to the selection
   */
    public void ciDisEnableFunction()
    {
	dirListbox.ciGetHighlightedItem();
	
	// Button states follow the selection. If nothing under the root is selected, all three buttons
	// are disabled. If there is a selection but no DOM node, only Restore is enabled. If a DOM
	// node is selected, its type picks the set of buttons. For a node type outside 60, 61 and 62,
	// the buttons keep whatever state they had.
	if ((this.restoreButton != null) )
	    {
		// check if any items are selected or not. If none is selected, then disable buttons.
		if ((this.dirListbox != null && dirListbox.isNodeSelected((DefaultMutableTreeNode)dirListbox.getModel().getRoot())))
		    {
			// Verify if selection is the DOM Workstation root node.
			if(filesystemTree.domRestoreSelNode == null)
			    {
				// No DOM node selected: only restore applies.
				DFciGuiUtil.ciDisEnableButton(this.restoreButton, true);
				DFciGuiUtil.ciDisEnableButton(this.activateButton, false);
				DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, false);
			    }
			else
			    {
				int domRestType = filesystemTree.domRestoreSelNode.getNodeType();
		    		// Is DOM workstation node selected?
		    		if (domRestType == 60)
				    {
					DFciGuiUtil.ciDisEnableButton(this.restoreButton, true);
					DFciGuiUtil.ciDisEnableButton(this.activateButton, false);
					DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, false);
				    }
				// Is DOM policy domain node selected?
    				else if (domRestType == 62)
				    {
					DFciGuiUtil.ciDisEnableButton(this.restoreButton, false);
					DFciGuiUtil.ciDisEnableButton(this.activateButton, true);
					DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, false);
				    }
    				// Is DOM folder node selected?
    				else if ( domRestType == 61)
				    {
    					// If the transaction log has been selected then disable the InactivateLog button.
    					if (filesystemTree.domRestoreTxnLogSel == false)
					    {
						DFciGuiUtil.ciDisEnableButton(this.restoreButton, true);
						DFciGuiUtil.ciDisEnableButton(this.activateButton, false);
						DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, true);
					    }
					else
					    {
						DFciGuiUtil.ciDisEnableButton(this.restoreButton, true);
						DFciGuiUtil.ciDisEnableButton(this.activateButton, false);
						DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, false);
					    }
				    }
			    }
		    }
		else
		    {
			DFciGuiUtil.ciDisEnableButton(this.restoreButton, false);
			DFciGuiUtil.ciDisEnableButton(this.activateButton, false);
			DFciGuiUtil.ciDisEnableButton(this.inactivateLogButton, false);
		    }
	    } // end if
    } // end ciDisEnableFunction
  
  /**
   * dis/enable the pitRestoreButton according to PIT support
   */
    public void ciDisEnablePit(DFcgTreeLink dataItem)
    {
	// The PIT button follows the data store's support check for the given item, so filesystemTree
	// must already be installed.
	if (filesystemTree.cgSupportsPit(dataItem))
	    pitRestoreButton.setEnabled(true);
	else
	    pitRestoreButton.setEnabled(false);
    }
    
  /** enable/disable active/inactive buttons
   */
    public void ciDisEnableActiveInactive(DFcgTreeLink dataItem)
    {
	// Both view-mode toolbar buttons are switched together from the data store's check for the
	// item. This may enable a button that HandleActiveInactive had disabled for the current mode.
	if (filesystemTree.cgSupportsActiveInactive(dataItem))
	    {
		activeTButton.setEnabled(true);
		inactiveTButton.setEnabled(true);
	    }
	else
	    {
		activeTButton.setEnabled(false);
		inactiveTButton.setEnabled(false);
	    }
    }
  
  /**
   * Retrieve the restore options
   *
   * @return       pointer to options structure
   */
  public final DcgRestOptions ciGetOptions()
  {
      return restOptions;
  }
  

  /**
   * Install the file system tree as data storage of both listboxes and fill the directory tree
   *
   * @param        fileSystemTree      data store
   * @param        alreadyInitialized  true if the listboxes were initialized before
   */
    public void ciInitializeListboxes(DcgServerFileSystemTree fileSystemTree, boolean alreadyInitialized)
    {
	// Installs the data store and fills the tree. The style flags are read, bit 0 is set and the
	// result is written back, so the other bits are kept; for example, flags 4 become 5. The
	// window is then registered for callbacks before the views are touched.
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("In DRestoreByTree.ciInitializeListboxes()");
	
	this.filesystemTree = fileSystemTree;
	short wantedOptions = this.filesystemTree.cgGetStyleFlags();
	wantedOptions |= 1;
	this.filesystemTree.cgSetStyleFlags(wantedOptions);
	this.filesystemTree.cgRegisterCallback(this, this.myController);
	
	if (dirListbox != null) {
	    // The views are initialized and linked as partners only on the first call. Later calls
	    // just install the new data store in both views and refill the directory list.
	    if (!alreadyInitialized)
		{
		    dirListbox.ciInitialize(this);
		    fileListbox.ciInitialize(this);
		    dirListbox.ciSetPartnerViews(fileListbox);
		    fileListbox.ciSetPartnerViews(dirListbox);
		}
	    dirListbox.ciInstallDataStorage(fileSystemTree);
	    fileListbox.ciInstallDataStorage(fileSystemTree);
	    dirListbox.ciFillListFromTree();
	}
	// After filling, the tree gets focus so keyboard navigation works at once.
	this.requestFocus();
	this.dirListbox.setFocus();
	this.invalidate();
    }
  
  /**
   * Add a workstation to the directory tree.
   */
    public void ciAddWorkstation()
    {
	// Adds a workstation node to the tree view and invalidates the layout so the new entry
	// appears.
	dirListbox.ciAddWorkstation();
	this.invalidate();
    }
    
  /**
   * set the restore options
   *
   * @param        theOptions    restore options
   */
  public void ciInitializeOptions(DcgRestOptions theOptions)
  {
      this.restOptions = theOptions;
  }
  
  /**
   * set the point in time data and update the window items
   *
   * @param        pitData    point in time restore data
   */
    public void ciInitializeWindowItems(pitRestData_t pitData)
    {
	// Set -- Point in Time
	this.pitRestData = pitData;
	// The PIT label and button are updated from the new data. Restore is then disabled until a
	// selection passes through ciDisEnableFunction.
	this.ciSetPitFields();
	
	if (restoreButton != null)
	    {
		    DFciGuiUtil.ciDisEnableButton(this.restoreButton, false);
	    }
    }
    
    /**
     * Handle informs for this window; unknown messages are passed on to the controller.
     */
    public short ciListenToInforms(DFcgInforms inInforms)
    {
	// Handles two messages itself: 3300 closes the information window, and 3700 refreshes it if it
	// is open and picks the remove-filter icon from the current node's filter state. Any other
	// message is copied, with the same number and data, into a new inform and passed to the
	// controller. The result is the controller's return code, or 0 when the message was handled
	// here or no controller is attached.
	short rc = 0;
	Object data = inInforms.cgGetData();
	
	switch (inInforms.cgGetMessage())
	    {
	    case 3300:
		if (this.infoWindow != null)
		    this.infoWindow.dispose();
		this.infoWindow = null;
		break;
	    case 3700:
		if(this.infoWindow != null)
		    this.HandleInfoButton();
		if (dirListbox.isCurrentNodeFiltered()) this.removeFilterTButton.setIcon(this.removeFilterImageSelected);
		else   this.removeFilterTButton.setIcon(this.removeFilterImage);
		break;
	    default:
		DFcgInforms informs= new DFcgInforms(inInforms.cgGetMessage(), data);
		if (myController != null)
		    rc = myController.cgListenToInforms(informs);
		break;
	    }//end switch
	return rc;
    }
    
  /**
   * Fill windows with NLS strings
   */
    public void ciMakeWindowNLS()
    {
	// Sets the title, button labels, fonts, menu text and tooltips from the message catalog. A
	// NullPointerException on any step is traced and stops the rest, so later items keep no text.
	try
	    {
		DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_TITEL));
		
		DFciGuiUtil.ciSetButtonText(restoreButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_RESTORE));
		DFciGuiUtil.ciSetButtonText(restoreOptionsButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON));
		DFciGuiUtil.ciSetButtonText(pitRestoreButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_PIT));
		DFciGuiUtil.ciSetButtonText(activateButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_ACTIVATE_BUTTON));
		DFciGuiUtil.ciSetButtonText(inactivateLogButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DOM_INACTIVATELOG_BUTTON));
        
		menuBar.setFont(DFrame.defaultMenuFont);
		fileMenu.setFont(DFrame.defaultMenuFont);
		editMenu.setFont(DFrame.defaultMenuFont);
		viewMenu.setFont(DFrame.defaultMenuFont);
		helpMenu.setFont(DFrame.defaultMenuFont);
		connInfoItem.setFont(DFrame.defaultMenuFont);
		findItem.setFont(DFrame.defaultMenuFont);
		removeFilterItem.setFont(DFrame.defaultMenuFont);
		selectItem.setFont(DFrame.defaultMenuFont);
		backupSetLocItem.setFont(DFrame.defaultMenuFont);
		activeInactiveItem.setFont(DFrame.defaultMenuFont);
		activeOnlyItem.setFont(DFrame.defaultMenuFont);
		deselectItem.setFont(DFrame.defaultMenuFont);
		expandItem.setFont(DFrame.defaultMenuFont);
		expandEntireItem.setFont(DFrame.defaultMenuFont);
		collapseItem.setFont(DFrame.defaultMenuFont);
		collapseEntireItem.setFont(DFrame.defaultMenuFont);
		aboutItem.setFont(DFrame.defaultMenuFont);
		helpTopicsItem.setFont(DFrame.defaultMenuFont);
		objInfoItem.setFont(DFrame.defaultMenuFont);
		
		toolBar.setFont(DFrame.defaultTooltipFont);
		
		DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_FILE_CONNECTION_INFO));
		DFciGuiUtil.ciSetMenuText(findItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_FIND));
		DFciGuiUtil.ciSetMenuText(removeFilterItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_REMOVE_FILTER));
		
		DFciGuiUtil.ciSetMenuText(selectItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT_SELECT));
		DFciGuiUtil.ciSetMenuText(deselectItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT_DESELECT));
		DFciGuiUtil.ciSetMenuText(backupSetLocItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT_BSLOC));
		
		DFciGuiUtil.ciSetMenuText(activeInactiveItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES));
		DFciGuiUtil.ciSetMenuText(activeOnlyItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY));
		DFciGuiUtil.ciSetMenuText(expandItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND));
		DFciGuiUtil.ciSetMenuText(expandEntireItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND_ENTIRE));
		DFciGuiUtil.ciSetMenuText(collapseItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE));
		DFciGuiUtil.ciSetMenuText(collapseEntireItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE_ENTIRE));
		DFciGuiUtil.ciSetMenuText(aboutItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_ABOUT_ADSM));
		DFciGuiUtil.ciSetMenuText(helpTopicsItem,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP_TOPICS));
		DFciGuiUtil.ciSetMenuText(objInfoItem, DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW_FILE_DETAILS));
		
		DFciGuiUtil.ciSetMenuText(fileMenu,DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_FILE));
		DFciGuiUtil.ciSetMenuText(editMenu,DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_EDIT));
		DFciGuiUtil.ciSetMenuText(viewMenu,DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_VIEW));
		DFciGuiUtil.ciSetMenuText(helpMenu,DFcgNLS.nlmessage(DFcgNLSMsgs.DSW_MENU_HELP));
		
		DFciGuiUtil.ciSetToolTipText(objInfoTButton,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEW_FILEDETAILS));
		DFciGuiUtil.ciSetToolTipText(findTButton,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_SEARCH_AND_FILTER));
		DFciGuiUtil.ciSetToolTipText(removeFilterTButton,  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_REMOVE_FILTER));
		DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_SELECT));
		DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_DESELECT));
		DFciGuiUtil.ciSetToolTipText(activeTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEW_DISPLAYACTIVEFILESONLY));
		DFciGuiUtil.ciSetToolTipText(inactiveTButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES));
	    }
	
	catch (NullPointerException npe)
	    {
		DFcgTrace.trPrintf("DRestoreByTree(ciMakeWindowNLS): could not retrieve message");
	    }
    }
    
  /**
   * Set the date and time of the currently selected Point in Time.
   */
    public void ciSetPitFields()
    {
	// With GUI tracing on, the PIT date is also printed to standard output.
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && pitRestData != null) System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
	if (pitRestData != null)
	    {
		// An active point in time shows its formatted date. Otherwise the label is overwritten
		// with blanks that are wider than the old text. For an old text of 19 characters, the loop
		// adds 2 spaces 21 times, giving 2 + 42 = 44 spaces.
		if (pitRestData.pitActive)
		    DFciGuiUtil.ciSetStaticText(pitRestoreDate,DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate)); 
		else
		    {
			// clear the field
			String newLabel = new String("  ");
			int lastIndex = 2;
			// pad with blanks to cover the previous text
			if (pitRestoreDate != null)
			    {
				for (int j = lastIndex + pitRestoreDate.getText().length(); j > 0; j--)
				    newLabel = newLabel.concat("  "); 
				DFciGuiUtil.ciSetStaticText(pitRestoreDate,newLabel);
			    }
    	       	    }
	        
		// When the data says PIT is not supported, the button is disabled and the label is reduced
		// to a single blank, whatever the active branch wrote.
		if (!pitRestData.pitSupported)
		    {
			if  (pitRestoreButton != null)
			    {
				DFciGuiUtil.ciDisEnableButton(pitRestoreButton, false);
			    }
			
			if (pitRestoreDate != null)
			    {
				DFciGuiUtil.ciSetStaticText(pitRestoreDate," ");
			    }
		    }
	    }
    }
    
  /**
   * Set the status message in the status message field
   * @param message - message to put there
   */
    public void ciStatusMessage(String message)
    {
	// Does nothing until the status bar exists, so status messages sent to a window built with the
	// title-only constructor are dropped.
	if (statusBar != null)
	    {
		DFciGuiUtil.ciSetEditFieldText(statusBar,message); 
	    }
    }
   
  /**
   * Filter status button update; currently does nothing.
   *   
   * @param status 
   */
    public void ciUpdateFilterStatusButton(int status)
    {
    }
    
  /**
   * Process the active/inactive option change
   */
  public void HandleActiveInactive()
  {
      // Tells the controller about the mode switch first, with inform 3604, and then flips
      // showingInactive. Each menu checkbox and its toolbar button are updated together so that
      // the control for the mode now in effect is checked and its button is disabled. For example,
      // going from active-only to all versions unchecks Active Only, enables the active button,
      // checks Active/Inactive and disables the inactive button.
      DFcgInforms informs = new DFcgInforms(3604);
      
      if(myController != null)
	  myController.cgListenToInforms(informs);
      
      if(showingInactive)
	  {
	      this.showingInactive = false;
	      
	      if(activeOnlyItem != null)
		  {
		      DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
		      DFciGuiUtil.ciDisEnableButton(activeTButton, false);
		  }
	      if (activeInactiveItem != null)
		  {
		      DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
		      DFciGuiUtil.ciDisEnableButton(inactiveTButton, true);
		  }
	  }
      else
	  {
	      this.showingInactive = true;	
	      
	      if(activeOnlyItem != null)
		  {
		      DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
		      DFciGuiUtil.ciDisEnableButton(activeTButton, true);
		  }
	      if (activeInactiveItem != null)
		  {
		      DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
		      DFciGuiUtil.ciDisEnableButton(inactiveTButton, false);
		  }
	  }
  }
    
  /**
   * Process the search and filter button click
   */
  public void HandleFindButton()
  {
      // Opens search and filter on the current data store and directory view.
      new DcgSearchAndFilterController(this, this.filesystemTree, this.dirListbox);
  }
  
  public void HandleRemoveFilterButton()
  {
      // Asks for confirmation and names the filter's start directory. An answer of 0 is the Yes
      // button.
      int answer = JOptionPane.showConfirmDialog(this, "\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_CONFIRM_REMOVE_FILTER,
                                                                               new Object [] {filesystemTree.cgGetFilterEngine().cgGetStartDir() }), 
                                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE) , JOptionPane.YES_NO_OPTION );      
      
      if ( answer == 0)  { // yes button selected
          // The filter engine is reset before the files are fetched again, so the refetch of the
          // start node comes back unfiltered. Both remove-filter controls are then hidden.
          this.filesystemTree.cgGetFilterEngine().cgReset();
          // refresh tree
          this.dirListbox.ciGetFilesForNode(new DefaultMutableTreeNode( this.filesystemTree.cgGetFilterEngine().cgGetStartNode()));          
          this.removeFilterTButton.setVisible(false);
          this.removeFilterItem.setVisible(false);
      }        
  }
  
  /**
   * The toolbar button and the menu item are always shown or hidden together. The icon shows
   * whether the current tree node is filtered.
   */
  public void ciSetRemoveFilterButtonVisible(boolean newStatus)  {
      if (this.dirListbox.isCurrentNodeFiltered()) this.removeFilterTButton.setIcon(this.removeFilterImageSelected);
      else   this.removeFilterTButton.setIcon(this.removeFilterImage);
      
      this.removeFilterTButton.setVisible(newStatus);
      this.removeFilterItem.setVisible(newStatus);    
  }

  
    
  /**
   * Process the info button click
   */
    public void HandleInfoButton()
    {
	// Picks the object to describe. The file table's highlighted item is used when the table has
	// focus; otherwise the item comes from the view connected to the table. If that gives no data
	// node, the highlighted directory is used instead.
	DFcgBaseNode objectNode = null;
	DFcgTreeLink objectLink = null;
	
	if (this.fileListbox.hasFocus())
	    objectLink = this.fileListbox.ciGetHighlightedItem();
	else
	    {
		if (this.fileListbox.getConnectedListView() != null)
		    objectLink = this.fileListbox.getConnectedListView().ciGetHighlightedItem();
	    }
	
	// get the generic tree node object that contains the detail 
	if (objectLink != null)
	    objectNode = this.fileListbox.dsDataStorage.cgGetDataItem(objectLink);
	
	if (objectNode == null)
	    {
		// no file is highlighted, so get the currently selected dir instead
		objectLink = this.dirListbox.ciGetHighlightedItem();
		// get the generic tree node object that contains the detail 
		if (objectLink != null)
		    objectNode = this.dirListbox.dsDataStorage.cgGetDataItem(objectLink);
	    }
		
	// reuse the info window if it is already open
	if (infoWindow == null )
	    {
		// The window is created only once and reused. It is given the agent platform, the path
		// separator and the node type, or 0 when nothing is highlighted.
		infoWindow = DObjInformation.ciCreateObjInformation(this,this,
								    DcgSharedBaseController.agentInfo.agentPlatformName,
								    true,
								    this.dirListbox.dirDelimiter,
								    (objectNode != null) ? objectNode.nodeType : (short) 0);
	    }

	// When nothing resolves to a node, the window is cleared with nulls instead of being left on
	// the previous object.
	if (objectNode != null)
	    infoWindow.ciSetData(objectNode, objectLink, this.filesystemTree);
	else
	    infoWindow.ciSetData(null,null,null);
        
    }
    
  /**
   * Process the activate button click
   */
    public void HandleActivateButton()
    {
	// Activation is requested with inform 3612 and is skipped when no controller is attached.
	DFcgInforms informs = new DFcgInforms(3612);
	
	if(this.myController != null)
	    this.myController.cgListenToInforms(informs);
    }
  
  /**
   * Process the inactivate log button click
   */
    public void HandleInactivateLogButton()
    {
	// Inactivate Log sends inform 3613 under the same controller check.
	DFcgInforms informs = new DFcgInforms(3613);
	if(this.myController != null)
	    this.myController.cgListenToInforms(informs);
    }
 
  /**
   *  Perform a Point in Time Restore
   */
    public void HandlePitRestoreButton()
    {
	// Expects a node to be selected in the directory tree. NAS file-level volumes use the NDMP
	// dialog after their images are loaded; all other objects use the regular PIT dialog with
	// pitRestData.
	short rc = 0;

	// check whether the selection is a NAS file-level volume
	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)dirListbox.getLastSelectedPathComponent();
	DFcgTreeLink selectedLink = (DFcgTreeLink)selectedNode.getUserObject();
	if( true == filesystemTree.cgIsNasFileLevel(selectedLink)) {
	    
	    DFcgTreeLink highlightedLink = this.dirListbox.ciGetHighlightedItem();
	    DFcgTreeLink volNodeLink = filesystemTree.cgGetVolNode(highlightedLink);
	    
	    NasFileLevelParams pitRestoreParams = filesystemTree.cgLoadNasImages(volNodeLink);
	    
	    // did it finish? if so, did it finish OK?
	    if ((pitRestoreParams == null) || (pitRestoreParams.bAnyTocImages == false))
		{
		    DMessageAlertBox messageBox = new DMessageAlertBox(new JFrame());
		    messageBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_NoTocInfo),                              
						 1,
						 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		}  
	    else {
                // After a successful NDMP dialog (return 0), the volume is unloaded from both the
                // tree view and the data store so that they stay consistent.
                if ( 0 == (new DPitNdmp(this, pitRestoreParams)).ciDoPitRestore() ){
                    //Unload the released volume
                    System.out.println("Now unload the nas file-level vol for " + pitRestoreParams.nodeName+"/"+ pitRestoreParams.fsName);
                    dirListbox.ciUnloadVolNode(selectedNode);
                    filesystemTree.cgUnloadNode(volNodeLink);
                }
            }
	    
	} else {    
	    
	    rc = (new DPitRestore(this)).ciDoPitRestore(this.pitRestData);
 	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("rc from ciDoPitRestore = "+rc);
	    
	    // Only a successful regular PIT dialog updates the date label and sends inform 3609 to the
	    // controller.
	    if(rc == 0) {
		this.ciSetPitFields();  // update the date field for PIT
		DFcgInforms informs = new DFcgInforms(3609);
		myController.cgListenToInforms(informs);
	    }
	}   
    }
  
  /**
   * Initiate the restore of the selected files
   */
    public void HandleRestoreButton()
    {
	// Restore of the current selection is requested with inform 3601.
	DFcgInforms informs = new DFcgInforms(3601);
	
	if(this.myController != null)
	    this.myController.cgListenToInforms(informs);
    }
  
  /**
   * Cancel the restore 
   */
    public void HandleRestoreCancelButton()
    {
	// The window is disposed before the controller gets cancel inform 3602, the same message that
	// windowClosing sends.
	this.dispose();
	DFcgInforms informs = new DFcgInforms(3602);
	myController.cgListenToInforms(informs);
    }
  
  /**
   * Change the restore options 
   */
    public void HandleRestoreOptionsButton()
    {
	// The options dialog opens only when options were installed through ciInitializeOptions.
	// Otherwise rc stays 0, and the trace shows that value.
	short rc = 0;
	if (restOptions != null)
	    {
		DRestoreOptionsDialog theDialog = new DRestoreOptionsDialog(this, restOptions, myController);
		rc = theDialog.ciDoRestoreOptions(this);
	    }
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("rc from ciDoRestoreOptions = "+rc);
    }

    public void windowClosing(WindowEvent we)
    {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("at start of DArchiveByTree.windowClosing()");
	// Sends cancel inform 3602 to the controller before the base class handles the close.
	DFcgInforms informs = new DFcgInforms(3602);
	myController.cgListenToInforms(informs);
	super.windowClosing(we);
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("at end of DArchiveByTree.windowClosing()");

    }
    
    public void ciExpandPreviouslyExpanded(DefaultMutableTreeNode selectedNode)
    {
	// Passes the node to the tree view so branches that were expanded before are expanded again.
	dirListbox.ciExpandPreviouslyExpanded(selectedNode);
    }
  
    public void menuCanceled(MenuEvent mnevt){}
    public void menuDeselected(MenuEvent mnevt){}
    /**
     * Runs each time the View menu opens, so the view-mode items follow the item highlighted now:
     * the file table's item first, otherwise the directory's. NAS file-level items disable and
     * uncheck both modes. For other items both are enabled and the checks are set again from
     * showingInactive. With nothing highlighted, the items keep their state.
     */
    public void menuSelected(MenuEvent mnevt)
    {
	Object obj = mnevt.getSource();
	// determine the highlighted item so its status can be checked for NAS File-level support
	if (obj == viewMenu)
	    {
		if (fileListbox != null) 
		    {
			DFcgTreeLink tempItem = fileListbox.ciGetHighlightedItem();
			if (tempItem == null)
			    tempItem = dirListbox.ciGetHighlightedItem();
			if (tempItem != null) {
			    if (filesystemTree.cgIsNasFileLevel(tempItem))
				{
				    // insensitize the menu items
				    activeInactiveItem.setEnabled(false);
				    activeOnlyItem.setEnabled(false);
				    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
				    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
				}
			    else
				{
				    // sensitize the menu items
				    activeInactiveItem.setEnabled(true);
				    activeOnlyItem.setEnabled(true);
				    
				    // toggle (correct) the checkboxes
				    if (showingInactive)
					{
					    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
					    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
					}
				    else
					{
					    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
					    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
					}
				}
			}
		    }
	    }
    }
}
