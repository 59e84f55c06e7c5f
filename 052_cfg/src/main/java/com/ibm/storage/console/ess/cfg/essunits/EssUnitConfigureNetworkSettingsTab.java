/*
 * Builds the Network Settings tab of the storage unit configure notebook. It maps two host names,
 * a gateway, a subnet mask, two DNS addresses and a maximum transmission unit between entry
 * widgets and the notebook's EssUnitConfigureModel. create() arranges the widgets in a vertical
 * box and fills them from the model, refreshCustom() repeats that fill, and apply() copies the
 * widget text back into the model. validate() requires that the two DNS entries are not both
 * empty. When they are, it adds a console message and keeps its ID in requiredDNSMsgID so that the
 * next validation removes it first. Each widget is built lazily by its getter, so every method
 * works on the same instances.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * This is the Network Settings tab on the Configure Ess Units Notebook.
 */
public class EssUnitConfigureNetworkSettingsTab extends EssNotebookTab {

	/**
	 * Component IDs given to the entry widgets when their getters create them.
	 */
	public static final String DNS_IP1_ID = "DNS_IP1_ID";

	public static final String DNS_IP2_ID = "DNS_IP2_ID";

	public static final String GATEWAY1_ID = "GATEWAY1_ID";

	public static final String HOST_NAME1_ID = "HOST_NAME1_ID";

	public static final String HOST_NAME2_ID = "HOST_NAME2_ID";

	public static final String SUBNET_MASK1_ID = "SUBNET_MASK1_ID";
	
	public static final String MAX_TRANS_UNIT_ID = "MAX_TRANS_UNIT_ID";
	
	private static final String DEFAULT_MAX_TRANS_UNIT = "1500";

	/**
	 * ID returned by addMessage for the DNS-required message now shown, or null when none is
	 * shown. validate() removes the message by this ID on each call before it checks again.
	 */
	private String requiredDNSMsgID;

	private WBoxLayout mainLayout;

	private WIPSingleTextEntry dnsIP1;

	private WIPSingleTextEntry dnsIP2;

	private WIPSingleTextEntry gateway1;

	private WIPSingleTextEntry hostName1;

	private WIPSingleTextEntry hostName2;

	private WIPSingleTextEntry subnetMask1;
	
	private WNumberTextEntry maxTransUnit;

	/**
	 * @return the mainLayout
	 */
	public WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
			// Gap of 10 between the host grid, DNS labels, DNS grid and maximum transmission unit
			// entry.
			mainLayout.setGap(10);
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#getModel()
	 */
	public EssUnitConfigureModel getModel() {
		LogUtilities.log(this, "getModel()", null);
		// Casts the owning page to EssUnitConfigureNotebook, so this tab must be placed in that
		// notebook type or a ClassCastException is thrown.
		return ((EssUnitConfigureNotebook) this.getPage()).getModel();
	}

	/**
	 * Setter for requiredDNSMsgID
	 * 
	 * @param msgId
	 *            the requiredDNSMsgID to set
	 */
	public void setRequiredDNSMsgID(String msgId) {
		LogUtilities.logEntry(this, "setRequiredDNSMsgID()", null);
		requiredDNSMsgID = msgId;
		LogUtilities.logExit(this, "setRequiredDNSMsgID()", null);
	}

	/**
	 * Getter for requiredDNSMsgID
	 * 
	 * @return the requiredDNSMsgID
	 */
	public String getRequiredDNSMsgID() {
		LogUtilities.log(this, "getRequiredDNSMsgID()", null);
		return requiredDNSMsgID;
	}

