/*
 * Maps keys to English texts for the event service. These cover the ready message, a log line
 * naming where an event came from, and errors from sending traps, console events or JMS messages,
 * or from saving and reading address entries in a properties file. Callers fetch a text through
 * ResourceBundle with one of the public constants as key. Entries with {0} are returned
 * unformatted, so the caller substitutes the source or file name.
 */
package com.syrerio.sanmgmt.event.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through its class name; a translated variant would be a class
 * with a locale suffix in this package.
 */
public class SANEventService extends ListResourceBundle
{
   //Do not translate
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /**
     * Key constants whose values equal their names; contents_ uses them as keys, so code referring
     * to the constants stays in step with this table.
     */
    public static final String SANEventService_ready = "SANEventService_ready";
    public static final String SANEventService_logEvent = "SANEventService_logEvent";
    public static final String SANEventMessage_NoSnmpDestinationException = "SANEventMessage_NoSnmpDestinationException";
    public static final String SANEventMessage_tecException = "SANEventMessage_tecException";
    public static final String SANEventMessage_tecServerNotSpecified = "SANEventMessage_tecServerNotSpecified";
    public static final String SANEventException_JMSException = "SANEventException_JMSException";
    public static final String SANEventMessage_errorProcessingEvent = "SANEventMessage_errorProcessingEvent";
    public static final String SANEventMessage_snmpAddrNotSaved = "SANEventMessage_snmpAddrNotSaved";
    public static final String SANEventMessage_snmpAddrNotRemoved = "SANEventMessage_snmpAddrNotRemoved";
    public static final String SANEventMessage_DomainIDNotSaved = "SANEventMessage_DomainIDNotSaved";
    public static final String SANEventMessage_ErrorReadingSnmpTECAddresses = "SANEventMessage_ErrorReadingSnmpTECAddresses";

    /** The actual messages */
    private static final Object[][] contents_ = {

        {SANEventService_ready,       "BTACE0030I IBM TotalStorage Productivity Center (Event Service) "+
                                      "initialized successfully for Fabric."},
        {SANEventService_logEvent,    "BTACE0031I A SAN Event message was received from: {0}."},
        {SANEventMessage_NoSnmpDestinationException, "BTACE0032E Missing SNMP destination address. SNMP trap was not sent."},
        {SANEventMessage_tecException, "BTACE0033E An error occurred when trying to send an event to the Tivoli "+
                                       "Enterprise Console server."},
        {SANEventMessage_tecServerNotSpecified, "BTACE0034E The Tivoli Enterprise Console server location has not "+
                                                "been specified."},
        {SANEventException_JMSException, "BTACE0035E JMSException: java"},
        {SANEventMessage_errorProcessingEvent, "BTACE0037E An error occurred during the process of forwarding an SNMP "+
                                                "trap or sending a Tivoli Enterprise Console event."},
        {SANEventMessage_snmpAddrNotSaved, "BTACE0039E Unable to save the SnmpAddress entry to the properties "+
                                                "file {0}."},
        {SANEventMessage_snmpAddrNotRemoved, "BTACE0040E Unable to remove the SnmpAddress entry from the properties "+
                                                "file {0}."},
        {SANEventMessage_DomainIDNotSaved, "BTACE0041E Unable to save the SAN Domain ID to the properties "+
                                                "file {0}."},
        {SANEventMessage_ErrorReadingSnmpTECAddresses, "BTACE0042E Unable to read the SNMP and Tivoli Enterprise Console "+
                                                       "server address entries from the properties "+
                                                       "file {0}."},
        };


    /**
     * Called by ListResourceBundle on first lookup to fill its key table. The trailing comma after
     * the last pair is legal Java and adds no entry.
     */
    public Object[][] getContents()
    {
        return contents_;
    }
}
