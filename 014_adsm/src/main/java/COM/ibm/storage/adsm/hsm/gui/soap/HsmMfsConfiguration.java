/*
 * Holds the settings of one managed file system as a JavaBean. It is read with
 * ThsmStub.hsmFileSystemGetMfsConfiguration and sent with hsmFileSystemSetMfsConfiguration or
 * hsmFileSystemAddHsm2, so the same set of fields travels in both directions.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Space-management settings of one managed file system. Exchanged as a bean with the agent.
 */
public class HsmMfsConfiguration implements java.io.Serializable
{
    /**
     * The setters store values as given with no range check, so nothing here keeps lowThreshold
     * below highThreshold; a freshly built object sends 0 for every number.
     */
    private int highThreshold;
    private int lowThreshold;
    private long quota;
    private int stubSize;
    private int preMigratePercent;
    private long maxCandidates;
    private String serverName;

    public HsmMfsConfiguration() { }

    public int getHighThreshold() { return highThreshold; }
    public void setHighThreshold(int highThreshold) { this.highThreshold = highThreshold; }

    public int getLowThreshold() { return lowThreshold; }
    public void setLowThreshold(int lowThreshold) { this.lowThreshold = lowThreshold; }

    public long getQuota() { return quota; }
    public void setQuota(long quota) { this.quota = quota; }

    public int getStubSize() { return stubSize; }
    public void setStubSize(int stubSize) { this.stubSize = stubSize; }

    public int getPreMigratePercent() { return preMigratePercent; }
    public void setPreMigratePercent(int preMigratePercent) { this.preMigratePercent = preMigratePercent; }

    public long getMaxCandidates() { return maxCandidates; }
    public void setMaxCandidates(long maxCandidates) { this.maxCandidates = maxCandidates; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
