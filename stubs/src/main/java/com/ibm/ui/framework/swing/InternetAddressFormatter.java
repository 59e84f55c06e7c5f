/*
 * Stand-in for the maker's UI toolkit (Swing side): checks an internet address a user typed,
 * "host" or "host:port", where host is a dotted IPv4 address or a host name.
 */
package com.ibm.ui.framework.swing;

public class InternetAddressFormatter {

    private InternetAddressFormatter() {
    }

    /**
     * @throws IllegalUserDataException if the address is empty, the host is no valid IPv4 address
     *         or host name, or the port is not 1 to 65535
     */
    public static void validate(String address) {
        if (address == null || address.trim().length() == 0) {
            throw new IllegalUserDataException("No address was given");
        }
        String host = address.trim();
        int colon = host.lastIndexOf(':');
        if (colon >= 0) {
            String port = host.substring(colon + 1);
            host = host.substring(0, colon);
            int p;
            try {
                p = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                throw new IllegalUserDataException("Not a port: " + port);
            }
            if (p < 1 || p > 65535) {
                throw new IllegalUserDataException("Not a port: " + port);
            }
        }
        if (host.matches("[0-9.]+")) {
            String[] parts = host.split("\\.", -1);
            if (parts.length != 4) {
                throw new IllegalUserDataException("Not an IP address: " + host);
            }
            for (int i = 0; i < 4; i++) {
                if (parts[i].length() == 0 || parts[i].length() > 3 || Integer.parseInt(parts[i]) > 255) {
                    throw new IllegalUserDataException("Not an IP address: " + host);
                }
            }
        } else if (!host.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*")) {
            throw new IllegalUserDataException("Not a host name: " + host);
        }
    }
}
