/*
 * Holds SNMP settings: a community name, a system contact, a maximum notification count, and an
 * array of NIPortInetAddress entries, each pairing an address with a port.
 */
package com.ibm.storage.ess.ni.application.resource;

/**
 * NISNMPSettingsImpl implements the NISNMPSettings interface.
 */
public interface NISNMPSettings extends NIResource
{
    public int getMaxSNMPNotifications();

    public String getSNMPCommunityName();

    public NIPortInetAddress[] getSNMPPortIP();

    public String getSNMPSystemContact();

    public void setMaxSNMPNotifications(int max);

    public void setSNMPCommunityName(String name);

    public void setSNMPPortIP(NIPortInetAddress[] addresses);

    public void setSNMPSystemContact(String contact);
}
