/*
 * Builds a preferences notebook page with four numeric port fields, two managed-service mode check
 * boxes and a revoke-remote-access check box, each tied to a named client option. The constructor
 * registers the port fields as status controllers and lays out the nested titled panels in jbInit.
 * loadOptionData registers each component under its option name, loads stored values, then replays
 * the check-box handlers so the mode rule holds and update runs for each box. The two mode
 * handlers share state: each reads the other box and turns it on when both would be clear. reset
 * clears the port fields' status marks and reloads everything.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.notebook.UilNBPageBean;
import com.ibm.ps.uil.util.UilStatusContainer;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

/**
 * Preferences page for the client web ports, managed services and privileges.
 */
public class WebClient extends NotebookPage implements DFcgNLSMsgs
{
	//jbInit
	BorderLayout lybrdWebClient = new BorderLayout();

	//jpnlContent
	UilTitledPanelBean jpnlContent = new UilTitledPanelBean();
	GridBagLayout lygrbContents = new GridBagLayout();

	//jpnlPorts
	UilTitledPanelBean jpnlPorts = new UilTitledPanelBean();
	GridBagLayout lygrbPorts = new GridBagLayout();
	/**
	 * Numeric entry fields; jbInit gives each an option name that matches the name it is
	 * registered under in createOptionGui.
	 */
	JStatusTextField jstfHttpPort = new JStatusTextField();
	JStatusTextField jstfSslPort = new JStatusTextField();
	JStatusTextField jstfCadPort = new JStatusTextField();
	JStatusTextField jstfAgentPort = new JStatusTextField();

	//jpnlManagedServices
	UilTitledPanelBean jpnlManagedServices = new UilTitledPanelBean();
	GridBagLayout lygrbManagedServices = new GridBagLayout();
	/**
	 * Managed-service modes; the two action handlers keep at least one of these selected after any
	 * click or load.
	 */
	JCheckBox jckbWebClient = new JCheckBox();
	JCheckBox jckbSchedule = new JCheckBox();
	ButtonGroup btgrManagedServices = new ButtonGroup();

	//jpnlPrivileges
	UilTitledPanelBean jpnlPrivileges = new UilTitledPanelBean();
	GridBagLayout lygrbPrivileges = new GridBagLayout();
	JCheckBox jckbRevokeRemoteAccess = new JCheckBox();

	public WebClient(PreferencesEditor p_oParent)
	{
		super(p_oParent);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".WebClient("+ p_oParent.getClassName() +")");

