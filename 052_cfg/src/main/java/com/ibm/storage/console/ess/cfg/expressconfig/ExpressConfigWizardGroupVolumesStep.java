package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/*******************************************************************************
 * Wizard Step: Group Volumes for wizard Express/Custom, collection is not
 * required. All operation here gather the information and put it into the page
 * wizard model or update the wizard model
 */
public class ExpressConfigWizardGroupVolumesStep extends EssWizardStep {

	/**
	 * Constructor for ExpressConfigWizardGroupVolumesStep.
	 */
	public ExpressConfigWizardGroupVolumesStep() {
		super();
		LogUtilities.log(this,"ExpressConfigWizardGroupVolumesStep","()");
	}

	/********************************************************************************
	 * mainLayout instance
	 */
	private WContainer mainLayout = null;

	/**
	 * Returns the mainLayout.
	 * 
	 * @return The WContainer mainLayout.
	 */

	public WContainer getMainLayout() {
		// Built once and reused by create, createControls and add.
		if (null == mainLayout) {
			LogUtilities.logEntry(this, "getMainLayout()", "");
			// Set up the layout.
			WBoxLayout layout = new WBoxLayout();
			layout.setGap(20);

			mainLayout = layout;
			LogUtilities.logExit(this, "getMainLayout()", "");

		}
		return mainLayout;
	}

	/********************************************************************************
	 * convenience for get the model
	 * 
	 * @returns the ExpressConfigWizardGroupVolumesStepBean from model
	 */
	public ExpressConfigWizardGroupVolumesStepBean getStepBean() {
		// Returns null when the model lookup throws; the error is then added to the step messages.
		LogUtilities.logEntry(this, "getStepBean()", "");
		ExpressConfigWizardGroupVolumesStepBean localBean = null;
		try {
			localBean = ((ExpressConfigWizard) getPage()).getModel()
					.getGroupVolumesStepBean();
		} catch (ConsoleException ce) {
			addMessage(ce);
			LogUtilities.logError(this,"getStepBean()",ce);
		}
		LogUtilities.logExit(this, "getStepBean()", "");
		return localBean;
	}

	/***************************************************************************
	 * volumeSelectTextComponent
	 **************************************************************************/
	private WTextComponent volumeSelectTextComponent;

	/**
	 * Returns the volumeSelectTextComponent.
	 * 
	 * @return WTextComponent volumeSelectTextComponent.
	 */

	public WTextComponent getVolumeSelectTextComponent() {
		if (volumeSelectTextComponent == null) {
			volumeSelectTextComponent = PsUtilities
					.createTextComponent(getPage().getString(
							"RLB_EXP_CFG_WZD_GROUPVOLUMES_SELECT_VOLUMES_TITLE"));
		}
		return volumeSelectTextComponent;
	}

	/***************************************************************************
	 * convenience method to get the wizard model
	 * 
	 * @return ExpressConfigModel
	 **************************************************************************/
	public ExpressConfigModel getWizardModel() {
		LogUtilities.logEntry(this, "getWizardModel()", "");
		ExpressConfigModel localModel = null;
		localModel = ((ExpressConfigWizard) getPage()).getModel();

		LogUtilities.logExit(this, "getWizardModel()", "");
		return localModel;
	}

	/**
	 * Sets title, tab text and description, creates and initializes the
	 * controls and adds the main layout to the content area.
	 */
	public WContainer create() throws ConsoleException {
		// Order matters. createControls builds the text entry and table, then initialize sets
		// their text, listener and validator, and only then is the layout added.
		LogUtilities.logEntry(this, "create", null);

		// Title/Tab/Description entry.
		setTitle(getPage().getString("RLB_EXP_CFG_WZD_GROUPVOLUMES_TITLE"));
		setTabText(getPage()
				.getString("RLB_EXP_CFG_WZD_GROUPVOLUMES_TAB_TITLE"));
		setDescription(getPage().getString(
				"RFU_EXP_CFG_WZD_GROUPVOLUMES_DESCRIPTION_UA"));

		createControls();

		initialize();

		// Add the entire Layout to the content area
		add(getMainLayout());

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	/**
	 * Stores the entered volume group name in the step bean.
	 */
	public synchronized void finalize() {
		// Copies the entered group name into the bean when the step is left. This relies on
		// getStepBean returning a bean.
		LogUtilities.logEntry(this, "finalize()", null);
		ExpressConfigWizardGroupVolumesStepBean localBean = getStepBean();
		localBean.setVolumeGroupName(getVolumeGroupNameTextEntry().getText());
		LogUtilities.logExit(this, "finalize()", null);
	}

	/*
	 * Resets messages and control status, then runs the default validation.
	 */
	public boolean handleValidate(TriggerContext tc) {
		LogUtilities.logEntry(this, "handleValidate()", null);
		boolean valid = true;

		// Old messages are cleared and the name entry status is set from the current selection
		// before the inherited validators run. The group name check therefore sees the current
		// state.
		resetMessagesAndControlStatus();

		valid = super.handleValidate(tc);

		LogUtilities
				.logExit(this, "handleValidate()", ("" + valid));

		return valid;
	}

	/**
	 * Initializes the controls, events and validators of this step.
	 */
	public void initialize() {
		LogUtilities.logEntry(this, "initialize()", "");

		initControls();
		initEvents();
		initValidators();
		LogUtilities.logExit(this, "initialize()", "");

	}

	/**
	 * This method is called by the console when refreshing a step.
	 * 
	 * @see com.ibm.storage.console.adaptor.IRefreshableConsoleContainer#refresh()
	 */
	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "refresh", "");

