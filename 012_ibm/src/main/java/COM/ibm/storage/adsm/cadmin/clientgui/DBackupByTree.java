/*
 * Shows a backup window for browsing a client file system, with a directory tree on the left, a
 * file table on the right, and a toolbar, menus, a button row with a backup-type combo box, and a
 * status bar. The constructor builds every widget and registers the frame as the one
 * ActionListener. actionPerformed tells sources apart by identity and sends each event to the two
 * views, to a Handle method, or as a numbered DFcgInforms message to the DcgBackupController. The
 * controller must be set by ciCreateBackupByTree before events arrive, and backOptions by
 * ciInitializeOptions before any backup-type list is built. The combo box shows one slice of
 * backOptions.backupChoices at a time, and HandleBackupButton maps the chosen row back to its
 * index in the full array.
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
import javax.swing.tree.DefaultTreeSelectionModel;

public class DBackupByTree extends DFrame
    implements ActionListener, dstypes, RCConst, GlobalConst, DFcgNLSMsgs
{
	// backup by view components
	public DcgClientFileSystemTree filesystemTree;
	/**
	 * Set by ciCreateBackupByTree; actionPerformed, the Handle methods and the default branch of
	 * ciListenToInforms all send their messages through it, so it must be non-null before the
	 * frame receives events.
	 */
	public DcgBackupController myController;
	/**
	 * Set by ciInitializeOptions; supplies the choice table shown in backupTypeChoice and receives
	 * backupChoiceNum when the backup button is pressed.
	 */
	public DcgBaOptions backOptions;
	/**
	 * Created lazily by HandleInfoButton, then disposed and set to null by message 3300; a
	 * non-null value means the details window is open and should follow the highlighted item.
	 */
	public DObjInformation infoWindow;

	private ImageIcon objInfoImage;
	private ImageIcon selectImage;
	private ImageIcon deselectImage;
	private ImageIcon findImage;
	private ImageIcon removeFilterImage;
	/**
	 * Shown on the remove-filter toolbar button instead of removeFilterImage while the current
	 * directory node is filtered.
	 */
	private ImageIcon removeFilterImageSelected;

	/**
	 * The two views are linked as partners and given the same data storage in
	 * ciInitializeListboxes.
	 */
	private DHierArrayView dirListbox;
	private DListArrayView fileListbox;
	/**
	 * Model of dirListbox, kept so the constructor can switch it to asking nodes whether they
	 * allow children.
	 */
	private DefaultTreeModel treeModel;
	
	private JScrollPane dirScrollPane;
	private JScrollPane fileScrollPane;
	private JPanel buttonsPanel;
	private JSplitPane splitBar;
	private JButton backupButton;
	private JButton archiveLogButton;
	private JButton backupOptionsButton;
	private JComboBox backupTypeChoice;
	/**
	 * These four flags record which slice of the choice table backupTypeChoice holds. Only
	 * ciInitializeBackupTypesWs clears them, and HandleBackupButton adds an offset for every flag
	 * that is set.
	 */
	private boolean wsBackupTypesShowing;
	private boolean nasBackupTypesShowing;
	private boolean wasBackupTypesShowing;
	private boolean domBackupTypesShowing;
	/**
	 * Read-only text field at the bottom of the window, written through ciStatusMessage.
	 */
	public DUnicodeTextField statusBar;
	private JPanel toolBarPanel;
	private JToolBar toolBar;
	private JButton objInfoTButton;
	private JButton findTButton;
	private JButton removeFilterTButton;
	private JButton selectTButton;
	private JButton deselectTButton;
	JButton helpButton;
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
	private JMenuItem excludeItem;
	private JMenuItem includeItem;
	private JMenuItem expandItem;
	private JMenuItem expandEntireItem;
	private JMenuItem collapseItem;
	private JMenuItem collapseEntireItem;
	private JMenuItem aboutItem;
	private JMenuItem helpTopicsItem;
	private JMenuItem objInfoItem;
	private JMenuItem taskListItem;
	/**
	 * Captured at field initialisation, so the constructor can set its layout before adding any
	 * rows.
	 */
	private Container contentPane = getContentPane();
    /**
     * Root node the directory tree is constructed with; the file system tree is attached later
     * through ciInstallDataStorage.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");
    
	/** 
	* Constructor for the DBackupByTree class.
	*
	* @param theDirDelimiter the directory delimiter.
	*
	*/  
	public DBackupByTree(char theDirDelimiter)
	{

		// Trace output is produced only when the tree debug flag is on.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
	    DFcgTrace.trPrintf("Entering DBackupByTree.DBackupByTree(" + theDirDelimiter + ")");

		this.setName("BackupTree");
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		// The content pane is a single GridBag column with four rows: toolbar at 0, button panel
		// at 1, split pane at 2 and status bar at 3.
		contentPane.setLayout(layout);
		//Load images

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("Attempt loading images");
    
		// Icons are loaded by file name through DDsmImageLoader before the toolbar buttons that
		// show them are created.
		objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
		selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
		deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
		findImage = DDsmImageLoader.getImageIcon("tb_find_16.gif");
		removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
		removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");

		//Do Toolbar
		toolBar = new JToolBar();
		objInfoTButton = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false, defaultTooltipFont);
		findTButton = DFciGuiUtil.ciCreateToolbarButton(findImage, false, defaultTooltipFont);
		removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false, defaultTooltipFont);
		// Hidden at start; HandleRemoveFilterButton and ciSetRemoveFilterButtonVisible change its
		// visibility together with removeFilterItem.
		removeFilterTButton.setVisible(false);
		selectTButton = DFciGuiUtil.ciCreateToolbarButton(selectImage, false, defaultTooltipFont);
		deselectTButton = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false, defaultTooltipFont);

		// The help button is drawn as a bare icon, with no border, margin, filled content area or
		// focus painting, so only the image shows.
		helpButton = new JButton();
		helpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		helpButton.setBorderPainted(false);
		helpButton.setMargin(new Insets(0,0,0,0));
		helpButton.setOpaque(false);
		helpButton.setContentAreaFilled(false);
		helpButton.setFocusPainted(false);
		helpButton.setRequestFocusEnabled(false);
		helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
		// On mouse entry the pushed image becomes the rollover icon; on exit the normal icon is
		// set again to the mouseover image.
		helpButton.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent me)
			{
				helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
			}
			public void mouseExited(MouseEvent me)
			{
				helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
			}
		}
		);

		// A fixed toolbar: the user cannot drag it out of the window.
		toolBar.setFloatable(false);
		toolBar.add(objInfoTButton);
		toolBar.add(findTButton);
		toolBar.add(removeFilterTButton);
		toolBar.add(selectTButton);
		toolBar.add(deselectTButton);
		toolBar.add(Box.createVerticalStrut(8), null);
		toolBar.add(helpButton);

		//Do Menu Bar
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
		excludeItem = new JMenuItem();
		includeItem = new JMenuItem();
		expandItem = new JMenuItem();
		expandEntireItem = new JMenuItem();
		collapseItem = new JMenuItem();
		collapseEntireItem = new JMenuItem();
		aboutItem = new JMenuItem();
		helpTopicsItem = new JMenuItem();
		objInfoItem = new JMenuItem();
		taskListItem = new JMenuItem();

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
		menuBar.setBorderPainted(false);
		// Installed on the root pane, so the menu bar sits above the content pane's GridBag rows.
		getRootPane().setJMenuBar(menuBar);

		// Every item reports to actionPerformed, which matches e.getSource() against these fields
		// by reference.
		connInfoItem.addActionListener(this);
		findItem.addActionListener(this);
		removeFilterItem.addActionListener(this);
		// Hidden like its toolbar twin until a filter is applied.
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

		objInfoTButton.addActionListener(this);
		findTButton.addActionListener(this);
		removeFilterTButton.addActionListener(this);
		selectTButton.addActionListener(this);
		deselectTButton.addActionListener(this);

		//Set up split pane
		splitBar = new JSplitPane();
		// Side-by-side panes; with continuous layout off, the views are redrawn only after a
		// divider drag ends.
		splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitBar.setContinuousLayout(false);
		splitBar.setOneTouchExpandable(false);

		//Create and hook up listboxes
		dirListbox = new DHierArrayView(dummyRoot); 
		// The delimiter is kept on the tree view; HandleInfoButton also passes it to the
		// object-information window.
		dirListbox.dirDelimiter = theDirDelimiter;

		// With asksAllowsChildren on, DefaultTreeModel treats a node as a leaf only if it
		// disallows children, so a directory with no loaded children still shows as expandable.
		treeModel = (DefaultTreeModel)dirListbox.getModel();
		treeModel.setAsksAllowsChildren(true);

		// Only one directory can be selected, and the tree view handles its own selection and
		// expansion events.
		dirListbox.getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		dirListbox.addTreeSelectionListener(dirListbox);
		dirListbox.addTreeExpansionListener(dirListbox);
		dirListbox.putClientProperty("JTree.lineStyle", "Angled");

		dirListbox.setName("dirtree");

		// Binds the arrow keys to the standard JTree navigation actions for this tree.
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
		dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("Done creating dirListbox");

		// Eight columns; the blank headers at 0, 1 and 3 mark icon or hidden columns.
		// adjustFileTableColumns addresses them by these same indices, so the two must change
		// together.
		Object[] columnNames = new Object[8];
    
		columnNames[0] = "  ";
		columnNames[1] = "  ";
		columnNames[2] = DFcgNLS.nlmessage(DSI_COLUMN_NAME);
		columnNames[3] = "  ";
		columnNames[4] = DFcgNLS.nlmessage(DSI_COLUMN_SIZE);
		columnNames[5] = DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED);
		columnNames[6] = DFcgNLS.nlmessage(DSI_COLUMN_ACCESSED);
		columnNames[7] = DFcgNLS.nlmessage(DSI_COLUMN_CREATED);

		fileListbox = new DListArrayView(columnNames);
    
		// With desktop colors, both views use the window colors; otherwise only the file table is
		// forced to white.
		if (useDesktopColors)
		{
		  fileListbox.setBackground(windowColor);
		  dirListbox.setBackground(windowColor);
		  fileListbox.setForeground(windowFontColor);
		  dirListbox.setForeground(windowFontColor);
		}
		else
		  fileListbox.setBackground(Color.white);

		// Auto-resize is off so the fixed widths from adjustFileTableColumns are kept, and wide
		// content scrolls horizontally.
		fileListbox.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		adjustFileTableColumns();
    
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("Done creating fileListbox");
    
		//scroll panes for listboxes
		dirScrollPane = new JScrollPane(dirListbox);
		fileScrollPane = new JScrollPane(fileListbox);

		if (useDesktopColors)
		{
		  fileScrollPane.getViewport().setBackground(windowColor);
		  dirScrollPane.getViewport().setBackground(windowColor);
		  fileScrollPane.getViewport().setForeground(windowFontColor);
		  dirScrollPane.getViewport().setForeground(windowFontColor);
		}
		else
		  fileScrollPane.getViewport().setBackground(Color.white);

		//And the buttons
		backupTypeChoice = new JComboBox();
		buttonsPanel = new JPanel();
		backupOptionsButton = new JButton();
		backupButton = new JButton();
		archiveLogButton = new JButton(); 

		//Tivoli LAF fix.  Several of the items on the buttonsPanel take transparent as their background.
		backupTypeChoice.setOpaque(false);
		backupOptionsButton.setOpaque(false);
		backupButton.setOpaque(false);
		archiveLogButton.setOpaque(false);

		backupTypeChoice.setFont(defaultFrameFont);
		backupOptionsButton.setFont(defaultFrameFont);
		backupButton.setFont(defaultFrameFont);
		archiveLogButton.setFont(defaultFrameFont);
		helpButton.setFont(defaultFrameFont);

		//Put it all together
		this.ciMakeWindowNLS();
		splitBar.setLeftComponent(dirScrollPane);
		splitBar.setRightComponent(fileScrollPane);
		// The directory pane starts 215 pixels wide.
		splitBar.setDividerLocation(215); 
		// The toolbar is framed by a separator above and one below.
		toolBarPanel = new JPanel(new BorderLayout());
		toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
		toolBarPanel.add(toolBar, BorderLayout.CENTER);
		toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);

		//Do main panel
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		layout.setConstraints(toolBarPanel, constraints);
		contentPane.add(toolBarPanel);

		//Do button panel
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// The archive-log button joins the panel only when the agent reports isDomEnabled;
		// otherwise it exists and has a listener but is never shown.
		buttonsPanel.add(backupButton);
		if(DcgSharedBaseController.agentInfo.isDomEnabled)
		  buttonsPanel.add(archiveLogButton);
		buttonsPanel.add(backupOptionsButton);
		buttonsPanel.add(backupTypeChoice);

		// Under the look and feel named Tivoli the panel gets a fixed grey-blue background.
		if(UIManager.getLookAndFeel().getName().equals("Tivoli"))
		{
			buttonsPanel.setBackground(new Color(188, 188, 200));
		}
    
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		layout.setConstraints(buttonsPanel, constraints);
		contentPane.add(buttonsPanel);

		//splitBar
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		layout.setConstraints(splitBar, constraints);
		contentPane.add(splitBar);

		backupOptionsButton.addActionListener(this);
		backupButton.addActionListener(this);
		archiveLogButton.addActionListener(this);
		helpButton.addActionListener(this);

		// Row 3 is the status bar, which the user cannot edit.
		statusBar = new DUnicodeTextField("");
		statusBar.setEditable(false);
		constraints.gridy = 3;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		layout.setConstraints(statusBar, constraints);
		contentPane.add(statusBar);

		// Starting size is 635 by 450 pixels.
		setSize(635, 450);
	}

	/**
	* Implementation of the ActionListener interface.
	*
	* @param e the action event.
	*
	**/  
	public void actionPerformed(ActionEvent e)
	{
		DFcgInforms informObj;
		Object infoData;
		
		// Menu items and buttons are handled in separate branches; after a button action, focus is
		// given back to one of the views.
		if ( e.getSource() instanceof JMenuItem )
		{
			
			JMenuItem temp = (JMenuItem)e.getSource();
			
			if ( temp ==   connInfoItem )
			{
			
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Backup tree - Connection Information");
				// Connection information is not built here; message 3020 is passed to the
				// controller.
				informObj = new DFcgInforms(3020);
				myController.cgListenToInforms(informObj);
				infoData = null;
			}
			else if (temp ==  findItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Back tree - Search and Filter");
				HandleFindButton();
			}
			else if (temp ==  removeFilterItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Back tree - Remove Filter");
				HandleRemoveFilterButton();
			}
			else if (temp ==   selectItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
					DFcgTrace.trPrintf("Select highlighted items menu chosen");
				// Both views act on their own highlighted items. ciDisEnableFunction then
				// recomputes whether Backup and Archive Log are enabled.
				fileListbox.ciSelectHighlightedItem();
				dirListbox.ciSelectHighlightedItem();
				ciDisEnableFunction();
			}
			else if ( temp ==   deselectItem )
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
				dirListbox.ciDeselectHighlightedItem();
				fileListbox.ciDeselectHighlightedItem();
				ciDisEnableFunction();
			}
			else if (temp == includeItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Include item menu chosen");
				// Code 1 is sent to the file table first; the directory tree is tried only when
				// the file table returns false. Exclude uses code 2 the same way.
				if (!fileListbox.ciIEHighlightedItem((short)1))
					dirListbox.ciIEHighlightedItem((short)1);
			}
			else if (temp == excludeItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Exclude item menu chosen");
				if (!fileListbox.ciIEHighlightedItem((short)2))
					dirListbox.ciIEHighlightedItem((short)2);
			}
			else if (temp == expandItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Expand branch menu chosen");
				// The first flag chooses expand or collapse and the second chooses the entire
				// branch, following which menu item was chosen.
				dirListbox.ciExpandCollapseHighlight( true, false );
			}
			else if (temp == expandEntireItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Expand entire branch menu chosen");
				dirListbox.ciExpandCollapseHighlight( true, true );
			}
			else if (temp == collapseItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Collapse branch menu chosen");
				dirListbox.ciExpandCollapseHighlight( false, false );
			}
			else if (temp == collapseEntireItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Collapse entire branch menu chosen");
				dirListbox.ciExpandCollapseHighlight( false, true );
			}
			else if (temp == aboutItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
					DFcgTrace.trPrintf("About ADSM menu item chosen");
				// The About item and the task list item each send a single message to the
				// controller: 3026 and 3651.
				informObj = new DFcgInforms(3026);
				myController.cgListenToInforms(informObj);
				infoData = null;
			}
			else if ( temp == helpTopicsItem )
			{	
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Help Topics menu chosen");
				// Help topics open under the help id HID_HELP_FINDER, with this frame as owner.
				DFcgHelp.displayHelp("HID_HELP_FINDER", this); //Help Topics
			}
			else if ( temp == objInfoItem )
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("File Details menu chosen");
				HandleInfoButton();
			}
			else if ( temp ==  taskListItem )
			{ 
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("TaskList menu item chosen");
				informObj = new DFcgInforms(3651);
				myController.cgListenToInforms(informObj);
				infoData = null;
			}

			temp = null;
			// Marks the frame's layout invalid after any menu action.
			this.invalidate();
			temp = null;
		}
		else if ( e.getSource() instanceof JButton )
		{

			// Buttons are compared by reference against each button field; the toolbar buttons
			// repeat the matching menu actions.
			JButton temp = (JButton)e.getSource();
			
			// handle command
			if (temp == backupOptionsButton )
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Backup options button pressed"); 
			HandleBackupOptionsButton();
			}
			else if (temp ==  backupButton )
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Backup button pressed"); 
			HandleBackupButton();
			}
			else if (temp == archiveLogButton )
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Archive Log button pressed");
			HandleArchivelogButton();
			}
			else if (temp == helpButton)
			{  
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Help button pressed");
			// The help button opens HIDC_BACKUP_HELPPB rather than the general help topics.
			DFcgHelp.displayHelp("HIDC_BACKUP_HELPPB", this); //Help button on the backup tree
			}
			else if (temp == objInfoTButton)
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("File Details toolbar chosen");
			HandleInfoButton();
			}
			else if (temp ==  findTButton)
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("File Details toolbar chosen");
			HandleFindButton();
			}
			else if (temp == removeFilterTButton)
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Remove Filter toolbar chosen");
			HandleRemoveFilterButton();
			}
			else if (temp ==  selectTButton)
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
			fileListbox.ciSelectHighlightedItem();
			dirListbox.ciSelectHighlightedItem();
			ciDisEnableFunction();
			}
			else if (temp == deselectTButton)
			{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
			dirListbox.ciDeselectHighlightedItem();
			fileListbox.ciDeselectHighlightedItem();
			ciDisEnableFunction();
			}

			temp = null;
			// After a button press, focus goes to the directory tree if dirListbox.treeHasFocus is
			// set, and to the file table otherwise.
			this.requestFocus();
			if (dirListbox.treeHasFocus)
				dirListbox.requestFocus();
			else
				fileListbox.requestFocus();		
		}
	}

	/** 
	* Sets preferred, minimum, and maximum column widths for the
	* file table.
	*
	*
	*/  
	public void adjustFileTableColumns()
	{
		// The cast assumes the table uses a DefaultTableColumnModel.
		DefaultTableColumnModel cm = (DefaultTableColumnModel)fileListbox.getColumnModel();

		// If the table has fewer than eight columns, getColumn throws; the stack trace is printed,
		// and columns from that index on keep their default widths.
		try
		{
			
			TableColumn col0 = cm.getColumn(0);          
			// Column 0 is fixed at 25 pixels (minimum, preferred and maximum are equal) and drawn
			// by DsmTableCellRenderer; column 1 is fixed at 25 pixels too.
			col0.setPreferredWidth(25);
			col0.setMaxWidth(25);
			col0.setMinWidth(25);
			col0.setCellRenderer(new DsmTableCellRenderer());
			
			TableColumn col1 = cm.getColumn(1);          
			col1.setPreferredWidth(25);
			col1.setMaxWidth(25);
			col1.setMinWidth(25);

			TableColumn col2 = cm.getColumn(2);          
			col2.setPreferredWidth(150);
			col2.setMinWidth(100);
			col2.setMaxWidth(1000);

			TableColumn col3 = cm.getColumn(3);          
			// Column 3 starts at zero width with an empty header and cannot be resized by the
			// user, so it is hidden.
			col3.setHeaderValue("");
			col3.setMinWidth(0);
			col3.setPreferredWidth(0);
			col3.setResizable(false);

			TableColumn col4 = cm.getColumn(4);          
			col4.setPreferredWidth(100);
			col4.setMinWidth(90);
			col4.setMaxWidth(150);

			TableColumn col5 = cm.getColumn(5);          
			col5.setPreferredWidth(100);
			col5.setMinWidth(90);
			col5.setMaxWidth(250);

			TableColumn col6 = cm.getColumn(6);          
			col6.setPreferredWidth(100);
			col6.setMinWidth(90);
			col6.setMaxWidth(250);

			TableColumn col7 = cm.getColumn(7);          

			// The eighth column (Created) gets normal widths only when the agent platform name
			// starts with Win, Net or Mac. For any other name, for example one starting with
			// Linux, it is collapsed to zero width like column 3.
			if ( (DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win")) ||
				(DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net")) ||
				(DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac")) )
			{
				col7.setPreferredWidth(100);
				col7.setMinWidth(90);
				col7.setMaxWidth(250);
			}
			else
			{
				col7.setMinWidth(0);
				col7.setPreferredWidth(0);
				col7.setResizable(false);
			}

		}
		catch (IndexOutOfBoundsException iobe)
		{

			iobe.printStackTrace();
		}

	}

	/** 
	* Removes all items from both listboxes.
	*
	*                                               
	**/  
	public void ciClearListboxes()
	{

		// Empties both views; the file system tree attached to them is not touched.
		dirListbox.ciDeleteAllItems();
		fileListbox.ciDeleteAllItems();

	}
	
	/**
	 * Stores the controller, passes it to both views, disables the backup-type combo when the
	 * controller reports NAS, and then shows the frame. This call must come before any event that
	 * sends a message.
	 */
	public void ciCreateBackupByTree(DcgBackupController theController, Object theParms)
	{
		
		myController = theController;

		dirListbox.ciSetController(myController);
		fileListbox.ciSetController(myController);

		if (myController.cgIsNasEnabled())
			this.backupTypeChoice.setEnabled(false); //Disable the backupTypeChoice if Nas is enabled.
		
		this.show();

	}

	/**
	* Disposes the given window and closes the object
	* information window if it is open.
	*
	*/
	public boolean ciDestroyBackupByTree(DBackupByTree theFrame)
	{

		// Disposes the frame passed in, but the details window closed is this frame's own
		// infoWindow.
		theFrame.dispose();

		if (infoWindow != null)
		{
			// Message 3300 goes through this frame's own ciListenToInforms, which disposes
			// infoWindow and sets it to null. The method returns false in every case.
			DFcgInforms informObj = new DFcgInforms(3300, this);
			this.ciListenToInforms(informObj);
		}

		return(false);
	}
  
	
	/**
	* This method enables or disables the relevant buttons
	* depending upon the state of the fileListbox and
	* dirListbox
	*                                               
	**/  
	public void ciDisEnableFunction()
	{
	
		// Backup is enabled only when dirListbox reports the root node as selected; otherwise both
		// buttons are disabled.
		if ( dirListbox.isNodeSelected(
			(DefaultMutableTreeNode)(dirListbox.getModel().getRoot()) ))
		{
		
			DFciGuiUtil.ciDisEnableButton(backupButton, true);
			// Archive Log is also enabled only when the highlighted directory item has node type
			// 57. This reads the highlighted item, so it expects one to exist when the root is
			// selected.
			if ( dirListbox.ciGetHighlightedItem().getNodeType() == 57 )
				DFciGuiUtil.ciDisEnableButton(archiveLogButton, true);
			else
				DFciGuiUtil.ciDisEnableButton(archiveLogButton, false);
		}
		else
		{
			DFciGuiUtil.ciDisEnableButton(backupButton, false);
			DFciGuiUtil.ciDisEnableButton(archiveLogButton, false);
		}
	}


	/**
	* Returns the backup options.
	*                                               
	**/  
	public final DcgBaOptions ciGetOptions()
	{

		return(backOptions);

	}
	
	/**
	* This method sets up the backup type choice box with
	* Nas backup types.
	*                                   
	**/  
	public void ciInitializeBackupTypesNas()
	{

		// Clears the combo by removing index 0 as many times as there were items, since every
		// removal shifts the rest down.
		int items = backupTypeChoice.getItemCount();
		for (int num=0; num < items; num++)
	    backupTypeChoice.removeItemAt(0);

		// NAS entries follow the standard ones in backupChoices. For example, with
		// backupChoicesCount 4 and nasBackupChoicesCount 2, entries 4 and 5 are listed.
		int totalBackupChoices = backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount;
		for (int num=backOptions.backupChoicesCount; num < totalBackupChoices; num++)
	    backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[num].msgID));


		// The other flags are left as they are, so HandleBackupButton adds the offset of every
		// flag still set.
		nasBackupTypesShowing = true;
		backupTypeChoice.setSelectedIndex(0);

	}
	
  //===============================================================================
  // ciInitializeBackupTypesWas
  //
  // This method sets up the backup type choice box with
  // Was backup types
  //
  //===============================================================================
  //
  public void ciInitializeBackupTypesWas()
  {

    int num = 0;
    int items = backupTypeChoice.getItemCount();
    for (num=0; num < items; num++)
      backupTypeChoice.removeItemAt(0);
  
    num += backOptions.wasBackupChoicesCount;

    // Builds a window of nasBackupChoicesCount entries starting after the standard and Was
    // entries. With 4 standard, 2 NAS and 3 Was entries, start is 7 and end is 9, so entries 7 and
    // 8 are listed. HandleBackupButton adds back 4 + 3 = 7.
    int start = backOptions.backupChoicesCount + backOptions.wasBackupChoicesCount;
    int end =  backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount + backOptions.wasBackupChoicesCount;
    for (num = start; num < end; num++)
      backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[num].msgID));

    wasBackupTypesShowing = true;
    backupTypeChoice.setSelectedIndex(0);


  }
	
	//===============================================================================
	// ciInitializeBackupTypesWs
	//
	// This method sets up the backup type choice box with
	// the standard backup types
	//
	//===============================================================================
	//
	public void ciInitializeBackupTypesWs()
	{

	  int items = backupTypeChoice.getItemCount();
	  for (int num=0; num < items; num++)
	    backupTypeChoice.removeItemAt(0);
	  
	  // The standard types are the first backupChoicesCount entries of backupChoices.
	  for (int num=0; num < backOptions.backupChoicesCount; num++)
	    backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[num].msgID));
	  
	  // The only initializer that resets all four flags, so after it HandleBackupButton uses the
	  // combo index unchanged.
	  wsBackupTypesShowing = true;
	  wasBackupTypesShowing = false;
	  nasBackupTypesShowing = false;
	  domBackupTypesShowing = false;
	  backupTypeChoice.setSelectedIndex(0);

	}

  
  //===============================================================================
  // ciInitializeBackupTypesDom
  //
  // This method sets up the backup type choice box with
  // Dom backup types
  //
  //===============================================================================
  //
  public void ciInitializeBackupTypesDom()
  {
    
    int num = 0;
    int items = backupTypeChoice.getItemCount();
    for (num=0; num < items; num++)
      backupTypeChoice.removeItemAt(0);
    
    num += backOptions.domBackupChoicesCount;
    
    // Starts after the standard, Dom and Was entries and lists nasBackupChoicesCount entries. With
    // 4 standard, 2 NAS, 3 Was and 1 Dom, start is 8 and end is 10, so entries 8 and 9 are listed;
    // HandleBackupButton adds 4 + 3 + 1 = 8.
    int start = backOptions.backupChoicesCount + backOptions.domBackupChoicesCount + backOptions.wasBackupChoicesCount;
    int end =  backOptions.backupChoicesCount + backOptions.nasBackupChoicesCount + backOptions.domBackupChoicesCount + backOptions.wasBackupChoicesCount;
    for (num = start; num < end; num++)
      backupTypeChoice.addItem(DFcgNLS.nlmessage(backOptions.backupChoices[num].msgID));
    
    domBackupTypesShowing = true;
    backupTypeChoice.setSelectedIndex(0);
    
    
  }
	/**
	* This method installs the file system tree as data storage
	* of both listboxes and fills the directory tree from it.
	*
	* @param        theTree the client file system tree.
	*
	* @param        reInit true if the listboxes are already initialized.
	*   
	*                                               
	**/  
	public void ciInitializeListboxes( DcgClientFileSystemTree theTree,
		boolean reInit )
	{

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( "In DBackupByTree.ciInitializeListboxes()" );

		filesystemTree = theTree;

		// Sets bit 1 in the tree's style flags before registering, and keeps the other bits.
		short styleFlags = filesystemTree.cgGetStyleFlags();

		styleFlags |= 1;
		filesystemTree.cgSetStyleFlags(styleFlags);
		// Registers this frame and the controller for callbacks, so ciCreateBackupByTree must
		// already have set myController.
		filesystemTree.cgRegisterCallback(this, myController);

		// The views are initialized and linked as partners only on the first call; with reInit
		// true only the data storage is replaced.
		if (!reInit)
		{

			dirListbox.ciInitialize(this);
			fileListbox.ciInitialize(this);

			dirListbox.ciSetPartnerViews( fileListbox );
			fileListbox.ciSetPartnerViews( dirListbox );

		}

		// Both views share the same file system tree as data storage, but only the directory tree
		// is filled here.
		dirListbox.ciInstallDataStorage( filesystemTree );
		fileListbox.ciInstallDataStorage( filesystemTree );

		dirListbox.ciFillListFromTree();

		// Focus moves to the directory tree once it has been filled.
		this.invalidate();
		this.requestFocus();
		dirListbox.setFocus();
	}

	/**
	* This method is used to initialize the backup options
	* of the directory tree panel.
	*                                   
	**/  
	public final void ciInitializeOptions(DcgBaOptions theOptions)
	{

		// Must be called before ciInitializeWindowItems or any ciInitializeBackupTypes method, all
		// of which read backOptions.
		backOptions = theOptions;
	}

	/**
	* This method is used to make specific initialization
	* of all menu items, buttons etc. that controls the
	* directory tree panel window.
	*                                   
	**/  
	public void ciInitializeWindowItems()
	{
	
		// Starts with the standard backup types and both action buttons disabled, until
		// ciDisEnableFunction finds a selection.
		ciInitializeBackupTypesWs();
		DFciGuiUtil.ciDisEnableButton(backupButton, false);
		DFciGuiUtil.ciDisEnableButton(archiveLogButton, false);
	
	}


	/**
	 * Handles messages 3212, 3300 and 3700 here and forwards all others to the controller. It
	 * returns the controller's code, or 0 for messages that are not forwarded.
	 */
	public short ciListenToInforms(DFcgInforms informObj)
	{
	  
		Object infoData = informObj.cgGetData();
		short rc = 0;
	  
		switch (informObj.cgGetMessage())
	    {
	    case 3212:
	    {
	      // The include/exclude result is first sent to the controller as a new message with the
	      // same number and data; local work happens only when it returns 0.
	      DFcgInforms informObj1 = new DFcgInforms(informObj.cgGetMessage(), infoData );
	      rc = myController.cgListenToInforms(informObj1);
	      if (rc == 0)
		{
		  boolean refreshNeeded = false;
		  // The data must be an ieData_t. Any function entry equal to 6 marks loaded nodes for
		  // refresh; for example, functions {1, 6} give true and {1, 2} give false.
		  ieData_t IEData = (ieData_t)infoData;

		  for (int i = 0; i < IEData.function.length; i++)
		    if (IEData.function[i] == 6)
		      refreshNeeded = true;
      
		  dirListbox.ciSetRefreshForLoadedNodes(refreshNeeded);
		  
		  // Message 3700 is sent back to this method to update the details window and the filter
		  // icon.
		  DFcgInforms informObj2 = new DFcgInforms(3700); 
		  this.ciListenToInforms(informObj2);
		  this.invalidate();
		}
	      break;
	    }
	
	    case 3300:
	    {
	      // Closes the details window, if one is open, and clears the reference so
	      // HandleInfoButton will create a new one.
	      if (infoWindow != null)
		infoWindow.dispose();

	      infoWindow = null;
 
	      break;
	    } 
	  
	    case 3700:
	    {
	      // When the details window is open it is reloaded for the current item, and the
	      // remove-filter icon is set to match the current node's filter state.
	      if (infoWindow != null)
		HandleInfoButton();
	      if (dirListbox.isCurrentNodeFiltered())
		this.removeFilterTButton.setIcon(this.removeFilterImageSelected);
	      else
		this.removeFilterTButton.setIcon(this.removeFilterImage);
		
	      break;
	    }
	    
	    default:
	    {
	      // Any other message is passed to the controller with its data, and the controller's code
	      // is returned.
	      DFcgInforms informObj1 = new DFcgInforms(informObj.cgGetMessage(), infoData );
	      rc = myController.cgListenToInforms(informObj1);
	      infoData = null;
	      break;
	    }
	    } /* end of switch */
	  
		return(rc);
		
	}

  /**
   * This method sets the window title
   * and displays NLS text for all 
   * menus and controls.
   *                                               
   */  
  public void ciMakeWindowNLS() 
	  throws NullPointerException
  {
    /*
     * First lets get the names
     */
    DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_BACKUP_TITEL));
    // Declared to throw NullPointerException because it touches every button, menu and toolbar
    // button; it runs only after the constructor has created all of them.
    this.setFont(defaultFrameFont);

    // Button labels come from the NLS catalog through DFciGuiUtil.
    DFciGuiUtil.ciSetButtonText(backupButton,DFcgNLS.nlmessage(DSI_BACKUP_BACKUP));
    DFciGuiUtil.ciSetButtonText(backupOptionsButton, DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON));
    DFciGuiUtil.ciSetButtonText(archiveLogButton,DFcgNLS.nlmessage(DSI_DOM_ARCHLOG_BUTTON));


    // All menus and items get the default menu font; the toolbar gets the tooltip font.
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
    toolBar.setFont(defaultTooltipFont);

    // Every menu and item gets its translated label from DFcgNLS.
    DFciGuiUtil.ciSetMenuText(connInfoItem,  DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
    DFciGuiUtil.ciSetMenuText(findItem,  DFcgNLS.nlmessage(DSW_MENU_FIND));
    DFciGuiUtil.ciSetMenuText(removeFilterItem,  DFcgNLS.nlmessage(DSW_MENU_REMOVE_FILTER));
    DFciGuiUtil.ciSetMenuText(selectItem,  DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
    DFciGuiUtil.ciSetMenuText(deselectItem,  DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));
    DFciGuiUtil.ciSetMenuText(includeItem,  DFcgNLS.nlmessage(DSW_MENU_EDIT_INCLUDE_ITEM));
    DFciGuiUtil.ciSetMenuText(excludeItem,  DFcgNLS.nlmessage(DSW_MENU_EDIT_EXCLUDE_ITEM));
    DFciGuiUtil.ciSetMenuText(expandItem,  DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND));
    DFciGuiUtil.ciSetMenuText(expandEntireItem,  DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND_ENTIRE));
    DFciGuiUtil.ciSetMenuText(collapseItem,  DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE));
    DFciGuiUtil.ciSetMenuText(collapseEntireItem,  DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE_ENTIRE));
    DFciGuiUtil.ciSetMenuText(aboutItem,  DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
    DFciGuiUtil.ciSetMenuText(helpTopicsItem,  DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
    DFciGuiUtil.ciSetMenuText(objInfoItem,  DFcgNLS.nlmessage(DSW_MENU_VIEW_FILE_DETAILS));
    DFciGuiUtil.ciSetMenuText(taskListItem,  DFcgNLS.nlmessage(DSJ_MENU_VIEW_TASK_LIST));
    DFciGuiUtil.ciSetMenuText(fileMenu,  DFcgNLS.nlmessage(DSW_MENU_FILE));
    DFciGuiUtil.ciSetMenuText(editMenu,  DFcgNLS.nlmessage(DSW_MENU_EDIT));
    DFciGuiUtil.ciSetMenuText(viewMenu,  DFcgNLS.nlmessage(DSW_MENU_VIEW));
    DFciGuiUtil.ciSetMenuText(helpMenu,  DFcgNLS.nlmessage(DSW_MENU_HELP));

    // Toolbar buttons have icons only, so their translated text is set as tooltips.
    DFciGuiUtil.ciSetToolTipText(objInfoTButton,DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
    DFciGuiUtil.ciSetToolTipText(findTButton, DFcgNLS.nlmessage(DSI_FIND_SEARCH_AND_FILTER));
    DFciGuiUtil.ciSetToolTipText(removeFilterTButton, DFcgNLS.nlmessage(DSI_FIND_REMOVE_FILTER));
    DFciGuiUtil.ciSetToolTipText(selectTButton,    DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
    DFciGuiUtil.ciSetToolTipText(deselectTButton,  DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
  }



  //===============================================================================
  //
  public void ciStatusMessage(String msg)
  {

    // Replaces the status bar text.
    DFciGuiUtil.ciSetEditFieldText(statusBar, msg);

  }
  
  //===============================================================================
  //
  public void ciUpdateFilterStatusButton(int status)
  {


  }

  //===============================================================================
  //
  public void DisEnableBackupTypes(boolean flag)
  {

  }

  //===============================================================================
  //
  public void enableBackupTypes(boolean flag)
  {

    // Enables or disables only the backup-type combo box.
    this.backupTypeChoice.setEnabled(flag);

  }

  //===============================================================================
  //
  public void HandleBackupButton() 
  {
    

    // Turns the combo row into an index in backOptions.backupChoices by adding the offset of each
    // set flag. For example, with NAS showing, backupChoicesCount 4 and row 1 chosen, the index is
    // 5. The byte cast limits the index to the range -128 to 127.
    backOptions.backupChoiceNum = (byte)this.backupTypeChoice.getSelectedIndex();
    
    if (nasBackupTypesShowing == true)
      backOptions.backupChoiceNum += backOptions.backupChoicesCount;
    
    if (wasBackupTypesShowing == true)
      backOptions.backupChoiceNum += (backOptions.backupChoicesCount + backOptions.wasBackupChoicesCount);
    
    if (domBackupTypesShowing == true)
      backOptions.backupChoiceNum += (backOptions.backupChoicesCount + backOptions.wasBackupChoicesCount + backOptions.domBackupChoicesCount);
    
    // The backup itself is started by the controller on message 3201, which reads backupChoiceNum
    // from the shared options.
    DFcgInforms informObj = new DFcgInforms(3201);
    myController.cgListenToInforms(informObj);
    Object infoData = null;
    
  }

  //===============================================================================
  //
  public void HandleArchivelogButton()
  {

    // Archive Log work is done by the controller on message 3213.
    DFcgInforms informObj = new DFcgInforms(3213);
    myController.cgListenToInforms(informObj);
    Object infoData = null;
  }
  
  //===============================================================================
  //
  public void HandleBackupCancelButton()
  {
    
    // The frame is disposed before the controller receives message 3205, the same message
    // windowClosing sends.
    this.dispose();

    DFcgInforms informObj = new DFcgInforms(3205);
    myController.cgListenToInforms(informObj);

    Object infoData = null;
  }

  //===============================================================================
  //
  public void HandleBackupOptionsButton()
  {
    short rc = 0;

    // The options dialog edits the shared backOptions object; its return code is only traced.
    rc = DBackupOptionsDialog.ciDoBackupOptions(backOptions, this);
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf(new String("rc from ciDoBackupOptions = " + rc));

  }

	//===============================================================================
	//
	public void HandleFindButton()
	{
		
		// The search controller receives this frame, the file system tree and the directory view.
		// No reference to it is kept here, and filesystemTree must already be installed by
		// ciInitializeListboxes.
		DcgSearchAndFilterController searchAndFilterController = new DcgSearchAndFilterController(this,
			this.filesystemTree, this.dirListbox);

	}

	//===============================================================================
	//
	public void HandleRemoveFilterButton()
	{
		
		// The confirmation text names the filter engine's start directory.
		String msg = "\n" + DFcgNLS.nlmessage(DSI_FIND_CONFIRM_REMOVE_FILTER, new Object[] { this.filesystemTree.cgGetFilterEngine().cgGetStartDir() } );
		if (JOptionPane.showConfirmDialog(this, msg,
										  DFcgNLS.nlmessage(DSI_SM_WARNING_MESSAGE),
										  JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)			
		{
			
			// Only on Yes: the filter engine is reset, the files of its start node are loaded
			// again, and both remove-filter controls are hidden. On No nothing changes.
			this.filesystemTree.cgGetFilterEngine().cgReset();
			DefaultMutableTreeNode preNode;
			preNode = new DefaultMutableTreeNode(this.filesystemTree.cgGetFilterEngine().cgGetStartNode());
			this.dirListbox.ciGetFilesForNode(preNode);			
			this.removeFilterTButton.setVisible(false);
            this.removeFilterItem.setVisible(false);

		}
	}

	/**
	 * Picks the icon from the current node's filter state, then shows or hides the toolbar button
	 * and the menu item together.
	 */
	public void ciSetRemoveFilterButtonVisible(boolean flag)
	{

		if (this.dirListbox.isCurrentNodeFiltered())
			this.removeFilterTButton.setIcon(this.removeFilterImageSelected);
		else
			this.removeFilterTButton.setIcon(this.removeFilterImage);
		
		this.removeFilterTButton.setVisible(flag);		
		this.removeFilterItem.setVisible(flag);		
		
	}

	//===============================================================================
	//
	public void HandleInfoButton()
	{
		DFcgTreeLink item=null;
		DFcgBaseNode node=null;
		
		// Takes the highlighted item from the file table if it is active, otherwise from its
		// connected view.
		if (this.fileListbox.isActive())
		{
			item = this.fileListbox.ciGetHighlightedItem();
		}
		else if(this.fileListbox.getConnectedListView() != null)
		{
			item = this.fileListbox.getConnectedListView().ciGetHighlightedItem();
		}
		
		
		if (item != null)
		  node = this.fileListbox.dsDataStorage.cgGetDataItem(item);
		
		// If no node was found there, it falls back to the item highlighted in the directory tree.
		if (node==null) {
		  if ((item=dirListbox.ciGetHighlightedItem())!=null) {
			node = this.dirListbox.dsDataStorage.cgGetDataItem(item);
		  }
		}
		
		// Creates the window on first use and passes the node type, or 0 when nothing is
		// highlighted; an existing window is reused.
		if (infoWindow == null)
		  infoWindow = DObjInformation.ciCreateObjInformation(this, this, 
															  DcgSharedBaseController.agentInfo.agentPlatformName, true,
															  dirListbox.dirDelimiter,(node!=null?node.nodeType:(short)0));
		// With no node, the window is given null data so it shows nothing.
		if (node != null)
		  infoWindow.ciSetData(node , item, filesystemTree); 
		else
		  infoWindow.ciSetData(null , null, null); 
	}
	
	
  //===============================================================================
  //
  public void windowClosing(WindowEvent e) 
  {
		

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at start of DBackupByTree.windowClosing()");
    
    // The controller receives message 3205 before the superclass runs its own window-closing
    // handling.
    DFcgInforms informObj = new DFcgInforms(3205);
    myController.cgListenToInforms(informObj);
    Object infoData = null;
    super.windowClosing(e);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at end of DBackupByTree.windowClosing()");
    
  }


  //===============================================================================
  //
  // This method sets the enable state of the
  // include/exclude menu items.
  //
  public void ciSetSelItemState(boolean newState)
  {

    // Include and exclude are always enabled or disabled together.
    excludeItem.setEnabled(newState);
    includeItem.setEnabled(newState);

  }
  
}
