/*
 * Builds and runs a Swing window in which the user picks backed-up objects to delete. The window
 * has a directory tree on the left, a file table on the right, a delete button with a type combo
 * box, a toolbar, menus and a status bar. Every menu item, button and the combo box report to
 * actionPerformed, which dispatches by event source either to the two views, to a Handle method,
 * or to messages. ciListenToInforms handles some messages itself and forwards the rest to the
 * DcgBackDelController. The expected call order is: the char constructor, then
 * ciInitializeOptions, then ciCreateBackupDeleteByTree, then ciInitializeListboxes, because the
 * last one reads restOptions and passes myController on.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBackDelController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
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
import javax.swing.JFrame;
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
 * The frame is itself the ActionListener for every menu item, toolbar button, command button and
 * the combo box, and the MenuListener for the View menu. The constant interfaces make message
 * identifiers such as DSI_COLUMN_NAME usable without qualification.
 */
public class DBackupDeleteByTree
    extends DFrame
    implements ActionListener, MenuListener, dstypes, GlobalConst, RCConst, DFcgNLSMsgs
    {
    /**
     * While ciInitializeListboxes fills the combo box, its action command is set to this value.
     * actionPerformed then ignores the action events that addItem and setSelectedIndex fire during
     * filling.
     */
    private static final String INIT_STRING    = "INIT_COMBO_BOX";
    /**
     * Restored as the combo box's action command after filling, so later user selections are
     * processed normally.
     */
    private static final String UPDATE_STRING  = "UPDATE_COMBO_BOX";

    /**
     * Set by ciInitializeListboxes and shared with both views, the search controller and the info
     * window. It is null before that call, so HandleFindButton, HandleRemoveFilterButton and
     * HandleInfoButton depend on it being set.
     */
    public DcgServerFileSystemTree      filesystemTree;
    /**
     * Assigned in ciCreateBackupDeleteByTree. The connection-information and about menu items,
     * HandleRestoreCancelButton and windowClosing call it without a null check, so it must be set
     * before any of those can run.
     */
    public DcgBackDelController         myController;
    /**
     * Supplied by ciInitializeOptions. backDelType holds the index of the current delete type and
     * is compared against every combo box change.
     */
    public DcgRestOptions               restOptions;
    public pitRestData_t                pitRestData;

    // object information window, created on demand
    protected DObjInformation        infoWindow;

    // images used in tool bar
    private ImageIcon objInfoImage;
    private ImageIcon selectImage;
    private ImageIcon deselectImage;
	private ImageIcon findImage;
	private ImageIcon removeFilterImage;
	/**
	 * Shown on the remove-filter button instead of removeFilterImage when dirListbox reports its
	 * current node as filtered. The swap is made in ciListenToInforms and
	 * ciSetRemoveFilterButtonVisible.
	 */
	private ImageIcon removeFilterImageSelected;

    // listboxes
    private DHierArrayView              dirListbox;
    /**
     * Table of the objects in the selected directory. ciInitializeListboxes links it to dirListbox
     * as a partner view.
     */
    private DListArrayView              fileListbox;

    private JScrollPane                 dirScrollPane;
    private JScrollPane                 fileScrollPane;

    // Bottom panels and menu items
    private JPanel                      buttonsPanel;
    /**
     * Holds the tree on the left and the table on the right.
     */
    private JSplitPane                  splitBar;
    /**
     * Disabled by ciInitializeWindowItems and re-enabled only through ciDisEnableFunction.
     */
    private JButton                     backDelButton;
    /**
     * Offers three delete types, filled from restOptions in ciInitializeListboxes. Its index
     * mirrors restOptions.backDelType.
     */
    private JComboBox                   backDelTypeChoice;

    // Status bar
    public DUnicodeTextField              statusBar;

    // ToolBar Components
    private JPanel                      toolBarPanel;
    private JToolBar                    toolBar;
    private JButton                     objInfoTButton;
    private JButton                     findTButton;
    private JButton                     removeFilterTButton;
    private JButton                     selectTButton;
    private JButton                     deselectTButton;


    // Main window elements

    JButton                             helpButton;

    // Menu Bar Components
    private JMenuBar                    menuBar;
    private JMenu                       fileMenu;
    private JMenu                       editMenu;
    private JMenu                       viewMenu;
    private JMenu                       helpMenu;

    private JMenuItem                   connInfoItem;
    private JMenuItem                   findItem;
    private JMenuItem                   removeFilterItem;
    private JMenuItem                   selectItem;
    private JMenuItem                   deselectItem;
    private JMenuItem                   expandItem;
    private JMenuItem                   expandEntireItem;
    private JMenuItem                   collapseItem;
    private JMenuItem                   collapseEntireItem;
    private JMenuItem                   aboutItem;
    private JMenuItem                   helpTopicsItem;
    private JMenuItem                   objInfoItem;

    /**
     * Copied into dirListbox.dirDelimiter by the constructor. HandleInfoButton later reads the
     * copy from dirListbox, not this field.
     */
    private char          dirDelimiter;

    // Instance Fields
    //
    private Container             contentPane = getContentPane();
    /**
     * Root given to the tree view at construction, before any file system data exists.
     * ciDisEnableFunction tests whether the model root is selected.
     */
    private DefaultMutableTreeNode            dummyRoot = new DefaultMutableTreeNode("DummyRoot");



    /**
     * Builds every widget, registers this frame as their listener, and lays the content out in
     * four GridBagLayout rows: toolbar at row 0, command panel at row 1, split pane at row 2 and
     * status bar at row 3.
     */
    public DBackupDeleteByTree(char dirDelimiter)
	{
	    // Field initialisers, including contentPane and dummyRoot, run right after this call, so
	    // the content pane already exists when the layout is set below.
	    super();
	    setName("DelBackTree");
	    GridBagLayout layout = new GridBagLayout();
	    GridBagConstraints con = new GridBagConstraints();

	    this.dirDelimiter = dirDelimiter;

	    contentPane.setLayout(layout);

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		DFcgTrace.trPrintf("Attempt loading images");

		// load images

	    objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
	    selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
	    deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
		findImage = DDsmImageLoader.getImageIcon("tb_find_16.gif");
		removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
		removeFilterImageSelected = DDsmImageLoader.getImageIcon("tb_remove_filter_sel_16.gif");

	    // create toolbar and buttons
	    toolBar   = new JToolBar();

	    objInfoTButton   = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false,
                                                        DFrame.defaultTooltipFont);
	    findTButton   = DFciGuiUtil.ciCreateToolbarButton(findImage, false,
	    												   DFrame.defaultTooltipFont);
		removeFilterTButton   = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false,
	    												   DFrame.defaultTooltipFont);
		// The remove-filter button starts hidden. ciSetRemoveFilterButtonVisible shows it, and a
		// confirmed removal in HandleRemoveFilterButton hides it again.
		removeFilterTButton.setVisible( false );
	    selectTButton   = DFciGuiUtil.ciCreateToolbarButton(selectImage, false,
                                                        DFrame.defaultTooltipFont);
	    deselectTButton   = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false,
                                                        DFrame.defaultTooltipFont);


	  //help button created to look like toolbar button
	  helpButton = new JButton();
	  // An empty border, no content fill and no focus painting make the help button look like the
	  // flat toolbar buttons built by ciCreateToolbarButton.
	  helpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	  helpButton.setBorderPainted(false);
	  helpButton.setMargin(new Insets(0, 0, 0, 0));
	  helpButton.setOpaque(false);
	  helpButton.setContentAreaFilled(false);
	  helpButton.setFocusPainted(false);
	  helpButton.setRequestFocusEnabled(false);
	  helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
	  // On entering, the pushed image becomes the rollover icon; on leaving, the normal icon is
	  // set again. The rollover icon stays assigned after the first entry.
	  helpButton.addMouseListener(new MouseAdapter()
	  {
	    public void mouseEntered(MouseEvent e)
	    {
	      helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
	    }

	    public void mouseExited(MouseEvent e)
	    {
	      helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
	    }

	  });


	    // assemble toolbar

	    toolBar.setFloatable(false);
	    // The toolbar order here sets the on-screen order: info, find, remove filter, select,
	    // deselect, then help.
	    toolBar.add(objInfoTButton);
	    toolBar.add(findTButton);
	    toolBar.add(removeFilterTButton);
	    toolBar.add(selectTButton);
	    toolBar.add(deselectTButton);
	    toolBar.add(Box.createVerticalStrut(8),null);
	    toolBar.add(helpButton);



	    // create menubar and pulldowns
	    menuBar         = new JMenuBar();
	    fileMenu        = new JMenu();
	    editMenu        = new JMenu();
	    viewMenu        = new JMenu();
      helpMenu        = new JMenu();

	    connInfoItem    = new JMenuItem();
	    findItem        = new JMenuItem();
	    removeFilterItem = new JMenuItem();
	    selectItem      = new JMenuItem();
	    deselectItem    = new JMenuItem();
	    expandItem      = new JMenuItem();
	    expandEntireItem = new JMenuItem();
	    collapseItem    = new JMenuItem();
	    collapseEntireItem = new JMenuItem();
	    aboutItem       = new JMenuItem();
	    helpTopicsItem  = new JMenuItem();

	    objInfoItem     = new JMenuItem();

	    // assemble menu hierarchy
	    fileMenu.add(connInfoItem);

	    editMenu.add(findItem);
	    editMenu.add(removeFilterItem);
	    editMenu.addSeparator();
	    editMenu.add(selectItem);
	    editMenu.add(deselectItem);

	    // Divider bar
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

	    // attach menubar to menu
	    this.getRootPane().setJMenuBar(this.menuBar);

      // Menu listeners
      viewMenu.addMenuListener(this);

      // Menu Action Listeners
      connInfoItem.addActionListener(this);
      findItem.addActionListener(this);
      removeFilterItem.addActionListener(this);
      // Hidden to match removeFilterTButton; the two are always shown or hidden together.
      removeFilterItem.setVisible( false );
      selectItem.addActionListener(this);
      deselectItem.addActionListener(this);
      expandItem.addActionListener(this);
      expandEntireItem.addActionListener(this);
      collapseItem.addActionListener(this);
      collapseEntireItem.addActionListener(this);
      aboutItem.addActionListener(this);
      helpTopicsItem.addActionListener(this);
      objInfoItem.addActionListener(this);

      // Toolbar Listeners
      objInfoTButton.addActionListener(this);
      findTButton.addActionListener(this);
      removeFilterTButton.addActionListener(this);
      selectTButton.addActionListener(this);
      deselectTButton.addActionListener(this);


	    // create middle split pane for listboxes
	    splitBar = new JSplitPane();
	    splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	    splitBar.setContinuousLayout(false);
	    splitBar.setOneTouchExpandable(false);

	    // The model is then told to ask allowsChildren, so Swing decides leaf status from each
	    // node's allowsChildren flag and not from its child count. A directory whose children are
	    // not loaded yet can still show as expandable.
	    dirListbox  = new DHierArrayView(dummyRoot);
	    dirListbox.dirDelimiter = dirDelimiter;

 	    ((DefaultTreeModel)dirListbox.getModel()).setAsksAllowsChildren(true);
	    // Only one directory can be selected at a time.
	    dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	    // The view listens to its own selection and expansion events.
	    dirListbox.addTreeSelectionListener(dirListbox);
	    dirListbox.addTreeExpansionListener(dirListbox);
	    dirListbox.putClientProperty("JTree.lineStyle", "Angled");
		dirListbox.setName("dirtree");

	    // Binds the arrow keys to the standard JTree actions in the view's focused input map.
	    dirListbox.getInputMap().put(KeyStroke.getKeyStroke ("UP" ), "selectPrevious");
 	    dirListbox.getInputMap().put(KeyStroke.getKeyStroke ("DOWN" ), "selectNext");
 	    dirListbox.getInputMap().put(KeyStroke.getKeyStroke ("RIGHT" ), "selectChild");
 	    dirListbox.getInputMap().put(KeyStroke.getKeyStroke ("LEFT" ), "selectParent");

   	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      DFcgTrace.trPrintf("Done creating dirListbox");

	    // Create the table header elements
	    Object[] column_name = {"  ", "  ",
	     	DFcgNLS.nlmessage(DSI_COLUMN_NAME),
		"  ",
 			DFcgNLS.nlmessage(DSI_COLUMN_SIZE),
	 		DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
	 		DFcgNLS.nlmessage(DSI_COLUMN_ACCESSED),
	 		DFcgNLS.nlmessage(DSI_COLUMN_CREATED),
	 		DFcgNLS.nlmessage(DSI_COLUMN_BACKEDUP),
	 		DFcgNLS.nlmessage(DSI_COLUMN_MANAGEMENT)
	    };
	    // The ten headers fix the column order that adjustFileTableColumns sizes by index. The
	    // blank headers at 0, 1 and 3 belong to the narrow selection column, the narrow second
	    // column and a hidden zero-width column.
	    fileListbox = new DListArrayView(column_name);

	    // With desktop colours, both views take the desktop window colours. Otherwise only the
	    // file table is forced to white and the tree keeps its look-and-feel default.
	    if (DFrame.useDesktopColors) {
		fileListbox.setBackground(DFrame.windowColor);
		dirListbox.setBackground(DFrame.windowColor);
		fileListbox.setForeground(DFrame.windowFontColor);
		dirListbox.setForeground(DFrame.windowFontColor);
	    }
	    else {
		fileListbox.setBackground(Color.white);
	    }


	    // Auto-resize is turned off first so that the widths set by adjustFileTableColumns are
	    // kept and the table scrolls horizontally instead of squeezing columns.
	    fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    this.adjustFileTableColumns();

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		DFcgTrace.trPrintf("Done creating fileListbox");

	    dirScrollPane = new JScrollPane(dirListbox);
	    fileScrollPane = new JScrollPane(fileListbox);

	    if (DFrame.useDesktopColors) {
		fileScrollPane.getViewport().setBackground(DFrame.windowColor);
		dirScrollPane.getViewport().setBackground(DFrame.windowColor);
		fileScrollPane.getViewport().setForeground(DFrame.windowFontColor);
		dirScrollPane.getViewport().setForeground(DFrame.windowFontColor);
	    }
	    else {
		fileScrollPane.getViewport().setBackground(Color.white);
	    }



	    // create command panel with delete button and type choice
	    backDelTypeChoice = new JComboBox();
	    // The combo box starts empty; it gets its items only in ciInitializeListboxes.
	    buttonsPanel = new JPanel();
	    backDelButton = new JButton();

			backDelTypeChoice.setOpaque(false);
		   backDelTypeChoice.setFont(DFrame.defaultFrameFont);
		   backDelButton.setFont(DFrame.defaultFrameFont);
		   helpButton.setFont(DFrame.defaultFrameFont);
		   backDelButton.setOpaque(false);
		   // The listener is registered before any items exist. The INIT_STRING guard in
		   // ciInitializeListboxes is what keeps filling from being treated as a user change.
		   backDelTypeChoice.addActionListener(this);
		   // Called only after all menu items and buttons exist, because it sets text and fonts on
		   // each one. A null widget or message lookup would be caught inside it.
		   ciMakeWindowNLS();

		// add listboxes to the middle split pane

		splitBar.setLeftComponent(dirScrollPane);
		splitBar.setRightComponent(fileScrollPane);
		// Places the divider 215 pixels from the left edge.
		splitBar.setDividerLocation(215);

	    // add buttons to the buttons panel
	    buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    // The delete button sits left of the type choice in a left-aligned flow.
	    buttonsPanel.add(backDelButton);
	    buttonsPanel.add(backDelTypeChoice);

		// When the installed look and feel reports exactly this name, the command panel gets the
		// fixed background colour (188,188,200).
		if(UIManager.getLookAndFeel().getName().equals("Tivoli"))
			buttonsPanel.setBackground(new Color(188,188,200));

		// add ToolBar below menubar
		toolBarPanel = new JPanel(new BorderLayout());
		toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
		toolBarPanel.add(toolBar,BorderLayout.CENTER);
	    toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);

	    // constraints for top toolbar
	    con.gridx = 0;
	    // The same constraints object is reused for each row. GridBagLayout.setConstraints stores
	    // a copy, so the changes made for later rows do not affect earlier components.
	    con.gridy = 0;
	    con.anchor = GridBagConstraints.NORTHWEST;
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    con.fill = GridBagConstraints.HORIZONTAL;
   	    con.insets = new Insets(0,0,0,0);
	    con.weightx = 0.0;
	    con.weighty = 0.0;
	    layout.setConstraints(toolBarPanel, con);
	    contentPane.add(toolBarPanel);

	    // constraints for buttons panel
	    con.gridy = 1;
	    con.anchor = GridBagConstraints.WEST;
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    con.fill = GridBagConstraints.BOTH;
   	    con.insets = new Insets(0,0,0,0);
	    con.weightx = 0.0;
	    con.weighty = 0.0;
	    layout.setConstraints(buttonsPanel, con);
	    contentPane.add(buttonsPanel);

	    // constraints for the split pane
	    con.gridy = 2;
	    con.anchor = GridBagConstraints.SOUTH;
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    con.fill = GridBagConstraints.BOTH;
   	    con.insets = new Insets(0,0,0,0);
	    // Only the split pane row has nonzero weights, so all extra window space on resize goes to
	    // the tree and table.
	    con.weightx = 1.0;
	    con.weighty = 1.0;
	    layout.setConstraints(splitBar, con);
	    contentPane.add(splitBar);

	    // Registered here rather than with the toolbar listeners. The delete button and the help
	    // button are dispatched in the JButton branch of actionPerformed.
	    backDelButton.addActionListener(this);
		helpButton.addActionListener(this);


	    // create status bar at the bottom
	    statusBar = new DUnicodeTextField("");
	    // Read-only; ciStatusMessage is the only method here that writes its text.
	    statusBar.setEditable(false);

	    con.gridy = 3;
	    con.anchor = GridBagConstraints.SOUTH;
	    con.gridwidth = GridBagConstraints.REMAINDER;
	    con.fill = GridBagConstraints.HORIZONTAL;
	    con.insets = new Insets(0,0,0,0);
	    con.weightx = 0;
	    con.weighty = 0;
	    layout.setConstraints(statusBar, con);
	    contentPane.add(statusBar);

	    // Initial frame size is 635 by 450 pixels.
	    setSize(635, 450);
	}


    /**
	* Creates the window with the given title.
	*
	* @param      title  title for this window
	*/

	public DBackupDeleteByTree(String title) {
	    // Creates only the titled frame. No widgets, menus or listeners are built, so methods that
	    // touch the widgets expect the char constructor.
	    super(title);
    }

     /**
	* Handle button press
	*   Find the button from source, then invoke method
	*
	* @param      event contains a reference to the button that was pressed
	*/
	public void actionPerformed(ActionEvent event) {
		// The source is tested first as a JMenuItem, then as a JButton, and then separately as a
		// JComboBox. A source of any other type is ignored.
		DFcgInforms msg=null;
		JMenuItem event_obj = null;
		JButton button_obj = null;

   	    	if (event.getSource() instanceof JMenuItem){
     	    event_obj = (JMenuItem)event.getSource();
     	    if (event_obj == connInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Backup Delete - Connection Information");
		// Message 3020 carries no data and goes straight to the controller, which must already be
		// set.
		msg = new DFcgInforms(3020);
		myController.cgListenToInforms(msg);
		msg = null;			// clear fcgInforms
			} else if (event_obj == findItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
		    DFcgTrace.trPrintf("Back tree - Search and Filter");
                }
                HandleFindButton();
            } else if (event_obj == removeFilterItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("Back tree - Remove Filter");
                }
                HandleRemoveFilterButton();
                } else if (event_obj==selectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Select highlighted items menu chosen");
		// Selection changes apply to both views at once. ciDisEnableFunction then re-evaluates the
		// delete button.
		dirListbox.ciSelectHighlightedItem();
		fileListbox.ciSelectHighlightedItem();
		ciDisEnableFunction();
            } else if (event_obj == deselectItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
		dirListbox.ciDeselectHighlightedItem();
		fileListbox.ciDeselectHighlightedItem();
		ciDisEnableFunction();
	    } else if (event_obj==expandItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Expand branch menu chosen");
		// The two flags follow the four menu items: (true,false) expand, (true,true) expand
		// entire, (false,false) collapse, (false,true) collapse entire.
		dirListbox.ciExpandCollapseHighlight( true, false );
            } else if (event_obj==expandEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Expand entire branch menu chosen");
		dirListbox.ciExpandCollapseHighlight( true,true );
            } else if (event_obj==collapseItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Collapse branch menu chosen");
		dirListbox.ciExpandCollapseHighlight( false, false );
            } else if (event_obj==collapseEntireItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Collapse entire branch menu chosen");
		dirListbox.ciExpandCollapseHighlight( false,true );
            } else if (event_obj==aboutItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("About ADSM menu item chosen");
		msg = new DFcgInforms(3026);
		myController.cgListenToInforms(msg);
		msg = null;
            } else if (event_obj==helpTopicsItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("Help Topics menu chosen");
		DFcgHelp.displayHelp("HID_HELP_FINDER",this);
            } else if (event_obj == objInfoItem) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		    DFcgTrace.trPrintf("File Details menu chosen");
		HandleInfoButton();
	    }
			// Every menu item, including an unmatched one, ends in invalidate so the layout is
			// revalidated on the next pass.
			invalidate();
			event_obj = null;
		} /* end if JMenuItem */
		else
		if (event.getSource() instanceof JButton) {
           button_obj = (JButton) event.getSource();
           // Toolbar buttons reach the same handlers as the matching menu items, so both paths
           // behave the same.
           if (button_obj == backDelButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				    DFcgTrace.trPrintf("Backup Delete button pressed");
				HandleBackupDeleteButton();
                } else if (button_obj == helpButton) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				    DFcgTrace.trPrintf("Help button pressed");
			   DFcgHelp.displayHelp("HIDC_BACKUP_DELETE_HELPPB", this);
		}  else if (button_obj == objInfoTButton) {
                if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("File Details toolbar chosen");
				HandleInfoButton();
		}  else if (button_obj == findTButton) {
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("File Details toolbar chosen");

				HandleFindButton();
		}  else if (button_obj == removeFilterTButton) {
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Remove Filter toolbar chosen");

				HandleRemoveFilterButton();
		}  else if (button_obj == selectTButton) {
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Select highlighted items toolbar chosen");
				dirListbox.ciSelectHighlightedItem();
				fileListbox.ciSelectHighlightedItem();
				ciDisEnableFunction();
		}  else if (button_obj == deselectTButton) {
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Deselect highlighted items toolbar chosen");
				dirListbox.ciDeselectHighlightedItem();
				fileListbox.ciDeselectHighlightedItem();
				ciDisEnableFunction();
		 }
                button_obj = null;
                event_obj = null;
				// After any button, keyboard focus returns to whichever view last had it according
				// to dirListbox.treeHasFocus, rather than staying on the button.
				this.requestFocus();
				if (dirListbox.treeHasFocus)
					dirListbox.requestFocus();
				else
					fileListbox.requestFocus();
		} /* end if JButton */
		if (event.getSource() instanceof JComboBox)
		{
			// Example for the checks that follow: backDelType is 0 and the user picks index 2.
			// Since 2 differs from 0, the confirmation dialog opens. If the user declines, the
			// index resets to 0, and any event that reset fires sees 0 equal to backDelType and
			// returns. If the user confirms, backDelType becomes 2, any re-fired event sees 2
			// equal to 2 and returns, and message 4500 is sent.
			String itemString = "" ;

 			JComboBox cb = (JComboBox) event.getSource();

			// ignore events while the combo box is being filled
			if(backDelTypeChoice.getActionCommand().equals(INIT_STRING))
				return;

			// The selected index is used as the new delete type, so the item order must match
			// restOptions.backDelChoices.
			int type =  cb.getSelectedIndex();

			if (type == restOptions.backDelType)  //  User made no change
				return;

            // A throwaway JFrame parents the alert box and is disposed as soon as the box returns.
            JFrame alertFrame = new JFrame();
            DMessageAlertBox messageBox = new DMessageAlertBox(alertFrame);
        	boolean confirmed = messageBox.msgAlertBoxString(
                DFcgNLS.nlmessage( DSI_Lose_Selection_Criteria),
                4,
			    DFcgNLS.nlmessage( DSI_GENERIC_TITLE ));
        	alertFrame.dispose();
        	if (!confirmed)
        		{
					// On refusal, the combo box is put back to the stored type so the view and
					// restOptions stay in step.
					backDelTypeChoice.setSelectedIndex(restOptions.backDelType);
    				return;
        		}

			restOptions.backDelType = type;
			backDelTypeChoice.setSelectedIndex(type);
			// This frame is attached as data. ciListenToInforms has no case for 4500, so it
			// forwards the message with the frame to the controller.
			msg = new DFcgInforms(4500, this);
			ciListenToInforms(msg);

		} // end if JComboBox
	}	// end actionPerform()


	/**
	 * Sizes the ten table columns by index in the header order set in the constructor. A zero
	 * preferred and minimum width, with resizing disabled and auto-resize off, makes a column show
	 * as zero width. If the table has fewer columns, the IndexOutOfBoundsException is printed and
	 * every column after the missing index keeps its default size.
	 */
	public void adjustFileTableColumns() {

     	DefaultTableColumnModel columnModel =
		    (DefaultTableColumnModel) fileListbox.getColumnModel();

	   	try {

	       	// Column 0 is fixed at 25 pixels and is the only one given the DsmTableCellRenderer.
	       	TableColumn selectedColumn = columnModel.getColumn(0);
			selectedColumn.setPreferredWidth(25);
			selectedColumn.setMaxWidth(25);
	        selectedColumn.setMinWidth(25);
			selectedColumn.setCellRenderer(new DsmTableCellRenderer());
	       	TableColumn activationColumn = columnModel.getColumn(1);
			activationColumn.setPreferredWidth(25);
			activationColumn.setMaxWidth(25);
	        activationColumn.setMinWidth(25);

	       	TableColumn nameColumn = columnModel.getColumn(2);
			nameColumn.setPreferredWidth(150);
	        nameColumn.setMinWidth(100);
	        nameColumn.setMaxWidth(1000);

	       	// Column 3 has a blank header and is collapsed to zero width.
	       	TableColumn tocColumn = columnModel.getColumn(3);
			tocColumn.setMinWidth(0);
			tocColumn.setPreferredWidth(0);
			tocColumn.setResizable(false);

	       	TableColumn sizeColumn = columnModel.getColumn(4);
			sizeColumn.setPreferredWidth(100);
	        sizeColumn.setMinWidth(90);
	        sizeColumn.setMaxWidth(150);

	       	TableColumn modifiedColumn = columnModel.getColumn(5);
			modifiedColumn.setPreferredWidth(100);
	        modifiedColumn.setMinWidth(90);
	        modifiedColumn.setMaxWidth(250);

	       	TableColumn accessedColumn = columnModel.getColumn(6);
			accessedColumn.setPreferredWidth(100);
	        accessedColumn.setMinWidth(90);
	        accessedColumn.setMaxWidth(250);


	       	// The created-date column is sized only when the platform name starts with Win, Net or
	       	// Mac, by a case-sensitive prefix test. Any other name, for example one starting with
	       	// Linux, gets zero width.
	       	TableColumn createdColumn = columnModel.getColumn(7);
			// the create date is shown only for Win, Net and Mac agents
			if (DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win")  ||
				DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net")  ||
				DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac") ) {


				createdColumn.setPreferredWidth(100);
	        	createdColumn.setMinWidth(90);
	        	createdColumn.setMaxWidth(250);
			} else {
				createdColumn.setMinWidth(0);
				createdColumn.setPreferredWidth(0);
				createdColumn.setResizable(false);
			}

	       	TableColumn backupDateColumn = columnModel.getColumn(8);
			backupDateColumn.setPreferredWidth(100);
	        backupDateColumn.setMinWidth(90);
	        backupDateColumn.setMaxWidth(250);

	       	TableColumn managementColumn = columnModel.getColumn(9);
			managementColumn.setPreferredWidth(100);
	        managementColumn.setMinWidth(90);
	        managementColumn.setMaxWidth(250);

 		}
		catch(IndexOutOfBoundsException ie) {
		     ie.printStackTrace();
		}
	}


    /************************************************************************************
    *
    * Clear listboxes
    *
    ************************************************************************************/
	public void ciClearListboxes()
     {

	// The combo box is emptied too, so a later ciInitializeListboxes does not append a second set
	// of three entries.
	backDelTypeChoice.removeAllItems();

	if( dirListbox != null )
	    dirListbox.ciDeleteAllItems();

	if( fileListbox != null )
	    fileListbox.ciDeleteAllItems();

    } //end of ListboxClear method


    /************************************************************************************
    *
    * Remove listbox workstation icon
    *
    ************************************************************************************/
    public void ciRemoveWorkstation()
     {
	// Clears only the file table; the directory tree keeps its contents.
	if( fileListbox != null )
	    fileListbox.ciDeleteAllItems();

    } //end of ciRemoveWorkstation method


    /************************************************************************************
    *
    * Makes the window and initializes the class variables
    *
    * @param controller
    * @param application
    *
    ************************************************************************************/
    public void ciCreateBackupDeleteByTree( DcgBackDelController controller,
						Object application )
    {
	// Stores the controller and hands it to both views, then shows the frame. The views are only
	// null if the String constructor was used.
	myController = controller;

	if( dirListbox != null )
	    dirListbox.ciSetController(myController);

	if( fileListbox != null )
	    fileListbox.ciSetController(myController);

	this.show();

	return;
    } //end of ciCreateBackupDeleteByTree


    /************************************************************************************
    *
    * Destroy this window
    *
    *
    ************************************************************************************/
    public boolean ciDestroyBackupDeleteByTree( DBackupDeleteByTree Window )
    {
      // Disposes the frame passed in. If an info window is open, message 3300 is routed through
      // ciListenToInforms, which disposes it and clears infoWindow. The method returns false in
      // every case.
      Window.dispose();

      // if info window is open - send message to destroy
      if( infoWindow != null )
          ciListenToInforms(new DFcgInforms(3300,this));

      return false;

    } //end of ciDestroyBackupDeleteByTree



    /**
	* ciDisEnableFunction
	*
	*/

    public void ciDisEnableFunction()
    {
        // The delete button is enabled exactly when dirListbox reports the tree model's root as
        // selected. Any selection that does not include the root leaves it disabled.
        boolean operable = false;

		// check to see if the root node is selected...
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)dirListbox.getModel().getRoot();

        if(dirListbox.isNodeSelected(root))
  		operable = true;

        if (operable)
		    DFciGuiUtil.ciDisEnableButton( backDelButton, true);
	else
	    DFciGuiUtil.ciDisEnableButton( backDelButton, false);

	return;

    } //end of ciDisEnableFunction


    /**
     * Returns the options object passed to ciInitializeOptions itself, or null before that call.
     */
    public final DcgRestOptions ciGetOptions ()
      {
	return(restOptions);
      } // end of method


	/**
	*
	* Initialize the list boxes from the tree storage
	*
	*/
	public void ciInitializeListboxes( DcgServerFileSystemTree serverTree,
									   boolean async )
	{
		// Installs serverTree as the data behind both views and fills the type combo box. When
		// async is false, it also initialises the views and links them as partners. When async is
		// true, those two steps are skipped and only the data storage is reinstalled and the tree
		// refilled.
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf( "In DBackupDeleteByTree.ciInitializeListboxes()");

	    this.filesystemTree = serverTree;

	    // turn on the unicode names style switch for fs tree
	    short styleFlag = this.filesystemTree.cgGetStyleFlags();
		// Sets the lowest style bit and keeps every other bit the tree already had.
		styleFlag |= 1;
		this.filesystemTree.cgSetStyleFlags(styleFlag);

		// Registers this frame and the controller with the tree, which is why myController should
		// be set before this call.
		this.filesystemTree.cgRegisterCallback(this,myController);

	    backDelTypeChoice.setActionCommand(INIT_STRING);

	    // Adds exactly three entries. restOptions.backDelType must therefore be 0, 1 or 2, because
	    // JComboBox.setSelectedIndex throws IllegalArgumentException for any index from 3 up.
	    for (int i=0; i < 3; i++)
	       backDelTypeChoice.addItem(DFcgNLS.nlmessage( restOptions.backDelChoices.msgID[i]));

	    backDelTypeChoice.setSelectedIndex(restOptions.backDelType);

	    // From here on, combo box events are real user changes.
	    backDelTypeChoice.setActionCommand(UPDATE_STRING);

	    if( dirListbox != null )
	    {
		if( !async )
		{
		    dirListbox.ciInitialize(this);
		    fileListbox.ciInitialize(this);

		    dirListbox.ciSetPartnerViews( fileListbox );
		    fileListbox.ciSetPartnerViews( dirListbox );
		}

		// Both views read the same tree storage, so filtering or reloading through one is seen by
		// the other.
		dirListbox.ciInstallDataStorage(filesystemTree);
		fileListbox.ciInstallDataStorage( filesystemTree );

		dirListbox.ciFillListFromTree();
	    }

		// Focus goes to the frame and then to the tree, so the keyboard starts in the directory
		// view.
		this.requestFocus();
		dirListbox.setFocus();
		this.invalidate();

	} //end of ciInitializeListboxes


    /************************************************************************************
    *
    * add an icon for this workstation
    *
    *
    ************************************************************************************/
    public void ciAddWorkstation()
    {
	// Delegates to the tree view, then marks the layout for revalidation.
	dirListbox.ciAddWorkstation();
	this.invalidate();

	return;

    } //end of ciAddWorkstation



    /**
	* ciInitializeOptions - places initial rest options into window
	* @param restOptions  options used by this window
	*/
   public void ciInitializeOptions
		(
        DcgRestOptions restOptions
		)
    {
       	// Must run before ciInitializeListboxes and before any combo box event, since both read
       	// this object.
       	this.restOptions = restOptions;
    } // end of method



    /**
	* show initial restore values in window
	*
	* @param      pit		point in time restore data
	*/

   public void ciInitializeWindowItems( pitRestData_t pit )
    {
       	// The delete button stays disabled until ciDisEnableFunction sees the root selected.
       	this.pitRestData = pit;
	    if( backDelButton != null )
    	     DFciGuiUtil.ciDisEnableButton( backDelButton, false);
    } // end of method



    /**
	* ciListenToInforms - handle all the messages from the tree
	*
	*/
	public short ciListenToInforms( DFcgInforms Inform )
	{
		// The return value is 0 for the two messages handled here and when no controller is set;
		// otherwise it is the controller's return code.
		short returnCode = 0;
		DFcgInforms informs_msg;
		Object objectData = Inform.cgGetData();

		switch( Inform.cgGetMessage())
		{
		case 3300:  // info window closed
			// infoWindow is set to null even when it was already null, so the next
			// HandleInfoButton builds a fresh window.
			if( infoWindow != null )
				infoWindow.dispose();
	       	    	infoWindow = null;
			break;

		case 3700:  // filter settings changed
			// The info window is refreshed only if it is open. Calling HandleInfoButton
			// unconditionally would create one.
			if (infoWindow != null) { 		// is window open?
				HandleInfoButton();		// refresh info window
			}
			// Makes the remove-filter icon show whether the current tree node is filtered.
			if(dirListbox.isCurrentNodeFiltered( ))
			{
					removeFilterTButton.setIcon(removeFilterImageSelected);
			}
 			else
			{
					removeFilterTButton.setIcon(removeFilterImage);
			}

			break;

		default:		// send pass the unhandled msg 'up the chain'
			// Rebuilds the message with the same identifier and data before passing it to the
			// controller.
			informs_msg = new DFcgInforms(Inform.cgGetMessage(), objectData);
			if( myController != null )
				returnCode = myController.cgListenToInforms(informs_msg);

	            informs_msg = null;
        }; //end of switch

	return returnCode;

    } //end of ciListenToInforms


    /**
    * ciMakeWindowNLS translate all strings in the navigation window into
    * the international language selected by the user
    *
    */
    public void ciMakeWindowNLS ()
	{
		// Fonts are set first, then menu texts, menu titles and tooltips. A NullPointerException
		// from any step is traced, and every setting after the failing one is skipped.
		try
		{
			DFciGuiUtil.ciSetWindowTitle( this, DFcgNLS.nlmessage(DSI_BACKDEL_BACKDEL ));

		// buttons
			DFciGuiUtil.ciSetButtonText( backDelButton,
				DFcgNLS.nlmessage(DSI_ARCHDEL_DELETE ));
        // menubar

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

			DFciGuiUtil.ciSetMenuText( connInfoItem,
            			DFcgNLS.nlmessage( DSW_MENU_FILE_CONNECTION_INFO));
                        DFciGuiUtil.ciSetMenuText( findItem,
            			 DFcgNLS.nlmessage( DSW_MENU_FIND  ));
			  DFciGuiUtil.ciSetMenuText( removeFilterItem,
            			 DFcgNLS.nlmessage( DSW_MENU_REMOVE_FILTER ));
			DFciGuiUtil.ciSetMenuText( selectItem,
            			 DFcgNLS.nlmessage( DSW_MENU_EDIT_SELECT ));
			DFciGuiUtil.ciSetMenuText( deselectItem,
        		         DFcgNLS.nlmessage( DSW_MENU_EDIT_DESELECT ));
      DFciGuiUtil.ciSetMenuText( expandItem,
                 DFcgNLS.nlmessage( DSW_MENU_VIEW_EXPAND ));
      DFciGuiUtil.ciSetMenuText( expandEntireItem,
                 DFcgNLS.nlmessage( DSW_MENU_VIEW_EXPAND_ENTIRE ));
      DFciGuiUtil.ciSetMenuText( collapseItem,
                 DFcgNLS.nlmessage ( DSW_MENU_VIEW_COLLAPSE ));
      DFciGuiUtil.ciSetMenuText( collapseEntireItem,
                 DFcgNLS.nlmessage ( DSW_MENU_VIEW_COLLAPSE_ENTIRE ));
			DFciGuiUtil.ciSetMenuText( aboutItem,
			           DFcgNLS.nlmessage ( DSW_MENU_ABOUT_ADSM ));
                        DFciGuiUtil.ciSetMenuText( helpTopicsItem,
				   DFcgNLS.nlmessage ( DSW_MENU_HELP_TOPICS ));
			DFciGuiUtil.ciSetMenuText( objInfoItem,
                         DFcgNLS.nlmessage( DSW_MENU_VIEW_FILE_DETAILS ));
            // menus
			DFciGuiUtil.ciSetMenuText( fileMenu,
                         DFcgNLS.nlmessage( DSW_MENU_FILE ));
                        DFciGuiUtil.ciSetMenuText( editMenu,
                        DFcgNLS.nlmessage( DSW_MENU_EDIT ));
                        DFciGuiUtil.ciSetMenuText( viewMenu,
                        DFcgNLS.nlmessage( DSW_MENU_VIEW ));
						DFciGuiUtil.ciSetMenuText( helpMenu,
													DFcgNLS.nlmessage( DSW_MENU_HELP ));
			// tool tips
 			DFciGuiUtil.ciSetToolTipText( objInfoTButton,
				DFcgNLS.nlmessage( DSJ_VIEW_FILEDETAILS ));
                        DFciGuiUtil.ciSetToolTipText( findTButton,
                                DFcgNLS.nlmessage( DSI_FIND_SEARCH_AND_FILTER ));
						 DFciGuiUtil.ciSetToolTipText( removeFilterTButton,
                                DFcgNLS.nlmessage( DSI_FIND_REMOVE_FILTER ));
            DFciGuiUtil.ciSetToolTipText( selectTButton,
                       DFcgNLS.nlmessage ( DSJ_EDIT_SELECT ));
			DFciGuiUtil.ciSetToolTipText( deselectTButton,
					DFcgNLS.nlmessage( DSJ_EDIT_DESELECT ));
			}
		catch( NullPointerException nle )
			{
                            DFcgTrace.trPrintf("DDeleteBackupByTree(ciMakeWindowNLS): could not retrieve message");
			}


		return;

	} // end of ciMakeWindowNLS method

 /**
	*
	* Place supplied string in the status bar
	*
	*/
	public void ciStatusMessage( String StatusText )
	{
    	// Without a status bar, as after the String constructor, the text is silently dropped.
    	if( statusBar != null )
    	     	DFciGuiUtil.ciSetEditFieldText( statusBar, StatusText);

	     return;

	} //end of ciStatusMessage



    /**
    * Set the look of the Filter status button; currently does nothing.
    **/
    public void ciUpdateFilterStatusButton( int value )
	{
	} // end of ciUpdateFilterStatusButton method

    /**
     * Constructing the search controller is the whole action; this class keeps no reference to it.
     * filesystemTree must already be set.
     */
    public void HandleFindButton() {
		new DcgSearchAndFilterController(this, this.filesystemTree, dirListbox);

        } // end of HandleFindButton method

  public void HandleRemoveFilterButton( ) {

	 int choice;

			// The message includes the filter engine's start directory. A choice of 0 is
			// JOptionPane.YES_OPTION; No, or closing the dialog, leaves the filter in place.
			choice = JOptionPane.showConfirmDialog( this,
	           	 "\n" +DFcgNLS.nlmessage(DSI_FIND_CONFIRM_REMOVE_FILTER,
				 new Object[]{filesystemTree.cgGetFilterEngine().cgGetStartDir()}),
				 DFcgNLS.nlmessage(DSI_SM_WARNING_MESSAGE),
				 JOptionPane.YES_NO_OPTION );

			// On Yes, the filter engine is reset, the files under its start node are reloaded
			// through a new tree node that wraps that node, and both remove-filter controls are
			// hidden.
			if( choice == 0  ) { //JOptionPane.YES_OPTION

				// disable post-filter
				filesystemTree.cgGetFilterEngine().cgReset();
				// refresh tree
				dirListbox.ciGetFilesForNode(
					(new DefaultMutableTreeNode(filesystemTree.cgGetFilterEngine().
					cgGetStartNode()) ));
				this.removeFilterTButton.setVisible( false );
				this.removeFilterItem.setVisible( false );
			} // end if

   } // end of HandleRemoveFilterButton

       /**
	* ciSetRemoveFilterButtonVisible
	* based on the state of the current node in the listbox's visiblity
	* the icon that is displayed will be bold (SEL for selected) if the node filtered
	*/
 public void ciSetRemoveFilterButtonVisible( boolean visible )
 {
 		// The icon depends only on whether the current node is filtered. The visible argument
 		// controls the toolbar button and the menu item together so they stay in step.
 		if(dirListbox.isCurrentNodeFiltered( ))
		{
				removeFilterTButton.setIcon(removeFilterImageSelected);
		}
 		else
		{
				removeFilterTButton.setIcon(removeFilterImage);
		}
		this.removeFilterTButton.setVisible( visible);
		this.removeFilterItem.setVisible( visible );
 } // end of ciSetRemoveFilterButtonVisible method

  public void HandleInfoButton()
    {
	DFcgBaseNode infoObj = null;
	DFcgTreeLink selectedLink = null;

	// The info window is created on first use and reused afterwards, until message 3300 clears it.
	if( infoWindow == null )	// create if doesn't exist
		infoWindow = DObjInformation.ciCreateObjInformation(this,
			this, DcgSharedBaseController.agentInfo.agentPlatformName, true, dirListbox.dirDelimiter, (short) 0 );

    // Source order: the file table's highlighted item if the table has focus, otherwise the
    // highlighted item of its connected list view, and if neither gives a data item, the tree's
    // highlighted item.
    if (fileListbox.hasFocus()) {
		selectedLink = fileListbox.ciGetHighlightedItem();
    }
    else if (fileListbox.getConnectedListView() != null) {
	    	selectedLink = fileListbox.getConnectedListView().ciGetHighlightedItem();
    }

    if (selectedLink != null) {
  		infoObj = fileListbox.dsDataStorage.cgGetDataItem(selectedLink);
    }

    // Also reached when a link was found but the file table's storage has no data item for it.
    // selectedLink is then replaced by the tree's link.
    if (infoObj == null) {
  	  // object level has no selection so check dirtree for selection
		selectedLink = dirListbox.ciGetHighlightedItem();
    if (selectedLink != null)
			infoObj = dirListbox.dsDataStorage.cgGetDataItem(selectedLink);
  	}


	// With no object found, the info window gets all nulls so it shows nothing stale.
	if (infoObj != null )
		infoWindow.ciSetData(infoObj, selectedLink, filesystemTree );
	else
		infoWindow.ciSetData(null, null, null );

	} // end of HandleInfoButton



 	/**
	*
	* Handle the Activate Button chosen
	*
	*/
 	public void HandleActivateButton()
	{
	      DFcgInforms msg;

	      // Sends the same message, 3601 with no data, as HandleBackupDeleteButton.
	      msg = new DFcgInforms( 3601 );
	      if( myController != null )	 		// pass to up to owner wind
			    myController.cgListenToInforms( msg );

	      msg = null;				// clear fcgInforms
    } //end of HandleActivateButton

    /**
	*
	* Handle the BackupDelete Button chosen
	*
	*/
 	public void HandleBackupDeleteButton()
	{
	      DFcgInforms msg;

	      // The delete itself is left to the controller; this only forwards message 3601 with no
	      // data.
	      msg = new DFcgInforms( 3601 );
	      if( myController != null )	 		// pass to up to owner wind
			    myController.cgListenToInforms( msg );

	      msg = null;			// clear fcgInforms

    } //end of HandleBackupDeleteButton


    /**
	*
	* HandleRestoreCancelButton
	*
	*/

    public void HandleRestoreCancelButton()
    {

    DFcgInforms msg;

    // The frame is disposed before message 3602 is sent. The controller is called without a null
    // check.
    this.dispose();



    msg = new DFcgInforms(3602);

    myController.cgListenToInforms(msg); 	// pass to up to owner wind
    msg = null;					// clear fcgInforms


    return;
    } // end of HandleRestoreCancelButton



    /**
	*
	* windowClosing
	*
	*/

    public void windowClosing(WindowEvent e)
    {

	DFcgInforms msg;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	    DFcgTrace.trPrintf("at start of DBackupDeleteByTree.windowClosing()");

	// The controller is told with message 3602 before DFrame's own closing handling runs.
	msg = new DFcgInforms(3602);
	myController.cgListenToInforms(msg);  // pass to up to owner wind

	msg = null;   			// clear fcgInforms

	super.windowClosing(e );

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	    DFcgTrace.trPrintf("at end of DBackupDeleteByTree.windowClosing()");

    } // end of windowClosing()


    /**
	* Passes the previously expanded node on to the directory tree.
	*
	*/
	public void ciExpandPreviouslyExpanded(DefaultMutableTreeNode node) {
	    // Forwards the node unchanged to the tree view.
	    dirListbox.ciExpandPreviouslyExpanded(node);
    } // end of ciExpandPreviouslyExpanded method

    /*
    ** Implementation of MenuListener Interface
    */
   public void menuCanceled(MenuEvent e){
   }

   /**
    * menuCanceled and menuDeselected have empty bodies; only selection of the View menu is acted
    * on.
    */
   public void menuDeselected(MenuEvent e){
   }

   /**
    * viewMenu is the only menu registered with this listener, and the fileListbox check keeps the
    * query off a missing table.
    */
   public void menuSelected(MenuEvent e){
     // with no highlighted file, query the directory tree
     if((e.getSource() == viewMenu) &&
       (fileListbox != null) &&
       (fileListbox.ciGetHighlightedItem() == null)) {
           dirListbox.ciGetHighlightedItem();
     }
   }


}  // end of main class
