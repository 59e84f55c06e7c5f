package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: one logged event (trace entry or message).
 */
public interface RASIEvent extends RASConstants {
    long getType();
    long getTimeStamp();
    Object getAttribute(String name);
    String getText();
}
