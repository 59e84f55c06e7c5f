package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

/**
 * One server (processor complex) of a storage facility image, as reported by the storage unit.
 * The code levels are not part of that report; the HMC agent fills them in through the setters.
 */
public class NIStorageServerImpl extends NIResourceImpl implements NIStorageServer {

    private static final long serialVersionUID = 1L;

    protected NIStorageServerID id;
    protected int server;
    protected String lparId;
    protected String lparName;
    protected int hslPool;
    protected int serverState;
    protected int powerControlSFI;
    protected String locationCode;
    protected NIVersion licVersion;
    protected NIVersion mcpVersion;
    protected String bundleVersion;

    /**
     * @param id              the server identifier
     * @param server          the server number (0 or 1)
     * @param lparId          the partition ID of the server
     * @param lparName        the partition name of the server
     * @param hslPool         the HSL pool of the server
     * @param serverState     the server state (0 online, 1 offline, 2 resuming, 3 quiescing, 4 fenced)
     * @param powerControlSFI the power control storage facility image
     * @param locationCode    the location code of the partition, or null if unknown
     */
    public NIStorageServerImpl(NIStorageServerID id, int server, String lparId, String lparName,
            int hslPool, int serverState, int powerControlSFI, String locationCode) {
        this.id = id;
        this.server = server;
        this.lparId = lparId;
        this.lparName = lparName;
        this.hslPool = hslPool;
        this.serverState = serverState;
        this.powerControlSFI = powerControlSFI;
        this.locationCode = locationCode;
    }

    /** Constructor, does nothing. */
    public NIStorageServerImpl() {
    }

    public NIResourceID getID() {
        return id;
    }

    public int getServer() {
        return server;
    }

    public String getLparId() {
        return lparId;
    }

    public String getLparName() {
        return lparName;
    }

    public int getServerState() {
        return serverState;
    }

    public int getPowerControlSFI() {
        return powerControlSFI;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public NIVersion getLICVersion() {
        return licVersion;
    }

    public NIVersion getMCPVersion() {
        return mcpVersion;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setLICVersion(NIVersion licVersion) {
        addChangedMethod("setLICVersion");
        this.licVersion = licVersion;
    }

    public void setMCPVersion(NIVersion mcpVersion) {
        addChangedMethod("setMCPVersion");
        this.mcpVersion = mcpVersion;
    }

    public void setBundleVersion(String bundleVersion) {
        addChangedMethod("setBundleVersion");
        this.bundleVersion = bundleVersion;
    }
}
