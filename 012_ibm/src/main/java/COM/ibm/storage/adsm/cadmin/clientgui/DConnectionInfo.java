/*
 * Shows a modal, non-resizable dialog of connection details taken from a connectionInfoParms
 * object: server, client and authorization values, plus storage agent values in LAN-free mode. The
 * constructor builds a title panel, a column of bordered groups and an OK/Help button row. Each
 * group builder creates its caption labels empty and fills its value labels from the parms.
 * ciMakeWindowNLS then fills the captions, border titles and button text with localized messages,
 * so it must run after the builders. Which client rows exist, and whether the storage agent group
 * exists, depend on clientType and isLanFreeMode, and the builder and caption code test the same
 * conditions. Callers then call ciDoConnectionInfo to pack and show the dialog; OK disposes it and
 * Help opens help.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.connectionInfoParms;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
*
* the dialog window for Connection Information
*
*/
public class DConnectionInfo extends DDialog
		implements DFcgNLSMsgs, RCConst, ActionListener
{
	/**
	 * Source of every value shown. Each group builder reads it, and so does ciMakeWindowNLS, which
	 * branches on its clientType and isLanFreeMode. It must be set before any builder runs, since
	 * each builder dereferences it.
	 */
	private connectionInfoParms connParms;

   //main sections in dialog
   private JPanel     ivjgroupBoxPanel = null;
   private JPanel	    ivjbuttonPanel = null;

   //buttons
   private JButton    ivjOKButton = null;
   private JButton    ivjHelpButton = null;

   //title labels
   private JLabel     ivjconnectionTitleLabel = null;

   //server info
   private JLabel     ivjsrvNameLabel = null;
   /**
    * Each ...Label field holds a caption that stays empty until ciMakeWindowNLS sets it. The
    * matching ...Field holds the value read from connParms when its group is built. The two are
    * laid out as one row.
    */
   private JLabel     ivjsrvNameField = null;
   private JLabel     ivjsrvTypeLabel = null;
   private JLabel     ivjsrvTypeField = null;
   private JLabel     ivjsrvVersionLabel = null;
   private JLabel     ivjsrvVersionField = null;
   private JLabel		ivjsrvLastAccessLabel = null;
   private JLabel		ivjsrvLastAccessField = null;

   //client info
   private JLabel		ivjcliUserIDLabel = null;
   /**
    * The user ID and accessing-as-user pairs are created only for client types other than "Mac",
    * "Netware" or a type starting with "Win". For those three kinds of client these fields stay
    * null.
    */
   private JLabel		ivjcliUserIDField = null;
   private JLabel		ivjcliIPAddrLabel = null;
   private JLabel		ivjcliIPAddrField = null;
   private JLabel		ivjcliNodeNameLabel = null;
   private JLabel		ivjcliNodeNameField = null;
   private JLabel		ivjcliAccessingAsNodeLabel = null;
   private JLabel		ivjcliAccessingAsNodeField = null;
   private JLabel		ivjcliAccessingAsUserLabel = null;
   private JLabel		ivjcliAccessingAsUserField = null;
   private JLabel		ivjcliTypeLabel = null;
   private JLabel		ivjcliTypeField = null;
   private JLabel		ivjcliVersionLabel = null;
   private JLabel		ivjcliVersionField = null;

   //authorization info
   private JLabel		ivjauthLevelLabel = null;
   private JLabel		ivjauthLevelField = null;
   private JLabel		ivjauthDelArchLabel = null;
   private JLabel		ivjauthDelArchField = null;
   private JLabel		ivjauthDelBackLabel = null;
   private JLabel		ivjauthDelBackField = null;

   //SA info
	private JLabel		ivjSANameLabel = null;
   /**
    * The storage agent labels, group and border stay null unless connParms.isLanFreeMode is true,
    * because getSAGroup is only called in that mode.
    */
   private JLabel		ivjSANameField = null;
   private JLabel		ivjSATypeLabel = null;
   private JLabel		ivjSATypeField = null;
   private JLabel		ivjSAVersionLabel = null;
   private JLabel		ivjSAVersionField = null;

   //frames
   private JPanel     ivjnorthPanel = null;
   private JPanel     ivjserverGroup = null;
   private JPanel     ivjclientGroup = null;
   private JPanel     ivjauthorizationGroup = null;
   private JPanel     ivjSAGroup = null;

   //titled borders
   private TitledBorder ivjserverGroupTitle = null;
   /**
    * Each border is created by its builder with no title; ciMakeWindowNLS sets the localized title
    * afterwards.
    */
   private TitledBorder ivjclientGroupTitle = null;
   private TitledBorder ivjauthorizationGroupTitle = null;
   private TitledBorder ivjSAGroupTitle = null;

   /**
    * Field initializers run after the superclass constructor returns, so getContentPane has a
    * built dialog to query, and this value is ready before the constructor body uses it.
    */
   private Container contentPane = getContentPane();


/**
 * DConnectionInfo constructor
 */
public DConnectionInfo(JFrame parentFrame, connectionInfoParms parms)
{
	super(parentFrame, "", true);	//call super so we will be able to get our
													//content pane
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	   DFcgTrace.trPrintf("at start of DConnectionInfo constructor");

	// Must be stored before the panel builders below, each of which reads connParms.
	connParms = parms;
	setName("DConnInfoWindow");

	//set up layout manager and add border
	contentPane.setLayout(new BorderLayout());

	//make the dialog box modal
	this.setModal(true);

	//add the sections to the dialog popup
	contentPane.add(getInfoPanel(), BorderLayout.NORTH);
	// getgroupBoxPanel catches a NullPointerException caused by a null value in the parms. A
	// missing value therefore leaves that group and the groups after it out, instead of failing
	// construction.
	contentPane.add(getgroupBoxPanel(), BorderLayout.CENTER);
	// All three panels must exist before ciMakeWindowNLS runs, because it writes captions into the
	// labels these builders create; called earlier, it would find those labels still null.
	contentPane.add(getbuttonPanel(), BorderLayout.SOUTH);

	//set nls based on what was retrieved from the resource bundle
	ciMakeWindowNLS();

	addWindowListener(this);

	// Size is fixed: ciDoConnectionInfo packs the dialog to its preferred size, and the user
	// cannot stretch it.
	this.setResizable(false);
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at end of DConnectionInfo constructor");
}
/**
* act on the button that was pressed
*
* @param	ActionEvent
*/
public void actionPerformed(ActionEvent e)
{
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	   DFcgTrace.trPrintf("at start of DConnectionInfo.actionPerformed()");

	// Both buttons register this dialog as their listener in getbuttonPanel. Events from anything
	// that is not a JButton, or from any other button, fall through with only trace output.
	if (e.getSource() instanceof JButton)
	{
		JButton source = (JButton)e.getSource();

		//if the OK button was pressed, dispose of the dialog
		if (source == ivjOKButton)
		{
			// Disposing ends the blocking show in ciDoConnectionInfo, so its caller continues.
			this.dispose();
		}
		//if the Help button was pressed, launch the help
		else if (source == ivjHelpButton)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Connection Information - Help " +
										 "button pressed");
			// Fixed key for this dialog's help topic. The dialog is not closed, so it stays up
			// while help is displayed.
			String helpID = "HIDC_CONN_INFO_HELPPB";
			DFcgHelp.displayHelp(helpID, this);
		}
	}
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at end of DConnectionInfo.actionPerformed()");
}
/**
* pack and show the window
*
*			@return		short	always 0
*/
public short ciDoConnectionInfo()
{
	//pack the dialog so that it gets sized exactly big enough
	//to show all the fields
	this.pack();

	// pack has already sized the dialog to its panels' preferred sizes. Because the dialog is
	// modal, show blocks the caller until the dialog is hidden or disposed, for example by OK.
	show();
	// Reached only after the modal show returns, whatever the user did in the dialog.
	return 0;
}
/**
* make the automatic NLS changes to the dialog box
*/
public void ciMakeWindowNLS()
{
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at start of DConnectionInfo." +
								  "ciMakeWindowNLS()");
	// All captions are set inside one try block. A NullPointerException at any step, such as one
	// from a null clientType, skips every later caption, border title and button text, and leaves
	// only a trace line.
	try
	{
		//title of the window
		DFciGuiUtil.ciSetDialogTitle
			(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_WINDOW_TITLE));

		//title labels
		DFciGuiUtil.ciSetStaticText
			(ivjconnectionTitleLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECTION_TITLE));

		//server info
		DFciGuiUtil.ciSetStaticText
			(ivjsrvNameLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_NAME));
		DFciGuiUtil.ciSetStaticText
			(ivjsrvTypeLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_TYPE));
		DFciGuiUtil.ciSetStaticText
			(ivjsrvVersionLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_VERSION));
		DFciGuiUtil.ciSetStaticText
			( ivjsrvLastAccessLabel,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_ACCESS_DATE));

		//client info
		if (!(connParms.clientType.equals("Mac"))
			 && !(connParms.clientType.equals("Netware"))
			 && !(connParms.clientType.startsWith("Win"))) //client not Mac, Netware or Windows
		{
			//these labels only exist for the other clients
			DFciGuiUtil.ciSetStaticText
				(ivjcliUserIDLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_CLIENT_USER_ID));
			// This test must match the two tests in getclientGroup exactly, because these caption
			// labels exist only when those tests pass. The Mac and Netware tests use
			// case-sensitive equals, so "Mac" or "WinNT" skips the branch, while "MacOS" passes
			// and gets both rows.
			DFciGuiUtil.ciSetStaticText
				(ivjcliAccessingAsUserLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_ACCESS_USER));
		}
		// The remaining client captions are set for every client type, matching the rows that
		// getclientGroup always builds.
		DFciGuiUtil.ciSetStaticText
			(ivjcliIPAddrLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_CLIENT_IP_ADDR));
		DFciGuiUtil.ciSetStaticText
			(ivjcliNodeNameLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_CLIENT_NODE_NAME));
		DFciGuiUtil.ciSetStaticText
			(ivjcliAccessingAsNodeLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_ACCESS_NODE));
		DFciGuiUtil.ciSetStaticText
			(ivjcliTypeLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_CLIENT_TYPE));
		DFciGuiUtil.ciSetStaticText
			(ivjcliVersionLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_CLIENT_VERSION));

		//authorization info
		DFciGuiUtil.ciSetStaticText
			(ivjauthLevelLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONN_AUTHORITY_LEVEL));
		DFciGuiUtil.ciSetStaticText
			(ivjauthDelArchLabel,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_DEL_ARCHIVE));
		DFciGuiUtil.ciSetStaticText
			(ivjauthDelBackLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_DEL_BACKUP));

		//group box titles
		DFciGuiUtil.ciSetBorderTitle
			(ivjserverGroupTitle, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_INFO));
		// Titles go onto the TitledBorder objects the builders created and attached to the group
		// panels, so the visible borders pick them up.
		DFciGuiUtil.ciSetBorderTitle
			(ivjclientGroupTitle, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_CLIENT_INFO));
		DFciGuiUtil.ciSetBorderTitle
			(ivjauthorizationGroupTitle, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_AUTH_INFO));

		//lan-free
		if (connParms.isLanFreeMode)
		{
			// The storage agent rows reuse the server name, type and version captions; only the
			// group title differs. The isLanFreeMode check matters because these labels exist only
			// in that mode.
			DFciGuiUtil.ciSetStaticText
				(ivjSANameLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_NAME));
			DFciGuiUtil.ciSetStaticText
				(ivjSATypeLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_TYPE));
			DFciGuiUtil.ciSetStaticText
				(ivjSAVersionLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_VERSION));
			DFciGuiUtil.ciSetBorderTitle
				(ivjSAGroupTitle, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SA_INFORMATION));
		}

		//buttons
		DFciGuiUtil.ciSetButtonText
			(ivjOKButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_OK));
		// The buttons are built with no text, so these two calls are what label them.
		DFciGuiUtil.ciSetButtonText
			(ivjHelpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
   }
   catch (NullPointerException e)
   {
      // A failure here is only traced, and the dialog still opens with whatever captions were set
      // before the failure.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
         DFcgTrace.trPrintf("DConnectionInfo::ciMakeWindowNLS() caught NullPointerException");
   }
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("at end of DConnectionInfo.ciMakeWindowNLS()");
}
/**
* creates the authorization group section on the connection information panel
*
* @return	JPanel			the panel to display
*/
private JPanel getauthorizationGroup()
{
   GridBagLayout authorizationGroupLayout = new GridBagLayout();
   GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
   GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

   // Caption constraints place each caption in a single right-aligned cell, so captions line up
   // against the value column.
   gridBagConstraints1.anchor = GridBagConstraints.EAST;
	gridBagConstraints1.gridwidth = 1;
	gridBagConstraints1.insets = new Insets(1, 25, 1, 5);
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 0.0;

	gridBagConstraints2.anchor = GridBagConstraints.WEST;
	// REMAINDER ends the row after the value, so each caption/value pair forms one row and the
	// next caption starts a new one.
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints2.insets = new Insets(1, 0, 1, 25);
	// Extra width is split by column weight. Here 1.0 against 1.2 gives the caption column
	// 1.0/2.2, about 45 percent, and the value column about 55 percent.
	gridBagConstraints2.weightx = 1.2;
	gridBagConstraints2.weighty = 0.0;

   ivjauthorizationGroup = new JPanel();
   ivjauthorizationGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
   ivjauthorizationGroupTitle.setTitleFont(defaultDialogFont);

   ivjauthorizationGroup.setBorder(ivjauthorizationGroupTitle);
   ivjauthorizationGroup.setName("authorizationGroup");
   ivjauthorizationGroup.setLayout(authorizationGroupLayout);

	//authorization level
   ivjauthLevelLabel = new JLabel();
	ivjauthLevelLabel.setFont(defaultDialogFont);
   // setConstraints stores a copy of the constraints. That lets the same two objects be reused for
   // every row and changed later without moving rows already added.
   authorizationGroupLayout.setConstraints(ivjauthLevelLabel, gridBagConstraints1);
   ivjauthorizationGroup.add(ivjauthLevelLabel);

   // The value comes straight from connParms; a null string gives an empty label.
   ivjauthLevelField = new JLabel(connParms.authorityLevel);
	ivjauthLevelField.setFont(defaultDialogFont);
   authorizationGroupLayout.setConstraints(ivjauthLevelField, gridBagConstraints2);
   ivjauthorizationGroup.add(ivjauthLevelField);

	//backup deletion ability
   ivjauthDelBackLabel = new JLabel();
	ivjauthDelBackLabel.setFont(defaultDialogFont);
   authorizationGroupLayout.setConstraints(ivjauthDelBackLabel, gridBagConstraints1);
   ivjauthorizationGroup.add(ivjauthDelBackLabel);

   ivjauthDelBackField = new JLabel(connParms.backDel);
	ivjauthDelBackField.setFont(defaultDialogFont);
   authorizationGroupLayout.setConstraints(ivjauthDelBackField, gridBagConstraints2);
   ivjauthorizationGroup.add(ivjauthDelBackField);

	//archive deletion ability
   ivjauthDelArchLabel = new JLabel();
	ivjauthDelArchLabel.setFont(defaultDialogFont);
	// Only the last row gets a 10-pixel bottom inset instead of 1, which pads the lower edge of
	// the group. The change is made after the earlier rows were added, so those rows keep 1.
	gridBagConstraints1.insets = new Insets(1, 25, 10, 5);
   authorizationGroupLayout.setConstraints(ivjauthDelArchLabel, gridBagConstraints1);
   ivjauthorizationGroup.add(ivjauthDelArchLabel);

   ivjauthDelArchField = new JLabel(connParms.archDel);
	ivjauthDelArchField.setFont(defaultDialogFont);
	gridBagConstraints2.insets = new Insets(1, 0, 10, 25);
   authorizationGroupLayout.setConstraints(ivjauthDelArchField, gridBagConstraints2);
   ivjauthorizationGroup.add(ivjauthDelArchField);

	return ivjauthorizationGroup;
}
/**
* creates the button section on the connection information panel
*
* @return	JPanel			the panel to display
*/
private JPanel getbuttonPanel()
{
   // The buttons get their text later, in ciMakeWindowNLS. Here they only get a font, an order and
   // a listener.
   ivjOKButton = new JButton();
   ivjHelpButton = new JButton();

	ivjOKButton.setFont(defaultDialogFont);
	ivjHelpButton.setFont(defaultDialogFont);

	ivjbuttonPanel = new JPanel();
   ivjbuttonPanel.setName("buttonPanel");
   // A default FlowLayout centers the two buttons, with OK on the left.
   ivjbuttonPanel.setLayout(new FlowLayout());
   ivjbuttonPanel.add(ivjOKButton);
   ivjbuttonPanel.add(ivjHelpButton);

	// actionPerformed tells the buttons apart by comparing the event source with these fields, so
	// the fields must hold the same instances that were added to the panel.
	ivjOKButton.addActionListener(this);
	ivjHelpButton.addActionListener(this);

	return ivjbuttonPanel;
}
/**
* creates the client group section on the connection information panel
*
* @return	JPanel			the panel to display
*/
private JPanel getclientGroup()
{
   GridBagLayout clientGroupLayout = new GridBagLayout();
   GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

	gridBagConstraints1.anchor = GridBagConstraints.EAST;
	gridBagConstraints1.gridwidth = 1;
	gridBagConstraints1.insets = new Insets(1, 25, 1, 5);
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 0.0;

	gridBagConstraints2.anchor = GridBagConstraints.WEST;
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints2.insets = new Insets(1, 0, 1, 25);
	// Unlike the server and authorization groups, both columns here weigh 1.0, so extra width is
	// split evenly.
	gridBagConstraints2.weightx = 1.0;
	gridBagConstraints2.weighty = 0.0;

	ivjclientGroup = new JPanel();
   ivjclientGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
   ivjclientGroupTitle.setTitleFont(defaultDialogFont);

   ivjclientGroup.setBorder(ivjclientGroupTitle);
   ivjclientGroup.setName("clientGroup");
   ivjclientGroup.setLayout(clientGroupLayout);

   ivjcliIPAddrLabel = new JLabel();
	ivjcliIPAddrLabel.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliIPAddrLabel, gridBagConstraints1);
   ivjclientGroup.add(ivjcliIPAddrLabel);

   ivjcliIPAddrField = new JLabel(connParms.clientIPAddr);
	ivjcliIPAddrField.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliIPAddrField, gridBagConstraints2);
   ivjclientGroup.add(ivjcliIPAddrField);

   ivjcliNodeNameLabel = new JLabel();
	ivjcliNodeNameLabel.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliNodeNameLabel, gridBagConstraints1);
   ivjclientGroup.add(ivjcliNodeNameLabel);

   ivjcliNodeNameField = new JLabel(connParms.clientNodeName);
	ivjcliNodeNameField.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliNodeNameField, gridBagConstraints2);
   // The client-type test below appears twice in this method and once in ciMakeWindowNLS, and all
   // three must agree. A null clientType throws NullPointerException at the test, which
   // getgroupBoxPanel catches. The client group and the groups after it are then left out of the
   // dialog.
   ivjclientGroup.add(ivjcliNodeNameField);

	if (!(connParms.clientType.equals("Mac"))
		 && !(connParms.clientType.equals("Netware"))
		 && !(connParms.clientType.startsWith("Win"))) //client not Mac, Netware or Windows
	{
		//user id is only shown for the other clients
   	ivjcliUserIDLabel = new JLabel();
		ivjcliUserIDLabel.setFont(defaultDialogFont);
   	clientGroupLayout.setConstraints(ivjcliUserIDLabel, gridBagConstraints1);
   	ivjclientGroup.add(ivjcliUserIDLabel);

   	ivjcliUserIDField = new JLabel(connParms.clientUserID);
		ivjcliUserIDField.setFont(defaultDialogFont);
   	clientGroupLayout.setConstraints(ivjcliUserIDField, gridBagConstraints2);
		ivjclientGroup.add(ivjcliUserIDField);
	}

   ivjcliAccessingAsNodeLabel = new JLabel();
	ivjcliAccessingAsNodeLabel.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliAccessingAsNodeLabel, gridBagConstraints1);
   ivjclientGroup.add(ivjcliAccessingAsNodeLabel);

   // The accessing-as-node row, filled from clientFromNode, is shown for every client type.
   ivjcliAccessingAsNodeField = new JLabel(connParms.clientFromNode);
	ivjcliAccessingAsNodeField.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliAccessingAsNodeField, gridBagConstraints2);
   ivjclientGroup.add(ivjcliAccessingAsNodeField);

	if (!(connParms.clientType.equals("Mac"))
		 && !(connParms.clientType.equals("Netware"))
		 && !(connParms.clientType.startsWith("Win"))) //client not Mac, Netware or Windows
	{
		//accessing-as user is only shown for the other clients
   	ivjcliAccessingAsUserLabel = new JLabel();
		ivjcliAccessingAsUserLabel.setFont(defaultDialogFont);
   	clientGroupLayout.setConstraints(ivjcliAccessingAsUserLabel, gridBagConstraints1);
   	ivjclientGroup.add(ivjcliAccessingAsUserLabel);

   	// The accessing-as-user value comes from clientFromOwner.
   	ivjcliAccessingAsUserField = new JLabel(connParms.clientFromOwner);
		ivjcliAccessingAsUserField.setFont(defaultDialogFont);
	   clientGroupLayout.setConstraints(ivjcliAccessingAsUserField, gridBagConstraints2);
   	ivjclientGroup.add(ivjcliAccessingAsUserField);
	}

   ivjcliTypeLabel = new JLabel();
	ivjcliTypeLabel.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliTypeLabel, gridBagConstraints1);
   ivjclientGroup.add(ivjcliTypeLabel);

   // The client type string is both the shown value and the input to the row tests above.
   ivjcliTypeField = new JLabel(connParms.clientType);
	ivjcliTypeField.setFont(defaultDialogFont);
   clientGroupLayout.setConstraints(ivjcliTypeField, gridBagConstraints2);
   ivjclientGroup.add(ivjcliTypeField);

   ivjcliVersionLabel = new JLabel();
	ivjcliVersionLabel.setFont(defaultDialogFont);
	// The last row, client version, gets the larger bottom inset. In non-Mac/Netware/Win clients
	// it still follows the user rows.
	gridBagConstraints1.insets = new Insets(1, 25, 10, 5);
   clientGroupLayout.setConstraints(ivjcliVersionLabel, gridBagConstraints1);
   ivjclientGroup.add(ivjcliVersionLabel);

	//assign the text for the version number into the label
   ivjcliVersionField =new JLabel(connParms.clientVersion);
	ivjcliVersionField.setFont(defaultDialogFont);
	gridBagConstraints2.insets = new Insets(1, 0, 10, 25);
   clientGroupLayout.setConstraints(ivjcliVersionField, gridBagConstraints2);
   ivjclientGroup.add(ivjcliVersionField);

	return ivjclientGroup;
}
/**
* creates the groups section on the connection information panel
*
* @return	JPanel			the panel to display
*/
private JPanel getgroupBoxPanel()
{
   // One constraints object is refilled by DGuiUtil for each group and passed to setConstraints,
   // which copies it. Each group therefore keeps the values set just before its own call.
   GridBagConstraints constraints = new GridBagConstraints();
	GridBagLayout groupBoxPanelLayout = new GridBagLayout();

   ivjgroupBoxPanel = new JPanel();
   ivjgroupBoxPanel.setName("groupBoxPanel");
   ivjgroupBoxPanel.setLayout(groupBoxPanelLayout);

   try
   {
   	// server group
   	ivjserverGroup = getserverGroup();
   	DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0, 0, GridBagConstraints.WEST, new Insets(0,5,2,5));
      // BOTH makes the server group stretch to fill its cell. It is set on the shared object right
      // after the first helper call, before any group is given constraints.
      constraints.fill = GridBagConstraints.BOTH;
   	groupBoxPanelLayout.setConstraints(ivjserverGroup, constraints);
   	ivjgroupBoxPanel.add(ivjserverGroup);

   	// client group
   	ivjclientGroup = getclientGroup();
   	DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0, 0, GridBagConstraints.WEST, new Insets(0,5,2,5));
   	groupBoxPanelLayout.setConstraints(ivjclientGroup, constraints);
   	ivjgroupBoxPanel.add(ivjclientGroup);

   	// authorize group
   	ivjauthorizationGroup = getauthorizationGroup();
      // The authorization group gets a 2-pixel bottom inset when the storage agent group follows
      // it, and 10 when it is last, so only the bottom group carries the larger gap.
      if (connParms.isLanFreeMode)
      {
   		DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0, 0, GridBagConstraints.WEST, new Insets(0,5,2,5));
      }
      else
      {
      	DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0, 0, GridBagConstraints.WEST, new Insets(0,5,10,5));
      }
      groupBoxPanelLayout.setConstraints(ivjauthorizationGroup, constraints);
   	ivjgroupBoxPanel.add(ivjauthorizationGroup);

   	//storage agent group
      if (connParms.isLanFreeMode)
      {
			// getSAGroup is only called in LAN-free mode, which is why the storage agent labels
			// and border stay null otherwise.
			ivjSAGroup = getSAGroup();
   		DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 0, 0, GridBagConstraints.WEST, new Insets(0,5,10,5));
			groupBoxPanelLayout.setConstraints(ivjSAGroup, constraints);
			ivjgroupBoxPanel.add(ivjSAGroup);
      }
   }
   catch (NullPointerException e)
   {
      // A null parms value, such as serverName or clientType, lands here. Groups added before the
      // failure stay in place, and the partly filled panel is still returned.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
         DFcgTrace.trPrintf("DConnectionInfo::getgroupBoxPanel() caught NullPointerException");
   }
	return ivjgroupBoxPanel;
}
/**
* creates the top section holding the title label
*
* @return	JPanel			the panel to display
*/
private JPanel getInfoPanel()
{
   GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	GridBagLayout northPanelLayout = new GridBagLayout();

   ivjnorthPanel = new JPanel();
	ivjnorthPanel.setLayout(northPanelLayout);

	//title label
   ivjconnectionTitleLabel = new JLabel();
   // The title label uses the header font rather than the dialog font; its text is set in
   // ciMakeWindowNLS.
   ivjconnectionTitleLabel.setFont(defaultHeaderFont);
	DGuiUtil.ciSetGridBagConstraints(gridBagConstraints1, 0, 1, 2.0,	0.0, GridBagConstraints.CENTER, new Insets(3,3,5,3));
   northPanelLayout.setConstraints(ivjconnectionTitleLabel, gridBagConstraints1);
	ivjnorthPanel.add(ivjconnectionTitleLabel);

	return ivjnorthPanel;
}
/**
* creates the server group section on the connection information panel
*
* @return	JPanel			the panel to display
*/
private JPanel getserverGroup()
{
   GridBagLayout serverGroupLayout = new GridBagLayout();
   GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

	gridBagConstraints1.anchor = GridBagConstraints.EAST;
	gridBagConstraints1.gridwidth = 1;
	gridBagConstraints1.insets = new Insets(1, 25, 1, 5);
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 0.0;

	gridBagConstraints2.anchor = GridBagConstraints.WEST;
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints2.insets = new Insets(1, 0, 1, 25);
	gridBagConstraints2.weightx = 1.2;
	gridBagConstraints2.weighty = 0.0;

   ivjserverGroup = new JPanel();
   ivjserverGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
   ivjserverGroupTitle.setTitleFont(defaultDialogFont);

   ivjserverGroup.setBorder(ivjserverGroupTitle);
   ivjserverGroup.setName("serverGroup");
   ivjserverGroup.setLayout(serverGroupLayout);

	//server name
   ivjsrvNameLabel = new JLabel();
	ivjsrvNameLabel.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvNameLabel, gridBagConstraints1);
   ivjserverGroup.add(ivjsrvNameLabel);

	//assign the text for the name into the label
   if (connParms.serverName.equals(""))
   {
      // An empty server name is shown as the localized not-connected message. A null serverName
      // instead throws on equals, and getgroupBoxPanel catches it, so no group is added at all.
      ivjsrvNameField = new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_NOT_CONNECTED));
   }
   else
   {
		ivjsrvNameField =new JLabel(connParms.serverName);
   }
	ivjsrvNameField.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvNameField, gridBagConstraints2);
   ivjserverGroup.add(ivjsrvNameField);

	//server type
   ivjsrvTypeLabel = new JLabel();
	ivjsrvTypeLabel.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvTypeLabel, gridBagConstraints1);
   ivjserverGroup.add(ivjsrvTypeLabel);

	//assign the server type in the text label
   ivjsrvTypeField =new JLabel(connParms.serverType);
	ivjsrvTypeField.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvTypeField, gridBagConstraints2);
   ivjserverGroup.add(ivjsrvTypeField);

	//server version
   ivjsrvVersionLabel = new JLabel();
	ivjsrvVersionLabel.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvVersionLabel, gridBagConstraints1);
   ivjserverGroup.add(ivjsrvVersionLabel);

	//assign the text for the version number into the label
   ivjsrvVersionField =new JLabel(connParms.serverVersion);
	ivjsrvVersionField.setFont(defaultDialogFont);
   serverGroupLayout.setConstraints(ivjsrvVersionField, gridBagConstraints2);
   ivjserverGroup.add(ivjsrvVersionField);

	//last access time
	ivjsrvLastAccessLabel = new JLabel();
	ivjsrvLastAccessLabel.setFont(defaultDialogFont);
	// The last-access row closes the server group, so it gets the 10-pixel bottom inset.
	gridBagConstraints1.insets = new Insets(1, 25, 10, 5);
   serverGroupLayout.setConstraints(ivjsrvLastAccessLabel, gridBagConstraints1);
   ivjserverGroup.add(ivjsrvLastAccessLabel);

	//assign the date into the text label
	if (connParms.serverDate == null)
	{
	   // When there is no last-access date, the value label is empty.
	   ivjsrvLastAccessField = new JLabel();
	}
	else
	{
		// The date is shown through the shared DFcgNLS date-time formatter, so it follows that
		// formatter's pattern rather than the date's own string form.
		ivjsrvLastAccessField =new JLabel(DFcgNLS.dateTimeFormatter.format(
			connParms.serverDate));
	}
	ivjsrvLastAccessField.setFont(defaultDialogFont);
	gridBagConstraints2.insets = new Insets(1, 0, 10, 25);
   serverGroupLayout.setConstraints(ivjsrvLastAccessField, gridBagConstraints2);
   ivjserverGroup.add(ivjsrvLastAccessField);

	return ivjserverGroup;
}
/**
* creates the storage agent information section on the connection information
* panel
*
* @return	JPanel			the panel to display
*/
private JPanel getSAGroup()
{
   GridBagLayout SAGroupLayout = new GridBagLayout();
	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

	gridBagConstraints1.anchor = GridBagConstraints.EAST;
	gridBagConstraints1.gridwidth = 1;
	gridBagConstraints1.insets = new Insets(1, 25, 1, 5);
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 0.0;

	gridBagConstraints2.anchor = GridBagConstraints.WEST;
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints2.insets = new Insets(1, 0, 1, 25);
	// The value column weighs 1.5 here, so 1.0 against 1.5 gives the caption column 40 percent of
	// the extra width and the value column 60 percent.
	gridBagConstraints2.weightx = 1.5;
	gridBagConstraints2.weighty = 0.0;

	ivjSAGroup = new JPanel();
   ivjSAGroupTitle = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
   ivjSAGroupTitle.setTitleFont(defaultDialogFont);

   ivjSAGroup.setBorder(ivjSAGroupTitle);
   ivjSAGroup.setName("SAGroup");
   ivjSAGroup.setLayout(SAGroupLayout);

	//storage agent name
   ivjSANameLabel = new JLabel();
	ivjSANameLabel.setFont(defaultDialogFont);
   SAGroupLayout.setConstraints(ivjSANameLabel, gridBagConstraints1);
   ivjSAGroup.add(ivjSANameLabel);

	//assign the text for the name into the label
	ivjSANameField =new JLabel(connParms.SAName);
	ivjSANameField.setFont(defaultDialogFont);
   SAGroupLayout.setConstraints(ivjSANameField, gridBagConstraints2);
   ivjSAGroup.add(ivjSANameField);

	//storage agent type
   ivjSATypeLabel = new JLabel();
	ivjSATypeLabel.setFont(defaultDialogFont);
   SAGroupLayout.setConstraints(ivjSATypeLabel, gridBagConstraints1);
   ivjSAGroup.add(ivjSATypeLabel);

	//assign the storage agent type in the text label
	ivjSATypeField =new JLabel(connParms.SAType);
	ivjSATypeField.setFont(defaultDialogFont);
   SAGroupLayout.setConstraints(ivjSATypeField, gridBagConstraints2);
   ivjSAGroup.add(ivjSATypeField);

	//storage agent version
   ivjSAVersionLabel = new JLabel();
	ivjSAVersionLabel.setFont(defaultDialogFont);
	// Version is the last storage agent row, so it alone gets the 10-pixel bottom inset.
	gridBagConstraints1.insets = new Insets(1, 25, 10, 5);
   SAGroupLayout.setConstraints(ivjSAVersionLabel, gridBagConstraints1);
   ivjSAGroup.add(ivjSAVersionLabel);

	//assign the text for the version into the label
	ivjSAVersionField =new JLabel(connParms.SAVersion);
	ivjSAVersionField.setFont(defaultDialogFont);
	gridBagConstraints2.insets = new Insets(1, 0, 10, 25);
   SAGroupLayout.setConstraints(ivjSAVersionField, gridBagConstraints2);
   ivjSAGroup.add(ivjSAVersionField);

	return ivjSAGroup;
}

}
