/*
 * Reports the progress of one automatic migration run as a JavaBean that
 * ThsmStub.hsmFileSystemGetAutomigrationProgress returns. Counts and sizes are longs, while the
 * pid, threshold, percentage and times are ints. The class only stores what the agent sends and
 * computes nothing, so any rate or remaining amount has to be derived by the caller from these
 * fields.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Progress of a running automatic migration. Exchanged as a bean with the agent.
 */
public class HsmGetAutomigProgress implements java.io.Serializable
{
    /**
     * pid is only stored; nothing here checks that the process is still running.
     */
    private int pid;
    private long migratedFiles;
    private long preMigratedFiles;
    private int currentThreshold;
    private int currentPreMigPercentage;
    /**
     * startTime and updateTime are ints with no unit or epoch defined in this class, so compare
     * them with each other rather than with local clock values.
     */
    private int startTime;
    private int updateTime;
    private int inENOSPC;
    private long migWorking;
    private long migAvailable;
    private long migratedSpace;
    private long preMigratedSpace;

    public HsmGetAutomigProgress() { }

    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }

    public long getMigratedFiles() { return migratedFiles; }
    public void setMigratedFiles(long migratedFiles) { this.migratedFiles = migratedFiles; }

    public long getPreMigratedFiles() { return preMigratedFiles; }
    public void setPreMigratedFiles(long preMigratedFiles) { this.preMigratedFiles = preMigratedFiles; }

    public int getCurrentThreshold() { return currentThreshold; }
    public void setCurrentThreshold(int currentThreshold) { this.currentThreshold = currentThreshold; }

    public int getCurrentPreMigPercentage() { return currentPreMigPercentage; }
    public void setCurrentPreMigPercentage(int currentPreMigPercentage) { this.currentPreMigPercentage = currentPreMigPercentage; }

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getUpdateTime() { return updateTime; }
    public void setUpdateTime(int updateTime) { this.updateTime = updateTime; }

    public int getInENOSPC() { return inENOSPC; }
    public void setInENOSPC(int inENOSPC) { this.inENOSPC = inENOSPC; }

    /**
     * migWorking and migAvailable are longs kept as sent; the class does not relate them to
     * migratedSpace or preMigratedSpace.
     */
    public long getMigWorking() { return migWorking; }
    public void setMigWorking(long migWorking) { this.migWorking = migWorking; }

    public long getMigAvailable() { return migAvailable; }
    public void setMigAvailable(long migAvailable) { this.migAvailable = migAvailable; }

    public long getMigratedSpace() { return migratedSpace; }
    public void setMigratedSpace(long migratedSpace) { this.migratedSpace = migratedSpace; }

    public long getPreMigratedSpace() { return preMigratedSpace; }
    public void setPreMigratedSpace(long preMigratedSpace) { this.preMigratedSpace = preMigratedSpace; }
}
