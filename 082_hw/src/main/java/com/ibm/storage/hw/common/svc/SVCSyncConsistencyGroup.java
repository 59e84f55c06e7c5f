package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * A consistency group of synchronous (Metro Mirror) relationships on an SVC cluster, with the
 * state code the cluster itself reports for it.
 */
public class SVCSyncConsistencyGroup extends ConsistencyGroup {

    private static final long serialVersionUID = 1L;

    private int nativeState;

    public SVCSyncConsistencyGroup(String systemName, String cGroupName) {
        super(systemName, cGroupName);
    }

    public int getNativeState() {
        return nativeState;
    }

    public void setNativeState(int nativeState) {
        this.nativeState = nativeState;
    }
}
