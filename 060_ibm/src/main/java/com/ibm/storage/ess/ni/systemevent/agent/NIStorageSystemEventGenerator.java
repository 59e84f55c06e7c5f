/*
 * Turns storage-level change notifications into system events. generateFromEvent dispatches on the
 * runtime type of the incoming event. An ESS change is checked by four independent detectors, a
 * storage server status event by the warmstart check, and a storage facility change by the power
 * control mode check. Each detector compares old and new state and returns either one
 * NISystemEventImpl or null, and only non-null results go into the returned list. The agent passed
 * to the constructor is used when resolving volume group names for event text.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHMCUtil;

import java.util.ArrayList;
import java.util.List;

public class NIStorageSystemEventGenerator extends NIAbstractSystemEventGenerator
{
    /**
     * Constructor.
     */
    public NIStorageSystemEventGenerator(NISystemEventAgent agent)
    {
        super(agent);
    }

    /**
     * Generate {@link NISystemEvent}s from an event.
     * @param event the event.
     * @return a list of system events.
     */
    public List generateFromEvent(NIEventImpl event)
    {
        // A fresh list is built on each call, so the result is never null. An event matching none
        // of the three types, or one where no detector fires, yields an empty list.
        List systemEvents = new ArrayList();
        NISystemEvent systemEvent = null;
        
        // All four detectors run on the same change, so one notification can produce up to four
        // events, added in the order easy tier, I/O priority manager, rename, ESSNet CS.
        if (event instanceof NIESSChangedEvent)
        {
            NIESSChangedEvent ce = (NIESSChangedEvent)event;
            
            systemEvent = generateEasyTierModeSetEvent(ce);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
            
            systemEvent = generateIOPriorityManagerModeSetEvent(ce);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
            
            systemEvent = generateStorageSystemRenamedEvent(ce);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
            
            systemEvent = generateESSNetCSSettingModifiedEvent(ce);
            if (systemEvent != null)
                systemEvents.add(systemEvent);            
        }
        else if (event instanceof NIStorageServerStatusEvent)
        {
            systemEvent = generateWarmstartEvent(event);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
        }
        else if (event instanceof NIStorageFacilityChangedEvent)
        {
            systemEvent = generatePowerControlModeModifiedEvent(event);
            if (systemEvent != null)
                systemEvents.add(systemEvent);
        }
        
        return systemEvents;
    }
     
    private NISystemEvent generateWarmstartEvent(NIEventImpl event)
    {
        NIStorageServerStatusEvent statusEvent = (NIStorageServerStatusEvent)event;
        // Only a status event whose type is 0 yields an event; any other type returns null. The
        // object argument is the ESS part of the storage server ID, and the display string comes
        // from the no-argument decorateESSName.
        if (statusEvent.getEventType() == 0)
        {
            return new NISystemEventImpl(152, 1,
                    new Object[]{statusEvent.getStorageServerID().getESS()}, new String[]{decorateESSName()}); 
        }
        
        return null;
    }
    
    private NISystemEvent generateIOPriorityManagerModeSetEvent(NIESSChangedEvent ce)
    {
        int oldIOPMMode = ce.getOldResource().getIoPriorityManagementMode();
        int newIOPMMode = ce.getNewResource().getIoPriorityManagementMode();
        
        // Any change of the mode value fires the event. The new mode is carried both as an Integer
        // and as the converter's display string.
        if (oldIOPMMode != newIOPMMode)
        {
            return new NISystemEventImpl(54, 1,
                    new Object[]{(NIESSID)ce.getNewResource().getID(), new Integer(newIOPMMode)},
                    new String[]{decorateESSName(ce.getNewResource()), NISystemEventConverter.fromNIIOPMSetting(newIOPMMode)});
        }
        
        return null;
    }
    
    private NISystemEvent generateEasyTierModeSetEvent(NIESSChangedEvent ce)
    {
        int oldTierMode = ce.getOldResource().getSmartTierMode();
        int newTierMode = ce.getNewResource().getSmartTierMode();
        int oldMonitorMode = ce.getOldResource().getSmartTierMonitoringMode();
        int newMonitorMode = ce.getNewResource().getSmartTierMonitoringMode();
        
        // A change in either mode produces one combined event carrying both new values. For
        // example, tier mode staying at 1 while monitoring goes from 0 to 2 still yields an event
        // holding 1 and 2.
        if (oldTierMode != newTierMode || oldMonitorMode != newMonitorMode) {
	        return new NISystemEventImpl(22, 1,
	                new Object[]{(NIESSID)ce.getNewResource().getID(), new Integer(newTierMode), new Integer(newMonitorMode)},
	                new String[]{decorateESSName(ce.getNewResource()), NISystemEventConverter.fromNIETAutoModeSetting(newTierMode), NISystemEventConverter.fromNIETMonitorSetting(newMonitorMode)});
        }
        
        return null;
    }
    
    private NISystemEvent generateStorageSystemRenamedEvent(NIESSChangedEvent event)
    {
        String newName = decorateESSName(event.getNewResource());
        String oldName = decorateESSName(event.getOldResource());
        // Both names go through decorateESSName before comparing, so only differences in the
        // decorated form count. The display array repeats the old name in its first two slots.
        if (!newName.equals(oldName))
        {
            return new NISystemEventImpl(113, 1,
                    new Object[]{event.getNewResource().getID(), oldName, newName},
                    new String[]{oldName, oldName, newName});
        }
        
        return null;
    }
    
    /**
     * Generate an event when the ESSNet CS setting was modified.
     * @param event ESS changed event.
     * @return System event.
     */
    private NISystemEvent generateESSNetCSSettingModifiedEvent(NIESSChangedEvent event)
    {
    	NIESS newESS = event.getNewResource();
    	NIESS oldESS = event.getOldResource();
    	
    	// Toggling the enabled flag or changing the allowed value, compared with equals, triggers
    	// the event. The allowed value is shown as a volume group name looked up through the
    	// agent.
    	if (newESS.isEssNetCSEnabled() != oldESS.isEssNetCSEnabled() || !newESS.getAllowedEssNetCS().equals(oldESS.getAllowedEssNetCS()))
    	{
    		return new NISystemEventImpl(19, 1, 
    					new Object[] {newESS.getUserName(), Boolean.valueOf(newESS.isEssNetCSEnabled()), newESS.getAllowedEssNetCS() }, 
    					new String[] {newESS.getUserName(), Boolean.toString(newESS.isEssNetCSEnabled()), NISystemEventUtil.getVolumeGroupNameFromID(agent, newESS.getAllowedEssNetCS())});
    	}
    	
    	return null;
    }
    
    /**
     * Generate an event when the Power Control Mode was modified.
     * @param event StorageFacilityChanged event
     * @return System event.
     */
	private NISystemEvent generatePowerControlModeModifiedEvent(NIEventImpl event) 
    {
		// Only when NIHMCUtil.isHMCLeader() is true is the event examined at all; on any other
		// node null is returned at once.
		if(NIHMCUtil.isHMCLeader())    		
		{
			NIStorageFacilityChangedEvent ce = (NIStorageFacilityChangedEvent)event;
            NISFPowerControlMode newMode = ce.getNewResource().getPowerControlMode();
            NISFPowerControlMode oldMode = ce.getOldResource().getPowerControlMode();

            // Modes are compared by concrete class rather than by equals. A switch between mode
            // kinds fires the event, while differing values within the same class do not.
            if(!newMode.getClass().equals(oldMode.getClass()))
            {
	            NISystemEventImpl systemEvent = new NISystemEventImpl(
	                      89,
	                      1, 
	                      new Object[] {ce.getNewResource().getID().getESS(),  newMode},
	                      new String[] {decorateESSName(), NISystemEventConverter.fromNIPowerMode(newMode)});
	
	            // The ESS ID is set on the event directly as well as being passed in its object
	            // arguments.
	            systemEvent.setESSID(ce.getNewResource().getID().getESS());
	            return systemEvent;
            }
		}
        return null;
	}    	

}
