/*
 * Builds and runs a Swing window where the user picks directories and files to archive, with a
 * directory tree and a file table side by side in a split pane, a toolbar, menus, a description
 * combo box and a status bar. Menu items and buttons all report to actionPerformed, which either
 * calls a Handle method or sends a numbered DFcgInforms message to the DcgArchiveController. The
 * controller is set by ciCreateArchiveByTree, and ciInitializeListboxes then ties both views to
 * one DcgClientFileSystemTree; that call passes myController on, so the two calls must come in
 * that order. ciListenToInforms handles codes 3212, 3300 and 3700 itself and forwards every other
 * code. The window shares archOptions with its caller: the combo box is seeded from it, the
 * options dialog edits it, and ciGetOptions writes the typed description back into it.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgArOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.cadmin.comgui.archiveDescription_t;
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
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeComboBox;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class DArchiveByTree
  extends DFrame
  implements ActionListener,
             dstypes,
             RCConst,
             GlobalConst,
             DFcgNLSMsgs
{
  /**
   * Set only by ciInitializeListboxes. The find, remove-filter and info handlers read it, so they
   * depend on that call having run first.
   */
  public DcgClientFileSystemTree filesystemTree;

  /**
   * Set only by ciCreateArchiveByTree. Every forwarded message and every Handle method that sends
   * a code goes through this reference.
   */
  public DcgArchiveController    myController;

  /**
   * Path separator supplied by the caller. It is copied into the directory view and passed to the
   * info window when that window is created.
   */
  private char                   dirDelimiter;
  /**
   * Options object owned by the caller and changed in place. PopulateDescrCombo and the
   * constructor read its descriptions, HandleArchiveOptionsButton writes the dialog results into
   * it, and ciGetOptions stores archDescription in it.
   */
  public DcgArOptions            archOptions;
  /**
   * Rebuilt each time the options dialog opens. It carries a copy of the archOptions fields in and
   * the user's choices out.
   */
  private DciArOptionsDialogData optData;
  /**
   * Created on first use by HandleInfoButton; null means no info window is open. Case 3300
   * disposes it and clears it, and case 3700 refreshes it while it exists.
   */
  protected DObjInformation infoWindow;

  // objects for window
  private Container         contentPane     = getContentPane();
  /**
   * Placeholder root for the directory tree. It stands in until ciInstallDataStorage and
   * ciFillListFromTree supply the real nodes.
   */
  private DefaultMutableTreeNode dummyRoot  = new DefaultMutableTreeNode( "DummyRoot" ); //$NON-NLS-1$

  /**
   * Left pane: the hierarchical directory view. Its highlight, selection and focus state drive
   * most menu actions.
   */
  private DHierArrayView        dirListbox;
  /**
   * Right pane: the table of files for the current directory. ciInitializeListboxes links it to
   * the tree view as a partner.
   */
  private DListArrayView        fileListbox;
  private JSplitPane        splitterPanel;  // left/right splitter
  private JPanel            buttonsPanel;
  private JPanel            archiveDescrPanel;
  private JScrollPane       dirScrollPane;
  private JScrollPane       fileScrollPane;
  private JButton           archiveButton;

  private JButton           archiveOptionsButton;
  private JLabel            archiveDescrLabel;

  private DUnicodeComboBox  archiveDescrCombo;
  public DUnicodeTextField  statusBar;
  private JPanel            toolBarPanel;
  private JToolBar          toolBar;
  private JButton           objInfoTButton;
  private JButton           findTButton;
  private JButton           removeFilterTButton;
  private JButton           selectTButton;
  private JButton           deselectTButton;
  /**
   * Package-visible, unlike the other buttons. Its icon is changed by the mouse listener set up in
   * the constructor.
   */
  JButton                   helpButton;
  private JMenuBar          menuBar;
  private JMenu             fileMenu;
  private JMenu             editMenu;
  private JMenu             viewMenu;
  private JMenu             helpMenu;
  private JMenuItem         connInfoItem;
  private JMenuItem         findItem;
  private JMenuItem         removeFilterItem;
  private JMenuItem         selectItem;
  private JMenuItem         deselectItem;
  private JMenuItem         excludeItem;
  private JMenuItem         includeItem;
  private JMenuItem         expandItem;
  private JMenuItem         expandEntireItem;
  private JMenuItem         collapseItem;
  private JMenuItem         collapseEntireItem;
  private JMenuItem         aboutItem;
  private JMenuItem         helpTopicsItem;
  private JMenuItem         objInfoItem;
  private JMenuItem         taskListItem;
  private ImageIcon         objInfoImage;
  private ImageIcon         selectImage;
  private ImageIcon         deselectImage;
  private ImageIcon         findImage;
  private ImageIcon         removeFilterImage;
  private ImageIcon         removeFilterImageSelected;

  /**
   * Builds every widget and lays it out, but does not show the window and sets no controller.
   * Until ciCreateArchiveByTree runs, any handler that uses myController would act on null.
   */
  public DArchiveByTree( char dirDelimiterIn, DcgArOptions opts )
  {
    DFcgInforms informs = null;
    setName( "ArchiveByTree" ); //$NON-NLS-1$
    dirDelimiter = dirDelimiterIn;
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "In DArchiveByTree at start of no args contructor" ); //$NON-NLS-1$
    }

    // Must be assigned before PopulateDescrCombo runs further down, because that method and its
    // fallback both read archOptions.
    archOptions = opts;

    // Begin GridBagLayout
    GridBagLayout gbLayout = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    contentPane.setLayout(gbLayout);

    // ---------------------------------------------------------
    // Toolbar icons
    // ---------------------------------------------------------
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "Attempt loading images" );
    }

    // The image loader may return null. In that case the icon field stays null and the toolbar
    // button is created without an image.
    Image infoImg = DDsmImageLoader.getImage( "tb_info_16.gif" ); //$NON-NLS-1$
    if( infoImg != null )
    {
      objInfoImage = new ImageIcon( infoImg );
    }

    Image selectImg = DDsmImageLoader.getImage( "tb_select_16.gif" ); //$NON-NLS-1$
    if( selectImg != null )
    {
      selectImage = new ImageIcon( selectImg );
    }

    Image deselectImg = DDsmImageLoader.getImage( "tb_deselect_16.gif" ); //$NON-NLS-1$
    if( deselectImg != null )
    {
      deselectImage = new ImageIcon( deselectImg );
    }

    // These three icons come straight from getImageIcon with no null check, unlike the three
    // images above.
    findImage = DDsmImageLoader.getImageIcon( "tb_find_16.gif" ); //$NON-NLS-1$
    removeFilterImage = DDsmImageLoader.getImageIcon( "tb_remove_filter_16.gif" ); //$NON-NLS-1$
    removeFilterImageSelected = DDsmImageLoader.getImageIcon( "tb_remove_filter_sel_16.gif" ); //$NON-NLS-1$
    toolBar = new JToolBar();
    objInfoTButton = DFciGuiUtil.ciCreateToolbarButton( objInfoImage, false, DFrame.defaultTooltipFont );
    findTButton = DFciGuiUtil.ciCreateToolbarButton( findImage, false, DFrame.defaultTooltipFont );
    removeFilterTButton = DFciGuiUtil.ciCreateToolbarButton( removeFilterImage, false, DFrame.defaultTooltipFont );
    // Stays hidden until ciSetRemoveFilterButtonVisible(true) is called. The matching menu item is
    // hidden the same way, so the two always show or hide together.
    removeFilterTButton.setVisible( false );
    selectTButton = DFciGuiUtil.ciCreateToolbarButton( selectImage, false, DFrame.defaultTooltipFont );
    deselectTButton = DFciGuiUtil.ciCreateToolbarButton( deselectImage, false, DFrame.defaultTooltipFont );
    helpButton = new JButton();
    helpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    helpButton.setBorderPainted(false);
    helpButton.setMargin(new Insets(0, 0, 0, 0));
    helpButton.setOpaque(false);
    helpButton.setContentAreaFilled(false);
    helpButton.setFocusPainted(false);
    helpButton.setRequestFocusEnabled(false);
    helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
    // On entry the rollover icon is set to the pushed image, and on exit the plain icon is put
    // back, so the button looks different only while the pointer is over it.
    helpButton.addMouseListener(new MouseAdapter() {
    	public void mouseEntered(MouseEvent e) {
    		helpButton.setRolloverIcon(DDsmImageLoader.getImageIcon("console_help_button_pushed_24.gif"));
    	}
    	public void mouseExited(MouseEvent e) {
    		helpButton.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
    	}
    });

    // Keeps the toolbar fixed in its panel, so the grid layout row built for it stays valid.
    toolBar.setFloatable( false ); // This keeps users from dragging the
                                   // toolbar to another location.

    toolBar.add( objInfoTButton );
    toolBar.add( findTButton );
    toolBar.add( removeFilterTButton );
    toolBar.add( selectTButton );
    toolBar.add( deselectTButton );

    // Spacing before the help button
    toolBar.add( Box.createVerticalStrut( 8 ), null );
    toolBar.add( helpButton );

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
    includeItem = new JMenuItem();
    excludeItem = new JMenuItem();
    expandItem = new JMenuItem();
    expandEntireItem = new JMenuItem();
    collapseItem = new JMenuItem();
    collapseEntireItem = new JMenuItem();
    aboutItem = new JMenuItem();
    helpTopicsItem = new JMenuItem();
    objInfoItem = new JMenuItem();
    taskListItem = new JMenuItem();

    fileMenu.add( connInfoItem );
    editMenu.add( findItem );
    editMenu.add( removeFilterItem );
    editMenu.addSeparator();
    editMenu.add( selectItem );
    editMenu.add( deselectItem );
    editMenu.add( includeItem );
    editMenu.add( excludeItem );
    viewMenu.add( objInfoItem );
    viewMenu.addSeparator();
    viewMenu.add( expandItem );
    viewMenu.add( expandEntireItem );
    viewMenu.add( collapseItem );
    viewMenu.add( collapseEntireItem );
    viewMenu.addSeparator();
    viewMenu.add( taskListItem );
    helpMenu.add( helpTopicsItem );
    helpMenu.addSeparator();
    helpMenu.add( aboutItem );
    menuBar.add( fileMenu );
    menuBar.add( editMenu );
    menuBar.add( viewMenu );
    menuBar.add( helpMenu );

    getRootPane().setJMenuBar( menuBar );

    // Register callbacks
    connInfoItem.addActionListener( this );
    findItem.addActionListener( this );
    removeFilterItem.addActionListener( this );
    // Hidden at start to match removeFilterTButton. HandleRemoveFilterButton and
    // ciSetRemoveFilterButtonVisible switch both controls together.
    removeFilterItem.setVisible( false );
    selectItem.addActionListener( this );
    deselectItem.addActionListener( this );
    includeItem.addActionListener( this );
    excludeItem.addActionListener( this );
    expandItem.addActionListener( this );
    expandEntireItem.addActionListener( this );
    collapseItem.addActionListener( this );
    collapseEntireItem.addActionListener( this );
    aboutItem.addActionListener( this );
    helpTopicsItem.addActionListener( this );
    objInfoItem.addActionListener( this );
    taskListItem.addActionListener( this );

    // Toolbar buttons share the listener with the menu items. actionPerformed checks whether the
    // source is a JButton or a JMenuItem to tell them apart.
    objInfoTButton.addActionListener( this );
    findTButton.addActionListener( this );
    removeFilterTButton.addActionListener( this );
    selectTButton.addActionListener( this );
    deselectTButton.addActionListener( this );

    splitterPanel = new JSplitPane();
    splitterPanel.setOrientation( JSplitPane.HORIZONTAL_SPLIT );
    splitterPanel.setContinuousLayout( false );
    splitterPanel.setOneTouchExpandable( false );

    // The tree starts on the placeholder root and receives the same delimiter this frame was
    // given.
    dirListbox = new DHierArrayView( dummyRoot );
    dirListbox.dirDelimiter = dirDelimiter;

    ( (DefaultTreeModel) dirListbox.getModel() ).setAsksAllowsChildren( true );
    // Only one directory can be highlighted at a time. ciGetHighlightedItem and the expand and
    // collapse actions assume this.
    dirListbox.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
    // The tree is its own selection and expansion listener, so it handles its own highlight
    // changes and lazy expansion.
    dirListbox.addTreeSelectionListener( dirListbox );
    dirListbox.addTreeExpansionListener( dirListbox );
    dirListbox.putClientProperty( "JTree.lineStyle", "Angled" ); //$NON-NLS-1$ //$NON-NLS-2$
    dirListbox.setName("dirtree");

    /* Add support for arrow keys in tree view */
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");     //$NON-NLS-1$ //$NON-NLS-2$   
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");       //$NON-NLS-1$ //$NON-NLS-2$
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");     //$NON-NLS-1$ //$NON-NLS-2$    
    dirListbox.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");     //$NON-NLS-1$ //$NON-NLS-2$

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "Done creating dirListbox" );
    }

    // construct the file list
    Object[] colnames =
    {
        "  ", //$NON-NLS-1$
        "  ", //$NON-NLS-1$
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_NAME ),
        "  ", //$NON-NLS-1$
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_SIZE ),
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_MODIFIED ),
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_ACCESSED ),
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_CREATED ),
        "  ", //$NON-NLS-1$
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT )
    };

    fileListbox = new DListArrayView( colnames );

    /*
     * Set a common background color so that tree and list views are the
     * same.
     */
    if(DFrame.useDesktopColors){
        fileListbox.setBackground(DFrame.windowColor);
        dirListbox.setBackground(DFrame.windowColor);
        fileListbox.setForeground(DFrame.windowFontColor);
        dirListbox.setForeground(DFrame.windowFontColor);
    }else{
        fileListbox.setBackground( Color.white );
    }
    
    /*
     * Disable auto resize so that table headers remain closer to the columns
     * rather than taking up the full length of the screen
     */
    fileListbox.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
    adjustFileTableColumns();

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "Done creating fileListbox" );
    }

    // put listboxes into scroll panes
    dirScrollPane = new JScrollPane( dirListbox );
    fileScrollPane = new JScrollPane( fileListbox );
    
    /*
     * Set tree and list scroll pane to the same background and foreground for
     * look and feel.
     */
    if( DFrame.useDesktopColors){
        fileScrollPane.getViewport().setBackground(DFrame.windowColor);
        dirScrollPane.getViewport().setBackground(DFrame.windowColor);
        fileScrollPane.getViewport().setForeground(DFrame.windowFontColor);
        dirScrollPane.getViewport().setForeground(DFrame.windowFontColor);
    }else{
        fileScrollPane.getViewport().setBackground( Color.white );
    }

    // PopulateDescrCombo returns null only when archOptions.uniqueDescr is null. In that case an
    // empty editable combo is built that shows just the default description.
    archiveDescrCombo = PopulateDescrCombo();
    if( archiveDescrCombo == null )
    {
      archiveDescrCombo = new DUnicodeComboBox( new Vector() );
      archiveDescrCombo.setEditable( true );
      archiveDescrCombo.setSelectedItem( archOptions.defaultDescription );
    }

    archiveDescrLabel = new JLabel();

    archiveDescrCombo.setFont( DFrame.defaultFrameFont );
    archiveDescrLabel.setFont( DFrame.defaultFrameFont );

    buttonsPanel = new JPanel();

    archiveOptionsButton = new JButton();
    archiveButton = new JButton();

    archiveOptionsButton.setFont( DFrame.defaultFrameFont );
    archiveButton.setFont( DFrame.defaultFrameFont );
    helpButton.setFont( DFrame.defaultFrameFont );

    archiveOptionsButton.setOpaque( false );
    archiveButton.setOpaque( false );

    // Must run after every label, button and menu item above exists. ciMakeWindowNLS catches a
    // NullPointerException, and all text assignments after the failing one would be skipped
    // without notice.
    ciMakeWindowNLS();

    splitterPanel.setLeftComponent( dirScrollPane );
    splitterPanel.setRightComponent( fileScrollPane );
    // The divider starts 215 pixels from the left, which gives the tree that width in the
    // 635-pixel-wide frame.
    splitterPanel.setDividerLocation( 215 );

    // description panel holds the label and the combo box
    archiveDescrPanel = new JPanel();
    // This panel reuses the content pane's GridBagLayout object. GridBagLayout stores constraints
    // per component, so the entries for the label and combo do not clash with those of the frame's
    // rows.
    archiveDescrPanel.setLayout( gbLayout );

    // The label keeps its natural size. The combo, with weightx 1 and horizontal fill, takes all
    // the extra width of the description row.
    c.anchor = GridBagConstraints.CENTER;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets( 0, 5, 2, 5 );
    c.weightx = 0;
    c.weighty = 0;
    gbLayout.setConstraints( archiveDescrLabel, c );
    archiveDescrPanel.add( archiveDescrLabel );
    c.anchor = GridBagConstraints.CENTER;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets( 0, 1, 2, 2 );
    c.weightx = 1.0;
    c.weighty = 1.0;
    gbLayout.setConstraints( archiveDescrCombo, c );
    archiveDescrPanel.add( archiveDescrCombo );

    // container panel: buttons panel on north, description panel on south
    JPanel cpanle = new JPanel(new BorderLayout(0,0));

    cpanle.add(buttonsPanel, BorderLayout.NORTH);
    cpanle.add(archiveDescrPanel, BorderLayout.SOUTH );

    
    // The toolbar sits between two separators, which draw lines above and below it.
    toolBarPanel = new JPanel(new BorderLayout());
    JSeparator sep_top = new JSeparator();
    JSeparator sep_bottom = new JSeparator();
    toolBarPanel.add(sep_top, BorderLayout.NORTH);
    toolBarPanel.add(toolBar, BorderLayout.CENTER);
    toolBarPanel.add(sep_bottom, BorderLayout.SOUTH);

    
    // The frame has four rows: 0 is the toolbar, 1 is the buttons and description, 2 is the split
    // pane and 3 is the status bar. The same constraints object is reused, so each row sets every
    // field it relies on again. setConstraints stores a copy, so later changes do not affect rows
    // already added.
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets( 0, 0, 0, 0 );
    c.weightx = 0;
    c.weighty = 0;
    gbLayout.setConstraints(toolBarPanel, c);
    contentPane.add( toolBarPanel );
    
    buttonsPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

    buttonsPanel.add( archiveButton );
    buttonsPanel.add( archiveOptionsButton );
 
    // Under the look and feel whose name is "Tivoli", both button-area panels get a fixed gray
    // background, RGB 188,188,200.
    if ( UIManager.getLookAndFeel().getName().equals("Tivoli") ) {
        buttonsPanel.setBackground(new Color(188,188,200));
        archiveDescrPanel.setBackground(new Color(188,188,200));
    }
    c.gridy = 1;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets( 0, 0, 1, 0 );
    c.weightx = 0;
    c.weighty = 0;
    gbLayout.setConstraints(cpanle, c);
    contentPane.add( cpanle );
    
    c.gridy = 2;
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets( 0, 0, 0, 0 );
    // Only the split pane has non-zero weights, so when the window grows all extra width and
    // height go to the tree and file table.
    c.weightx = 1;
    c.weighty = 1;
    gbLayout.setConstraints(splitterPanel, c);
    contentPane.add( splitterPanel );

    archiveDescrCombo.addActionListener( this );
    archiveOptionsButton.addActionListener( this );
    archiveButton.addActionListener( this );
    helpButton.addActionListener( this );

    // Read-only. Text reaches it only through ciStatusMessage.
    statusBar = new DUnicodeTextField( "" );     //$NON-NLS-1$
    statusBar.setEditable( false );
    c.gridy = 3;
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets( 0, 0, 0, 0 );
    c.weightx = 0;
    c.weighty = 0;
    gbLayout.setConstraints(statusBar, c);
    contentPane.add(statusBar);
    
    // Initial frame size in pixels. The split pane takes whatever height the toolbar, button and
    // status rows leave.
    this.setSize( 635, 450 );
  }

  /**
   * Handles each action in two stages: first by source type (menu item or button), then by which
   * specific field the source is. After a menu action the frame is invalidated. After a button
   * action keyboard focus goes back to whichever view last had it, tree or table, as reported by
   * treeHasFocus.
   */
  public void actionPerformed( ActionEvent e )
  {
    DFcgInforms fileEntityRoot_inf;

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "In DArchiveByTree.actionPerformed()" ); //$NON-NLS-1$
    }

    if( e.getSource() instanceof JMenuItem )
    {
      JMenuItem mItem = (JMenuItem) e.getSource();
      if( mItem == connInfoItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Archive tree - Connection Information" );
        }
        // Connection information is not handled here. Code 3020 is sent to the controller and the
        // result is ignored.
        DFcgInforms informs = new DFcgInforms( 3020 );
        myController.cgListenToInforms( informs );
        informs = null;

      }
      else if( mItem == findItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Archive tree - Search and Filter" ); //$NON-NLS-1$
        }
        HandleFindButton();

      }
      else if( mItem == removeFilterItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Back tree - Remove Filter" ); //$NON-NLS-1$
        }
        HandleRemoveFilterButton();

      }
      else if( mItem == selectItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Select highlighted items menu chosen" ); //$NON-NLS-1$
        }
        // Marks the highlighted rows in both views as selected. ciDisEnableFunction then
        // recomputes whether Archive is enabled.
        fileListbox.ciSelectHighlightedItem();
        dirListbox.ciSelectHighlightedItem();
        ciDisEnableFunction();
      }
      else if( mItem == deselectItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Deselect highlighted items menu chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciDeselectHighlightedItem();
        fileListbox.ciDeselectHighlightedItem();
        ciDisEnableFunction();
      }
      else if( mItem == includeItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Include item menu chosen" ); //$NON-NLS-1$
        }

        // The file table is tried first, with 1 for include. Only when it returns false does the
        // tree's highlighted item get the same code.
        if( !( fileListbox.ciIEHighlightedItem( (short) 1 ) ) )
        {
          dirListbox.ciIEHighlightedItem( (short) 1 );
        }
      }
      else if( mItem == excludeItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Exclude item menu chosen" ); //$NON-NLS-1$
        }

        // Exclude follows the same file-table-first order as include, but passes 2.
        if( !( fileListbox.ciIEHighlightedItem( (short) 2 ) ) )
        {
          dirListbox.ciIEHighlightedItem( (short) 2 );
        }
      }
      else if( mItem == expandItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Expand branch menu chosen" ); //$NON-NLS-1$
        }
        // The first flag is true in the two expand branches and false in the collapse branches.
        // The second flag is true only for the "entire" variants.
        dirListbox.ciExpandCollapseHighlight( true, false );
      }
      else if( mItem == expandEntireItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Expand entire branch menu chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciExpandCollapseHighlight( true, true );
      }
      else if( mItem == collapseItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Collapse branch menu chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciExpandCollapseHighlight( false, false );
      }
      else if( mItem == collapseEntireItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Collapse entire branch menu chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciExpandCollapseHighlight( false, true );
      }
      else if( mItem == aboutItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "About ADSM menu item chosen" ); //$NON-NLS-1$
        }
        // Code 3026 goes to the controller. The local variable is cleared right after because this
        // method reuses it.
        fileEntityRoot_inf = new DFcgInforms( 3026 );
        myController.cgListenToInforms( fileEntityRoot_inf );

        fileEntityRoot_inf = null;
      }
      else if( mItem == helpTopicsItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Help Topics menu chosen" ); //$NON-NLS-1$
        }
        /* try to open the help finder */
        DFcgHelp.displayHelp( "HID_HELP_FINDER", this );
      }
      else if( mItem == objInfoItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "File Details menu chosen" ); //$NON-NLS-1$
        }
        HandleInfoButton();

      }
      else if( mItem == taskListItem )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "TaskList menu item chosen" ); //$NON-NLS-1$
        }

        // The task list is shown by the controller, which receives code 3651.
        DFcgInforms fileEntity_inf = new DFcgInforms( 3651 );

        myController.cgListenToInforms( fileEntity_inf );
        fileEntity_inf = null;
      }

      // Every menu action ends by marking the frame invalid, so a later validate lays out any
      // controls whose visibility changed.
      this.invalidate();
      fileEntityRoot_inf = null;
    }
    else if( e.getSource() instanceof JButton )
    {
      JButton btn = (JButton) e.getSource();

      if( btn == archiveOptionsButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          System.out
              .println( "Archive options button pressed" );
        }
        // Opens the options dialog. archOptions changes only if the dialog returns 0.
        HandleArchiveOptionsButton();
      }
      else if( btn == archiveButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          System.out.println( "Archive button pressed" ); //$NON-NLS-1$
        }
        HandleArchiveButton();
      }
      else if( btn == helpButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          System.out.println( "Help button pressed" ); //$NON-NLS-1$
        }
        DFcgHelp.displayHelp( "HIDC_ARCHIVE_HELPPB", this );
      }
      else if( btn == objInfoTButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "File Details toolbar chosen" ); //$NON-NLS-1$
        }
        HandleInfoButton();

      }
      else if( btn == findTButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "File Details toolbar chosen" ); //$NON-NLS-1$
        }
        HandleFindButton();

      }
      else if( btn == removeFilterTButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          DFcgTrace.trPrintf( "Remove Filter toolbar chosen" ); //$NON-NLS-1$
        }
        HandleRemoveFilterButton();

      }
      else if( btn == selectTButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          System.out.println( "Select highlighted items toolbar chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciSelectHighlightedItem();
        fileListbox.ciSelectHighlightedItem();
        ciDisEnableFunction();
      }
      else if( btn == deselectTButton )
      {
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
          System.out.println( "Deselect highlighted items toolbar chosen" ); //$NON-NLS-1$
        }
        dirListbox.ciDeselectHighlightedItem();
        fileListbox.ciDeselectHighlightedItem();
        ciDisEnableFunction();
      }

      // Focus moves to the frame first and then to the view that had it before the click, so
      // keyboard navigation continues where it was.
      this.requestFocus();

      if(dirListbox.treeHasFocus)
          dirListbox.requestFocus();
      else
          fileListbox.requestFocus();
    }

  }

  /**
   * Sets fixed, bounded or zero widths for the ten columns built in the constructor. Zero-width
   * columns with resizing turned off stay hidden. Because the platform check reads
   * DcgSharedBaseController.agentInfo, that must be filled before this window is constructed.
   */
  private void adjustFileTableColumns()
  {

    DefaultTableColumnModel dtc = (DefaultTableColumnModel) ( fileListbox.getColumnModel() );

    try
    {

      // Column 0
      TableColumn tc = dtc.getColumn(0);
      tc.setPreferredWidth(25);
      tc.setMaxWidth(25);
      tc.setMinWidth(25);
      // Only column 0 gets the custom renderer. The other columns use the table's default
      // renderers.
      tc.setCellRenderer( new DsmTableCellRenderer() );

      // Column 1
      tc = dtc.getColumn(1);
      tc.setPreferredWidth(25);
      tc.setMaxWidth(25);
      tc.setMinWidth(25);

      // Column 2
      tc = dtc.getColumn(2);
      tc.setPreferredWidth(150);
      tc.setMinWidth(100);
      tc.setMaxWidth(1000);

      // Column 3 can not be resized or made visible.
      tc = dtc.getColumn(3);
      tc.setMinWidth( 0 );
      tc.setPreferredWidth( 0 ); // Set column width preferences
      tc.setResizable( false );

      // Column 4
      tc = dtc.getColumn(4);
      tc.setPreferredWidth(100);
      tc.setMinWidth(90);
      tc.setMaxWidth(150);

      // Column 5
      tc = dtc.getColumn(5);
      tc.setPreferredWidth(100);
      tc.setMinWidth(90);
      tc.setMaxWidth(250);

      // Column 6
      tc = dtc.getColumn(6);
      tc.setPreferredWidth(100);
      tc.setMinWidth(90);
      tc.setMaxWidth(250);

      // Column 7
      tc = dtc.getColumn(7);
      // Creation date is shown only on Windows, NetWare and Mac.
      if( DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Win" ) || //$NON-NLS-1$
          DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Net" ) || //$NON-NLS-1$
          DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Mac" ) ) //$NON-NLS-1$
      {
        tc.setPreferredWidth(100);
        tc.setMinWidth(90);
        tc.setMaxWidth(250);
      }
      else
      // hide the creation date column on other platforms
      {
        tc.setMinWidth( 0 );
        tc.setPreferredWidth( 0 );
        tc.setResizable( false );
      }

      // Column 8 that can not be resized or
      // made visible.
      tc = dtc.getColumn(8);
      tc.setMinWidth( 0 );
      tc.setPreferredWidth( 0 );
      tc.setResizable( false );

      // Column 9 that can not be resized or
      // made visible.
      tc = dtc.getColumn(9);
      tc.setMinWidth(0);
      tc.setPreferredWidth(0); // Set column width preferences
      tc.setResizable(false);
      tc = null;

    }
    catch( IndexOutOfBoundsException exc )
    {

      exc.printStackTrace();

    }
    finally
    {

      dtc = null;

    }

  }

  /***************************************************************************************/

  public void ciClearListboxes()
  {
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "In DArchiveByTree.ciClearListboxes()" );
    }
    dirListbox.ciDeleteAllItems();
    fileListbox.ciDeleteAllItems();
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at end of DArchiveByTree.ciClearListboxes()" );
    }
  }

  /**
   * Gives the controller to this frame and to both views, then makes the window visible. It must
   * run before ciInitializeListboxes, which registers myController as a callback target.
   */
  public void ciCreateArchiveByTree( DcgArchiveController controller )
  {
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at start of DArchiveByTree.ciCreateArchiveByTree()" );
    }
    myController = controller;
    dirListbox.ciSetController( myController );
    fileListbox.ciSetController( myController );
    show();

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at end of DArchiveByTree.ciCreateArchiveByTree()" );
    }
  }

  /**
   * Disposes the frame passed in, not necessarily this one. If an info window is open, this frame
   * then sends itself code 3300, which closes that window. The return value is always false.
   */
  public boolean ciDestroyArchiveByTree( DArchiveByTree rfdw )
  {
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at start of DArchiveByTree.ciDestroyArchiveByTree()" );
    }
    rfdw.dispose();

    if (infoWindow != null) {
        ciListenToInforms(new DFcgInforms(3300, this));
    }
    
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at end of DArchiveByTree.ciDestroyArchiveByTree()" );
    }
    return false;
  }

  /**
   * Archive is enabled exactly when the tree's model root reports as selected. No other node's
   * selection state is checked here.
   */
  public void ciDisEnableFunction()
  {

    DefaultMutableTreeNode itemNode = (DefaultMutableTreeNode) dirListbox.getModel().getRoot();
    if( dirListbox.isNodeSelected( itemNode ) )
    {
      DFciGuiUtil.ciDisEnableButton( archiveButton, true );
    }
    else
    {
      DFciGuiUtil.ciDisEnableButton( archiveButton, false );
    }
  }

  /**
   * Returns 0 after storing the combo text in archOptions.archDescription. It returns -1 when any
   * exception occurs, for example a failed length check or a selected item that is not a String;
   * in that case it shows the window again and archOptions is left unchanged. The text is wrapped
   * in a temporary JTextField only so the shared validator can read it, with 0 and 255 as its
   * length arguments.
   */
  public short ciGetOptions()
  {
    try {
	    // Get text from combobox and validate it
	    JTextField tf = new JTextField((String) archiveDescrCombo.getSelectedItem());
	    archOptions.archDescription = DGuiUtil.getAndValidateTFLen(tf, 0, 255);
    
    } catch (Exception e) {
	    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
	        System.out.println("Caught exception" + e.getMessage());
        this.show();
        return -1;
    }

    return 0;

  }

  public void ciInitializeListboxes( DcgClientFileSystemTree startNode, boolean archonly )
  {

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "In DArchiveByTree.ciInitializeListboxes()" );
    }

    filesystemTree = startNode;
    short flags = filesystemTree.cgGetStyleFlags();
    // ORs in bit 1 and leaves all other style bits as they were. For example, flags 4 become 5,
    // and flags that already include 1 stay the same.
    filesystemTree.cgSetStyleFlags( (short) ( flags | (short) 1) );    // Set the tree style flag bit
    // Registers this frame and the controller with the tree, so the controller must already be
    // set.
    filesystemTree.cgRegisterCallback( this, myController );
    
    // When archonly is true the views are not initialized again and not re-paired as partners.
    // Only the data storage is installed again and the tree refilled, so any earlier ciInitialize
    // and partner linking stays in effect.
    if( !archonly )
    {

      dirListbox.ciInitialize( this );
      fileListbox.ciInitialize( this );
      dirListbox.ciSetPartnerViews( fileListbox );
      fileListbox.ciSetPartnerViews( dirListbox );

    }

    // Both views use the same storage object, so a node item from either view can be looked up
    // through either view's dsDataStorage.
    dirListbox.ciInstallDataStorage( filesystemTree );
    fileListbox.ciInstallDataStorage( filesystemTree );

    // Only the tree is filled directly here.
    dirListbox.ciFillListFromTree();

    this.requestFocus();
    dirListbox.setFocus();
    
    this.invalidate();
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "At end of DArchiveByTree.ciInitializeListboxes()" );
    }

  }

  public void ciInitializeWindowItems()
  {
    DFciGuiUtil.ciDisEnableButton( archiveButton, false );
  }

  /**
   * Returns the controller's code for 3212 and for every code not listed, and 0 for 3300 and 3700.
   * For 3212 the data must be an ieData_t, or the cast below throws ClassCastException.
   */
  public short ciListenToInforms( DFcgInforms inf )
  {
    short return_code = 0;
    DFcgInforms ss_inf;
    Object data = inf.cgGetData();

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at start of DArchiveByTree.ciListenToInforms()" );
    }

    switch( inf.cgGetMessage() )
    {
      case 3212:

        // The controller processes the message first. The local tree refresh below runs only if
        // the controller returns 0.
        ss_inf = new DFcgInforms( inf.cgGetMessage(), data );
        return_code = myController.cgListenToInforms( ss_inf );
        ss_inf = null;

        if( return_code == 0 )
        {
          boolean selection = false;
          // Checks whether any entry in the function array is 6. For example, {2, 6} gives true
          // and {2} or an empty array gives false. The result is passed to the tree for its loaded
          // nodes.
          short[] fl = ((ieData_t) data).function;
          short i = 0;
          for( i = 0; i < fl.length; i++ )
          {
            if( fl[i] == 6 )
              selection = true;
          }
          dirListbox.ciSetRefreshForLoadedNodes( selection );
          // Sends code 3700 to this method again, which refreshes an open info window and the
          // filter icon. The return value of that call is discarded, so 3212 still returns the
          // controller's code.
          ciListenToInforms( new DFcgInforms( 3700 ) );
          this.invalidate();

        }

        break;

      // Closes the info window if one is open and always clears the field, so the next
      // HandleInfoButton creates a new window.
      case 3300:
        if (infoWindow != null) {
	        infoWindow.dispose();
        }
        infoWindow = null;
        break;
        
      case 3700:
        
        // The info window is updated only if it is already open. Code 3700 never opens one.
        if( infoWindow != null )
        {
          HandleInfoButton();
        }

        // Uses the same icon choice as ciSetRemoveFilterButtonVisible: the selected image when the
        // current tree node is filtered, otherwise the plain one. The button's visibility is not
        // changed.
        if( dirListbox.isCurrentNodeFiltered() )
        {
          removeFilterTButton.setIcon( removeFilterImageSelected );
        }
        else
        {
          removeFilterTButton.setIcon( removeFilterImage );
        }
        
        break;

      default:

        ss_inf = new DFcgInforms( inf.cgGetMessage(), data );
        return_code = myController.cgListenToInforms( ss_inf );
        ss_inf = null;

        break;

    }

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at end of DArchiveByTree.ciListenToInforms()" );
    }

    ss_inf = null;
    data = null;
    inf = null;

    return return_code;
  }

  public void ciMakeWindowNLS()
  {

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at start of DArchiveByTree.ciMakeWindowNLS()" );
    }
    try
    {
      // Each text is fetched by message id, so the window follows the current locale. The fonts
      // come from DFrame's shared defaults.
      DFciGuiUtil.ciSetWindowTitle( this, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_ARCHIVE_TITEL ) ); 
      DFciGuiUtil.ciSetStaticText( archiveDescrLabel, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_ARCHIVE_DESCRIPTION ) ); 
      DFciGuiUtil.ciSetButtonText( archiveButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_ARCHIVE_ARCHIVE ) ); 
      DFciGuiUtil.ciSetButtonText( archiveOptionsButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_OPTIONS_BUTTON ) ); 
      menuBar.setFont( DFrame.defaultMenuFont );
      fileMenu.setFont( DFrame.defaultMenuFont );
      editMenu.setFont( DFrame.defaultMenuFont );
      viewMenu.setFont( DFrame.defaultMenuFont );
      helpMenu.setFont( DFrame.defaultMenuFont );
      connInfoItem.setFont( DFrame.defaultMenuFont );
      findItem.setFont( DFrame.defaultMenuFont );
      removeFilterItem.setFont( DFrame.defaultMenuFont );
      selectItem.setFont( DFrame.defaultMenuFont );
      deselectItem.setFont( DFrame.defaultMenuFont );
      includeItem.setFont( DFrame.defaultMenuFont );
      excludeItem.setFont( DFrame.defaultMenuFont );
      expandItem.setFont( DFrame.defaultMenuFont );
      expandEntireItem.setFont( DFrame.defaultMenuFont );
      collapseItem.setFont( DFrame.defaultMenuFont );
      collapseEntireItem.setFont( DFrame.defaultMenuFont );
      aboutItem.setFont( DFrame.defaultMenuFont );
      helpTopicsItem.setFont( DFrame.defaultMenuFont );
      objInfoItem.setFont( DFrame.defaultMenuFont );
      taskListItem.setFont( DFrame.defaultMenuFont );
      toolBar.setFont( DFrame.defaultTooltipFont );
      DFciGuiUtil.ciSetMenuText( connInfoItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_FILE_CONNECTION_INFO ) ); 
      DFciGuiUtil.ciSetMenuText( findItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_FIND ) ); 
      DFciGuiUtil.ciSetMenuText( removeFilterItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_REMOVE_FILTER ) ); 
      DFciGuiUtil.ciSetMenuText( selectItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_EDIT_SELECT ) ); 
      DFciGuiUtil.ciSetMenuText( deselectItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_EDIT_DESELECT ) ); 
      DFciGuiUtil.ciSetMenuText( includeItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_EDIT_INCLUDE_ITEM ) ); 
      DFciGuiUtil.ciSetMenuText( excludeItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_EDIT_EXCLUDE_ITEM ) ); 
      DFciGuiUtil.ciSetMenuText( expandItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND ) ); 
      DFciGuiUtil.ciSetMenuText( expandEntireItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW_EXPAND_ENTIRE ) ); 
      DFciGuiUtil.ciSetMenuText( collapseItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE ) ); 
      DFciGuiUtil.ciSetMenuText( collapseEntireItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW_COLLAPSE_ENTIRE ) ); 
      DFciGuiUtil.ciSetMenuText( aboutItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_ABOUT_ADSM ) ); 
      DFciGuiUtil.ciSetMenuText( helpTopicsItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_HELP_TOPICS ) ); 
      DFciGuiUtil.ciSetMenuText( objInfoItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW_FILE_DETAILS ) ); 
      DFciGuiUtil.ciSetMenuText( taskListItem, DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_MENU_VIEW_TASK_LIST ) ); 
      DFciGuiUtil.ciSetMenuText( fileMenu, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_FILE ) ); 
      DFciGuiUtil.ciSetMenuText( editMenu, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_EDIT ) ); 
      DFciGuiUtil.ciSetMenuText( viewMenu, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_VIEW ) ); 
      DFciGuiUtil.ciSetMenuText( helpMenu, DFcgNLS.nlmessage( DFcgNLSMsgs.DSW_MENU_HELP ) ); 
      DFciGuiUtil.ciSetToolTipText( objInfoTButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_VIEW_FILEDETAILS ) ); 
      DFciGuiUtil.ciSetToolTipText( findTButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_SEARCH_AND_FILTER ) ); 
      DFciGuiUtil.ciSetToolTipText( removeFilterTButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_REMOVE_FILTER ) ); 
      DFciGuiUtil.ciSetToolTipText( selectTButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_EDIT_SELECT ) ); 
      DFciGuiUtil.ciSetToolTipText( deselectTButton, DFcgNLS.nlmessage( DFcgNLSMsgs.DSJ_EDIT_DESELECT ) ); 
    }
    catch( NullPointerException e )
    {

      if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
      {
        DFcgTrace.trPrintf( "DArchiveByTree::ciMakeWindowNLS() caught NullPointerException" );
      }
    }
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at end of DArchiveByTree.ciMakeWindowNLS()" );
    }
  }

  public void ciStatusMessage( String m1 )
  {
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at start of DArchiveByTree.ciStatusMessage()" );
    }

    // Replaces the whole status text. No earlier message is kept.
    DFciGuiUtil.ciSetEditFieldText( statusBar, m1 );

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at end of DArchiveByTree.ciStatusMessage()" );
    }
  }

  /********* for Buttons **************/

  public void HandleArchiveButton()
  {
    // Archiving is started by the controller, which receives code 3401. This window does not read
    // the options itself.
    DFcgInforms informs = new DFcgInforms( 3401 );
    myController.cgListenToInforms( informs );
    informs = null;

  }

  public void HandleArchiveCancelButton()
  {
    // Disposes this window first and then sends code 3402, the same code windowClosing sends.
    this.dispose();
    DFcgInforms informs = new DFcgInforms( 3402 );
    myController.cgListenToInforms( informs );
    informs = null;

  }

  public void HandleArchiveOptionsButton()
  {

    short rc = -1; // default failure rc
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "at start of DArchiveByTree.HandleArchiveOptionsButton()" );
    }
    DArchiveOptionsDialog dlg = new DArchiveOptionsDialog( this );

    // Ten fields are copied into the dialog data. Only seven are copied back below: mcMenuList,
    // compressionForced and compressAlwaysForced are passed in but never written back.
    optData = new DciArOptionsDialogData();
    optData.compressFiles = archOptions.enableCompression;
    optData.compressFilesAlways = archOptions.alwaysCompress;
    optData.deleteAfterArchive = archOptions.deleteAfterArchive;
    optData.overrideMgmtClass = archOptions.overrideMgmtClass;
    optData.archSymLink = archOptions.archSymLink;
    optData.mcMenuItem = archOptions.mcMenuItem;
    optData.mcMenuList = archOptions.mcMenuList;
    optData.compressionForced = archOptions.compressionForced;
    optData.compressAlwaysForced = archOptions.compressAlwaysForced;
    optData.v2Archive = archOptions.v2Archive;

    // rc starts at -1 and is replaced by the dialog's result. Any value other than 0 counts as
    // cancel.
    rc = dlg.ciDoArchiveOptions( optData, myController );

    dlg = null;

    if( rc == 0 ) // if not Canceled
    {
      archOptions.enableCompression = optData.compressFiles;
      archOptions.alwaysCompress = optData.compressFilesAlways;
      archOptions.deleteAfterArchive = optData.deleteAfterArchive;
      archOptions.overrideMgmtClass = optData.overrideMgmtClass;
      archOptions.archSymLink = optData.archSymLink;
      archOptions.mcMenuItem = optData.mcMenuItem;
      archOptions.v2Archive = optData.v2Archive;
    }
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      DFcgTrace.trPrintf( "rc from ciDoArchiveOptions = " + rc );
    }

  }

  public void HandleFindButton()
  {
    // Opens search and filter on the current tree and directory view. No reference is kept, so
    // that controller has to report back through the objects it was given.
    new DcgSearchAndFilterController( this, filesystemTree, dirListbox );
  }

  public void HandleRemoveFilterButton()
  {
    /* Confirm that removing this filter is what the user wants */
    int result = JOptionPane.showConfirmDialog( this,
    "\n" + DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_CONFIRM_REMOVE_FILTER,
        new Object[] { filesystemTree.cgGetFilterEngine().cgGetStartDir() } ),
        DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE ), JOptionPane.YES_NO_OPTION );
    if( result == JOptionPane.YES_OPTION )
    {
      // The order matters: the engine is reset first, so reloading files for its start node loads
      // the unfiltered contents. The start node is wrapped in a new DefaultMutableTreeNode for the
      // call.
      filesystemTree.cgGetFilterEngine().cgReset();
      dirListbox.ciGetFilesForNode( new DefaultMutableTreeNode(
          filesystemTree.cgGetFilterEngine().cgGetStartNode() ) );
      removeFilterTButton.setVisible( false );
      removeFilterItem.setVisible( false );
    }
  }

  /**
   * Sets the icon from the current node's filter state, then shows or hides the toolbar button and
   * menu item together, so they never disagree.
   */
  public void ciSetRemoveFilterButtonVisible( boolean visible )
  {
    if( dirListbox.isCurrentNodeFiltered() )
    {
      removeFilterTButton.setIcon( removeFilterImageSelected );
    }
    else
    {
      removeFilterTButton.setIcon( removeFilterImage );
    }
    removeFilterTButton.setVisible( visible );
    removeFilterItem.setVisible( visible );
  }

  /**
   * Creates the info window the first time it is needed. It then uses the highlighted file when
   * the table is active, or else the highlight in the table's connected view, and falls back to
   * the tree's highlighted directory when neither gives a data item. If nothing is found, the
   * window is cleared with nulls.
   */
  public void HandleInfoButton()
  {
    if( infoWindow == null )
    {
      infoWindow = DObjInformation.ciCreateObjInformation( this, this,
          DcgSharedBaseController.agentInfo.agentPlatformName, false, dirDelimiter, (short) 0 );
    }

    DFcgBaseNode baseNode = null;
    DFcgTreeLink nodeItem = null;

    if( fileListbox.isActive() )
    {
      nodeItem = fileListbox.ciGetHighlightedItem();
    }
    else if (fileListbox.getConnectedListView()!= null)
    {
      // the dir listbox has focus: use the item highlighted in the connected view
      nodeItem = fileListbox.getConnectedListView().ciGetHighlightedItem();
    }
    if( nodeItem != null )
    {
      // Both views share one storage object, so the item from the connected view can be looked up
      // through the file table's storage.
      baseNode = fileListbox.dsDataStorage.cgGetDataItem( nodeItem );
    }

    if( baseNode == null )
    {
      // nodeItem is replaced here, so the node item passed to ciSetData always matches the base
      // node that was found.
      nodeItem = dirListbox.ciGetHighlightedItem();
      if( nodeItem != null )
      {
        baseNode = dirListbox.dsDataStorage.cgGetDataItem( nodeItem );

      }
    }
    if( baseNode != null )
    {
      infoWindow.ciSetData( baseNode, nodeItem, filesystemTree );
    }
    else
    {
      infoWindow.ciSetData( null, null, null );
    }
    baseNode = null;
    nodeItem = null;

  }

  /******************************************************************/
  private DUnicodeComboBox PopulateDescrCombo()
  {

    Vector labels = new Vector();
    llNode_t item = null;
    if( archOptions.uniqueDescr == null )
    {
      if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
      {
        System.out
            .println( "at early end of PopulateDescrCombo(): list == null" );
      }
      return null;
    }
    item = archOptions.uniqueDescr.GetNextItem( archOptions.uniqueDescr, null );
    while( item != null )
    {
      // Each list node's dataItem must be an archiveDescription_t, or this cast throws
      // ClassCastException.
      labels.addElement( ( (archiveDescription_t) item.dataItem ).cgGetDescription() );
      item = item.next;
    }
    archiveDescrCombo = new DUnicodeComboBox( labels );
    /*
     * Editable so that a new description can be typed in
     */
    archiveDescrCombo.setEditable(true);
    // setSelectedItem runs after setEditable(true), so a defaultDescription that is not one of the
    // listed entries is still selected.
    archiveDescrCombo.setSelectedItem( archOptions.defaultDescription );

    item = null;
    labels = null;

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at end of PopulateDescrCombo()" );
    }
    return archiveDescrCombo;
  }

  /**
   * Sends code 3402 to the controller before the base class handles the close, so the controller
   * is told while this frame still exists.
   */
  public void windowClosing( WindowEvent e )
  {
    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at start of DArchiveByTree.windowClosing()" );
    }
    DFcgInforms informs = new DFcgInforms( 3402 );
    myController.cgListenToInforms( informs );
    informs = null;

    super.windowClosing( e );

    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
    {
      System.out.println( "at end of DArchiveByTree.windowClosing()" );
    }

  }

  /**
   * Enables or disables include and exclude together. Nothing here changes the toolbar or the
   * other menu items.
   */
  public void ciUpdateMenuItemStates( boolean preserve )
  {

    includeItem.setEnabled( preserve );
    excludeItem.setEnabled( preserve );

  }

  /**
   * Has the same effect as ciUpdateMenuItemStates: both include and exclude take the passed state.
   */
  public void ciSetSelItemState( boolean selState )
  {

    excludeItem.setEnabled( selState );
    includeItem.setEnabled( selState );

  }
}
