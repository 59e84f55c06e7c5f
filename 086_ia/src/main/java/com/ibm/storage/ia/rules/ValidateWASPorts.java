package com.ibm.storage.ia.rules;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * 
 * The <code>ValidateWASPorts</code> class checks the states of all WAS ports.
 * 
 */
public class ValidateWASPorts extends LogCustomCodeRule {

  /**
   * Returns true when any port is unusable, matching the other rules, where true means failure.
   */
  @Override
  public boolean doEvaluateRule() {
    boolean portInUse = false;
    String portsUsed = "";
    // The loop bound below is tied to this array size of eight.
    String[] ports = new String[8]; //we are trying to test eight ports at once
    ports[0] = getVariable("$WC_defaulthost$");
    ports[1] = getVariable("$WC_adminhost$");
    ports[2] = getVariable("$WC_defaulthost_secure$");
    ports[3] = getVariable("$WC_adminhost_secure$");
    ports[4] = getVariable("$BOOTSTRAP_ADDRESS$");
    ports[5] = getVariable("$SOAP_CONNECTOR_ADDRESS$");
    ports[6] = getVariable("$IPC_CONNECTOR_ADDRESS$");
    ports[7] = getVariable("$ORB_LISTENER_ADDRESS$");
    // we have to check also if VMCLI uses the same port, because Derby cant be
    // installed on the same ports as EWAS
    String derbyPort = getVariable("$VMCLI_DB_PORT$");

    // A port counts as free only if a server socket can bind to it. It is closed again right away.
    ServerSocket ss = null;
    for (int i = 0; i < 8; i++) {
      if (isPortValid(ports[i])) {
        try {
          ss = new ServerSocket(Integer.parseInt(ports[i]));
          ss.setReuseAddress(true);
          // Resets the flag for this port, so a result from an earlier port does not carry over.
          portInUse = false;
        } catch (IOException e) {
          portInUse = true;
        } finally {
          if (ss != null) {
            try {
              ss.close();
            } catch (IOException e) {
              getLogger().add(e);
            }
          }
        }
      }

      // A port shared with the Derby database port is rejected even if it is free now.
      if (ports[i].equalsIgnoreCase(derbyPort)) {
        portInUse = true;
      }

      if (!isPortValid(ports[i])) {
        portInUse = true;
      }

      // Unusable ports are listed with a trailing space, for example "9080 9443 ".
      if (portInUse) {
        portsUsed = portsUsed + ports[i] + " ";
      }
    }
    boolean portsAvailable;
    if (!portsUsed.isEmpty()) {
      portsAvailable = true;
      ruleProxy.setVariable("$EWAS_PORTS_IN_USE$", portsUsed);
      getLogger().add("The following ports cannot be used for the installation: " + portsUsed);
    } else {
      portsAvailable = false;
      ruleProxy.setVariable("$EWAS_PORTS_IN_USE$", "none");
      getLogger().add("all ewas ports are available.");
    }

    return portsAvailable;
  }

  /**
   * Checks if the port is in valid port range.
   * 
   * @param portNumber
   * 
   * @return true if the port is valid
   * 
   */
  public boolean isPortValid(String portNumber) {
    try {
      int currentPort = Integer.parseInt(portNumber.trim());
      if (currentPort < 65535 && currentPort > 1023) {
        getLogger().add("Port valid");
        return true;
      }
      getLogger().add("Portnumber " + portNumber + " not valid");
      return false;
    } catch (NumberFormatException e) {
      getLogger().add("Portnumber " + portNumber + " not valid");
      return false;
    }
  }
}
