package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.event.data.NoSnmpDestinationException;
import com.syrerio.sanmgmt.event.data.SnmpAddress;

import java.util.ArrayList;

/**
 * Where the event service sends its events: the SNMP trap destinations and the enterprise
 * console (TEC) server.
 */
public class DestinationFactory {
    private final ArrayList snmpAddresses;
    private final String tecHost;
    private final int tecPort;

    /**
     * @param tecHost the TEC server, or null when events go to no console.
     */
    public DestinationFactory(ArrayList snmpAddresses, String tecHost, int tecPort) {
        this.snmpAddresses = (snmpAddresses == null) ? new ArrayList() : snmpAddresses;
        this.tecHost = tecHost;
        this.tecPort = tecPort;
    }

    /** @return a copy of the SNMP destinations. */
    public ArrayList getAllSnmpAddr() throws NoSnmpDestinationException {
        if (snmpAddresses.isEmpty()) {
            throw new NoSnmpDestinationException("No SNMP destination is configured");
        }
        ArrayList copy = new ArrayList();
        for (int i = 0; i < snmpAddresses.size(); i++) {
            SnmpAddress a = (SnmpAddress) snmpAddresses.get(i);
            copy.add(new SnmpAddress(a.getSnmpDestination(), a.getSnmpPort(), a.getCommunityName()));
        }
        return copy;
    }

    public String getTecHost() {
        return tecHost;
    }

    public int getTecPort() {
        return tecPort;
    }
}
