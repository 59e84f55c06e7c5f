package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;

/**
 * Model which contains a list of possible power control modes. 
 * The model is porpulated with strings and ids which must match with what is 
 * displayed in the GUI and with the power modes returned from the server. 
 * This model allows for translation between the power control strings
 * passed from the code to be translated  when they are displayed on the 
 * GUI. 
 */
public class PowerCtrlModeListModel
	extends EssListModel
{
	/** Id representting Manual mode in a combo box model */
	public static final Integer MANUAL_ID = new Integer(1);
	/** Id representting Scheduled mode in a combo box model */
	public static final Integer SCHEDULED_ID = new Integer(2);
	/** Id representting Auto mode in a combo box model */
	public static final Integer AUTO_ID = new Integer(3);
	/** Id representting Auto Scheduled mode in a combo box model */
	public static final Integer AUTO_SCHEDULED_ID = new Integer(4);
	/** Id representting Zseries mode in a combo box model */
	public static final Integer ZSERIES_ID = new Integer(5);
	
	/**
	 * Object used for looking up  string resources  
	 */
	private ConsoleResource consoleResource;
	
	/**
	 * Instantiates a new instance of this model with the passed in 
	 * <code>consoleResource</code>.  The modes in this class are populated when 
	 * an instance of this class is constructed.
	 * @param consoleResource ConsoleResource implementing class instance which 
	 * will be used to lookup localized strings.
	 * @throws ConsoleException thrown if something is not correct in the passed in 
	 * domain manager.
	 */
	public PowerCtrlModeListModel(EssDomainManager domainManager,
      ConsoleResource consoleResource)
			throws ConsoleException
	{
		super(domainManager);
		
		LogUtilities.logEntry(this,
			"PowerCtrlModeListModel(EssDomainManager, ConsoleResource) constructor", 
			null);
		
		// Must be assigned before the addElement calls below, since each of them reads the labels
		// through getConsoleResource().
		this.consoleResource = consoleResource;
		
		//add each of the modes to this model
		this.addElement(this.getConsoleResource().
			getString("LAB_ESS_UNITS_POWER_MODE_MANUAL"), MANUAL_ID);
		// The modes are listed in the order they are added here: manual, scheduled, auto, auto
		// scheduled, zSeries.
		this.addElement(this.getConsoleResource().
			getString("LAB_ESS_UNITS_POWER_MODE_SCHEDULED"), SCHEDULED_ID);
		this.addElement(this.getConsoleResource().
			getString("LAB_ESS_UNITS_POWER_MODE_AUTO"), AUTO_ID);
		this.addElement(this.getConsoleResource().
			getString("LAB_ESS_UNITS_POWER_MODE_AUTO_SCHEDULED"), 
				AUTO_SCHEDULED_ID);
		this.addElement(this.getConsoleResource().
			getString("LAB_ESS_UNITS_POWER_MODE_ZSERIES"), ZSERIES_ID);
		
		LogUtilities.logExit(this,
			"PowerCtrlModeListModel(EssDomainManager, ConsoleResource) constructor", 
			null);
	}
	
	/**
	 * Gets the consoleResource which is used to look up localized strings.
	 * @return <code>ConsoleResource</code> implementing class which will return 
	 * localized strings.
	 */
	public ConsoleResource getConsoleResource()
	{
		return this.consoleResource;
	}
		
	/**
	 * Returns the id of the power mode given the NISF mode passed in.
	 * 
	 * @param mode Current power control mode
	 * @return the id of the power control mode.
	 */
	public Integer getIDForPowerMode(NISFPowerControlMode mode)
	{
		// A null mode throws NullPointerException here, because the log call reads its class name.
		LogUtilities.logEntry(this, "getIDForPowerMode(NISFPowerControlMode)", 
			"Arguments: " + mode.getClass().getName());
		
		// Stays null when the mode matches none of the five classes.
		Integer powerModeID = null;
		
		// These are separate checks rather than an else-if chain, so if a mode is an instance of
		// more than one class, the last matching check sets the id.
		if (mode instanceof NISFPowerControlModeRemoteHMCManual)
		{
			powerModeID = MANUAL_ID;
		}
		
		if (mode instanceof NISFPowerControlModeRemoteHMCScheduled)
		{
			powerModeID = SCHEDULED_ID;
		}
		
		if (mode instanceof NISFPowerControlModeRemoteHMCAuto)
		{
			powerModeID = AUTO_ID;
		}
		
		if (mode instanceof NISFPowerControlModeRemoteHMCScheduledAuto)
		{
			powerModeID = AUTO_SCHEDULED_ID;
		}
		
		if (mode instanceof NISFPowerControlModeRemoteS390PowerControl)
		{
			powerModeID = ZSERIES_ID;
		}
	
		LogUtilities.logExit(this, "getIDForPowerMode(NISFPowerControlMode)",
			"returned id: " + powerModeID);
		
		return powerModeID;
	}
	
	/**
	 * Returns the power mode given the id of the power mode.
	 * 
	 * @param powerModeID Id of the power mode.
	 * @return the NISF mode for the id passed in.
	 */
	public NISFPowerControlMode getPowerMode(Integer powerModeID)
	{
		
		LogUtilities.logEntry(this, "getPowerMode(Integer)", 
			"Arguments: " + powerModeID);
		
		Object o = null;
		
		// Integer.equals compares values, so any Integer from 1 to 5 matches, not only these
		// constants; a null id throws NullPointerException.
		if (powerModeID.equals(MANUAL_ID))
		{
			o = NISFPowerControlModeRemoteHMCManual.Option;
		}
		else if (powerModeID.equals(SCHEDULED_ID))
		{
			o = NISFPowerControlModeRemoteHMCScheduled.Option;
		}
		else if (powerModeID.equals(AUTO_ID))
		{
			o = NISFPowerControlModeRemoteHMCAuto.Option;
		}
		else if (powerModeID.equals(AUTO_SCHEDULED_ID))
		{
			o = NISFPowerControlModeRemoteHMCScheduledAuto.Option;
		}
		else if (powerModeID.equals(ZSERIES_ID))
		{
			o = NISFPowerControlModeRemoteS390PowerControl.Option;
		}

		// For an id outside 1 to 5, o is still null here, and the getClass() call throws
		// NullPointerException.
		LogUtilities.logExit(this, "getPowerMode(Integer)",
			"Power Mode is :" +  o.getClass().getName());
		
		return (NISFPowerControlMode) o;
	}
}
