/*
 * Builds and runs a Swing window for retrieving objects from a server-side file system tree. It
 * shows a directory tree on the left and a file table on the right, with a toolbar, menus,
 * retrieve buttons and a status bar around them. Every menu item and button reports to
 * actionPerformed, which calls a handler or sends a numbered DFcgInforms message to the
 * controller. The window must first get its controller through ciCreateRetrieveByTree and its tree
 * through ciInitializeListboxes, because most handlers read myController and filesystemTree. The
 * file-details window is created on demand and closed through message 3300.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRetrieveController;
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
import java.util.Date;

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

public class DRetrieveByTree extends DFrame implements ActionListener, dstypes, RCConst, GlobalConst, DFcgNLSMsgs
{
	/**
	 * Server tree shown by both views; set in ciInitializeListboxes and read by the find,
	 * remove-filter and details handlers, so those fail until it is set.
	 */
	public DcgServerRvFileSystemTree filesystemTree;
	/**
	 * Controller that receives forwarded messages; null until ciCreateRetrieveByTree, and every
	 * handler that sends a message dereferences it.
	 */
	public DcgRetrieveController myController;
	/**
	 * Options set by ciInitializeOptions, returned by ciGetOptions and passed to the options
	 * dialog; stays null if ciInitializeOptions was never called.
	 */
	public DcgRestOptions restOptions;
	public Date pitDate;
	public boolean pitActive;
	public boolean pitSupported;

	/**
	 * File-details window; null until HandleInfoButton first needs it, and set back to null when
	 * message 3300 disposes it.
	 */
	protected DObjInformation infoWindow;
	/**
	 * The two remove-filter icons are swapped on removeFilterTButton to show whether the current
	 * tree node is filtered.
	 */
	private ImageIcon objInfoImage, selectImage, deselectImage, findImage,
		              removeFilterImage, removeFilterImageSelected;
	/**
	 * Directory tree view, rooted at dummyRoot until data is installed.
	 */
	private DHierArrayView dirListbox;
	/**
	 * File table whose column layout is fixed by adjustFileTableColumns.
	 */
	private DListArrayView fileListbox;

	private JScrollPane dirScrollPane ;
	private JScrollPane fileScrollPane;

	private JPanel buttonsPanel;
	private JSplitPane splitBar;
	private JPanel toolBarPanel;
	private JToolBar toolBar;
	private JButton objInfoTButton, findTButton, removeFilterTButton,
		            selectTButton, deselectTButton;
        /**
         * Unlike the other buttons this one is package-visible; it sits in the toolbar but is
         * styled by hand rather than through ciCreateToolbarButton.
         */
        JButton helpButton;
	private JButton retrieveButton, retrieveOptionsButton;

        /**
         * Read-only status line at the bottom of the frame; its text is replaced through
         * ciStatusMessage.
         */
        public DUnicodeTextField statusBar;

	private	JMenuBar menuBar;
	private JMenu fileMenu, editMenu, viewMenu, helpMenu;
	private JMenuItem connInfoItem, findItem, removeFilterItem, selectItem, deselectItem;
        private JMenuItem expandItem, expandEntireItem, collapseItem, collapseEntireItem;
	private JMenuItem aboutItem, helpTopicsItem, objInfoItem;

	private char dirDelimiter;
    /**
     * Captured in a field initializer, which runs before the constructor body, so the constructor
     * can set its layout immediately.
     */
    private Container  contentPane = this.getContentPane();
    /**
     * Placeholder root handed to the tree view at construction, before any file system data
     * exists.
     */
    private DefaultMutableTreeNode dummyRoot = new DefaultMutableTreeNode("DummyRoot");

	/**
	 * Builds every component but leaves the controller and data unset, so the window is inert
	 * until ciCreateRetrieveByTree and ciInitializeListboxes run. The dirDelimiter argument goes
	 * only to the tree view.
	 */
	public DRetrieveByTree( char dirDelimiter )
	{
        this.setName("RetrieveTree");
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		contentPane.setLayout(layout);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("Attempt loading images");
		}
        objInfoImage = DDsmImageLoader.getImageIcon("tb_info_16.gif");
		selectImage = DDsmImageLoader.getImageIcon("tb_select_16.gif");
		deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");
		findImage = DDsmImageLoader.getImageIcon("tb_find_16.gif");
		removeFilterImage = DDsmImageLoader.getImageIcon("tb_remove_filter_16.gif");
		removeFilterImageSelected = DDsmImageLoader.getImageIcon(
			"tb_remove_filter_sel_16.gif");
		toolBar = new JToolBar() ;
		objInfoTButton = DFciGuiUtil.ciCreateToolbarButton(objInfoImage, false,
		                                                   DFrame.defaultTooltipFont);
		findTButton = DFciGuiUtil.ciCreateToolbarButton(findImage, false,
		                                                DFrame.defaultTooltipFont);
		removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton(removeFilterImage, false,
		                                                        DFrame.defaultTooltipFont);
		// Hidden until a filter exists; ciSetRemoveFilterButtonVisible shows it and
		// HandleRemoveFilterButton hides it again.
		removeFilterTButton.setVisible(false);
		selectTButton = DFciGuiUtil.ciCreateToolbarButton(selectImage, false,
		                                                  DFrame.defaultTooltipFont);
		deselectTButton = DFciGuiUtil.ciCreateToolbarButton(deselectImage, false,
		                                                    DFrame.defaultTooltipFont);


                helpButton = new JButton( );
                helpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                helpButton.setBorderPainted(false);
                helpButton.setMargin(new Insets(0,0,0,0));
                helpButton.setOpaque(false);
                helpButton.setContentAreaFilled(false);
                helpButton.setFocusPainted(false);
                helpButton.setRequestFocusEnabled(false);
                helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
                // Entering the button sets the pushed image as the rollover icon, and leaving it
                // restores the normal icon, so hover shows a different image.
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


		toolBar.setFloatable(false);
		toolBar.add(objInfoTButton );
		toolBar.add(findTButton);
		toolBar.add(removeFilterTButton);
		toolBar.add(selectTButton );
		toolBar.add(deselectTButton);

                // Spacer that separates the help button from the action buttons.
                toolBar.add(Box.createVerticalStrut(8), null);
                toolBar.add(helpButton);


		   /**************    Menu    **********************/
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
		// Menus and items are created without text here; ciMakeWindowNLS later fills in their
		// localized labels and fonts.
		getRootPane().setJMenuBar(menuBar) ;
		connInfoItem.addActionListener(this);
		findItem.addActionListener(this);
		removeFilterItem.addActionListener(this);
		// Shown together with the toolbar button only while a filter is active.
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
	       /**************  Main Area; all resources enclosed in one component  ***********/

		splitBar = new JSplitPane( );
		splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitBar.setContinuousLayout(false);
		splitBar.setOneTouchExpandable(false);

	       /**** Directory-listbox **********/
		dirListbox = new DHierArrayView(dummyRoot);
		dirListbox.dirDelimiter = dirDelimiter;
        ((DefaultTreeModel)dirListbox.getModel()).setAsksAllowsChildren(true);
		// Only one directory can be highlighted at a time, which HandleInfoButton and the expand
		// and collapse actions rely on.
		dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The view acts as its own selection and expansion listener.
        dirListbox.addTreeSelectionListener( dirListbox );
        dirListbox.addTreeExpansionListener( dirListbox );
        dirListbox.putClientProperty("JTree.lineStyle", "Angled");
        dirListbox.setName("dirtree");

        /**** key inputs to dirTree ****/
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("Done creating dirListbox");
		}
		// Ten headers in order: indexes 0, 1 and 3 are blank, and the rest are localized labels.
		// The indexes must stay in step with adjustFileTableColumns, which sizes columns 0 to 9 by
		// position.
		Object[] columnNames = {"  ", "  "
								,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_NAME), "  "
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_SIZE)
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MODIFIED)
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_ACCESSED)
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_CREATED)
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_ARCHIVED)
								, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT)
		};

           /**** File-listbox **********/
		fileListbox = new DListArrayView(columnNames);

        // With desktop colors both views take the system window colors. Otherwise only the file
        // table is set to white, and the tree keeps its look-and-feel default.
        if (DFrame.useDesktopColors)
        {
            fileListbox.setBackground(DFrame.windowColor);
            dirListbox.setBackground(DFrame.windowColor);
            fileListbox.setForeground(DFrame.windowFontColor);
            dirListbox.setForeground(DFrame.windowFontColor);
        }
        else
            fileListbox.setBackground(Color.white);

		// Automatic resizing is turned off so the fixed widths set next hold, and a wide table
		// scrolls horizontally instead.
		fileListbox.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fileListbox.setName("filelist");
		adjustFileTableColumns();

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("Done creating fileListbox");
		}
            /*** put listboxes into scrollpanes ****/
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

	   /******************** Buttons below listboxes **********/
		buttonsPanel = new JPanel();

		retrieveOptionsButton = new JButton();
        retrieveButton = new JButton();

		retrieveOptionsButton.setFont(DFrame.defaultFrameFont);

        retrieveButton.setFont(DFrame.defaultFrameFont);

        helpButton.setFont(DFrame.defaultFrameFont);

        retrieveButton.setOpaque(false);
        retrieveOptionsButton.setOpaque(false);

		// Has to run after every menu, item and button exists, because it sets their text and
		// fonts.
		ciMakeWindowNLS();

		splitBar.setLeftComponent(dirScrollPane );
		splitBar.setRightComponent(fileScrollPane);
		// Gives the directory tree an initial width of 215 pixels.
		splitBar.setDividerLocation(215);

		buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonsPanel.add(retrieveButton);
		buttonsPanel.add(retrieveOptionsButton);
                
		// The panel color is overridden only under one named look and feel.
		if ( UIManager.getLookAndFeel().getName().equals("Tivoli") )
        {
            buttonsPanel.setBackground(new Color(188,188,200));
        }

		toolBarPanel = new JPanel( new BorderLayout() );
		toolBarPanel.add(new JSeparator(), BorderLayout.NORTH);
		toolBarPanel.add(toolBar, BorderLayout.CENTER);
		toolBarPanel.add(new JSeparator(), BorderLayout.SOUTH);
		// Grid rows are 0 toolbar, 1 buttons, 2 split pane and 3 status bar. Only the split pane
		// gets weight 1.0, so it absorbs all extra space when the frame is resized.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 0.0;		constraints.weighty = 0.0;

		layout.setConstraints(toolBarPanel, constraints);
		contentPane.add(toolBarPanel);

		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 0, 1, 0);
		constraints.weightx = 0.0;		constraints.weighty = 0.0;

		layout.setConstraints(buttonsPanel, constraints);
		contentPane.add(buttonsPanel);

		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weightx = 1.0;		constraints.weighty = 1.0;

		layout.setConstraints(splitBar, constraints);
		contentPane.add(splitBar);


		// The help button is registered here as well as its mouse listener, so a click also
		// reaches actionPerformed.
		retrieveOptionsButton.addActionListener(this);
		retrieveButton.addActionListener(this);
		helpButton.addActionListener(this);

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



		// Initial frame size of 635 by 450 pixels.
		setSize(635,450);
	}


	/***********************************************************************/
	/**                                                                   **/
	/** Called when a menu item or a button has been selected.            **/
	/**                                                                   **/
	/***********************************************************************/
	public void actionPerformed(ActionEvent e)
	{
		// Return codes from the controller are stored but not examined.
		DFcgInforms info;
		int  rc = 0;

		// Menu items and buttons are told apart by type first. The same action can come from
		// either, and both paths call the same handler.
		if (e.getSource() instanceof JMenuItem)
		{
			JMenuItem jcItem = (JMenuItem)e.getSource();
			if (jcItem == connInfoItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Retrieve - Connection Information menu chosen");
				}
				// Forwards message code 3020 to the controller; myController must already be set.
				info = new DFcgInforms(3020);
				rc = (int) myController.cgListenToInforms(info);
				info = null;

			}
                        else if (jcItem == findItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Back tree - Search and Filter");
				}
				HandleFindButton();
			}
			else if (jcItem == removeFilterItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Back tree - Remove Filter");
				}
				HandleRemoveFilterButton();
			}
			else if (jcItem == selectItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Select highlighted items menu chosen");
				}
                                // Applies the selection to both views, then recomputes whether
                                // Retrieve is enabled.
                                dirListbox.ciSelectHighlightedItem();
                                fileListbox.ciSelectHighlightedItem();
                                ciDisEnableFunction();
			}
			else if (jcItem == deselectItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
				}
                               dirListbox.ciDeselectHighlightedItem();
                               fileListbox.ciDeselectHighlightedItem();
                               ciDisEnableFunction();

			}
                        else if (jcItem == expandItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Expand branch menu chosen");
				}
                                // The first flag separates expand from collapse and the second
                                // separates one level from an entire branch; across the four
                                // items: (true,false), (true,true), (false,false), (false,true).
                                dirListbox.ciExpandCollapseHighlight(true, false);
			}
			else if (jcItem == expandEntireItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Expand entire branch menu chosen");
				}
                                dirListbox.ciExpandCollapseHighlight(true, true);
			}
			else if (jcItem == collapseItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Collapse branch menu chosen");
				}
                                dirListbox.ciExpandCollapseHighlight(false, false);
			}
			else if (jcItem == collapseEntireItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Collapse entire branch menu chosen");
				}
                                dirListbox.ciExpandCollapseHighlight(false, true);
			}
                        else if (jcItem == aboutItem)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("About ADSM menu item chosen");
				}
				info = new DFcgInforms(3026);
				rc = (int) myController.cgListenToInforms(info);
				info = null;
			}
			else if (jcItem == helpTopicsItem )
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Help Topics menu chosen");
				}
				DFcgHelp.displayHelp("HID_HELP_FINDER", this);
			}
			else if (jcItem == objInfoItem )
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("File Details menu chosen");
				}
				HandleInfoButton();
			}

			// Only the menu path invalidates the layout; the button path moves focus instead.
			invalidate();
			jcItem = null;

		}
		else if (e.getSource() instanceof JButton)
		{

			JButton jcItem = (JButton)e.getSource();
			if (jcItem  == retrieveOptionsButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Retrieve options button pressed");
				}
				HandleRetrieveOptionsButton();
			}
			else if (jcItem == retrieveButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Retrieve button pressed");
				}
				HandleRetrieveButton();
			}
			else if (jcItem == helpButton )
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Help button pressed");
				}
				DFcgHelp.displayHelp("HIDC_RETRIEVE_HELPPB", this);
			}
			else if (jcItem  == objInfoTButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("File Details menu chosen");
				}
				HandleInfoButton();
			}
			else if (jcItem  == findTButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("File Details toolbar chosen");
				}
				HandleFindButton();
			}
			else if (jcItem  == removeFilterTButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Remove Filter toolbar chosen");
				}
				HandleRemoveFilterButton();
			}
			else if (jcItem  == selectTButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Select highlighted items menu chosen");
				}
                                dirListbox.ciSelectHighlightedItem();
                                fileListbox.ciSelectHighlightedItem();
                                ciDisEnableFunction();
			}
			else if (jcItem  == deselectTButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Deselect highlighted items menu chosen");
				}
				dirListbox.ciDeselectHighlightedItem();
                               fileListbox.ciDeselectHighlightedItem();
                               ciDisEnableFunction();
			}

			jcItem = null;

			// Takes focus for the frame, then hands it back to whichever view last had it, as
			// recorded by the tree's treeHasFocus flag.
			requestFocus();
			if (dirListbox.treeHasFocus)
				dirListbox.requestFocus();
			else
				fileListbox.requestFocus();
		}
		e = null;
	}

	/**
	 * Sets the column widths of the fileListbox
	 */
	public void adjustFileTableColumns()
	{
		// The cast assumes the table uses a DefaultTableColumnModel. The fixed indexes assume the
		// ten columns built in the constructor.
		DefaultTableColumnModel colModel = (DefaultTableColumnModel) fileListbox.getColumnModel();
		try
		{
			// Columns 0 and 1 are locked at 25 pixels. Column 0 alone also gets the custom cell
			// renderer.
			TableColumn col = colModel.getColumn(0);
			col.setPreferredWidth(25);
			col.setMaxWidth(25);
			col.setMinWidth(25);

			col.setCellRenderer(new DsmTableCellRenderer());

			col = colModel.getColumn(1);
			col.setPreferredWidth(25);
			col.setMaxWidth(25);
			col.setMinWidth(25);

			col = colModel.getColumn(2);
			col.setPreferredWidth(150);
			col.setMinWidth(100);
			col.setMaxWidth(1000);

			// Zero minimum and preferred width with resizing off keeps this blank-headed column
			// out of sight.
			col = colModel.getColumn(3);
			col.setMinWidth(0);
			col.setPreferredWidth(0);
			col.setResizable(false);

			col = colModel.getColumn(4);
			col.setPreferredWidth(100);
			col.setMinWidth(90);
			col.setMaxWidth(150);

			col = colModel.getColumn(5);
			col.setPreferredWidth(100);
			col.setMinWidth(90);
			col.setMaxWidth(250);

			col = colModel.getColumn(6);
			col.setPreferredWidth(100);
			col.setMinWidth(90);
			col.setMaxWidth(250);

			col = colModel.getColumn(7);

			// Column 7 (the created-date header) is visible only when the agent platform name
			// starts with "Win", "Net" or "Mac". For example, "Mac..." gives 100 wide, limited to
			// 90 through 250; any other name gets zero width and cannot be resized.
			if ( ! (DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win")
			        || DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net")
			        || DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac") ) )
			{
				col.setMinWidth(0);
				col.setPreferredWidth(0);
				col.setResizable(false);
			}
			else
			{
				col.setPreferredWidth(100);
				col.setMinWidth(90);
				col.setMaxWidth(250);
			}

			col = colModel.getColumn(8);
			col.setPreferredWidth(100);
			col.setMinWidth(90);
			col.setMaxWidth(250);

			col = colModel.getColumn(9);
			col.setPreferredWidth(100);
			col.setMinWidth(90);
			col.setMaxWidth(250);
		}
		catch ( java.lang.IndexOutOfBoundsException e )
		{
			e.printStackTrace();
		}
		colModel = null;
	}


	/**
	 * Empties both views without touching the filesystemTree reference.
	 */
	public void ciClearListboxes()
	{
		dirListbox.ciDeleteAllItems();
		fileListbox.ciDeleteAllItems();
	}


	/**
	 * Stores the controller, hands it to both views, then shows the frame. This must come before
	 * any action that sends a message, and the second argument is not used.
	 */
	public void ciCreateRetrieveByTree (DcgRetrieveController controller, Object rtTree)
	{
		this.myController = controller;

		dirListbox.ciSetController(this.myController);
		fileListbox.ciSetController(this.myController);
		this.show();
	}

	/**
	 * Disposes the frame passed in, which need not be this one. If a details window is open, it is
	 * closed through the 3300 case of ciListenToInforms. Always returns false.
	 */
	public boolean ciDestroyRetrieveByTree(DRetrieveByTree rtTreeGui)
	{
		rtTreeGui.dispose();

		if (infoWindow != null)
		{
			ciListenToInforms(new DFcgInforms(3300, this));
		}
		return false;
	}

    /**
     * Enables Retrieve only when the tree reports its model root as selected, and disables it
     * otherwise. It is called after every select or deselect.
     */
    public void ciDisEnableFunction()
    {
        boolean selected = false;

        selected = dirListbox.isNodeSelected((DefaultMutableTreeNode)
                                             dirListbox.getModel().getRoot() );

        if (selected)
        {
            DFciGuiUtil.ciDisEnableButton(retrieveButton, true);
        }
        else
        {
            DFciGuiUtil.ciDisEnableButton(retrieveButton, false);
        }
    }

		public final DcgRestOptions ciGetOptions()
	{
		return restOptions;
	}

	/**
	 * Installs the server tree into both views. When preSel is false it also initializes the views
	 * and links each to the other as partner. Data is installed before the tree is filled so the
	 * fill has a source.
	 */
	public void ciInitializeListboxes(DcgServerRvFileSystemTree fsys, boolean preSel )
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("In DRetrieveByTree.ciInitializeListboxes()");
		}

		filesystemTree = fsys;
		// set style property
		short style = filesystemTree.cgGetStyleFlags();
		// ORing in 1 sets the lowest style bit and keeps the rest: style 4 becomes 5, and style 5
		// stays 5.
		filesystemTree.cgSetStyleFlags((short)(style | 1 ));
		// Registers this frame and the controller with the tree; it must come after myController
		// is set.
		filesystemTree.cgRegisterCallback(this, myController);

		if (!preSel)
		{
			dirListbox.ciInitialize(this);
			fileListbox.ciInitialize(this);
			dirListbox.ciSetPartnerViews(fileListbox); // connect listbox-listview visibility
			fileListbox.ciSetPartnerViews(dirListbox );
		}

		dirListbox.ciInstallDataStorage(fsys);
		fileListbox.ciInstallDataStorage(fsys);
        dirListbox.ciFillListFromTree();
		requestFocus();
        dirListbox.setFocus();
		invalidate();
	}

	public void ciInitializeOptions(DcgRestOptions options)
	{
		restOptions = options;
	}

	/**
	 * Starts the window with Retrieve disabled until ciDisEnableFunction sees a selection.
	 */
	public void ciInitializeWindowItems()
	{
		boolean selected = false;
		DFciGuiUtil.ciDisEnableButton(retrieveButton, selected);
	}



	/**
	 * Handles codes 3300 and 3700 here and returns 0 for them. Any other code is rewrapped with
	 * the same message and data and forwarded, and the controller's result is returned.
	 */
	public short ciListenToInforms(DFcgInforms edin)
	{
		short rc = 0;
		int message = edin.cgGetMessage();
		Object data = edin.cgGetData();

		switch (message)
		{
		// Closes the details window if open; clearing the field makes the next HandleInfoButton
		// create a fresh one.
		case 3300:
			if (infoWindow != null)
				infoWindow.dispose();
			infoWindow = null;
			break;
		// Refreshes an open details window, then sets the remove-filter icon to match the current
		// tree node's filter state.
		case 3700:
			if (infoWindow != null)
				HandleInfoButton();
			if (dirListbox.isCurrentNodeFiltered())
			{
				removeFilterTButton.setIcon(removeFilterImageSelected);
			}
			else
			{
				removeFilterTButton.setIcon(removeFilterImage);
			}
			break;

		default:
			DFcgInforms newEdin;
			newEdin = new DFcgInforms(message, data);
			rc = myController.cgListenToInforms(newEdin);
			newEdin = null;
			break;
		}

		return rc;
	}

	/**
	 * Sets the title, labels, menu fonts and tooltips from the localized message catalog. It needs
	 * every component built first, and running it again just reapplies the same values.
	 */
	public void ciMakeWindowNLS ()
	{
		DFciGuiUtil.ciSetWindowTitle( this,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RETRIEVE_TITEL) );
		DFciGuiUtil.ciSetButtonText(retrieveButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RETRIEVE_RETRIEVE));
		DFciGuiUtil.ciSetButtonText(retrieveOptionsButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OPTIONS_BUTTON));

		menuBar.setFont(DFrame.defaultMenuFont);
		fileMenu.setFont(DFrame.defaultMenuFont);
		editMenu.setFont(DFrame.defaultMenuFont);
		viewMenu.setFont(DFrame.defaultMenuFont);
		helpMenu.setFont(DFrame.defaultMenuFont);
		connInfoItem.setFont(DFrame.defaultMenuFont);
		findItem.setFont(DFrame.defaultMenuFont);
		removeFilterItem.setFont(DFrame.defaultMenuFont);
		selectItem.setFont(DFrame.defaultMenuFont);
		deselectItem.setFont(DFrame.defaultMenuFont);
                expandItem.setFont(DFrame.defaultMenuFont);
		expandEntireItem.setFont(DFrame.defaultMenuFont);
		collapseItem.setFont(DFrame.defaultMenuFont);
		collapseEntireItem.setFont(DFrame.defaultMenuFont);
		aboutItem.setFont(DFrame.defaultMenuFont);
		helpTopicsItem.setFont(DFrame.defaultMenuFont);
		objInfoItem.setFont(DFrame.defaultMenuFont);
		toolBar.setFont(DFrame.defaultTooltipFont);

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

	}

        /**
         * Replaces the status line text with the given message.
         */
        public void ciStatusMessage(String message)
        {
            DFciGuiUtil.ciSetEditFieldText(statusBar, message);
        }

	public void ciUpdateFilterStatusButton(int statId )
	{
	}

	/**
	 * Creates a search-and-filter controller from this frame, the server tree and the tree view,
	 * and keeps no reference to it. filesystemTree must already be set.
	 */
	public void HandleFindButton()
	{
		DcgSearchAndFilterController filterController;
		filterController = new DcgSearchAndFilterController(this, filesystemTree, dirListbox);
	}

	/**
	 * Asks for confirmation, naming the filter's start directory. Only a Yes answer resets the
	 * filter engine, reloads the start node's files and hides both remove-filter controls; No or
	 * closing the dialog changes nothing.
	 */
	public void HandleRemoveFilterButton()
	{
		int answer = JOptionPane.showConfirmDialog(this,
		                                           "\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_CONFIRM_REMOVE_FILTER, new Object[]
		                                                                    {filesystemTree.cgGetFilterEngine().cgGetStartDir()})
		                                                                   , DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE)
		                                                                   , JOptionPane.YES_NO_OPTION);

		if (answer == JOptionPane.YES_OPTION)
		{
			filesystemTree.cgGetFilterEngine().cgReset();
			// The start node is wrapped in a new tree node so the view can load its files.
			dirListbox.ciGetFilesForNode(new DefaultMutableTreeNode(filesystemTree.cgGetFilterEngine().cgGetStartNode() ) );
			removeFilterTButton.setVisible(false);
			removeFilterItem.setVisible(false);
		}
	}

	/**
	 * The icon always follows the current node's filter state, whatever visible is. The toolbar
	 * button and the menu item are shown or hidden together.
	 */
	public void ciSetRemoveFilterButtonVisible(boolean visible)
	{
		if (dirListbox.isCurrentNodeFiltered())
		{
			removeFilterTButton.setIcon(removeFilterImageSelected);
		}
		else
		{
			removeFilterTButton.setIcon(removeFilterImage);
		}
		removeFilterTButton.setVisible(visible);
		removeFilterItem.setVisible(visible);
	}

	/**
	 * Creates the details window if none is open, then looks for a highlighted item. The file
	 * table is tried when it has focus, otherwise its connected list view, and the directory tree
	 * last. With no hit the window is cleared with nulls.
	 */
	public void HandleInfoButton()
	{
		DFcgBaseNode baseNode = null;
		DFcgTreeLink link = null;

		if (infoWindow == null)
			infoWindow = DObjInformation.ciCreateObjInformation(this, this, DcgSharedBaseController.agentInfo.agentPlatformName
														   , true, dirListbox.dirDelimiter, (short) 0);

		link = null;
		if (fileListbox.hasFocus())
		{
			link = fileListbox.ciGetHighlightedItem();
		}

		else
		{
			if (fileListbox.getConnectedListView() != null)
			{
				link = fileListbox.getConnectedListView().ciGetHighlightedItem();
			}
		}

		// A link can exist without a data item, so the lookup result is checked again below.
		if (link != null)
			baseNode = fileListbox.dsDataStorage.cgGetDataItem(link);

		if (baseNode == null)
		{
			// The fallback replaces link, so the window receives the tree's link and node as a
			// pair.
			link = dirListbox.ciGetHighlightedItem();
			if (link != null)
				baseNode = dirListbox.dsDataStorage.cgGetDataItem(link);
		}

		if (baseNode != null)                      // only if something hilighted
		{
			infoWindow.ciSetData(baseNode, link, filesystemTree);
		}
		else
		{
			infoWindow.ciSetData(null, null, null);
		}

	}

	/**
	 * Sends code 3601 to the controller and ignores its result.
	 */
	public void HandleRetrieveButton()
	{
		DFcgInforms newEdin = new DFcgInforms(3601);
		int rc = (int) myController.cgListenToInforms(newEdin);
		newEdin = null;
	}

	/**
	 * Disposes the frame first, then sends code 3602, the same code windowClosing sends.
	 */
	public void HandleRetrieveCancelButton()
	{
		int rc = 0;
		this.dispose();
		DFcgInforms newEdin = new DFcgInforms(3602);
		rc = (int) myController.cgListenToInforms(newEdin);
		newEdin = null;
	}

	/**
	 * Opens the options dialog on the current restOptions. The dialog's result is only traced and
	 * does not change this frame.
	 */
	public void HandleRetrieveOptionsButton()
	{
		DRestoreOptionsDialog restOptionsDlg = new DRestoreOptionsDialog(this, restOptions, myController);
		short resultId = restOptionsDlg.ciDoRestoreOptions(this);
		restOptionsDlg = null;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("rc from ciDoRetrieveOptions = " + resultId);
		}
	}

	/**
	 * Sends code 3602 to the controller before the superclass handles the close, so the controller
	 * is notified while the frame still exists.
	 */
	public void windowClosing( WindowEvent  e )
	{
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("at start of DRetrieveByTree.windowClosing()");
		}

		int rc = 0;
		DFcgInforms newEdin = new DFcgInforms(3602);

		rc = (int) myController.cgListenToInforms(newEdin);
		newEdin = null;
		super.windowClosing(e);
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			DFcgTrace.trPrintf("at end of DRetrieveByTree.windowClosing()");
		}
	}
}
