/*
 * Converts FlashCopy created and deleted events into system events. generateFromEvent runs both
 * helpers on every event. The established helper yields at most one type-29 event for a created
 * event, and the withdrawn helper yields one type-31 event per relationship in a deleted event;
 * any other event gives an empty list. Each event pairs raw attribute values with parallel display
 * strings. Volume names come from the agent's logical configuration service and are suffixed with
 * a hex LSS-plus-volume ID. A failed name lookup leaves a null display name instead of stopping
 * the event.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates flashcopy system events.
 */
public class NIFlashCopySystemEventGenerator extends NIAbstractSystemEventGenerator 
{
    /**
     * Used only to record NIServerException failures during volume name lookups.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIFlashCopySystemEventGenerator.class);    
    
    public NIFlashCopySystemEventGenerator(NISystemEventAgent systemEventAgent) 
    {
        super(systemEventAgent);
    }

    @Override
    public List generateFromEvent(NIEventImpl event) 
    {
        List systemEvents = new ArrayList();
        NISystemEvent systemEvent = generateFlashCopyRelationshipEstablishedEvent(event);
        if(systemEvent != null)
            systemEvents.add(systemEvent);
        
        // The withdrawn helper returns a list, possibly empty, on every path, so its events are
        // appended after any established event.
        List fcWithDrawEvents = generateFlashCopyRelationshipWithdrawnEvent(event);
        if(fcWithDrawEvents != null)
            systemEvents.addAll(fcWithDrawEvents);
        
        return systemEvents;
   
    }

    private List generateFlashCopyRelationshipWithdrawnEvent(NIEventImpl event) 
    {
        List systemEvents = new ArrayList();
        if(event instanceof NIFlashCopyDeletedEvent)
        {
            NIFlashCopyDeletedEvent e = (NIFlashCopyDeletedEvent)event;
            // The array's length is read without a null check, so a deleted event must carry a
            // non-null relationships array.
            NIRelationship[] relationships = e.getRelationships();
            
            for(int i=0;i<relationships.length;i++)
            {
                NIRelationship relationship = relationships[i];
                NIFlashCopyAttribute attr = (NIFlashCopyAttribute)relationship.getAttributes();
                NIVolumeID sourceVolID = (NIVolumeID)relationship.getResourcePair().getSource();
                NIVolumeID targetVolID = (NIVolumeID)relationship.getResourcePair().getTarget();
                
                // The Object and String arrays line up slot by slot. Booleans become "Enabled" or
                // "Disabled", the sequence number is shown in decimal, and the preserve-mirror
                // value is converted. The fourth slot is null in both arrays. This type-31 event
                // includes the revertible flag, which the type-29 established event does not.
                NISystemEventImpl se = new NISystemEventImpl(31, 1,
                        new Object[]{sourceVolID, targetVolID, new Boolean(attr.isTargetWriteInhibited()), null, new Boolean(attr.isChangeRecordingEnabled()),
                                     new Boolean(attr.isPersistent()), new Boolean(attr.isRevertible()), new Boolean(attr.isBackGroundCopyActive()),
                                     new Long(attr.getFLCSequenceNumber()), new Integer(attr.getPreserveMirrorParameterInfo())},
                        new String[]{getVolumeNameFromID(sourceVolID), getVolumeNameFromID(targetVolID),
                                     (attr.isTargetWriteInhibited()?"Enabled":"Disabled"), null, (attr.isChangeRecordingEnabled()?"Enabled":"Disabled"),
                                     (attr.isPersistent()?"Enabled":"Disabled"), (attr.isRevertible()?"Enabled":"Disabled"), 
                                     (attr.isBackGroundCopyActive()?"Enabled":"Disabled"), String.valueOf(attr.getFLCSequenceNumber()),
                                     NISystemEventConverter.fromPmirOption(attr.getPreserveMirrorParameterInfo())});
                // Attaches the source/target volume pair to the event as its resource.
                se.setResource(relationship.getResourcePair());
                systemEvents.add(se);
            }
      
            
        }
        return systemEvents;
    }

    /**
     * Queries a single volume, takes the first entry's user name and decorates it. Returns null
     * when the result is null or unsuccessful, or when NIServerException is thrown and logged. In
     * those cases the display string is null, not the bare volume ID, because decoration is
     * skipped.
     */
    private String getVolumeNameFromID(NIVolumeID volID) 
    {
        String volName = null;
        try
        {
            NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[]{volID});
            if(result != null && result.isSuccessful())
            {
                // Assumes a successful result lists at least one volume; an empty list would throw
                // IndexOutOfBoundsException.
                volName = ((NIVolume)result.getResourceList().get(0)).getUserName();
                volName = decorateVolumeName(volName,volID);
                
            }
        }catch(NIServerException e)
        {
            logger.throwable(e);

        }
        return volName;
               
    }
    /**
     * With LSS 0x0a and volume 5 the ID string is "0a05". A null or blank name becomes "0a05",
     * "data" becomes "data_0a05", and "data_0a05" is returned unchanged.
     */
    private String decorateVolumeName(String volumeName,NIVolumeID volID)
    {
        if(volumeName != null)
        {
            if(volumeName.trim().equals(""))
                volumeName = getVolIDStr(volID);
            else
            {
                String volIDStr;
                // The assignment inside the condition computes the ID string once, for both the
                // suffix check and the append in the else branch.
                if(volumeName.endsWith("_" + (volIDStr = getVolIDStr(volID))))
                {
                    // already suffixed with the volume ID
                }
                else
                    volumeName = volumeName + "_" + volIDStr;
            }
        }else
        {
            volumeName = getVolIDStr(volID);
        }
        return volumeName;
    }
    
    /**
     * Produces the LSS as two lowercase hex digits followed by the volume number padded to at
     * least two. For example, LSS 31 and volume 0x123 give "1f" + "123" = "1f123". Padding only
     * adds digits and never truncates.
     */
    private String getVolIDStr(NIVolumeID volID)
    {
        int lssNumber = volID.getLSS().getLSSNumber();
        String lssNumStr = Integer.toHexString(lssNumber);
        // Integer.toHexString gives a single digit for values 0 to 15, so one leading zero keeps
        // the LSS two characters wide.
        if(lssNumber < 16)
            lssNumStr = "0" + lssNumStr;
       
        String volumeNumberStr = Integer.toHexString(volID.getVolNumber());
        // When the hex volume number already has two or more digits, pad is zero or negative and
        // the loop does not run.
        int pad = 2 - volumeNumberStr.length();
        for(int i=0;i<pad;i++)
        {
            volumeNumberStr = "0" + volumeNumberStr;
        }
        String volIDStr = lssNumStr + volumeNumberStr;
        return volIDStr;
    }    
    
    private NISystemEvent generateFlashCopyRelationshipEstablishedEvent(NIEventImpl event) 
    {
        if(event instanceof NIFlashCopyCreatedEvent)
        {
            // The event is checked as NIFlashCopyCreatedEvent but cast to
            // NIFlashCopyEstablishEvent, so a created event must also implement that type or a
            // ClassCastException is thrown.
            NIFlashCopyEstablishEvent e = (NIFlashCopyEstablishEvent)event;
            
            NIFlashCopyAttribute attr = (NIFlashCopyAttribute)e.getRelationship().getAttributes();
            NIVolumeID sourceVolID = (NIVolumeID)e.getRelationship().getResourcePair().getSource();
            NIVolumeID targetVolID = (NIVolumeID)e.getRelationship().getResourcePair().getTarget();
            
            // Uses the same slot layout as the withdrawn event minus the revertible flag, giving
            // nine slots.
            NISystemEventImpl se = new NISystemEventImpl(29, 1,
                    new Object[]{sourceVolID, targetVolID, new Boolean(attr.isTargetWriteInhibited()), null, new Boolean(attr.isChangeRecordingEnabled()),
                                 new Boolean(attr.isPersistent()), new Boolean(attr.isBackGroundCopyActive()), new Long(attr.getFLCSequenceNumber()),
                                 new Integer(attr.getPreserveMirrorParameterInfo())},
                    new String[]{getVolumeNameFromID(sourceVolID), getVolumeNameFromID(targetVolID),
                                 (attr.isTargetWriteInhibited()?"Enabled":"Disabled"), null, (attr.isChangeRecordingEnabled()?"Enabled":"Disabled"),
                                 (attr.isPersistent()?"Enabled":"Disabled"), (attr.isBackGroundCopyActive()?"Enabled":"Disabled"), String.valueOf(attr.getFLCSequenceNumber()),
                                 NISystemEventConverter.fromPmirOption(attr.getPreserveMirrorParameterInfo())});
            se.setResource(e.getRelationship().getResourcePair());
            return se;
        }
        return null;
    }
}
