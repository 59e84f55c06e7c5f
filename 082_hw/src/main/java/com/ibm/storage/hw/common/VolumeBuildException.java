package com.ibm.storage.hw.common;

/**
 * Thrown when a volume identification cannot be built from its text (element ID or key).
 */
public class VolumeBuildException extends Exception {

    private static final long serialVersionUID = 1L;

    public VolumeBuildException() {
        super();
    }

    public VolumeBuildException(String message) {
        super(message);
    }
}
