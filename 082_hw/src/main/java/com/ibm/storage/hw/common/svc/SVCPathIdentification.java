/*
 * Holds the local and remote cluster names of an SVC partnership, and only the constructor sets
 * them. With no equals or hashCode of its own, two instances naming the same clusters are distinct
 * keys in a map or set.
 */
package com.ibm.storage.hw.common.svc;

/**
 * A path (partnership) between a local and a remote SVC cluster.
 */
public class SVCPathIdentification implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sourceLocalCluster;
    private String targetRemoteCluster;

    public SVCPathIdentification(String sourceLocalCluster, String targetRemoteCluster) {
        this.sourceLocalCluster = sourceLocalCluster;
        this.targetRemoteCluster = targetRemoteCluster;
    }

    public String getSourceLocalCluster() {
        return sourceLocalCluster;
    }

    public String getTargetRemoteCluster() {
        return targetRemoteCluster;
    }
}
