package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * A consistency group of synchronous (Metro Mirror) relationships on an SVC cluster, with the
 * state code the cluster itself reports for it and, for a group between two clusters, the name of
 * the remote cluster.
 */
public class SVCSyncConsistencyGroup extends ConsistencyGroup {

    private static final long serialVersionUID = 1L;

    private int nativeState;
    private String remoteClusterName;

    public SVCSyncConsistencyGroup(String systemName, String cGroupName) {
        super(systemName, cGroupName);
    }

    public int getNativeState() {
        return nativeState;
    }

    public void setNativeState(int nativeState) {
        this.nativeState = nativeState;
    }

    public String getRemoteClusterName() {
        return remoteClusterName;
    }

    public void setRemoteClusterName(String remoteClusterName) {
        this.remoteClusterName = remoteClusterName;
    }
}
