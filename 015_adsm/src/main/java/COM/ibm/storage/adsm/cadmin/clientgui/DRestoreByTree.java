/*
 * Builds and drives a restore window that shows a server file-system tree as a directory tree on
 * the left and a file table on the right, with a toolbar, menus, push buttons, a point-in-time
 * date label and a status bar. The constructor lays out every component; the controller then calls
 * ciCreateRestoreByTree to attach itself and show the window, ciInitializeOptions and
 * ciInitializeWindowItems to hand over restore options and point-in-time data, and
 * ciInitializeListboxes to install the tree data into both views. User actions arrive at
 * actionPerformed, which either works on the two list views directly or calls a Handle method that
 * sends a numeric DFcgInforms code to the controller. The showingInactive flag, flipped only by
 * HandleActiveInactive, keeps the View check items and the two view-mode toolbar buttons in step.
 * ciListenToInforms handles a few codes locally, such as closing or refreshing the details window,
 * and forwards all others to the controller.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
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
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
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

public class DRestoreByTree extends DFrame implements ActionListener,dstypes,GlobalConst,
													  RCConst, DFcgNLSMsgs
{
	/**
	 * Set by ciInitializeListboxes and handed to the details window in HandleInfoButton; null
	 * until the listboxes are initialized.
	 */
	public DcgServerFileSystemTree filesystemTree;
	/**
	 * Null until ciCreateRestoreByTree runs; the connection-info, about, point-in-time, cancel and
	 * window-closing paths call it without a null check, so the controller must be attached before
	 * the window is shown.
	 */
	public DcgRestoreController myController;
	/**
	 * Set by ciInitializeOptions; while it is null the options button opens no dialog and only
	 * traces rc 0.
	 */
	public DcgRestOptions restOptions;
	/**
	 * False means active-only view; read by every view-mode action to decide whether to ask for
	 * confirmation, and flipped only in HandleActiveInactive.
	 */
	public boolean showingInactive = false;			// default display = ONLY_ACTIVE
	/**
	 * Set by ciInitializeWindowItems, read by ciSetPitFields to fill the date label and passed to
	 * the point-in-time dialog.
	 */
	public pitRestData_t pitRestData;

	/*
	 * Pointer to other windows that we oversee go here.
	 */
	protected DObjInformation infoWindow;

	/*
	 * External Components go here
	 */
	// Images for toolbar buttons:
	private ImageIcon objInfoImage;
	private ImageIcon selectImage;
	private ImageIcon deselectImage;
	private ImageIcon inactiveImage;
	private ImageIcon activeImage;
	// list views and buttons
	private DHierArrayView dirListbox;
	private DListArrayView fileListbox;
	private JScrollPane dirScrollPane;
	private JScrollPane fileScrollPane;
	private JPanel buttonsPanel;
	private JSplitPane splitBar;
	private JButton restoreButton;
	private JButton helpButton;
	private JButton restoreOptionsButton;
	private JButton pitRestoreButton;
	private JLabel pitRestoreDate;

	// status bar
	public DUnicodeTextField statusBar;

	// TOOL BAR buttons go here
	private JToolBar toolBar;
	private JButton objInfoTButton;
	private JButton selectTButton;
	private JButton deselectTButton;
	private JButton inactiveTButton;
	private JButton activeTButton;

	// menu bar and menu items
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenu viewMenu;
	private JMenu helpMenu;

	// Items in the "File" Menu
	private JMenuItem connInfoItem;

	// Items in the "Edit" Menu
	private JMenuItem selectItem;
	private JMenuItem deselectItem;
	private JMenuItem backupSetLocItem;

	// Items in the "View" Menu
	private JCheckBoxMenuItem activeInactiveItem;
	private JCheckBoxMenuItem activeOnlyItem;

	private JMenuItem expandItem;
	private JMenuItem expandEntireItem;
	private JMenuItem collapseItem;
	private JMenuItem collapseEntireItem;

	// Items in the "Help" Menu
	private JMenuItem aboutItem;
	private JMenuItem helpTopicsItem;

	// Item in the "View" Menu
	private JMenuItem objInfoItem;

	/*
	 * Non-GUI variables go here
	 */
	private char dirDelimiter;
	/**
	 * Field initializers run before the constructor body, so the content pane is already in hand
	 * when the constructor sets its layout.
	 */
	private Container contentPane = getContentPane();
	/**
	 * Gives the tree view a root at construction time, before any file-system data has been
	 * installed.
	 */
	private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
	/*
	 * Constructors go here
	 */
	public DRestoreByTree (char dirDelim)
	{
		this.setName("RestoreTree");
		// Stored before the views are built because the tree view receives it, and
		// HandleInfoButton later passes it to the details window.
		dirDelimiter = dirDelim;

		// One GridBagConstraints object is reused for all four rows; gridx is set once to 0 and
		// kept, while each row resets the other fields it relies on.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentPane.setLayout(gridbag);

		// First get images for toolbar buttons
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Attempt loading images");
		// Icons must be loaded first because the toolbar buttons are constructed with them.
		objInfoImage   = DDsmImageLoader.getImageIcon("tb_info_16.gif");
		selectImage    = DDsmImageLoader.getImageIcon("tb_select_16.gif");
		deselectImage  = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
		inactiveImage  = DDsmImageLoader.getImageIcon("tb_inactive_16.gif");
		activeImage    = DDsmImageLoader.getImageIcon("tb_active_16.gif");

		/*************************
		 * First the toolbar, then the Menubar, followed by the splitter,
		 * and finally the push buttons.
		 */
		toolBar = new JToolBar();
			// Each anonymous subclass overrides createToolTip so the tooltip uses
			// DFrame.defaultTooltipFont when one is set, and the look-and-feel font otherwise.
			objInfoTButton     = new JButton(objInfoImage)	{ public JToolTip createToolTip() { JToolTip tip = super.createToolTip(); if (DFrame.defaultTooltipFont != null) tip.setFont(DFrame.defaultTooltipFont); return tip; }};
			selectTButton      = new JButton(selectImage)	{ public JToolTip createToolTip() { JToolTip tip = super.createToolTip(); if (DFrame.defaultTooltipFont != null) tip.setFont(DFrame.defaultTooltipFont); return tip; }};
			deselectTButton    = new JButton(deselectImage)	{ public JToolTip createToolTip() { JToolTip tip = super.createToolTip(); if (DFrame.defaultTooltipFont != null) tip.setFont(DFrame.defaultTooltipFont); return tip; }};
			inactiveTButton    = new JButton(inactiveImage)	{ public JToolTip createToolTip() { JToolTip tip = super.createToolTip(); if (DFrame.defaultTooltipFont != null) tip.setFont(DFrame.defaultTooltipFont); return tip; }};
			activeTButton      = new JButton(activeImage)	{ public JToolTip createToolTip() { JToolTip tip = super.createToolTip(); if (DFrame.defaultTooltipFont != null) tip.setFont(DFrame.defaultTooltipFont); return tip; }};

		// flat look: the ToolBar is not floatable
		toolBar.setFloatable(false);

		toolBar.add(objInfoTButton);
		toolBar.add(selectTButton);
		toolBar.add(deselectTButton);
		toolBar.add(inactiveTButton);
		toolBar.add(activeTButton);

		// Matches the starting active-only view: the button that switches to active/inactive is
		// enabled and the one for the current mode is disabled; HandleActiveInactive swaps both
		// when the mode changes.
		DFciGuiUtil.ciDisEnableButton(inactiveTButton, true);
		DFciGuiUtil.ciDisEnableButton(activeTButton, false);

		/*************************
		 * Then we do the Menubar
		 */

		// menu bar
		menuBar = new JMenuBar();
		// menus
		fileMenu = new JMenu();
		editMenu = new JMenu();
		viewMenu = new JMenu();
		helpMenu = new JMenu();
		// menu items
		// Items in "File" menu go here
		connInfoItem = new JMenuItem();

		// Items in "Edit" menu go here
		selectItem = new JMenuItem();
		deselectItem = new JMenuItem();
		backupSetLocItem = new JMenuItem();

		// Items in the "View" menu go here
		activeInactiveItem = new JCheckBoxMenuItem();
		// The check marks also start in the active-only state so they agree with showingInactive
		// being false.
		DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
		activeOnlyItem     = new JCheckBoxMenuItem();
		DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);

		expandItem         = new JMenuItem();
		expandEntireItem   = new JMenuItem();
		collapseItem       = new JMenuItem();
		collapseEntireItem = new JMenuItem();

		// Items in "Help" menu go here
		aboutItem = new JMenuItem();
		helpTopicsItem = new JMenuItem();

		// Item in View Menu goes here
		objInfoItem = new JMenuItem();

		// now assemble menus and menu items
		fileMenu.add(connInfoItem);

		// The Edit menu holds only select and deselect; both, like the toolbar equivalents, act on
		// the highlighted items of both views.
		editMenu.add(selectItem);
		editMenu.add(deselectItem);


		// View menu order: the two mode check items, the details item, then the four expand and
		// collapse commands, with separators between the groups.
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

		// now install the menu bar
		this.getRootPane().setJMenuBar(menuBar);

		// finally, add the action listeners for menu items
		connInfoItem.addActionListener(this);
		// Every menu item and button reports to this window; actionPerformed tells them apart by
		// comparing the event source against these fields by reference.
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

		// and add details listener to both menu items and toolbar buttons
		objInfoItem.addActionListener(this);
		// The details menu item and the details toolbar button both end in HandleInfoButton.
		objInfoTButton.addActionListener(this);
		selectTButton.addActionListener(this);
		deselectTButton.addActionListener(this);
		inactiveTButton.addActionListener(this);
		activeTButton.addActionListener(this);

		// Create splitter first...
		splitBar = new JSplitPane();
		// Horizontal split: the directory tree goes on the left and the file table on the right,
		// set up after both are built.
		splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitBar.setContinuousLayout(false);
		splitBar.setOneTouchExpandable(false);

		// The tree starts out showing only dummyRoot; real nodes appear after
		// ciInitializeListboxes installs the file-system tree.
		dirListbox = new DHierArrayView(dummyRoot);
		dirListbox.dirDelimiter=dirDelimiter;
		((DefaultTreeModel) dirListbox.getModel()).setAsksAllowsChildren(true);
		// only one item selected at a time
		dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The tree view registers as its own selection and expansion listener, so it reacts to
		// these events itself rather than through this window.
		dirListbox.addTreeSelectionListener(dirListbox);
		dirListbox.addTreeExpansionListener(dirListbox);
		dirListbox.putClientProperty("JTree.lineStyle", "Angled");
		dirListbox.setName("dirtree");
		// global keyboard assignments
		dirListbox.getInputMap ().put (KeyStroke.getKeyStroke ("UP"), "selectPrevious");
		// Together with the UP binding just above, the arrow keys map to the standard JTree
		// actions for previous, next, child and parent in the tree's focused input map.
		dirListbox.getInputMap ().put (KeyStroke.getKeyStroke ("DOWN"), "selectNext");
		dirListbox.getInputMap ().put (KeyStroke.getKeyStroke("RIGHT"),   "selectChild");
		dirListbox.getInputMap ().put (KeyStroke.getKeyStroke("LEFT"),   "selectParent");

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Done creating dirListbox");

		// Eight column headings: two blank narrow columns, then six localized headings.
		// adjustFileTableColumns addresses columns 0 through 7 by index, so adding or removing a
		// heading means changing both places.
		Object[] os=new Object[] {
				" ", " ", DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_NAME),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_SIZE),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MODIFIED),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_CREATED),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_BACKEDUP),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT)
		};
		// The table view is created from the heading array, so its column model exists before
		// column widths are adjusted.
		fileListbox = new DListArrayView(os);

		// With desktop colors on, both views take the system window colors; otherwise only the
		// table background is forced to white and the tree keeps its defaults.
		if(DFrame.useDesktopColors)
		{
			fileListbox.setBackground(DFrame.windowColor);
			dirListbox.setBackground(DFrame.windowColor);
			fileListbox.setForeground(windowFontColor);
			dirListbox.setForeground(windowFontColor);
		}
		else
			fileListbox.setBackground(Color.white);

		// With auto-resize off, the widths set in adjustFileTableColumns are kept, and a narrow
		// pane scrolls horizontally instead of squeezing the columns.
		fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Must follow the creation of fileListbox because it reads that table's column model.
		adjustFileTableColumns();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Done creating fileListbox");

		// The scroll panes wrap the views, and it is their viewports, colored below, that show in
		// any empty area around a short list.
		dirScrollPane = new JScrollPane(dirListbox);
		fileScrollPane = new JScrollPane(fileListbox);

		if(DFrame.useDesktopColors)
		{
			fileScrollPane.getViewport().setBackground(DFrame.windowColor);
			dirScrollPane.getViewport().setBackground(DFrame.windowColor);
			fileScrollPane.getViewport().setForeground(windowFontColor);
			dirScrollPane.getViewport().setForeground(windowFontColor);
		}
		else
			fileScrollPane.getViewport().setBackground(Color.white);

		// then the panel with pushbuttons
		buttonsPanel = new JPanel();
		restoreOptionsButton = new JButton();
		restoreButton = new JButton();
		pitRestoreButton = new JButton();
		helpButton = new JButton();
		// The label starts with the current date and time; ciSetPitFields replaces it once
		// point-in-time data arrives.
		pitRestoreDate = new JLabel(DFcgNLS.dateTimeFormatter.format(new java.util.Date()));

		// set NLS strings for all window items
		ciMakeWindowNLS();

		// Now put lists in splitter...
		splitBar.setLeftComponent(dirScrollPane);
		splitBar.setRightComponent(fileScrollPane);
		// The left pane starts 215 pixels wide; the file table gets the rest of the width.
		splitBar.setDividerLocation(215);

		buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		buttonsPanel.add(restoreButton);
		buttonsPanel.add(restoreOptionsButton);
		buttonsPanel.add(pitRestoreButton);
		buttonsPanel.add(helpButton);
		buttonsPanel.add(pitRestoreDate);

		// Row 0 holds the toolbar at its preferred size (no fill, zero weights), anchored to the
		// top left.
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 0;
		c.weighty = 0;
		gridbag.setConstraints(toolBar, c);
		contentPane.add(toolBar);

		// Row 1 holds the push-button panel; zero weights keep it from growing when the window is
		// resized.
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 0;
		c.weighty = 0;
		gridbag.setConstraints(buttonsPanel, c);
		contentPane.add(buttonsPanel);

		// Row 2 holds the split pane; as the only row with weight 1 in both directions, it takes
		// all extra space when the window grows.
		c.gridy = 2;
		c.anchor = GridBagConstraints.SOUTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 1;
		c.weighty = 1;
		gridbag.setConstraints(splitBar, c);
		contentPane.add(splitBar);

		restoreOptionsButton.addActionListener( this );
		pitRestoreButton.addActionListener( this );
		restoreButton.addActionListener( this );
		helpButton.addActionListener( this );

	/***********
	 * Last, but definitely not least, we put in the status bar at the bottom
	 */
		statusBar = new DUnicodeTextField("");
		// The status bar takes the panel's background and is read-only; text reaches it only
		// through ciStatusMessage.
		statusBar.setBackground(buttonsPanel.getBackground());
		statusBar.setEditable(false);
		// Row 3 stretches the status bar horizontally only, so it stays one line high at the
		// bottom.
		c.gridy = 3;
		c.anchor = GridBagConstraints.SOUTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 0;
		c.weighty = 0;
		gridbag.setConstraints(statusBar, c);
		contentPane.add(statusBar);

		// Initial size 635 by 450; ciCreateRestoreByTree resets it to 550 by 450 before showing
		// the window.
		this.setSize(635, 450);
 	}
	/**
	 * Only passes the title to DFrame and builds no components, so every component field stays
	 * null; the methods that null-check their components still work on such an instance.
	 */
	public DRestoreByTree(String s)
	{ super(s); }

	/*
	 * Normal methods go here
	 */


	//-----------------------------------------------------------------------------
	// actionPerformed
	//-----------------------------------------------------------------------------

	public void
	actionPerformed( ActionEvent e )
	{
		// JCheckBoxMenuItem extends JMenuItem, so the two view-mode check items are handled in
		// this first branch; toolbar and push buttons arrive as JButton in the second.
		if (e.getSource() instanceof JMenuItem)
		{   // we have a menu item event
			JMenuItem menuButton = (JMenuItem) e.getSource();

			if (menuButton == connInfoItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore - Connection Information");
				// Connection information is shown by the controller; this window only sends it
				// inform 3020.
				DFcgInforms inform = new DFcgInforms(3020);
				myController.cgListenToInforms(inform);
				inform = null;
			}
			else if (menuButton == selectItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Select highlighted items menu chosen");
				// Selection changes in both views, then ciDisEnableFunction re-checks whether the
				// tree root is selected to enable or disable the restore button.
				dirListbox.ciSelectHighlightedItem();
				fileListbox.ciSelectHighlightedItem();
				dirListbox.invalidate();
				fileListbox.invalidate();
				this.repaint();
				ciDisEnableFunction();
			}
			else if (menuButton == deselectItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
				// Deselect clears the highlighted items in both views and, like select,
				// re-evaluates the restore button afterward.
				dirListbox.ciDeselectHighlightedItem();
				fileListbox.ciDeselectHighlightedItem();
				dirListbox.invalidate();
				this.repaint();
				ciDisEnableFunction();
			}
			else if (menuButton == expandItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Expand branch menu chosen");
				// The first argument is true for the expand commands and false for the collapse
				// commands; the second is true only for the "entire branch" variants.
				dirListbox.ciExpandCollapseHighlight(true, false);
			}
			else if (menuButton == expandEntireItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Expand entire branch menu chosen");
				dirListbox.ciExpandCollapseHighlight(true, true);
			}
			else if (menuButton == collapseItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Collapse branch menu chosen");
				dirListbox.ciExpandCollapseHighlight(false, false);
			}
			else if (menuButton == collapseEntireItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Collapse entire branch menu chosen");
				dirListbox.ciExpandCollapseHighlight(false, true);
			}
			else if (menuButton == aboutItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("About ADSM menu item chosen");
				// The about box is left to the controller, which receives inform 3026.
				DFcgInforms inform = new DFcgInforms(3026);
				myController.cgListenToInforms(inform);
				inform = null;
			}
			else if (menuButton == helpTopicsItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Help Topics menu chosen");
				// Opens the help finder topic by its help id; no controller call is involved.
				DFcgHelp.displayHelp("HID_HELP_FINDER");
			}
			else if (menuButton == objInfoItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("File Details menu chosen");
				HandleInfoButton();
			}
			else if (menuButton == activeInactiveItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Display Active/Inactive menu chosen");
				// Swing toggles a check item before firing its action. When active-only is
				// current, the user is asked to confirm losing the selection (alert style 4); on
				// yes HandleActiveInactive switches modes, on no the check is cleared again. When
				// the mode is already current, the check is restored so the item stays checked.
				if (!showingInactive) {
					DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
					if (alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Lose_Selection_Criteria),
												    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) {
						HandleActiveInactive();
					}
					else
						DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
				}
				else
					DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
			}
			else if (menuButton == activeOnlyItem) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Active Only menu chosen");
				// Mirror of the active/inactive case: the prompt appears only when switching back
				// from showing inactive files, and the check is restored when the mode is already
				// current.
				if (showingInactive) {
					DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
					if (alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Lose_Selection_Criteria),
												    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) {
						HandleActiveInactive();
					}
					else
						DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
					}
				else
					DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
			}

			// Runs after any menu item, including those that did nothing because they matched no
			// branch.
			this.invalidate();
			menuButton = null;
		}
		else
		if (e.getSource() instanceof JButton ) {	// Toolbar or button
			JButton toolBButton = (JButton) e.getSource();
			// Push buttons and toolbar buttons share this branch; all of them return focus to a
			// list view at the end.
			if (toolBButton == restoreOptionsButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore options button pressed");
				HandleRestoreOptionsButton();
			}
			else if (toolBButton == pitRestoreButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Point-in-Time Restore button pressed");
				// The point-in-time dialog and the follow-up inform are handled in
				// HandlePitRestoreButton.
				HandlePitRestoreButton();
			}
			else if (toolBButton == restoreButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Restore button pressed");
				HandleRestoreButton();
			}
			else if (toolBButton == helpButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Help button pressed");
				// The Help push button opens the restore help topic directly.
				DFcgHelp.displayHelp("HIDC_RESTORE_HELPPB");
			}
			else if (toolBButton == objInfoTButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("File Details toolbar chosen");
				HandleInfoButton();
			}
			else if (toolBButton == selectTButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
				dirListbox.ciSelectHighlightedItem();
				fileListbox.ciSelectHighlightedItem();
				dirListbox.invalidate();
				fileListbox.invalidate();
				this.repaint();
				ciDisEnableFunction();
			}
			else if (toolBButton == deselectTButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
				dirListbox.ciDeselectHighlightedItem();
				fileListbox.ciDeselectHighlightedItem();
				dirListbox.invalidate();
				this.repaint();
				ciDisEnableFunction();
			}
			else if (toolBButton == inactiveTButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Display Active/Inactive toolbar chosen");
				// Same confirmation as the menu path; toolbar buttons carry no checked state, so
				// the reset calls here adjust the menu check item and not the button.
				if (!showingInactive) {
					DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
					if (alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Lose_Selection_Criteria),
												    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) {
						HandleActiveInactive();
					}
					else
						DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
				}
				else
					DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
			}
			else if (toolBButton == activeTButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Active Only toolbar chosen");
				// Same as the active-only menu path, driven from the toolbar button.
				if (showingInactive) {
					DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());
					if (alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Lose_Selection_Criteria),
												    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) {
						HandleActiveInactive();
					}
					else
						DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
				}
				else
					DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
			}
			toolBButton = null;
			// Focus first goes to the frame and then back to whichever view last had it, as
			// recorded in dirListbox.treeHasFocus, so keyboard navigation continues where it was
			// after a button click.
			this.requestFocus();
			if (dirListbox.treeHasFocus)
				dirListbox.requestFocus();
			else
				fileListbox.requestFocus();
		}
	}

	/* //////////////////////////////////////////////////////////////////////
	// adjustFileTableColumns(): sets the column widths for the table
	*/
	public void adjustFileTableColumns()
	{
		// The cast assumes the table uses a DefaultTableColumnModel; every index below must exist
		// among the eight heading columns.
		DefaultTableColumnModel tcm = (DefaultTableColumnModel) fileListbox.getColumnModel();

		// Columns 0 and 1 are fixed at 25 pixels because min, max and preferred are equal; column
		// 0 alone gets the DsmTableCellRenderer.
		TableColumn tc = tcm.getColumn(0);
		tc.setPreferredWidth( 25 );
		tc.setMaxWidth( 25 );
		tc.setMinWidth( 25 );
		tc.setCellRenderer(new DsmTableCellRenderer());

		tc = tcm.getColumn(1);
		tc.setPreferredWidth( 25 );
		tc.setMaxWidth( 25 );
		tc.setMinWidth( 25 );

		// The name column can range from 100 to 1000 pixels. The preferred widths add up to 25 +
		// 25 + 150 + 5 × 100 = 700 pixels, so the 550-pixel window with a 215-pixel tree pane
		// scrolls the table horizontally.
		tc = tcm.getColumn(2);
		tc.setPreferredWidth( 150 );
		tc.setMinWidth(100);
		tc.setMaxWidth(1000);						// Need a reasonable max width

		// The size column is capped at 150 pixels, narrower than the four remaining columns, which
		// allow up to 250.
		tc = tcm.getColumn(3);
		tc.setPreferredWidth( 100 );
		tc.setMinWidth(90);
		tc.setMaxWidth(150);						// Need a reasonable max width

		tc = tcm.getColumn(4);
		tc.setPreferredWidth( 100 );
		tc.setMinWidth(90);
		tc.setMaxWidth(250);

		tc = tcm.getColumn(5);
		tc.setPreferredWidth( 100 );
		tc.setMinWidth(90);
		tc.setMaxWidth( 250 );

		tc = tcm.getColumn(6);
		tc.setPreferredWidth( 100 );
		tc.setMinWidth(90);
		tc.setMaxWidth( 250 );

		tc = tcm.getColumn(7);
		tc.setPreferredWidth( 100 );
		tc.setMinWidth(90);
		tc.setMaxWidth( 250 );

		tc = null;
		tcm = null;
	}
	//-----------------------------------------------------------------------------
	// ciClearListboxes
	//-----------------------------------------------------------------------------

	public void
	ciClearListboxes()
	{
		// Null checks let this run on an instance built with the String constructor, which creates
		// no views.
		if (dirListbox != null)
		{
			dirListbox.ciDeleteAllItems();
		}

		if (fileListbox != null)
		{
			fileListbox.ciDeleteAllItems();
		}

	}


