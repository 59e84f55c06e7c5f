package com.syrerio.sanmgmt.event.data;

/**
 * No SNMP trap destination is configured.
 */
public class NoSnmpDestinationException extends Exception {

    public NoSnmpDestinationException(String message) {
        super(message);
    }
}
