package com.ibm.storage.mdm.dm.dirbase;

import com.syrerio.twg.alertmgr.TWGBaseEvent;
import com.syrerio.twg.alertmgr.TWGEventCommand;
import com.syrerio.twg.libs.DataValue;
import com.syrerio.twg.libs.MultiLocaleBundle;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.TWGNLSString;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.util.Locale;

/**
 * Static helpers that write RAS trace output for the DM trace component and post events through
 * one shared ServiceNode.
 */
public class DMRASLogger {

    /**
     * Event class paths, ordered from general to specific, that callers pass as the eventClasses
     * argument of createEvent.
     */
    public static final String[] MDM_INTERFACE_DEVICEINTERFACEOFFLINE = new String[]{"MDM", "Interface", "DeviceInterfaceOffline"};                
    public static final String[] MDM_INTERFACE_DEVICEINTERFACEONLINE = new String[]{"MDM", "Interface", "DeviceInterfaceOnline"};
    public static final String[] MDM_INTERFACE_SANMANAGEROFFLINE = new String[]{"MDM", "Interface", "SanManagerOffline"};                
    public static final String[] MDM_INTERFACE_SANMANAGERONLINE = new String[]{"MDM", "Interface", "SanManagerOnline"};
    public static final String[] MDM_SLP_CIMOM_DISCOVERED = new String[]{"MDM", "SLP", "CIMOM", "Discovered"};
    public static final String[] MDM_SLP_DEVICE_DISCOVERED = new String[]{"MDM", "SLP", "Device", "Discovered"};
    public static final String[] MDM_SLP_DEVICE_NOTDISCOVERABLE = new String[]{"MDM", "SLP", "Device", "NotDiscovererable"};
    public static final String[] MDM_SLP_DEVICE_ALREADYMANAGED = new String[]{"MDM", "SLP", "Device", "AlreadyManaged"};
    public static final String[] MDM_SLP_CIMOM_NOTDISCOVERABLE = new String[]{"MDM", "SLP", "CIMOM", "NotDiscoverable"};
    public static final String[] MDM_SLP_CIMOM_NOTREACHABLE = new String[]{"MDM", "SLP", "CIMOM", "NotReachable"};
    public static final String[] MDM_SLP_CIMOM_TIMEOUT = new String[]{"MDM", "SLP", "CIMOM", "Timeout"};
    public static final String[] MDM_SLP_DISCOVERY_COMPLETE = new String[]{"MDM", "SLP", "DiscoveryProcess", "Complete"};
    public static final String[] MDM_SLP_CIMOM_INCORRECTUSERINPUT = new String[]{"MDM", "CIMOM", "IncorrectUserInput"};
    public static final String[] MDM_CIM_INDICATION = new String[]{"MDM", "CIM", "Indication"};
    public static final String[] MDM_COSERVER_NOTREACHABLE = new String[]{"MDM", "CoServer", "NotReachable"};
    public static final String[] MDM_COSERVER_COLLECTION_TIMEOUT = new String[]{"MDM", "CoServer", "InventoryCollection", "Timeout"};
    public static final String[] MDM_COSERVER_COLLECTION_ERROR = new String[]{"MDM", "CoServer", "InventoryCollection", "Exception"};
    public static final String[] MDM_COSERVER_COLLECTION_COMPLETE = new String[]{"MDM", "CoServer", "InventoryCollection", "Complete"};
    public static final String[] MDM_SYNCRONISATION_COMPLETE = new String[]{"MDM", "CoServer", "Syncronisation", "Complete"};
    public static final String[] MDM_CLEANUP_COMPLETE = new String[]{"MDM", "CoServer", "Cleanup", "Complete"};
    public static final String[] MDM_CLEANUP_ERROR = new String[]{"MDM", "CoServer", "Cleanup", "Error"};
    public static final String[] MDM_EXTERNAL = new String[]{"MDM", "EXTERNAL"};
    public static final String[] MDM_COSERVER_REACHED = new String[]{"MDM", "CoServer", "Reached"};
    public static final String[] MDM_SLP_ERROR = new String[]{"MDM", "SLP", "SLPError"};

    /**
     * Read once when the class loads; every debug-enabled check below tests this value.
     */
    public static long DM_TWGRAS_COMPONENT = DMConstants.getRasComponent();

    private static final String EVENT_NLS_NAME = "com.ibm.storage.mdm.dm.events.DMEventResources";

    private static MultiLocaleBundle eventBundle;
    private static ServiceNode serviceNode = null;

    static {
        try {
            serviceNode = new ServiceNode();
        } catch (Exception e) {
            error("ServiceNode exception caught");
            errorTraceH(e);
        }
    }

