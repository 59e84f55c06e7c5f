package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizardx.panels.UserInputFieldValidator;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Vector;

/**
 * User input field validator for validating a host name.  This is for panels
 * that present or collect the target host name.
 */
public class HostNameValidator extends UserInputFieldValidator {
    /**
     * itemValue is the value checked in silent mode. message holds the text of the last failed
     * check.
     */
    private String itemValue = "";
    private String message = "";



    /**
     * Creates a new and empty instance of the {@code HostNameValidator} class.
     */
    public HostNameValidator() {
    }



    /**
     * Creates a new instance of the {@code HostNameValidator} class.
     *
     * @param value
     *            The host name value.
     */
    public HostNameValidator(String value) {
        this();
        this.itemValue = value;
    }



    /**
     * Validates the host name.
     *
     * @return {@code true} if the hostname is that of the current machine.
     */
    public boolean validate() {
        boolean returnValue = false;
        // No user interface means a silent install. The value then comes from the constructor, not
        // from the field.
        boolean silent = (getUserInterface() == null);

        if (!silent) {
            itemValue = getField().getValue().trim();
        }

        // validateHostName fills message on failure, so both branches below show the reason for
        // that failure.
        if (!validateHostName(itemValue)) {
            // If this is not a silent install, popup an error dialog.
            if (!silent) {
                selectField();
                ShowMessage.gi("Ins").dispError0(this, null, message, null);
            }
            // In a silent install, print the error and return false.
            else {
                // In silent mode there is no dialog to retry, so a bad host is reported as fatal.
                ShowMessage.gi("Ins").fatalError0(this, null, message, null);
            }
        } else {
            returnValue = true;

            if (!silent) {
                // The trimmed value is written back so the field holds exactly what was validated.
                getField().setValue(itemValue);
            }
        }

        return returnValue;
    }



    /**
     * Performs the hostname validation logic and sets the validation message.
     *
     * @param host
     *            The host name to validate.
     * @return {@code true} if the host name belongs to the current host.
     */
    public boolean validateHostName(String host) {
        // Checks run in order: not blank, resolvable, then this machine. The first failure sets
        // message and stops the rest.
        String hostToValidate = null;

        // Expect a proper host name.
        if (!isHostNameSpecified(host)) {
            message = ShowMessage.gi("Ins").resolve("HostNameValidator.NoHostNameSpecified", null, null);
            return false;
        } else {
            hostToValidate = host.trim();
        }

        // Validate that the host name can be resolved.
        if (!isValidHostName(hostToValidate)) {
            message = ShowMessage.gi("Ins").resolve("HostNameValidator.BadHostname", new String[] { hostToValidate }, null);
            return false;
        }

        // Match if this host is me.
        if (!isLocalHost(hostToValidate)) {
            message = ShowMessage.gi("Ins").resolve("HostNameValidator.NotThisHost", new String[] { hostToValidate }, null);
            return false;
        }

        return true;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //                  Host Name Utilities
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Checks if a host name has been specified.
     * 
     * @param hostName
     *            The host name to evaluate.
     * @return {@code true} if a host name has been specified; {@code false}
     *         otherwise.
     */
    public static boolean isHostNameSpecified(String hostName) {
        return hostName != null && hostName.trim().length() > 0;
    }



    /**
     * Checks if a host name is valid.
     * 
     * @param hostName
     *            The host name to evaluate.
     * @return {@code true} if the host name is valid; {@code false} otherwise.
     */
    public static boolean isValidHostName(String hostName) {
        try {
            // Check if it is null or blank.
            if (hostName == null || hostName.trim().length() == 0) {
                return false;
            }

            // Verify the host IP address can be gotten.
            InetAddress inet = null;
            inet = InetAddress.getByName(hostName);
            // Any lookup failure, such as an unknown host, is caught below and gives false.
            return inet.getHostAddress() != null;
        } catch (Exception any) {
            return false;
        }
    }



    /**
     * Checks if a host name is the name of the local host.
     * 
     * @param hostName
     *            The host name to evaluate.
     * @return {@code true} if the specified host is the local host; {@code false}
     *         otherwise.
     */
    public static boolean isLocalHost(String hostName) {
        // If the name cannot be resolved, targetInet stays null and nothing matches, so the result
        // is false.
        InetAddress targetInet = null;
        try {
            targetInet = InetAddress.getByName(hostName);
        } catch (Exception any) {
        }

        // Each source is queried in its own try so that one failing lookup does not drop the
        // others. Duplicate entries are harmless.
        java.util.Vector vectorLocalAddrs = new java.util.Vector();
        try {
            vectorLocalAddrs.add(InetAddress.getLocalHost());
        } catch (Exception any) {
        }

        try {
            vectorLocalAddrs.add(InetAddress.getByName("127.0.0.1"));
        } catch (Exception any) {
        }

        try {
            // getByName(null) yields a loopback address of the local machine.
            vectorLocalAddrs.add(InetAddress.getByName(null));
        } catch (Exception any) {
        }

        try {
            // Addresses of every interface are added, so a name that resolves to any address of
            // this machine counts as local.
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            while ((interfaces != null) && interfaces.hasMoreElements()) {
                NetworkInterface inf = (NetworkInterface) interfaces.nextElement();
                Enumeration interfaceAddresses = inf.getInetAddresses();
                while ((interfaceAddresses != null) && interfaceAddresses.hasMoreElements()) {
                    InetAddress a = (InetAddress) interfaceAddresses.nextElement();
                    vectorLocalAddrs.add(a);
                }
            }
        } catch (Throwable ignore) {
        }

        // Does the address match any of the retrieved values?
        int addrVectorSize = vectorLocalAddrs.size();
        boolean bLocalMachine = false;
        for (int i = 0; !bLocalMachine && i < addrVectorSize; ++i) {
            // InetAddress.equals compares addresses, not names, so "localhost" matches an entry
            // for 127.0.0.1.
            bLocalMachine =
                    (targetInet != null && vectorLocalAddrs.elementAt(i) != null && targetInet.equals(vectorLocalAddrs.elementAt(i)));
        }

        // Return the results.
        return bLocalMachine;
    }



    /**
     * Checks if a host name resolves to a loopback address.
     * 
     * @param hostName
     *            The host name to evaluate.
     * @return {@code true} if the specified host is a loopback address;
     *         {@code false} otherwise.
     */
    public static boolean isLoopbackAddress(String hostName) {
        InetAddress targetInet = null;
        java.util.Vector vectorLocalAddrs = new java.util.Vector();
        try {
            targetInet = InetAddress.getByName(hostName);
        } catch (Exception any) {
        }

        try {
            vectorLocalAddrs.add(InetAddress.getByName("127.0.0.1"));
        } catch (Exception any) {
        }

        try {
            vectorLocalAddrs.add(InetAddress.getByName(null));
        } catch (Exception any) {
        }

        // Does the address match any of the retrieved values?
        int addrVectorSize = vectorLocalAddrs.size();
        boolean bLoobackAddress = false;
        for (int i = 0; !bLoobackAddress && i < addrVectorSize; ++i) {
            bLoobackAddress =
                    (targetInet != null && vectorLocalAddrs.elementAt(i) != null && targetInet.equals(vectorLocalAddrs.elementAt(i)));
        }

        // Return the results.
        return bLoobackAddress;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //                  Accessors
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Retrieves the validation message that identifies any problem with the last
     * validation operation.
     *
     * @return The current message.
     */
    public String getMessage() {
        return message;
    }



    /**
     * Sets the messages for tracking the last validation operation.
     *
     * @param message
     *            The message to set.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
