/*
 * Builds a non-modal Swing dialog that collects file search criteria and turns them into a
 * DcgFilterSpec. That spec goes to the controller's DcgFilterEngine, either to search, with
 * matches listed in a results table, or to filter the caller's tree. The constructor stores the
 * controller and engine, builds the widgets in jbInit, localizes tooltips, and in initStatus
 * restores any spec the engine already holds and lays out the table columns. A search runs on its
 * own thread, guarded by the volatile p_bSearchProcessing flag that also decides what the search
 * button and close() do. Filtering runs synchronously on the calling thread, and many choices,
 * such as visible columns and date choosers, depend on the engine's function type.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgSearchAndFilterController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDateSelector;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextArea;
import COM.ibm.storage.adsm.shared.comgui.DcgFilterEngine;
import COM.ibm.storage.adsm.shared.comgui.DcgFilterSpec;
import COM.ibm.storage.adsm.shared.comgui.DcgIFilterConst;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog used to search and filter the file tree of the backup, archive, restore,
 * retrieve and delete functions.
 */

public class DSearchAndFilterDialog extends DDialog implements GlobalConst, dstypes, DscrIConst, DFcgNLSMsgs, DcgIFilterConst
{
    /** ************************* Instance variables ************************** */
    JMenuBar                        jmnbSearchAndFilterMenu = new JMenuBar();
    JMenu                           jmnFile                 = new JMenu();
    JMenuItem                       jmniClose               = new JMenuItem();
    JMenu                           jmnEdit                 = new JMenu();
    JMenuItem                       jmniSelectItem          = new JMenuItem();
    JMenuItem                       jmniDeselectItem        = new JMenuItem();
    JMenuItem                       jmniIncludeItem         = new JMenuItem();
    JMenuItem                       jmniExcludeItem         = new JMenuItem();
    JMenu                           jmnView                 = new JMenu();
    JMenuItem                       jmniFileDetails         = new JMenuItem();
    JMenu                           jmnActions              = new JMenu();
    JMenuItem                       jmniSearch              = new JMenuItem();
    JMenuItem                       jmniFilter              = new JMenuItem();
    JMenu                           jmnHelp                 = new JMenu();
    JMenuItem                       jmniHelpTopics          = new JMenuItem();
    JMenuItem                       jmniAboutTSM            = new JMenuItem();
    JSplitPane                      jsppSearchAndFilter     = new JSplitPane();
    JPanel                          jpnlSearchCriteria      = new JPanel();
    JScrollPane                     jscpSearchCriteria      = new JScrollPane();
    JPanel                          jpnlCriteria            = new JPanel();
    UilTitledPanelBean              jpnlSearchFiles         = new UilTitledPanelBean();
    JStatusTextField                jstfStartPath           = new JStatusTextField();
    JLabel                          jlblFileName            = new JLabel();
    JStatusTextField                jstfFilesNameMask       = new JStatusTextField();
    /**
     * The three combos are filled from NAME_CRITERIA, SIZE_CRITERIA and TYPE_CRITERIA; only the
     * selected index, never the item itself, is written into the spec, and applyFilterCriteria
     * sets the index back the same way.
     */
    JComboBox                       jcmbFilesNameCriteria   = new JComboBox(NAME_CRITERIA);
    UilTitledPanelBean              jpnlSearchOptions       = new UilTitledPanelBean();
    JCheckBox                       jckbAllDates            = new JCheckBox();
    JPanel                          jpnlAllDates            = new JPanel();
    DDateSelector                   dchsModified            = new DDateSelector();
    DDateSelector                   dchsAccessed            = new DDateSelector();
    DDateSelector                   dchsBackedupArchivedDate = new DDateSelector();
    JCheckBox                       jckbSize                = new JCheckBox();
    JPanel                          jpnlSize                = new JPanel();
    JComboBox                       jcmbSize                = new JComboBox(SIZE_CRITERIA);
    JStatusTextField                jstfSize                = new JStatusTextField();
    JLabel                          jlbSizeFormat           = new JLabel();
    JCheckBox                       jckbType                = new JCheckBox();
    JPanel                          jpnlType                = new JPanel();
    JComboBox                       jcmbType                = new JComboBox(TYPE_CRITERIA);
    JCheckBox                       jckbOwnerAndGroup       = new JCheckBox();
    JPanel                          jpnlOwnerAndGroup       = new JPanel();
    JTextField                      jstfOwner               = new JTextField();
    JTextField                      jstfGroup               = new JTextField();
    JLabel                          jlblOwnerAndGroupSeparator = new JLabel();
    JPanel                          jpnlButtons             = new JPanel();
    JButton                         jbtnFilter              = new JButton();
    JButton                         jbtnSearchAndStop       = new JButton();
    JPanel                          jpnlSearchResults       = new JPanel();
    UilTitledPanelBean              jpnlSearchResultsInfo   = new UilTitledPanelBean();
    /**
     * Info text above the results table; during a search it is rewritten with the running match
     * count and the current start-path text.
     */
    JTextArea                       jtxaSearchInfo          = new DUnicodeTextArea();
    JScrollPane                     jscpSearchResults       = new JScrollPane();
    JPanel                          jpnlSearchResultsStat   = new JPanel();
    /**
     * Results table built from COLUMN_NAMES; adjustFileTableColumns reaches column positions 0 to
     * 9, so the table needs at least ten columns. The same instance is handed out by
     * getSearchResultsTable.
     */
    DListArrayView                  searchResultsTable      = new DListArrayView( COLUMN_NAMES, true);
    JToolBar                        jpnlSearchResultsButtons = new JToolBar();
    /**
     * The three toolbar buttons stay null until jbInit creates them with ciCreateToolbarButton, so
     * ciMakeWindowNLS and setToolbarButtonsEnabled can only run after jbInit.
     */
    JButton                         jbtnFileDetails         = null;
    JButton                         jbtnSelectHighlighted   = null;
    JButton                         jbtnDeselectHighlighted = null;
    JPanel                          jpnlStatus              = new JPanel();
    /**
     * The message label carries the phase text and busy icon; the label after it shows the
     * inspected-file count that setStatusBar keeps raising.
     */
    DUnicodeLabel                   jlblStatusMessage       = new DUnicodeLabel();
    JLabel                          jlblFilesInspected      = new JLabel();
    JToolBar                        toolBar                 = new JToolBar();
    JPanel                          jpnlToolbar             = new JPanel();
    JButton                         jbtnHelp                = new JButton();

    protected DcgSearchAndFilterController p_SearchAndFilterController = null;

    /**
     * Taken from the controller in the constructor and shared by the UI thread and the search
     * worker; setController does not replace it.
     */
    protected DcgFilterEngine          p_FilterEngine = null;
    /**
     * Matches in the current search: zeroed when a search worker starts, raised by
     * incrementMatchesFound, and read at the end of the search to choose the none, one or many
     * status message.
     */
    int                             p_iMatchesFoundCounter  = 0; 
    /**
     * Paths reported during the current search: zeroed at search start and pre-incremented by
     * setStatusBar, so the first reported path shows a count of 1.
     */
    int                             p_iFilesInspectedCounter= 0;
    /**
     * Set when a search thread is started and cleared by that thread. It decides whether the
     * search button starts or stops, and whether close() asks for confirmation.
     */
    protected volatile boolean      p_bSearchProcessing     = false;
    /**
     * Only used to start the worker; whether a search is running is read from p_bSearchProcessing,
     * not from this reference.
     */
    protected Thread                p_SearchThread          = null;

    //for the trace only
    protected String  p_sClassName = getClass().getName().substring( getClass().getName().lastIndexOf(".") + 1);
    /**
     * Trace prefixes come from the simple runtime class name, the part after the last dot, so for
     * this class ENTERING reads "Entering DSearchAndFilterDialog." before a method name. Because
     * getClass() is used, a subclass gets its own name.
     */
    protected String  ENTERING = "Entering " + p_sClassName + ".";
    protected String  INSIDE   = "" + p_sClassName + ".";

/* ----------------------------------------------------------------------------- */

