/*
 * Turns FRU-changed events into system events. generateFromEvent checks the event type, then calls
 * the drive helper and then the battery helper, and adds each non-null result to the returned
 * list. Only system-disk FRUs currently produce an event, because the battery helper returns null
 * for every input. Events of any other type give an empty list.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NIFRUChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NISystemDiskFRU;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFRUChangedEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates system events for FRUs, including only media, battery for now.
 */
public class NIFRUSystemEventGenerator extends NIAbstractSystemEventGenerator 
{

    public NIFRUSystemEventGenerator(NISystemEventAgent agent) 
    {
        super(agent);
    }

    @Override
    public List generateFromEvent(NIEventImpl event) 
    {
        List systemEvents = new ArrayList();
        
        // Events that are not FRU changes skip both helpers, so the caller receives an empty list
        // rather than null.
        if(event instanceof NIFRUChangedEvent)
        {
            NIFRUChangedEvent ce = (NIFRUChangedEvent)event;
            
            NISystemEvent systemEvent = generateDriveStateChangedEvents(ce);
            if(systemEvent != null)
                systemEvents.add(systemEvent);
            
            systemEvent = generateBatteryStateChangedEvents(ce);
            if(systemEvent != null)
                systemEvents.add(systemEvent);
        }
        return systemEvents;
    }

    /**
     * Returns null for every input, including battery FRUs, so generateFromEvent never adds a
     * battery event; the old resource is read but its value is not kept.
     */
    private NISystemEvent generateBatteryStateChangedEvents(NIFRUChangedEvent ce) 
    {
        ((NIFRUChangedEventImpl)ce).getOldResource();
        NIFRU newFRU = ((NIFRUChangedEventImpl)ce).getNewResource();

        if(newFRU instanceof NIBatteryFRU)
        {
            // battery state changes produce no system events yet
        }
        
        return null;
    }

    /**
     * Builds one type-17 system event when the new FRU is a system disk, and returns null for any
     * other FRU. Both branches pass the same data (FRU ID, old and new state as Integers) and the
     * same display strings (disk serial number, converted old and new state). They differ only in
     * the second constructor argument: 1 when the new state is anything but 9, and 3 when it is 9.
     */
    private NISystemEvent generateDriveStateChangedEvents(NIFRUChangedEvent ce) 
    {
        NIFRU oldFRU = ((NIFRUChangedEventImpl)ce).getOldResource();
        NIFRU newFRU = ((NIFRUChangedEventImpl)ce).getNewResource();

        if(newFRU instanceof NISystemDiskFRU)
        {
            if(newFRU.getFRUState() != 9)
            {
            
                return new NISystemEventImpl(17,
                        1, 
                        new Object[]{newFRU.getID(), new Integer(oldFRU.getFRUState()), 
                                    new Integer(newFRU.getFRUState())},
                        new String[]{((NISystemDiskFRU)newFRU).getDiskSerialNumber(),
                                     NISystemEventConverter.fromNIDriveState(oldFRU.getFRUState()),
                                     NISystemEventConverter.fromNIDriveState(newFRU.getFRUState())});
            }
            else
            {
                return new NISystemEventImpl(17,
                        3, 
                        new Object[]{newFRU.getID(), new Integer(oldFRU.getFRUState()), 
                                    new Integer(newFRU.getFRUState())},
                        new String[]{((NISystemDiskFRU)newFRU).getDiskSerialNumber(),
                                     NISystemEventConverter.fromNIDriveState(oldFRU.getFRUState()),
                                     NISystemEventConverter.fromNIDriveState(newFRU.getFRUState())});
            }
        }
        return null;
    }

}
