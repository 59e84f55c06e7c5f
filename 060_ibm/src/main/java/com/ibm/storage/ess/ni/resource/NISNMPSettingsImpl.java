/*
 * Holds the SNMP notification targets as an array of NIPortInetAddress, together with a
 * notification maximum, a community name and a system contact. The constructor or the setters fill
 * these fields. Each setter passes its own name to the inherited addChangedMethod before replacing
 * its field, and the getters hand back the stored values.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * NISNMPSettingsImpl implements the NISNMPSettings interface.
 */
public class NISNMPSettingsImpl extends NIResourceImpl implements NISNMPSettings {

  private static final long serialVersionUID = 1L;
  protected NIPortInetAddress[] snmpPortIP;
  protected int maxSNMPNotifications;
  protected String snmpCommunityName;
  protected String snmpSystemContact;

  public NISNMPSettingsImpl(NIPortInetAddress[] snmpPortIP, int maxSNMPNotifications, String snmpCommunityName, String snmpSystemContact) {
    this.snmpPortIP = snmpPortIP;
    this.maxSNMPNotifications = maxSNMPNotifications;
    this.snmpCommunityName = snmpCommunityName;
    this.snmpSystemContact = snmpSystemContact;
  }

  public NISNMPSettingsImpl() {
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("NISNMPSettings: [");
    // A null array prints a marker instead, and an empty array prints no address entries. A null
    // element in a non-null array throws NullPointerException from the explicit toString call.
    // Each entry ends with a line break, so the text spans several lines.
    if (snmpPortIP != null) {
      for (int i = 0; i < snmpPortIP.length; i++) {
        buffer.append("snmpPortIP[" + i + "] = " + snmpPortIP[i].toString() + ", \n");
      }
    } else {
      buffer.append("snmpPortIP is null, ");
    }
    buffer.append("maxSNMPNotifications = " + maxSNMPNotifications + ", ");
    buffer.append("snmpCommunityName = " + snmpCommunityName + ", ");
    buffer.append("snmpSystemContact = " + snmpSystemContact + "]");
    return buffer.toString();
  }

  public NIResourceID getID() {
    return null;
  }

  public int getMaxSNMPNotifications() {
    return maxSNMPNotifications;
  }

  public String getSNMPCommunityName() {
    return snmpCommunityName;
  }

  /**
   * Returns the stored array itself, so element changes made by a caller alter these settings
   * without any addChangedMethod call.
   */
  public NIPortInetAddress[] getSNMPPortIP() {
    return snmpPortIP;
  }

  public String getSNMPSystemContact() {
    return snmpSystemContact;
  }

  public void setMaxSNMPNotifications(int max) {
    addChangedMethod("setMaxSNMPNotifications");
    maxSNMPNotifications = max;
  }
  
  public void setSNMPCommunityName(String name) {
    addChangedMethod("setSNMPCommunityName");
    snmpCommunityName = name;
  }
  
  public void setSNMPPortIP(NIPortInetAddress[] addresses) {
    addChangedMethod("setSNMPPortIP");
    snmpPortIP = addresses;
  }
  
  public void setSNMPSystemContact(String contact) {
    addChangedMethod("setSNMPSystemContact");
    snmpSystemContact = contact;
  }

}
