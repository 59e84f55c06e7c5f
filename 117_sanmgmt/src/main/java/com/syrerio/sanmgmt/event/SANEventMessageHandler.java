/*
 * Receives JMS object messages that carry a SANEvent, logs each event, and forwards it on two
 * paths: its SNMP trap goes to every configured destination, and its serialized TEC payload goes
 * to one shared TEC processor. Each SNMP destination gets its own SnmpTrapProcessor, created on
 * first use and kept in snmpThreads. Every call to onMessage also stops and drops processors whose
 * destinations are no longer configured. The snmpThreads pool and tecEventThread persist across
 * messages, and close() shuts both down.
 */
package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.event.data.NoSnmpDestinationException;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.data.OctetString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * Processes SANEvent objects received from the topic message server.
 *
 */
public class SANEventMessageHandler implements MessageListener {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
            "5608-TC1\n" +
            "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Serial version UID of the last update
     */
    private static final long serialVersionUID = 20001130L;


    /**
     * Both loggers may come back null from the factory, so most uses test them first; logEvent
     * calls msgLogger without a null test.
     */
    protected transient ILogger msgLogger = null;
    protected transient ILogger traceLogger = null;
    /**
     * Passed as the class name in every trace and message record this handler writes.
     */
    static final String className = com.syrerio.sanmgmt.event.SANEventMessageHandler.class.getName();


    /**
     * Supplies both the current list of SNMP destinations for each message and the argument used
     * to start the TEC processor.
     */
    private DestinationFactory destFactory = null;
    /** Tec Event processor thread. **/
    private TecEventProcessor tecEventThread = null;
    /**
     * Maps a destination key (SnmpAddress.toString(), taken after a negative port has been set to
     * 162) to the running SnmpTrapProcessor for that destination, so later traps reuse the same
     * processor.
     */
    private Hashtable snmpThreads = new Hashtable();


    /**
     * Constructor
     *
     */
    public SANEventMessageHandler(DestinationFactory destFactory) {
        String methodName = "SANEventMessageHandler";

        // Trace and message loggers are looked up once here and reused for the life of the
        // handler.
        traceLogger = LogManagerFactory.getTraceLogger("san.eventTrace");
        msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
        if (msgLogger != null)
            msgLogger.setMessageFile("com.syrerio.sanmgmt.event.resources.SANEventService");

        // Set the destination factory for the event processors
        this.destFactory = destFactory;
    }


    /**
     * Implementing MessageListener interface
     *
     * @param message   received SAN message
     */
    public void onMessage(Message message) {

        String methodName = "onMessage";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "onMessage");

        // The message is cast before any try block, so the code requires every delivered message
        // to be an ObjectMessage.
        ObjectMessage objectMessage = (ObjectMessage) message;
        SnmpAddress sa = new SnmpAddress();
        // Community string used when a destination names none but the trap already carries one.
        OctetString defaultCommunityName = new OctetString("public", true);
        ArrayList snmpList = null;
        String snmpKey;

        // Get SAN event message from JMS
        SANEvent myEvent = null;
        SANEventFilter eventFilter = null;