    /**
     * Creates a DSearchAndFilterDialog instance.
     */
    public DSearchAndFilterDialog( JFrame parentframe, DcgSearchAndFilterController  searchAndFilterController) 
    {
        // The last argument false makes the dialog non-modal; the title passed here remains if
        // setFrameTitle finds no matching function type.
        super( parentframe, DFcgNLS.nlmessage(DSI_FIND_SEARCH_AND_FILTER), false );

        // Controller and engine must be stored before setFrameTitle, jbInit and initStatus run,
        // because all three read p_FilterEngine; a null controller throws right here.
        p_SearchAndFilterController = searchAndFilterController;
        p_FilterEngine    = searchAndFilterController.getFilterEngine();

        setFrameTitle();
        
        searchResultsTable.setAutoResizeTableColumnWidth(true);

        // Any exception while building or initializing is printed and swallowed, so the dialog is
        // still sized and shown even if it is only partly built.
        try 
        {
            jbInit();
            ciMakeWindowNLS();
            initStatus();
            pack();
        } 
        catch ( Exception e ) {
            e.printStackTrace();
        }
        
        // The fixed size is applied after pack() and replaces the packed size; the constructor
        // makes the dialog visible itself.
        this.setSize(635, 450);
        this.setResizable(true);
        
        setVisible( true );
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Sets up the actual GUI by creating the components of all of the panes.
     */
    void jbInit() throws Exception {

        //  *******************  main panel **************************
        getContentPane().setLayout( new BorderLayout() );

        //  *******************  menu  **************************
        jmnbSearchAndFilterMenu.setFont( DFrame.defaultMenuFont );
        // Builds the menu bar, status bar, toolbar and a split pane holding the criteria and the
        // results. Menu items and toolbar or panel buttons that do the same job call the same
        // handlers, for example the Search menu item and the Search button both reach
        // handleSearchAndStopButton.
        getRootPane().setJMenuBar( jmnbSearchAndFilterMenu );
        DFciGuiUtil.ciSetMenuText( jmnFile, DFcgNLS.nlmessage(DSI_SM_FILE_MENU), DFrame.defaultMenuFont );
        jmnbSearchAndFilterMenu.add( jmnFile );
        DFciGuiUtil.ciSetMenuText( jmniClose, DFcgNLS.nlmessage(DSI_MENU_CLOSE_WINDOW), DFrame.defaultMenuFont );
        // Closing goes through close() rather than dispose(), so a running search is confirmed and
        // stopped before the dialog goes away.
        jmniClose.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                close();
            }
        });
        jmnFile.add( jmniClose );
        DFciGuiUtil.ciSetMenuText( jmnEdit, DFcgNLS.nlmessage(DSI_SM_EDIT_MENU), DFrame.defaultMenuFont );
        jmnbSearchAndFilterMenu.add( jmnEdit );
        DFciGuiUtil.ciSetMenuText( jmniSelectItem, DFcgNLS.nlmessage(DSI_MENU_SELECT_FILE), DFrame.defaultMenuFont );
        jmniSelectItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                // Each edit action first changes the highlighted row's state in the results table
                // and then calls the parent frame's ciDisEnableFunction, so the frame's enabled
                // functions follow the new selection.
                searchResultsTable.ciSelectHighlightedItem();
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });
        jmnEdit.add( jmniSelectItem );
        DFciGuiUtil.ciSetMenuText( jmniDeselectItem, DFcgNLS.nlmessage(DSI_MENU_DESELECT_FILE), DFrame.defaultMenuFont );
        jmniDeselectItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                searchResultsTable.ciDeselectHighlightedItem();
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });
        jmnEdit.add( jmniDeselectItem );
        DFciGuiUtil.ciSetMenuText( jmniIncludeItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_INCLUDE_ITEM), DFrame.defaultMenuFont );
        jmniIncludeItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Include and exclude share one table call; the include item passes 1 and the
                // exclude item passes 2.
                searchResultsTable.ciIEHighlightedItem( (short) 1 );
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });
        jmnEdit.add( jmniIncludeItem );
        DFciGuiUtil.ciSetMenuText( jmniExcludeItem, DFcgNLS.nlmessage(DSW_MENU_EDIT_EXCLUDE_ITEM), DFrame.defaultMenuFont );
        jmniExcludeItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchResultsTable.ciIEHighlightedItem( (short) 2 );
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });
        jmnEdit.add( jmniExcludeItem );
        DFciGuiUtil.ciSetMenuText( jmnView, DFcgNLS.nlmessage(DSI_SM_VIEW_MENU), DFrame.defaultMenuFont );
        jmnbSearchAndFilterMenu.add( jmnView );
        DFciGuiUtil.ciSetMenuText( jmniFileDetails, DFcgNLS.nlmessage(DSI_MENU_FILE_DETAILS), DFrame.defaultMenuFont );
        jmniFileDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleInfoButton();
            }
        });
        jmnView.add( jmniFileDetails );
        DFciGuiUtil.ciSetMenuText( jmnActions, DFcgNLS.nlmessage(DSI_SM_ACTIONS_MENU), DFrame.defaultMenuFont );
        jmnbSearchAndFilterMenu.add( jmnActions );
        // The Search item's text carries a trailing ellipsis; the search worker swaps it to the
        // stop text and back, in step with jbtnSearchAndStop.
        DFciGuiUtil.ciSetMenuText( jmniSearch, DFcgNLS.nlmessage(DSI_MENU_SEARCH)+"...", DFrame.defaultMenuFont );
        jmniSearch.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                handleSearchAndStopButton();
            }
        });
        jmnActions.add( jmniSearch );
        DFciGuiUtil.ciSetMenuText( jmniFilter, DFcgNLS.nlmessage(DSI_MENU_FILTER), DFrame.defaultMenuFont );
        jmniFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleFilterButton();
            }
        });
        jmnActions.add( jmniFilter );
        DFciGuiUtil.ciSetMenuText( jmnHelp, DFcgNLS.nlmessage(DSI_SM_HELP_MENU), DFrame.defaultMenuFont );
        jmnbSearchAndFilterMenu.add( jmnHelp );
        DFciGuiUtil.ciSetMenuText( jmniHelpTopics, DFcgNLS.nlmessage(DSI_SM_HELP_TOPICS), DFrame.defaultMenuFont );
        jmniHelpTopics.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Help uses the fixed topic id shown, anchored to the dialog the controller
                // returns; the toolbar help button uses the same call.
                DFcgHelp.displayHelp( "HIDC_SEARCHFILTER_HELPPB", p_SearchAndFilterController.getSearchAndFilterDialog() );
            }
        });
        jmnHelp.add( jmniHelpTopics );
        DFciGuiUtil.ciSetMenuText( jmniAboutTSM, DFcgNLS.nlmessage(DSI_MENU_HELP_ABOUT), DFrame.defaultMenuFont );
        jmniAboutTSM.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                DAboutDialog.ciDoAboutBox( true, "5.3.0.3", true );
            }
        });
        jmnHelp.addSeparator();
        jmnHelp.add( jmniAboutTSM );

        //  ******************* status panel **************************
        jpnlStatus.setLayout( new GridBagLayout() );

        // One lowered bevel border is shared by the status labels, the criteria panel and the
        // results panel; the compound version adds a 5-pixel left inset so the status text does
        // not touch the bevel.
        Border blackLineLoweredBevel = BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.white, Color.white, new Color( 103, 101, 98 ), new Color( 148, 145, 140 ) );

        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder( blackLineLoweredBevel, BorderFactory.createEmptyBorder( 0, 5, 0, 0 ) );


        jlblStatusMessage.setBorder( compoundBorder );
        jlblStatusMessage.setFont( defaultDialogFont );

        // In the status bar grid, the message label in column 0 takes all extra width (weightx 1,
        // fill BOTH). The inspected-count label in column 1 keeps its preferred width plus 10
        // pixels of internal padding, and the eight spaces reserve room before any count is shown.
        jpnlStatus.add(jlblFilesInspected, new GridBagConstraints( 1,0,1,1,0,1,17,2,new Insets(0,0,0,0),10,0));
        jlblFilesInspected.setBorder( compoundBorder );
        jlblFilesInspected.setHorizontalAlignment( SwingConstants.CENTER );
        jlblFilesInspected.setToolTipText( DFcgNLS.nlmessage(DSI_FIND_FILES_INSPECTED) );
        jlblFilesInspected.setText("        ");
        jlblFilesInspected.setFont( defaultDialogFont );

        jpnlStatus.add( jlblStatusMessage, new GridBagConstraints(0,0,1,1,1,0,17,1,new Insets(0,0,0,0),0,0));

        getContentPane().add( jpnlStatus, BorderLayout.SOUTH);

        //  *******************  toolbar **************************
        toolBar.setFloatable( false );
      
        //Add the View File details button.
        jbtnFileDetails = DFciGuiUtil.ciCreateToolbarButton( DDsmImageLoader.getImageIcon("tb_info_16.gif"), false, null );
        // The details button opens the same info window as the View menu item; initStatus starts
        // all three toolbar buttons disabled.
        jbtnFileDetails.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            handleInfoButton();
            }
        });
        toolBar.add( jbtnFileDetails );

        //Add the select button.
        jbtnSelectHighlighted = DFciGuiUtil.ciCreateToolbarButton( DDsmImageLoader.getImageIcon("tb_select_16.gif"), false, null );
        jbtnSelectHighlighted.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
                searchResultsTable.ciSelectHighlightedItem();
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
                
            }
        });
        toolBar.add( jbtnSelectHighlighted );

        //Add the deselect button.
        jbtnDeselectHighlighted = DFciGuiUtil.ciCreateToolbarButton( DDsmImageLoader.getImageIcon("tb_deselect_16.gif"), false, null );
        jbtnDeselectHighlighted.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchResultsTable.ciDeselectHighlightedItem();
                
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });
        toolBar.add( jbtnDeselectHighlighted );
        
        //create the help button button and the listener
        jbtnHelp.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        jbtnHelp.setBorderPainted(false);
        jbtnHelp.setMargin(new Insets(0, 0, 0, 0));
        
        //set the button opaque to false to avoid the gray box
        jbtnHelp.setOpaque(false);
        jbtnHelp.setContentAreaFilled(false);
        jbtnHelp.setFocusPainted(false);
        jbtnHelp.setRequestFocusEnabled(false);
        jbtnHelp.setIcon(DDsmImageLoader.getImageIcon("console_help_button_mouseover_24.gif"));
        // The hand cursor shows only while the pointer is over the help button; if
        // ciCreateHandCursor returns null the cursor stays as it was, and leaving resets it to the
        // inherited cursor.
        jbtnHelp.addMouseListener( new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e) 
            {
                Cursor cur = DFciGuiUtil.ciCreateHandCursor();
                if (cur != null)
                {
                    jbtnHelp.setCursor(cur);
                }
            }
            public void mouseExited(MouseEvent e) 
            {
                jbtnHelp.setCursor(null);            
            }
        });
        jbtnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DFcgHelp.displayHelp( "HIDC_SEARCHFILTER_HELPPB", p_SearchAndFilterController.getSearchAndFilterDialog());
            }
        });
        
        //put the help button in the toolbar
        toolBar.add(Box.createVerticalStrut(8));        
        toolBar.add(jbtnHelp);
        
        // jpnlToolbar is replaced here by a new BorderLayout panel, so the JPanel created with the
        // field is never shown; separators above and below frame the toolbar.
        jpnlToolbar = new JPanel( new BorderLayout() );
        jpnlToolbar.add( new JSeparator(), BorderLayout.NORTH);
        jpnlToolbar.add( toolBar, BorderLayout.CENTER );
        jpnlToolbar.add( new JSeparator(), BorderLayout.SOUTH);

        getContentPane().add( jpnlToolbar, BorderLayout.NORTH );

        //  *******************  main content **************************
        // two-panes with splitter
        jsppSearchAndFilter.setDividerLocation( 280 );

        // The divider and one-touch arrows are changed only under a look and feel named Tivoli;
        // other looks keep their defaults. The divider starts 280 pixels in.
        if( UIManager.getLookAndFeel().getName().equals("Tivoli") )
        {
            jsppSearchAndFilter.setDividerSize( 8 );
            jsppSearchAndFilter.setOneTouchExpandable( true );
        }

        getContentPane().add( jsppSearchAndFilter, BorderLayout.CENTER );

        jpnlSearchCriteria.setLayout( new BorderLayout() );
        jpnlSearchCriteria.setBorder( blackLineLoweredBevel );
        // The split pane keeps its default horizontal orientation, where the TOP and BOTTOM
        // constraints map to the left and right components, so criteria appear on the left and
        // results on the right.
        jsppSearchAndFilter.add( jpnlSearchCriteria, JSplitPane.TOP );

        // *******************  criteria buttons **************************
        jpnlButtons.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
        jpnlSearchCriteria.add( jpnlButtons, BorderLayout.SOUTH );
        jbtnSearchAndStop.setFont( defaultDialogFont );
        
        jbtnSearchAndStop.setPreferredSize(new Dimension(100, 24));

        jbtnSearchAndStop.setFocusPainted( false );
        jbtnSearchAndStop.setMargin( new Insets( 2, 2, 2, 2 ) );
        jbtnSearchAndStop.setText(DFcgNLS.nlmessage(DSI_FIND_SEARCH)+"...");
        jbtnSearchAndStop.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_SEARCH_TOOLTIP));
        jbtnSearchAndStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The action goes ahead only when checkForValidStartPath returns 0; on any other
                // result that method has already shown the error and focused the path field.
                // Because the button also stops a running search, the path is checked on a stop
                // click too.
                if( checkForValidStartPath() == 0 )
                {
                    handleSearchAndStopButton();
                }
            }
        });
        jpnlButtons.add( jbtnSearchAndStop, null );

        jbtnFilter.setFont( defaultDialogFont );
        
        jbtnFilter.setPreferredSize(new Dimension(100, 24));
       
        jbtnFilter.setFocusPainted( false );
        jbtnFilter.setMargin( new Insets( 2, 2, 2, 2 ) );
        jbtnFilter.setText(DFcgNLS.nlmessage(DSI_FIND_FILTER));
        jbtnFilter.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_FILTER_TOOLTIP));
        jbtnFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if( checkForValidStartPath() == 0 )
                {
                    handleFilterButton();
                }
            }
        });
        jpnlButtons.add( jbtnFilter, null );

        // *******************  criteria parameters **************************
        jpnlSearchFiles.setLayout( new GridBagLayout() );
        jpnlSearchFiles.setFont( defaultHeaderFont );
        jpnlSearchFiles.setTitle( DFcgNLS.nlmessage(DSI_FIND_SEARCH_FILES));

        // search files
        jstfStartPath.setText( DFcgNLS.nlmessage(DSI_FIND_START_PATH) );
        jstfStartPath.setFont( defaultDialogFont );
        // Start-path input is limited to 256 characters; the text set just before is replaced in
        // initStatus by the engine's start directory.
        jstfStartPath.setDataMaxLength( 256 );
        jpnlSearchFiles.add( jstfStartPath, new GridBagConstraints(0,0,2,1,1,0,18,2,new Insets(0,0,0,5),0,0) );

        jlblFileName.setText( DFcgNLS.nlmessage(DSI_FIND_FILES_NAME));
        jlblFileName.setFont( defaultDialogFont );

        // Index 0 of the name criteria means no name filter: the listener hides the mask field for
        // it, and populateSearchAndFilterCriteria then skips both the criteria and the mask.
        jcmbFilesNameCriteria.setSelectedIndex(0);
        jcmbFilesNameCriteria.setFont( defaultDialogFont );
        jcmbFilesNameCriteria.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                // the mask field is only needed when a name criteria other than the first is chosen
                jstfFilesNameMask.setVisible( ( jcmbFilesNameCriteria.getSelectedIndex() != 0 ));
            }
        });

        jpnlSearchFiles.add( jlblFileName, new GridBagConstraints(0,1,2,1,1,0,18,2,new Insets(0,0,0,0),0,0) );
        jpnlSearchFiles.add( jcmbFilesNameCriteria, new GridBagConstraints(0,2,1,1,0,0,17,0,new Insets(0,0,0,0),0,0) );

        jstfFilesNameMask.setFont( defaultDialogFont );

        //Clear the required flag when the mask is left empty.
        jstfFilesNameMask.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {

            }
            public void focusLost(FocusEvent e) {
                // When focus leaves an empty mask, its required flag is cleared; with index 0
                // selected the mask is hidden and not read anyway.
                if(jstfFilesNameMask.getDataText().equals(""))
                    jstfFilesNameMask.setRequired(false);
            }
        });


        jpnlSearchFiles.add( jstfFilesNameMask, new GridBagConstraints(1,2,1,1,1,0,17,2,new Insets(0,0,0,5),0,0) );

        // wrapper panel
        jpnlCriteria.setLayout( new GridBagLayout() );
        jpnlCriteria.add( jpnlSearchFiles, new GridBagConstraints(0,0,1,1,1,0,11,2,new Insets(0,2,15,2),0,0) );

        //  search options
        jpnlSearchOptions.setLayout( new GridBagLayout() );
        jpnlSearchOptions.setTitle( DFcgNLS.nlmessage(DSI_FIND_SEARCH_OPTIONS));
        jpnlSearchOptions.setTitleStyle( 1 );
        jpnlSearchOptions.setBorder(BorderFactory.createEmptyBorder());

        //  All Dates
        jckbAllDates.setText( DFcgNLS.nlmessage(DSI_FIND_SEL_DATE) );
        jckbAllDates.setFont( defaultDialogFont );
        jckbAllDates.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                System.out.println("****  Check if Backup Date is visible ***");
             
                // The backed-up/archived chooser shows only when dates are enabled and the
                // engine's function type is 5, 22, 6, 36 or 40, the same set that
                // applyFilterCriteria and the description column test.
                dchsBackedupArchivedDate.setVisible( jckbAllDates.isSelected() && ( p_FilterEngine.cgGetFuncType() == 5 || p_FilterEngine.cgGetFuncType() == 22 || p_FilterEngine.cgGetFuncType() == 6 || p_FilterEngine.cgGetFuncType() == 36 || p_FilterEngine.cgGetFuncType() == 40));
                jpnlAllDates.setVisible( jckbAllDates.isSelected() );
            }
        });
        // Checkbox rows use ipady -5 to tighten vertical spacing, and each option panel below is
        // indented 30 to 32 pixels under its checkbox.
        jpnlSearchOptions.add( jckbAllDates, new GridBagConstraints( 0,0,1,1,1,0,18,2,new Insets(0,15,0,5),0,-5 ) );

        jpnlAllDates.setLayout( new GridBagLayout() );

        dchsModified.setText( DFcgNLS.nlmessage(DSI_FIND_FILES_MODIFIED) );
        dchsModified.setFont( defaultDialogFont );
        jpnlAllDates.add( dchsModified,new GridBagConstraints(0,0,1,1,1,0,18,2,new Insets(0,0,0,0),0,0) );

        dchsAccessed.setText( DFcgNLS.nlmessage(DSI_FIND_FILES_ACCESSED) );
        dchsAccessed.setFont( defaultDialogFont );
        jpnlAllDates.add( dchsAccessed, new GridBagConstraints(0,1,1,1,0,0,18,2,new Insets(0,0,0,0),0,0) );

        // Label is reset for the retrieve function in initStatus()
        dchsBackedupArchivedDate.setText( DFcgNLS.nlmessage(DSI_FIND_FILES_BACKED_UP) );
        dchsBackedupArchivedDate.setFont( defaultDialogFont );
        // Grid row 3 leaves row 2 empty, and GridBagLayout gives an empty row no height, so this
        // chooser sits directly under the accessed chooser.
        jpnlAllDates.add( dchsBackedupArchivedDate, new GridBagConstraints(0,3,1,1,0,0,18,2,new Insets(0,0,2,0),0,0) );

        jpnlSearchOptions.add( jpnlAllDates, new GridBagConstraints(0,1,1,1,1,0,18,2,new Insets(0,32,0,6),0,0) );

        //  Size
        jckbSize.setText( DFcgNLS.nlmessage(DSI_COLUMN_SIZE) );
        jckbSize.setFont( defaultDialogFont );
        jckbSize.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                jpnlSize.setVisible( jckbSize.isSelected() );
            }
        });
        jpnlSearchOptions.add( jckbSize, new GridBagConstraints(0,2,1,1,1,0,18,2,new Insets(0,15,0,5),0,-5) );

        jpnlSize.setLayout( new GridBagLayout() );

        jcmbSize.setFont( defaultDialogFont );
        
        jpnlSize.add( jcmbSize, new GridBagConstraints(0,0,1,1,0,0,17,0,new Insets(0,5,0,0),0,0) );

        // The size field is numeric and starts at 0; losing focus with an empty field writes 0
        // back, so empty text reaches populateSearchAndFilterCriteria only if the field is read
        // before it loses focus.
        jstfSize.setDataText( "0" );
        jstfSize.setNumeric( true );

        //Default an emptied size field back to 0.
        jstfSize.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {

            }
            public void focusLost(FocusEvent e) {
                if(jstfSize.getDataText().equals(""))
                    jstfSize.setDataText("0");
            }
        });
        jstfSize.setFont( defaultDialogFont );
        jpnlSize.add( jstfSize, new GridBagConstraints(1,0,1,1,1,0,17,2,new Insets(0,0,0,0),0,0) );

        jlbSizeFormat.setText( DFcgNLS.nlmessage(DSI_FILESIZE_KB) );
        jlbSizeFormat.setFont( defaultDialogFont );
        jpnlSize.add( jlbSizeFormat, new GridBagConstraints(2,0,1,1,0,0,17,0,new Insets(0,5,0,5),0,0) );

        jpnlSearchOptions.add( jpnlSize, new GridBagConstraints(0,3,1,1,1,0,18,2,new Insets(0,30,0,5),0,0) );

        //  Type
        jckbType.setText( DFcgNLS.nlmessage(DSI_FIND_SEL_TYPE) );
        jckbType.setFont( defaultDialogFont );
        jckbType.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                jpnlType.setVisible( jckbType.isSelected() );
            }
        });
        jpnlSearchOptions.add( jckbType, new GridBagConstraints(0,4,1,1,1,0,18,2,new Insets(0,15,0,5),0,-5));


        jcmbType.setFont( defaultDialogFont );
        jpnlType.setLayout( new GridBagLayout() );
        jpnlType.add( jcmbType, new GridBagConstraints(0,0,1,1,1,0,17,0,new Insets(0,5,0,0),0,0) );
        jpnlSearchOptions.add( jpnlType, new GridBagConstraints(0,5,1,1,1,0,18,2,new Insets(0,30,0,5),0,5) );

        //  Owner and Group
        jckbOwnerAndGroup.setText( DFcgNLS.nlmessage(DSI_FIND_OWNER_AND_GROUP) );
        jckbOwnerAndGroup.setFont( defaultDialogFont );
        jckbOwnerAndGroup.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                jpnlOwnerAndGroup.setVisible( jckbOwnerAndGroup.isSelected() );
            }
        });
        jpnlSearchOptions.add( jckbOwnerAndGroup, new GridBagConstraints(0,6,1,1,1,0,18,2,new Insets(0,15,0,5),0,-5) );

        jpnlOwnerAndGroup.setLayout( new GridBagLayout() );

        jstfOwner.setFont( defaultDialogFont );
        jpnlOwnerAndGroup.add( jstfOwner, new GridBagConstraints(0,0,1,1,1,0,17,2,new Insets(0,5,0,0),0,0) );

        jstfGroup.setFont( defaultDialogFont );
        jpnlOwnerAndGroup.add( jstfGroup, new GridBagConstraints(2,0,1,1,1,0,17,2,new Insets(0,0,0,0),0,0) );

        // The owner and group fields sit in grid columns 0 and 2 with the colon label in column 1;
        // the two fields share the extra width equally (weightx 1 each).
        jlblOwnerAndGroupSeparator.setText( ":" );
        jlblOwnerAndGroupSeparator.setFont( defaultDialogFont );
        jpnlOwnerAndGroup.add( jlblOwnerAndGroupSeparator, new GridBagConstraints(1,0,1,1,0,0,17,2,new Insets(0,2,0,2),0,0) );

        jpnlSearchOptions.add( jpnlOwnerAndGroup, new GridBagConstraints(0,7,1,1,1,0,18,2,new Insets(0,30,0,5),0,0) );

        // criteria wrapper panel
        jpnlCriteria.add( jpnlSearchOptions, new GridBagConstraints(0,1,1,1,1,1,18,2,new Insets(0,6,15,2),0,0) );

        // The criteria wrapper sits in a scroll pane, so every option group stays reachable when
        // the criteria pane is made narrow or short.
        jscpSearchCriteria.getViewport().add( jpnlCriteria, null );
        jscpSearchCriteria.getViewport().setBackground( Color.white );
        jscpSearchCriteria.setBorder(BorderFactory.createEmptyBorder());
        jpnlSearchCriteria.add( jscpSearchCriteria, BorderLayout.CENTER );

        jpnlSearchResults.setLayout( new BorderLayout() );
        jpnlSearchResults.setBorder( blackLineLoweredBevel );
        jpnlSearchResults.add( jpnlSearchResultsStat, BorderLayout.NORTH );
        jpnlSearchResults.add( jscpSearchResults, BorderLayout.CENTER );
        jsppSearchAndFilter.add( jpnlSearchResults, JSplitPane.BOTTOM );

        //  *******************  search info **************************
        jpnlSearchResultsStat.setLayout( new BorderLayout() );
        jpnlSearchResultsInfo.setTitle( " "+DFcgNLS.nlmessage(DSI_FIND_SEARCH_RESULTS)); // leading space for formatting
        jpnlSearchResultsInfo.setFont( defaultHeaderFont );

        jtxaSearchInfo.setOpaque( false );
        jtxaSearchInfo.setRequestFocusEnabled( false );
        jtxaSearchInfo.setEditable( false );
        jtxaSearchInfo.setText( DFcgNLS.nlmessage(DSI_FIND_MATCHES_INFO) );
        jtxaSearchInfo.setFont( defaultDialogFont );
        jtxaSearchInfo.setLineWrap( true );
        jtxaSearchInfo.setWrapStyleWord( true );

        jpnlSearchResultsInfo.add( jtxaSearchInfo, new GridBagConstraints(0,0,1,1,1,0,10,2,new Insets(0,0,5,0),0,0) );

        jpnlSearchResultsStat.add( jpnlSearchResultsInfo, BorderLayout.NORTH );

        // *******************  search results **************************
        jscpSearchResults.getViewport().setBackground( Color.white );
        jscpSearchResults.setBorder(BorderFactory.createEmptyBorder());
        jscpSearchResults.getViewport().add( searchResultsTable, null );

        // column widths are set explicitly in adjustFileTableColumns()
        searchResultsTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        searchResultsTable.setBackground( Color.white );
        // The table is initialized with the dialog's parent; handleInfoButton later checks the
        // type of the same parent to decide where to store the info window.
        searchResultsTable.ciInitialize( parent );
        ((JLabel)searchResultsTable.getTableHeader().getDefaultRenderer()).setPreferredSize(new Dimension(0, 22));

        //Add the mouse listener to handle clicks on a row.
        searchResultsTable.addMouseListener( new MouseAdapter() {
            
            public void mouseClicked( MouseEvent e )
            {
                if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE) )
                {
                    DFcgTrace.trPrintf( ENTERING + "setUpFileTable() -> mouseClicked()");
                }

                // A right click asks the parent frame for its popup menu; every click, left or
                // right, then refreshes the parent frame through ciDisEnableFunction.
                if( SwingUtilities.isRightMouseButton( e ) )
                {
                    p_SearchAndFilterController.getParentFrame().ciPopupMenuRequest( e );
                }
                
                //Update menubar status
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });

        searchResultsTable.addKeyListener( new KeyAdapter() 
        {
            public void keyReleased( KeyEvent e ) 
            {
                //Update menubar status after keyboard navigation
                p_SearchAndFilterController.getParentFrame().ciDisEnableFunction();
            }
        });

        // add listener to header click
        searchResultsTable.getTableHeader().addMouseListener( new MouseAdapter(){
            public void mouseReleased( MouseEvent e )
            {
                // Header clicks are ignored while the agent GUI is stopped. getColumnIndexAtX
                // returns a view index, or -1 when the click lies past the last column, and that
                // value is passed on unchanged.
                if (!DcgSharedBaseController.agentInfo.isGuiStopped)
                {
                    Point pClickedPoint = e.getPoint();
                    TableColumnModel columnModel = searchResultsTable.getColumnModel();
                    int iViewColumn      = columnModel.getColumnIndexAtX( pClickedPoint.x );

                    searchResultsTable.handleClickInTableHeader( iViewColumn, pClickedPoint );

                }
            }
        });

        //  ***************  final setup ***************
        this.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        // With the default close operation set to do nothing, the title-bar close button also goes
        // through close() and its confirm-and-stop logic.
        this.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ) 
            {
                close();
            }
        });
    }

