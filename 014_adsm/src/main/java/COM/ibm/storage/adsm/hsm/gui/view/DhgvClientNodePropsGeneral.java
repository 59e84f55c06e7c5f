/*
 * Shows and edits a client node's general options as one notebook page with three titled sections:
 * three text fields for client options, two for error processing, and a Quiet/Verbose radio pair
 * for message mode. The constructor reads the display-only flag, registers the five text fields as
 * status controllers, then builds the layout in jbInit. loadOptionData binds every control to an
 * option key through createOptionGui and calls the inherited loader with "GeneralNodeOpt". It then
 * applies the display-only restrictions and clears the changed flag. reset clears field marks and
 * repeats that whole load.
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

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class DhgvClientNodePropsGeneral extends NotebookPage implements DscrIOptionsName
{
	// UI components
	BorderLayout bdlyContents = new BorderLayout();
	/**
	 * Outer panel that stacks the three titled sections in rows 0 to 2. It is placed at NORTH of
	 * the border layout, so it gets its preferred height and the full width.
	 */
	UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
	UilTitledPanelBean jpnlClientOpts = new UilTitledPanelBean();
	GridBagLayout lygrbClientOpts = new GridBagLayout();
	/**
	 * setText on these fields receives a translated caption. The editable value lives in the
	 * component returned by getDataComponent, which is what gets bound to an option.
	 */
	JStatusTextField jstfNodeName = new JStatusTextField();
	JStatusTextField jstfDirForTsm = new JStatusTextField();
	JStatusTextField jstfNlsDataDir = new JStatusTextField();
	UilTitledPanelBean jpnlErrorLog = new UilTitledPanelBean();
	GridBagLayout lygrbErrorLog = new GridBagLayout();
	JStatusTextField jstfErrorLogFileName = new JStatusTextField();
	JStatusTextField jstfErrorProg = new JStatusTextField();
	UilTitledPanelBean jpnlMsgMode = new UilTitledPanelBean();
	GridBagLayout lygrbMsgMode = new GridBagLayout();
	/**
	 * Groups the two radio buttons so only one can be selected. The group itself, not either
	 * button, is bound to the "MessageMode" option.
	 */
	ButtonGroup btgrMsgMode = new ButtonGroup();
	JRadioButton jrbtMsgModeQuiet = new JRadioButton();
	JRadioButton jrbtMsgModeVerbose = new JRadioButton();


/**
 * Field initializers run after super(iprpClientProps) returns, so nothing the superclass
 * constructor does can see these components.
 */
public DhgvClientNodePropsGeneral(DhgvClientNodeProps iprpClientProps)
{
	super(iprpClientProps);
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvClientNodePropsGeneral(" + iprpClientProps.getClassName() + ")");
	// This must be set before jbInit, which skips mnemonics in display-only mode.
	// disableIfDisplayOnly also reads it on every load.
	p_bDisplayOnly = iprpClientProps.isDisplayOnly();
	setTabName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL));
	setHelpFor(this, DFcgNLSMsgs.DSI_PREFERG_GENERAL, DFcgNLSMsgs.DSI_PREFERG_GENERAL_FDA_DESC);
	// set status controllers
	setStatusControllers();

	// Any exception from jbInit is only printed. The constructor still returns, possibly with a
	// partly built page.
	try
	{
		jbInit();
	} catch (Exception exp)
	{
		exp.printStackTrace();
	}
}


/**
 * Builds captions and layout only. No option values are read here; they arrive later through
 * loadOptionData.
 */
