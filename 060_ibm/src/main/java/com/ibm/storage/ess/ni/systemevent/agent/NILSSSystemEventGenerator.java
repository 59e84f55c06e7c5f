/*
 * Turns logical subsystem (LSS) creation, deletion and change events into NISystemEvent objects.
 * generateFromEvent is the single entry point. It calls the created and deleted helpers, which
 * each test the event type themselves. For an NILSSChangedEvent it also runs three comparisons of
 * the old and new resource: SSID, copy-services settings and resource group, each yielding at most
 * one event. Every event pairs an Object array of raw values with a String array of labels in the
 * same positions, and the LSS number label always comes from decorateLSSNumber.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This system event generator is used to generate the system event for logicall subsystem
 * resources.
 */
public class NILSSSystemEventGenerator extends NIAbstractSystemEventGenerator {
    
    /**
     * the system event generator constructor.
     * 
     * @param systemEventAgent The system event agent.
     */
    public NILSSSystemEventGenerator(NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }
    
    /**
     * Generate the list of the system events for logicall subsystem resources.
     * 
     * @param event The event is the source event to generate the system event.
     * 
     * @return The List of generated system events for logicall subsystem resources.
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        
        List systemEvents = new ArrayList();
        
        // Each of the created and deleted helpers returns null for any other event type, so
        // calling both costs nothing for change events. Results are appended in a fixed order:
        // created, deleted, then the three change checks.
        NISystemEvent systemEvent = generateLSSCreatedEvent(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        
        systemEvent = generateLSSDeletedEvent(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        
        // Only a changed event carries both an old and a new resource, so the comparisons run only
        // here. One change can yield up to three events, for example an SSID edit and a resource
        // group move together.
        if (event instanceof NILSSChangedEvent) {
            NILSSChangedEvent lssce = (NILSSChangedEvent) event;
            systemEvent = generateLSSSSIDModifiedEvent(lssce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
            
            systemEvent = generateModifiedCopyServicesAttributesofLSSEvent(lssce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
            
            systemEvent = generateLSSResourceScopeModifiedEvent(lssce);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
        }
        
        return systemEvents;
    }
    
    /**
     * Reports that the LSS now belongs to a different resource group, comparing the group IDs with
     * equals. The event carries the new group ID and its label, which is resolved through the
     * inherited agent.
     */
    private NISystemEvent generateLSSResourceScopeModifiedEvent(NILSSChangedEvent lssce) {
        NIResourceGroupID oldGroup = lssce.getOldResource().getResourceGroup();
        NIResourceGroupID newGroup = lssce.getNewResource().getResourceGroup();
        if (!oldGroup.equals(newGroup)) {
            NILSSID lssID = (NILSSID) lssce.getNewResource().getID();
            return new NISystemEventImpl(
                    71, 
                    1, 
                    new Object[] {lssID, newGroup}, 
                    new String[] {decorateLSSNumber(lssID), NISystemEventUtil.getResourceGroupLabelFromID(agent, newGroup)});
        }
        
        return null;
    }
    
    /**
     * Formats the LSS number as uppercase hex with at least two digits. For example, 10 becomes
     * "a", then "0a", then "0A", while 31 becomes "1F" with no padding. Values of 256 or more keep
     * all their digits.
     */
    private String decorateLSSNumber(NILSSID lssID) {
        int lssNumber = lssID.getLSSNumber();
        String lssNumStr = Integer.toHexString(lssNumber);
        if (lssNumber < 16) {
            lssNumStr = "0" + lssNumStr;
        }
        
        return lssNumStr.toUpperCase();
    }
    