/* ----------------------------------------------------------------------------- */

    public void actionPerformed( ActionEvent event )
    {
    }

/* ----------------------------------------------------------------------------- */

    /**
     * This method retrives language specific windows and character data for menu items.
     */
    public void ciMakeWindowNLS() 
    {
        //Set ToolTipText values for the non JMenuItem buttons to the locale specific values.
        DFciGuiUtil.ciSetToolTipText( jbtnFileDetails, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEW_FILEDETAILS));
        // Only the three toolbar buttons get tooltips here, because the menu items got their text
        // in jbInit; this must run after jbInit, since the buttons are null before it.
        DFciGuiUtil.ciSetToolTipText( jbtnSelectHighlighted, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_SELECT));
        DFciGuiUtil.ciSetToolTipText( jbtnDeselectHighlighted, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_EDIT_DESELECT));
    }

/* ----------------------------------------------------------------------------- */

    /**
     * search event handler
     */
    void handleSearchAndStopButton()
    {
        // One handler toggles the search. When no search runs, it starts a worker thread; when one
        // runs, it only asks the engine to stop, and the worker then restores the controls and
        // clears the flag as its search call returns.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "handleSearchAndStopButton()" );
        }

        if( !p_bSearchProcessing )
        {
            if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
            {
                DFcgTrace.trPrintf( ENTERING + "handleSearchAndStopButton() -> "
                        + "Starting new search thread..." );
            }

            try {
                // The worker does the whole search: it switches the controls to their stop state,
                // clears old results and counters, builds a fresh spec, runs the engine search,
                // then picks a status message and restores the controls.
                p_SearchThread = (new Thread() 
                {
                    public void run() {
                        // p_bSearchProcessing is set before start(), so a second click cannot
                        // start another thread. It is cleared again at the end of run().

                        jlblStatusMessage.setText( DFcgNLS.nlmessage(DSI_FIND_ACT_SEARCHING) );
                        jlblStatusMessage.setIcon(DDsmImageLoader.getImageIcon("busy_progress.gif"));

                        // Filter controls stay disabled for the whole search; the search control
                        // stays enabled because it now acts as stop.
                        jbtnFilter.setEnabled( false );
                        jmniFilter.setEnabled( false );

                        // set search button to stop
                        jbtnSearchAndStop.setText( DFcgNLS.nlmessage(DSI_FIND_SEARCH_STOP)+"..." );
                        jbtnSearchAndStop.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_SEARCH_STOP_TOOLTIP));
                        jmniSearch.setText( DFcgNLS.nlmessage(DSI_MENU_SEARCH_STOP)+"..."  );

                        // reset search results table, table headers etc
                        jtxaSearchInfo.setText( DFcgNLS.nlmessage(DSI_FIND_MATCHES_UNDERNEATH,
                            new Object[] { 
                                Integer.toString( 0 ), jstfStartPath.getDataText() } ) );
                        // Old matches are removed and the column layout is applied again before
                        // the counters reset; the info text set just before already shows 0
                        // matches under the current start path.
                        searchResultsTable.ciDeleteAllItems();
                        adjustFileTableColumns();

                        p_iMatchesFoundCounter  = 0;
                        p_iFilesInspectedCounter= 0;
                        jlblFilesInspected.setText(DFcgNLS.nlmessage( DSI_FIND_FILES_INSPECTED) + ": " + p_iFilesInspectedCounter);

                        // check search criteria ( create and check filter spec )
                        DcgFilterSpec filterSpec      = populateSearchAndFilterCriteria();

                        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
                        {
                            DFcgTrace.trPrintf( ENTERING + "handleSearchAndStopButton() -> "
                                    + "Search criteria: " + filterSpec );
                        }

                        // The spec is built from the controls on the worker thread and installed
                        // in the engine, replacing any spec it held; initStatus copies whatever
                        // spec the engine holds back into the controls.
                        p_FilterEngine.cgSetFilterSpec( filterSpec );

                        // finally, search
                        if( p_FilterEngine.cgDoSearch() != 0 )
                        {
                            // Any nonzero return from cgDoSearch shows the not-completed message;
                            // a match count message is shown only when the search returns 0.
                            jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_SEARCH_NOT_COMPLETED));
                        }
                        else
                        {
                            // format the number of found items
                            String sMatches = "" + p_iMatchesFoundCounter;
                            try
                            {
                                // Formats the count with the default locale's grouping, so 1234
                                // matches may read 1,234 or 1.234 depending on the locale; if
                                // formatting throws, the plain decimal string is kept.
                                NumberFormat myFormatter = NumberFormat.getNumberInstance();
                                sMatches = myFormatter.format(p_iMatchesFoundCounter);
                            }
                            catch(Exception ex)
                            {
                                // keep the unformatted count
                            }
                            
                            // Zero matches, exactly one and more than one use three separate
                            // messages; the last two take the formatted count as their argument.
                            if( p_iMatchesFoundCounter == 0 )
                                jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_REC_NOT_AVAILABLE));
                            else if( p_iMatchesFoundCounter == 1 )
                                jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_MATCHES_INFO_FOUND_ONE, new Object[] { sMatches }));
                            else
                                jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_MATCHES_INFO_FOUND_MANY, new Object[] { sMatches }));

                        }

                        // restore search and filter buttons
                        jbtnFilter.setEnabled( true );
                        jmniFilter.setEnabled( true );

                        jbtnSearchAndStop.setText( DFcgNLS.nlmessage(DSI_FIND_SEARCH)+"..." );
                        jbtnSearchAndStop.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_SEARCH_TOOLTIP));
                        jmniSearch.setText( DFcgNLS.nlmessage(DSI_MENU_SEARCH)+"..." );

                        // Cleared after the controls are restored; close() waits for this flag to
                        // turn false before it disposes the dialog.
                        p_bSearchProcessing = false;

                        jlblStatusMessage.setIcon(null);
                    }
                } );

                // If creating or starting the thread throws, the exception is traced and printed,
                // and the search flag is cleared again.
                p_bSearchProcessing = true;
                // The flag is raised before start(), so a second click that arrives before the
                // worker runs reaches the stop branch instead of starting another worker.
                p_SearchThread.start();

            } 
            catch( Exception exception ) {
                p_bSearchProcessing = false;
                DFcgTrace.trPrintf( INSIDE + "handleSearchAndStopButton() -> "
                        + "Exception detected:" );
                exception.printStackTrace();
            }
        }
        else
        {
            // stop the search engine
            p_FilterEngine.cgStopSearch();
        }
    }

