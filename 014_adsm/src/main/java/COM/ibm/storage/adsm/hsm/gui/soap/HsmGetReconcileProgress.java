/*
 * Reports the progress of one reconciliation as a JavaBean that
 * ThsmStub.hsmFileSystemGetReconcilationProgress returns, decoded under the simple name
 * HsmGetReconcileProgress in the service namespace. Each field is set from the reply through its
 * setter and read back unchanged. The class derives no totals, so a percentage such as
 * filesProcessed over migFilesOnServer has to be computed by the caller, for example 250 of 1000
 * giving 25, with a guard for a migFilesOnServer of 0.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Progress of a running reconciliation. Exchanged as a bean with the agent.
 */
public class HsmGetReconcileProgress implements java.io.Serializable
{
    /**
     * pid, position and the times are ints, and the counters are longs; all are kept as sent, with
     * no check that, say, filesProcessed stays within migFilesOnServer.
     */
    private int pid;
    private long migFilesOnServer;
    private long filesProcessed;
    private int position;
    private int startTime;
    private int updateTime;
    private long orphans;
    private long migFiles;
    private long preMigFiles;
    /**
     * daysForExpiration is stored as sent; nothing here applies it to migFilesExpired or to the
     * marked counts.
     */
    private int daysForExpiration;
    private long migFilesExpired;
    private long migFilesNewlyMarked;
    private long migFilesPrevMarked;

    public HsmGetReconcileProgress() { }

    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }

    public long getMigFilesOnServer() { return migFilesOnServer; }
    public void setMigFilesOnServer(long migFilesOnServer) { this.migFilesOnServer = migFilesOnServer; }

    public long getFilesProcessed() { return filesProcessed; }
    public void setFilesProcessed(long filesProcessed) { this.filesProcessed = filesProcessed; }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getUpdateTime() { return updateTime; }
    public void setUpdateTime(int updateTime) { this.updateTime = updateTime; }

    public long getOrphans() { return orphans; }
    public void setOrphans(long orphans) { this.orphans = orphans; }

    public long getMigFiles() { return migFiles; }
    public void setMigFiles(long migFiles) { this.migFiles = migFiles; }

    public long getPreMigFiles() { return preMigFiles; }
    public void setPreMigFiles(long preMigFiles) { this.preMigFiles = preMigFiles; }

    public int getDaysForExpiration() { return daysForExpiration; }
    public void setDaysForExpiration(int daysForExpiration) { this.daysForExpiration = daysForExpiration; }

    public long getMigFilesExpired() { return migFilesExpired; }
    public void setMigFilesExpired(long migFilesExpired) { this.migFilesExpired = migFilesExpired; }

    public long getMigFilesNewlyMarked() { return migFilesNewlyMarked; }
    public void setMigFilesNewlyMarked(long migFilesNewlyMarked) { this.migFilesNewlyMarked = migFilesNewlyMarked; }

    public long getMigFilesPrevMarked() { return migFilesPrevMarked; }
    public void setMigFilesPrevMarked(long migFilesPrevMarked) { this.migFilesPrevMarked = migFilesPrevMarked; }
}
