/*
 * Static helpers that turn identifiers and states into display values for system events. The
 * lookup methods query the agent's logical configuration service for one resource, read only the
 * first entry of a successful, non-empty result, and return its name or label. In every other case
 * they return null, and an NIServerException is logged rather than thrown. The formatting methods
 * render numbers as fixed-width uppercase hex, and getConsolidateVolumeState folds a volume's
 * config and data states into one state code. No state is shared apart from the logger.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISystemEventUtil 
{
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventUtil.class);

	/**
	 * Every member is static, so an instance carries nothing.
	 */
	public NISystemEventUtil()
	{}
	
	//TODO: deal with duplicate entries and conflicts here with names
	public static String getPoolNameFromID(NISystemEventAgent agent, NIExtentPoolID poolID)
	{
		// Stays null when the result is null, unsuccessful or empty, or when the service throws
		// NIServerException.
		String poolName = null;
		try
		{
			// A null agent throws NullPointerException here because only NIServerException is
			// caught.
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getExtentPools(new NIExtentPoolID[]{poolID});
			if (result != null && result.isSuccessful() && result.getResourceList().size() != 0){
				poolName = ((NIExtentPool)result.getResourceList().get(0)).getUserName();
				// The user name is decorated with the pool number taken from the ID, not from the
				// returned pool.
				int poolNumber = poolID.getExtentPoolNumber();
				poolName = NIConfigurationAdvisor.decoratePoolName(poolName,poolNumber);
			}
		}
		catch(NIServerException e)
		{
			logger.throwable(e);
		}	
		return poolName;
	}
	
	//TODO: deal with duplicate entries and conflicts here with names
	public static String getVolumeNameFromID(NISystemEventAgent agent, NIVolumeID volID)
	{
		String volName = null;
		try
		{
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[]{volID});
			if (result != null && result.isSuccessful() && result.getResourceList().size() > 0)
			{
				volName = ((NIVolume)result.getResourceList().get(0)).getUserName();
				// The decoration uses the whole volume ID, not just a number as the pool variant
				// does.
				volName = NIConfigurationAdvisor.decorateVolumeName(volName,volID);
			}
		}
		catch(NIServerException e)
		{
			logger.throwable(e);
		}
		return volName;	
	}
	
	/**
	 * Gets the label of the Resource Group corresponding to the provided ResourceGroupID
	 * (SystemEvent Agent equivalent)
	 * @param agent
	 * @param resGrpID
	 * @return the label of the ResourceGroup if found, otherwise null
	 */
	//TODO: deal with duplicate entries and conflicts here
	
	public static String getResourceGroupLabelFromID(NISystemEventAgent agent, NIResourceGroupID resGrpID)
	{
		String label = null;
		try
		{
			// Unlike the name lookups, this reads the label, and it is returned undecorated.
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getResourceGroups(new NIResourceGroupID[]{resGrpID});
			if (result != null && result.isSuccessful() && !result.getResourceList().isEmpty())
			{
				label = ((NIResourceGroup)result.getResourceList().get(0)).getLabel();
			}
		}
		catch(NIServerException e)
		{
			logger.throwable(e);
		}
		
		return label;	
	}
    /**
     * Returns the name of the ess. Applicable for single ess.
     * @param agent
     * @return
     */
    public static String getEssName(NISystemEventAgent agent)
    {
      String name = null;
      try
      {
        // The cast fails with ClassCastException, which is not caught, if the service is another
        // implementation.
        NILogicalConfigurationServiceAgent logicAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        // No filter is passed; with several ESSs only the first listed one's name is returned.
        NIConfigQueryResult result = logicAgent.getESSs();
        if (result != null && result.isSuccessful() && !result.getResourceList().isEmpty())
        {
          NIESS essResult = (NIESS)result.getResourceList().get(0);
          name =  essResult.getUserName();        
        }
      }
      catch(NIServerException e)
      {
        logger.error("Unable to get ess from essid.");
        logger.throwable(e);
      }
      
      return name;  
    }
    
    /**
     * Method to get the volume group name from the provided NIVolumeGroupID
     * @param agent
     * @param volGrpId
     * @return name of volume group
     */
	public static String getVolumeGroupNameFromID(
			NISystemEventAgent agent, NIVolumeGroupID volGrpId)
	{
		String name = null;
		// Only this lookup guards against null arguments and returns null without querying.
		if(agent == null || volGrpId == null)
		{
			return name;
		}
		
		try
		{
			
			NIConfigQueryResult result = 
	            agent.getLogicalConfigurationService().
	                                getVolumeGroups(new NIVolumeGroupID[]{volGrpId});
	        
	        if (result != null && result.isSuccessful() && 
	                                !result.getResourceList().isEmpty())
	        {
	            name = ((NIVolumeGroup)result.getResourceList().get(0)).getUserName();
	        }
		}
		catch(NIServerException e)
		{
			logger.throwable(e);
		}
        
        return name;    
	}
	
	/**
	 * Converts an int to a 4 digit Hex string
	 * 
	 * @param n Integer value
	 * @return 4 digit hex string representation of the int value
	 */
	public static String intTo4DigitHex(int n)
    {
	    // For example, 255 gives "00FF" and 0x12345 gives "2345".
	    return intToNDigitHex(n, 4);
	}
	
    /**
     * Converts an int to a N digit Hex string
     * 
     * @param n Integer value
     * @return N digit hex string representation of the int value
     */
    public static String intToNDigitHex(int n, int digit)
    {
        String displayID = "";
        // A negative n yields the eight-digit two's-complement form, so -1 becomes "FFFFFFFF"
        // before trimming.
        displayID = Integer.toHexString(n).toUpperCase();
        if (displayID.length() > digit) {
            // Longer strings keep only the low-order digits: 0x12345 with digit 4 becomes "2345",
            // and -1 becomes "FFFF". A digit of 0 leaves an empty string.
            displayID = displayID.substring(displayID.length() - digit);
        }
        else {
            // Shorter strings are left-padded with zeros, so 0xA with digit 3 becomes "00A".
            int padding = (digit - displayID.length());
            for (int i = 0; i < padding; i++) {
                displayID = "0" + displayID;
            }
        } 
        return displayID;
    }
   
    /**
     * Returns the consolidated value of the config state and data state
     * @param configState Config state of the volume
     * @param dataState State value of the volume
     * @return Consolidated state of the volume
     */
    public static int getConsolidateVolumeState(int configState, int dataState)
    {
        // 28 is the consolidated state used when no mapping applies
        int state = 28;
        // A zero data state lets the config state alone choose the code; any config state not
        // listed below keeps the default of 28.
        if(dataState == 0)
        {
            switch(configState)
            {
                case 0:
                    state = 13;
                    break;
                case 2:
                    state = 14;
                    break;
                case 3:
                    state = 15;
                    break;
                case 4:
                    state = 18;
                    break;
                case 5:
                    state = 16;
                    break;
                case 6:
                    state = 22;
                    break;
                case 7:
                    state = 23;
                    break;
                case 8:
                    state = 21;
                    break;
                case 9:
                    state = 17;
                    break;
                case 10:
                    state = 20;
                    break;
                case 11:
                    state = 19;
                    break;
                case 13:
                    state = 25;
                    break;
                case 56:
                    state = 24;
                    break;
                default: 
                    break;
            }
        }
        else
        {
            // A nonzero data state takes precedence over the config state, except for the single
            // case of data state 3.
            switch(dataState) 
            {
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                case 3:
                    // Data state 3 with config state 5 yields 16, the same code as config state 5
                    // with data state 0.
                    if(configState == 5){
                        state = 16;
                    }
                    else{
                        state = 3;
                    }
                    break;
                case 4:
                    state = 4;
                    break;
                case 5:
                    state = 5;
                    break;
                case 6:
                    state = 6;
                    break;
                case 7:
                    state = 7;
                    break;
                case 8:
                    state = 8;
                    break;                
                // From data state 9 upward the code is shifted by one (9→10, 10→11, 11→12), so 9
                // is never produced by this branch; data states 1 to 8 map to themselves.
                case 9:
                    state = 10;
                    break;
                case 10:
                    state = 11;
                    break;
                case 11:
                    state = 12;
                    break;
                default: 
                    break;
            }
        }  
        return state;
    }
    

    
    public static String getVolIDStr(NIVolumeID volID)
    {
        int lssNumber = volID.getLSS().getLSSNumber();
        String lssNumStr = Integer.toHexString(lssNumber);
        // Pads to two digits only; an LSS number above 0xFF is not trimmed.
        if(lssNumber < 16)
        {
            lssNumStr = "0" + lssNumStr;
        }
        
        String volumeNumberStr = Integer.toHexString(volID.getVolNumber());
        // Pads the volume number to two digits, so LSS 0x1A with volume 5 gives "1A05" and LSS 3
        // with volume 0x2F gives "032F".
        int pad = 2-volumeNumberStr.length();
        for(int i = 0;i < pad;i++)
        {
            volumeNumberStr = "0" + volumeNumberStr;
        }
        
        String volIDStr = lssNumStr+volumeNumberStr;
        // Upper-casing happens after joining, so both parts come out in capitals.
        return volIDStr.toUpperCase();
    }


    public static String getLSSIDStr(NILSSID lssID)
    {
        int lssNumber = lssID.getLSSNumber();
        String lssNumStr = Integer.toHexString(lssNumber);
        if(lssNumber < 16)
        {
            lssNumStr = "0" + lssNumStr;
        }
        
        // For example, LSS 10 gives "0A" and LSS 0xC5 gives "C5".
        return lssNumStr.toUpperCase();
    }
    
    public static String getHostPortIDStr(NIHostPortID hostPortID)
    {
        // For example, port 304 (0x130) becomes "I0130".
        return "I"+intTo4DigitHex(hostPortID.getPortID());
    }                    
}