/* ----------------------------------------------------------------------------- */

    /**
     * filter event handler
     */
    void handleFilterButton()
    {
        // Unlike a search, filtering runs on the calling thread: the spec is built, marked as a
        // filter, installed in the engine and applied by cgDoFilter before this method returns.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "handleFilterButton()" );
        }

        jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_FILTER_APPLYING));
        jlblStatusMessage.setIcon(DDsmImageLoader.getImageIcon("busy_progress.gif"));

        // check user inputs
        DcgFilterSpec filterSpec      = populateSearchAndFilterCriteria();
        // setIsAFilter(true) is what sets this spec apart from the one a search installs; both
        // otherwise come from the same populateSearchAndFilterCriteria call.
        filterSpec.setIsAFilter( true );

        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
            DFcgTrace.trPrintf( "DSearchAndFilterDialog.handleFilterButton() -> "
                    + "Filter criteria: " + filterSpec );
        }

        // set new criteria
        p_FilterEngine.cgSetFilterSpec( filterSpec );

        // All four search and filter controls are disabled around cgDoFilter and are enabled again
        // at the end, whatever the return code.
        jbtnFilter.setEnabled( false );
        jmniFilter.setEnabled( false );
        jbtnSearchAndStop.setEnabled( false );
        jmniSearch.setEnabled( false );
        
        // filter
        short rc = p_FilterEngine.cgDoFilter();

        jlblStatusMessage.setIcon(null);
              
        // A nonzero rc shows an error dialog carrying the rc value and marks the filter as not
        // applied; the parent's remove-filter button is made visible only when rc is 0.
        if( rc != 0 )
        {
            JOptionPane.showMessageDialog( this, 
                    "\n" +  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_TREE_NOT_FILTERED, new Object[] { ""+rc } ),
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                    JOptionPane.ERROR_MESSAGE);

            jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_FILTER_NOT_APPLIED));
        }
        else
        {
            // Enable the "Remove Filter" button
            p_SearchAndFilterController.getParentFrame().ciSetRemoveFilterButtonVisible( true );
           
            // filtered was successful
            jlblStatusMessage.setText(DFcgNLS.nlmessage(DSI_FIND_FILTER_APPLIED));

            // After a successful filter the user is offered to close the dialog at once; Yes calls
            // close(), and the controls below are enabled again either way.
            if( JOptionPane.showConfirmDialog( this, "\n" + DFcgNLS.nlmessage(DSI_FIND_TREE_FILTERED, new Object[] { jstfStartPath.getDataText() }),
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
            {
                // close search and filter window
                close();
            }
        }

        jbtnFilter.setEnabled( true );
        jmniFilter.setEnabled( true );
        jbtnSearchAndStop.setEnabled( true );
        jmniSearch.setEnabled( true );
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Populates the filter spec and returns it to the calling function.
     */
    public DcgFilterSpec populateSearchAndFilterCriteria()
    {
        // Builds a new spec on each call; only groups whose checkbox is on contribute, so an
        // unchecked group leaves its spec fields as a new DcgFilterSpec starts them.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "populateSearchAndFilterCriteria()" );
        }

        // check user inputs
        DcgFilterSpec filterSpec      = new DcgFilterSpec();

        // starting directory
        filterSpec.setStartPath( jstfStartPath.getDataText() );

        // name criteria
        if( jcmbFilesNameCriteria.getSelectedIndex() != 0 )
        {
            // The selected combo index is stored as the name criteria together with the mask text,
            // which may be empty.
            filterSpec.setNameCriteria( jcmbFilesNameCriteria.getSelectedIndex() );
            filterSpec.setFileMask( jstfFilesNameMask.getDataText() );
        }

        // dates
        if( jckbAllDates.isSelected() )
        {
        
            // Each date chooser is read only when the outer dates box and the chooser's own
            // selection are both on; criteria value 4 is the one case that also stores a second
            // date.
            if( dchsModified.isSelected() )
            {
                filterSpec.setModDateCriteria( dchsModified.getDataCriteria());
                filterSpec.setModifiedDate1( dchsModified.getSelectedDate1() );

                if( dchsModified.getDataCriteria() == 4 )
                {
                    filterSpec.setModifiedDate2( dchsModified.getSelectedDate2() );
                }
            }

            if( dchsAccessed.isSelected() )
            {
                filterSpec.setAccDateCriteria( dchsAccessed.getDataCriteria());
                filterSpec.setAccessedDate1( dchsAccessed.getSelectedDate1() );

                if( dchsAccessed.getDataCriteria() == 4 )
                {
                    filterSpec.setAccessedDate2( dchsAccessed.getSelectedDate2() );
                }
            }

            if( dchsBackedupArchivedDate.isSelected() )
            {
                // The third chooser fills the spec's insertion-date fields whether its label reads
                // backed up or archived; its visibility is not checked here, only its own
                // selection.
                filterSpec.setInsDateCriteria( dchsBackedupArchivedDate.getDataCriteria());
                filterSpec.setInsertionDate1( dchsBackedupArchivedDate.getSelectedDate1() );

                if( dchsBackedupArchivedDate.getDataCriteria() == 4 )
                {
                    filterSpec.setInsertionDate2( dchsBackedupArchivedDate.getSelectedDate2() );
                }
            }
        }

        // size
        if( jckbSize.isSelected() && !jstfSize.getDataText().equals("") )
        {
            // Size and size criteria are set only when the text parses as an int. For "12a", or a
            // value beyond the int range, parseInt throws before either setter runs, so both stay
            // unset and the error is discarded.
            try 
            { filterSpec.setFileSize( Integer.parseInt( jstfSize.getDataText() ));
              filterSpec.setSizeCriteria( jcmbSize.getSelectedIndex()); } 
            catch( Exception e ) {}
        }

        // types
        if( jckbType.isSelected() )
        {
            // The type index is stored as is, index 0 included; applyFilterCriteria treats 0 as no
            // type filter.
            filterSpec.setTypeCriteria( jcmbType.getSelectedIndex());
        }

        // Owner/Group
        if( jckbOwnerAndGroup.isSelected() )
        {
            // Empty owner or group text is not stored, so that field stays unset in the spec;
            // applyFilterCriteria restores each one only when it is non-null.
            if( !jstfOwner.getText().equals("") )
                filterSpec.setOwner( jstfOwner.getText() );
            if( !jstfGroup.getText().equals("") )
                filterSpec.setGroup( jstfGroup.getText() );
        }

        return filterSpec;
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Actions upon user closing this dialog.
     */
    void close()
    {
        // Without a running search the dialog is disposed at once. With one, the user must
        // confirm; No leaves the search running and the dialog open.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "close()" );
        }

        if( !p_bSearchProcessing )
        {
            if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
            {
                DFcgTrace.trPrintf( INSIDE + "close() -> "
                        + "Dispose the dialog." );
            }

            dispose();
        }
        else
        {
            if( JOptionPane.showConfirmDialog( this, 
                            "\n" + DFcgNLS.nlmessage(DSI_FIND_CLOSE), 
                            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), 
                            JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
            {
                if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
                {
                   DFcgTrace.trPrintf( INSIDE + "close() -> "
                            + "Trying to stop the actual search ..." );
                }

                // On Yes the engine is told to stop, a wait cursor is shown and the loop below
                // spins until the worker clears p_bSearchProcessing. Because the field is
                // volatile, the worker's write is seen by this loop.
                p_FilterEngine.cgStopSearch();
                setCursor( new Cursor(Cursor.WAIT_CURSOR) );

                while( p_bSearchProcessing )
                {
                    ;
                }

                if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
                {
                    DFcgTrace.trPrintf( INSIDE + "close() -> "
                            + "Dispose the dialog." );
                }

                dispose();
            }
        }
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Sets the controller for the search and filter dialog.
     */
    public void setController( DcgSearchAndFilterController   p_SearchAndFilterController )
    {
        // Replaces only the controller; p_FilterEngine keeps the engine taken from the controller
        // passed to the constructor.
        this.p_SearchAndFilterController = p_SearchAndFilterController;
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Retrieves the controller of the search and filter dialog.
     */
    public DcgSearchAndFilterController getController()
    {
        return p_SearchAndFilterController;
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Retrieves the result table from the search.
     */
    public DListArrayView getSearchResultsTable()
    {
        // Returns the dialog's own table instance, so changes made through it show in this dialog.
        return searchResultsTable;
    }

/* ----------------------------------------------------------------------------- */

    /**
     * increase the found items by one
     */
    public void incrementMatchesFound()
    {
        // Called once per match: raises the counter and rewrites the info text with the new count
        // and the current start-path text. Unlike the final status message, this count is not
        // locale-formatted.
        p_iMatchesFoundCounter ++;

        jtxaSearchInfo.setText( DFcgNLS.nlmessage(DSI_FIND_MATCHES_UNDERNEATH,
            new Object[] { 
            Integer.toString( p_iMatchesFoundCounter ), jstfStartPath.getDataText() } ) 
        );
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Shows the path currently searched in the status bar and updates the
     * files inspected count.
     */
    public void setStatusBar( String fileName )
    {
        // Shows the searching-in message followed by the path; when that text is wider in pixels
        // than the label width minus a 90-pixel reserve, the path text is compressed to 60
        // characters by strCompressPathName.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "setStatusBar(" + fileName + ")" );
        }

        // compress the path name when it does not fit into the status line
        FontMetrics fmStatus = jlblStatusMessage.getFontMetrics( jlblStatusMessage.getFont() );
        final int   iSpace   = 90;

        String sMessage = DFcgNLS.nlmessage(DSI_FIND_ACT_SEARCHIN) + " " + fileName;
        StringBuffer statusMessage = new StringBuffer( sMessage );
        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
            DFcgTrace.trPrintf( ENTERING + "setStatusBar() -> "
                    + "File path width: " + fmStatus.stringWidth( sMessage ) );
            DFcgTrace.trPrintf( ENTERING + "setStatusBar() -> "
                    + "Status message width: " + (jlblStatusMessage.getWidth() - iSpace) );
        }

        // Example: a 400-pixel label leaves 310 pixels, so a 350-pixel message is compressed and a
        // 300-pixel one is shown whole. Before the label is laid out its width is 0, so any
        // non-empty message is compressed.
        if( jlblStatusMessage.getWidth() - iSpace < fmStatus.stringWidth( sMessage ) )
        {
            if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
            {
                DFcgTrace.trPrintf( ENTERING + "setStatusBar() -> "
                        + "Compressing file path to " + 60 + " characters" );
            }

            // compress string 
            DStringUtils.strCompressPathName( DcgSharedBaseController.agentInfo, statusMessage, (short) 60 );
        }

        jlblStatusMessage.setText( statusMessage.toString() );

        // Pre-increment: the count shown includes this path, so the first call displays 1; each
        // call counts as one inspected file.
        jlblFilesInspected.setText(DFcgNLS.nlmessage( DSI_FIND_FILES_INSPECTED) + ": " + ++p_iFilesInspectedCounter);
    }

/* ----------------------------------------------------------------------------- */

    public void adjustFileTableColumns()
    {
        // Sets the renderer, widths and resize rules for column positions 0 to 9 of the column
        // model. Columns that do not apply are hidden by forcing their minimum and preferred width
        // to 0 and locking resizing.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "adjustFileTableColumns()" );
        }

        //We need the tablecolumnmodel to adapt the columns of the file table
        TableColumnModel columnModel = searchResultsTable.getColumnModel();

        // Columns 2 to 9 are sized from the header font: header text width plus 15 pixels, so a
        // 48-pixel header gives a 63-pixel column.
        FontMetrics fm     = searchResultsTable.getFontMetrics(searchResultsTable.getTableHeader().getFont());

        Object[]     ColumnNames              = searchResultsTable.getColumnIdentifiers();

        // ----------------------------------------------------
        // set cell renderers where needed
        // and adjust width and resizing characteristic
        // ----------------------------------------------------

        // selection column (== 0)
        TableColumn SelectColumn = columnModel.getColumn(0);
        // Only the selection column gets DsmTableCellRenderer; it and the exclude column are fixed
        // at 25 pixels and cannot be resized.
        SelectColumn.setCellRenderer( new DsmTableCellRenderer() );
        SelectColumn.setPreferredWidth( 25 );
        SelectColumn.setResizable( false );

        // exclude column (== 1)
        TableColumn ExcludeColumn = columnModel.getColumn(1);
        ExcludeColumn.setPreferredWidth( 25 );
        ExcludeColumn.setResizable( false );

        // (== 2)
        TableColumn TypeColumn = columnModel.getColumn(2);
        TypeColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[2]) + 15);

        // (== 3)
        TableColumn ModifiedDateColumn = columnModel.getColumn(3);
        ModifiedDateColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[3]) + 15);

        // (== 4)
        TableColumn AccessedDateColumn = columnModel.getColumn(4);
        AccessedDateColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[4]) + 15);
        
        // (== 5)
        TableColumn FileSizeColumn = columnModel.getColumn(5);
        FileSizeColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[5]) + 15);

        // (== 6)
        TableColumn OwnerColumn = columnModel.getColumn(6);
        OwnerColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[6]) + 15);

        // (== 7), only shown for Windows, NetWare and Mac agents
        TableColumn GroupColumn = columnModel.getColumn(7);
        // The group column is hidden unless the agent platform name starts with Win, Net or Mac.
        // The minimum width is lowered first because TableColumn clamps the preferred width to its
        // minimum, and without that the column would not shrink to 0.
        if( (!DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Win" )) &&
            (!DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Net" )) &&
            (!DcgSharedBaseController.agentInfo.agentPlatformName.startsWith( "Mac" )) )
        {
            
            GroupColumn.setMinWidth( 0 );
            GroupColumn.setPreferredWidth( 0 );
            GroupColumn.setResizable( false );
        }
        else
        {
            GroupColumn.setPreferredWidth( fm.stringWidth((String) ColumnNames[7]) + 15 );
        }


        // backed up / archived date (== 8)
        TableColumn BackupDateColumn = columnModel.getColumn(8);
        // Column 8 applies to function types 5, 22, 40 and 36, with a header from the backed-up
        // message, and to type 6, with a header from the archived message. The width still comes
        // from the original identifier in ColumnNames[8], not from the new header text.
        if( (p_FilterEngine.cgGetFuncType() == 5) || 
            (p_FilterEngine.cgGetFuncType() == 22) || 
            (p_FilterEngine.cgGetFuncType() == 40) ||  
            (p_FilterEngine.cgGetFuncType() == 36) ) 
        {
            BackupDateColumn.setHeaderValue( DFcgNLS.nlmessage(DSI_COLUMN_BACKEDUP) );
            BackupDateColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[8]) + 15);
        }
        else if( p_FilterEngine.cgGetFuncType() == 6 )
        {
            BackupDateColumn.setHeaderValue( DFcgNLS.nlmessage(DSI_COLUMN_ARCHIVED) );
            BackupDateColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[8]) + 15);
        }
        else        // column does not apply to this function
        {
            if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
            {
                DFcgTrace.trPrintf( ENTERING + "adjustFileTableColumns() -> "
                     + "cgGetFuncType(): " + p_FilterEngine.cgGetFuncType() 
                     + " Deactivating column: " + BackupDateColumn.getHeaderValue() );
            }
            BackupDateColumn.setMinWidth( 0 );
            BackupDateColumn.setPreferredWidth( 0 );
            BackupDateColumn.setResizable( false );
        }

        // description (== 9)
        TableColumn BackupDescriptionColumn = columnModel.getColumn(9);
        // The description column is kept at header width plus 15 for the same five function types
        // that show the third date chooser; every other type hides it.
        if( (p_FilterEngine.cgGetFuncType() == 5) || 
            (p_FilterEngine.cgGetFuncType() == 22) || 
            (p_FilterEngine.cgGetFuncType() == 6) ||
            (p_FilterEngine.cgGetFuncType() == 36) ||  
            (p_FilterEngine.cgGetFuncType() == 40) )
        {
            BackupDescriptionColumn.setPreferredWidth(fm.stringWidth((String) ColumnNames[9]) + 15);
        }
        else
        {
            if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
            {
                DFcgTrace.trPrintf( ENTERING + "adjustFileTableColumns() -> "
                    + "cgGetFuncType(): " + p_FilterEngine.cgGetFuncType()
                    + " Deactivating column: " +  BackupDescriptionColumn.getHeaderValue()  );
            }
            BackupDescriptionColumn.setMinWidth( 0 );
            BackupDescriptionColumn.setPreferredWidth( 0 );
            BackupDescriptionColumn.setResizable( false );
        }
    }

    /**
     * Nested renderer that takes the table's font and right-aligns when the table asks it to
     * render column index 4; the dialog passed to the constructor is not kept.
     */
    public static class RightTableCellRenderer extends DefaultTableCellRenderer 
    {
         
    		 public RightTableCellRenderer(DSearchAndFilterDialog accu) 
            { 
                super();
            }

             public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
             {
                 // Inherit the font from the table
                 this.setFont(table.getFont());
                 if (column == 4) 
                 {
                     setHorizontalAlignment( SwingConstants.RIGHT );
                 }
                 return this;
             }
         }

