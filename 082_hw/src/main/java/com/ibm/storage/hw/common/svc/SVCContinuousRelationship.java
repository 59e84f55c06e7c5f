package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.Relationship;

/**
 * A synchronous (Metro Mirror) relationship between two SVC virtual disks.
 */
public class SVCContinuousRelationship extends Relationship {

    private static final long serialVersionUID = 1L;

    private int nativeState;

    public SVCContinuousRelationship(SVCVolumeIdentification source, SVCVolumeIdentification target, String name) {
        super(source, target, name);
    }

    /** The state code the cluster itself reports for the relationship. */
    public int getNativeState() {
        return nativeState;
    }

    public void setNativeState(int nativeState) {
        this.nativeState = nativeState;
    }
}
