/*
 * Shows a modal, fixed-size dialog with read-only connection details in three titled group boxes:
 * server, client and authority values, all taken from a connectionInfoParms. An icon sits beside
 * the boxes, a heading sits above them, and OK and Help buttons sit below. The constructor builds
 * everything in order: prep methods create the caption and value labels from the parms,
 * ciMakeWindowNLS sets the captions, setDummyLabels fills an invisible spacer row, and the group
 * methods lay out each box on one shared GridBagLayout. ciDoConnectionInfo then sets the border
 * titles and button captions, packs the dialog and shows it. OK disposes the dialog and Help opens
 * a help topic.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.connectionInfoParms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Of the two listener interfaces, only actionPerformed does any work, and only for the two buttons
 * this class creates and registers.
 */
public class DConnectionInfo
  extends DDialog
  implements java.awt.event.ItemListener, java.awt.event.ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{
  /**
   * Source of every value shown. It is read only while the prep methods build the value labels, so
   * later changes to the parms object do not reach the dialog.
   */
  private connectionInfoParms connParms;
  // Declaration of GUI Components
  private JPanel ivjgroupBoxPanel = null;
  private JPanel ivjbuttonPanel = null;
  private JPanel ivjImagePanel = null;
  private JLabel ivjImage1 = null;
  private JButton ivjOKButton = null;
  private JButton ivjHelpButton = null;
  private JLabel ivjconnectionTitleLabel = null;

  private JLabel ivjsrvNameLabel = null;
  private JLabel ivjsrvNameField = null;
  private JLabel ivjsrvTypeLabel = null;
  private JLabel ivjsrvTypeField = null;
  private JLabel ivjsrvVersionLabel = null;
  private JLabel ivjsrvVersionField = null;
  private JLabel ivjsrvLastAccessLabel = null;
  private JLabel ivjsrvLastAccessField = null;
  /**
   * Spacer pair for the server box. setDummyLabels copies caption and value text into it, and
   * getserverGroup paints its text in its background colour, so it takes up width without showing
   * anything.
   */
  private JLabel ivjsrvDummyLabel = null;
  private JLabel ivjsrvDummyField = null;

  private JLabel ivjcliUserIDLabel = null;
  private JLabel ivjcliUserIDField = null;
  private JLabel ivjcliIPAddrLabel = null;
  private JLabel ivjcliIPAddrField = null;
  private JLabel ivjcliNodeNameLabel = null;
  private JLabel ivjcliNodeNameField = null;
  private JLabel ivjcliTypeLabel = null;
  private JLabel ivjcliTypeField = null;
  private JLabel ivjcliVersionLabel = null;
  private JLabel ivjcliVersionField = null;
  /**
   * Spacer pair for the client box; setDummyLabels copies its text from the server spacer pair.
   */
  private JLabel ivjcliDummyLabel = null;
  private JLabel ivjcliDummyField = null;

  private JLabel ivjauthLevelLabel = null;
  private JLabel ivjauthLevelField = null;
  private JLabel ivjauthDelArchLabel = null;
  private JLabel ivjauthDelArchField = null;
  private JLabel ivjauthDelBackLabel = null;
  private JLabel ivjauthDelBackField = null;
  /**
   * Spacer pair for the authority box; setDummyLabels copies its text from the server spacer pair.
   */
  private JLabel ivjauthDummyLabel = null;
  private JLabel ivjauthDummyField = null;

  private JPanel ivjnorthPanel = null;
  private JPanel ivjserverGroup = null;
  private JPanel ivjclientGroup = null;
  private JPanel ivjauthorizationGroup = null;
  private TitledBorder ivjserverGroupTitle = null;
  private TitledBorder ivjclientGroupTitle = null;
  private TitledBorder ivjauthorizationGroupTitle = null;
  /**
   * Scratch constraints for caption labels, rewritten before each use. Reusing it is possible
   * because GridBagLayout.setConstraints stores a copy for each component.
   */
  private java.awt.GridBagConstraints constraints = new GridBagConstraints();
  /**
   * Scratch constraints for value labels; each group method resets it, together with constraints,
   * before its first row.
   */
  private java.awt.GridBagConstraints fieldConstraints = new GridBagConstraints();
  /**
   * One layout instance serves the heading panel, the group box panel and all three group panels;
   * constraints are registered per component through it.
   */
  private java.awt.GridBagLayout gridbagLayout = new java.awt.GridBagLayout();
  /**
   * Field initializers run after the superclass constructor, so the dialog's content pane exists
   * when this is read.
   */
  private Container contentPane = this.getContentPane();


   /**
    * Builds the full component tree. parms must not be null: prepClientInfo and prepAuthInfo read
    * it outside any catch, so the exception leaves the constructor. Border titles and button
    * captions stay blank until ciDoConnectionInfo runs.
    */
   public DConnectionInfo( JFrame parent, connectionInfoParms parms )
    {
    // The title starts empty; ciMakeWindowNLS sets the real one while the Center panel is built.
    super( parent, "", true );

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at start of DConnectionInfo constructor");

  connParms = parms;

  setName("DConnInfoWindow");
  contentPane.setLayout(new BorderLayout());
	setModal(true);
	contentPane.add(getimagePanel(), "West");
	// The North panel has to be built before the Center panel. getgroupBoxPanel calls
	// ciMakeWindowNLS, which sets the heading label that getInfoPanel creates; with the order
	// reversed, that label would still be null.
	contentPane.add(getInfoPanel(), "North");
	contentPane.add(getgroupBoxPanel(), "Center");
	// The buttons are created only here, after the group boxes, so the code that labels them
	// (ciMakeWindowNLS2) has to run later, from ciDoConnectionInfo.
	contentPane.add(getbuttonPanel(), "South");
	addWindowListener(this);
	// The size is fixed at whatever pack computes in ciDoConnectionInfo.
	setResizable(false);

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at end of DConnectionInfo constructor");
  }


	/**
	 * Handles only the two buttons. Any other source, or a button other than OK or Help, is
	 * ignored apart from tracing.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
		{
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at start of DConnectionInfo.actionPerformed()");

    if (e.getSource() instanceof JButton)
			{
			JButton obj = (JButton)e.getSource();

			  // Disposing the modal dialog lets the show() call in ciDoConnectionInfo return.
			  if (obj == ivjOKButton)
			    dispose();

        else if (obj == ivjHelpButton)
  		    {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("Connection Information - Help button pressed");

          // Opens the help entry registered under this topic id.
          DFcgHelp.displayHelp( "HIDC_CONN_INFO_HELPPB" );
  		    }
			}

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at end of DConnectionInfo.actionPerformed()");
		}


  /**
   * Sets the border titles and button captions, sizes the dialog to its contents and shows it.
   * Because the dialog is modal, show() returns only after the dialog is closed. The return value
   * is always 0.
   */
  public short ciDoConnectionInfo()
    {
    // Has to run after construction, because the titled borders and buttons it labels do not exist
    // until the constructor has finished.
    ciMakeWindowNLS2();
    pack();
    show();
    return 0;
    }


  /**
   * Sets the dialog title, the heading and each row caption from message ids. It expects
   * getInfoPanel and the prep methods to have created these labels already. It must also run
   * before setDummyLabels, which copies these captions.
   */
  public void ciMakeWindowNLS()
    {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at start of DConnectionInfo.ciMakeWindowNLS()");

    try
      {
      // Server Group Box
      DFciGuiUtil.ciSetDialogTitle( this, DFcgNLS.nlmessage( DSI_CONN_WINDOW_TITLE ) );
      DFciGuiUtil.ciSetStaticText( ivjconnectionTitleLabel, DFcgNLS.nlmessage( DSJ_CONNECTION_TITLE ) );
      DFciGuiUtil.ciSetStaticText( ivjsrvNameLabel, DFcgNLS.nlmessage( DSI_CONN_SERVER_NAME ) );
      DFciGuiUtil.ciSetStaticText( ivjsrvTypeLabel, DFcgNLS.nlmessage( DSI_CONN_SERVER_TYPE ) );
      DFciGuiUtil.ciSetStaticText( ivjsrvVersionLabel, DFcgNLS.nlmessage( DSI_CONN_SERVER_VERSION ) );
      DFciGuiUtil.ciSetStaticText( ivjsrvLastAccessLabel, DFcgNLS.nlmessage( DSI_CONN_ACCESS_DATE ) );

      // Client Group Box
      DFciGuiUtil.ciSetStaticText( ivjcliUserIDLabel, DFcgNLS.nlmessage( DSJ_CONN_CLIENT_USER_ID ) );
      DFciGuiUtil.ciSetStaticText( ivjcliIPAddrLabel, DFcgNLS.nlmessage( DSJ_CONN_CLIENT_IP_ADDR ) );
      DFciGuiUtil.ciSetStaticText( ivjcliNodeNameLabel, DFcgNLS.nlmessage( DSJ_CONN_CLIENT_NODE_NAME ) );
      DFciGuiUtil.ciSetStaticText( ivjcliTypeLabel, DFcgNLS.nlmessage( DSJ_CONN_CLIENT_TYPE ) );
      DFciGuiUtil.ciSetStaticText( ivjcliVersionLabel, DFcgNLS.nlmessage( DSJ_CONN_CLIENT_VERSION ) );

      // Authority Info Group Box
      DFciGuiUtil.ciSetStaticText( ivjauthLevelLabel, DFcgNLS.nlmessage( DSJ_CONN_AUTHORITY_LEVEL ) );
      DFciGuiUtil.ciSetStaticText( ivjauthDelArchLabel, DFcgNLS.nlmessage( DSI_CONN_DEL_ARCHIVE ) );
      DFciGuiUtil.ciSetStaticText( ivjauthDelBackLabel, DFcgNLS.nlmessage( DSI_CONN_DEL_BACKUP ) );

      }
    catch( NullPointerException e )
      {
  // A NullPointerException from any step skips the captions after it. The exception is traced and
  // swallowed, so the dialog still opens with those captions blank.
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo::ciMakeWindowNLS() caught NullPointerException");
      }

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at end of DConnectionInfo.ciMakeWindowNLS()");
    }


  /**
   * Labels the three titled borders and the two buttons. All of these exist only after the
   * constructor has run, which is why this step is separate from ciMakeWindowNLS.
   */
  private void ciMakeWindowNLS2()
    {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at start of DConnectionInfo.ciMakeWindowNLS2()");

    try
      {
      // Server Group Box
      DFciGuiUtil.ciSetBorderTitle( ivjserverGroupTitle, DFcgNLS.nlmessage( DSI_CONN_SERVER_INFO ) );

      // Client Group Box
      DFciGuiUtil.ciSetBorderTitle( ivjclientGroupTitle, DFcgNLS.nlmessage( DSI_CONN_CLIENT_INFO ) );

      // Authority Info Group Box
      DFciGuiUtil.ciSetBorderTitle( ivjauthorizationGroupTitle, DFcgNLS.nlmessage( DSI_CONN_AUTH_INFO ) );

      // The button captions are set last, so an earlier null border leaves both buttons without
      // text.
      DFciGuiUtil.ciSetButtonText( ivjOKButton, DFcgNLS.nlmessage( DSI_CONN_OK ) );
      DFciGuiUtil.ciSetButtonText( ivjHelpButton, DFcgNLS.nlmessage( DSI_HELP_BUTTON ) );
      }
    catch( NullPointerException e )
      {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo::ciMakeWindowNLS2() caught NullPointerException");
      }

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("at end of DConnectionInfo.ciMakeWindowNLS2()");
    }


	/**
	 * Builds the authority box: level, then backup deletion, then archive deletion, then the
	 * invisible spacer row. Its labels must already exist, so prepAuthInfo has to run first.
	 */
	private JPanel getauthorizationGroup()
		{
		ivjauthorizationGroup = new JPanel();
		ivjauthorizationGroupTitle = new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		((javax.swing.border.TitledBorder)ivjauthorizationGroupTitle).setTitleFont( defaultDialogFont );
		ivjauthorizationGroup.setBorder(ivjauthorizationGroupTitle);
		ivjauthorizationGroup.setName("authorizationGroup");
		ivjauthorizationGroup.setLayout(gridbagLayout);

    // Level Row
    DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(2, 5, 0, 0) );
    // Both constraint objects are reset here because the previous box's spacer row left them with
    // a zero top inset. Insets are top, left, bottom, right: 2 pixels above each row, 5 between
    // caption and value, and 5 after the value. Captions anchor northeast and values northwest.
    DGuiUtil.ciSetGridBagConstraints( fieldConstraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(2, 5, 0, 5) );

    ivjauthLevelLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints(ivjauthLevelLabel, constraints );
		ivjauthorizationGroup.add(ivjauthLevelLabel);
   	ivjauthLevelField.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints(ivjauthLevelField, fieldConstraints );
		ivjauthorizationGroup.add(ivjauthLevelField);

    // Backups Row
    ivjauthDelBackLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjauthDelBackLabel, constraints );
		ivjauthorizationGroup.add( ivjauthDelBackLabel );
    ivjauthDelBackField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjauthDelBackField, fieldConstraints );
		ivjauthorizationGroup.add( ivjauthDelBackField );

    // Archives Row
    ivjauthDelArchLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjauthDelArchLabel, constraints );
		ivjauthorizationGroup.add( ivjauthDelArchLabel );
    ivjauthDelArchField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjauthDelArchField, fieldConstraints );
		ivjauthorizationGroup.add( ivjauthDelArchField );

    // Dummy Row
    DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(0, 5, 0, 0) );
  	// In the spacer row the top inset drops to 0, so the hidden row adds width but almost no extra
  	// height.
  	gridbagLayout.setConstraints( ivjauthDummyLabel, constraints );
    // Setting the foreground to the background colour makes the spacer text invisible while it
    // still sets the column width.
    ivjauthDummyLabel.setForeground( ivjauthDummyLabel.getBackground() );
		ivjauthorizationGroup.add( ivjauthDummyLabel );
    DGuiUtil.ciSetGridBagConstraints( fieldConstraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(0, 5, 0, 5) );
   	gridbagLayout.setConstraints( ivjauthDummyField, fieldConstraints );
    ivjauthDummyField.setForeground( ivjauthDummyField.getBackground() );
		ivjauthorizationGroup.add( ivjauthDummyField );

		return ivjauthorizationGroup;
		}


	/**
	 * Creates the OK and Help buttons with this dialog as their listener and puts them in a
	 * FlowLayout row. Their captions are set later by ciMakeWindowNLS2.
	 */
	private JPanel getbuttonPanel()
		{
		ivjOKButton = new JButton();
		ivjHelpButton = new JButton();

    ivjOKButton.setFont( defaultDialogFont );
    ivjHelpButton.setFont( defaultDialogFont );

		ivjbuttonPanel = new JPanel();
		ivjbuttonPanel.setName("buttonPanel");
		ivjbuttonPanel.setLayout(new java.awt.FlowLayout());
		ivjbuttonPanel.add(ivjOKButton);
		ivjbuttonPanel.add(ivjHelpButton);
		ivjOKButton.addActionListener(this);
		ivjHelpButton.addActionListener(this);

		return ivjbuttonPanel;
		}


	/**
	 * Builds the client box with five rows (user id, IP address, node name, type, version) and
	 * then the spacer row. prepClientInfo must have created the labels first.
	 */
	private JPanel getclientGroup()
		{
		ivjclientGroup = new JPanel();
		ivjclientGroupTitle = new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		((javax.swing.border.TitledBorder)ivjclientGroupTitle).setTitleFont( defaultDialogFont );
		ivjclientGroup.setBorder(ivjclientGroupTitle);
		ivjclientGroup.setName("clientGroup");
		ivjclientGroup.setLayout(gridbagLayout);

    // User ID Row
    DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(2, 5, 0, 0) );
    // Reset at the start of each box because the server box's spacer row left a zero top inset in
    // both objects.
    DGuiUtil.ciSetGridBagConstraints( fieldConstraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(2, 5, 0, 5) );

    ivjcliUserIDLabel.setFont( defaultDialogFont );
    gridbagLayout.setConstraints( ivjcliUserIDLabel, constraints );
    ivjclientGroup.add( ivjcliUserIDLabel );
    ivjcliUserIDField.setFont( defaultDialogFont );
    gridbagLayout.setConstraints( ivjcliUserIDField, fieldConstraints );
    ivjclientGroup.add( ivjcliUserIDField );

    // IP Address Row
    ivjcliIPAddrLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjcliIPAddrLabel, constraints );
		ivjclientGroup.add( ivjcliIPAddrLabel );
    ivjcliIPAddrField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjcliIPAddrField, fieldConstraints );
		ivjclientGroup.add( ivjcliIPAddrField );

		// Node Name Row
		ivjcliNodeNameLabel.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliNodeNameLabel, constraints);
		ivjclientGroup.add(ivjcliNodeNameLabel);
		ivjcliNodeNameField.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliNodeNameField, fieldConstraints);
		ivjclientGroup.add(ivjcliNodeNameField);

		// Client Type Row
		ivjcliTypeLabel.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliTypeLabel, constraints);
		ivjclientGroup.add(ivjcliTypeLabel);
		ivjcliTypeField.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliTypeField, fieldConstraints);
		ivjclientGroup.add(ivjcliTypeField);

		// Client Version Row
		ivjcliVersionLabel.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliVersionLabel, constraints);
		ivjclientGroup.add(ivjcliVersionLabel);
		ivjcliVersionField.setFont(defaultDialogFont);
		gridbagLayout.setConstraints(ivjcliVersionField, fieldConstraints);
		ivjclientGroup.add(ivjcliVersionField);

		// Dummy Row
		DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(0, 5, 0, 0) );
    gridbagLayout.setConstraints( ivjcliDummyLabel, constraints );
    ivjcliDummyLabel.setForeground( ivjcliDummyLabel.getBackground() );
    ivjclientGroup.add( ivjcliDummyLabel );
    // For the value spacer, the caption constraints object is rewritten with the value settings.
    // The settings match what fieldConstraints would hold, and getgroupBoxPanel resets constraints
    // before it uses the object again.
    DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(0, 5, 0, 5) );
    gridbagLayout.setConstraints( ivjcliDummyField, constraints );
    ivjcliDummyField.setForeground( ivjcliDummyField.getBackground() );
    ivjclientGroup.add( ivjcliDummyField );

		return ivjclientGroup;
		}


	/**
	 * Builds the Center area in a fixed order. First the prep methods create every label from the
	 * parms, then ciMakeWindowNLS sets the captions, then setDummyLabels fills the spacers, and
	 * finally the server, client and authority boxes are added in that order. A
	 * NullPointerException inside the try stops the build, and the panel keeps only the boxes
	 * added before it.
	 */
	private JPanel getgroupBoxPanel()
		{
		ivjgroupBoxPanel = new JPanel();
		ivjgroupBoxPanel.setName("groupBoxPanel");
		ivjgroupBoxPanel.setLayout(gridbagLayout);
		// These calls sit outside the try. prepServerInfo catches its own exception, but a null
		// parms object makes prepClientInfo throw out of the constructor.
		prepServerInfo();
		prepClientInfo();
		prepAuthInfo();

    try
      {
			ciMakeWindowNLS();
			// setDummyLabels must follow ciMakeWindowNLS, because it copies caption text that
			// would otherwise still be empty.
			setDummyLabels();
			ivjserverGroup = getserverGroup();
			// Each box gets a west anchor and 3 pixels on each side. The first two boxes have 5
			// pixels below them; the last box has none.
			DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new java.awt.Insets(0, 3, 5, 3) );
			gridbagLayout.setConstraints( ivjserverGroup, constraints );
			ivjgroupBoxPanel.add( ivjserverGroup );
			ivjclientGroup = getclientGroup();
			DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new java.awt.Insets(0, 3, 5, 3) );
			gridbagLayout.setConstraints( ivjclientGroup, constraints );
			ivjgroupBoxPanel.add( ivjclientGroup );
			ivjauthorizationGroup = getauthorizationGroup();
			DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new java.awt.Insets(0, 3, 0, 3) );
			gridbagLayout.setConstraints( ivjauthorizationGroup, constraints );
			ivjgroupBoxPanel.add( ivjauthorizationGroup );
      }
    catch( NullPointerException e )
      {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo::getgroupBoxPanel() caught NullPointerException");
      }

		return ivjgroupBoxPanel;
		}


	/**
	 * Created on first call only, so later calls return the same icon label.
	 */
	private JLabel getImage1()
		{
		if (ivjImage1 == null)
			{
			ivjImage1 = new JLabel( DDsmImageLoader.getImageIcon( "coninfo.gif") );
			repaint();
			}

		return ivjImage1;
		}


	/**
	 * Lazily built once. The icon goes in the North slot so it stays at the top of the West region
	 * instead of stretching.
	 */
	private JPanel getimagePanel()
		{
		if (ivjImagePanel == null)
			{
			ivjImagePanel = new JPanel();
			ivjImagePanel.setLayout(new BorderLayout());
			ivjImagePanel.add("North", getImage1());
			}

		return ivjImagePanel;
		}


  /**
   * Creates the heading label with the header font. It runs before getgroupBoxPanel, whose
   * ciMakeWindowNLS call sets this label's text.
   */
  private JPanel getInfoPanel()
    {
		ivjnorthPanel = new JPanel();
    ivjnorthPanel.setLayout( gridbagLayout );
    ivjconnectionTitleLabel = new JLabel();
   	ivjconnectionTitleLabel.setFont( defaultHeaderFont );
    // Top inset 3 and bottom inset 5 separate the heading from the group boxes below it.
    DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 2.0, 0.0, GridBagConstraints.CENTER, new java.awt.Insets(3, 3, 5, 3) );
    gridbagLayout.setConstraints( ivjconnectionTitleLabel, constraints );
    ivjnorthPanel.add( ivjconnectionTitleLabel );

		return ivjnorthPanel;
    }


	/**
	 * Builds the server box with four rows (name, type, version, last access) and then the spacer
	 * row. It reads the labels that prepServerInfo created.
	 */
	private JPanel getserverGroup()
		{
		ivjserverGroup = new JPanel();
		ivjserverGroupTitle = new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		((javax.swing.border.TitledBorder)ivjserverGroupTitle).setTitleFont( defaultDialogFont );
		ivjserverGroup.setBorder(ivjserverGroupTitle);
		ivjserverGroup.setName("serverGroup");
		ivjserverGroup.setLayout(gridbagLayout);

    // Server Name Row
    DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(2, 5, 0, 0) );
    // Reset at the start of each box, as the other group methods do, so this box does not depend
    // on settings left by earlier layout calls.
    DGuiUtil.ciSetGridBagConstraints( fieldConstraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(2, 5, 0, 5) );

    ivjsrvNameLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjsrvNameLabel, constraints );
		ivjserverGroup.add( ivjsrvNameLabel );
		ivjsrvNameField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjsrvNameField, fieldConstraints );
		ivjserverGroup.add( ivjsrvNameField );

    // Server Type Row
    ivjsrvTypeLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjsrvTypeLabel, constraints );
		ivjserverGroup.add( ivjsrvTypeLabel );
    ivjsrvTypeField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjsrvTypeField, fieldConstraints );
		ivjserverGroup.add( ivjsrvTypeField );

    // Server Version Row
    ivjsrvVersionLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjsrvVersionLabel, constraints );
		ivjserverGroup.add( ivjsrvVersionLabel );
    ivjsrvVersionField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjsrvVersionField, fieldConstraints );
		ivjserverGroup.add( ivjsrvVersionField );

    // Last Access Row
    ivjsrvLastAccessLabel.setFont( defaultDialogFont );
  	gridbagLayout.setConstraints( ivjsrvLastAccessLabel, constraints );
		ivjserverGroup.add( ivjsrvLastAccessLabel );
    ivjsrvLastAccessField.setFont( defaultDialogFont );
   	gridbagLayout.setConstraints( ivjsrvLastAccessField, fieldConstraints );
		ivjserverGroup.add( ivjsrvLastAccessField );

    // Dummy Row
    DGuiUtil.ciSetGridBagConstraints( constraints, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, new java.awt.Insets(0, 5, 0, 0) );
  	gridbagLayout.setConstraints( ivjsrvDummyLabel, constraints );
    ivjsrvDummyLabel.setForeground( ivjsrvDummyLabel.getBackground() );
		ivjserverGroup.add( ivjsrvDummyLabel );
    DGuiUtil.ciSetGridBagConstraints( fieldConstraints, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, new java.awt.Insets(0, 5, 0, 5) );
   	gridbagLayout.setConstraints( ivjsrvDummyField, fieldConstraints );
    ivjsrvDummyField.setForeground( ivjsrvDummyField.getBackground() );
		ivjserverGroup.add( ivjsrvDummyField );

		return ivjserverGroup;
		}


	public void itemStateChanged(java.awt.event.ItemEvent anItemEvent)
		{
		}


  /**
   * Creates the authority caption labels empty (ciMakeWindowNLS fills them) and the value labels
   * holding the parms strings as given. The spacer labels start empty for setDummyLabels.
   */
  public void prepAuthInfo()
    {
    ivjauthLevelLabel = new JLabel();
    ivjauthLevelField = new JLabel( connParms.authorityLevel );
    ivjauthDelBackLabel = new JLabel();
    ivjauthDelBackField = new JLabel( connParms.backDel );
    ivjauthDelArchLabel = new JLabel();
    ivjauthDelArchField = new JLabel( connParms.archDel );
    ivjauthDummyLabel = new JLabel();
    ivjauthDummyField = new JLabel();
    }


  /**
   * Creates the client caption and value labels in the same way as prepAuthInfo. There is no
   * catch, so a null parms object throws to the caller.
   */
  public void prepClientInfo()
    {
    ivjcliUserIDLabel = new JLabel();
    ivjcliUserIDField = new JLabel( connParms.clientUserID );
    ivjcliIPAddrLabel = new JLabel();
    ivjcliIPAddrField = new JLabel( connParms.clientIPAddr );
    ivjcliNodeNameLabel = new JLabel();
    ivjcliNodeNameField = new JLabel( connParms.clientNodeName );
    ivjcliTypeLabel = new JLabel();
    ivjcliTypeField = new JLabel( connParms.clientType );
    ivjcliVersionLabel = new JLabel();
    ivjcliVersionField = new JLabel( connParms.clientVersion );
    ivjcliDummyLabel = new JLabel();
    ivjcliDummyField = new JLabel();
    }


  /**
   * Creates the server caption and value labels from the parms. Only this prep method catches its
   * own NullPointerException.
   */
  public void prepServerInfo()
    {
    try
      {
      ivjsrvNameLabel = new JLabel();
      ivjsrvNameField = new JLabel( connParms.serverName );
      ivjsrvTypeLabel = new JLabel();
      ivjsrvTypeField = new JLabel( connParms.serverType );
      ivjsrvVersionLabel = new JLabel();
      ivjsrvVersionField = new JLabel( connParms.serverVersion );
      ivjsrvLastAccessLabel = new JLabel();
      // A null serverDate shows as an empty value; any other date is formatted with the shared NLS
      // date-time formatter.
      ivjsrvLastAccessField = new JLabel( connParms.serverDate == null ? "" : DFcgNLS.dateTimeFormatter.format( connParms.serverDate ) );
      ivjsrvDummyLabel = new JLabel();
      ivjsrvDummyField = new JLabel();
      }
    catch( NullPointerException e )
      {
  // After a caught exception, every label from the failing one onward stays null, and the later
  // code that uses them fails in turn.
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo::prepServerInfo() caught NullPointerException");
      }
    }


  /**
   * Fills the server spacer pair by comparing the caption and value labels of all three boxes,
   * then copies that pair to the client and authority spacers. Measuring uses the dialog's font
   * through the FontMetrics of the client version field. If the font or the metrics is null, the
   * method returns early and all spacers stay empty.
   */
  public void setDummyLabels()
    {
    Font f = getFont();
    if( f == null )
      {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo.computePixelWidths Font == null?!?");
      return ;
      }
    FontMetrics fm = ivjcliVersionField.getFontMetrics( f );
    if( fm == null )
      {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("FontMetrics == null?!?");
      return ;
      }

    try
      {
      // dummy label
      ivjsrvDummyLabel.setText( ivjsrvNameLabel.getText() );
      // Starts from the server name caption. Each test measures the two labels' toString() strings
      // with fm, and when the candidate measures strictly wider it copies the candidate's text
      // into the spacer. Ties keep the earlier text: if the current spacer and a candidate both
      // measure 80, the spacer is unchanged.
      if( fm.stringWidth( ivjsrvTypeLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjsrvTypeLabel.getText() );
      if( fm.stringWidth( ivjsrvVersionLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjsrvVersionLabel.getText() );
      if( fm.stringWidth( ivjsrvLastAccessLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjsrvLastAccessLabel.getText() );
      if( fm.stringWidth( ivjcliUserIDLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjcliUserIDLabel.getText() );
      if( fm.stringWidth( ivjcliIPAddrLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjcliIPAddrLabel.getText() );
      if( fm.stringWidth( ivjcliNodeNameLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
      	ivjsrvDummyLabel.setText( ivjcliNodeNameLabel.getText() );
      if( fm.stringWidth( ivjcliTypeLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjcliTypeLabel.getText() );
      if( fm.stringWidth( ivjcliVersionLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjcliVersionLabel.getText() );
      if( fm.stringWidth( ivjauthLevelLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjauthLevelLabel.getText() );
      if( fm.stringWidth( ivjauthDelArchLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjauthDelArchLabel.getText() );
      if( fm.stringWidth( ivjauthDelBackLabel.toString() ) > fm.stringWidth( ivjsrvDummyLabel.toString() ) )
  	    ivjsrvDummyLabel.setText( ivjauthDelBackLabel.getText() );

      // dummy field
      ivjsrvDummyField.setText( ivjsrvNameField.getText() );
      // Same pass over the value labels, starting from the server name value and checking server,
      // client and authority values in order.
      if( fm.stringWidth( ivjsrvTypeField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjsrvTypeField.getText() );
      if( fm.stringWidth( ivjsrvVersionField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjsrvVersionField.getText() );
      if( fm.stringWidth( ivjsrvLastAccessField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjsrvLastAccessField.getText() );
      if( fm.stringWidth( ivjcliUserIDField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjcliUserIDField.getText() );
      if( fm.stringWidth( ivjcliIPAddrField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjcliIPAddrField.getText() );
      if( fm.stringWidth( ivjcliNodeNameField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjcliNodeNameField.getText() );
      if( fm.stringWidth( ivjcliTypeField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjcliTypeField.getText() );
      if( fm.stringWidth( ivjcliVersionField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjcliVersionField.getText() );
      if( fm.stringWidth( ivjauthLevelField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjauthLevelField.getText() );
      if( fm.stringWidth( ivjauthDelArchField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
  	    ivjsrvDummyField.setText( ivjauthDelArchField.getText() );
      if( fm.stringWidth( ivjauthDelBackField.toString() ) > fm.stringWidth( ivjsrvDummyField.toString() ) )
    	    ivjsrvDummyField.setText( ivjauthDelBackField.getText() );

      // The client and authority spacers reuse the server spacer texts, so all three boxes carry
      // the same hidden row.
      ivjcliDummyLabel.setText( ivjsrvDummyLabel.getText() );
      ivjcliDummyField.setText( ivjsrvDummyField.getText() );
      ivjauthDummyLabel.setText( ivjsrvDummyLabel.getText() );
      ivjauthDummyField.setText( ivjsrvDummyField.getText() );

      f = null;
      fm = null;
      }
    catch( NullPointerException e )
      {
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DConnectionInfo::setDummyLabels() caught NullPointerException");
      }

// Runs after the catch as well. It reads the server spacer pair directly.
if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
  DFcgTrace.trPrintf("End of setDummyLabels(), dummyLabel = " + ivjsrvDummyLabel.getText() + " dummyField = " + ivjsrvDummyField.getText() );
  return;
  }

}
