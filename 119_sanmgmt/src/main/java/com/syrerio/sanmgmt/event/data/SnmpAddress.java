package com.syrerio.sanmgmt.event.data;

import java.io.Serializable;

/**
 * A destination for SNMP traps: host, port (-1 when not set) and community name (null for the
 * trap's own).
 */
public class SnmpAddress implements Serializable {
    private String snmpDestination;
    private int snmpPort = -1;
    private String communityName;

    public SnmpAddress() {
    }

    public SnmpAddress(String snmpDestination, int snmpPort, String communityName) {
        this.snmpDestination = snmpDestination;
        this.snmpPort = snmpPort;
        this.communityName = communityName;
    }

    public String getSnmpDestination() {
        return snmpDestination;
    }

    public void setSnmpDestination(String snmpDestination) {
        this.snmpDestination = snmpDestination;
    }

    public int getSnmpPort() {
        return snmpPort;
    }

    public void setSnmpPort(int snmpPort) {
        this.snmpPort = snmpPort;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /** @return "host:port", the key the message handler keeps one sender per. */
    public String toString() {
        return snmpDestination + ":" + snmpPort;
    }
}