void jbInit()
throws java.lang.Exception
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
	//
	// Panel
	//
	this.setLayout(bdlyContents);
	//
	// GENERAL PANEL
	//
	jpnlContents.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL_PREFERENCES));
	// Only the inner sections keep a titled look (title style 1); the outer panel draws no border.
	jpnlContents.setBorder(null);
	//
	// GENERAL PANEL - CLIENT OPTIONS
	//
	jpnlClientOpts.setTitleStyle(1);
	jpnlClientOpts.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_CLIENT));
	jpnlClientOpts.setLayout(lygrbClientOpts);
	jstfNodeName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODE_NAME));
	jstfNodeName.setPanel(this);
	// These option names are the same strings used as keys in createOptionGui, so a rename must
	// change both places.
	jstfNodeName.setOptionName("NodeName");
	jstfNlsDataDir.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_NLSDATADIR));
	jstfNlsDataDir.setPanel(this);
	jstfNlsDataDir.setOptionName("NlsDataDir");
	jstfDirForTsm.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_DIRFORTSM));
	jstfDirForTsm.setPanel(this);
	jstfDirForTsm.setOptionName("DirForTsm");

	//
	// GENERAL PANEL - ERROR PROCESSING
	//
	jpnlErrorLog.setTitleStyle(1);
	jpnlErrorLog.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_ERROR_PROCESSING));
	jpnlErrorLog.setLayout(lygrbErrorLog);
	jstfErrorLogFileName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_ERROR_FILE));
	jstfErrorLogFileName.setPanel(this);
	jstfErrorLogFileName.setOptionName("ErrorLog/PathFileName");
	jstfErrorProg.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_ERRORPROG));
	jstfErrorProg.setPanel(this);
	jstfErrorProg.setOptionName("ErrorProgram");

	//
	// GENERAL PANEL - MESSAGE MODE
	//
	jpnlMsgMode.setLayout(lygrbMsgMode);
	jpnlMsgMode.setTitleStyle(1);
	jpnlMsgMode.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE));
	jrbtMsgModeQuiet.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_QUIET));
	// The custom model is required because disableIfDisplayOnly casts getModel() to
	// JSelToggleButtonModel. A default model would make that cast throw.
	jrbtMsgModeQuiet.setModel(new JSelToggleButtonModel());
	btgrMsgMode.add(jrbtMsgModeQuiet);
	jrbtMsgModeVerbose.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_VERBOSE));
	jrbtMsgModeVerbose.setModel(new JSelToggleButtonModel());
	btgrMsgMode.add(jrbtMsgModeVerbose);

	//
	// Build the Client Options Panel
	//
	jpnlClientOpts.add(jstfNodeName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
	// Placement follows gridy, not the order of add calls. NlsDataDir lands in row 1 and DirForTsm
	// in row 2 even though DirForTsm is added first.
	jpnlClientOpts.add(jstfDirForTsm, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
	jpnlClientOpts.add(jstfNlsDataDir, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

	//
	// Build the Error Processing Panel
	//
	jpnlErrorLog.add(jstfErrorLogFileName, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
	jpnlErrorLog.add(jstfErrorProg, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

	//
	// Build the Message Mode panel
	//
	jpnlMsgMode.add(jrbtMsgModeQuiet, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
	jpnlMsgMode.add(jrbtMsgModeVerbose, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

	//
	// Build the contents panel
	//
	jpnlContents.add(jpnlClientOpts, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
	jpnlContents.add(jpnlErrorLog, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
	jpnlContents.add(jpnlMsgMode, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));

	//
	// Build this panel
	//
	this.add(jpnlContents, java.awt.BorderLayout.NORTH);

	// initialize MNEMONIC characters
	if (!p_bDisplayOnly && isMnemonicSupportAvailable())
		setMnemonic();
}


/**
 * *****************************************************************************
 * setMnemonic
 * -----------
 * Set up the component mnemonics for this panel.
 * *****************************************************************************
 */
public void setMnemonic()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".setMnemonic()");
	// Each mnemonic comes from the control's caption, so this needs the captions set in jbInit
	// first.
	jstfNodeName.setMnemonic(getAvailableMnemonic(jstfNodeName.getText()));
	jstfNlsDataDir.setMnemonic(getAvailableMnemonic(jstfNlsDataDir.getText()));
	jstfDirForTsm.setMnemonic(getAvailableMnemonic(jstfDirForTsm.getText()));
	jstfErrorLogFileName.setMnemonic(getAvailableMnemonic(jstfErrorLogFileName.getText()));
	jstfErrorProg.setMnemonic(getAvailableMnemonic(jstfErrorProg.getText()));
	jrbtMsgModeVerbose.setMnemonic(getAvailableMnemonic(jrbtMsgModeVerbose.getText()));
	jrbtMsgModeQuiet.setMnemonic(getAvailableMnemonic(jrbtMsgModeQuiet.getText()));
}


/**
 * Loads the general node options into the panel.
 */
@Override
public void loadOptionData()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
	// Controls must be registered with their option keys before the inherited loader fills them.
	createOptionGui();
	loadOptionData("GeneralNodeOpt");
	// This runs after loading because, in display-only mode, radio-button visibility depends on
	// which button the loaded data selected.
	disableIfDisplayOnly();
	// Clearing the flag after loading keeps freshly loaded values from counting as user changes.
	setOptionsChanged(false);
}


/**
 * ************************************************************************************************
 * createOptionGui
 * ---------------
 * Creates OptionGui objects for all active GUI components.
 * ************************************************************************************************
 */
private void createOptionGui()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
    //
    // JStatusTextField paths
    //
    addOptionGui(jstfNodeName.getDataComponent(), "NodeName", DFcgNLSMsgs.DSI_NODE_NAME, DFcgNLSMsgs.DSI_PREFERG_NODE_NAME_FDA_DESC);
    addOptionGui(jstfNlsDataDir.getDataComponent(), "NlsDataDir", DFcgNLSMsgs.DSI_GENERAL_OPTS_NLSDATADIR, DFcgNLSMsgs.DSI_GENERAL_OPTS_NLSDATADIR_FDA_DESC);
    addOptionGui(jstfDirForTsm.getDataComponent(), "DirForTsm", DFcgNLSMsgs.DSI_GENERAL_OPTS_DIRFORTSM, DFcgNLSMsgs.DSI_GENERAL_OPTS_DIRFORTSM_FDA_DESC);

    //
    // JStatusTextField error log/program
    //
    addOptionGui(jstfErrorLogFileName.getDataComponent(), "ErrorLog/PathFileName", DFcgNLSMsgs.DSI_PREFERG_ERROR_FILE, DFcgNLSMsgs.DSI_PREFERG_ERROR_FILE_FDA_DESC);
    addOptionGui(jstfErrorProg.getDataComponent(), "ErrorProgram", DFcgNLSMsgs.DSI_GENERAL_OPTS_ERRORPROG, DFcgNLSMsgs.DSI_GENERAL_OPTS_ERRORPROG_FDA_DESC);

    //
    // JRadioButtons message mode
    //
    addOptionGui(btgrMsgMode, "MessageMode", DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE, DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_FDA_DESC);
    setHelpFor(jrbtMsgModeQuiet, DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_QUIET, DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_QUIET_FDA_DESC);
    setHelpFor(jrbtMsgModeVerbose, DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_VERBOSE, DFcgNLSMsgs.DSI_GENERAL_OPTS_MSGMODE_VERBOSE_FDA_DESC);
}


/**
 * reset
 * -----
 * Reset the panel.
 */
@Override
public void reset()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

	// Superclass reset runs first, then required and error marks are cleared on all five text
	// fields, then everything is reloaded.
	super.reset();

	//
	// Reset all text fields
	//

	// client options
	jstfNodeName.setRequired(false);
	jstfNodeName.setError(false);
	jstfNlsDataDir.setRequired(false);
	jstfNlsDataDir.setError(false);
	jstfDirForTsm.setRequired(false);
	jstfDirForTsm.setError(false);

	// error log/program
	jstfErrorLogFileName.setRequired(false);
	jstfErrorLogFileName.setError(false);
	jstfErrorProg.setRequired(false);
	jstfErrorProg.setError(false);

	// This reruns createOptionGui, the load, the display-only handling and the changed-flag clear.
	loadOptionData();
}


/**
 * setStatusControllers
 * --------------------
 * Fills the panels controller vector with all the active GUI components that
 * participate in status monitoring.
 * p_vControllers is the collection of controllers for a panel.
 */
public void setStatusControllers()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".setStatusControllers()");
	// the component will be added in the order in which they are added here
	p_vControllers.add(jstfNodeName);
	p_vControllers.add(jstfNlsDataDir);
	p_vControllers.add(jstfDirForTsm);
	p_vControllers.add(jstfErrorLogFileName);
	p_vControllers.add(jstfErrorProg);
}