/* ----------------------------------------------------------------------------- */

    /**
     * Sets the preferred width of the given view column from the column sizes
     * computed by the table.
     */
    public void adjustTableColumnSize( int ciCeCol)
    {
        // getTableColumnSize is indexed by model column, while the column model is indexed by view
        // position, so the view index is converted first; if view column 3 shows model column 5,
        // iColumnSize[5] becomes its preferred width.
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "adjustTableColumnSize(" + ciCeCol + ")" );
        }

        //Get the columnModel for manipulation
        TableColumnModel columnModel = searchResultsTable.getColumnModel();

        int[] iColumnSize = searchResultsTable.getTableColumnSize();

        columnModel.getColumn( ciCeCol ).setPreferredWidth( iColumnSize[ searchResultsTable.convertColumnIndexToModel(ciCeCol) ] );
    }

/* ----------------------------------------------------------------------------- */

    short checkForValidStartPath()
    {
        // Returns 3 for a start path the controller rejects, after showing an error, focusing the
        // field and marking it required; otherwise it clears the required mark and returns 0.
        // Callers treat only 0 as success.
        if( !p_SearchAndFilterController.isStartPathValid( jstfStartPath.getDataText() ) )
        {
            JOptionPane.showMessageDialog( p_SearchAndFilterController.getSearchAndFilterDialog(), 
                    "\n" +  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FIND_INVALID_DIR ),
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                    JOptionPane.ERROR_MESSAGE);
              jstfStartPath.requestFocus();
              jstfStartPath.setRequired( true );
              return( 3 );
        }
        else
        {
            jstfStartPath.setRequired( false );
            return( 0 );
        }
    }

    /**
     * Handles User Requests for file details of the highlighted Object.
     */
    public void handleInfoButton()
    {
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "handleInfoButton()" );
        }

        // Creates a new info window on each call; the fourth argument is true only when the
        // dialog's parent is a DBackupByTree, and the directory delimiter comes from the table's
        // partner file view.
        DFcgBaseNode dataItem = null;
        DFcgTreeLink dataLink = null;

        DObjInformation infoWindow;

        if( parent instanceof DBackupByTree )
        {
            infoWindow = DObjInformation.ciCreateObjInformation(
                p_SearchAndFilterController.getParentFrame(), p_SearchAndFilterController.getParentFrame(),
                DcgSharedBaseController.agentInfo.agentPlatformName, true, searchResultsTable.ciGetPartnerFileView().dirDelimiter, 
                (short) 0 );
        }
        else
        {
            infoWindow = DObjInformation.ciCreateObjInformation(
                p_SearchAndFilterController.getParentFrame(), p_SearchAndFilterController.getParentFrame(),
                DcgSharedBaseController.agentInfo.agentPlatformName, false, searchResultsTable.ciGetPartnerFileView().dirDelimiter, (short) 0 );
        }

        // The new window is stored on whichever of the six tree window types is the parent; for
        // any other parent type it is not stored anywhere.
        if( parent instanceof DBackupByTree ) {
            ((DBackupByTree) parent).infoWindow = infoWindow;
        } else if( parent instanceof DRestoreByTree ) {
            ((DRestoreByTree) parent).infoWindow = infoWindow;
        } else if( parent instanceof DArchiveByTree ) {
            ((DArchiveByTree) parent).infoWindow = infoWindow;
        } else if( parent instanceof DArchiveDeleteByTree ) {
            ((DArchiveDeleteByTree) parent).infoWindow = infoWindow;
        } else if( parent instanceof DBackupDeleteByTree ) {
            ((DBackupDeleteByTree) parent).infoWindow = infoWindow;
        } else if( parent instanceof DRetrieveByTree ) {
            ((DRetrieveByTree) parent).infoWindow = infoWindow;
        }

        // The window gets the highlighted row's data when both a highlighted link and its data
        // item exist; otherwise all three arguments passed to ciSetData are null.
        dataLink = searchResultsTable.ciGetHighlightedItem();
        if( dataLink != null )
        {
            if( searchResultsTable.dsDataStorage != null)
            {
                dataItem = searchResultsTable.dsDataStorage.cgGetDataItem( dataLink );
            }
        }

        if( dataItem != null )
        {
            infoWindow.ciSetData( dataItem, dataLink, p_SearchAndFilterController.getFileSystemTree() );
        }
        else
        {
            infoWindow.ciSetData( null, null, null );
        }
    }

