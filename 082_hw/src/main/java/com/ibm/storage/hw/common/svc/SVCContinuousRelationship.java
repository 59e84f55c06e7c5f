package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.Relationship;

/**
 * A synchronous (Metro Mirror) relationship between two SVC virtual disks.
 */
public class SVCContinuousRelationship extends Relationship {

    private static final long serialVersionUID = 1L;

    public SVCContinuousRelationship(SVCVolumeIdentification source, SVCVolumeIdentification target, String name) {
        super(source, target, name);
    }
}
