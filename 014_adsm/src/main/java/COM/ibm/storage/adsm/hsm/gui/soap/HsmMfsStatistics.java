/*
 * Holds the migrated and premigrated file counts and space of one managed file system as a
 * JavaBean that ThsmStub.hsmFileSystemGetMfsStatistics returns; all four values are longs kept
 * exactly as the agent sends them.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Migration figures of one managed file system. Exchanged as a bean with the agent.
 */
public class HsmMfsStatistics implements java.io.Serializable
{
    /**
     * No unit is fixed here for the space values, and the class does no conversion.
     */
    private long migratedSpace;
    private long migratedFiles;
    private long preMigratedFiles;
    private long preMigratedSpace;

    public HsmMfsStatistics() { }

    public long getMigratedSpace() { return migratedSpace; }
    public void setMigratedSpace(long migratedSpace) { this.migratedSpace = migratedSpace; }

    public long getMigratedFiles() { return migratedFiles; }
    public void setMigratedFiles(long migratedFiles) { this.migratedFiles = migratedFiles; }

    public long getPreMigratedFiles() { return preMigratedFiles; }
    public void setPreMigratedFiles(long preMigratedFiles) { this.preMigratedFiles = preMigratedFiles; }

    public long getPreMigratedSpace() { return preMigratedSpace; }
    public void setPreMigratedSpace(long preMigratedSpace) { this.preMigratedSpace = preMigratedSpace; }
}
