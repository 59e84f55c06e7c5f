package com.ibm.csm.migration.cli;

/**
 * A port of an LSS of a device, as the CLI input names it: "device:lss:port".
 */
public class CLIPort {

    private final String device;

    private final String lss;

    private final String port;

    public CLIPort(final String device, final String lss, final String port) {
        this.device = device;
        this.lss = lss;
        this.port = port;
    }

    /** Parses "device:lss:port". */
    public static CLIPort parse(final String text) {
        final String[] parts = text.split(":");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Port must be device:lss:port: " + text);
        }
        return new CLIPort(parts[0], parts[1], parts[2]);
    }

    public String getDevice() {
        return device;
    }

    public String getLss() {
        return lss;
    }

    public String getPort() {
        return port;
    }
}
