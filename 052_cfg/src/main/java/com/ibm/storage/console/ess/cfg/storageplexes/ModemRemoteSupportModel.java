/*
 * Page model for the modem remote-support page: it loads the modem's dial prefix, four phone
 * numbers and dial type from a remote client, writes them back, and starts test dials. populate
 * fills the country, state and phone combo models, then reads the modem properties, then refreshes
 * the modem-availability flag. The remote client and the three combo models are built on first use
 * and cached in fields. releaseResources clears these caches so the next getter call builds them
 * again. Remote-client errors go to LogUtilities.throwError wrapped in a ConsoleException carrying
 * IRC0100E.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

import java.util.Hashtable;
import java.util.Properties;

public class ModemRemoteSupportModel extends EssPageModel {

    private static final String countryBundleFile = "com.ibm.storage.console.ess.cfg.nls.MRSCountryResources";
	private static final String stateBundleFile = "com.ibm.storage.console.ess.cfg.nls.MRSStatesResources";
	private static final String phoneBundleFile = "com.ibm.storage.console.ess.cfg.nls.MRSPhonesResources";
	/**
	 * ModemRemoteSupportThread compares each status message key with this value and leaves
	 * matching messages out of the status text it builds.
	 */
	public static final String NOTDISPLAYABLEKEY = "IRC0000I";

	/**
	 * Constructor
	 * 
	 */
	public ModemRemoteSupportModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.logExit(this, "ModemRemoteSupportModel()", null);
	}

	/**
	 * Built only on the first call and cached until releaseResources clears it; the first entry is
	 * the localized select-country prompt.
	 */
	public ResourceBundleComboModel getCountryComboModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getCountryComboModel()", null);
		if (null == countryComboModel) {
			countryComboModel = new ResourceBundleComboModel (getEssDomainManager(), getConsoleResource(), countryBundleFile);
			countryComboModel.setFirstItem(getConsoleResource().getString("RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_SEL_COUNTRY"));
		}
		LogUtilities.logExit(this, "getCountryComboModel()", null);
		return countryComboModel;
	}

	public void setDialingPhone(String phone){
		LogUtilities.logEntry(this, "setDialingPhone()", phone + "");
		dialingPhone = phone;
		LogUtilities.logExit(this, "setDialingPhone()", null);
	}

	public String getDialingPhone(){
		return dialingPhone;
	}
	
	public void setDialingPrefix(String prefix){
		LogUtilities.logEntry(this, "setDialingPrefix()", prefix + "");
		dialingPrefix = prefix;
		LogUtilities.logExit(this, "setDialingPhone()", null);
	}
	
	public String getDialingPrefix() {
		return dialingPrefix;
	}	
	
	/**
	 * Asks the remote client for test-connection status with no properties and caches only the
	 * modem-availability flag. An IBMRemoteException passes straight to the caller here, where
	 * other remote calls in this class wrap it in a ConsoleException.
	 */
	public void setModemAvailable() throws IBMRemoteException {
		LogUtilities.logEntry (this, "setModemAvailable()", null);
		LogUtilities.log (this, "setModemAvailable()", "call getRemoteClient().getTestConnectionStatus(null,null)");
		ConnectionStatusResult result = getRemoteClient().getTestConnectionStatus(null);
		LogUtilities.log (this, "setModemAvailable()", "return from getRemoteClient().getTestConnectionStatus(null,null) result:" + result);
		isModemAvailable = result.isModemAvailable();
		LogUtilities.logExit (this, "setModemAvailable()", isModemAvailable  + "");
	}
		
	/**
	 * Reports the cached flag without contacting the modem; it is true until setModemAvailable has
	 * run once.
	 */
	public boolean isModemAvailable()  {
		LogUtilities.logEntry (this, "isModemAvailable()", null);
		LogUtilities.logExit (this, "isModemAvailable()", isModemAvailable + "");
		return isModemAvailable;
	}
	
	/**
	 * The values come only from the arguments, not from the phone and prefix fields. Properties is
	 * a Hashtable, so a null argument makes put throw NullPointerException before the remote
	 * client is called.
	 */
	public void setModemProperties( String prefix, String phone1, String phone2, String phone3,
									String phone4, String dialType) throws ConsoleException{
		LogUtilities.logEntry(this, "setModemProperties()", "params:\nPrefix:" + prefix + "\nPhone1:" + phone1 +
											            "\nPhone2:" + phone2 + "\nPhone3:" + phone3 +
											            "\nPhone4:" + phone4 + "\nDialType:" + dialType);

		LogUtilities.log(this, "setModemProperties()", "call setModemProperties(  )");
		Properties modemProps = new Properties();
		LogUtilities.log(this, "populate()", "getModemProperties(  ) result:"  + modemProps);

		modemProps.put("PROPERTY_DIAL_PREFIX", prefix);
		modemProps.put("PROPERTY_PHONE_NUMBER_1", phone1);
		modemProps.put("PROPERTY_PHONE_NUMBER_2", phone2);
		modemProps.put("PROPERTY_PHONE_NUMBER_3", phone3);
		modemProps.put("PROPERTY_PHONE_NUMBER_4", phone4);
		modemProps.put("PROPERTY_DIAL_TYPE", dialType);
		try {
			getRemoteClient().setModemProperties(modemProps);
		} catch (IBMRemoteException e) {
			LogUtilities.throwError(this,  "setModemProperties()", 
					                         new ConsoleException(	CfgMessageConstants.IRC0100E,
					                				 				e));
		} 
		
		LogUtilities.logExit(this, "setModemProperties()", null);
	}
	
	public void setPhone1(String phone) {
		this.phone1 = phone;
	}
	
	public String getPhone1() {
		return phone1;
	}
	
	public void setPhone2(String phone) {
		this.phone2 = phone;
	}
	
	public String getPhone2() {
		return phone2;
	}
	
	public void setPhone3(String phone) {
		this.phone3 = phone;
	}
	
	public String getPhone3() {
		return phone3;
	}
	
	public void setPhone4(String phone) {
		this.phone4 = phone;
	}
	
	public String getPhone4() {
		return phone4;
	}
	
	/**
	 * Built once and cached; of the three combos, only this one turns extra filtering on and
	 * sorting off.
	 */
	public ResourceBundleComboModel getPhoneComboModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getPhoneComboModel()", null);
		if (null == phoneComboModel) {
			phoneComboModel = new ResourceBundleComboModel (getEssDomainManager(), getConsoleResource(), phoneBundleFile);
			phoneComboModel.setFirstItem(getConsoleResource().getString("RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_SEL_PHONE"));
			phoneComboModel.setExtraFilter(true);
			phoneComboModel.setSort(false);
		}
		LogUtilities.logExit(this, "getPhoneComboModel()", null);
		return phoneComboModel;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public String getDialType() {
		return dialType;
	}
	
	public void setDialType(String dialType) {
		this.dialType = dialType;
	}
	
	/**
	 * The factory instance is cached; after releaseResources nulls the field, the next call
	 * fetches it from the factory again.
	 */
	public IBMRemoteClient getRemoteClient() {
		LogUtilities.logEntry(this, "getRemoteClient()", null);
		if (null == remoteClient) {
			remoteClient = IBMRemoteClientFactory.getInstance();
		}
		LogUtilities.logExit(this, "getRemoteClient()", null);
		return remoteClient;
	}

	/**
	 * Built once and cached, with the localized select-state prompt as the first entry.
	 */
	public ResourceBundleComboModel getStateComboModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getStateComboModel()", null);
		if (null == stateComboModel) {
			stateComboModel = new ResourceBundleComboModel (getEssDomainManager(), getConsoleResource(), stateBundleFile);
			stateComboModel.setFirstItem(getConsoleResource().getString("RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_SEL_STATE"));
		}
		LogUtilities.logExit(this, "getStateComboModel()", null);
		return stateComboModel;
	}
	
	/**
	 * Any IBMRemoteException from disconnect goes to throwError wrapped in a ConsoleException with
	 * IRC0100E.
	 */
	public void disconnectRemoteClient() throws ConsoleException {
		LogUtilities.logEntry(this, "disconnectRemoteClient()", null);
		try {
			getRemoteClient().disconnect();
		} catch (com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException ex) {
			LogUtilities.throwError(this, 
									"disconnectRemoteClient()-cancel test",
									new ConsoleException(	CfgMessageConstants.IRC0100E,
															ex));
		}

		LogUtilities.logExit(this, "disconnectRemoteClient()", null);

	}

	/** 
	 * Populates entities
	 */
	public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "populate()", params + "");

		// Country passes null as the second populate argument, while state and phone pass
		// "NOTEXIST".
		getCountryComboModel().populate(null, null);
		getStateComboModel().populate(null,"NOTEXIST");
		getPhoneComboModel().populate(null,"NOTEXIST");
		try {
			LogUtilities.log(this, "populate()", "call getModemProperties(  )");
			Properties modemProps = getRemoteClient().getModemProperties();
			LogUtilities.log(this, "populate()", "getModemProperties(  ) result:"  + modemProps);
			// Properties.get returns null for a missing key, so an absent entry replaces the
			// empty-string default with null. Dial type is the only value given a fallback.
			setPrefix((String) modemProps.get("PROPERTY_DIAL_PREFIX"));
			setPhone1((String) modemProps.get("PROPERTY_PHONE_NUMBER_1"));
			setPhone2((String) modemProps.get("PROPERTY_PHONE_NUMBER_2"));
			setPhone3((String) modemProps.get("PROPERTY_PHONE_NUMBER_3"));
			setPhone4((String) modemProps.get("PROPERTY_PHONE_NUMBER_4"));
			setDialType((String) modemProps.get("PROPERTY_DIAL_TYPE"));
			// if there is no modem prop then default it to "Tone"
			if (null == getDialType()) {
				setDialType("T");
			}
			
			//see if the modem is ready to use
			setModemAvailable();

		} catch (IBMRemoteException e) {
			LogUtilities.throwError(this,  "populate", 
					                         new ConsoleException(	CfgMessageConstants.IRC0100E,
					                				 				e));
		} 
		LogUtilities.logExit(this, "populate()", null);
	}


	/**
	 * Nulls every cached value, including the phone fields whose defaults were empty strings.
	 * isModemAvailable keeps its last value.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);

		dialingPhone = null;
		dialingPrefix = null;
		remoteClient = null;
		countryComboModel = null;
		phoneComboModel = null;
		stateComboModel = null;
		phone1 = null;
		phone2 = null;
		phone3 = null;
		phone4 = null;
		prefix = null;
		dialType = null;
		
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * ModemRemoteSupportThread.run calls this with its static dial type, prefix and phone, while
	 * its status thread polls getTestConnectionStatus with the same three values. setProperty puts
	 * into a Hashtable, so a null argument throws NullPointerException.
	 */
	public void testPhoneNumber(String dialType, String prefix, String phone) throws ConsoleException { 
		LogUtilities.logEntry(this, "testPhoneNumber()", null);

		try {
			Properties prop = new Properties(); 
			prop.setProperty("PROPERTY_DIAL_PREFIX", prefix);
			prop.setProperty("PROPERTY_DIAL_TYPE", dialType);
			prop.setProperty("PROPERTY_PHONE_NUMBER_TEST", phone);
			getRemoteClient().testPhoneNumber(prop);
		} catch (com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException ex) {
			LogUtilities.throwError(this, 
									"testPhoneNumber()",
									new ConsoleException(	CfgMessageConstants.IRC0100E,
															ex));
		}

		LogUtilities.logExit(this, "testPhoneNumber()", null);
		
	}
	
	/**
	 * Returns null because this page has no initial parameters to supply.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this ,"getInitParams()", null);
		LogUtilities.logExit(this, "getInitParams()", null);
		return null;
	}

	/**
	 * Set only through their setters and cleared by releaseResources; populate and the remote
	 * calls here use prefix and phone1 to phone4 instead.
	 */
	String dialingPhone = "";
	String dialingPrefix = "";
	private IBMRemoteClient remoteClient;
	private ResourceBundleComboModel countryComboModel;
	private ResourceBundleComboModel phoneComboModel;
	private ResourceBundleComboModel stateComboModel;
	private String phone1 = "";
	private String phone2 = "";
	private String phone3 = "";
	private String phone4 = "";
	private String prefix = "";
	private String dialType = "T"; //tone by default
	/**
	 * The modem counts as available until setModemAvailable reads the real state.
	 */
	private boolean isModemAvailable = true;
	
}
