package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: version of a software object, as
 * major.minor.maintenance.update; missing parts count as 0.
 */
public class SoftwareVersion implements Comparable<SoftwareVersion> {

    private final String[] parts;

    public SoftwareVersion(String version) { parts = (version == null ? "" : version).split("\\."); }

    private int part(int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int compareTo(SoftwareVersion o) {
        for (int i = 0; i < Math.max(parts.length, o.parts.length); i++) {
            int c = Integer.compare(part(i), o.part(i));
            if (c != 0) return c;
        }
        return 0;
    }

    public String toString() { return String.join(".", parts); }
}
