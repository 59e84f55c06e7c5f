/*
 * Base for installer custom actions: the final install and uninstall methods store the proxy, open
 * a CustomActionLogger for the run, call the overridable doInstall or doUninstall hook, and close
 * the logger on both normal and failing paths. Subclasses read and write installer variables
 * through helpers that share the stored proxy and log each GET and SET. Localized texts are looked
 * up under "_ia.<class>.<key>", with installer variables substituted into them. The logger exists
 * only once install or uninstall has started, so the helpers that log rely on that order.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.CustomActionLogger;
import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.I18NAccess;
import com.zerog.ia.api.pub.IAProxy;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.api.pub.VariableAccess;

public abstract class LogCustomCodeAction extends CustomCodeAction {
	
	/**
	 * Proxy of the current run, set when install or uninstall starts and otherwise resolved lazily
	 * by getProxy.
	 */
	private IAProxy proxy;
	private Logger log;
	
	/**
	 * Prefers the inherited installerProxy, falls back to uninstallerProxy, and caches the choice
	 * in proxy.
	 */
	private IAProxy getProxy() {
		if (proxy == null) {
			if ( installerProxy!= null) {
				proxy = installerProxy;
			}
			else {
				proxy = uninstallerProxy;
			}
		}
		return proxy;
	}
	
	protected Logger getLogger() {
		// Null until install or uninstall creates the logger.
		return log;
	}
	
	@Override
	public final void install(InstallerProxy ip) throws InstallException {
		proxy = ip;
		log = new CustomActionLogger(this.getClass(), ip,true);
		log.setServiceAccess(ip);
		try {
			doInstall(ip);
		}
		catch(InstallException e) {
			log.add(e);
			log.close();
			throw e;
		}
		catch(Exception ge) {
			log.add(ge);
			log.close();
			throw new FatalInstallException(ge.toString());
		}
		// Reached only when the hook returns normally, because each catch block closes the logger
		// itself before throwing.
		log.close();
	}
	
	@Override
	public final void uninstall(UninstallerProxy up) throws InstallException {
		proxy = up;
		log = new CustomActionLogger(this.getClass(),up,false);
		log.setServiceAccess(up);
		try {
			doUninstall(up);
		}
		catch(InstallException e) { 
			log.add(e);
			log.close();
			throw e;
		}
		catch(Exception ge) {
			log.add(ge);
			log.close();
			throw new FatalInstallException(ge.toString());
		}
		log.close();
	}
	
	protected String getLocale(I18NAccess i18nAccess, VariableAccess variableAccess, String key) {
		return getLocale(i18nAccess, variableAccess, this.getClass().getSimpleName(), key);
	}
	
	/**
	 * Example: clazz "MultiplyExpirationTime" with key "InstallStatusMessage" gives the property
	 * "_ia.MultiplyExpirationTime.InstallStatusMessage". A null or empty result is returned as is,
	 * without substitution.
	 */
	protected String getLocale(I18NAccess i18nAccess, VariableAccess variableAccess, String clazz, String key) {
		String propertyName = ("_ia." + clazz + "." + key);
		if (getLogger() != null) {
			getLogger().add("Loading locale: " + propertyName);
		}
		
		String retVal = i18nAccess.getValue(propertyName);
		if (retVal != null && !retVal.equals("")) {
			//Resolve any internal variables
			retVal = variableAccess.substitute(retVal);
		}
		return retVal;
	}
	
	protected String getInstallLocale(String key) {
		return getLocale(installerProxy,installerProxy,key);
	}
	
	protected String getUnnstallLocale(String key) {
		return getLocale(uninstallerProxy,uninstallerProxy,key);
	}
	
	protected String getInstallLocale(String clazz, String key) {
		return getLocale(installerProxy,installerProxy,clazz, key);
	}
	
	protected String getUnnstallLocale(String clazz, String key) {
		return getLocale(uninstallerProxy,uninstallerProxy,clazz, key);
	}
	
	@Override
	public String getInstallStatusMessage() {
		String localizedValue = getInstallLocale("InstallStatusMessage");
		if (localizedValue != null && !localizedValue.equals("")) {
			return (localizedValue + "...");
		}
		else {
			return this.getClass().getSimpleName();
		}
	}
	
	@Override
	public String getUninstallStatusMessage() {
		String localizedValue = getUnnstallLocale("UninstallStatusMessage");
		if (localizedValue != null && !localizedValue.equals("")) {
			return (localizedValue + "...");
		}
		else {
			return this.getClass().getSimpleName();
		}
	}
	
	protected void doInstall(InstallerProxy ip) throws Exception {
		log.add("No code executed during install",Logger.MsgType.NONE);
	}
	
	protected void doUninstall(UninstallerProxy up) throws Exception {
		log.add("No code executed during uninstall",Logger.MsgType.NONE);
	}


	/**
	 * An unset variable returns null, and an empty one returns "" without substitution. Any other
	 * value comes back with nested variable references resolved by the proxy. Every case is
	 * logged.
	 */
	protected String getVariable(String variableName) {
		Object retVal = getProxy().getVariable(variableName);
		if (retVal == null) {
			getLogger().add("Note: Variable \"" + variableName + "\" was not set!", Logger.MsgType.DBG);
			return null;
		}
		String rawValue = retVal.toString();
		if (rawValue.equals("")) {
			getLogger().add("GET " + variableName + "="); 
			return "";
		}
		String value = getProxy().substitute(rawValue);
		getLogger().add("GET " + variableName + "=" + value);
		return value;
	}

	protected boolean variableExists(String variableName) {
		return (getProxy().getVariable(variableName) != null);
	}

	protected String substitute(String value) {
		return getProxy().substitute(value);
	}
	
	protected String getVariable(String variableName, String fallbackValue) {
		String retVal = getVariable(variableName);
		if (retVal == null) {
			getLogger().add("returning fallback value: " + fallbackValue, Logger.MsgType.DBG);
			return fallbackValue;
		}
		else {
			return retVal;
		}
	}
	
	/**
	 * Only "true", in any letter case, gives true, and an empty value gives false. Only an unset
	 * variable yields defaultValue.
	 */
	protected boolean getBoolean(String variableName, boolean defaultValue) {
		String value = getVariable(variableName);
		if (value != null) {
			return value.equalsIgnoreCase("true");
		}
		else {
			return defaultValue;
		}
	}
	
	/**
	 * Example: "8080" gives 8080. An empty value, an unset variable or "80a" gives defaultValue,
	 * and the parse failure is also logged.
	 */
	protected int getInteger(String variableName, int defaultValue) {
		String value = getVariable(variableName);
		if (value != null) {
			if (value.equals("")) {
				return defaultValue;
			}
			else {
				try {
					return Integer.parseInt(value);
				}
				catch (NumberFormatException e) {
					getLogger().add(e);
					return defaultValue;
				}
			}
		}
		else {
			return defaultValue;
		}
	}
	
	/**
	 * The value is logged in clear, so a value that must stay out of the log has to be set on the
	 * proxy directly.
	 */
	protected void setVariable(String variableName, String value) {
		getProxy().setVariable(variableName, value);
		getLogger().add("SET " + variableName + " = " + value);
	}
	
	/**
	 * Appends the item to the uninstall list stored in the variable $varName$.
	 * Multiple uninstall locations can be comma seperated.
	 */
	protected void addItemToUninstallerString(String varName, String item) {
		Object retVal = getProxy().getVariable("$" + varName + "$");
		String uninstallItems;
		
		// Example: an existing "a" plus item "b" gives "a,b". An unset or empty variable gives
		// just "b".
		if (retVal == null || retVal.toString().equals("")) {
			uninstallItems = "";
		}
		else {
			uninstallItems = getProxy().substitute(retVal.toString()) + ",";
		}
		uninstallItems = uninstallItems + item;
		setVariable("$" + varName + "$",uninstallItems);
	}
	
	/**
	 * Reading clears the variable, so a second call returns an empty array until new items are
	 * added. Items are split on commas and are not trimmed.
	 */
	protected String[] getUninstallItemsforPlugin(String varName) {
		String uninstallItems = getVariable("$" + varName + "$", "");
		if (!uninstallItems.equals("")) {
			setVariable("$" + varName + "$","");
			return uninstallItems.split(",");
		}
		else {
			return new String[0];
		}
	}

}