		// The table is repopulated on every refresh. All rows are selected only while the model
		// flag is set, and the flag is then cleared, so later refreshes keep the user's selection.
		resetMessagesAndControlStatus();

		// Populate the volumes group table and select all volumes as default
		// selection
		getWizardModel().populateGroupVolumesTable();
		if (getWizardModel().isDefaultSelectionInVolumeGroup()) {
			getGroupVolumesTable().selectAll();
			getWizardModel().setDefaultSelectionInVolumeGroup(false);
		}
		// Brings the name entry status in line with the selection just applied.
		onSelectVolume();

		LogUtilities.logExit(this, "refresh", "(CommandEvent ce)");

	}

	/**
	 * Always accepts the value.
	 */
	public boolean validate(TriggerContext tc, WComponent source, Object newValue) {
		// Step-level check always passes; the group name is checked by the validator attached to
		// its entry.
		LogUtilities.logEntry(this, "validate", "");
		boolean isOk = true;
		LogUtilities.logExit(this, "validate()", ("Exit, Valid = " + isOk));
		return isOk;
	}

	/**
	 * Resets the enablement of controls by the specific rules. Helper used
	 * from inside the step.
	 */
	protected void setControlsStatus() {
		LogUtilities.logEntry(this, "setControlsStatus()", "");
		// The name entry gets status 1 when at least one volume is selected and status 0 when none
		// is.
		boolean createGroup = getStepBean().createVolumeGroupWithVolumes();
		if (createGroup) {
			getVolumeGroupNameTextEntry().setStatus(1);
		} else {
			getVolumeGroupNameTextEntry().setStatus(0);
		}
		LogUtilities.logExit(this, "setControlsStatus()", "");
	}

	/***************************************************************************
	 * Variable that represents the groupVolumesTable.
	 **************************************************************************/
	private EssTable groupVolumesTable;

	/***************************************************************************
	 * Returns the groupVolumesTable.
	 * 
	 * @return EssTable The groupVolumesTable.
	 * @throws ConsoleException
	 **************************************************************************/
	protected EssTable getGroupVolumesTable() throws ConsoleException {
		if (null == groupVolumesTable) {
			LogUtilities.logEntry(this, "getGroupVolumesTable", "");
			// table feature flags
			int feature = 431;

			groupVolumesTable = new EssTable(getStepBean().getVolumesTableModel(),
					feature, null, getPage().getLocale(), getPage()
							.getConsole());
			groupVolumesTable.setRowsPerPage(10);
			// multiple selection
			groupVolumesTable.setSelectionMode(2);

			LogUtilities.logExit(this, "getGroupVolumesTable", "");
		}
		return groupVolumesTable;
	}

	/***************************************************************************
	 * Variable that represents the volumeGroupNameTextEntry.
	 **************************************************************************/
	private WTextEntry volumeGroupNameTextEntry;

	/***************************************************************************
	 * Constants for identifying the entries.
	 **************************************************************************/
	protected static final String VOLUME_GROUP_ENTRY_NAME = "VOLUME_GROUP_ENTRY_NAME";

	/***************************************************************************
	 * Maximum allowed length for volume group name
	 **************************************************************************/
	protected static final int VOLUME_GROUP_NAME_MAX_LENGTH = 16;

	/***************************************************************************
	 * Returns the VOLUME GROUP NAME TEXT entry field.
	 * 
	 * @return WTextEntry The volumeGroupNameTextEntry.
	 **************************************************************************/
	protected WTextEntry getVolumeGroupNameTextEntry() {
		if (null == volumeGroupNameTextEntry) {
			LogUtilities.logEntry(this, "getVolumeGroupNameTextEntry", "");

			// The name is limited to VOLUME_GROUP_NAME_MAX_LENGTH, which is 16 characters.
			volumeGroupNameTextEntry = PsUtilities
					.createTextEntry(
							VOLUME_GROUP_ENTRY_NAME,
							getPage()
									.getString(
											"RLB_EXP_CFG_WZD_GROUPVOLUMES_VOLUME_GROUP_NAME_TITLE"),
							VOLUME_GROUP_NAME_MAX_LENGTH, false);
			volumeGroupNameTextEntry.setLabelPosition(0);

			LogUtilities.logExit(this, "getVolumeGroupNameTextEntry",
					"()");
		}
		return volumeGroupNameTextEntry;
	}

	/**
	 * Creates the server side view of the UI elements.
	 */
	protected void createControls() throws ConsoleException {
		LogUtilities.logEntry(this, "createControls()", null);

		/* Clear out from previous initialization ................. */
		getMainLayout().removeAll();

		getMainLayout().add(getVolumeGroupNameTextEntry());

		WBoxLayout verticalLayout = new WBoxLayout("vertical");
		verticalLayout.setGap(5);
		verticalLayout.add(getVolumeSelectTextComponent());
		verticalLayout.add(getGroupVolumesTable());

		getMainLayout().add(verticalLayout);

		LogUtilities.logExit(this, "createControls()", null);

	}

	/**
	 * This method initializes the attributes of the graphical controls.
	 */
	protected void initControls() {
		LogUtilities.logEntry(this, "initControls()", null);
		// Every initialize, and so every create, puts the name back to the default value.
		getVolumeGroupNameTextEntry().setText(
				ExpressConfigWizardGroupVolumesStepBean.DEFAULT_VolumeGroupName);

		LogUtilities.logExit(this, "initControls()", null);
	}

	/***************************************************************************
	 * Inner class that updates the step when the volume selection changes
	 **************************************************************************/
	protected class VolumesSelectionListener implements
			IExtendedListSelectionListener {
		/**
		 * Any change of table selection re-runs the status update, so the name entry follows the
		 * selection.
		 */
		public void valueChanged(ExtendedListSelectionEvent selectionEvent) {
			onSelectVolume();
		}
	};

	/**
	 * Events initializer.
	 */
	protected void initEvents() {
		LogUtilities.logEntry(this, "initEvents()", null);
		VolumesSelectionListener selectionListener = new VolumesSelectionListener();
		try {
			getGroupVolumesTable().getModel().addListSelectionListener(
					selectionListener);

		} catch (ConsoleException ce) {
			addMessage(ce);
			LogUtilities.logError(this, "initEvents()", ce);
		}

		LogUtilities.logExit(this, "initEvents()", null);
	}

	/**
	 * Validators initializer.
	 */
	protected void initValidators() {
		LogUtilities.logEntry(this, "nitValidators()", null);
		// The validator takes this step both as its outer step and as the consumer of its
		// messages.
		getVolumeGroupNameTextEntry().addValidator(
				new GroupNameRequiredValidator(this, this));

		LogUtilities.logExit(this, "initValidators()", null);
	}

	/**
	 * Group Name validator inner class.
	 */
	protected static class GroupNameRequiredValidator extends
			MessageRequiredValidator {

		/**
		 * The class is static, so the step is passed in explicitly to reach its bean.
		 */
		private final ExpressConfigWizardGroupVolumesStep outerStep;

		public GroupNameRequiredValidator(
				ExpressConfigWizardGroupVolumesStep outerStep,
				IConsoleMessageConsumer consumer) {
			super(consumer);
			this.outerStep = outerStep;
		}

		public boolean validate(TriggerContext tc, WComponent source,
				Object newValue) {
			LogUtilities.logEntry(this, "validate()", null);
			LogUtilities.log(this, "validate()", "source = " + source);
			LogUtilities.log(this, "validate()", "newValue = " + newValue);
			boolean isOk = true;

			// With no volumes selected, the name is not required. The parent validator still runs
			// with an empty value, but its result is ignored and true is returned.
			boolean createGroup = outerStep.getStepBean()
					.createVolumeGroupWithVolumes();
			if (!createGroup) {
				isOk = true;
				super.validate(tc, source, "");
			} else {
				isOk = super.validate(tc, source, newValue);
			}
			LogUtilities.logExit(this, "validate()", (" " + isOk));
			return isOk;
		}
	}

	protected void onSelectVolume() {
		LogUtilities.logEntry(this, "onSelectVolume()", null);

		resetMessagesAndControlStatus();

		setControlsStatus();

		LogUtilities.logExit(this, "onSelectVolume()", null);
	}

	/**
	 * Clears the error messages.
	 */
	protected void resetErrorMessages() {
		LogUtilities.logEntry(this, "resetErrorMessages", null);

		removeAllMessages();

		LogUtilities.logExit(this, "resetErrorMessages", null);
	}

	/**
	 * Resets the status of the controls.
	 */
	protected void resetErrorStatusControls() {
		LogUtilities.logEntry(this, "resetErrorStatusControls", null);
		setControlsStatus();
		LogUtilities.logExit(this, "resetErrorStatusControls", null);
	}

	/**
	 * Clears the error messages and the error status
	 */
	protected void resetMessagesAndControlStatus() {
		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", null);

		// Messages are removed before the control status is recomputed.
		resetErrorMessages();
		resetErrorStatusControls();
		LogUtilities.logExit(this, "resetMessagesAndControlStatus", null);
	}

}
