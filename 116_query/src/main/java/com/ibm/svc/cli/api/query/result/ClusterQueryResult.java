/*
 * Carries a cluster query's outcome: the inherited error code tells success, and the setters fill
 * in the local and partner clusters plus the partnership's bandwidth and state; every field starts
 * null until set.
 */
package com.ibm.svc.cli.api.query.result;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.Cluster;

/**
 * The local cluster, and its partner with the partnership's bandwidth and state if there is one.
 */
public class ClusterQueryResult extends CliResult {

    private Cluster localCluster;

    /**
     * Stays null unless a setter supplies a partner cluster.
     */
    private Cluster remoteCluster;

    /**
     * Kept apart from the bandwidth attribute of either Cluster; nothing here copies one into the
     * other.
     */
    private String bandwidth;

    private String partnership;

    public Cluster getLocalCluster() {
        return localCluster;
    }

    public void setLocalCluster(final Cluster localCluster) {
        this.localCluster = localCluster;
    }

    public Cluster getRemoteCluster() {
        return remoteCluster;
    }

    public void setRemoteCluster(final Cluster remoteCluster) {
        this.remoteCluster = remoteCluster;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(final String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getPartnership() {
        return partnership;
    }

    public void setPartnership(final String partnership) {
        this.partnership = partnership;
    }
}
