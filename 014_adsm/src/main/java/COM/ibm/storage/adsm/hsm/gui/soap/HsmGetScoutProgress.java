/*
 * Reports the progress of a candidate scan as a JavaBean that
 * ThsmStub.hsmFileSystemGetScoutProgress returns. It carries two process ids, a set of long
 * counters and two location strings. The class only holds these values, so any relation between
 * the counters, such as filesScanned against the excluded and skipped counts, is left to whoever
 * reads the bean.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Progress of a running candidate scan. Exchanged as a bean with the agent.
 */
public class HsmGetScoutProgress implements java.io.Serializable
{
    /**
     * masterPid and pid are separate properties, and the bean does not relate one to the other.
     */
    private int masterPid;
    private int pid;
    private long candidatesNew;
    private long candidatesFound;
    /**
     * The skip counters filesExcluded, filesIsLink, filesTooSmall and filesSkippedOther are
     * reported one by one; summing them, for example 3 + 1 + 6 + 0 = 10 skipped of 100 scanned, is
     * up to the caller.
     */
    private long filesExcluded;
    private long filesIsLink;
    private long filesTooSmall;
    private long filesSkippedOther;
    private long filesScanned;
    private long dirScanned;
    private int startTime;
    private int updateTime;
    /**
     * The two locations are strings that stay null if the reply leaves them out, so any display of
     * them has to handle null.
     */
    private String scanStartLocation;
    private String scanCurrentLocation;

    public HsmGetScoutProgress() { }

    public int getMasterPid() { return masterPid; }
    public void setMasterPid(int masterPid) { this.masterPid = masterPid; }

    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }

    public long getCandidatesNew() { return candidatesNew; }
    public void setCandidatesNew(long candidatesNew) { this.candidatesNew = candidatesNew; }

    public long getCandidatesFound() { return candidatesFound; }
    public void setCandidatesFound(long candidatesFound) { this.candidatesFound = candidatesFound; }

    public long getFilesExcluded() { return filesExcluded; }
    public void setFilesExcluded(long filesExcluded) { this.filesExcluded = filesExcluded; }

    public long getFilesIsLink() { return filesIsLink; }
    public void setFilesIsLink(long filesIsLink) { this.filesIsLink = filesIsLink; }

    public long getFilesTooSmall() { return filesTooSmall; }
    public void setFilesTooSmall(long filesTooSmall) { this.filesTooSmall = filesTooSmall; }

    public long getFilesSkippedOther() { return filesSkippedOther; }
    public void setFilesSkippedOther(long filesSkippedOther) { this.filesSkippedOther = filesSkippedOther; }

    public long getFilesScanned() { return filesScanned; }
    public void setFilesScanned(long filesScanned) { this.filesScanned = filesScanned; }

    public long getDirScanned() { return dirScanned; }
    public void setDirScanned(long dirScanned) { this.dirScanned = dirScanned; }

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getUpdateTime() { return updateTime; }
    public void setUpdateTime(int updateTime) { this.updateTime = updateTime; }

    public String getScanStartLocation() { return scanStartLocation; }
    public void setScanStartLocation(String scanStartLocation) { this.scanStartLocation = scanStartLocation; }

    public String getScanCurrentLocation() { return scanCurrentLocation; }
    public void setScanCurrentLocation(String scanCurrentLocation) { this.scanCurrentLocation = scanCurrentLocation; }
}
