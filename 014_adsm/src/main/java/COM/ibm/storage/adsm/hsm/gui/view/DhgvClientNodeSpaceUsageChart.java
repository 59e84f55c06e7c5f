package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStatistics;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;

import com.objectplanet.chart.BarChart;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This dialog shows a space usage bar chart of the file systems of a client node,
 * with the resident data, the free space and the migrated data of each file system.
 */
public class DhgvClientNodeSpaceUsageChart extends JDialog {

  // -----------------------------------------------------------------------------------------------------------------
  // Instance data
  // -----------------------------------------------------------------------------------------------------------------

  // Backpointer to the parent object
  protected DhgvHsmMain p_HsmMain = null;  
    
  // The root object the chart is created for
  protected DhgvClientNode p_ClientNode = null;
  
  // Space usage data arrays
  String[] p_Labels          = null;
  double[] p_ResidentSpace   = null;
  double[] p_FreeSpace       = null;
  double[] p_MigratedSpace   = null;
  
  // Content pane 
  JPanel jpnlContent = new JPanel();
  JPanel jpnlButtonsAndOptions = new JPanel();
  BorderLayout lybrdButtonsAndActions = new BorderLayout();
  JPanel jpnlButtons = new JPanel();
  FlowLayout lyflwButtons = new FlowLayout();
  JButton jbtnOk = new JButton();
  JButton jbtnOptions = new JButton();
  
  // The Options panel (refresh and file system filter options)
  JPanel jpnlOptions = new JPanel();
  GridBagLayout lygrbOptions = new GridBagLayout();
  JCheckBox jckbShowAllFilesystems = new JCheckBox();
  JCheckBox jckbShowFilesystemsManagedOnly = new JCheckBox();
  JCheckBox jckbShowFilesystemsManageableOnly = new JCheckBox();
  JCheckBox jckbRefreshAutomatically = new JCheckBox();
  JStatusComboBox jscbRefreshInterval = new JStatusComboBox();
  
  // The flag for the options panel
  protected boolean p_bMoreOptions = false;
  

  // Trace
  protected String  p_sClassName = getClass().getName().substring( getClass().getName().lastIndexOf( "." )+1 );
  /**
   * These use p_sClassName, so they must stay declared after it; field initializers run in textual
   * order.
   */
  protected String  ENTERING     = "Entering "    +p_sClassName +".";
  protected String  INSIDE       = ""             +p_sClassName +".";
 

  // -----------------------------------------------------------------------------------------------------------------
  // Constructors
  // -----------------------------------------------------------------------------------------------------------------
  
  /**
   * Standard constructor for the dialog
   */
  public DhgvClientNodeSpaceUsageChart() {
    this( null, null, true );
  }

  
  /**
   * Standard constructor for the dialog
   * 
   * @param p_HsmMain The backpointer to the instance "owning" this dialog object
   * @param p_Node    The data model object to show the information about
   * @param bModal    Set the modal property for the dialog
   */
  public DhgvClientNodeSpaceUsageChart( DhgvHsmMain p_HsmMain, DhgvClientNode p_Node, boolean bModal ) {
    super( p_HsmMain.getFrame(), bModal );
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"DhgvClientNodeSpaceUsageChart(Parent, "+ p_Node +", "+ bModal +")" );
    
    this.p_HsmMain = p_HsmMain;
    this.p_ClientNode = p_Node;

