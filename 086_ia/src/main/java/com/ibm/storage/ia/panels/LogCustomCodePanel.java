/*
 * Wraps the installer's panel callbacks so that setup and continue each run with a fresh
 * PanelLogger. Each logs its entry, turns any exception into a false result, and closes the log.
 * Subclasses implement doSetupUI and doOkToContinue and use the helpers for localized strings and
 * installer variables, which log through the same logger.
 */
package com.ibm.storage.ia.panels;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.PanelLogger;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

/**
 * <p>Description: All custom code panels should inherit from this class to ensure all log messages are written correctly</p>
 */
public abstract class LogCustomCodePanel extends CustomCodePanel
{
	private static final long serialVersionUID = -6618735395962128287L;

	/**
	 * Null until setupUI or okToContinue runs, so getLocale, getVariable and setVariable work only
	 * in code called from one of them.
	 */
	private Logger	log;
	
	protected void log(String msg)
	{
		// Uses a short-lived logger separate from the field and closes it right after the single
		// message.
		Logger log = new PanelLogger(customCodePanelProxy, getClass());
		log.setServiceAccess(customCodePanelProxy);
		
		log.add(msg);
		
		log.close();
	}
	
	protected Logger getLogger()
	{
		return this.log;
	}
	
	public abstract boolean doOkToContinue();
	public abstract boolean doSetupUI(CustomCodePanelProxy customCodePanelProxy);
	
	public final boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
	{
		log = new PanelLogger(customCodePanelProxy, getClass());
		log.setServiceAccess(customCodePanelProxy);
		log.add("setupUI");
		boolean retVal = false;
		
		try
		{
			// An exception from the subclass is logged, and setup then reports false instead of
			// propagating it.
			retVal = doSetupUI(customCodePanelProxy);
		}
		catch(Exception e)
		{
			log.add(e);
		}
		
		log.close();
		return retVal;
	}
	
	public final boolean okToContinue() 
	{
		log = new PanelLogger(customCodePanelProxy, getClass());
		log.setServiceAccess(customCodePanelProxy);
		log.add("okToContinue");
		boolean retVal = false;
		
		try
		{
			retVal = doOkToContinue();
		}
		catch(Exception e)
		{
			log.add(e);
		}
		
		log.close();
		return retVal;
	}
	
	protected String getLocale(String key)
	{
		// For DB2InstanceInstallResultPanel and key Result this reads
		// _ia.DB2InstanceInstallResultPanel.Result.
		String propertyName = "_ia." + getClass().getSimpleName() + "." + key;
		
		getLogger().add("Loading locale: " + propertyName);
		
		String retVal = customCodePanelProxy.getValue(propertyName);
		
		// A missing key is logged as a warning and returns null.
		if(retVal != null)
			retVal = customCodePanelProxy.substitute(retVal);
		else
			getLogger().add("Failed to load localized string: " + propertyName, Logger.MsgType.WARNING);
		
		return retVal;
	}
	
	/**
	 * Returns null when unset, "" when empty without substitution, and otherwise the value after
	 * the proxy's substitution.
	 */
	protected String getVariable(CustomCodePanelProxy customCodePanelProxy, String variableName)
	{
		Object retVal = customCodePanelProxy.getVariable(variableName);
		
		if(retVal == null)
		{
			getLogger().add("Variable \"" + variableName + "\" was not set!", Logger.MsgType.MSG);
			return null;
		}
		else
		{
			String rawValue = retVal.toString();
			
			if(rawValue.equals(""))
			{
				getLogger().add("GET " + variableName + "=");
				return "";
			}
			else
			{
				String value = customCodePanelProxy.substitute(rawValue);
				
				getLogger().add("GET " + variableName + "=" + value);
				return value;
			}
		}
	}
	
	protected String getVariable(CustomCodePanelProxy customCodePanelProxy, String variableName, String fallbackValue)
	{
		String retVal = getVariable(customCodePanelProxy, variableName);
		
		// Only an unset variable falls back; an empty value is returned as "".
		if(retVal == null)
			return fallbackValue;
		else
			return retVal;
	}
	
	protected void setVariable(CustomCodePanelProxy customCodePanelProxy, String variableName, String value)
	{
		customCodePanelProxy.setVariable(variableName, value);
		getLogger().add("SET " + variableName + " = " + value);
	}
	
	public String getTitle() 
	{
		 return getLocale("Title");
	}
}
