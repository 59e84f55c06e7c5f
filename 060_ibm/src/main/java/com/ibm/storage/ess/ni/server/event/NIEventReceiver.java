package com.ibm.storage.ess.ni.server.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIClientList;
import com.ibm.storage.ess.ni.eventManager.server.NIDistributer;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class implements the NIDistributer interface and sends an
 * event to the given clients.
 */
public class NIEventReceiver implements NIDistributer {
    
    private static final Logger logger = NILoggerFactory.getLogger(NIEventReceiver.class);
    
    private NICommunicationServer commServer;

    /**
     * Creates the receiver.
     * 
     * @param comServer
     *            - the communcation layer
     */
    public NIEventReceiver(NICommunicationServer comServer) {
        commServer = comServer;
    }

    /**
     * Send an event
     * 
     * @param event
     *            the event to be sent to the client
     * @param clientList
     *            the list of clients
     * @return the list of clients the event was sent to
     */
    @Override
    public NIClientList sendEvent(NIEventImpl event, Vector clientList) {
        // An empty client vector yields an empty list.
        NIClientList clients = new NIClientList();

        // now send the event to all connected clients
        Iterator it = clientList.iterator();
        while (it.hasNext()) {
            // Every element must be an NIClientConnectionToken; any other type throws
            // ClassCastException and stops delivery to the remaining clients.
            NIClientConnectionToken t = (NIClientConnectionToken) it.next();
            logger.debug_general("Sending event to client # " + t + ": " + event.getClass());
            try {
                commServer.send(t, event);
                // The client is added only after send returns, so the returned list holds just the
                // clients that actually got the event.
                clients.add(t);
            } catch (NIUnsupportedException e) {
                logger.error("Failed to send event to client #" + t + ", event = "
                        + event);
                logger.throwable(e);
            } catch (NIClientUnavailableException e) {
                // An unavailable client is logged without a stack trace and skipped, so one lost
                // connection never blocks the rest.
                logger.error("Unable to send event to client #" + t + ". ");
            }
        }

        return clients;
    }

}