/*------------------------------------------------------------------*/
/* ciCreateRestoreByTree                                           */
/*------------------------------------------------------------------*/
public void ciCreateRestoreByTree(DcgRestoreController controller, Object data)
{
	// Stores the controller before handing it to both views, so later actions and
	// ciInitializeListboxes can reach it.
	myController = controller;
	if (dirListbox != null)
		dirListbox.ciSetController(myController);

	if (fileListbox != null)
		fileListbox.ciSetController(myController);

	// set the size and show the window
	this.setSize(550, 450);
	this.show();
	return;
}


/*------------------------------------------------------------------*/
/* ciDestroyRestoreByTree                                          */
/*------------------------------------------------------------------*/
public boolean ciDestroyRestoreByTree(DRestoreByTree window)
{
	/* close() method is built in to Window, so we use dispose() instead */
	window.dispose();

	/* see if we have a file info window up */
	if (infoWindow != null)
	{
		// The window passed in is disposed first; the details window is then closed by routing
		// inform 3300 through this window's own ciListenToInforms, which disposes it and clears
		// infoWindow.
		DFcgInforms data = new DFcgInforms(3300, this);
		ciListenToInforms(data);
		data = null;
	}

	// Returns false on every path.
	return (false);
}

/*------------------------------------------------------------------*/
/* ciDisEnableFunction()                                            */
/*------------------------------------------------------------------*/
public void ciDisEnableFunction()
{

	// Called after each select or deselect and indirectly at start-up; with no tree view the
	// restore button is disabled.
	if (restoreButton != null) {				// Enable restore only when the root is selected
		if (dirListbox != null
				&& dirListbox.isNodeSelected((DefaultMutableTreeNode) dirListbox.getModel().getRoot()))
			DFciGuiUtil.ciDisEnableButton(restoreButton, true);
		else
			DFciGuiUtil.ciDisEnableButton(restoreButton, false);
	}
	return;
}