    /**
     * A difference in any of the five copy-services settings yields one event. That event carries
     * all five new values, not only the changed ones.
     */
    private NISystemEvent generateModifiedCopyServicesAttributesofLSSEvent(NILSSChangedEvent lssce) {
        boolean oldCritMode = lssce.getOldResource().isCriticalModeEnabled();
        boolean newCritMode = lssce.getNewResource().isCriticalModeEnabled();
        boolean oldConsistgrpEnabled = lssce.getOldResource().isELBEnabled();
        boolean newConsistgrpEnabled = lssce.getNewResource().isELBEnabled();
        int oldELBTimeout = lssce.getOldResource().getELBActiveTime();
        int newELBTimeout = lssce.getNewResource().getELBActiveTime();
        int oldCCTimeout = lssce.getOldResource().getCCTimeout();
        int newCCTimeout = lssce.getNewResource().getCCTimeout();
        int oldXRCTimeout = lssce.getOldResource().getXRCTimeout();
        int newXRCTimeout = lssce.getNewResource().getXRCTimeout();
        
        // When all five old and new values match, no event is produced.
        if (oldCritMode == newCritMode 
                && oldELBTimeout == newELBTimeout
                && oldCCTimeout == newCCTimeout
                && oldXRCTimeout == newXRCTimeout
                && oldConsistgrpEnabled == newConsistgrpEnabled) {
            return null;
        }
        
        NILSSID lssID = (NILSSID) lssce.getNewResource().getID();        
        // Both arrays use the same order: LSS ID, critical mode, ELB enabled, ELB active time, CC
        // timeout and XRC timeout. Booleans become "Enabled" or "Disabled", and integers become
        // their decimal text.
        return new NISystemEventImpl(
                68, 
                1, 
                new Object[] {
                    lssID,
                    new Boolean(newCritMode), 
                    new Boolean(newConsistgrpEnabled),
                    new Integer(newELBTimeout), 
                    new Integer(newCCTimeout), 
                    new Integer(newXRCTimeout)}, 
                new String[] {
                    decorateLSSNumber(lssID), 
                    (newCritMode ? "Enabled" : "Disabled"),
                    (newConsistgrpEnabled ? "Enabled" : "Disabled"),
                    String.valueOf(newELBTimeout),
                    String.valueOf(newCCTimeout), 
                    String.valueOf(newXRCTimeout)});
    }
    
    /**
     * An event is produced only when the SSID number differs. Its label comes from decorateSSID,
     * so an SSID of 26 is shown as "001a".
     */
    private NISystemEvent generateLSSSSIDModifiedEvent(NILSSChangedEvent event) {
        int oldSSID = event.getOldResource().getSSID();
        int newSSID = event.getNewResource().getSSID();
        
        if (oldSSID != newSSID) {
            NILSSID lssID = (NILSSID) event.getNewResource().getID();
            return new NISystemEventImpl(
                    62, 
                    1, 
                    new Object[] {
                            lssID, 
                            new Integer(newSSID)}, 
                    new String[] {
                            decorateLSSNumber(lssID), 
                            decorateSSID(newSSID)});
        }
        
        return null;
    }
    
    /**
     * Left-pads the lowercase hex form to four digits: 26 gives "1a", pad is 2, and the result is
     * "001a". Unlike decorateLSSNumber, the result is not upper-cased. A value that already has
     * four or more digits gets no padding, because pad is then zero or negative.
     */
    private String decorateSSID(int SSID) {
        String SSIDStr = Integer.toHexString(SSID);
        int pad = 4 - SSIDStr.length();
        for (int i = 0; i < pad; i++) {
            SSIDStr = "0" + SSIDStr;
        }
        return SSIDStr;
    }
    
    /**
     * A created LSS is reported with its device type, SSID and CU base type. The label array
     * converts each value through NISystemEventConverter or decorateSSID, keeping the same
     * positions as the Object array.
     */
    private NISystemEvent generateLSSCreatedEvent(NIEventImpl event) {
        if (event instanceof NILSSCreatedEvent) {
            NILSSCreatedEvent ce = (NILSSCreatedEvent) event;
            NILSS lss = ce.getResourceID();
            NILSSID lssID = (NILSSID) lss.getID();
            
            return new NISystemEventImpl(
                    60, 
                    1, 
                    new Object[] {
                        lssID, 
                        lss.getDeviceType(), 
                        new Integer(lss.getSSID()), 
                        lss.getCUBaseType()}, 
                    new String[] {
                        decorateLSSNumber(lssID), 
                        NISystemEventConverter.fromNIDeviceType(lss.getDeviceType()),
                        decorateSSID(lss.getSSID()),
                        NISystemEventConverter.fromNICKDBaseCUType(lss.getCUBaseType())});
        }
        
        return null;
    }
    
    /**
     * A deleted LSS is reported with only its ID and its formatted LSS number.
     */
    private NISystemEvent generateLSSDeletedEvent(NIEventImpl event) {
        if (event instanceof NILSSDeletedEvent) {
            NILSSDeletedEvent de = (NILSSDeletedEvent) event;
            NILSSID lssID = (NILSSID) de.getResourceID().getID();
            
            return new NISystemEventImpl(
                    61, 
                    1, 
                    new Object[] {lssID}, 
                    new String[] {decorateLSSNumber(lssID)});
        }
        
        return null;
    }
}
