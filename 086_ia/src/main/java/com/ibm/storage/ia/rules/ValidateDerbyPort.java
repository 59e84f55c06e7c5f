/*
 * Checks that $VMCLI_DB_PORT$ is a number from 1024 to 65535 and that a server socket can be bound
 * to it, returning true when either check fails. The outcome goes into $DERBY_PORT_IN_USE$, which
 * holds the port on failure or "none" on success.
 */
package com.ibm.storage.ia.rules;

import java.io.IOException;
import java.net.ServerSocket;

public class ValidateDerbyPort extends LogCustomCodeRule {
    private String message;

    @Override
    public boolean doEvaluateRule() {
        boolean portInUse = false;
        String derbyPort = getVariable("$VMCLI_DB_PORT$");
        getLogger().add("Current Derby Port: " + derbyPort + "\n");
        ServerSocket ss = null;
        if (isPortValid(derbyPort)) {
            try {
                // Binding fails with IOException when the port is taken or cannot be bound, and
                // that counts as in use; the socket is closed right away in the finally block.
                ss = new ServerSocket(Integer.parseInt(derbyPort.trim()));
                ss.setReuseAddress(true);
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
        // isPortValid runs again here and repeats its log lines and variable setting; an invalid
        // port counts as in use even though no bind was tried.
        if (!isPortValid(derbyPort)) {
            portInUse = true;
        }
        if (portInUse) {
            ruleProxy.setVariable("$DERBY_PORT_IN_USE$", derbyPort);
            getLogger().add("The following port cannot be used for the installation: " + derbyPort);
        } else {
            ruleProxy.setVariable("$DERBY_PORT_IN_USE$", "none");
            getLogger().add("The default derby port is available.");
        }
        return portInUse;
    }

    /**
     * 
     * @param portNumber
     *            New port number.
     * @return This method returns true if the port number is valid, otherwise it returns false.
     */
    public boolean isPortValid(String portNumber) {
        try {
            // An unset port is null, and the NullPointerException from trim is not caught here, so
            // the rule ends with false through the base class.
            int currentPort = Integer.parseInt(portNumber.trim());
            // Example: 1023 and 65536 are out of range and set $DERBY_PORT_OUT_OF_RANGE$, while
            // 1024 is valid.
            if ((currentPort <= 65535) && (currentPort > 1023)) {
                getLogger().add("Port valid");
                return true;
            } else if ((currentPort > 65535) || (currentPort < 1024)) {
                getLogger().add("Portnumber " + portNumber + " out of range");
                ruleProxy.setVariable("$DERBY_PORT_OUT_OF_RANGE$", "true");
                return false;
            } else {
                getLogger().add("Portnumber " + portNumber + " not valid");
                return false;
            }
        } catch (NumberFormatException e) {
            getLogger().add("Portnumber " + portNumber + " not valid");
            return false;
        }
    }
}