/*------------------------------------------------------------------*/
/* ciGetOptions                                                     */
/*------------------------------------------------------------------*/
public final DcgRestOptions ciGetOptions()
{
	// Returns the same object given to ciInitializeOptions, or null before that call.
	return (restOptions);
}

/*------------------------------------------------------------------*/
/* ciInitializeListboxes                                            */
/*------------------------------------------------------------------*/
public void ciInitializeListboxes(DcgServerFileSystemTree fileSystemTree, boolean reDraw)
{
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("In DRestoreByTree.ciInitializeListboxes()");
	// The tree must be non-null because its style flags are read immediately. OR-ing in 1 sets
	// only the lowest bit and keeps the rest, so flags 0x0004 become 0x0005.
	filesystemTree = fileSystemTree;
	short styleflags = filesystemTree.cgGetStyleFlags();
	filesystemTree.cgSetStyleFlags((short) (styleflags | 1));
	// Passes the current myController, which is still null if ciCreateRestoreByTree has not run
	// yet.
	filesystemTree.cgRegisterCallback(this, myController);

	if (dirListbox != null) {						// Listbox has not been destroyed
		// reDraw false is first-time setup: both views get this window and are linked as each
		// other's partner. With reDraw true those links are kept and only the data is reinstalled
		// and refilled.
		if (reDraw == false) {
			dirListbox.ciInitialize(this);
			fileListbox.ciInitialize(this);
			dirListbox.ciSetPartnerViews(fileListbox);
			fileListbox.ciSetPartnerViews(dirListbox);
		}

		// Both views receive the same tree object, so they show one shared set of nodes.
		dirListbox.ciInstallDataStorage(filesystemTree);
		fileListbox.ciInstallDataStorage(filesystemTree);

		// Only the directory view is filled here.
		dirListbox.ciFillListFromTree();
	}

	// The frame takes focus first and the tree view then claims it, so keyboard input starts in
	// the tree.
	this.requestFocus();
	dirListbox.setFocus();
	this.invalidate();
	return;
}

