/*
 * Shows a Swing window for deleting archived objects picked from a server file-system tree, with a
 * directory tree on the left and a file table on the right that are linked as partner views over
 * one shared tree store. The constructor builds the toolbar, menus, button row, split pane and
 * status line. ciCreateArchiveDeleteByTree then attaches the controller and shows the window, and
 * ciInitializeListboxes installs the tree data; the views and the callback registration both
 * depend on myController being set first. User actions go through actionPerformed, which either
 * works on the views directly or sends a numbered inform to the controller. Informs arriving from
 * elsewhere go through ciListenToInforms, which handles a few codes itself and forwards every
 * other code.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgArchDelController;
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

/**
 * Implementing the constant interfaces lets the DSI_, DSW_ and DSJ_ message ids be used without
 * qualification; as the ActionListener, the window receives every menu, toolbar and button event.
 */
public class DArchiveDeleteByTree extends DFrame
					  implements ActionListener, dstypes,
								 RCConst, GlobalConst, DFcgNLSMsgs {

	// global variables
	private DefaultMutableTreeNode dummyRoot;

	// Pointer to the controller that created this window
	public DcgArchDelController myController;

  // Handle to Archive Delete By File System's Object Information window
	protected DObjInformation infoWindow;

	// Filesystem tree that applies to this archive delete
	public DcgServerRvFileSystemTree filesystemTree;

	// Images used in the toolbar items
	private ImageIcon  objInfoImage;
	/**
	 * The select and deselect toolbar icons are loaded once in the constructor and never replaced.
	 */
	private ImageIcon  selectImage;
	private ImageIcon  deselectImage;

	// variables for our display
	private Container contentPane;
	/**
	 * Left-hand directory tree; its root selection state decides whether the delete button is
	 * enabled, and it remembers whether it last had focus.
	 */
	private DHierArrayView dirTreebox;
	/**
	 * Right-hand file table with seven columns, whose widths are fixed by adjustFileTableColumns.
	 */
	private DListArrayView fileListbox;
	private JPanel	 buttonsPanel;
	private JScrollPane dirScrollPane;
	private JScrollPane fileScrollPane;
	private JSplitPane splitBar;
	private JToolBar toolBar;
	private JButton objInfoTButton;
	private JButton selectTButton;
	private JButton deselectTButton;
	private JButton  archdelButton;
	private JButton  helpButton;
	/**
	 * Read-only status line written through ciStatusMessage.
	 */
	public DUnicodeTextField statusBar; // status message line


	// variables for the menu
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenu viewMenu;
	private JMenu helpMenu;
	private JMenuItem connInfoItem;      // sub bar items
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
	 * Path delimiter handed both to the tree view and to the object information window when that
	 * window is created.
	 */
	private char dirDelimiter;

	/**
	 * Builds every component but leaves the window hidden and the controller null, so
	 * ciCreateArchiveDeleteByTree must run before any action that reaches myController.
	 */
	public DArchiveDeleteByTree(char delimiter) {

		setName("ArchiveDeleteTree");
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();
		// Placeholder root that backs the tree model until ciInitializeListboxes installs the real
		// file-system tree.
		dummyRoot = new DefaultMutableTreeNode("DummyRoot");
		dirDelimiter = delimiter;

		contentPane = getContentPane();
		contentPane.setLayout(gbLayout);

		// *** CREATE TOOLBAR ***
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("Attempt loading images");

		// Toolbar icons are looked up by resource file name through the shared image loader.
		objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
		selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
		deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");

		toolBar = new JToolBar();

		/* Create the buttons */
		objInfoTButton = new JButton(objInfoImage) {
		  // Each toolbar button overrides createToolTip so its tip uses defaultTooltipFont when
		  // one is set and the look-and-feel font otherwise; the same override is repeated for all
		  // three buttons.
		  public JToolTip createToolTip() {
			JToolTip tip = super.createToolTip();
			if (defaultTooltipFont != null)
			  tip.setFont(defaultTooltipFont);
			return tip;
		  }
		};
		selectTButton = new JButton(selectImage) {
		  public JToolTip createToolTip() {
			JToolTip tip = super.createToolTip();
			if (defaultTooltipFont != null)
			  tip.setFont(defaultTooltipFont);
			return tip;
		  }
		};
		deselectTButton = new JButton(deselectImage) {
		  public JToolTip createToolTip() {
			JToolTip tip = super.createToolTip();
			if (defaultTooltipFont != null)
			  tip.setFont(defaultTooltipFont);
			return tip;
		  }
		};
		// A fixed toolbar keeps its place in grid row 0 instead of being dragged out of the
		// window.
		toolBar.setFloatable(false);
		toolBar.add(objInfoTButton);
		toolBar.add(selectTButton);
		toolBar.add(deselectTButton);

		// *** CREATE MENU BAR ***
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		editMenu = new JMenu();
		viewMenu = new JMenu();
		helpMenu = new JMenu();

		connInfoItem = new JMenuItem();      // sub bar items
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
		//** edit menu items
		editMenu.add(selectItem);
		editMenu.add(deselectItem);
		//** view items
		viewMenu.add(objInfoItem);
		viewMenu.addSeparator();
		viewMenu.add(expandItem);
		viewMenu.add(expandEntireItem);
		viewMenu.add(collapseItem);
		viewMenu.add(collapseEntireItem);
		helpMenu.add(helpTopicsItem);
		helpMenu.addSeparator();
		helpMenu.add(aboutItem);

		//** menu bar items
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		menuBar.add(helpMenu);

		// install menu bar
		getRootPane().setJMenuBar(menuBar);

		// menu item listeners
		connInfoItem.addActionListener(this);
		// All menu items and toolbar buttons share this one listener, and actionPerformed tells
		// them apart by object identity, so any new item needs a matching branch there.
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
		selectTButton.addActionListener(this);
		deselectTButton.addActionListener(this);
		// CREATE SWING COMPONENTS

		// create panes, buttons, and trees
		splitBar = new JSplitPane();
		splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitBar.setContinuousLayout(false);
		splitBar.setOneTouchExpandable(false);

		dirTreebox = new DHierArrayView(dummyRoot);
		// The tree view gets its own copy of the delimiter because it splits paths itself.
		dirTreebox.dirDelimiter = delimiter;
		((DefaultTreeModel)dirTreebox.getModel()).setAsksAllowsChildren (true);
		// With single selection there is at most one highlighted tree node, which the expand,
		// collapse and info actions depend on.
		dirTreebox.getSelectionModel().
			setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);

		/* Listen to tree selections and expansions/collapses */
		dirTreebox.addTreeSelectionListener(dirTreebox);
		// The tree listens to its own selection and expansion events; the window does not handle
		// them.
		dirTreebox.addTreeExpansionListener(dirTreebox);
		dirTreebox.putClientProperty("JTree.lineStyle", "Angled");
		dirTreebox.setName("dirtree");

		// Binds the arrow keys to the tree's named navigation actions so keyboard movement walks
		// parents and children.
		dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
		dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
		dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
		dirTreebox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("Done creating dirTreebox");

		// create our file List View
		Object columnNames[] = {" ", " ", DFcgNLS.nlmessage(DSI_COLUMN_NAME),
		  DFcgNLS.nlmessage(DSI_COLUMN_SIZE),
		  DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
		  DFcgNLS.nlmessage(DSI_COLUMN_CREATED),
		  DFcgNLS.nlmessage(DSI_COLUMN_MANAGEMENT)
		};
		// The two blank-headed leading columns are the narrow 25-pixel columns set up in
		// adjustFileTableColumns; the other five carry the localized headings.
		fileListbox = new DListArrayView(columnNames);
		// With desktop colours both views take the window colours; otherwise only the file table
		// is set to white.
		if (useDesktopColors) {
					fileListbox.setBackground(windowColor);
			dirTreebox.setBackground(windowColor);
					fileListbox.setForeground(windowFontColor);
					dirTreebox.setForeground(windowFontColor);
		} else
				fileListbox.setBackground(Color.white);
			// This runs in both colour cases; with auto-resize off, the fixed column widths hold
			// and the table scrolls sideways instead of squeezing its columns.
			fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Must come after the table exists, because it reads the table's column model.
		adjustFileTableColumns();

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("Done creating fileListbox");

		buttonsPanel = new JPanel();

		// create and initialize our buttons
		archdelButton = new JButton();
		helpButton = new JButton();

		// set the button fonts
		archdelButton.setFont(defaultFrameFont);
		helpButton.setFont(defaultFrameFont);

		// update NLS values for button labels
		ciMakeWindowNLS();

		// create scroll panes for our list views
		dirScrollPane = new JScrollPane(dirTreebox);
		fileScrollPane = new JScrollPane(fileListbox);
		if (useDesktopColors) {
				fileScrollPane.getViewport().setBackground(windowColor);
			dirScrollPane.getViewport().setBackground(windowColor);
			fileScrollPane.getViewport().setForeground(windowFontColor);
			dirScrollPane.getViewport().setForeground(windowFontColor);
		} else
			fileScrollPane.getViewport().setBackground(Color.white);

		// add the scroll panes
		splitBar.setLeftComponent(dirScrollPane);
		splitBar.setRightComponent(fileScrollPane);
		// The tree pane opens 215 pixels wide, and the file table takes the rest.
		splitBar.setDividerLocation(215);

		// Set up the buttons panel
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonsPanel.add(archdelButton);
		buttonsPanel.add(helpButton);


		// add the toolbar, button panel, split bar to our window panel

		gbConstraints.gridx = 0;
		// The grid rows are toolbar 0, buttons 1, split pane 2 and status bar 3; only the split
		// pane has weight 1.0, so it alone grows when the window is resized.
		gbConstraints.gridy = 0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);
		gbConstraints.weightx = 0.0;
		gbConstraints.weighty = 0.0;
		gbLayout.setConstraints(toolBar, gbConstraints);
		contentPane.add(toolBar);

		gbConstraints.gridy = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(0,0,1,0);
		gbConstraints.weightx = 0.0;
		gbConstraints.weighty = 0.0;
		gbLayout.setConstraints(buttonsPanel, gbConstraints);
		contentPane.add(buttonsPanel);

		gbConstraints.gridy = 2;
		gbConstraints.anchor = GridBagConstraints.SOUTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.insets = new Insets(0,0,0,0);
		gbConstraints.weightx = 1.0;
		gbConstraints.weighty = 1.0;
		gbLayout.setConstraints(splitBar, gbConstraints);
		contentPane.add(splitBar);

		// Set listener for buttonsPanel
		archdelButton.addActionListener(this);
		helpButton.addActionListener(this);

		// Add status bar below the split pane
		statusBar = new DUnicodeTextField("");
		// The status line borrows the button panel's background so it reads as a label rather than
		// an input field.
		statusBar.setBackground(buttonsPanel.getBackground());
		statusBar.setEditable(false);
		gbConstraints.gridy = 3;
		gbConstraints.anchor = GridBagConstraints.SOUTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,0,0,0);
		gbConstraints.weightx = 0.0;
		gbConstraints.weighty = 0.0;
		gbLayout.setConstraints(statusBar, gbConstraints);
		contentPane.add(statusBar);
	}

	/**
	 * Menu items and toolbar buttons that do the same job run the same steps; after any button
	 * action, focus goes back to whichever view last held it.
	 */
	public void actionPerformed(ActionEvent event) {
		DFcgInforms      inform;

		if (event.getSource() instanceof JMenuItem) {
			JMenuItem source = (JMenuItem)event.getSource();

			if (source == connInfoItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Archive Delete - Connection Information");
			  // Connection information is not shown here; inform code 3020 is handed to the
			  // controller to handle.
			  inform = new DFcgInforms(3020);
			  myController.cgListenToInforms(inform);
			  inform = null;
			} else if (source == selectItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Select highlighted items menu chosen");
			  // Selection is applied to both views, and then ciDisEnableFunction re-checks whether
			  // the root is selected so the delete button follows the new state.
			  dirTreebox.ciSelectHighlightedItem();
			  fileListbox.ciSelectHighlightedItem();
			  dirTreebox.invalidate();
			  repaint();
			  ciDisEnableFunction();
			} else if (source == deselectItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
			  dirTreebox.ciDeselectHighlightedItem();
			  fileListbox.ciDeselectHighlightedItem();
			  dirTreebox.invalidate();
			  repaint();
			  ciDisEnableFunction();
			} else if (source == expandItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Expand branch menu chosen");
			  // In the four expand and collapse branches, the first flag picks expand (true) or
			  // collapse (false), and the second picks the whole branch (true) or one level
			  // (false), matching each menu item.
			  dirTreebox.ciExpandCollapseHighlight(true, false);
			} else if (source == expandEntireItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Expand entire branch menu chosen");
			  dirTreebox.ciExpandCollapseHighlight(true, true);
			} else if (source == collapseItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Collapse branch menu chosen");
			  dirTreebox.ciExpandCollapseHighlight(false, false);
			} else if (source == collapseEntireItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Collapse entire branch menu chosen");
			  dirTreebox.ciExpandCollapseHighlight(false, true);
			} else if (source == aboutItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("About ADSM menu item chosen");
			  // The About item, like connection info, is forwarded to the controller as an inform,
			  // here code 3026.
			  inform = new DFcgInforms(3026);
			  myController.cgListenToInforms(inform);
			  inform = null;
			} else if (source == helpTopicsItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Help Topics menu chosen");
			  DFcgHelp.displayHelp("HID_HELP_FINDER");
			} else if (source == objInfoItem) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("File Details menu chosen");
			  HandleInfoButton();
			}
			// Every menu path ends here and invalidates the frame's layout.
			inform = null;
			invalidate();

		} else if (event.getSource() instanceof JButton) {
			JButton source = (JButton)event.getSource();
			if (source == archdelButton) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Archive Delete button pressed");
			  HandleArchiveDeleteDeleteButton();
			} else if (source == helpButton) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Help button pressed");
			  DFcgHelp.displayHelp("HIDC_ARCHIVEDELETE_HELPPB");
			} else if (source == objInfoTButton) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("File Details toolbar chosen");
			  HandleInfoButton();
			} else if (source == selectTButton) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
			  dirTreebox.ciSelectHighlightedItem();
			  fileListbox.ciSelectHighlightedItem();
			  dirTreebox.invalidate();
			  repaint();
			  ciDisEnableFunction();
			} else if (source == deselectTButton) {
			  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
			  dirTreebox.ciDeselectHighlightedItem();
			  fileListbox.ciDeselectHighlightedItem();
			  dirTreebox.invalidate();
			  repaint();
			  ciDisEnableFunction();
			}
			// The frame takes focus first, and treeHasFocus then decides which view gets it back,
			// so keyboard work continues where the user left off.
			source = null;
			requestFocus();
			if (dirTreebox.treeHasFocus)
			  dirTreebox.requestFocus();
			else
			  fileListbox.requestFocus();

		}


	}

  /*****************************************************************************
  * Method Name..: adjustFileTableColumns
  * Description..: Resizes the columns in the file table.
  *****************************************************************************/
	public void adjustFileTableColumns() {
	  /* Set column widths */
	  TableColumn column;
	  // Any table with fewer than seven columns raises IndexOutOfBoundsException, which is
	  // swallowed; the columns already set keep their widths and the rest keep their defaults.
	  DefaultTableColumnModel columnModel =
			(DefaultTableColumnModel)fileListbox.getColumnModel();

	  try {
		// Column 0 gets the shared cell renderer, and columns 0 and 1 are pinned at 25 pixels by
		// equal preferred, minimum and maximum widths.
		column = columnModel.getColumn(0);
		column.setPreferredWidth(25);
		column.setMaxWidth(25);
		column.setMinWidth(25);
		column.setCellRenderer(new DsmTableCellRenderer());

		column = columnModel.getColumn(1);
		column.setPreferredWidth(25);
		column.setMaxWidth(25);
		column.setMinWidth(25);

		// The name column can stretch from 100 to 1000 pixels, while the size, date and management
		// columns stay between 90 and 150 or 250 pixels.
		column = columnModel.getColumn(2);
		column.setPreferredWidth(150);
		column.setMinWidth(100);
		column.setMaxWidth(1000);

		column = columnModel.getColumn(3);
		column.setPreferredWidth(100);
		column.setMinWidth(90);
		column.setMaxWidth(150);

		column = columnModel.getColumn(4);
		column.setPreferredWidth(100);
		column.setMinWidth(90);
		column.setMaxWidth(250);

		column = columnModel.getColumn(5);
		column.setPreferredWidth(100);
		column.setMinWidth(90);
		column.setMaxWidth(250);

		column = columnModel.getColumn(6);
		column.setPreferredWidth(100);
		column.setMinWidth(90);
		column.setMaxWidth(250);
	  }
	  catch(IndexOutOfBoundsException ioob) {}

	}



	/**
	 * Empties both views without touching the installed file-system tree.
	 */
	public void ciClearListboxes() {

	 dirTreebox.ciDeleteAllItems();
	 fileListbox.ciDeleteAllItems();

   }


	/**
	 * Must run before ciInitializeListboxes, which passes myController on when it registers for
	 * tree callbacks; the window opens at 550 by 450 pixels.
	 */
	public void ciCreateArchiveDeleteByTree(DcgArchDelController controller) {

		myController = controller;          // Set controller
		dirTreebox.ciSetController(myController);
		fileListbox.ciSetController(myController);
		setSize(550, 450);
		show();
    }


	/**
	 * Disposes the given frame, then routes inform 3300 through this instance's own
	 * ciListenToInforms so that any open object information window is closed too; the result is
	 * always false.
	 */
	public boolean ciDestroyArchiveDeleteByTree(DArchiveDeleteByTree theModuleInstance) {

		DFcgInforms         inform;

		theModuleInstance.dispose();

		if (infoWindow != null) {
			// destroy the object information window
			inform = new DFcgInforms(3300,this);
			ciListenToInforms(inform);
		}
		return false;
    }


	/**
	 * The delete button is enabled exactly when the root of the directory tree is selected;
	 * selecting a node below the root alone leaves it disabled.
	 */
	public void ciDisEnableFunction() {

	  if (dirTreebox.isNodeSelected(
		  (DefaultMutableTreeNode)dirTreebox.getModel().getRoot())) {
		DFciGuiUtil.ciDisEnableButton(archdelButton, true);
	  } else
		DFciGuiUtil.ciDisEnableButton(archdelButton, false);
	}

	/**
	 * On the first call treeModified should be false so both views are initialized and paired;
	 * when it is true that step is skipped, but the data store is reinstalled and the tree
	 * refilled every time.
	 */
	public void ciInitializeListboxes(DcgServerRvFileSystemTree tree,
									  boolean              treeModified) {

	  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		DFcgTrace.trPrintf("In DArchiveDeleteByTree.ciInitializeListboxes()");

	  filesystemTree = tree;

	  // OR-ing keeps the bits already set; for example, current flags of 0x4 become 0x5, and flags
	  // that already include 0x1 are unchanged.
	  short curStyle = filesystemTree.cgGetStyleFlags();
	  // Add style flag 0x1 to the tree's current flags
	  filesystemTree.cgSetStyleFlags((short) (curStyle | 1));
	  // Register this window for tree callbacks
	  filesystemTree.cgRegisterCallback(this, myController);

	  if (!treeModified) {
		  dirTreebox.ciInitialize(this);
		  fileListbox.ciInitialize(this);
		  dirTreebox.ciSetPartnerViews(fileListbox);
		  fileListbox.ciSetPartnerViews(dirTreebox);
	  }
	  // Both views share the same tree object, but only the directory view is filled here; the
	  // file table is filled through its partner link.
	  dirTreebox.ciInstallDataStorage(filesystemTree);
	  fileListbox.ciInstallDataStorage(filesystemTree);
	  dirTreebox.ciFillListFromTree();

	  // The tree view gets initial focus after the refill.
	  requestFocus();
	  dirTreebox.setFocus();
	  invalidate();
	}


	/**
	 * The delete button starts disabled until a selection enables it through ciDisEnableFunction.
	 */
	public void ciInitializeWindowItems() {
		// disable the delete button as initial state
	  DFciGuiUtil.ciDisEnableButton(archdelButton, false);
    }


	/**
	 * Inform codes are compared as plain numbers; codes this window does not handle go to the
	 * controller as a new inform carrying the same code and data.
	 */
	public void ciListenToInforms(DFcgInforms event) {
		DFcgInforms      inform;
		Object		  tempObject = event.cgGetData();

		switch (event.cgGetMessage()) {

		case 3700:
		// Code 3700 refreshes the object information window with the current highlight, but only
		// when that window is already open.
		if (infoWindow != null)
		  HandleInfoButton();
		break;


		// These three codes are absorbed here and never reach the controller.
		case 3605:
		case 3607:
		case 3608:
		break;


		// Clearing the reference lets the next info request build a fresh window.
		case 3300:   // destroy the object information window
		if(infoWindow != null)
		  infoWindow.dispose();

		infoWindow = null;
		break;


		default:
		inform = new DFcgInforms(event.cgGetMessage(), tempObject);
		myController.cgListenToInforms(inform);
		tempObject = null;
		inform = null;
		}
		tempObject = null;
    }


	public void ciMakeWindowNLS() {
		// A NullPointerException anywhere in this block stops the remaining labelling steps and is
		// only traced, so later labels or fonts may stay unset.
		try {
		// Set window title
			DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_ARCHDEL_WINDOW_TITLE));

		// Set button labels
		DFciGuiUtil.ciSetButtonText(archdelButton, DFcgNLS.nlmessage(DSI_ARCHDEL_DELETE));
		DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));


		// Set menu font
		menuBar.setFont(defaultMenuFont);
		fileMenu.setFont(defaultMenuFont);
		editMenu.setFont(defaultMenuFont);
		viewMenu.setFont(defaultMenuFont);
		helpMenu.setFont(defaultMenuFont);
		connInfoItem.setFont(defaultMenuFont);
		selectItem.setFont(defaultMenuFont);
		deselectItem.setFont(defaultMenuFont);
		expandItem.setFont(defaultMenuFont);
		expandEntireItem.setFont(defaultMenuFont);
		collapseItem.setFont(defaultMenuFont);
		collapseEntireItem.setFont(defaultMenuFont);
		aboutItem.setFont(defaultMenuFont);
		helpTopicsItem.setFont(defaultMenuFont);
		objInfoItem.setFont(defaultMenuFont);

		// Set tooltips font
		toolBar.setFont(defaultTooltipFont);
		objInfoTButton.setFont(defaultTooltipFont);
		selectTButton.setFont(defaultTooltipFont);
		deselectTButton.setFont(defaultTooltipFont);

		// Set menubar items
		DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));;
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

		// Set toolbar tips
		DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
		DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
		DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
		}
		catch (NullPointerException catchException) {
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		  DFcgTrace.trPrintf("DArchiveDeleteByTree.ciMakeWindowNLS() caught NullPointerException");
		}
    }


	/**
	 * Replaces the whole status line text rather than appending to it.
	 */
	public void ciStatusMessage(String message) {
	  DFciGuiUtil.ciSetEditFieldText(statusBar, message);
    }


	public void HandleArchiveDeleteDeleteButton() {
		DFcgInforms	 inform;
		// The delete itself happens in the controller; this window only sends inform code 3601.
		inform = new DFcgInforms(3601);
		myController.cgListenToInforms(inform);
		inform = null;
    }

	public void HandleFindButton() {
	}


	/**
	 * Creates the object information window on first use, then shows the file table's highlighted
	 * item, or the tree's when the table has none; with neither highlighted, the window is cleared
	 * with nulls.
	 */
	public void HandleInfoButton() {
		DFcgTreeLink	linkUser;
		DFcgBaseNode 	fileStatus;

		if (infoWindow == null)
		  infoWindow = DObjInformation.ciCreateObjInformation(this, this,
				  DcgSharedBaseController.agentInfo.agentPlatformName, false,
				  dirDelimiter);

		// Check the list box, then try the tree
		linkUser = fileListbox.ciGetHighlightedItem();
		fileStatus = fileListbox.ciGetHighlightedData();
		// The node link and its status data are always taken from the same view, so the two stay
		// paired.
		if (linkUser == null) {
		  linkUser = dirTreebox.ciGetHighlightedItem();
		  fileStatus = dirTreebox.ciGetHighlightedData();
		}

		if (linkUser != null) {
		  infoWindow.ciSetData(fileStatus, linkUser, filesystemTree);
		} else {
		  infoWindow.ciSetData(null, null, null);
		}


    }


	/**
	 * The controller is notified with code 3602 before the base frame runs its own closing steps.
	 */
	public void windowClosing(WindowEvent event) {

	  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		DFcgTrace.trPrintf("at start of DArchiveDeleteByTree.windowClosing()");

	  DFcgInforms inform = new DFcgInforms(3602);
	  myController.cgListenToInforms(inform);
	  inform = null;

	  super.windowClosing(event);

	  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		DFcgTrace.trPrintf("at end of DArchiveDeleteByTree.windowClosing()");

	}

}
