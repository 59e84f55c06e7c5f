/*
 * Wraps one NIPortInetAddress that supplies both the SMTP server address and its port. The getters
 * read through it. The port and server setters change that shared object in place, and only
 * setSMTPPortIP replaces it. Every setter first passes its own name to the inherited
 * addChangedMethod.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.net.InetAddress;

/**
 * NISMTPSettingsImpl implements the NISMTPSettings interface.
 */
public class NISMTPSettingsImpl extends NIResourceImpl implements NISMTPSettings {

  private static final long serialVersionUID = 1L;
  NIPortInetAddress smtpPortIP;

  public NISMTPSettingsImpl(NIPortInetAddress smtpPortIP) {
    this.smtpPortIP = smtpPortIP;
  }

  /**
   * Leaves smtpPortIP null, so getSMTPPort, getSMTPServer, setSMTPPort and setSMTPServer throw
   * NullPointerException until setSMTPPortIP supplies an address.
   */
  public NISMTPSettingsImpl() {
  }

  public NIResourceID getID() {
    return null;
  }

  public int getSMTPPort() {
    return smtpPortIP.getPort();
  }

  public NIPortInetAddress getSMTPPortIP() {
    return smtpPortIP;
  }

  public InetAddress getSMTPServer() {
    return smtpPortIP.getIP();
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISMTPSettings#setSMTPPort(int)
   */
  public void setSMTPPort(int port) {
    addChangedMethod("setSMTPPort");
    // This changes the held object, so a caller still holding the instance from getSMTPPortIP sees
    // the new port too.
    smtpPortIP.setPort(port);
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISMTPSettings#setSMTPPortIP(com.ibm.storage.ess.ni.application.resource.NIPortInetAddress)
   */
  public void setSMTPPortIP(NIPortInetAddress portIP) {
    addChangedMethod("setSMTPPortIP");
    smtpPortIP = portIP;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISMTPSettings#setSMTPServer(java.net.InetAddress)
   */
  public void setSMTPServer(InetAddress address) {
    addChangedMethod("setSMTPServer");
    smtpPortIP.setIP(address);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("NISMTPSettings: [");
    buffer.append("smtpServer = " + smtpPortIP + "]");
    return buffer.toString();
  }

}