/*------------------------------------------------------------------*/
/* ciInitializeOptions                                              */
/*------------------------------------------------------------------*/
public void ciInitializeOptions(DcgRestOptions options)
{
	// Keeps the reference it is given; ciGetOptions and the options dialog use this same object.
	restOptions = options;
	return;
}


/*------------------------------------------------------------------*/
/* ciInitializeWindowItems                                          */
/*------------------------------------------------------------------*/
public void ciInitializeWindowItems(pitRestData_t pitData)
{
	pitRestData = pitData;
	// The date label is refreshed from the new data, and the restore button starts disabled until
	// ciDisEnableFunction finds the tree root selected.
	ciSetPitFields();
	if (restoreButton != null)
		DFciGuiUtil.ciDisEnableButton(restoreButton, false);
	return;
}


/*------------------------------------------------------------------*/
/* ciListenToInforms                                                */
/*------------------------------------------------------------------*/
public void ciListenToInforms(DFcgInforms data)
{
	DFcgInforms local;
	// The payload is taken once so the default case can forward it unchanged with the same message
	// code.
	Object localData = data.cgGetData();

	switch(data.cgGetMessage())
	{
		// Code 3300 disposes the details window and clears the field, so the next HandleInfoButton
		// creates a fresh one; ciDestroyRestoreByTree also sends this code.
		case 3300:
		{
			if (infoWindow != null) infoWindow.dispose();
			infoWindow = null;
		}
		break;
		/*--------------*/

		// these informs are ignored here
		case 3605:
		// Codes 3605, 3607 and 3608 stop here and are not forwarded to the controller.
		case 3607:
		case 3608:
		break;
		/*--------------*/

		case 3700:
		{
			// Code 3700 refreshes the details window from the current highlight only when that
			// window is already open; it never opens one.
			if (infoWindow != null)
				HandleInfoButton();
		}
		break;
		/*--------------*/

		default:
		{
			// Any other code is re-wrapped with the same message and payload and passed to the
			// controller, or dropped when no controller is attached.
			local = new DFcgInforms(data.cgGetMessage(), localData);
			if(myController !=null )
				myController.cgListenToInforms(local);
			local = null;
		}
		break;
	}
}

	public void ciMakeWindowNLS ()		// Set NLS strings for all GUI items
	{
		try	 {
			// Everything sits in one try block, so a NullPointerException stops at the first
			// failing call and leaves the later items without text or font; only a trace line
			// records it.
			DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_RESTORE_TITEL));
			DFciGuiUtil.ciSetButtonText(restoreButton, DFcgNLS.nlmessage(DSI_RESTORE_RESTORE));
			DFciGuiUtil.ciSetButtonText(restoreOptionsButton, DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON));
			DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
			DFciGuiUtil.ciSetButtonText(pitRestoreButton, DFcgNLS.nlmessage(DSI_RESTORE_PIT));

			// Menu fonts come from DFrame's defaultMenuFont and toolbar fonts from
			// defaultTooltipFont.
			menuBar.setFont(defaultMenuFont);
			fileMenu.setFont(defaultMenuFont);
			editMenu.setFont(defaultMenuFont);
			viewMenu.setFont(defaultMenuFont);
			helpMenu.setFont(defaultMenuFont);

			connInfoItem.setFont(defaultMenuFont);
			selectItem.setFont(defaultMenuFont);
			backupSetLocItem.setFont(defaultMenuFont);
			activeInactiveItem.setFont(defaultMenuFont);
			activeOnlyItem.setFont(defaultMenuFont);
			deselectItem.setFont(defaultMenuFont);
			expandItem.setFont(defaultMenuFont);
			expandEntireItem.setFont(defaultMenuFont);
			collapseItem.setFont(defaultMenuFont);
			collapseEntireItem.setFont(defaultMenuFont);
			aboutItem.setFont(defaultMenuFont);
			helpTopicsItem.setFont(defaultMenuFont);
			objInfoItem.setFont(defaultMenuFont);

			toolBar.setFont(defaultTooltipFont);
			objInfoTButton.setFont(defaultTooltipFont);
			selectTButton.setFont(defaultTooltipFont);
			deselectTButton.setFont(defaultTooltipFont);
			activeTButton.setFont(defaultTooltipFont);
			inactiveTButton.setFont(defaultTooltipFont);

		DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
		DFciGuiUtil.ciSetMenuText(selectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
		DFciGuiUtil.ciSetMenuText(deselectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));
		DFciGuiUtil.ciSetMenuText(backupSetLocItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_BSLOC));
		DFciGuiUtil.ciSetMenuText(activeInactiveItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES));
		DFciGuiUtil.ciSetMenuText(activeOnlyItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_DISPLAY_ACTIVEFILESONLY));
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

		// The toolbar buttons show only icons, so these tooltips are their only text.
		DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
		DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
		DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
		DFciGuiUtil.ciSetToolTipText(activeTButton, DFcgNLS.nlmessage(DSJ_VIEW_DISPLAYACTIVEFILESONLY));
		DFciGuiUtil.ciSetToolTipText(inactiveTButton, DFcgNLS.nlmessage(DSJ_VIEW_DISPLAYACTIVEINACTIVEFILES));

		}
		catch (NullPointerException e) {
			DFcgTrace.trPrintf("DRestoreByTree(ciMakeWindowNLS): could not retrieve message");
		}
	}

