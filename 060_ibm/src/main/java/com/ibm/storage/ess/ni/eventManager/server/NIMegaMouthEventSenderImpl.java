package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.snmp.NISNMPManager;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Sends the event's SNMP traps through the MegaMouth SNMP manager, then delivers the event to the
 * registered clients.
 */
public class NIMegaMouthEventSenderImpl implements NIEventSender
{
    //The object that sends out the SNMP traps, but are not NIEvents.
    private NISNMPManager snmpManager;
    private NIDistributer eventDistributer;
    
    public NIMegaMouthEventSenderImpl( NIDistributer distributer )
    {
        snmpManager = NISNMPManager.getMMSNMPManager();
        eventDistributer = distributer;
    }

    /**
     * Forward NIEvents (if any) as well as SNMP Traps
     */
    public NIClientList processEvent( NIEventImpl NiEventToSend, NIClientList registeredClients )
    {
        NIClientList clients = null;
        //Retrieve the list of SNMP Traps for this NIEvent
        Vector snmpTrapList = NiEventToSend.getSnmpTraps();

        //Send this event as an SNMP Trap, if it is defined as such
        if( snmpTrapList != null )
        {
            // Traps are sent in list order and the list is then cleared, so an event processed a
            // second time sends no traps again.
            Enumeration e = snmpTrapList.elements();

            while( e.hasMoreElements() )
            {
                //Get a defined SNMP Trap and Forward it
                NISnmpTrap trapToSend = (NISnmpTrap) e.nextElement();
                snmpManager.sendNISnmpTrap( trapToSend );
            }
            
            //This list is no longer needed since we have sent
            //each SNMP Trap out.
            snmpTrapList.clear();
        }
        // With no registered clients, delivery is skipped, but the processed count still goes up
        // and null is returned.
        if( registeredClients != null )
        {
            clients = eventDistributer.sendEvent( NiEventToSend, registeredClients);
        }
        NiEventToSend.increaseProcessedTimes();
        return clients;
    }

    public void updateSNMPManager( NIDomainService domainServices )
    {
        // The new domain service takes effect only after populateSNMPsettings applies it.
        snmpManager.setDomainService( domainServices );

        //Apply the new SNMP settings
        snmpManager.populateSNMPsettings();
    }

    

}
