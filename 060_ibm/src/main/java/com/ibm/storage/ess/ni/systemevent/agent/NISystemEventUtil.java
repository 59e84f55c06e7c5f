/*
 * Turns configuration identifiers into display text for system events, and also formats numbers as
 * hex and merges volume state codes. Five lookups query the agent's logical configuration service
 * and return a resource's user name or label; pool and volume names are then decorated by
 * NIConfigurationAdvisor. Each lookup uses the result only if it is non-null, successful and
 * non-empty, and reads just its first resource. Otherwise it returns null, and an
 * NIServerException is logged and not rethrown. The only shared state is the static logger.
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
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISystemEventUtil
{
    /**
     * Every lookup sends a caught NIServerException here through throwable, so callers only ever
     * see a null result.
     */
    private static final Logger logger=
            NILoggerFactory.getLogger(NISystemEventUtil.class);
    
    
    public static String getPoolNameFromID(NISystemEventAgent agent, NIExtentPoolID poolID){
        String poolName=null;
        try {
            // The pool ID is sent as a one-element array, so only the first resource in the
            // returned list is read.
            NIConfigQueryResult result=agent.getLogicalConfigurationService().getExtentPools(new NIExtentPoolID[]{poolID});
            if(result!=null && result.isSuccessful()) {
              if(result.getResourceList().size()!=0){
                  poolName = ((NIExtentPool)result.getResourceList().get(0)).getUserName();
                  // The decoration uses the pool number from the caller's ID, not from the
                  // returned pool object.
                  int poolNumber = poolID.getExtentPoolNumber();
                  poolName= NIConfigurationAdvisor.decoratePoolName(poolName, poolNumber);
              }
            }

        } catch (NIServerException e) {
            logger.throwable(e);
        }
        // This is null if the result is null, unsuccessful or empty, or if the query threw.
        return poolName;
    }
    
    public static String getVolumeNameFromID(NISystemEventAgent agent, NIVolumeID volID){
        String volName=null;
        try {
            NIConfigQueryResult result=agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[]{volID});
            // Short-circuit evaluation means getResourceList is only called on a non-null,
            // successful result.
            if(result!=null && result.isSuccessful() && result.getResourceList().size()>0) {
              volName = ((NIVolume)result.getResourceList().get(0)).getUserName();

              // Unlike pools, the whole volume ID is passed for decoration, not a number taken
              // from it.
              volName= NIConfigurationAdvisor.decorateVolumeName(volName, volID);
            }

        } catch (NIServerException e) {
            logger.throwable(e);
        }
        return volName;    
    }
    
    public static String getResourceGroupLabelFromID(NISystemEventAgent agent, NIResourceGroupID resGrpID){
        String label = null;
        try {
            NIConfigQueryResult result=agent.getLogicalConfigurationService().getResourceGroups(new NIResourceGroupID[]{resGrpID});
            if(result!=null && result.isSuccessful()) {
              if(!result.getResourceList().isEmpty()){
                  // Resource groups give their label, where the other lookups give a user name.
                  label = ((NIResourceGroup)result.getResourceList().get(0)).getLabel();
              }
            }

        } catch (NIServerException e) {
            logger.throwable(e);
        }
        return label;
    }
    
    public static String getEssName(NISystemEventAgent agent) {
        String name = null;
        try {
            // If the service is not an NILogicalConfigurationServiceAgent, this cast throws
            // ClassCastException, which the catch below does not handle.
            NILogicalConfigurationServiceAgent logicAgent = (NILogicalConfigurationServiceAgent)agent.getLogicalConfigurationService();
            NIConfigQueryResult result = logicAgent.getESSs();
            if( result!=null && result.isSuccessful() ){
                if(!result.getResourceList().isEmpty()){
                    // Only the first ESS in the list is used.
                    NIESS essResult = (NIESS)result.getResourceList().get(0);
                    name = essResult.getUserName();
                }
            }
        } catch (NIServerException e) {
            logger.error("Unable to get ess from essid.");
            logger.throwable(e);
        }
        return name;
    }
    
    public static String getVolumeGroupNameFromID(NISystemEventAgent agent, NIVolumeGroupID volGrpId){
        String name = null;
        // This is the only lookup that checks its arguments; with a null agent or ID it returns
        // null without a query. The other lookups would throw NullPointerException on a null
        // agent.
        if( agent!=null && volGrpId!=null ){
            try {
                NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumeGroups(new NIVolumeGroupID[]{volGrpId});
                if( result!=null && result.isSuccessful() ){
                    if(!result.getResourceList().isEmpty()){
                        name = ((NIVolumeGroup)result.getResourceList().get(0)).getUserName();
                    }
                }
            } catch (NIServerException e) {
                logger.throwable(e);
            }
        }
        return name;
    }
    
    public static String intTo4DigitHex(int n)
    {
      // For example, 255 gives "00FF".
      return intToNDigitHex(n, 4);
    }
    
    public static String intToNDigitHex(int n, int digit){
        String displayID = "";
        // Negative input is shown as unsigned two's complement, so -1 becomes "FFFFFFFF" and is
        // cut to "FFFF" for four digits.
        displayID = Integer.toHexString(n).toUpperCase();
        if (displayID.length() > digit){
            // Too-long output keeps only the lowest digits: 0x12345 with digit 4 gives "2345". A
            // digit of 0 gives an empty string.
            displayID = displayID.substring(displayID.length() - digit);
        }else{
            // Short output is padded with zeros on the left: 0xA with digit 4 becomes "A" plus 3
            // zeros, so "000A".
            int padding = digit - displayID.length();
            for (int i = 0; i < padding; i++) {
                displayID = "0" + displayID; 
            }
        }
        return displayID;
    }
    
    // Maps a volume's configuration and data state codes to one consolidated state code.
    public static int getConsolidateVolumeState(int configState, int dataState) {
        // This value is returned for any pair of codes that no case below matches.
        int returnState = 28;
        // A data state of 0 leaves the choice to configState alone. Any other data state decides
        // the result itself, apart from one mixed case.
        if (dataState == 0) {
          switch (configState){
                case 0:
                    returnState = 13; break;
                case 2:
                    returnState = 14; break;
                case 3:
                    returnState = 15; break;
                case 4:
                    returnState = 18; break;
                case 5:
                    returnState = 16; break;
                case 6:
                    returnState = 22; break;
                case 7:
                    returnState = 23; break;
                case 8:
                    returnState = 21; break;
                case 9:
                    returnState = 17; break;
                case 10:
                    returnState = 20; break;
                case 11:
                    returnState = 19; break;
                case 13:
                    returnState = 25; break;
                case 56:
                    returnState = 24; break;
            } 
        } else {
            switch (dataState){
                case 1:
                    returnState = 1; break;
                case 2:
                    returnState = 2; break;
                case 3:
                    // Data state 3 with config state 5 gives 16, the same value as config state 5
                    // with data state 0.
                    if (configState == 5){
                        returnState = 16;
                    }else{
                        returnState = 3;
                    }
                    break;
                case 4:
                    returnState = 4; break;
                case 5:
                    returnState = 5; break;
                case 6:
                    returnState = 6; break;
                case 7:
                    returnState = 7; break;
                case 8:
                    returnState = 8; break;
                // From here the values shift by one: data states 9, 10 and 11 give 10, 11 and 12,
                // so 9 is never returned.
                case 9:
                    returnState = 10; break;
                case 10:
                    returnState = 11; break;
                case 11:
                    returnState = 12; break;
            }
        }
        // For example, configState 4 with dataState 0 gives 18, and configState 4 with dataState
        // 12 gives the default 28.
        return returnState;
    }
}
