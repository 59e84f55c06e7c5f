package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * An extension interface for PPRC events
 *
 * This interface extends PPRC events with constants for the PPRC pair state
 * and mode (sync type).
 */

public interface NIPPRCPairEvent extends NICopyServicesEvent {

    String IBM = "IBM.";

    /** Invalid state \ mode */
    int INVALID = -1;

    // PPRC Mode Types
    int SYNCHRONOUS = 0;
    int EXTENDED_DISTANCE = 8;
    int ORDERED_VOLUME_ASYNC_PPRC = 2;
    int ORDERED_LSS_ASYNC_PPRC = 3;
    int CONSISTENT_ASYNC_PPRC = 4;

    /**
     * Pseudo pair state, not a real state of the pair. The value lies outside
     * the range of the regular pair states.
     */
    int FIRST_PASS_STATE = 40;
}