        // If the event cannot be read, logged or filtered, the method returns at once, so no trap
        // is sent, no processors are pruned and no TEC event is queued.
        try {
            myEvent = (SANEvent) objectMessage.getObject();

            // Log SAN event
            logEvent(myEvent);

            // Create an event filter
            eventFilter = SANEventFilter.instance();
        }
        catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  className,
                                  "onMessage",
                                  "SANEventMessage_errorProcessingEvent");
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", e);
            }
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", e);
            return;
        }

        // Send SNMP trap
        try {
            // Get event objects
            SnmpTrap trap = myEvent.sanTrap;

            // Get destination for sending Snmp trap
            snmpList = destFactory.getAllSnmpAddr();

            // A null trap skips only the SNMP fan-out; pruning and the TEC path below still run.
            if (trap != null) {
                // Process destinations based on community strings
                if (eventFilter.snmpTrapSuppressed(myEvent) == false)
                    for (int i = 0; i < snmpList.size(); i++) {
                        // Each destination is normalized in place: a negative port becomes 162,
                        // the standard SNMP trap port. This keeps its toString() key equal to the
                        // key the pruning loop builds later.
                        sa = (SnmpAddress) snmpList.get(i);

                        // Valid port
                        if (sa.getSnmpPort() < 0)
                            sa.setSnmpPort(162);

                        // Valid community name
                        if (sa.getCommunityName() != null)
                            trap.communityString = new OctetString(sa.getCommunityName());
                        else if (trap.communityString != null)
                            trap.communityString = defaultCommunityName;

                        // Get the SnmpTrapProcessor from thread pool or create it if not exist
                        if (traceLogger.isLogging()) {
                            String messageInfo = "Sending new snmp trap to " + sa.toString();
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "onMessage", messageInfo);
                        }

                        // The key comes from the address after the port default has been applied,
                        // so a destination with port -1 gets the same key as one with port 162.
                        snmpKey = sa.toString();
                        SnmpTrapProcessor thread = (SnmpTrapProcessor) snmpThreads.get(snmpKey);
                        // The first trap for a destination initializes the SNMP API, opens a
                        // session to its host and port, starts a processor, and queues the trap.
                        // The processor is stored in the pool only after all of these succeed.
                        if (thread == null) {
                            // need to initialize SnmpV1API first before creating SnmpTrapSession
                            SnmpV1API.initialize(-1);
                            // If the session or processor cannot be created, nothing goes into the
                            // pool and the failure is only traced. The next message for this
                            // destination tries again.
                            try {
                                SnmpTrapSession session = SnmpTrapSession.open(sa.getSnmpDestination(),
                                                                               sa.getSnmpPort());
                                thread = new SnmpTrapProcessor(session);
                                thread.start();
                                thread.addSnmpTrap(trap);

                                snmpThreads.put(snmpKey, thread);
                                String text = "New SnmpTrapProcessor for " + snmpKey + " created and started.";
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "onMessage", text);
                            }
                            catch (Exception ee) {
                                String messageInfo = "Can't create SnmpTrapProcessor for " + snmpKey;
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "onMessage", messageInfo);
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", ee);
                            }
                        }
                        else {
                            // An existing processor for this key just receives the trap on its
                            // queue.
                            thread.addSnmpTrap(trap);
                            String text = "New snmp trap added to SnmpTrapProcessor for " + snmpKey;
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "onMessage", text);
                        }
                    }
            }
        }
        catch (NoSnmpDestinationException nsde) {
            // Raised when no SNMP destination is available; it is logged as an error, and snmpList
            // stays null if getAllSnmpAddr threw.
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  className,
                                  "onMessage",
                                  "SANEventMessage_NoSnmpDestinationException");
            }
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", nsde);
        }
        catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERR,
                                  className,
                                  "onMessage",
                                  "SANEventMessage_errorProcessingEvent");
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", e);
            }
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "onMessage", e);
        }

        // Remove obsoleted SnmpTrapProcessor(s) from thread pool, if any
        Enumeration keys = snmpThreads.keys();

        // Pruning pass. A pooled key is kept only if some current destination produces the same
        // key. For example, with pool keys A and B and a list holding only A, B's processor is
        // stopped and removed. If snmpList is null, every pooled processor is removed.
        while (keys.hasMoreElements()) {
            snmpKey = (String) keys.nextElement();
            if (snmpList != null) {
                boolean included = false;
                for (int i = 0; i < snmpList.size(); i++) {
                    SnmpAddress add = (SnmpAddress) snmpList.get(i);
                    // The same port default as in the send loop, so the keys compared here match
                    // the ones stored there.
                    if (add.getSnmpPort() < 0)
                        add.setSnmpPort(162);
                    String tempKey = add.toString();
                    if (snmpKey.equals(tempKey)) {
                        included = true;
                    }
                }
                if (!included)
                    removeSnmpTrapProcessor(snmpKey);

            }
            else
                removeSnmpTrapProcessor(snmpKey);
        }

        // Send TEC event
        if (myEvent.serializedTEC != null) {

            // Process TEC event after filter event suppression
            if (eventFilter.tecEventSuppressed(myEvent) == false) {
                // The TEC processor is obtained from TecEventProcessor.instance() and started with
                // destFactory only the first time an unsuppressed TEC event arrives. Later events
                // reuse it.
                if (tecEventThread == null) {
                    // Create TEC event processor
                    tecEventThread = TecEventProcessor.instance();
                    tecEventThread.start(destFactory);
                    traceLogger.text(IRecordType.TYPE_INFO, className, "onMessage", "New TecEventProcessor created and started");
                }

                if (tecEventThread != null) {
                    // Queues the serialized TEC payload. Events whose serializedTEC is null, or
                    // that the filter suppresses, never reach this point.
                    tecEventThread.addTecEvent(myEvent.serializedTEC);
                }
                else
                    traceLogger.text(IRecordType.TYPE_INFO, className, "onMessage", "Can't create TecEventProcessor");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "onMessage");
    }


    /**
     *  Log SAN event to file
     *
     */
    private void logEvent(SANEvent event) throws IOException, JMSException {
        String methodName = "logEvent";

        // The whole event is passed as the insert for the SANEventService_logEvent message.
        msgLogger.message(IRecordType.TYPE_INFO, className, "logEvent", "SANEventService_logEvent", event);
    }


    /**
     * Close the message handler
     *
     */
    public void close() {
        String methodName = "close";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Stop the thread pool
        Enumeration keys = snmpThreads.keys();

        // Stops every pooled SNMP processor and removes it from the pool before stopping the TEC
        // processor.
        while (keys.hasMoreElements()) {
            String snmpKey = (String) keys.nextElement();
            removeSnmpTrapProcessor(snmpKey);
        }

        // tecEventThread keeps its reference after being stopped.
        if (tecEventThread != null)
            tecEventThread.stop();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }


    /**
     * Remove SnmpTrapProcessor from hashtable and terminate the thread
     *
     * @param   key Key for the thread stored in Hashtable, which maps to SnmpAddress
     *
     */
    private void removeSnmpTrapProcessor(String key) {

        String methodName = "removeSnmpTrapProcessor";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        try {
            // The processor is stopped before its entry is removed. The entry is removed even when
            // no processor was stored under the key.
            SnmpTrapProcessor spt = (SnmpTrapProcessor) snmpThreads.get(key);
            if (spt != null)
                spt.stop();
            snmpThreads.remove(key);
            String text = "SnmpTrapProcessor for " + key + " removed.";
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, text);
        }
        catch (Exception ee) {
            // Any failure while stopping or removing is written only to the trace log and is not
            // passed to the caller, so close() and the pruning loop continue with the remaining
            // keys.
            if (traceLogger.isLogging()) {
                String messageInfo = "Can't remove SnmpTrapProcessor for " + key + " from hashtable.";
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, messageInfo);
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ee);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
}