	/**
	 * Retrieves the current values in the GUI components , and sets them into
	 * the model
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#apply(com.ibm.psw.wcl.core.CommandEvent)
	 */
	public boolean apply(CommandEvent ce) throws ConsoleException {

		LogUtilities.logEntry(this, "apply(CommandEvent)", null);

		// The address and host fields are stored as typed, with no validation repeated here, and
		// apply() always returns true.
		getModel().setHostName1(getHostName1().getText());
		getModel().setHostName2(getHostName2().getText());
		getModel().setGateway1(getGateway1().getText());
		getModel().setSubnetMask1(getSubnetMask1().getText());
		getModel().setDnsIP1(getDnsIP1().getText());
		getModel().setDnsIP2(getDnsIP2().getText());
		// The maximum transmission unit is parsed only when its text is non-empty. For example,
		// "1500" stores 1500, and "" leaves the model's previous value. "abc", or a number beyond
		// int range, throws NumberFormatException, which is caught, so the model again keeps its
		// old value. No range check happens here; the 1 to 9000 bounds are set only on the entry
		// widget.
		try {
			if (!("".equals(getMaxTransUnit().getText()))) {
				getModel().setMaxTransUnit(Integer.parseInt(getMaxTransUnit().getText()));
			}
		} catch (NumberFormatException nfe) {
			/*
			 * a non-numeric value is not stored in the model
			 */
		}
		LogUtilities.logExit(this, "apply(CommandEvent)", null);
		return true;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#create()
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);
		this.setTabText(getPage().getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_TITLE"));
		this.setNotebookTabTitle("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_TAB_TITLE");
		this.setUserAssistanceText("RFU_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DESCRIPTION");
		/*
		 * Create the gridlayout to hold the host names, gateway and subnet masks
		 */
		WGridLayout gridLayout = new WGridLayout(2, 2);
		// The four entries go into the 2-by-2 grid in this order: host name 1, host name 2,
		// gateway, subnet mask.
		gridLayout.add(getHostName1());
		gridLayout.add(getHostName2());
		getHostName1().setText(getModel().getHostName1());
		getHostName2().setText(getModel().getHostName2());
		gridLayout.add(getGateway1());
		getGateway1().setText(getModel().getGateway1());
		gridLayout.add(getSubnetMask1());
		getSubnetMask1().setText(getModel().getSubnetMask1());

		/*
		 * Add the layout with the labels before the DNS grid
		 */
		WBoxLayout labelsLayout = new WBoxLayout("horizontal");
		// Each DNS label uses the looked-up resource string as both its component ID and its
		// displayed text.
		labelsLayout.add(PsUtilities.createLabel(getPage().getString(
				"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNS_LABEL1"), getPage().getString(
				"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNS_LABEL1")));
		labelsLayout.add(PsUtilities.createLabel(getPage().getString(
				"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNS_LABEL2"), getPage().getString(
				"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNS_LABEL2")));

		/*
		 * Create the DNS gridLayout and add it to the mainLayout
		 */
		WGridLayout dnsLayout = new WGridLayout(2, 2);
		dnsLayout.add(getDnsIP1());
		dnsLayout.add(getDnsIP2());
		getDnsIP1().setText(getModel().getDnsIP1());
		getDnsIP2().setText(getModel().getDnsIP2());
		// The DNS grid is placed after an empty-line element inside a horizontal box with a gap of
		// 15.
		WBoxLayout dnsMainLayout = new WBoxLayout("horizontal");
		dnsMainLayout.setGap(15);
		dnsMainLayout.add(PsUtilities.createEmptyLine());
		dnsMainLayout.add(dnsLayout);

		/*
		 * Fill the mainLayout
		 */
		getMainLayout().add(gridLayout);
		getMainLayout().add(labelsLayout);
		getMainLayout().add(dnsMainLayout);
		getMainLayout().add(getMaxTransUnit());
		// The model holds the MTU as an int, so it is converted to text here. String.valueOf never
		// yields an empty string, so apply() parses an unchanged entry back to the same number.
		getMaxTransUnit().setText(String.valueOf(getModel().getMaxTransUnit()));

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	/**
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#refreshCustom()
	 */
	public void refreshCustom() {

		LogUtilities.logEntry(this, "refreshCustom()", "");

		// Refills every entry from the model, including the MTU converted to text, in the same way
		// create() does.
		getHostName1().setText(getModel().getHostName1());
		getHostName2().setText(getModel().getHostName2());
		getGateway1().setText(getModel().getGateway1());
		getSubnetMask1().setText(getModel().getSubnetMask1());
		getDnsIP1().setText(getModel().getDnsIP1());
		getDnsIP2().setText(getModel().getDnsIP2());
		getMaxTransUnit().setText(String.valueOf(getModel().getMaxTransUnit()));
		
		LogUtilities.logExit(this, "refreshCustom()", "");
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#validate(com.ibm.psw.wcl.core.TriggerContext,
	 *      com.ibm.psw.wcl.core.WComponent, java.lang.Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
		LogUtilities.logEntry(this, "validate()", null);
		LogUtilities.log(this, "validate()", "component is: " + comp.getID() + "\n Object is: "
				+ newValue.toString());

		boolean validateDNS = true;
		LogUtilities.log(this, "validate()", "validation code ip1:"
				+ getDnsIP1().getValidationResultCode());
		LogUtilities.log(this, "validate()", "validation code ip2:"
				+ getDnsIP2().getValidationResultCode());
		/*
		 * if a DNS box is in error status but its validation result code is 0,
		 * reset its status
		 */
		if (getDnsIP1().getStatus() == 2
				&& 0 == getDnsIP1().getValidationResultCode()) {
			// A DNS entry with status 2 and a validation result code of 0 has its status reset to
			// 0. This stops a mark left by an earlier failed required check from persisting,
			// though the check below may set the status to 2 again.
			getDnsIP1().setStatus(0);
		}
		if (getDnsIP2().getStatus() == 2
				&& 0 == getDnsIP2().getValidationResultCode()) {
			getDnsIP2().setStatus(0);
		}

		/*
		 * First remove any validation msgs for the DNS field
		 */
		this.removeMessage(getRequiredDNSMsgID());
		// The earlier DNS message is removed first so that repeated validations do not stack
		// messages. The ID is then cleared so that a passing validation leaves no stale ID, and
		// only the failure branch stores a new one.
		this.setRequiredDNSMsgID(null);

		if ((null == getDnsIP1().getText() && null == getDnsIP2().getText())
				|| (null != getDnsIP1().getText() && 0 == getDnsIP1().getText().trim().length() &&

				null != getDnsIP2().getText() && 0 == getDnsIP2().getText().trim().length())) {
			/*
			 * fails check, add msg and set the status to error
			 */
			ConsoleMessage mess = new ConsoleMessage(
					ReefMessageConstants.ESS_UNITS_CONFIGURE_DNS1_REQUIRED);
			// Stores the ID from addMessage so the next validate() call can remove this message.
			// Both DNS entries then get status 2, and the method returns false.
			this.setRequiredDNSMsgID(this.addMessage(mess));
			getDnsIP1().setStatus(2);
			getDnsIP2().setStatus(2);
			validateDNS = false;
		}

		LogUtilities.logExit(this, "validate()", "" + validateDNS);
		return validateDNS;
	}

	/**
	 * the dnsIP1
	 */
	protected WIPSingleTextEntry getDnsIP1() {
		LogUtilities.logEntry(this, "getDnsIP1()", null);
		if (null == dnsIP1) {
			// Both flags are false here, while the gateway, host name and subnet mask entries pass
			// true as the last argument. Each entry registers this tab through addConsumer once,
			// on creation.
			dnsIP1 = PsUtilities.createIpTextEntry(DNS_IP1_ID,
					getPage().getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNSIP1"), false,
					false);
			dnsIP1.addConsumer(this);
		}
		LogUtilities.logExit(this, "getDnsIP1()", null);
		return dnsIP1;
	}

	/**
	 * the dnsIP2
	 */
	protected WIPSingleTextEntry getDnsIP2() {
		LogUtilities.logEntry(this, "getDnsIP2()", null);
		if (null == dnsIP2) {
			dnsIP2 = PsUtilities.createIpTextEntry(DNS_IP2_ID,
					getPage().getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_DNSIP2"), false,
					false);
			dnsIP2.addConsumer(this);
		}
		LogUtilities.logExit(this, "getDnsIP2()", null);
		return dnsIP2;
	}

	/**
	 * the gateway1
	 */
	protected WIPSingleTextEntry getGateway1() {
		LogUtilities.logEntry(this, "getGateway1()", null);
		if (null == gateway1) {
			gateway1 = PsUtilities.createIpTextEntry(GATEWAY1_ID,
					getPage().getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_GATEWAY1"),
					false, true);
			gateway1.addConsumer(this);
		}
		LogUtilities.logExit(this, "getGateway1()", null);
		return gateway1;
	}

	/**
	 * the hostName1
	 */
	protected WIPSingleTextEntry getHostName1() {
		LogUtilities.logEntry(this, "getHostName1()", null);
		if (null == hostName1) {
			hostName1 = PsUtilities.createIpTextEntry(HOST_NAME1_ID,
					getPage().getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_HOST_NAME1"),
					false, true);
			hostName1.addConsumer(this);

		}
		LogUtilities.logExit(this, "getHostName1()", null);
		return hostName1;
	}
	
	/**
	 * @return the hostName2
	 */
	protected WIPSingleTextEntry getHostName2() {
		LogUtilities.logEntry(this, "getHostName2()", null);
		if (null == hostName2) {
			hostName2 = PsUtilities.createIpTextEntry(HOST_NAME2_ID, getPage().getString(
					"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_HOST_NAME2"), false, true);
			hostName2.addConsumer(this);
		}
		LogUtilities.logExit(this, "getHostName2()", null);
		return hostName2;
	}
	
	/**
	 * the maxTransUnit
	 */
	protected WNumberTextEntry getMaxTransUnit() {
		LogUtilities.logEntry(this, "getMaxTransUnit()", null);
		if (null == maxTransUnit) {
			maxTransUnit = PsUtilities.createNumberTextEntry(MAX_TRANS_UNIT_ID, getPage()
					.getString("RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_MAX_TRANSM_UNIT"), 5,
					false);
			// The entry accepts values from 1 to 9000, and apply() does not repeat this range
			// check when it parses the text.
			maxTransUnit.setMinVal(1);
			maxTransUnit.setMaxVal(9000);
			maxTransUnit.addConsumer(this);

		}
		LogUtilities.logExit(this, "getMaxTransUnit()", null);
		return maxTransUnit;
	}

	/**
	 * returns the subnetMask1
	 */
	protected WIPSingleTextEntry getSubnetMask1() {
		LogUtilities.logEntry(this, "getSubnetMask1()", null);
		if (null == subnetMask1) {
			// Built on the first call and reused afterwards, so create(), refreshCustom() and
			// apply() all read and write the same subnet mask entry.
			subnetMask1 = PsUtilities.createIpTextEntry(SUBNET_MASK1_ID, getPage().getString(
					"RLB_ESS_UNITS_CONFIGURE_NETWORK_SETTINGS_SUBNETMASK1"), false, true);
			subnetMask1.addConsumer(this);
		}
		LogUtilities.logExit(this, "getSubnetMask1()", null);
		return subnetMask1;
	}

	
}
