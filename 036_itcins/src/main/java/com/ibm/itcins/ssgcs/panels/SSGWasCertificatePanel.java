/*
 * A wizard panel that gathers the details for a self-signed certificate: keystore alias, key size,
 * common name, organization, unit, locality, state, country and validity. It checks them and
 * publishes them as ICAInstGlobals entries under the "Certificate.*" keys. queryEnter clears the
 * entered flag and fills the common name with a host name on the first visit. entered sets the
 * flag again and relabels the Next button, and queryExit refuses to leave until that has happened.
 * queryExit and execute each re-read the fields through $W(beanId.field) lookups, validate them
 * and store the globals; execute also copies them into the bean's extended properties.
 */
package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.mdm.UserAccountConst;
import com.ibm.itcins.mdm.panels.AbsolutePathValidator;
import com.ibm.itcins.mdm.panels.ItemValidator;
import com.ibm.itcins.mdm.panels.NameValidator;
import com.ibm.itcins.mdm.panels.ValidityValidator;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Dictionary;
import java.util.Locale;

import javax.swing.JButton;

/**
 * Certificate panel
 */

public class SSGWasCertificatePanel extends UserInputPanel {
	
	/**
	 * Label applied to the Next button in entered(); it is refreshed from the wizard service value
	 * "InitialNextLabel" each time the panel is entered.
	 */
	private String initialNextButtonLabel = "";
	/**
	 * Guards the common-name seeding in queryEnter so it runs only on the first visit, leaving
	 * later user edits in place when the user goes Back and returns.
	 */
	private boolean initialized = false;
	
