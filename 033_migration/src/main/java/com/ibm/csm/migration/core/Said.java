/*
 * Holds a source and a target port and compares by their joined text, "source:target", so the set
 * of port pairs in DataPath keeps each pair once.
 */
package com.ibm.csm.migration.core;

/**
 * A path's port pair: source port and target port (system adapter ids).
 */
public class Said {

    private final String sourcePort;

    private final String targetPort;

    public Said(final String sourcePort, final String targetPort) {
        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
    }

    public String getSourcePort() {
        return sourcePort;
    }

    public String getTargetPort() {
        return targetPort;
    }

    public String toString() {
        return sourcePort + ":" + targetPort;
    }

    public boolean equals(final Object o) {
        // Two pairs with the same ports are equal and hash alike, since both use toString.
        return o instanceof Said && o.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
