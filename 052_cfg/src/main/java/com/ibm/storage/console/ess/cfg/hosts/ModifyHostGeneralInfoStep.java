/*
 * Provides the general-information step of the modify-host wizard: a read-only host type field, an
 * editable nickname entry and a description area, each built lazily from the shared
 * CrModHostGeneralInfoStepBean. initialize rebuilds the vertical layout in type, nickname,
 * description order, and refresh copies the bean values back into the widgets. When stepping
 * forward, finalize writes nickname and description into the bean and asks the wizard's model to
 * modify the current host, reporting a ConsoleException as a page message. validate checks the
 * nickname's uniqueness through the model and reports a duplicate as a message.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ModifyHostGeneralInfoStep extends EssWizardStep {

	private WTextAreaWithCharsLimit hostDescrTextArea;

	private WTextEntry hostNicknameTextEntry;

	private WTextEntry hostTypeTextEntry;

	private static final String NICKNAME_FIELD_NAME = "hostNicknameTextEntry";

	private static final String TYPE_FIELD_NAME = "hostTypeTextEntry";

	private static final String DESCR_FIELD_NAME = "hostDescriptionTextArea";

	private WBoxLayout mainLayout;

	/**
	 * Each widget getter reads this bean when it first builds its widget, so setStepBean must run
	 * before initialize.
	 */
	private CrModHostGeneralInfoStepBean stepBean;

	public ModifyHostGeneralInfoStep() {

		LogUtilities.log(this, "ModifyHostGeneralInfoStep()", null);

	}

	public WTextAreaWithCharsLimit getHostDescrTextArea() {

		LogUtilities.logEntry(this, "getHostDescrTextArea()", null);

		if (null == hostDescrTextArea) {

			hostDescrTextArea = PsUtilities.createTextAreaWithLimit(
					DESCR_FIELD_NAME, getPage().getString(
							"LAB_MODIFY_HS_GENINFO_HOST_DESCRIPTION"), 4, 64);

			hostDescrTextArea.addConsumer(this);

			hostDescrTextArea.setText((getStepBean().getHostDescription()));

			// disable the nickname, for FICON type (read only) host
			boolean isFICON = getStepBean().getCrtHostType().isFICONHostType();

			// Assumes the nickname entry already exists; initialize builds it before the
			// description area, so that order must be kept.
			hostNicknameTextEntry.setEnabled(!isFICON);
			hostNicknameTextEntry.setReadOnly(isFICON);

		} // end if (null == hostDescrTextArea)

		LogUtilities.logExit(this, "getHostDescrTextArea()", null);

		return hostDescrTextArea;

	} // end public WTextAreaWithCharsLimit getHostDescrTextArea()

	public WTextEntry getHostNicknameTextEntry() {

		LogUtilities.logEntry(this, "getHostNicknameTextEntry()", null);

		if (null == hostNicknameTextEntry) {

			hostNicknameTextEntry = PsUtilities.createTextEntry(NICKNAME_FIELD_NAME,
					getPage().getString("LAB_MODIFY_HS_GENINFO_HOST_NICKNAME"), 16, true);

			hostNicknameTextEntry.setText(getStepBean().getHostNickname());
			hostNicknameTextEntry.addValidator(PsUtilities.getMessageRequiredValidator(this));
			// Only the enabled flag is set here; the read-only flag for FICON hosts is applied
			// when the description area is first built.
			hostNicknameTextEntry.setEnabled(!getStepBean().getCrtHostType()
					.isFICONHostType());

		} // end if (null == hostNicknameTextEntry)

		LogUtilities.logExit(this, "getHostNicknameTextEntry()", null);

		return hostNicknameTextEntry;

	} // end public WTextEntry getHostNicknameTextEntry()

	/**
	 * ID of the shown not-unique nickname message, or null when none; validate passes it to
	 * addMessage and stores the returned ID, and clearErrorMessages resets it.
	 */
	private String hostNotUniqueMsgID = null;

	public void setHostNotUniqueMsgID(String msgID) {

		hostNotUniqueMsgID = msgID;

	}

	public String getHostNotUniqueMsgID() {

		return hostNotUniqueMsgID;

	}

	public WTextEntry getHostTypeTextEntry() {

		LogUtilities.logEntry(this, "getHostTypeTextEntry()", null);

		if (hostTypeTextEntry == null) {

			hostTypeTextEntry = PsUtilities.createReadOnlyTextEntry(TYPE_FIELD_NAME,
					getPage().getString("LAB_MODIFY_HS_GENINFO_HOST_TYPE"), -1, false);
			String hostType = getStepBean().getCrtHostType().getLocalizedDescriptionAndAbrv(
					getPage().getConsoleResource());
			// Sized to the localized text plus 10, e.g. a 22-character type description gives size
			// 32; later calls to updateHostTypeTextEntry change the text but not this size.
			hostTypeTextEntry.setSize(hostType.length() + 10);
			hostTypeTextEntry.setText(hostType);

		}

		LogUtilities.logExit(this, "getHostTypeTextEntry()", null);

		return hostTypeTextEntry;

	}

	public WBoxLayout getLayout() {

		LogUtilities.logEntry(this, "getLayout()", null);

		if (mainLayout == null) {

			mainLayout = new WBoxLayout();
			mainLayout.setVertical();
			mainLayout.setGap(20);

		} // end if (mainLayout == null)

		LogUtilities.logExit(this, "getLayout()", null);

		return mainLayout;

	} // end public WBoxLayout getLayout()

	public void setStepBean(CrModHostGeneralInfoStepBean stepBean) {

		LogUtilities.log(this, "setStepBean()", null);

		this.stepBean = stepBean;

	} // end public void setStepBean(...)

	public CrModHostGeneralInfoStepBean getStepBean() {

		LogUtilities.log(this, "getStepBean()", null);

		return stepBean;

	} // end public CrModHostGeneralInfoStepBean getStepBean()

	public void clearErrorMessages() {

		LogUtilities.logEntry(this, "clearErrorMessages()", null);

		removeAllMessages();

		// Reset together with removeAllMessages so the stored ID never refers to a message that
		// was just removed.
		setHostNotUniqueMsgID(null);

		LogUtilities.logExit(this, "clearErrorMessages()", null);

	} // end public void clearErrorMessages()

	public WContainer create() {

		LogUtilities.logEntry(this, "create()", null);

		setTitle(getPage().getString("LAB_MODIFY_HS_GENINFO_STEP_TITLE"));
		setTabText(getPage().getString("LAB_MODIFY_HS_GENINFO_STEP_TAB_TITLE"));
		setDescription(getPage().getString(
				"UAS_MODIFY_HS_GENINFO_INSTRUCTIONS"));

		LogUtilities.logExit(this, "create()", null);

		// The layout is still empty here; the fields are added by initialize.
		return getLayout();

	} // end public WContainer create()

	public void finalize() {

		// Calling the getter here builds the nickname entry if it does not exist yet.
		LogUtilities.log(this, "finalize() name="
				+ getHostNicknameTextEntry().getText(), null);

		// Only forward navigation commits; going back leaves the host and the bean unchanged.
		if (isSteppingForward()) {

			getStepBean().setHostNickname(getHostNicknameTextEntry().getText());
			getStepBean().setHostDescription(getHostDescrTextArea().getText());

			try {

				// modify the host
				((ModifyHostWizard) getPage()).getModel().modifyCurrentHost();

			} catch (ConsoleException ce) {

				LogUtilities.log(this, "finalize()",
						"Caught a console exception "
								+ ce.getLocalizedMessage());

				// The failure is shown on the page instead of propagating, so finalize itself does
				// not throw.
				getPage().addMessage(ce);

			} // end try

		} // end if (isSteppingForward())

		LogUtilities.logExit(this, "finalize()", null);

	} // end public void finalize()

	public boolean handleValidate(TriggerContext arg0) {

		LogUtilities.log(this, "handleValidate()", null);

		// remove old messages
		clearErrorMessages();

		return super.handleValidate(arg0);

	}

	public void initialize() throws ConsoleException {

		LogUtilities.logEntry(this, "initialize()", null);

		// Clearing first lets initialize run again without adding the same widgets twice; the lazy
		// getters return the existing instances.
		getLayout().removeAll();

		// The getter creates the widget on first use, and the update re-copies the current bean
		// value on later runs.
		updateHostTypeTextEntry();
		getLayout().add(getHostTypeTextEntry());
		getLayout().setAlignment(getHostTypeTextEntry(), "left");

		updateHostNicknameTextEntry();
		getLayout().add(getHostNicknameTextEntry());

		updateHostDescrTextArea();
		getLayout().add(getHostDescrTextArea());

		LogUtilities.logExit(this, "initialize()", null);

	} // end public void initialize()

	public void refresh() throws ConsoleException, MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "refresh()", null);

		// when the step was already completed, commit its data first
		if (isComplete())
			finalize();

		updateHostNicknameTextEntry();

		updateHostTypeTextEntry();

		updateHostDescrTextArea();

		LogUtilities.logExit(this, "refresh()", null);

	}

	public void updateHostDescrTextArea() {

		LogUtilities.log(this, "updatupdateHostDescrTextArea()", null);

		// A null description leaves the existing text in place, whereas the nickname is copied
		// even when null.
		if (getStepBean().getHostDescription() != null) {
			getHostDescrTextArea().setText(getStepBean().getHostDescription());
		}

	} // end public void updateHostDescrTextArea()

	public void updateHostNicknameTextEntry() {

		LogUtilities.log(this, "updateHostNicknameTextEntry()", null);

		getHostNicknameTextEntry().setText(getStepBean().getHostNickname());

	} // end public void updateHostNicknameTextEntry()

	public void updateHostTypeTextEntry() throws ConsoleException {

		LogUtilities.log(this, "updateHostTypeComboBox()", null);

		getHostTypeTextEntry().setText(
				getStepBean().getCrtHostType().getLocalizedDescriptionAndAbrv(
						getPage().getConsoleResource()));

	}

	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {

		LogUtilities.logEntry(this, "validate()", null);

		// The comp and newValue arguments are not consulted; the nickname entry is the one checked
		// whatever triggered validation.
		String nameToCheck = (String) getHostNicknameTextEntry()
				.getCurrentValue();

		// The model treats an unchanged name as unique, e.g. keeping the current nickname passes
		// without a lookup.
		if (!((ModifyHostWizard) getPage()).getModel().isHostNameUnique(
				nameToCheck)) {

			
			
			LogUtilities.log(this, "validate()",
					"Host name is NOT unique...");

			boolean result = false;

			String[] inserts = new String[1];
			inserts[0] = nameToCheck;

			// The typed name is inserted into the message text.
			setHostNotUniqueMsgID(addMessage(new ConsoleMessage(
					CfgMessageConstants.HOST_CREATE_NICKNAME_NOT_UNIQUE,
					inserts), getHostNotUniqueMsgID()));

		} else {
			
			LogUtilities.log(this, "validate()",
					"Host name is unique OK");	
			

		} // end if (!((ModifyHostWizard)getPage()).getModel..

		LogUtilities.logExit(this, "validate()", null);

		// Returns true in both branches, so a duplicate nickname shows up only as a message.
		return true;

	} // end public boolean validate(...)

} // end public class ModifyHostGeneralInfoStep extends EssWizardStep
