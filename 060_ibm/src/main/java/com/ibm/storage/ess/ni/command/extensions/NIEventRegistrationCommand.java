package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIEventService;

/**
 * Registers a client connection token with the event server for the events given through
 * setEvents.
 */
public class NIEventRegistrationCommand extends NICommand {

    private static final Logger logger =
        NILoggerFactory.getLogger(NIEventRegistrationCommand.class);

    private static final long serialVersionUID = 1L;

    private NIEventImpl[] events;
    private boolean result;
    private NIClientConnectionToken clientToken;

    /**
     * This command is used when the client API wants to register for events
     * 
     * @param clientToken client token
     * @throws SecurityException security exception
     * @throws NoSuchMethodException no such method exception
     */
    public NIEventRegistrationCommand(NIClientConnectionToken clientToken)
        throws SecurityException, NoSuchMethodException {
        // Bound to NIEventService.addListener with no argument values; getMethod throws
        // NoSuchMethodException if that signature is absent.
        super(NIEventService.class.getMethod("addListener", NIEventListener.class), null);
        this.clientToken = clientToken;
        // Events stay null until setEvents is called, and that null is passed to setSubscriber as
        // is.
        events = null;
    }

    /**
     * to tell command agent what to do
     * 
     * @param services service interface used by the agent
     * @param response to send reply
     */
    public void execute(NIServicesInterface services, NIResponseInterface response) {

        try {
            logger.debug_general("Event registration command execute called");
            responseInterface = response;
            NIEventServer eventServer =
                (NIEventServer) services.getServiceInterface(NIEventServer.class);
            result = eventServer.setSubscriber(clientToken, events);
            if (result == true) {
                logger.debug_general("Event registration was successful. client token = "
                    + clientToken);
            } else {
                logger.error("Event registration failed. client token = " + clientToken);
            }
        } catch (Exception e) {
            // Any failure, including a missing event server, is recorded with setException, and
            // result keeps its previous value.
            logger.throwable(e);
            setException(e);
        }
        // callback runs on every path (success, refusal or exception), so the caller is always
        // answered.
        callback(null);
    }

    public void setEvents(NIEventImpl[] events) {
        this.events = events;
    }

    public NIEventImpl[] getEvents() {
        return events;
    }

    /**
     * used to indicate if the execute registration was ok or not
     * 
     * @return true if the registration was able to proceed, false otherwise
     */
    public boolean getExecuteResult() {
        return result;
    }

    public String toString() {
        return "EventRegistrationCommand Received";
    }

}
