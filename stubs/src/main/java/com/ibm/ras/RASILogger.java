package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: a logger that hands its events to its handlers.
 */
public interface RASILogger extends RASConstants {
    String getName();
    void addHandler(RASHandler handler);
    boolean isLogging();
    void setLogging(boolean logging);
}
