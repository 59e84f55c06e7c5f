/*
 * Plain record of public, unchecked fields; some options are booleans and others single bytes, so
 * copying to or from a verb must keep each field's width.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * One restartable restore session, as VerbDiRestartEntry carries it in both directions.
 */
public class imRestartEntry
{
    /**
     * cancel and restart are independent booleans; nothing here stops both being set at once.
     */
    public boolean cancel;
    public boolean restart;
    public String source;
    public Date startDate;
    public String node;
    public String owner;
    public Date pitDate;
    public byte objType;
    public boolean mountWait;
    public byte inclTopDir;
    public byte confirmReq;
    public byte reqMigr;
    public byte aclReq;
    public int maxTxnByteLimit;
    public int minFileSize;
    public byte preservePath;
    public byte replaceFile;
    public boolean procSubDirs;
    public int sessionNum;
    public String destination;
}
