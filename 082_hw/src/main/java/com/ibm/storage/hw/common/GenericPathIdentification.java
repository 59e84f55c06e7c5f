package com.ibm.storage.hw.common;

/**
 * A path between two storage elements named by their element IDs, for devices whose paths
 * the hardware layer reports without device-specific detail.
 */
public class GenericPathIdentification extends PathIdentification {

    private static final long serialVersionUID = 1L;

    private final String pathSourceID;
    private final String pathTargetID;

    public GenericPathIdentification(String pathSourceID, String pathTargetID) {
        this.pathSourceID = pathSourceID;
        this.pathTargetID = pathTargetID;
    }

    public String getPathSourceID() {
        return pathSourceID;
    }

    public String getPathTargetID() {
        return pathTargetID;
    }

    public String toString() {
        return pathSourceID + " -> " + pathTargetID;
    }
}