/* ----------------------------------------------------------------------------- */

    /**
     * Initializes status panel.
     */
    public void initStatus()
    {
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "initStatus()" );
        }

        // These minimum sizes bound how far the split divider can move: the criteria pane keeps at
        // least 200 pixels and the results pane at least 154.
        jpnlSearchCriteria.setMinimumSize( new Dimension( 200, 200 ) );
        jpnlSearchResults.setMinimumSize( new Dimension( 154, 200 ) );

        // set recommended start path
        jstfStartPath.setDataText( p_FilterEngine.cgGetStartDir() );

        // hide file name mask criteria
        jstfFilesNameMask.setVisible( false );

        // hide dates, size, type and owner criterias
        jpnlAllDates.setVisible( false );
        jpnlSize.setVisible( false );
        jpnlType.setVisible( false );
        jpnlOwnerAndGroup.setVisible( false );

        // disable toolbar buttons
        setToolbarButtonsEnabled( false );

        // type and owner/group criteria only for unix agents
        setSpecificSearchCriteriaEnabled( p_SearchAndFilterController.isAgentRunningOnUnixMachine() );

        // For function type 6 the third date chooser is relabelled with the archived message;
        // jbInit gave it the backed-up message.
        if( p_FilterEngine.cgGetFuncType() == 6 )
        {
            dchsBackedupArchivedDate.setText( DFcgNLS.nlmessage(DSI_FIND_FILES_ARCHIVED) );
        }

        // A spec the engine already holds is copied back into the controls, so its criteria
        // reappear; the column layout is applied last.
        if( ( p_FilterEngine != null ) && ( p_FilterEngine.cgGetFilterSpec() != null ) )
        {
            applyFilterCriteria( p_FilterEngine.cgGetFilterSpec() );
        }

        // correct columns if needed
        adjustFileTableColumns();
    }

