package com.ibm.storage.snapshot.configuration.serialization;

/**
 * Specifies a clone system.
 *
 */

public class CloneSystem extends RemoteSystem {

    private static final long serialVersionUID = 1L;

    /**
     * Indicates that this object represents a clone server,
     * to distinguish it from a backup system.
     */
    public CloneSystem() {
        super();
        // The type is set after super() so that getIdentifier() starts with "cloneSystem".
        this.type = RemoteSystem.TYPE_CLONING_SYS;
    }

}