    // The window events are enabled so that the closing listener is called; closing disposes the
    // dialog through cancel, just like Ok does.
    enableEvents( AWTEvent.WINDOW_EVENT_MASK );
    addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent e ) { 
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) {
          DFcgTrace.trPrintf( ENTERING +"windowClosing()" );
        }
        cancel();
      }
    });      
    
    // Initialize the visual data
    try { 
      // A failure here is traced and the dialog is not shown.
      jbInit(); 
      
    } catch( Exception e ) { 
      // Print the execution trace and stack trace for the halting exception
      DFcgTrace.trPrintf( INSIDE +"DhgvClientNodeSpaceUsageChart() -> "+ "Exception detected initializing the chart." );
      e.printStackTrace();
      return;
    }

    // Hide the options (will be shown if the user wants so)
    jpnlOptions.setVisible( false );
    
    // Load the data arrays
    try {
      // This must run after jbInit, because it reads the filter check boxes that jbInit
      // initializes (show all selected, managed only selected, manageable only cleared).
      loadFileSystemData( p_ClientNode );
      
    } catch( HsmException hsme ) {
      // Print the execution trace and stack trace for the halting exception
      DFcgTrace.trPrintf( INSIDE +"DhgvClientNodeSpaceUsageChart() -> "
                                 +"HSM Exception detected loading file system data: message: "+ hsme.getMessage()
                                 +", errno: "+ hsme.getErrno() +", detailed Message : "+ hsme.getDetailedMessage() );
      hsme.printStackTrace();

      // Show the error message box
      JOptionPane.showMessageDialog( this, 
                                     DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_LOADING_ERROR, 
                                                        new Object[] { 
                                                          p_ClientNode, p_ClientNode.getMachineName(), 
                                                          "dsmsm.log", 
                                                          "dsmerror.log" 
                                                        }) 
                                                        + hsme.getDetailedMessage(),                                      
                                     DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE ), 
                                     JOptionPane.ERROR_MESSAGE );
    }
    
    // Show the dialog
    show();
  }
  

  // -----------------------------------------------------------------------------------------------------------------
  // Private methods
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Initialize the chart and its space usage data arrays
   */
  private void jbInit() throws Exception {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"initialize()" );
    
    // Set the frame properties
    setTitle( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_SPACE_USAGE_CHART_TITLE, new Object[]{ p_ClientNode } ) );

    // Setup the main content pane of the frame
    jpnlContent.setLayout( new BorderLayout() );
    jpnlContent.setBorder( BorderFactory.createLineBorder( SystemColor.controlText, 1 ));
    getContentPane().add( jpnlContent, BorderLayout.CENTER );
    
    // Show Ok and Options buttons
    jpnlButtonsAndOptions.setLayout( lybrdButtonsAndActions  );
    getContentPane().add( jpnlButtonsAndOptions, BorderLayout.SOUTH );
    jpnlButtons.setPreferredSize( new Dimension( 137, 32 ));
    lyflwButtons.setAlignment( FlowLayout.RIGHT );
    lyflwButtons.setVgap( 3 );
    jpnlButtons.setLayout( lyflwButtons  );
    jpnlButtonsAndOptions.add( jpnlButtons, BorderLayout.SOUTH );
    
    // - Ok button
    jbtnOk.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_PREFER_OK ) );
    jbtnOk.setPreferredSize( new Dimension( 110, 24 ));
    jbtnOk.setMargin( new Insets( 2, 2, 2, 2 ));
    jbtnOk.setFocusPainted( false );
    jbtnOk.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e ) { cancel(); }
    });  
    jpnlButtons.add( jbtnOk, null  );

    // Options button
    jbtnOptions.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_OPTIONS_BUTTON ) +" >>" );
    jbtnOptions.setPreferredSize( new Dimension( 110, 24 ));
    jbtnOptions.setMargin( new Insets( 2, 2, 2, 2 ));
    jbtnOptions.setFocusPainted( false );
    jbtnOptions.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e ) { showOptions(); }
    });
        
    // Display the "Options"
    jpnlOptions.setLayout( lygrbOptions );
    jpnlButtonsAndOptions.add( jpnlOptions, BorderLayout.NORTH );
    
    jckbShowAllFilesystems.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_SHOW_ALL ));
    jckbShowAllFilesystems.setSelected( true );
    jckbShowAllFilesystems.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e ) { jckbShowAllFilesystems_actionPerformed( e ); }
    });
    
    jckbShowFilesystemsManagedOnly.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_SHOW_MANAGED_ONLY ));
    // Show all starts selected, so the two sub-filters start disabled; managed only starts
    // selected and manageable only cleared.
    jckbShowFilesystemsManagedOnly.setEnabled( false );
    jckbShowFilesystemsManagedOnly.setSelected( true );
    jckbShowFilesystemsManagedOnly.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e ) { jckbShowFilesystemsManagedOnly_actionPerformed( e ); }
    });

    jckbShowFilesystemsManageableOnly.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_SHOW_MANAGEABLE_ONLY ));
    jckbShowFilesystemsManageableOnly.setEnabled( false );
    jckbShowFilesystemsManageableOnly.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( ActionEvent e ) { jckbShowFilesystemsManageableOnly_actionPerformed( e ); }
    });

    jckbRefreshAutomatically.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_REFRESH_AUTOM ));
    
    jscbRefreshInterval.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_REFRESH_INTERVAL ));
    jscbRefreshInterval.setFormatType( 2 );
    jscbRefreshInterval.setDataModel( new Object[] { "2", "5", "10", "30", "60"} );
    jscbRefreshInterval.setFormatText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_PREFER_SECONDS ));
    jscbRefreshInterval.getDataComponent().setEditable( false );
    jscbRefreshInterval.getDataComponent().setLimited( true );
    jscbRefreshInterval.getDataComponent().setMinValue( 2 );
    // The limits accept 2 to 120, while the listed choices run from 2 to 60.
    jscbRefreshInterval.getDataComponent().setMaxValue( 120L );
    ((JTextField)jscbRefreshInterval.getDataComponent().getEditor().getEditorComponent()).setHorizontalAlignment( JTextField.RIGHT );
    // The interval stays disabled until automatic refresh is chosen.
    jscbRefreshInterval.setEnabled( false );
    
    jpnlOptions.add( jckbRefreshAutomatically, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 20 ), 0, 0 ));
    jpnlOptions.add( jscbRefreshInterval,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,       new Insets( 0, 50, 0, 20 ), 0, 0 ));
    jpnlOptions.add( jckbShowAllFilesystems,   new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 20 ), 0, 0 ));
    jpnlOptions.add( jckbShowFilesystemsManagedOnly, 
                                               new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 50, 0, 20 ), 0, 0 ));
    jpnlOptions.add( jckbShowFilesystemsManageableOnly, 
                                               new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 50, 0, 20 ), 0, 0 ));


    // Load and calculate Data model
    double dMaxSize = 0;
    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_BYTES );
    double dGranularity = 1;
    
    // Get the data vector and allocate the temporary data arrays
    Vector vec = p_ClientNode.getHsmSystem().getFsVector();
    // With no file systems, all arrays are empty and the maximum stays 0, which selects KB.
    int iNrOfFs = vec.size();
    String[] sMountPoint    = new String[ iNrOfFs ]; 
    double[] dResidentSpace = new double[ iNrOfFs ];
    double[] dFreeSpace     = new double[ iNrOfFs ];
    double[] dMigratedSpace = new double[ iNrOfFs ];
    
    // Consolidate the file system data into the arrays
    HsmFileSystem hsmfs = null;
    HsmFsStatistics fsStat = null;
    Enumeration en = vec.elements();
    // The index follows the enumeration, and the arrays were sized from the same vector, so each
    // file system gets exactly one slot.
    for( int i=0; en.hasMoreElements(); ++i ) {
      hsmfs = (HsmFileSystem)en.nextElement();
      fsStat = hsmfs.getFsStatistics();
      
      // Set the file system Label
      sMountPoint[i] = fsStat.getMountPoint();
      
      // Set the Resident Space Value (original Capacity minus current Free Space)
      dResidentSpace[i] = fsStat.getCapacity()-fsStat.getFreeSpace();

      // Set the Free Space Value
      dFreeSpace[i] = fsStat.getFreeSpace();

      // Check whether the current sum of resident data and free data exceeds the maximum until now and set it
      if( (dFreeSpace[i]+dResidentSpace[i]) > dMaxSize ){
        dMaxSize = dFreeSpace[i]+dResidentSpace[i];
      }

      // Get the migrated data value if the file system is managed by HSM
      if( fsStat.isHsmManaged() ) {
        // The migrated value is multiplied by 1024 before it joins the maximum and the unit
        // choice; a returned value of 3 becomes 3072.
        dMigratedSpace[i] = hsmfs.getMfsStatistics().getMigratedSpace() * 1024L;
      } else {
        // Otherwise set the value to 0
        dMigratedSpace[i] = 0;
      }
      
      // Check if the migrated data value exceeds the maximum until now and set it
      if( dMigratedSpace[i] > dMaxSize ){
        dMaxSize = dMigratedSpace[i];
      }
    }

    // Setup the boundaries and the chart settings
    String sMaxValUnit;
    // The unit is picked from the largest value, switching up once it reaches ten of the next
    // unit. An 8 GB maximum (8,589,934,592 bytes) is below 10,737,418,240, so it is shown in MB
    // with granularity 1,048,576, giving 8192 MB.
    if( dMaxSize < 10*1024*1024 ){
      sMaxValUnit = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_KB );
      dGranularity = 1024;

    } else if( dMaxSize < 10L*1024*1024*1024 ){
      sMaxValUnit = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_MB );
      dGranularity = 1024*1024;

    } else if( dMaxSize < 10L*1024L*1024*1024*1024 ){
      sMaxValUnit = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_GB );
      dGranularity = 1024*1024*1024;

    } else {
      sMaxValUnit = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_TB );
      dGranularity = 1024L*1024*1024*1024;
    }

    if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM ) ) {
      for( int i=0; i<dResidentSpace.length; i++ ){
        DFcgTrace.trPrintf( INSIDE +"initialize() -> Res.Data/FreeSpace/Mig.Data: "+ dResidentSpace[i] +"/"+ dFreeSpace[i] 
            +"/" +dMigratedSpace[i] +" byte");
      }
      DFcgTrace.trPrintf( INSIDE +"initialize() -> Max Size is "+ dMaxSize +" byte" );
    }
    
    // Setup the arrays and apply the granularity to the space data
    double[] dResData = new double[ iNrOfFs ];
    double[] dFreeData = new double[ iNrOfFs ];
    double[] dMigData = new double[ iNrOfFs ];
    
    // Every branch above sets the granularity to at least 1024, so this block always runs.
    if( dGranularity != 1.0 ){
      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM ) ){
        DFcgTrace.trPrintf( INSIDE +"initialize() -> Converting in "+ sMaxValUnit +"..." );
      }
      for( int i=0; i < dResidentSpace.length; i++ ) {
        // The divisions are floating point, because a double divided by a long stays a double, so
        // the value is exactly bytes over the granularity and nothing is rounded. For example,
        // 5,242,880 bytes at granularity 1024 gives 524,288,000 / 1024 = 512,000, then / 100 =
        // 5120.0 KB.
        dResData[i] = (dResidentSpace[i]*100/(long)dGranularity)/(double)100;
        dFreeData[i] = (dFreeSpace[i]*100/(long)dGranularity)/(double)100;
        dMigData[i] = (dMigratedSpace[i]*100/(long)dGranularity)/(double)100;
      }
      dMaxSize = (dMaxSize*100/(long)dGranularity)/(double)100;
      
      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM ) ){
        for( int i=0; i < dResidentSpace.length; i++ ){
          DFcgTrace.trPrintf( INSIDE +"initialize() -> Adjusting... Res.Data/FreeSpace/Mig.Data: "+ dResData[i] +"/"+ dFreeData[i] 
                       +"/" +dMigData[i] +" "+ sMaxValUnit );
        }
        DFcgTrace.trPrintf( INSIDE +"initialize() -> Max Size is "+ dMaxSize +" "+ sMaxValUnit );
      }
    }
    
    // Create the chart and the overlay chart for the migrated data
    BarChart bChart = new BarChart();
    BarChart subBChart = new BarChart();

    // Setup the new chart object (number format and type, etc.)
    bChart.setSeriesCount( 4 );
    subBChart.setSeriesCount( 3 );
    
    bChart.setSampleCount( dResData.length );
    subBChart.setSampleCount( dResData.length );
    
    // The headroom of 5 is divided by the granularity, so it is tiny in chart units: with KB it is
    // 5 / 1024 ≈ 0.0049. Both charts get the same range so the overlay bars are drawn to the same
    // scale as the main bars.
    bChart.setRange( 0, dMaxSize+5/dGranularity );
    subBChart.setRange( 0, dMaxSize+5/dGranularity );
    
    // The first eight samples are visible; the sample scroller turned on below reaches the rest.
    bChart.setVisibleSamples( 0, 8 );

    bChart.setBarAlignment( 0 );
    bChart.setBarType( 1 );
    bChart.setFont( DFcgNLS.getUnicodeFont() );
    bChart.set3DModeOn( true );
    bChart.set3DDepth( 3 );
    bChart.setBarWidth( 0.3 );
    
    subBChart.setBarAlignment( 0 );
    subBChart.setBarType( 0 );
    subBChart.setFont( DFcgNLS.getUnicodeFont() );
    subBChart.set3DModeOn( true );
    subBChart.set3DDepth( 3 );
    subBChart.setBarWidth( 0.95 );
    
    bChart.setRangeAdjusterOn( 0, true );
    bChart.setRangeAdjusterPosition( 0, 0 );
    
    bChart.setSampleScrollerOn( true );
    
    // Assign the sample data
    bChart.setSampleValues( 0, dResData );
    bChart.setSampleValues( 1, dFreeData );
    // The migrated data goes to series 2 of the overlay chart, while resident and free space use
    // series 0 and 1 of the main chart.
    subBChart.setSampleValues( 2, dMigData );

    // Set the colors of the graph
    Color sampleColor[] = new Color[3];
    sampleColor[0] = Color.blue;
    sampleColor[1] = Color.green;
    sampleColor[2] = Color.orange;

    bChart.setMultiColorOn( true );
    bChart.setSampleColors( sampleColor );
    subBChart.setSampleColor( 0, Color.orange );
    
    bChart.setValueLinesOn( true );
    bChart.setValueLinesColor( Color.gray );

    bChart.setBarLabelsOn( true );
    
    bChart.setBarLabels( sMountPoint );
    bChart.setSampleLabels( sMountPoint );

    // Setup the value labels
    bChart.setValueLabelsOn( true );
    bChart.setValueLabelStyle( 3 );

    subBChart.setValueLabelsOn( true );
    subBChart.setValueLabelStyle( 3 );

    // Set the axis labels
    bChart.setLabel( "rangeAxisLabel", "\n"+DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FILE_SYSTEM_SPACE_FORMAT));
    bChart.setLabel( "rangeLabelPostfix", sMaxValUnit );
    bChart.setLabel( "valueLabelPostfix", sMaxValUnit );
    subBChart.setLabel( "valueLabelPostfix", sMaxValUnit );

    bChart.setLabel( "sampleAxisLabel", DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FILE_SYSTEMS) );
    bChart.setLabelAngle( "sampleAxisLabelAngle", 270 );

    // Setup the data set labels
    String sDataSetLabel[] = new String[3];
    sDataSetLabel[0] = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_RESIDENT_DATA );
    sDataSetLabel[1] = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_FS_FREE_SPACE );
    sDataSetLabel[2] = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_DATA );

    bChart.setLegendOn( true );
    bChart.setLegendLabels( sDataSetLabel );
    bChart.setLegendPosition( 2 );
    
    // Show the chart
    bChart.setOverlayChart( 0, subBChart ); 
    jpnlContent.add( bChart, BorderLayout.CENTER );

    // Set the dialog size and center it on the screen
    setSize( 640, 480 );
    Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog is centered on the screen: a 1280x1024 screen with a 640x480 dialog gives the
    // location (320, 272).
    setLocation( (dlgSize.width-getSize().width)/2, (dlgSize.height-getSize().height)/2 );    
  }
  
  /**
   * Prints the content of a double array into the log
   * (for readable tracing)
   * 
   * @param daArray The data array to print
   */
  public void toString( double[] daArray ) {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
      DFcgTrace.trPrintf( INSIDE +"[", false );
    for( int i=0; i<daArray.length; i++ ) {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
        DFcgTrace.trPrintf( daArray[i] +", ", false );
    }
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
      DFcgTrace.trPrintf( "]" );
  }

  
  /**
   * Prints the content of a long array into the log
   * (for readable tracing)
   * 
   * @param laArray The data array to print
   */
  public void toString( long[] laArray ) {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
      DFcgTrace.trPrintf( INSIDE +"[", false );
    for( int i=0; i<laArray.length; i++ ) {
      if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
        DFcgTrace.trPrintf( laArray[i] +", ", false );
    }
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM )) 
      DFcgTrace.trPrintf( "]" );
  }

  
  /**
   * Method to close the chart dialog; disposes it.
   */
  public void cancel() {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"cancel()" );
    dispose();
  }

  
  /**
   * Method to Show/Hide the options panel with the refresh and file system filter options
   */
  public void showOptions() {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"showOptions()" );
    
    // The flag must start false to match the options panel, which the constructor hides after
    // jbInit.
    if ( p_bMoreOptions == false ) {
      jbtnOptions.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_OPTIONS_BUTTON ) +" <<" );
      jpnlOptions.setVisible( true );
      
    } else {
      jbtnOptions.setText( DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_OPTIONS_BUTTON ) +" >>" );
      jpnlOptions.setVisible( false );
    }

    // The flag is toggled after the panel is switched, so it always reflects the visibility just
    // set.
    p_bMoreOptions = ! p_bMoreOptions;
  }

  /**
   * This method loads the file system data for the 
   * space usage chart
   * 
   * @param hsmfs - The client node used for chart creation
   * 
   * @return The maximum size found in the data
   */
  public double loadFileSystemData( DhgvClientNode hsmfs ) throws HsmException {
    double dMaxSize = 0;
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"loadFileSystemData("+ hsmfs +")" );
    
    int iNrOfFs = 0;
    int i = 0;
    // Set the WAIT cursor
    setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
    HsmFileSystem hsmfileSystem = null;
  
    // Get a vector with elements
    Vector filesystemVector = null;
    
    // If only managed file systems shall be displayed get only the managed ones, else get all.
    if( !jckbShowAllFilesystems.isSelected() && jckbShowFilesystemsManagedOnly.isSelected() ) {      
      // Only the managed vector is used when show all is cleared and managed only is selected;
      // every other combination reads the full vector.
      filesystemVector = hsmfs.getHsmSystem().getMfsVector();
      if( filesystemVector != null ) {
        iNrOfFs = filesystemVector.size();
      }
      
    } else {
      filesystemVector = hsmfs.getHsmSystem().getFsVector();
      if( filesystemVector != null ) {
        if( jckbShowFilesystemsManageableOnly.isSelected() ) {
          // With manageable only, the array size is the count of manageable file systems, not the
          // size of the vector.
          iNrOfFs = getFileSystemManageableSize( filesystemVector );
        } else {
          iNrOfFs = filesystemVector.size();
        }
      }
    }
    
    // Allocate the chart data arrays
    p_Labels = new String[ iNrOfFs ];
    p_ResidentSpace = new double[ iNrOfFs ];
    p_FreeSpace     = new double[ iNrOfFs ];
    p_MigratedSpace = new double[ iNrOfFs ];
    
    // Consolidate all data of the HSM system into the arrays (one entry per file system)
    HsmFsStatistics hsmfs_stat = null;
    Enumeration en = filesystemVector.elements();
    for( i=0; en.hasMoreElements(); ++i ) {
      hsmfileSystem = (HsmFileSystem)en.nextElement();
      hsmfs_stat = hsmfileSystem.getFsStatistics();
      
      // Set the label unless only manageable file systems are shown and this one is manageable
      if( !jckbShowFilesystemsManageableOnly.isSelected() || !hsmfs_stat.isHsmManagable() ) {
        p_Labels[i] = hsmfs_stat.getMountPoint();
      }
      
      // Get the Free Space Value
      p_FreeSpace[i] = hsmfs_stat.getFreeSpace();

      // Set the Resident Space Value (original Capacity minus current Free Space)
      p_ResidentSpace[i] = hsmfs_stat.getCapacity()-p_FreeSpace[i];
      
      // init the Migrated Space
      p_MigratedSpace[i] = 0;

      // Get the migrated data value if the file system is managed by HSM
      if( hsmfs_stat.isHsmManaged() ) {
        // Here the migrated value is stored as returned; jbInit multiplies the same value by 1024.
        p_MigratedSpace[i] = hsmfileSystem.getMfsStatistics().getMigratedSpace();
      }
      
      // Check whether the current sum of resident data and free data exceeds the maximum until now and set the maximum to it
      if( (p_ResidentSpace[i]+p_FreeSpace[i]) > dMaxSize ){
        dMaxSize = p_ResidentSpace[i]+p_FreeSpace[i];
      }
      
      // Check if the migrated data value exceeds the maximum until now and set it
      if( p_MigratedSpace[i] > dMaxSize ){
        dMaxSize = p_MigratedSpace[i];
      }

    } // for()

    //Dump Arrays for debugging purposes
    if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_DETAIL ) ){
      DFcgTrace.trPrintf( INSIDE +"loadFileSystemData() -> Res. Space: ", false );
      toString( p_ResidentSpace );
      DFcgTrace.trPrintf( INSIDE +"loadFileSystemData() -> Free Space: ", false );
      toString( p_FreeSpace );
      DFcgTrace.trPrintf( INSIDE +"loadFileSystemData() -> Mig. Space: ", false );
      toString( p_MigratedSpace );
      DFcgTrace.trPrintf( INSIDE +"loadFileSystemData() -> Max  Size : "+ dMaxSize +" byte" );
    }
    
    // Reset the cursor to the default cursor
    setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    
    // The maximum is in the units the statistics return, not converted; it is 0 when there are no
    // file systems.
    return dMaxSize;
  }

  /**
  * This method calculates the total number of "manageable" file systems, i.e. file systems
  * that are capable of supporting HSM
  *
  * @param filesystemVector - the vector of file systems to calculate the number from
  * 
  */
  protected int getFileSystemManageableSize( Vector filesystemVector ) throws HsmException {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"getFileSystemManageableSize("+ filesystemVector +")" );
    int iRetval = 0;
  
    // loop through all file systems and increment the Retval when the file system is manageable (hsm activatable)
    Enumeration en = filesystemVector.elements();
    while( en.hasMoreElements() ) {
      boolean isManageable = ((HsmFileSystem)en.nextElement()).getFsStatistics().isHsmManagable();
      if( isManageable ) {
        iRetval++;
      }
    }
    return iRetval;
  }

  /**
   * Method to adjust the scale of the chart
   * 
   * @param dMaxSize The maximum scale value
   */
  protected void adjustScale( double dMaxSize ) {
    if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE )) 
      DFcgTrace.trPrintf( ENTERING +"adjustScale()" );
    // determine values and scale factor for data
    String maxSizeScalVal;
    DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_BYTES );
    double dGranularity = 1;
    // Above 10 TB this method still uses GB, so a 20 TB maximum comes out as 20480 GB.
    if( dMaxSize < 10*1024*1024 ){
      maxSizeScalVal = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_KB );
      dGranularity = 1024;

    } else if( dMaxSize < 10L*1024*1024*1024 ){
      maxSizeScalVal = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_MB );
      dGranularity = 1024*1024;

    } else if( dMaxSize < 10L*1024*1024*1024*1024 ){
      maxSizeScalVal = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_GB );
      dGranularity = 1024*1024*1024;

    } else { //take GB for now
      maxSizeScalVal = DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FILESIZE_GB );
      dGranularity = 1024*1024*1024;
    }
    
    if( dGranularity != 1.0  ){
      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM ) ) 
        DFcgTrace.trPrintf( INSIDE +"adjustScale() -> Converting in "+ maxSizeScalVal +"..." );
      // The arrays are converted in place, so calling this method a second time divides the values
      // by the granularity again.
      for( int i=0; i<p_ResidentSpace.length; i++ ) {
        p_ResidentSpace[i] = (p_ResidentSpace[i]*100/(long)dGranularity)/(double)100;
        p_FreeSpace[i] = (p_FreeSpace[i]*100/(long)dGranularity)/(double)100;
        p_MigratedSpace[i] = (p_MigratedSpace[i]*100/(long)dGranularity)/(double)100;
      }
      // The converted maximum is kept only for the trace below.
      dMaxSize = (dMaxSize*100/(long)dGranularity)/(double)100;

      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_DETAIL ) ) {
        DFcgTrace.trPrintf( INSIDE +"adjustScale() -> Res. Space: "+ p_ResidentSpace );
        DFcgTrace.trPrintf( INSIDE +"adjustScale() -> Free Space: "+ p_FreeSpace );
        DFcgTrace.trPrintf( INSIDE +"adjustScale() -> Mig. Space: "+ p_MigratedSpace );
        DFcgTrace.trPrintf( INSIDE +"adjustScale() -> Max Size is "+ dMaxSize +" "+ maxSizeScalVal );
      }
    }
  }

  /**
   * void jckbShowAllFilesystems_actionPerformed() - handles the show all file systems action
   *
   * @param evt - Selection event
  */
  void jckbShowAllFilesystems_actionPerformed( ActionEvent evt ) {
    // Both sub-filters are usable only while show all is cleared.
    jckbShowFilesystemsManageableOnly.setEnabled( !jckbShowAllFilesystems.isSelected() );
    jckbShowFilesystemsManagedOnly.setEnabled( !jckbShowAllFilesystems.isSelected() );
  }

  /**
   * void jckbShowFilesystemsManagedOnly_actionPerformed() - handles the action which select only managed file systems
   *
   * @param evt - Selection event
   */
  void jckbShowFilesystemsManagedOnly_actionPerformed( ActionEvent evt ) {
    // This keeps managed only and manageable only as opposites: selecting one clears the other.
    jckbShowFilesystemsManageableOnly.setSelected( !jckbShowFilesystemsManagedOnly.isSelected() );
  }

  /**
   * void jckbShowFilesystemsManageableOnly_actionPerformed() - handles the action when click on the 
   * displayed manageable file systems only check box
   *
   * @param evt - Selection event
   */
  void jckbShowFilesystemsManageableOnly_actionPerformed( ActionEvent evt ) {
    // This flips managed only, which keeps the two boxes opposite as long as they start opposite,
    // as jbInit sets them.
    jckbShowFilesystemsManagedOnly.setSelected( !jckbShowFilesystemsManagedOnly.isSelected() );
  }
  
} // End of DhgvClientNodeSpaceUsageChart class
