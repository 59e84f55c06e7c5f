/*
 * Wraps a cluster row; its getters read the bandwidth and partnership columns, null when the row
 * lacks them.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A cluster, local or partner.
 */
public class Cluster extends SVCObject {

    public Cluster(final Map<String, String> attributes) {
        super(attributes);
    }

    public String getBandwidth() {
        return get("bandwidth");
    }

    public String getPartnership() {
        return get("partnership");
    }
}
