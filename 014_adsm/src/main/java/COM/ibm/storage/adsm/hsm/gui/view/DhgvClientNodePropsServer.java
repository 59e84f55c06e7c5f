/*
 * Builds a settings notebook page that shows one server's name, type, version and last access
 * date, two checkboxes for deleting backup and archive files, and the default and migration server
 * names, all in one titled single-column grid. The constructor copies the parent's display-only
 * flag, registers the six text fields as status controllers and then lays the page out through
 * jbInit. loadOptionData binds each control to an option name, fills the values through the
 * inherited loader with the "ServerNodeOpt" key, locks the controls when display-only and then
 * clears the changed flag. reset clears the required and error marks and reloads through the same
 * path.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;
import COM.ibm.storage.adsm.shared.comgui.JSelToggleButtonModel;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;

public class DhgvClientNodePropsServer extends NotebookPage implements DscrIOptionsName {

	/************************************************************************
	 *
	 * DATA MEMBERS
	 *
	 ************************************************************************/

	BorderLayout bdlyServerOpt = new BorderLayout();

	/**
	 * Outer titled panel, placed at the page's north with its border removed in jbInit.
	 */
	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();

	/**
	 * Inner panel that holds all eight controls, one per grid row from 0 to 7.
	 */
	UilTitledPanelBean jpnlServerInfo = new UilTitledPanelBean();

	GridBagLayout lygrbServerInfo = new GridBagLayout();

	JStatusTextField jstfServerName = new JStatusTextField();

	JStatusTextField jstfServerType = new JStatusTextField();

	JStatusTextField jstfServerVersion = new JStatusTextField();

	JStatusTextField jstfLastAccessDate = new JStatusTextField();

	/**
	 * Both checkboxes get a JSelToggleButtonModel in jbInit, because disableIfDisplayOnly casts
	 * their models to that type to lock selection, and any other model type would make that cast
	 * fail.
	 */
	JCheckBox jchkDelBackFiles = new JCheckBox();

	JCheckBox jchkDelArchFiles = new JCheckBox();

	JStatusTextField jstfDefaultServerName = new JStatusTextField();

	JStatusTextField jstfMigrationServerName = new JStatusTextField();

	/************************************************************************
	 *
	 * CONSTRUCTORS
	 *
	 ************************************************************************/

	public DhgvClientNodePropsServer(DhgvClientNodeProps par) {

		super(par);

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvClientNodePropsServer(" + par.getClassName() + ")");

		// Read before jbInit runs, because jbInit skips mnemonics for display-only pages and
		// disableIfDisplayOnly reads the same flag on every load.
		p_bDisplayOnly = par.isDisplayOnly();

		setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS));
		setHelpFor(this, DFcgNLSMsgs.DSI_SERVER_OPTS, DFcgNLSMsgs.DSI_SERVER_OPTS_FDA_DESC);

		// Adds only the six text fields to p_vControllers, not the two checkboxes.
		setStatusControllers();

		// Any exception from jbInit is printed and swallowed, so construction still succeeds and
		// the page is left partly built.
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************************************************************
	 *
	 * METHODS
	 *
	 ************************************************************************/

	void jbInit() throws Exception {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");

		setLayout(bdlyServerOpt);
		jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_PREF));
		jpnlContents.setBorder(null);
		jpnlServerInfo.setTitleStyle(1);
		jpnlServerInfo.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_SERVER_INFORMATION));
		jpnlServerInfo.setLayout(lygrbServerInfo);
		jstfServerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_SERVER_NAME));
		jstfServerName.setPanel(this);
		// Each option name set here matches the name passed to addOptionGui in createOptionGui,
		// for example "MigrateServerName" for the migration field, so a change must be made in
		// both places.
		jstfServerName.setOptionName("ServerName");
		jstfServerType.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_TYPE));
		jstfServerType.setPanel(this);
		jstfServerType.setOptionName("ServerType");
		jstfServerVersion.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_VERSION));
		jstfServerVersion.setPanel(this);
		jstfServerVersion.setOptionName("ServerVersion");
		jstfLastAccessDate.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_LASTACCESSDATE));
		jstfLastAccessDate.setPanel(this);
		jstfLastAccessDate.setOptionName("LastAccessDate");
		jchkDelBackFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_DELBACKFILES));
		jchkDelBackFiles.setModel(new JSelToggleButtonModel());
		jchkDelArchFiles.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS_DELARCHFILES));
		jchkDelArchFiles.setModel(new JSelToggleButtonModel());
		jstfDefaultServerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_DEFAULT_SERVER));
		jstfDefaultServerName.setPanel(this);
		jstfDefaultServerName.setOptionName("DefaultServerName");
		jstfMigrationServerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_MIG_SERVER_NAME));
		jstfMigrationServerName.setPanel(this);
		jstfMigrationServerName.setOptionName("MigrateServerName");
		// Every row has x weight 1.0 and horizontal fill, so each control stretches to the panel
		// width. The left insets make a hierarchy: 10 for server name, default and migration
		// names; 30 indents type, version and date under the server name; 25 for the checkboxes.
		jpnlServerInfo.add(jstfServerName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
		jpnlServerInfo.add(jstfServerType, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
		jpnlServerInfo.add(jstfServerVersion, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
		jpnlServerInfo.add(jstfLastAccessDate, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
		jpnlServerInfo.add(jchkDelBackFiles, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 25, 0, 10), 0, 0));
		jpnlServerInfo.add(jchkDelArchFiles, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 25, 0, 10), 0, 0));
		jpnlServerInfo.add(jstfDefaultServerName, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
		jpnlServerInfo.add(jstfMigrationServerName,
			new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 0, 0));
		jpnlContents.add(jpnlServerInfo, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
		// In the NORTH slot of a BorderLayout the panel keeps its preferred height, so extra page
		// height stays empty below it instead of stretching the rows.
		add(jpnlContents, BorderLayout.NORTH);

		// MNEMONIC SUPPORT
		if (!p_bDisplayOnly) {
			// Mnemonics are assigned only on editable pages, and only when the inherited check
			// reports support.
			if (isMnemonicSupportAvailable()) {
				setMnemonic();
			}
		}
	}

	public void setMnemonic() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");

		// Each control's mnemonic is chosen by getAvailableMnemonic from that control's own label
		// text.
		jstfServerName.setMnemonic(getAvailableMnemonic(jstfServerName.getText()));
		jstfServerType.setMnemonic(getAvailableMnemonic(jstfServerType.getText()));
		jstfServerVersion.setMnemonic(getAvailableMnemonic(jstfServerVersion.getText()));
		jstfLastAccessDate.setMnemonic(getAvailableMnemonic(jstfLastAccessDate.getText()));
		jstfDefaultServerName.setMnemonic(getAvailableMnemonic(jstfDefaultServerName.getText()));
		jstfMigrationServerName.setMnemonic(getAvailableMnemonic(jstfMigrationServerName.getText()));
		jchkDelBackFiles.setMnemonic(getAvailableMnemonic(jchkDelBackFiles.getText()));
		jchkDelArchFiles.setMnemonic(getAvailableMnemonic(jchkDelArchFiles.getText()));
	}

	// Load data for Server Options 
	public void loadOptionData() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
		// Controls are bound, values loaded and display-only locking applied, in that order. The
		// changed flag is cleared last, so the values that were just loaded do not count as user
		// edits. Because reset calls this method, createOptionGui runs again on each reset.
		createOptionGui();
		loadOptionData("ServerNodeOpt");
		disableIfDisplayOnly();
		setOptionsChanged(false);
	}

	// Add components to the OptionList object.
	private void createOptionGui() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

		// The text fields are bound through their inner data components and the checkboxes
		// directly. Each binding pairs an option name with a label message and a description
		// message.
		addOptionGui(jstfServerName.getDataComponent(), "ServerName", DFcgNLSMsgs.DSI_PREFERG_SERVER_NAME,
			DFcgNLSMsgs.DSI_PREFERG_SERVER_NAME_FDA_DESC);
		addOptionGui(jstfServerType.getDataComponent(), "ServerType", DFcgNLSMsgs.DSI_SERVER_OPTS_TYPE,
			DFcgNLSMsgs.DSI_SERVER_OPTS_TYPE_FDA_DESC);
		addOptionGui(jstfServerVersion.getDataComponent(), "ServerVersion", DFcgNLSMsgs.DSI_SERVER_OPTS_VERSION,
			DFcgNLSMsgs.DSI_SERVER_OPTS_VERSION_FDA_DESC);
		addOptionGui(jstfLastAccessDate.getDataComponent(), "LastAccessDate",
			DFcgNLSMsgs.DSI_SERVER_OPTS_LASTACCESSDATE, DFcgNLSMsgs.DSI_SERVER_OPTS_LASTACCESSDATE_FDA_DESC);
		addOptionGui(jchkDelBackFiles, "DelBackFiles", DFcgNLSMsgs.DSI_SERVER_OPTS_DELBACKFILES,
			DFcgNLSMsgs.DSI_SERVER_OPTS_DELBACKFILES_FDA_DESC);
		addOptionGui(jchkDelArchFiles, "DelArchFiles", DFcgNLSMsgs.DSI_SERVER_OPTS_DELARCHFILES,
			DFcgNLSMsgs.DSI_SERVER_OPTS_DELARCHFILES_FDA_DESC);
		addOptionGui(jstfDefaultServerName.getDataComponent(), "DefaultServerName",
			DFcgNLSMsgs.DSI_PREFERG_DEFAULT_SERVER, DFcgNLSMsgs.DSI_PREFERG_DEFAULT_SERVER_FDA_DESC);
		addOptionGui(jstfMigrationServerName.getDataComponent(), "MigrateServerName",
			DFcgNLSMsgs.DSI_PREFERG_MIG_SERVER_NAME, DFcgNLSMsgs.DSI_PREFERG_MIG_SERVER_NAME_FDA_DESC);
	}

	// Reset: false all required and errors
	// load Option Data to panel.
	public void reset() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

		// The superclass reset runs first. The required and error marks are then cleared on the
		// six text fields only, because the checkboxes carry no such marks, and the data is
		// reloaded afterwards.
		super.reset();

		jstfServerName.setRequired(false);
		jstfServerName.setError(false);
		jstfServerType.setRequired(false);
		jstfServerType.setError(false);
		jstfServerVersion.setRequired(false);
		jstfServerVersion.setError(false);
		jstfLastAccessDate.setRequired(false);
		jstfLastAccessDate.setError(false);
		jstfDefaultServerName.setRequired(false);
		jstfDefaultServerName.setError(false);
		jstfMigrationServerName.setRequired(false);
		jstfMigrationServerName.setError(false);

		loadOptionData();
	}

	// Set components to Controller
	public void setStatusControllers() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");

		p_vControllers.add(jstfServerName);
		p_vControllers.add(jstfServerType);
		p_vControllers.add(jstfServerVersion);
		p_vControllers.add(jstfLastAccessDate);
		p_vControllers.add(jstfDefaultServerName);
		p_vControllers.add(jstfMigrationServerName);
	}

	void disableIfDisplayOnly() {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");

		// Text fields are editable exactly when the page is not display-only. The checkboxes stay
		// enabled but have selection switched off through their models.
		jstfServerName.setEditable(!p_bDisplayOnly);
		jstfServerType.setEditable(!p_bDisplayOnly);
		jstfServerVersion.setEditable(!p_bDisplayOnly);
		jstfLastAccessDate.setEditable(!p_bDisplayOnly);
		jstfDefaultServerName.setEditable(!p_bDisplayOnly);
		jstfMigrationServerName.setEditable(!p_bDisplayOnly);
		((JSelToggleButtonModel)jchkDelBackFiles.getModel()).setSelectable(!p_bDisplayOnly);
		((JSelToggleButtonModel)jchkDelArchFiles.getModel()).setSelectable(!p_bDisplayOnly);
		
		if (p_bDisplayOnly)
		{
			// On display-only pages the checkboxes take the text fields' data foreground color.
			// Each checkbox is shown only if it is selected: with DelBackFiles checked and
			// DelArchFiles clear, only the first checkbox stays visible.
			Color c = jstfServerName.getDataComponent().getForeground();

			jchkDelBackFiles.setForeground(c);
			jchkDelArchFiles.setForeground(c);

			jchkDelBackFiles.setVisible(jchkDelBackFiles.isSelected());
			jchkDelArchFiles.setVisible(jchkDelArchFiles.isSelected());
		}
	}
}