/**
 * disableIfDisplayOnly
 * --------------------
 * Disable all components if this panel is "display only".
 */
void disableIfDisplayOnly()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
		DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");
	//
	// Client options
	//
	jstfNodeName.setEditable(!p_bDisplayOnly);
	jstfDirForTsm.setEditable(!p_bDisplayOnly);
	jstfNlsDataDir.setEditable(!p_bDisplayOnly);

	//
	// Error log/program
	//
	jstfErrorLogFileName.setEditable(!p_bDisplayOnly);
	jstfErrorProg.setEditable(!p_bDisplayOnly);

	//
	// Message mode
	//
	((JSelToggleButtonModel) jrbtMsgModeQuiet.getModel()).setSelectable(!p_bDisplayOnly);
	((JSelToggleButtonModel) jrbtMsgModeVerbose.getModel()).setSelectable(!p_bDisplayOnly);
	if (p_bDisplayOnly)
	{
		// The radio captions take the text field's foreground color so they match the read-only
		// fields.
		Color clrFore = jstfNodeName.getDataComponent().getForeground();
		jrbtMsgModeQuiet.setForeground(clrFore);
		jrbtMsgModeVerbose.setForeground(clrFore);
		// In display-only mode only the selected mode stays visible. If neither button is
		// selected, both are hidden.
		jrbtMsgModeQuiet.setVisible(jrbtMsgModeQuiet.isSelected());
		jrbtMsgModeVerbose.setVisible(jrbtMsgModeVerbose.isSelected());
	}
}
}