/* ----------------------------------------------------------------------------- */

    public void applyFilterCriteria( DcgFilterSpec filterSpec )
    {
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "applyFilterCriteria()" );
        }

        if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) )
        {
            DFcgTrace.trPrintf( ENTERING + "applyFilterCriteria() -> \n" + filterSpec );
        }

        // Mirrors populateSearchAndFilterCriteria: a group is switched on and its panel shown when
        // the spec holds a value for it, and otherwise left as it was. Setting the name combo
        // index fires the combo's action listener, which shows or hides the mask field.
        jcmbFilesNameCriteria.setSelectedIndex( filterSpec.getNameCriteria() );
        jstfFilesNameMask.setDataText( filterSpec.getFileMask() );


        // A date group is restored only when its first date is non-null; the second date is
        // restored only for criteria value 4, matching how populate stores it.
        if( filterSpec.getModifiedDate1() != null )
        {
            jckbAllDates.setSelected( true );
            jpnlAllDates.setVisible(  true );
            dchsModified.setVisible( true );
            dchsModified.setSelected( true );
            dchsModified.setDataCriteria( filterSpec.getModDateCriteria() );
            dchsModified.setSelectedDate1( filterSpec.getModifiedDate1() );
            if( filterSpec.getModDateCriteria() == 4 )
            {
                dchsModified.setSelectedDate2( filterSpec.getModifiedDate2() );
            }
        }

        if( filterSpec.getAccessedDate1() != null )
        {
            jckbAllDates.setSelected( true );
            jpnlAllDates.setVisible(  true );
            dchsAccessed.setVisible( true );
            dchsAccessed.setSelected( true );
            dchsAccessed.setDataCriteria( filterSpec.getAccDateCriteria() );
            dchsAccessed.setSelectedDate1( filterSpec.getAccessedDate1() );

            if( filterSpec.getAccDateCriteria() == 4 )
            {
                dchsAccessed.setSelectedDate2( filterSpec.getAccessedDate2() );
            }
        }

        // For the five function types the backed-up/archived chooser is always shown, and a stored
        // date also selects it; for every other type it is hidden.
        if( (filterSpec.getInsertionDate1() != null ) && 
            (( p_FilterEngine.cgGetFuncType() == 5 ) || 
             ( p_FilterEngine.cgGetFuncType() == 22 ) || 
             ( p_FilterEngine.cgGetFuncType() == 6 ) ||
             ( p_FilterEngine.cgGetFuncType() == 36 ) ||
             ( p_FilterEngine.cgGetFuncType() == 40 )) )
        {
            jckbAllDates.setSelected( true );
            jpnlAllDates.setVisible(  true );
            dchsBackedupArchivedDate.setVisible( true );
            dchsBackedupArchivedDate.setSelected( true );
            dchsBackedupArchivedDate.setDataCriteria( filterSpec.getInsDateCriteria() );
            dchsBackedupArchivedDate.setSelectedDate1( filterSpec.getInsertionDate1() );

            if( filterSpec.getInsDateCriteria() == 4 )
            {
                dchsBackedupArchivedDate.setSelectedDate2( filterSpec.getInsertionDate2() );
            }
        }
        else if(   (filterSpec.getInsertionDate1() == null ) && 
                 (( p_FilterEngine.cgGetFuncType() == 5 ) || 
                  ( p_FilterEngine.cgGetFuncType() == 22 ) || 
                  ( p_FilterEngine.cgGetFuncType() == 6 ) ||
                  ( p_FilterEngine.cgGetFuncType() == 36 ) ||
                  ( p_FilterEngine.cgGetFuncType() == 40 ) ) )
        {
            //show the backed up / archived date chooser where it applies
            dchsBackedupArchivedDate.setVisible( true );
        }
        else
        {
            // function without a backed up / archived date
            dchsBackedupArchivedDate.setVisible( false );
        }

        // A size of 0 counts as no size filter here, like the size field's default text.
        if( filterSpec.getFileSize() != 0L )
        {
            jckbSize.setSelected( true );
            jpnlSize.setVisible( true );
            jcmbSize.setSelectedIndex( filterSpec.getSizeCriteria() );
            jstfSize.setDataText( "" + filterSpec.getFileSize() );
        }

        // Type index 0 counts as no type filter, so the type box is checked only for other
        // indices.
        if( filterSpec.getTypeCriteria() != 0 )
        {
            jckbType.setSelected( true );
            jpnlType.setVisible( true );
            jcmbType.setSelectedIndex( filterSpec.getTypeCriteria() );
        }

        // A stored owner or a stored group checks the shared owner/group box; each text field is
        // filled only from its own value.
        if( filterSpec.getOwner() != null )
        {
            jckbOwnerAndGroup.setSelected( true );
            jpnlOwnerAndGroup.setVisible( true );
            jstfOwner.setText( filterSpec.getOwner() );
        }

        if( filterSpec.getGroup() != null )
        {
            jckbOwnerAndGroup.setSelected( true );
            jpnlOwnerAndGroup.setVisible( true );
            jstfGroup.setText( filterSpec.getGroup() );
        }
    }