		setTabName(DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT));
		setHelpFor(this, DSI_PREFERW_WEBCLIENT, DSI_PREFERW_WEBCLIENT_FDA_DESC);

  		// Runs before jbInit, so the four port fields are in p_vControllers even if jbInit throws
  		// partway.
  		setStatusControllers();

		try
		{
			jbInit();
		}
		catch(Exception exception)
		{
			// An exception from jbInit goes to the trace, with its stack, only when the
			// DEBUG_GUI_PREF flag is on; the constructor continues either way with the page as far
			// as jbInit built it.
			if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
			{
				// The stack trace is captured into a byte buffer so it can be passed to trPrintf
				// as part of one string.
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				exception.printStackTrace(new java.io.PrintStream(os));
				DFcgTrace.trPrintf(p_sClassName +".WebClient("+ p_oParent.getClassName() +")"+
								   "Exception: "+ exception.toString() + "\n" + os.toString().trim());
			}
		}
		// setDefaultComponents has an empty body in this class, so this call leaves the components
		// as jbInit set them.
		setDefaultComponents(false);

	} //WebClient


	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".init()");

		this.setLayout(lybrdWebClient);

		//jpnlContent
		jpnlContent.setTitle(DFcgNLS.nlmessage(DSI_PREFERW_CLIENT_PREFERENCES));
		jpnlContent.setLayout(lygrbContents);

		//jpnlPorts
		jpnlPorts.setTitle(DFcgNLS.nlmessage(DSI_PREFERW_PORTS));
		// The managed-services and privileges sub-panels get the same title style 1; all three sit
		// inside jpnlContent.
		jpnlPorts.setTitleStyle(1);
		jpnlPorts.setLayout(lygrbPorts);

		jstfHttpPort.setText(DFcgNLS.nlmessage(DSI_PREFERW_HTTPPORT));
		jstfHttpPort.setNumeric(true);
		jstfHttpPort.setPanel(this);
		// This option name must match the string given to addOptionGui and update for the same
		// setting.
		jstfHttpPort.setOptionName("HttpPort");

		jstfSslPort.setText(DFcgNLS.nlmessage(DSI_PREFERW_SSLPORT));
		jstfSslPort.setNumeric(true);
		// Only the SSL port field is given a special value.
		jstfSslPort.setSpecialValue(0);
		jstfSslPort.setPanel(this);
		jstfSslPort.setOptionName("HttpsPort");

		jstfCadPort.setText(DFcgNLS.nlmessage(DSI_PREFERW_WEB_CAD_PORT));
		jstfCadPort.setNumeric(true);
		jstfCadPort.setPanel(this);
		jstfCadPort.setOptionName("CadPort");


		jstfAgentPort.setText(DFcgNLS.nlmessage(DSI_PREFERW_WEB_AGENT_PORT));
		jstfAgentPort.setNumeric(true);
		jstfAgentPort.setPanel(this);
		jstfAgentPort.setOptionName("AgentPort");


		//jpnlManagedServices
		jpnlManagedServices.setTitle(DFcgNLS.nlmessage(DSI_PREFERW_CADMODE));
		jpnlManagedServices.setTitleStyle(1);
		jpnlManagedServices.setLayout(lygrbManagedServices);

		// Checked by default while jckbSchedule starts clear, so the at-least-one-mode rule
		// already holds before any stored values are loaded.
		jckbWebClient.setSelected(true);
		jckbWebClient.setText(DFcgNLS.nlmessage(DSI_PREFERW_WEBCLIENT));
		jckbWebClient.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jckbWebClient_actionPerformed(e);
			}
		});

		jckbSchedule.setText(DFcgNLS.nlmessage(DSI_PREFERW_CADMODE_SCHED));
		jckbSchedule.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jckbSchedule_actionPerformed(e);
			}
		});

		//jpnlPrivileges
		jpnlPrivileges.setTitle(DFcgNLS.nlmessage(DSI_PREFERW_PRIVILEGES));
		jpnlPrivileges.setTitleStyle(1);
		jpnlPrivileges.setLayout(lygrbPrivileges);

		jckbRevokeRemoteAccess.setText(DFcgNLS.nlmessage(DSI_PREFERW_REVOKE));
		jckbRevokeRemoteAccess.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jckbRevokeRemoteAccess_actionPerformed(e);
			}
		});

		//jpnlPorts
		jpnlPorts.add(jstfHttpPort,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		// Grid position comes from gridx and gridy, not add order: HTTP at (0,0) and SSL at (0,1)
		// form the left column, CAD at (1,0) and agent at (1,1) the right, so the rows pair HTTP
		// with CAD and SSL with agent. The right column's 118 left and 180 right insets set its
		// gap and trailing space.
		jpnlPorts.add(jstfAgentPort, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 118, 0, 180), 0, 0));

		jpnlPorts.add(jstfSslPort,   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		jpnlPorts.add(jstfCadPort,   new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 118, 0, 180), 0, 0));

		//jpnlContent
		jpnlContent.add(jpnlPorts, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

		//jpnlManagedServices
		jpnlManagedServices.add(jckbWebClient, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
		// Both boxes use weighty 0.0 and NORTHWEST anchoring, so they stay stacked at the top of
		// their panel rather than spreading into extra height.
		jpnlManagedServices.add(jckbSchedule, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		// Content rows are ports at gridy 0, managed services at 1 and privileges at 2, with a
		// 5-pixel top inset between them.
		jpnlContent.add(jpnlManagedServices, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

		//jpnlContent
		jpnlContent.add(jpnlPrivileges, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

		//jpnlPrivileges
		jpnlPrivileges.add(jckbRevokeRemoteAccess, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));

		//WebClient
		add(jpnlContent, BorderLayout.NORTH);

		//Mnemonics
		if (isMnemonicSupportAvailable())
		  setMnemonic();

	} //jbInit


	/* loadOptionData
	 */
	public void loadOptionData()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".loadOptionData()");

		// Components must be registered under their option names before the stored values are
		// loaded under the name WebClientPanel.
		createOptionGui();
		loadOptionData("WebClientPanel");

		//trigger action listeners
		jckbWebClient_actionPerformed(null);
		// The handlers ignore their event, so null is accepted here. If both stored modes are off,
		// the web-client handler finds both clear and turns schedule on; the schedule handler then
		// sees it selected and leaves it, so the page shows schedule mode.
		jckbSchedule_actionPerformed(null);
		jckbRevokeRemoteAccess_actionPerformed(null);

		// Clears the changed flag after the replayed handlers, so whatever their update calls
		// recorded, a fresh load starts unchanged.
		setOptionsChanged(false);

	} //loadOptionData


	/** createOptionGui()
	 */
	private void createOptionGui()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".createOptionGui()");

		addOptionGui(jstfHttpPort.getDataComponent(), "HttpPort", DSI_PREFERW_HTTPPORT, DSI_PREFERW_HTTPPORT_FDA_DESC);
		addOptionGui(jstfSslPort.getDataComponent(), "HttpsPort", DSI_PREFERW_SSLPORT, DSI_PREFERW_SSLPORT_FDA_DESC);
		// The CAD and agent ports share the WEBPORTS label and description ids, unlike the HTTP
		// and SSL ports, which each have their own.
		addOptionGui(jstfCadPort.getDataComponent(), "CadPort", DSI_PREFERW_WEBPORTS, DSI_PREFERW_WEBPORTS_FDA_DESC);

		addOptionGui(jstfAgentPort.getDataComponent(), "AgentPort", DSI_PREFERW_WEBPORTS, DSI_PREFERW_WEBPORTS_FDA_DESC);
		// Check boxes are registered directly, while the port fields register their inner data
		// component.
		addOptionGui(jckbWebClient, "CadWebClientMode", DSI_PREFERW_WEBCLIENT, DSI_PREFERW_CADMODE_WEBCL_FDA_DESC);
		addOptionGui(jckbSchedule, "CadScheduleMode", DSI_PREFERW_CADMODE_SCHED, DSI_PREFERW_CADMODE_SCHED_FDA_DESC);

		addOptionGui(jckbRevokeRemoteAccess, "RevokeRemoteAccess", DSI_PREFERW_REVOKE, DSI_PREFERW_REVOKE_FDA_DESC);

	}//createOptionGui


	public void setDefaultComponents(boolean bDefault)
	{
	} //setDefaultComponents


	public void reset()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".reset()");

		// The inherited reset runs first; the required and error marks on the four port fields are
		// then cleared before the stored values are reloaded.
		super.reset();
		((UilStatusContainer)jstfHttpPort).setRequired(false);
		((UilStatusContainer)jstfHttpPort).setError(false);

		((UilStatusContainer)jstfSslPort).setRequired(false);
		((UilStatusContainer)jstfSslPort).setError(false);

		((UilStatusContainer)jstfCadPort).setRequired(false);
		((UilStatusContainer)jstfCadPort).setError(false);

		((UilStatusContainer)jstfAgentPort).setRequired(false);
		((UilStatusContainer)jstfAgentPort).setError(false);


		// Reloading also runs createOptionGui again and reapplies the mode rule through the
		// replayed handlers.
		loadOptionData();

	} //reset


	public void setStatusControllers()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering "+ p_sClassName +".setStatusControllers()");

		// Only the port fields are status controllers; none of the check boxes is added.
		p_vControllers.add(jstfHttpPort);
		p_vControllers.add(jstfSslPort);
		p_vControllers.add(jstfCadPort);
		p_vControllers.add(jstfAgentPort);

	} //setStatusControllers


	/**
	 * Runs from jbInit after every label is set, since each mnemonic is chosen from the
	 * component's text by getAvailableMnemonic.
	 */
	public void setMnemonic()
	{
		jstfHttpPort.setMnemonic(getAvailableMnemonic(jstfHttpPort.getText()));
		jstfSslPort.setMnemonic(getAvailableMnemonic(jstfSslPort.getText()));
		jstfCadPort.setMnemonic(getAvailableMnemonic(jstfCadPort.getText()));
		jstfAgentPort.setMnemonic(getAvailableMnemonic(jstfAgentPort.getText()));

		jckbWebClient.setMnemonic(getAvailableMnemonic(jckbWebClient.getText()));
		jckbSchedule.setMnemonic(getAvailableMnemonic(jckbSchedule.getText()));
		jckbRevokeRemoteAccess.setMnemonic(getAvailableMnemonic(jckbRevokeRemoteAccess.getText()));

	} //setMnemonic


	/**
	 * Clearing this box forces the schedule box on if it is clear. Together with the schedule
	 * handler, at least one managed-service mode always stays selected after a click. For example,
	 * with both boxes checked, clearing web client leaves schedule on, and then clearing schedule
	 * turns web client back on.
	 */
	void jckbWebClient_actionPerformed(ActionEvent e)
	{
		//keep the schedule mode selected
		if (!jckbWebClient.isSelected() && !jckbSchedule.isSelected())
			jckbSchedule.setSelected(true);

		// Passes the same option name used for this box in createOptionGui.
		update("CadWebClientMode");
	}


	/**
	 * Mirrors the web-client handler: with web client already clear, clearing schedule turns web
	 * client back on before update runs.
	 */
	void jckbSchedule_actionPerformed(ActionEvent e)
	{
		//keep the web client mode selected
		if (!jckbSchedule.isSelected() && !jckbWebClient.isSelected())
			jckbWebClient.setSelected(true);

		update("CadScheduleMode");
	}


	void jckbRevokeRemoteAccess_actionPerformed(ActionEvent e)
	{
		// No rule links this box to the others; it only passes its option name to update.
		update("RevokeRemoteAccess");
	} //jckbRevokeRemoteAccess_actionPerformed

} //WebClient

//eof WebClient.java
