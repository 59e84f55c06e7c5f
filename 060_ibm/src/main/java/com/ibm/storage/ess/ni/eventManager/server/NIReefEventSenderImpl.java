/*
 * Delivers an event through the distributer only to the supplied clients, skipping delivery when
 * the list is null, and always increments the event's processed count so the process thread's
 * checks advance.
 */
package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIReefEventSenderImpl implements NIEventSender
{
    private NIDistributer eventDistributer;
    public NIReefEventSenderImpl( NIDistributer distributer )
    {
        this.eventDistributer = distributer;
    }
    
    public NIClientList processEvent( NIEventImpl NiEventToSend, NIClientList registeredClients )
    {
        NIClientList clients = null;
        if( registeredClients != null )
        {
            clients = eventDistributer.sendEvent( NiEventToSend, registeredClients);
        }
        NiEventToSend.increaseProcessedTimes();
        return clients;
    }

}