    /**
     * Create an event of the indicated class (or classes - for context) with the indicated severity code, using the
     * message of the indicated locale-dependent key and the given data values.
     * <p>
     * The event is posted asynchronously through the service node; the key's message with the data values appended
     * is written to the debug trace.
     * <p>
     * Clients can use the MDM_instance_specifiers in this class for any of the eventClasses parameters.
     *
     * @param eventKey key to the langage-dependent message for the event
     * @param locale the locale to use when looking up the message
     * @param dataValues the array of data values for the event
     * @param severity event severity code
     * @param eventClasses multidimensional context for the event message
     */
    public static void createEvent(String eventKey, Locale locale, DataValue[] dataValues, short severity, String[] eventClasses) {
        // Failures here are logged, not thrown, so callers cannot tell whether an event was
        // posted.
        entryH("Creating event");

        // Get the data from the variable string args and convert to a single String.                 
        String dataString = combineArray(dataValues);

        // Grab the shared event resource bundle.  
        eventBundle = MultiLocaleBundle.getSharedBundle(EVENT_NLS_NAME);

        TWGBaseEvent event = null;

        byte[] parms = new byte[0];

        // Look up the message for the key.
        String message;
        byte[] uniqueID;
        // If the key lookup or the unique ID fails, the method returns early: no event is posted
        // and no exit trace is written.
        try {
            message = eventBundle.getString(locale, eventKey);
            uniqueID = ServiceNode.LocalUniqueID();
        } catch (Exception ee) {
            error("Could not find key '" + eventKey + "' in event bundle " + EVENT_NLS_NAME + ". No event generated.");
            return;
        }

        // The event carries the bare message, and the data values travel separately in the event.
        TWGNLSString evtMessage = new TWGNLSString(message, EVENT_NLS_NAME);
        String evtMsg0 = evtMessage.toString();
        // The data is appended with no separator and is used only in the debug line. For example,
        // "Pool full" with "A, B" gives "Pool fullA, B".
        message = message.concat(dataString);

        // The same unique id is used as both the LUI and the InternalEventCode of the event.

        // Instantiate new TWGBaseEvent. 
        debugH("Creating event instance");
        event = new TWGBaseEvent("Director", eventClasses, severity, uniqueID, uniqueID, evtMsg0, locale, dataValues, null, 0);

        debug("Event received -> " + eventKey + ": " + message);

        // Instantiate new TWGEventCommand.       
        TWGEventCommand eventCommand = new TWGEventCommand(event);

        // Post event.                  
        try {
            debugH("ServiceNode established");
            // The send is asynchronous, so only failures raised while handing the command over are
            // caught here.
            serviceNode.SendAsynchCommand(eventCommand);
            debugH("Command Sent");
        } catch (Exception ee) {
            error("ServiceNode exception caught");
            errorTraceH(ee);
        }
        exitH("Event creation/posting complete");
    }

    /**
     * Joins the values with ", ". For example, {a, b, c} gives "a, b, c", and an empty array gives
     * "". Every element must be a TWGString or the cast throws.
     */
    private static String combineArray(DataValue[] dataValues) {

        /* Combine the parameter array into a comma-separated String. */
        String dataToPrint = new String();

        for (int i = 0; i < dataValues.length; i++) {
            dataToPrint = dataToPrint.concat(((TWGString) dataValues[i]).toString());
            if ((i + 1) < dataValues.length) {
                dataToPrint = dataToPrint.concat(", ");
            }
        }
        return dataToPrint;
    }

    /**
     * Errors are written regardless of the debug level.
     */
    public static void error(String message) {
        TWGRas.error(DMConstants.getRasComponent(), message);
    }

    public static void debug(String message) {
        if (TWGRas.isDebugEnabled(DM_TWGRAS_COMPONENT)) {
            TWGRas.debug(DMConstants.getRasComponent(), message);
        }
    }

    public static void entry(String message) {
        if (TWGRas.isDebugEnabled(DM_TWGRAS_COMPONENT)) {
            TWGRas.entry(DMConstants.getRasComponent(), message);
        }
    }

    public static void exit(String message) {
        if (TWGRas.isDebugEnabled(DM_TWGRAS_COMPONENT)) {
            TWGRas.exit(DMConstants.getRasComponent(), message);
        }
    }

    public static void entryExit(String message) {
        if (TWGRas.isDebugEnabled(DM_TWGRAS_COMPONENT)) {
            TWGRas.entryExit(DMConstants.getRasComponent(), message);
        }
    }

    /**
     * The H variants are gated by isDebugEnabledH, which is checked separately from
     * isDebugEnabled.
     */
    public static void debugH(String message) {
        if (TWGRas.isDebugEnabledH(DM_TWGRAS_COMPONENT)) {
            TWGRas.debugH(DMConstants.getRasComponent(), message);
        }
    }

    public static void entryH(String message) {
        if (TWGRas.isDebugEnabledH(DM_TWGRAS_COMPONENT)) {
            TWGRas.entryH(DMConstants.getRasComponent(), message);
        }
    }

    public static void exitH(String message) {
        if (TWGRas.isDebugEnabledH(DM_TWGRAS_COMPONENT)) {
            TWGRas.exitH(DMConstants.getRasComponent(), message);
        }
    }

    public static void entryExitH(String message) {
        if (TWGRas.isDebugEnabledH(DM_TWGRAS_COMPONENT)) {
            TWGRas.entryExitH(DMConstants.getRasComponent(), message);
        }
    }

    /**
     * The exception is recorded only when debug tracing is enabled.
     */
    public static void errorTrace(Throwable e) {
        if (TWGRas.isDebugEnabled(DM_TWGRAS_COMPONENT)) {
            TWGRas.error(DM_TWGRAS_COMPONENT, e);
        }
    }

    public static void errorTraceH(Throwable e) {
        if (TWGRas.isDebugEnabledH(DM_TWGRAS_COMPONENT)) {
            TWGRas.error(DM_TWGRAS_COMPONENT, e);
        }
    }
}
