package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.Relationship;

/**
 * A point-in-time (FlashCopy) mapping between two SVC virtual disks.
 */
public class SVCPITRelationship extends Relationship {

    private static final long serialVersionUID = 1L;

    public SVCPITRelationship(SVCVolumeIdentification source, SVCVolumeIdentification target, String name) {
        super(source, target, name);
    }
}