/*------------------------------------------------------------------*/
/* ciSetPitFields	                                       			*/
/*------------------------------------------------------------------*/
public void ciSetPitFields()
{
	// With GUI tracing on, the formatted date is also printed to standard output.
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && pitRestData != null) System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
	if (pitRestData != null) {
		// When point-in-time is active, the label shows the chosen date through the shared
		// date-time formatter.
		if (pitRestData.pitActive)
		    DFciGuiUtil.ciSetStaticText(pitRestoreDate, DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
		else {
			// blank out the label, keeping it at least as wide as its current text
			String text = new String("  ");
			// Builds a run of spaces wider than the current text: for a 17-character label
			// linelength becomes 19, and the loop appends 19 pairs to the initial two spaces,
			// giving 40 spaces.
			int linelength = 2;
			if (pitRestoreDate != null)
			{
				linelength += pitRestoreDate.getText().length();

				while (linelength>0)
				{
					text = text.concat("  ");
					--linelength;
				}

				DFciGuiUtil.ciSetStaticText(pitRestoreDate, text);
			}
		}

		// if PIT not supported, disable the pushbutton and blank the label
		if (pitRestData.pitSupported == false)
		{
			// Unsupported point-in-time overrides the branch above: the button is disabled and the
			// label is set to a single space, even if a date was just shown.
			if (pitRestoreButton != null)
				DFciGuiUtil.ciDisEnableButton(pitRestoreButton, false);

			if (pitRestoreDate != null)
				DFciGuiUtil.ciSetStaticText(pitRestoreDate, " ");
		}
	}
return;
}

	public void ciStatusMessage (String message)
	{
		// Safe to call before the status bar exists; the message is dropped in that case.
		if (statusBar != null)
			DFciGuiUtil.ciSetEditFieldText(statusBar, message);
	}


	public void ciUpdateFilterStatusButton (int status)
	{
	}

	/* ///////////////////////////////////////////////////////////////
	// HandleActiveInactive
	*/
	public void HandleActiveInactive()
	{
		// The controller is told about the mode change (inform 3604) before the flag flips.
		// Afterwards the current mode's check is set and its toolbar button disabled; for example,
		// switching to inactive checks activeInactiveItem, disables inactiveTButton and enables
		// activeTButton.
		DFcgInforms data = new DFcgInforms(3604);
		if (myController != null)
			myController.cgListenToInforms(data);
		data = null;
		if (showingInactive) {
			showingInactive = false;
			if (activeOnlyItem != null) {
			    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, true);
			    DFciGuiUtil.ciDisEnableButton(activeTButton, false);
			}
			if (activeInactiveItem != null) {
				DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, false);
				DFciGuiUtil.ciDisEnableButton(inactiveTButton, true);
			}
		}
		else {
			showingInactive = true;
			if (activeOnlyItem != null) {
			    DFciGuiUtil.ciSetCheckboxMenuItemValue(activeOnlyItem, false);
			    DFciGuiUtil.ciDisEnableButton(activeTButton, true);
			}
			if (activeInactiveItem != null) {
				DFciGuiUtil.ciSetCheckboxMenuItemValue(activeInactiveItem, true);
				DFciGuiUtil.ciDisEnableButton(inactiveTButton, false);
			}
		}
	}

	/* ///////////////////////////////////////////////////////////////
	// HandleFindButton
	*/
	public void HandleFindButton()
	{
		return;
	}

	public void HandleInfoButton()
	{
		/**************
		 * If there is no infoWindow, make one, then fill it with the
		 * info from the highlighted item.
		 */
		if (infoWindow == null)
		{
			// The details window is created on first use. A NullPointerException during creation
			// is traced and leaves infoWindow null, so the method returns at the next check.
			try {
				infoWindow = DObjInformation.ciCreateObjInformation(this, this, 
							 DcgSharedBaseController.agentInfo.agentPlatformName, true, dirDelimiter);
			}
			catch (NullPointerException e) {
			  DFcgTrace.trPrintf("DRestoreByTree(HandleInfoButton): could not create info window");
		  	}
		}
		if (infoWindow == null)
			return;

		DFcgTreeLink theLink;
		DFcgBaseNode theData;

		// The file table's highlight wins; the tree's highlight is used only when no file is
		// highlighted, and with neither the details window is cleared with nulls.
		theLink = fileListbox.ciGetHighlightedItem();
		theData = fileListbox.ciGetHighlightedData();
		if (theLink == null)	{
			theLink = dirListbox.ciGetHighlightedItem();
			theData = dirListbox.ciGetHighlightedData();
		}
		if (theLink != null)
			infoWindow.ciSetData(theData, theLink, filesystemTree);
		else
			infoWindow.ciSetData(null, null, null);

		theData = null;
		theLink = null;
	}