	/* Make classes available for checking */
	
	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			support.putClass(UserAccountConst.class.getName());
			support.putClass(NameValidator.class.getName());
			support.putClass(AbsolutePathValidator.class.getName());
			support.putClass(ItemValidator.class.getName());
			support.putClass(ValidityValidator.class.getName());
			support.putClass(ShowMessage.class.getName());
			support.putClass(ICAInstGlobals.class.getName());
			support.putClass(Utilities.class.getName());
			
		} catch (IOException e) {
			support.logEvent(this, "err", e.toString());
		}
	}
	
	/**
	 * Validation failures return early before anything is stored, so the extended properties and
	 * globals change only when every check passes.
	 */
	public void execute(WizardBeanEvent event) {
		String beanId = getBeanId();

		// The alias is trimmed and lower-cased before validation, so "MyKey " is stored as
		// "mykey".
		String keystoreAlias = resolveString("$W(" + beanId + ".keystoreAlias)").trim().toLowerCase();
		if(!(new ItemValidator(keystoreAlias, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.keystoreAlias.description)").validate())) {
			return;
		}

		String keySize = resolveString("$W(" + beanId + ".keySize)").trim();
		// Only "512" and "1024" pass the check; any other value raises a fatal-error message with
		// severity 3 and "1024" as the message insert.
		if (!keySize.equalsIgnoreCase("1024") && !keySize.equalsIgnoreCase("512")) {
			ShowMessage.gi("MDMIns").fatalError(this,
				"", 
				3, 
				"MDMIWasCertificatePanel.WrongKeySize", 
				new String[] {"1024"}, 
				null);
		}

		String commonName = resolveString("$W(" + beanId + ".commonName)").trim();
		// An empty common name falls back to the host name from getHostName(), and that fallback
		// must still pass the ItemValidator.
		if (commonName == null || commonName.length() <= 0) {
			commonName = getHostName();
		}
		if(!(new ItemValidator(commonName, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.commonName.description)").validate())) {
			return;
		}
		commonName = getEscapedCommaString(commonName);

		String organizationName = resolveString("$W(" + beanId + ".organizationName)").trim();
		if(!(new ItemValidator(organizationName, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.organizationName.description)").validate())) {
			return;
		}
		organizationName = getEscapedCommaString(organizationName);

		// Organization unit, locality and state are optional: they are read and passed through
		// getEscapedCommaString without validation.
		String organizationUnit = resolveString("$W(" + beanId + ".organizationUnit)").trim();
		organizationUnit = getEscapedCommaString(organizationUnit);

		String localityName = resolveString("$W(" + beanId + ".localityName)").trim();
		localityName = getEscapedCommaString(localityName);

		String state = resolveString("$W(" + beanId + ".state)").trim();
		state = getEscapedCommaString(state);

		String country = resolveString("$W(" + beanId + ".country)").trim();
		
		// The country code is matched case-insensitively against the JDK's two-letter ISO list and
		// kept as typed, so "de" stays "de". An unknown code such as "XX" leaves nIndex equal to
		// the list length, becomes "US" and logs a warning.
		String [] locCountries = Locale.getISOCountries();
		int nIndex = 0;
		for(; nIndex<locCountries.length; nIndex++) {
			if(country.equalsIgnoreCase(locCountries[nIndex])) {
				break;
			}
		}
		if(nIndex == locCountries.length) {
			country = "US";
			ShowMessage.writeLogOutput("wrn", 
				ShowMessage.gi("MDMIns").resolve("MDMIWasCertificatePanel.WrongCountry", new String[] {country}, null));
		}

		int validity = 0;
		String validityString = resolveString("$W(" + beanId + ".validity)").trim();
		String validityDesc = ShowMessage.gi("MDMIns").resolve("MDMIWasCertificatePanel.validity.description", null, null);
		// The validator runs before Integer.parseInt, so parseInt only sees a string that
		// ValidityValidator has already accepted.
		if (!(new ValidityValidator(validityString, validityDesc).validate())) {
			return ;
		}
		validity = Integer.parseInt(validityString);

		// The extended properties use the bare field names ("keySize", "country", ...), while the
		// globals below use the "Certificate."-prefixed keys.
		Dictionary beanProps = getWizardTree().getBean(beanId).getExtendedProperties();
		beanProps.put("keystoreAlias", keystoreAlias);
		beanProps.put("keySize", keySize);
		beanProps.put("commonName", commonName);
		beanProps.put("organizationName", organizationName);
		beanProps.put("organizationUnit", organizationUnit);
		beanProps.put("localityName", localityName);
		beanProps.put("state", state);
		beanProps.put("country", country);
		beanProps.put("validity", new Integer(validity).toString());

		/* Store panel input to global variables */
		ICAInstGlobals.setString(gv_keystoreAlias, keystoreAlias);
		ICAInstGlobals.setString(gv_keySize, keySize);
		ICAInstGlobals.setString(gv_commonName, commonName);
		ICAInstGlobals.setString(gv_organizationName, organizationName);
		ICAInstGlobals.setString(gv_organizationUnit, organizationUnit);
		ICAInstGlobals.setString(gv_localityName, localityName);
		ICAInstGlobals.setString(gv_state, state);
		ICAInstGlobals.setString(gv_country, country);
		ICAInstGlobals.setString(gv_validity, new Integer(validity).toString());
		
		logEvent(this, "dbg", "\n" 
		+ beanId + ".execute() exited" + "\n"
		+ gv_keystoreAlias + "= \"" + ICAInstGlobals.getString(gv_keystoreAlias, "<not initialized>") + "\"" + "\n"
		+ gv_keySize + "= \"" + ICAInstGlobals.getValue(gv_keySize, "<not initialized>") + "\"" + "\n"
		+ gv_commonName + "= \"" + ICAInstGlobals.getString(gv_commonName, "<not initialized>") + "\"" + "\n"
		+ gv_organizationName + "= \"" + ICAInstGlobals.getString(gv_organizationName, "<not initialized>") + "\"" + "\n"
		+ gv_organizationUnit + "= \"" + ICAInstGlobals.getString(gv_organizationUnit, "<not initialized>") + "\"" + "\n"
		+ gv_localityName + "= \"" + ICAInstGlobals.getString(gv_localityName, "<not initialized>") + "\"" + "\n"
		+ gv_state + "= \"" + ICAInstGlobals.getString(gv_state, "<not initialized>") + "\"" + "\n"
		+ gv_country + "= \"" + ICAInstGlobals.getString(gv_country, "<not initialized>") + "\"" + "\n"
		+ gv_validity + "= \"" + ICAInstGlobals.getValue(gv_validity, "<not initialized>") + "\"");
	}

	public boolean queryEnter(WizardBeanEvent event) {
		// The flag is cleared first so that, if super.queryEnter or the later entered() call
		// fails, queryExit keeps blocking navigation.
		setEntered(false);
		
		if (!super.queryEnter(event)) {
			return false;
		}
		
		/* Initialize the host name */
		if(!initialized) {
		// getField returns null when no field named "commonName" exists, so the panel definition
		// must contain that field.
		getField("commonName").setValue(getHostName());
			initialized = true;
		}

		return true;
	}
	
	public boolean queryExit(WizardBeanEvent event) {
		// make sure we've been entered first
		if (!isEntered()) {
			return false;
		}
		
		if (!super.queryExit(event)) {
			return false;
		}
		
		/* read the user input fields */ 
		String beanId = getBeanId();
		// These values are re-read and checked with the validators that execute() uses before they
		// are stored.
		String keystoreAlias = resolveString("$W(" + beanId + ".keystoreAlias)").trim().toLowerCase();
		String keySize = resolveString("$W(" + beanId + ".keySize)").trim();
		String commonName = resolveString("$W(" + beanId + ".commonName)").trim();
		if (commonName.length() <= 0) {
			commonName = getHostName();
		}
		commonName = getEscapedCommaString(commonName);
		String organizationName = resolveString("$W(" + beanId + ".organizationName)").trim();
		organizationName = getEscapedCommaString(organizationName);
		String organizationUnit =resolveString("$W(" + beanId + ".organizationUnit)").trim();
		organizationUnit = getEscapedCommaString(organizationUnit);
		String localityName = resolveString("$W(" + beanId + ".localityName)").trim();
		localityName = getEscapedCommaString(localityName);
		String state =resolveString("$W(" + beanId + ".state)").trim();
		state = getEscapedCommaString(state);
		String country =resolveString("$W(" + beanId + ".country)").trim();
		String validityString = resolveString("$W(" + beanId + ".validity)").trim();
		int validity = 0;
		// Unlike execute, the number is parsed before validation; a non-numeric value such as
		// "abc" or "" logs the parse error and keeps the user on the panel.
		try {
			validity = Integer.parseInt(validityString);
		} catch(NumberFormatException e) {
			ShowMessage.writeLogOutput("err", e.getLocalizedMessage());
			return false;
		}
		if(!(new ItemValidator(keystoreAlias, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.keystoreAlias.description)").validate())
			|| !(new ItemValidator(commonName, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.commonName.description)").validate())
			|| !(new ItemValidator(organizationName, "$L(com.ibm.itcins.mdm.MDMInstallResources, MDMIWasCertificatePanel.organizationName.description)").validate())
			|| !(new ValidityValidator(validityString, ShowMessage.gi("MDMIns").resolve("MDMIWasCertificatePanel.validity.description", null, null)).validate())) {
			return false;
		}
		// The country check is silent here: an unknown code becomes "US" without the warning
		// execute logs, and a known code is stored with its original case.
		if (!java.util.Arrays.asList(Locale.getISOCountries()).contains(country.toUpperCase(Locale.ENGLISH))) {
			country = "US";
		}

		/* set global variables */
		ICAInstGlobals.setString(gv_keystoreAlias, keystoreAlias);
		ICAInstGlobals.setString(gv_keySize, keySize);
		ICAInstGlobals.setString(gv_commonName, commonName);
		ICAInstGlobals.setString(gv_organizationName, organizationName);
		ICAInstGlobals.setString(gv_organizationUnit, organizationUnit);
		ICAInstGlobals.setString(gv_localityName, localityName);
		ICAInstGlobals.setString(gv_state, state);
		ICAInstGlobals.setString(gv_country, country);
		ICAInstGlobals.setString(gv_validity, new Integer(validity).toString());


		// Dumps every stored global at debug level so the values handed to later steps can be
		// checked in the log.
		logEvent(this, "dbg", "\n"
		+ beanId + " exited" + "\n"
		+ gv_keystoreAlias + "= \"" + ICAInstGlobals.getString(gv_keystoreAlias, "<not initialized>") + "\"" + "\n"
		+ gv_keySize + "= \"" + ICAInstGlobals.getValue(gv_keySize, "<not initialized>") + "\"" + "\n"
		+ gv_commonName + "= \"" + ICAInstGlobals.getString(gv_commonName, "<not initialized>") + "\"" + "\n"
		+ gv_organizationName + "= \"" + ICAInstGlobals.getString(gv_organizationName, "<not initialized>") + "\"" + "\n"
		+ gv_organizationUnit + "= \"" + ICAInstGlobals.getString(gv_organizationUnit, "<not initialized>") + "\"" + "\n"
		+ gv_localityName + "= \"" + ICAInstGlobals.getString(gv_localityName, "<not initialized>") + "\"" + "\n"
		+ gv_state + "= \"" + ICAInstGlobals.getString(gv_state, "<not initialized>") + "\"" + "\n"
		+ gv_country + "= \"" + ICAInstGlobals.getString(gv_country, "<not initialized>") + "\"" + "\n"
		+ gv_validity + "= \"" + ICAInstGlobals.getValue(gv_validity, "<not initialized>") + "\"");

		return true;
	}

	/**
	 * The entered flag is set from super.entered's result at the end, so a failed entry still
	 * leaves queryExit returning false.
	 */
	public boolean entered(WizardBeanEvent event) {
		boolean ret = super.entered(event);

		ShowMessage.gi("MDMIns").setWizardTitle(this);

		/* Change next button label */
		setInitialNextButtonLabel((String)this.getWizard().getServices().getValue("InitialNextLabel")); 	
		WizardUI wui = event.getUserInterface();
		// The Next control is relabelled only when it is a JButton under the Swing UI or a Button
		// under the AWT UI; any other user interface keeps its label.
		if (wui != null)
		{
			if (wui instanceof SwingWizardUI) {
				SwingWizardUI aSwingUi = (SwingWizardUI) wui;
				if (aSwingUi != null && aSwingUi.getNavigationController().next() instanceof JButton) {
					((JButton)aSwingUi.getNavigationController().next()).setText(getInitialNextButtonLabel());
				}
	
			} else if (wui instanceof AWTWizardUI) {
				AWTWizardUI awtUI = (AWTWizardUI)wui;
				if(awtUI != null && awtUI.getNavigationController().next() instanceof Button){
					((Button)awtUI.getNavigationController().next()).setLabel(getInitialNextButtonLabel());
				}
				
			}
		}
		setEntered(ret);
		return ret;
	}
	
	/**
	 * Clears the title that entered() set.
	 */
	public void exited(WizardBeanEvent event) {
		super.exited(event);
		ShowMessage.gi("MDMIns").setWizardTitle(null);
	}

	/* Get initial next button */
	String getInitialNextButtonLabel() {
		return initialNextButtonLabel;
	}
	void setInitialNextButtonLabel(String s) {
		initialNextButtonLabel = (String)this.getWizard().getServices().getValue("InitialNextLabel"); 
		propertyChanged("initialNextButtonLabel");
	}

	/* Get field */
	public UserInputField getField(String name) {
		if(name != null && name.length() > 0) {
			UserInputField field = null;
			UserInputField[] fields = getFields();
			int count = fields.length;
				
			for(int i=0; i < count; i++) {
				if(fields[i].getName().equals(name)) {
					field = fields[i];
					break;
				}
			}
			return field;
		}
		return null;
	}

	/* Select Field */
	public void selectField(UserInputField field) {
		// The method is looked up by reflection because the panel implementation is typed only as
		// WizardPanelImpl. Any failure, including a missing method, is swallowed, and the stack
		// trace is printed only when the "is.debug" system property is set.
		java.lang.reflect.Method m = null;
		WizardPanelImpl wpi = this.getWizardPanelImpl();
		if(wpi != null)	{
			try {
				m = wpi.getClass().getMethod("selectField", new Class[]{UserInputField.class});
				m.invoke(wpi, new Object[]{field});
			} catch (Throwable e) {
				// the panel implementation may not provide selectField
				if(System.getProperties().get("is.debug") != null) {
					e.printStackTrace();
				}
			}
		}
	}

	private String getEscapedCommaString(String u) {
		return u;
	}

	private String getHostName() {
		String commonName = resolveString("$W(wasExpressConfig.hostname)").trim();
		if(commonName.length() == 0 || commonName.equalsIgnoreCase("localhost") || commonName.equals("127.0.0.1")) {
			String host;
			try {
				host = InetAddress.getLocalHost().getHostName();
				logEvent(this, "dbg", "FQDN Host" + "= \"" + host + "\"");
				
				int n = host.indexOf('.');
				if (n != -1) {
					host = host.substring(0, n);
				}
				commonName = host;
			}
			catch (Exception e) {
				logEvent(this, "err", e.toString());
			}
		}
		return commonName;
	}

	/* Global Variables */
	private String gv_keystoreAlias	= "Certificate.keystoreAlias";
	private String gv_keySize = "Certificate.keySize";
	private String gv_commonName = "Certificate.commonName";
	private String gv_organizationName = "Certificate.organizationName";
	private String gv_organizationUnit = "Certificate.organizationUnit";
	private String gv_localityName = "Certificate.localityName";
	private String gv_state = "Certificate.state";
	private String gv_country = "Certificate.country";
	private String gv_validity = "Certificate.validity";
}
