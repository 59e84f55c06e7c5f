/*
 * Builds and drives a Swing window for browsing a server-side file-system tree, marking
 * directories and files, and passing a retrieve request to a controller. The constructor lays out
 * four stacked rows: a toolbar, a button row, a split pane with a directory tree on the left and
 * an eight-column file table on the right, and a read-only status field. Every menu item and
 * button reports to actionPerformed, which matches the source by identity and turns most actions
 * into numbered DFcgInforms messages for myController. Callers must run ciCreateRetrieveByTree to
 * install the controller and then ciInitializeListboxes to attach the tree data before user
 * actions arrive, because the handlers call both. An object-information window is created on first
 * request and reused until message 3300 disposes it.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgRestOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRetrieveController;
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
import java.util.Date;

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

public class DRetrieveByTree extends DFrame implements ActionListener, DFcgNLSMsgs, dstypes, GlobalConst, RCConst
{

    //-------------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------------
    public  DcgServerRvFileSystemTree filesystemTree;
    /**
     * Set by ciCreateRetrieveByTree. It receives every inform this window sends, including those
     * ciListenToInforms forwards, and is passed to the views, the tree callback and the options
     * dialog.
     */
    public  DcgRetrieveController         myController;
    /**
     * Set by ciInitializeOptions, returned by ciGetOptions and handed to the options dialog in
     * HandleRetrieveOptionsButton.
     */
    public  DcgRestOptions            restOptions;

    // The user can select a point in time for this window
    public  Date                        pitDate;
    public  boolean                     pitActive;
    public  boolean                     pitSupported; // for server

    // The user can request Info for selected objects
    protected DObjInformation           infoWindow;

    /**
     * Holds the one GridBagLayout that arranges the toolbar, buttons, split pane and status field
     * in rows 0 to 3.
     */
    private Container                     contentPane;
    /**
     * Copy of the constructor's delimiter, kept so HandleInfoButton can pass it to the information
     * window it creates.
     */
    private char                          dirDelimiter;

    //---------------------------------------
    // Define Images
    //---------------------------------------
    private ImageIcon objInfoImage;
    private ImageIcon selectImage;
    private ImageIcon deselectImage;

    /**
     * Directory tree built on dummyRoot; it allows single selection only and acts as its own
     * selection and expansion listener.
     */
    private DHierArrayView             dirListbox;
    /**
     * File table whose eight columns come from the header array built in the constructor;
     * adjustFileTableColumns sizes them by index.
     */
    private DListArrayView             fileListbox;
    private JScrollPane                  dirScrollPane;
    private JScrollPane                  fileScrollPane;
    private JPanel                       buttonsPanel;
    private JSplitPane                   splitBar;

    //-------------------------------------------------------
    // Define tool bar elements
    //-------------------------------------------------------
    private JToolBar                     toolBar;
    /**
     * Toolbar buttons that duplicate the File Details, Select and Deselect menu actions; each
     * overrides createToolTip to apply the tooltip font.
     */
    private JButton                      objInfoTButton;
    private JButton                      selectTButton;
    private JButton                      deselectTButton;

    /**
     * Enabled only while the tree's root node is selected; ciDisEnableFunction and
     * ciInitializeWindowItems switch it.
     */
    private JButton                      retrieveButton;
    private JButton                      helpButton;
    private JButton                      retrieveOptionsButton;
    /**
     * Not editable by the user; ciStatusMessage is the only writer in this class.
     */
    public  DUnicodeTextField            statusBar;

    //pull-down menu components
    private JMenuBar                     menuBar;

    private JMenu                        fileMenu;
    private JMenu                        editMenu;
    private JMenu                        viewMenu;
    private JMenu                        helpMenu;

    private JMenuItem                    connInfoItem;
    private JMenuItem                    selectItem;
    private JMenuItem                    deselectItem;
    private JMenuItem                    expandItem;
    private JMenuItem                    expandEntireItem;
    private JMenuItem                    collapseItem;
    private JMenuItem                    collapseEntireItem;
    private JMenuItem                    aboutItem;
    private JMenuItem                    helpTopicsItem;
    private JMenuItem                    objInfoItem;

    /**
     * Placeholder root that the directory tree is constructed with, before ciInitializeListboxes
     * supplies real data.
     */
    private DefaultMutableTreeNode   dummyRoot = new DefaultMutableTreeNode("DummyRoot");

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------
    public DRetrieveByTree(char dirDelim)
    {
      // Init superclasses

      super();

      //------------------------------------------------------------
      // Name window
      //------------------------------------------------------------
      this.setName("RetrieveTree");
      //------------------------------------------------------------

      contentPane = getContentPane();
      // One layout and one constraints object are reused for all four rows; each row resets every
      // field it depends on before setConstraints, so values from the previous row do not leak in.
      GridBagLayout      gbl_main = new GridBagLayout();
      GridBagConstraints gbc_main = new GridBagConstraints();
      contentPane.setLayout(gbl_main);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("Attempt loading images");

      // The icons must be loaded before the toolbar buttons below, whose constructors take them.
      objInfoImage  = DDsmImageLoader.getImageIcon("tb_info_16.gif");
      selectImage   = DDsmImageLoader.getImageIcon("tb_select_16.gif");
      deselectImage = DDsmImageLoader.getImageIcon("tb_deselect_16.gif");

      //-------------------------------------
      // Create Toolbar
      //-------------------------------------

      toolBar = new JToolBar();

      // JButton with custom createToolTip method to override setting the tip font
      objInfoTButton   = new JButton(objInfoImage) {
        // Applies the inherited defaultTooltipFont to each new tooltip; when that font is null the
        // look-and-feel default stays.
        public JToolTip createToolTip() {
          JToolTip tip = super.createToolTip();
          // use the global tooltip font
          if (defaultTooltipFont != null) tip.setFont(defaultTooltipFont);
          return tip;
        }
      };
      // JButton with custom createToolTip method to override setting the tip font
      selectTButton  = new JButton(selectImage) {
        public JToolTip createToolTip() {
          JToolTip tip = super.createToolTip();
          // use the global tooltip font
          if (defaultTooltipFont != null) tip.setFont(defaultTooltipFont);
          return tip;
        }
      };

      // JButton with custom createToolTip method to override setting the tip font
      deselectTButton = new JButton(deselectImage) {
        public JToolTip createToolTip() {
          JToolTip tip = super.createToolTip();
          // use the global tooltip font
          if (defaultTooltipFont != null) tip.setFont(defaultTooltipFont);
          return tip;
        }
      };

      // A fixed toolbar stays in grid row 0 instead of being dragged out of the frame.
      toolBar.setFloatable(false);
      toolBar.add(objInfoTButton);
      toolBar.add(selectTButton);
      toolBar.add(deselectTButton);

     //-------------------------------------
     //Create pull-down menu
     //-------------------------------------

     menuBar = new JMenuBar();

     // Menus and items are created without text; ciMakeWindowNLS fills in the localized labels and
     // fonts later in the constructor.
     fileMenu           = new JMenu();
     editMenu           = new JMenu();
     viewMenu           = new JMenu();
     helpMenu           = new JMenu();

     connInfoItem       = new JMenuItem();
     selectItem         = new JMenuItem();
     deselectItem       = new JMenuItem();
     expandItem         = new JMenuItem();
     expandEntireItem   = new JMenuItem();
     collapseItem       = new JMenuItem();
     collapseEntireItem = new JMenuItem();
     aboutItem          = new JMenuItem();
     helpTopicsItem     = new JMenuItem();
     objInfoItem        = new JMenuItem();

     //---------------------------------------
     // Add menu items to pull-down menu
     //---------------------------------------
     fileMenu.add(connInfoItem);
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

      //---------------------------------------
      // Add top level menus to the menu bar
      //---------------------------------------

      menuBar.add(fileMenu);
      menuBar.add(editMenu);
      menuBar.add(viewMenu);
      menuBar.add(helpMenu);

      // The menu bar is installed on the root pane, so it sits above the content pane's grid and
      // takes no grid row.
      this.getRootPane().setJMenuBar(menuBar);

      //---------------------------------------
      //Add action listener to menu items
      //---------------------------------------
      connInfoItem.addActionListener(this);
      // Every item uses this frame as its listener; actionPerformed tells them apart by comparing
      // the event source with these fields.
      selectItem.addActionListener(this);
      deselectItem.addActionListener(this);
      expandItem.addActionListener(this);
      expandEntireItem.addActionListener(this);
      collapseItem.addActionListener(this);
      collapseEntireItem.addActionListener(this);
      aboutItem.addActionListener(this);
      helpTopicsItem.addActionListener(this);
      objInfoItem.addActionListener(this);

      //---------------------------------------
      // Add Action listeners to toolbar items
      //---------------------------------------
      objInfoTButton.addActionListener(this);
      selectTButton.addActionListener(this);
      deselectTButton.addActionListener(this);

      //----------------------------------------------------------------------
      // Create Directory tree and File list
      //----------------------------------------------------------------------

      splitBar = new JSplitPane();
      // Side-by-side panes; with continuous layout off, the panes are laid out again only when a
      // divider drag ends.
      splitBar.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      splitBar.setContinuousLayout(false);
      splitBar.setOneTouchExpandable(false);

      // Create directory structure on the left.
      dirListbox  = new DHierArrayView(dummyRoot);

      // store the dir separator character
      dirListbox.dirDelimiter = dirDelim;
      // The delimiter is stored both in the tree view and in this frame, for HandleInfoButton.
      dirDelimiter = dirDelim;

      ((DefaultTreeModel) dirListbox.getModel()).setAsksAllowsChildren(true);
      // Single selection keeps one highlighted directory, the one HandleInfoButton and the expand
      // and collapse actions work on.
      dirListbox.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

      // The view registers itself, so it handles its own selection and expansion events.
      dirListbox.addTreeSelectionListener(dirListbox);
      dirListbox.addTreeExpansionListener(dirListbox);

      // Client property read by the Metal look and feel to draw angled connector lines between
      // nodes.
      dirListbox.putClientProperty("JTree.lineStyle", "Angled");

      dirListbox.setName("dirtree");

      // Add up-arrow and down-arrow keys movement in directory tree
      dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
      // Binds the four arrow keys to the standard JTree navigation actions so keyboard movement
      // works in the tree.
      dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
      dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
      dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("Done creating dirListbox");

      // Eight headers: two blank ones for the narrow icon columns 0 and 1, then six localized
      // ones; adjustFileTableColumns relies on these eight indices.
      Object columnNames[] = { " ", " ", DFcgNLS.nlmessage(DSI_COLUMN_NAME),
                               DFcgNLS.nlmessage(DSI_COLUMN_SIZE) ,
                               DFcgNLS.nlmessage(DSI_COLUMN_MODIFIED),
                               DFcgNLS.nlmessage(DSI_COLUMN_CREATED),
                               DFcgNLS.nlmessage(DSI_COLUMN_ARCHIVED),
                               DFcgNLS.nlmessage(DSI_COLUMN_MANAGEMENT)};
      // The table gets its column set from this header array.
      fileListbox = new DListArrayView(columnNames);

      // With desktop colors both views take the inherited window colors; otherwise only the file
      // table is forced to white and the tree keeps its default.
      if (useDesktopColors == true)
      {
        fileListbox.setBackground(windowColor);
        dirListbox.setBackground(windowColor);

        fileListbox.setForeground(windowFontColor);
        dirListbox.setForeground(windowFontColor);
      }
      else
      { // specified colors
        fileListbox.setBackground(Color.white);
      }

      // With auto-resize off, the widths set in adjustFileTableColumns hold and wide content
      // scrolls sideways instead of squeezing columns.
      fileListbox.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
      fileListbox.setName ("filelist");

      //Change the width of the columns in the File table.
      adjustFileTableColumns();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("Done creating fileListbox");

      // Each view sits in its own scroll pane, and these panes become the two sides of the split
      // pane.
      dirScrollPane  = new JScrollPane(dirListbox);
      fileScrollPane = new JScrollPane(fileListbox);

      // Set the background color for the viewport
      if (useDesktopColors == true)
      {
        // The viewport colors the area below the last row, so it gets the same color as the view
        // inside it.
        fileScrollPane.getViewport().setBackground(windowColor);
        dirScrollPane.getViewport().setBackground(windowColor);

        fileScrollPane.getViewport().setForeground(windowFontColor);
        dirScrollPane.getViewport().setForeground(windowFontColor);
      }
      else
      { // specified colors
        fileScrollPane.getViewport().setBackground(Color.white);
      }

      //---------------------------------------
      // Create buttons
      //---------------------------------------

      buttonsPanel  = new JPanel();
      // The buttons must exist before ciMakeWindowNLS runs below, because it sets their labels.
      retrieveOptionsButton = new JButton();
      retrieveButton   = new JButton();
      helpButton  = new JButton();

      // Set font for buttons
      retrieveOptionsButton.setFont(defaultFrameFont);
      retrieveButton.setFont(defaultFrameFont);
      helpButton.setFont(defaultFrameFont);


      // NLS window items
      ciMakeWindowNLS();

      //----------------------------------------------------------------------
      // Add scrollpane and buttons into the split pane
      //----------------------------------------------------------------------

      // Enter subcomponents into split pane
      splitBar.setLeftComponent(dirScrollPane);
      splitBar.setRightComponent(fileScrollPane);
      // The divider starts 215 pixels from the left edge, which gives the directory tree that
      // width.
      splitBar.setDividerLocation(215);

      // Set the layout manager for buttons
      buttonsPanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

      // Buttons appear left to right in this order under FlowLayout.LEFT.
      buttonsPanel.add(retrieveButton);
      buttonsPanel.add(retrieveOptionsButton);
      buttonsPanel.add(helpButton);

      // Config of toolbar first row
      gbc_main.gridx      = 0;
      // Row 0: the toolbar keeps its preferred size (fill NONE, zero weights) and sits at the
      // top-left corner.
      gbc_main.gridy      = 0;
      gbc_main.anchor     = GridBagConstraints.NORTHWEST;
      gbc_main.gridwidth  = GridBagConstraints.REMAINDER;
      gbc_main.fill       = GridBagConstraints.NONE;
      gbc_main.insets     = new Insets( 0,0,0,0);
      gbc_main.weightx    = 0.0;
      gbc_main.weighty    = 0.0;
      gbl_main.setConstraints(toolBar,gbc_main);
      contentPane.add(toolBar);


      // Reconfigure constraints for buttons second row
      gbc_main.gridy     = 1;
      // Row 1: the button panel fills its cell, with a 1-pixel gap at the bottom, but zero weight
      // means it gets no extra height.
      gbc_main.anchor    = GridBagConstraints.WEST;
      gbc_main.gridwidth = GridBagConstraints.REMAINDER;
      gbc_main.fill      = GridBagConstraints.BOTH;
      gbc_main.insets    = new Insets(0,0,1,0);
      gbc_main.weightx   = 0.0;
      gbc_main.weighty   = 0.0;
      gbl_main.setConstraints(buttonsPanel,gbc_main);
      contentPane.add(buttonsPanel);

     // reconfigure constraints for splitBar third row
      gbc_main.gridy     = 2;
      // Row 2: weights of 1.0 give the split pane all extra width and height when the frame is
      // resized.
      gbc_main.anchor    = GridBagConstraints.SOUTH;
      gbc_main.gridwidth = GridBagConstraints.REMAINDER;
      gbc_main.fill      = GridBagConstraints.BOTH;
      gbc_main.insets    = new Insets(0,0,0,0);
      gbc_main.weightx   = 1.0;
      gbc_main.weighty   = 1.0;
      gbl_main.setConstraints(splitBar,gbc_main);
      contentPane.add(splitBar);

      //----------------------------------------------------------------------
      // Enable event listeners
      //----------------------------------------------------------------------

      // Connect Action Listeners to objects
      retrieveOptionsButton.addActionListener(this);
      // These three buttons also route to actionPerformed, in its JButton branch.
      retrieveButton.addActionListener(this);
      helpButton.addActionListener(this);

      // Created with empty text; it borrows the panel background so the read-only field blends
      // with the button row.
      statusBar = new DUnicodeTextField ("");
      statusBar.setBackground(buttonsPanel.getBackground());
      statusBar.setEditable(false);

      // Row 3: the status field stretches horizontally only and stays at the bottom.
      gbc_main.gridy     = 3;
      gbc_main.anchor    = GridBagConstraints.SOUTH;
      gbc_main.gridwidth = GridBagConstraints.REMAINDER;
      gbc_main.fill      = GridBagConstraints.HORIZONTAL;
      gbc_main.insets    = new Insets(0,0,0,0);
      gbc_main.weightx   = 0.0;
      gbc_main.weighty   = 0.0;
      gbl_main.setConstraints(statusBar,gbc_main);
      contentPane.add(statusBar);
    } // Constructor

    //-------------------------------------------------------------------------
    // This is a central place for handling ActionEvents that come from various
    // clickable objects such as buttons and menu items.
    //-------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {

        /* The following code checks whether the source of the ActionEvent is
           a menu item or a button and takes the matching action.
        */
        if (e.getSource() instanceof JMenuItem)
        {
          // Menu items are matched by identity with the fields; an item not listed here only
          // triggers the invalidate at the end of the branch.
          JMenuItem source = (JMenuItem)e.getSource();
          // This test stands apart from the else-if chain that starts with selectItem; since each
          // source matches one field at most, only one branch runs. The inform carries message
          // 3020 and no data, and the controller decides what to do with it.
          if (source == connInfoItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Retrieve - Connection Information menu chosen");

            // Ask the controller for the connection information
            DFcgInforms inform = new DFcgInforms(3020);
            myController.cgListenToInforms(inform);
            inform = null;
          }

          //----------------------------------------------------------------------
          // Select menu item selected
          //----------------------------------------------------------------------
          if (source == selectItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Select highlighted items menu chosen");

            // Marking is applied to both views, so highlighted directories and files are marked
            // together; ciDisEnableFunction then checks the root again for the Retrieve button.
            dirListbox.ciSelectHighlightedItem();
            fileListbox.ciSelectHighlightedItem();
            // Invalidate and repaint so the new marks are drawn at once.
            dirListbox.invalidate();
            repaint();

            // If Root is selected we can hit the Retrieve button
            ciDisEnableFunction();
          }

          //----------------------------------------------------------------------
          // Unmark (deselect menu item) menu item selected
          //----------------------------------------------------------------------
          else if (source == deselectItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Deselect highlighted items menu chosen");

            // Mirror of the select action: both views unmark what is highlighted, and the Retrieve
            // button may become disabled if the root is no longer selected.
            dirListbox.ciDeselectHighlightedItem();
            fileListbox.ciDeselectHighlightedItem();
            dirListbox.invalidate();
            repaint();

            // If Root is selected we can hit the Retrieve button
            ciDisEnableFunction();
          }

          //----------------------------------------------------------------------
          // Expand branch menu item selected
          //----------------------------------------------------------------------

          else if (source == expandItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Expand branch menu chosen");

            // The two flags follow the four menu items: the first is true for the expand items and
            // false for collapse, the second is true only for the Entire items.
            dirListbox.ciExpandCollapseHighlight(true,false);
          }

          //----------------------------------------------------------------------
          // Expand entire menu item selected
          //----------------------------------------------------------------------

          else if (source == expandEntireItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Expand entire branch menu chosen");

            dirListbox.ciExpandCollapseHighlight(true,true);
          }

          //----------------------------------------------------------------------
          // Collapse branch menu item selected
          //----------------------------------------------------------------------

          else if (source == collapseItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Collapse branch menu chosen");

            dirListbox.ciExpandCollapseHighlight(false,false);
          }

          //----------------------------------------------------------------------
          // Collapse entire branch menu item selected
          //----------------------------------------------------------------------

          else if (source == collapseEntireItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Collapse entire branch menu chosen");

            dirListbox.ciExpandCollapseHighlight(false,true);
          }

          //----------------------------------------------------------------------
          // Show about menu item selected
          //----------------------------------------------------------------------
          else if (source == aboutItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("About ADSM menu item chosen");

            // The About item sends message 3026 to the controller, following the same pattern as
            // connection information.
            DFcgInforms inform = new DFcgInforms(3026);
            myController.cgListenToInforms(inform);
            inform = null;
          }

          //----------------------------------------------------------------------
          // Show help topics menu item selected so bring up the table of contents
          //----------------------------------------------------------------------
          else if (source == helpTopicsItem)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("Help Topics menu chosen");

            // Opens help at the topic id given; the Help button below uses a different id.
            DFcgHelp.displayHelp("HID_HELP_FINDER");
          }
          else if (source == objInfoItem) // source = objInfoItem
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
              DFcgTrace.trPrintf("File Details menu chosen");

            // Same handler as the objInfoTButton toolbar button.
            HandleInfoButton();
          }

          // Invalidate the window layout
          this.invalidate();

          source = null;

        } // end of menu item handling
        else
          if (e.getSource() instanceof JButton)
          {
            // Buttons are matched by identity; after any button, including Help and Retrieve, the
            // focus code at the end of this branch runs.
            JButton source = (JButton)e.getSource();

            if (source == retrieveOptionsButton)
            {
              if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                DFcgTrace.trPrintf("Retrieve options button pressed");

              // Opens the options dialog; see HandleRetrieveOptionsButton.
              HandleRetrieveOptionsButton();
            }
            else
              if (source == retrieveButton)
              {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                  DFcgTrace.trPrintf("Retrieve button pressed");

                // Only reachable while the button is enabled, which ciDisEnableFunction allows
                // only with the root selected.
                HandleRetrieveButton();
              }
              else
                if (source == helpButton)
                {
                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                    DFcgTrace.trPrintf("Help button pressed");

                  DFcgHelp.displayHelp("HIDC_RETRIEVE_HELPPB");
                }
                else
                  if (source == objInfoTButton)
                  {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                      DFcgTrace.trPrintf("File Details menu chosen");

                    HandleInfoButton();
                  }
                  else
                    //----------------------------------------------------------------------
                    // Select menu item selected
                    //----------------------------------------------------------------------
                    if (source == selectTButton)
                    {
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                        DFcgTrace.trPrintf("Select highlighted items menu chosen");

                      // The select and deselect toolbar buttons repeat the menu handling line for
                      // line, so a change to one should be copied to the other.
                      dirListbox.ciSelectHighlightedItem();
                      fileListbox.ciSelectHighlightedItem();
                      dirListbox.invalidate();
                      repaint();

                      // If Root is selected we can hit the Retrieve button
                      ciDisEnableFunction();
                    }

		    //----------------------------------------------------------------------
                    // Unmark (deselect menu item) menu item selected
                    //----------------------------------------------------------------------
                    else if (source == deselectTButton)
                    {
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
                        DFcgTrace.trPrintf("Deselect highlighted items menu chosen");

                      dirListbox.ciDeselectHighlightedItem();
                      fileListbox.ciDeselectHighlightedItem();
                      dirListbox.invalidate();
                      repaint();

                      // If Root is selected we can hit the Retrieve button
                      ciDisEnableFunction();
                    }

              source = null;

              // Focus goes to the frame, then back to whichever view last had it according to
              // dirListbox.treeHasFocus, so arrow-key navigation resumes after a click.
              this.requestFocus();

              if (dirListbox.treeHasFocus == true)
              {
                dirListbox.requestFocus();
              }
              else
              {
                fileListbox.requestFocus();
              }
            }
    } // ActionPerformed


    /**
     * Sets a fixed width range for each of the eight table columns by index; getColumn throws if
     * the model has fewer than eight, so the header array in the constructor must keep its length.
     */
    public void adjustFileTableColumns() {

      // Change the width of the columns in the File table.
      DefaultTableColumnModel tableModel = (DefaultTableColumnModel)fileListbox.getColumnModel();

      TableColumn column = null;

      // Columns 0 and 1 have min, max and preferred all at 25, so the user cannot resize them;
      // only column 0 gets the custom cell renderer.
      column = tableModel.getColumn(0);
      column.setPreferredWidth(25);
      column.setMaxWidth(25);
      column.setMinWidth(25);
      column.setCellRenderer(new DsmTableCellRenderer());

      column = tableModel.getColumn(1);
      column.setPreferredWidth(25);
      column.setMaxWidth(25);
      column.setMinWidth(25);

      // The name column may grow from 100 up to 1000 pixels and starts at 150.
      column = tableModel.getColumn(2);
      column.setPreferredWidth(150);
      column.setMinWidth(100);
      column.setMaxWidth(1000);

      // The size column is capped at 150, narrower than the four columns after it.
      column = tableModel.getColumn(3);
      column.setPreferredWidth(100);
      column.setMinWidth(90);
      column.setMaxWidth(150);

      // Columns 4 to 7 share one range: 90 to 250 pixels, starting at 100.
      column = tableModel.getColumn(4);
      column.setPreferredWidth(100);
      column.setMinWidth(90);
      column.setMaxWidth(250);

      column = tableModel.getColumn(5);
      column.setPreferredWidth(100);
      column.setMinWidth(90);
      column.setMaxWidth(250);

      column = tableModel.getColumn(6);
      column.setPreferredWidth(100);
      column.setMinWidth(90);
      column.setMaxWidth(250);

      column = tableModel.getColumn(7);
      column.setPreferredWidth(100);
      column.setMinWidth(90);
      column.setMaxWidth(250);

      column = null;
      tableModel = null;
    }

    //-------------------------------------------------------------------------
    // ciClearListboxes
    //-------------------------------------------------------------------------
    // Must clear the directory list and the file list
    //
    //-------------------------------------------------------------------------
    public void ciClearListboxes ()
    {
      // Delete the directory list
      dirListbox.ciDeleteAllItems();
      // Delete the file list
      fileListbox.ciDeleteAllItems();

    } // ciClearListboxes

    //-------------------------------------------------------------------------
    // ciCreateRetrieveByTree
    //-------------------------------------------------------------------------
    public void ciCreateRetrieveByTree(DcgRetrieveController initController, Object intResMgr)
    {
      // Must run before ciInitializeListboxes, which passes myController to the tree's callback
      // registration.
      myController = initController;

      // Both views get the same controller.
      dirListbox.ciSetController(myController);
      fileListbox.ciSetController(myController);

      // Sets the starting size of 550 by 450 and shows the frame; the data is filled in later by
      // ciInitializeListboxes.
      this.setSize(550, 450);
      this.show();

    }

    //-------------------------------------------------------------------------
    public boolean ciDestroyRetrieveByTree(DRetrieveByTree restoreByTree)
    {
      // Disposes the frame passed in, which need not be this one.
      restoreByTree.dispose();

      // An open information window is closed by sending message 3300 to this window's own
      // ciListenToInforms, which disposes it and clears infoWindow.
      if (infoWindow != null)
        ciListenToInforms(new DFcgInforms(3300, this));

      // Returns false on every path.
      return false;
    } // ciDestroyRetrieveByTree

    //-------------------------------------------------------------------------
    // ciDisEnableFunction
    //
    // Check if the root node is marked and set enable/disable status on
    // selected. We do this so often it gets a place of its own.
    //
    //-------------------------------------------------------------------------
    public void ciDisEnableFunction()
    {
        // Reads whatever root the tree model holds now; before data is loaded this can be
        // dummyRoot.
        DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode)dirListbox.getModel().getRoot();

        // Retrieve is enabled only when the root itself is selected; selecting a child directory
        // alone leaves it disabled.
        if (dirListbox.isNodeSelected(rootnode) == true)
        {
          DFciGuiUtil.ciDisEnableButton(retrieveButton, true); // Enable retrieve button
        }
        else
        {
          DFciGuiUtil.ciDisEnableButton(retrieveButton, false);
        }
    } // ciDisEnableFunction

    //-------------------------------------------------------------------------
    // ciGetOptions
    //-------------------------------------------------------------------------
    // Return the options partition
    //-------------------------------------------------------------------------
    public final DcgRestOptions ciGetOptions()
    {
      // May return null until ciInitializeOptions has run.
      return restOptions;
    } // ciGetOptions

    //-------------------------------------------------------------------------
    // ciInitializeListboxes
    //-------------------------------------------------------------------------
    // Must fill the directory list and the file list
    //
    //-------------------------------------------------------------------------
    public void ciInitializeListboxes(DcgServerRvFileSystemTree initVector, boolean treeInitialized)
    {
      // Can run more than once; treeInitialized tells it whether the one-time view setup is
      // already done.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("In DRetrieveByTree.ciInitializeListboxes()");

      // The tree passed in replaces any earlier one, and HandleInfoButton reads this field.
      filesystemTree = initVector;

      // Add style flag 1 to the tree

      short temp = 1;
      // To ensure that we don't change the flags we already have
      temp |= filesystemTree.cgGetStyleFlags();
      // Bit 1 is ORed into the existing flags so the other bits survive; for example flags 4
      // become 5, and flags that already hold bit 1 do not change.
      filesystemTree.cgSetStyleFlags(temp);

      // Registers this window and the controller with the tree, so myController must already be
      // set by ciCreateRetrieveByTree.
      filesystemTree.cgRegisterCallback(this, myController);

      // Make sure the fileListbox/dirListbox know about their partner
      if (treeInitialized == false) {
        // First run only: each view is initialized against this window and given the other as its
        // partner; later calls skip this and only install the new data and refill.
        dirListbox.ciInitialize(this);
        fileListbox.ciInitialize(this);

        dirListbox.ciSetPartnerViews(fileListbox);
        fileListbox.ciSetPartnerViews(dirListbox);
      } // End of first run

      // Make sure the fileListbox/dirListbox know where their data resides
      dirListbox.ciInstallDataStorage(filesystemTree);
      // Both views must point at the same tree before the fill below reads from it.
      fileListbox.ciInstallDataStorage(filesystemTree);

      // The data storage has been completed. We can fill the view
      dirListbox.ciFillListFromTree();

      // Request focus so we can use the arrow keys
      this.requestFocus();
      // Set focus on directory list
      dirListbox.setFocus();

      // Marks the layout stale so the filled views are laid out again.
      this.invalidate();
    } // ciInitializeListboxes

    //-------------------------------------------------------------------------
    // ciInitializeOptions
    //-------------------------------------------------------------------------
    // Store the options settings
    //-------------------------------------------------------------------------
    public void ciInitializeOptions(DcgRestOptions initOptions)
    {
      // Stores the reference passed in; ciGetOptions and the options dialog read this field.
      restOptions = initOptions;

    } // ciInitializeOptions

    //-------------------------------------------------------------------------
    // ciInitializeWindowItems
    //-------------------------------------------------------------------------
    // These items must be corrected every time the window is drawn
    //-------------------------------------------------------------------------
    public void ciInitializeWindowItems()
    {
      // Isn't selected initially, so the retrieve button is set insensitive
      DFciGuiUtil.ciDisEnableButton(retrieveButton, false);
    } // ciInitializeWindowItems

    //-------------------------------------------------------------------------
    // ciListenToInforms
    //-------------------------------------------------------------------------
    // We are requested to talk to someone
    //-------------------------------------------------------------------------
    public void ciListenToInforms(DFcgInforms inform)
    {
      // The payload is taken once here; only the default branch uses it, to forward it.
      Object iData         = inform.cgGetData();

      // Dispatch is by message number: three numbers are handled here, three are ignored and every
      // other number goes to the controller.
      switch(inform.cgGetMessage())
      {
        //-------------------------------------------------------------------
        // File information informs
        //-------------------------------------------------------------------
        case 3700 :
          // Refreshes an open information window with the current highlight; with no window open
          // nothing is created.
          if (infoWindow != null)
            HandleInfoButton();
          break;

        // Disposes the information window if one exists; clearing the field means the next info
        // request builds a new one.
        case 3300:
          if (infoWindow != null)
             infoWindow.dispose();

          infoWindow = null;
          break;
        // These three numbers are dropped and never reach the controller.
        case 3605 :
        case 3607 :
        case 3608 :
          break;

        default :
          // Forwards a new inform with the same message and payload to the controller; the
          // original inform is not passed on.
          DFcgInforms informChild = new DFcgInforms(inform.cgGetMessage(), iData);
          myController.cgListenToInforms(informChild);
          informChild = null;
      } // switch on inform
    } // ciListenToInforms

    //-------------------------------------------------------------------------
    // ciMakeWindowNLS
    //-------------------------------------------------------------------------
    // Set the NLS texts and fonts of the window items
    //
    //-------------------------------------------------------------------------
    public void ciMakeWindowNLS()
    {
      // Set the title bar text
      DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_RETRIEVE_TITEL));

      // set the button text
      DFciGuiUtil.ciSetButtonText(retrieveButton, DFcgNLS.nlmessage(DSI_RETRIEVE_RETRIEVE));
      // Button labels come from the NLS catalog; the title above uses the DSI_RETRIEVE_TITEL key.
      DFciGuiUtil.ciSetButtonText(retrieveOptionsButton, DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON));
      DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

     // Apply default font for menu items
     menuBar.setFont(defaultMenuFont);
     // Every menu and menu item gets the inherited menu font; items added later need the same
     // call.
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

     // Apply default fonts for tool tips
     toolBar.setFont(defaultTooltipFont);
     // The toolbar buttons take the tooltip font as their own font; their tooltips get it through
     // the createToolTip overrides.
     objInfoTButton.setFont(defaultTooltipFont);
     selectTButton.setFont(defaultTooltipFont);
     deselectTButton.setFont(defaultTooltipFont);

     // Set the menu item labels strings
     DFciGuiUtil.ciSetMenuText(connInfoItem, DFcgNLS.nlmessage(DSW_MENU_FILE_CONNECTION_INFO));
     // Localized item labels, set through DFciGuiUtil.ciSetMenuText, the same helper the top menus
     // use below.
     DFciGuiUtil.ciSetMenuText(selectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_SELECT));
     DFciGuiUtil.ciSetMenuText(deselectItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_DESELECT));
     DFciGuiUtil.ciSetMenuText(expandItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND));
     DFciGuiUtil.ciSetMenuText(expandEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_EXPAND_ENTIRE));
     DFciGuiUtil.ciSetMenuText(collapseItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE));
     DFciGuiUtil.ciSetMenuText(collapseEntireItem, DFcgNLS.nlmessage(DSW_MENU_VIEW_COLLAPSE_ENTIRE));
     DFciGuiUtil.ciSetMenuText(aboutItem,DFcgNLS.nlmessage(DSW_MENU_ABOUT_ADSM));
     DFciGuiUtil.ciSetMenuText(helpTopicsItem,DFcgNLS.nlmessage(DSW_MENU_HELP_TOPICS));
     DFciGuiUtil.ciSetMenuText(objInfoItem,DFcgNLS.nlmessage(DSW_MENU_VIEW_FILE_DETAILS));

     // Set the top menu NLS text
     DFciGuiUtil.ciSetMenuText(fileMenu, DFcgNLS.nlmessage(DSW_MENU_FILE));
     // Top-level menu titles follow the same pattern as the items.
     DFciGuiUtil.ciSetMenuText(editMenu, DFcgNLS.nlmessage(DSW_MENU_EDIT));
     DFciGuiUtil.ciSetMenuText(viewMenu, DFcgNLS.nlmessage(DSW_MENU_VIEW));
     DFciGuiUtil.ciSetMenuText(helpMenu, DFcgNLS.nlmessage(DSW_MENU_HELP));

      // Tooltip texts for the three icon-only toolbar buttons.
      DFciGuiUtil.ciSetToolTipText(objInfoTButton, DFcgNLS.nlmessage(DSJ_VIEW_FILEDETAILS));
      DFciGuiUtil.ciSetToolTipText(selectTButton, DFcgNLS.nlmessage(DSJ_EDIT_SELECT));
      DFciGuiUtil.ciSetToolTipText(deselectTButton, DFcgNLS.nlmessage(DSJ_EDIT_DESELECT));
    } // ciMakeWindowNLS

    //-------------------------------------------------------------------------
    // ciStatusMessage
    //-------------------------------------------------------------------------
    // Display a status message on the bottom of the window
    //-------------------------------------------------------------------------
    public void ciStatusMessage(String statusText)
    {
      // Replaces the whole status text with the string passed in.
      DFciGuiUtil.ciSetEditFieldText(statusBar, statusText);

    } // ciStatusMessage

    //-------------------------------------------------------------------------
    // ciUpdateFilterStatusButton
    //-------------------------------------------------------------------------
    // This window has no filter status to update.
    //-------------------------------------------------------------------------
    public void ciUpdateFilterStatusButton(int filterOption)
    {
    } // ciUpdateFilterStatusButton

    //-------------------------------------------------------------------------
    // HandleFindButton
    //-------------------------------------------------------------------------
    // This window has no Find function.
    //-------------------------------------------------------------------------
    public void HandleFindButton()
    {

    } // HandleFindButton

    //-------------------------------------------------------------------------
    // HandleInfoButton
    //-------------------------------------------------------------------------
    // Press the Info button
    //-------------------------------------------------------------------------
    public void HandleInfoButton()
    {
      // Create the info window only when we don't have one yet
      if (infoWindow == null)
      {
        // The window is created on first use only and kept in infoWindow; this frame is passed as
        // both leading arguments, along with the agent platform name and the directory delimiter.
        infoWindow = DObjInformation.ciCreateObjInformation(this, this,
                                                           DcgSharedBaseController.agentInfo.agentPlatformName,
                                                           false, dirDelimiter);
      }

      // A highlight in the file table wins; the tree is asked only when the table has no
      // highlighted item.
      DFcgTreeLink dirnode  = fileListbox.ciGetHighlightedItem();
      DFcgBaseNode filenode = fileListbox.ciGetHighlightedData();

      // The tree's highlighted item and data are used as a pair, so an info window never mixes a
      // file from one view with a directory from the other.
      if (dirnode == null)
      { // Nothing highlighted in the file list, use the directory info
        dirnode  = dirListbox.ciGetHighlightedItem();
        filenode = dirListbox.ciGetHighlightedData();
      }

      // With nothing highlighted in either view, all three arguments are null and the information
      // window is cleared.
      if (dirnode != null)
        infoWindow.ciSetData(filenode, dirnode, filesystemTree);
      else
        infoWindow.ciSetData(null, null, null);

      dirnode = null;
      filenode = null;

    } // HandleInfoButton

    //---------------------------------------------------------------
    // HandleRetrieveButton
    //---------------------------------------------------------------
    // The user selected the Retrieve button
    //---------------------------------------------------------------
    public void HandleRetrieveButton()
    {
      // Retrieve sends message 3601 with no payload; this window does not itself start any
      // transfer.
      DFcgInforms informs = new DFcgInforms(3601);
      myController.cgListenToInforms(informs);
      informs = null;

    } // HandleRetrieveButton

    //---------------------------------------------------------------
    // HandleRetrieveCancelButton
    //---------------------------------------------------------------
    // The user selected the Cancel button
    //---------------------------------------------------------------
    public void HandleRetrieveCancelButton()
    {
      // The frame is disposed before the controller hears message 3602, the same message
      // windowClosing sends.
      this.dispose();

      DFcgInforms informs = new DFcgInforms(3602);
      myController.cgListenToInforms(informs);
      informs = null;

    } // HandleRetrieveCancelButton

    //-------------------------------------------------------------------------
    // HandleRetrieveOptionsButton
    //-------------------------------------------------------------------------
    // Press the Options button
    //-------------------------------------------------------------------------
    public void HandleRetrieveOptionsButton()
    {
      // The dialog gets this frame, the shared options object and the controller; any changes
      // reach restOptions through that shared object.
      DRestoreOptionsDialog optionsWindow = new DRestoreOptionsDialog(this, restOptions, myController);
      // The return code is only traced; no branch of this method depends on it.
      short result = optionsWindow.ciDoRestoreOptions(this);
      optionsWindow = null;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("rc from ciDoRetrieveOptions = "+result);

    } // HandleRetrieveOptionsButton


    //-------------------------------------------------------------------------
    // windowClosing
    //-------------------------------------------------------------------------
    // The user hit the window close button
    //-------------------------------------------------------------------------
    public void windowClosing(WindowEvent e)
    {

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("at start of DRetrieveByTree.windowClosing()");

      // The controller gets message 3602 before the superclass runs its own close handling.
      DFcgInforms informs = new DFcgInforms(3602);
      myController.cgListenToInforms(informs);
      informs = null;

      // Closing then continues in the superclass handler.
      super.windowClosing(e);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)==true)
        DFcgTrace.trPrintf("at end of DRetrieveByTree.windowClosing()");

    } // windowClosing
} // DRetrieveByTree