/*------------------------------------------------------------------*/
/* HandlePitRestoreButton                                           */
/*------------------------------------------------------------------*/
public void HandlePitRestoreButton()
{
	DPitRestore pitDialog = new DPitRestore(this);
	// Only rc 0 counts as success: ciSetPitFields then rereads the shared pitRestData, so any
	// change the dialog made to it shows in the label, and the controller gets inform 3609.
	short rc = pitDialog.ciDoPitRestore(pitRestData);
	pitDialog = null;
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("rc from ciDoPitRestore = "+rc);
	if (rc == 0)	{
		ciSetPitFields();			// update the PIT date shown in the window
		DFcgInforms data = new DFcgInforms(3609);
		myController.cgListenToInforms(data);
		data = null;
	}
}
	public void HandleRestoreButton ()
	{
		// The restore itself is left to the controller through inform 3601; nothing happens
		// without a controller.
		DFcgInforms data = new DFcgInforms(3601);
		if (myController != null)
			myController.cgListenToInforms(data);
		data = null;
		return;
	}


	/* ///////////////////////////////////////////////////////////////
	// HandleRestoreCancelButton
	*/
	public void HandleRestoreCancelButton()
	{
		// The window is disposed before the controller hears inform 3602, the same code that
		// windowClosing sends.
		this.dispose();
		DFcgInforms data = new DFcgInforms(3602);
		myController.cgListenToInforms(data);
		data = null;
		return;
	}

/*------------------------------------------------------------------*/
/* HandleRestoreOptionsButton                                       */
/*------------------------------------------------------------------*/
public void HandleRestoreOptionsButton()
{
	short rc = 0;
	if (restOptions != null)
	{
		// The dialog is built only when options exist; its return code is only traced.
		DRestoreOptionsDialog rOptionsDialog = new DRestoreOptionsDialog(this, restOptions, myController);
		rc = rOptionsDialog.ciDoRestoreOptions(this);
		rOptionsDialog = null;
	}
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("rc from ciDoRestoreOptions = "+rc);
return;
}

	/* ///////////////////////////////////////////////////////////////////
	// windowClosing
	//
	// Notify controller on windowclose
	*/

	public void windowClosing(WindowEvent event)
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("at start of DArchiveByTree.windowClosing()");

		// Inform 3602 goes to the controller before DFrame's own closing handling runs.
		DFcgInforms data = new DFcgInforms(3602);
		myController.cgListenToInforms(data);
		data = null;

		super.windowClosing(event);
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("at end of DArchiveByTree.windowClosing()");
	}


}
