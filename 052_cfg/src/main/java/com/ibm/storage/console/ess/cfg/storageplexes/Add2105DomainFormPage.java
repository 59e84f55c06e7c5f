/*
 * Builds a form page that takes one or two management-console IP addresses and, on OK or Apply,
 * registers a 2105 domain through Add2105DomainModel. Each widget is created by its getter on
 * first call and cached in a field, so createContainer, the checkbox listener and onApply all work
 * on the same instances. Ticking the checkbox runs HMC2CommandListener, which enables the second
 * address entry and makes it required. onOk simply delegates to onApply. onApply rejects equal
 * addresses, saves with credentials read from the console's security repository, and then marks
 * the trigger context dirty.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class Add2105DomainFormPage extends EssFormPage {

	private WBoxLayout layout;
	private WCheckBox ip2CheckBox;
	/**
	 * Component names passed to the PsUtilities factory methods when each widget is created.
	 */
	private static final String HMC1_IP = "HMC1_IP";
	private static final String HMC2_IP = "HMC2_IP";
	private static final String USERNAME = "USERNAME";
	private static final String PASSWORD = "PASSWORD";
	private static final String CHECKBOX = "CHECKBOX";
	private static final String LABEL = "LABEL";

	private WIPSingleTextEntry m_hmc1Ip;

	private WIPSingleTextEntry m_hmc2Ip;

	private WLabelComponent lblManagConsole;

	private WTextEntry m_password;

	private WTextEntry m_username;

	/**
	 * Keeps the HMC2 entry in step with the checkbox. When the box is checked, the entry is
	 * enabled, given status 1 and marked required. When it is cleared, the entry is disabled,
	 * given status 0 and is no longer required. As an inner class it calls the page's lazy
	 * getters, so it builds the entry itself if that has not happened yet.
	 */
	private class HMC2CommandListener implements ICommandListener {
		public void commandPerformed(com.ibm.psw.wcl.core.CommandEvent event) {
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
			getHmc2Ip().setEnabled(getIp2CheckBox().isChecked());

			if (getIp2CheckBox().isChecked()) {
				getHmc2Ip().setStatus(1);
			} else {
				getHmc2Ip().setStatus(0);
			}
			getHmc2Ip().setRequired(getIp2CheckBox().isChecked());
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
		}
	}

	public Add2105DomainFormPage() {
	}

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Creates the entry on the first call and returns the cached one afterwards. The limit of 15
	 * characters equals the length of 255.255.255.255. The page registers itself as the entry's
	 * consumer.
	 */
	public WIPSingleTextEntry getHmc1Ip() {
		if (null == m_hmc1Ip) {
			m_hmc1Ip = PsUtilities.createIpTextEntry(HMC1_IP,
					getString("LAB_CS_2105_ADD_HMC1"), false, true);
			m_hmc1Ip.setMaxLength(15);
			m_hmc1Ip.addConsumer(this);
		}
		return m_hmc1Ip;
	}

	public WIPSingleTextEntry getHmc2Ip() {
		if (null == m_hmc2Ip) {
			m_hmc2Ip = PsUtilities.createIpTextEntry(HMC2_IP,
					getString("LAB_CS_2105_ADD_HMC2"), false, false);
			m_hmc2Ip.setMaxLength(15);
			m_hmc2Ip.addConsumer(this);
			// Starts disabled; the only code that enables it is HMC2CommandListener, when the box
			// is checked.
			m_hmc2Ip.setEnabled(false);
		}
		return m_hmc2Ip;
	}

	public WCheckBox getIp2CheckBox() {
		if (null == ip2CheckBox) {
			ip2CheckBox = PsUtilities.createCheckBox(CHECKBOX, null, //$NON-NLS-1$
					getString("LAB_CS_2105_CHECKBOX"), false);
			// The listener is attached only once, because this block runs only while the field is
			// still null.
			ip2CheckBox.addCommandListener(new HMC2CommandListener());
		}
		return ip2CheckBox;
	}

	/**
	 * Casts the inherited model, so a model of any other type makes this throw ClassCastException.
	 */
	public Add2105DomainModel getModel() {
		return (Add2105DomainModel) m_model;
	}

	/**
	 * Masked entry with a required-value validator, created once and cached like the other
	 * widgets.
	 */
	public WTextEntry getTxtPassword() {
		if (null == m_password) {
			m_password = PsUtilities.createTextEntry(PASSWORD,
					getString("LAB_STORAGE_PLEX_ADD_PASSWORD"), 15, true);
			m_password.setPassword(true);
			m_password.addValidator(PsUtilities
					.getMessageRequiredValidator(this));
		}
		return m_password;
	}

	public WTextEntry getTxtUsername() {
		if (null == m_username) {
			m_username = PsUtilities.createTextEntry(USERNAME,
					getString("LAB_STORAGE_PLEX_ADD_USERNAME"), -1, true);
			m_username.addValidator(PsUtilities
					.getMessageRequiredValidator(this));
		}

		return m_username;
	}

	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this, "createContainer()", null);

		setButtonsType(2);
		setUserAssistanceText("UAS_CS_2105_UA");

		WBoxLayout layout = new WBoxLayout("vertical");

		// A two-by-two grid that pairs the label with the HMC1 entry and the checkbox form with
		// the HMC2 entry.
		WGridLayout ipLayout = new WGridLayout(2, 2);
		ipLayout.setGap(20);

		ipLayout.add(getLblIpLayout(), new GridLayoutCell(0, 0, 1, 1,
				"left"));

		ipLayout.add(getHmc1Ip(), new GridLayoutCell(1, 0, 1, 1,
				"left"));

		WEmbeddedForm form = new WEmbeddedForm();

		// the checkbox form must not trigger validation of the page
		form.setFormValidation(false);

		form.add(getIp2CheckBox());
		ipLayout.add(form, new GridLayoutCell(0, 1, 1, 1,
				"left"));

		ipLayout.add(getHmc2Ip(), new GridLayoutCell(1, 1, 1, 1,
				"left"));

		layout.add(ipLayout);
		LogUtilities.logExit(this, "createContainer()", null);
		return layout;

	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onOk", "");

		try {
			// Fetched from the event's trigger context; its authentication info supplies the
			// username and password passed to the save.
			ISecurityRepository repository = ((IEssConsole) getConsole())
					.getSecurityRepository(cEvent.getTriggerContext());

			if (getIp2CheckBox().isChecked()) {
				if (getIp2CheckBox().isChecked()
						&& getHmc2Ip().getText().equals(
								getHmc1Ip().getText())) {
					addMessage(new ConsoleMessage(
							CfgMessageConstants.THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT));
					LogUtilities.log(this, "onApply()",
							"the two IP addresses are identical");
					return false;
				}

				// The credentials come from the repository's authentication info, not from the
				// page's username and password entries.
				getModel().save2105CSDomainInfo(
						((IEssConsole) getConsole())
								.getSecurityRepository(cEvent
										.getTriggerContext()),
						repository.getAuthenticationInfo(null).getUsername(),
						repository.getAuthenticationInfo(null).getPassword(),
						getHmc1Ip().getText(), getHmc2Ip().getText());

			} else {
				LogUtilities.log(this, "Add 2105 Checkbox unselected", null);
				// "0.0.0.0" stands for "no second management console"
				getModel().save2105CSDomainInfo(
						((IEssConsole) getConsole())
								.getSecurityRepository(cEvent
										.getTriggerContext()),
						repository.getAuthenticationInfo(null).getUsername(),
						repository.getAuthenticationInfo(null).getPassword(),
						getHmc1Ip().getText(), "0.0.0.0");
			}
			// Reached only when the save returned without throwing, so a failed save leaves the
			// context unmarked.
			setDirty(cEvent.getTriggerContext());
		} catch (ConsoleException e) {
			// Adds the unauthenticated message at most once for the life of this page object.
			// m_unauthenticatedId is set here and never reset anywhere in this class, and refresh
			// clears messages but keeps the id.
			if (getUnauthenticatedId() == null) {
				this.addMessage(new ConsoleMessage(
						CfgMessageConstants.UNIT_2105_UNAUTHENTICATED_MSG));
				setUnauthenticatedId(CfgMessageConstants.UNIT_2105_UNAUTHENTICATED_MSG);
			}
			LogUtilities.log(this, "onOk()", "2105 Authentication error ");
			return false;

		} catch (Exception e) {
			// Any other exception is only logged; no message is added for the user and the method
			// returns false.
			LogUtilities.logUnexpectedError(this, "onOk()", e.getMessage(), e);
			return false;
		}
		LogUtilities.logExit(this, "onOk", "");

		return true;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	/**
	 * Delegates to onApply, so OK and Apply behave the same; the exit log is written before the
	 * save runs.
	 */
	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onOk()", null);
		LogUtilities.logExit(this, "onOk()", null);
		return onApply(cEvent);
	}

	/**
	 * Clears page messages only; entry values and m_unauthenticatedId stay as they were.
	 */
	public void refresh() throws ConsoleException {
		removeAllMessages();

	}

	private WLabelComponent getLblIpLayout() {
		if (null == lblManagConsole) {
			lblManagConsole = PsUtilities.createLabel(LABEL,
					getString("LAB_CS_2105_LABEL"));
		}
		return lblManagConsole;
	}

	private void setUnauthenticatedId(String authId) {
		this.m_unauthenticatedId = authId;
	}

	private String getUnauthenticatedId() {
		return this.m_unauthenticatedId;
	}

	/**
	 * Holds the message key recorded after the first authentication failure; null means no such
	 * message has been shown yet.
	 */
	private String m_unauthenticatedId = null;

}
