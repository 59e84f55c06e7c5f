/*
 * zHyperLink port resource: logical name, location code, link speed string and width, plus int
 * state and link-status codes named here.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIZHyperLinkPort extends NIResource{
    public static final int Z_HYPER_LINK_STATE_ONLINE_INT = 0;
    public static final int Z_HYPER_LINK_STATE_OFFLINE_INT = 1;
    public static final int Z_HYPER_LINK_STATE_FENCED_INT = 4;

    /**
     * Link status: -1 stands apart from connected 0 and disconnected 1.
     */
    public static final int Z_HYPER_LINK_STATUS_CONNECTED_INT = 0;
    public static final int Z_HYPER_LINK_STATUS_DISCONNECTED_INT = 1;
    public static final int Z_HYPER_LINK_STATUS_NA_INT = -1;

    String getZHyperLinkLogicalName();
    String getZHyperLinkLocationCode();
    int getZHyperLinkState();
    int getZHyperLinkLinkStatus();
    String getZHyperLinkLinkSpeed();
    int getZHyperLinkLinkWidth();
}
