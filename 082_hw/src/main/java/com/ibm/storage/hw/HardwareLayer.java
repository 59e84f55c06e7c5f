package com.ibm.storage.hw;

import java.util.UUID;

/**
 * Helpers of the hardware layer.
 */
public class HardwareLayer {

    private HardwareLayer() {
    }

    /** @return a new globally unique ID (such as the key of a new server mapping). */
    public static String createGUID() {
        return UUID.randomUUID().toString();
    }
}
