package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import java.util.Vector;

/**
 * Event for a changed PPRC path. It adds its own listener type to those of NIPPRCPathEventImpl and
 * parses with changedEvent set to true.
 */
public interface NIPPRCPathChangedEvent extends NIPPRCPathEvent
{
    /**
     * This routine performs the data parsing for the event.
     *
     * @param data byte[] - The Copy Services common event brick data.
     */
    public void setData(byte[] data);

    /**
     * This method returns the logical Path Event resource associated with this event object.
     *
     * @return NIPPRCPathChangedEventData - The PPRC path event data.
     */
    public NIPPRCPathChangedEventData getPPRCPathEventData();

    /**
     * This method returns a Vector containing NISnmpTrap objects.
     *
     * @return Vector - A list of SNMP Trap objects.
     */
    public Vector getSnmpTraps();
}