/* ----------------------------------------------------------------------------- */

    public void setToolbarButtonsEnabled( boolean enabled )
    {
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "setToolbarButtonsEnabled(" + enabled + ")" );
        }

        // Only the file details button also depends on the search flag and stays disabled while a
        // search runs; the other buttons and all menu items follow the argument alone.
        jbtnFileDetails.setEnabled( enabled && !p_bSearchProcessing );
        jbtnSelectHighlighted.setEnabled( enabled );
        jbtnDeselectHighlighted.setEnabled( enabled );

        jmniFileDetails.setEnabled( enabled );
        jmniSelectItem.setEnabled( enabled );
        jmniDeselectItem.setEnabled( enabled );
        jmniIncludeItem.setEnabled( enabled );
        jmniExcludeItem.setEnabled( enabled );
    }

/* ----------------------------------------------------------------------------- */

    public void setSpecificSearchCriteriaEnabled( boolean enabled )
    {
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_TREE ) )
        {
            DFcgTrace.trPrintf( ENTERING + "setSpecificSearchCriteriaEnabled(" + enabled + ")" );
        }

        // The checkboxes follow the argument, but their option panels are always hidden, so a
        // group starts collapsed until its box is clicked.
        jckbType.setVisible( enabled );
        jpnlType.setVisible(  false );

        jckbOwnerAndGroup.setVisible( enabled );
        jpnlOwnerAndGroup.setVisible(  false );
    }

    /**
     * Displays the frame's caption
     */
    public void setFrameTitle() 
    {
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE ))
        {
            DFcgTrace.trPrintf( ENTERING + "setFrameTitle()" );
        }
        
        // Picks one of five titles from the engine's function type; types not listed keep the
        // title passed to the super constructor. It reads p_FilterEngine, so the constructor calls
        // it only after storing the engine.
        switch ( p_FilterEngine.cgGetFuncType() )
        {
                case 0:
                case 1:
                case 14:
                case 15:
                case 21:
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_BA ) );
                    break;
                case 3:
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_AR ) );
                    break;
                case 4:
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_ARDEL ) );
                    break;
                case 5:
                case 22:
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_RS ) );
                    break;
                case 6:
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_RT ) );
                    break;
                case 36:
                case 40:                    
                    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TITLE_BADEL ) );
                    break;
        }
    }

}
