package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: marks an event that carries a message (text from a message file).
 */
public interface RASIMessageEvent {
}
