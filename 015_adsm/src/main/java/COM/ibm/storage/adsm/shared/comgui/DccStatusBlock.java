/*
 * Mutable state for one operation, of the type DccStatusOutput.ccPeriodicUpdate and
 * ccActionComplete receive: object counts by outcome, elapsed time, transfer rates, byte totals
 * before and after compression, journal, LAN-free and server-free details, NAS names and a linked
 * list of per-item entries. It has no methods, so every field is set and read by outside code.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

public class DccStatusBlock implements GlobalConst {
    
    public short      funcType;
    public int        objectsExamined;
    public int        objectsCompleted;
    public int        objectsFailed;
    public int        objectsDeleted;
    public Date       elapTime;
    public double     transferRate;
    public double     aggrTransferRate;
    public int        aggrRateProgress;
    public int        networkRateProgress;
    public long       totalBytes;
    public String     lastErrMsg;
    public String     statusMsg;        // Text status
    public int        validFlag;
    public boolean    completedFlag;
    
    public int        objectsExpired;
    public int        objectsRebound;
    public int        objectsUpdated;
    public long       postCompressBytes;
    public long       preCompressBytes;
    public int        compressRatio;
    public boolean    usingJournal;
    public String     journaledFs;
    public boolean    lanfreeEnabled;

    public long       A_BytesSent;
    public long       A_BytesRecv;
    public long       A_DataBytesSent;
    public long       A_DataBytesRecv;
    
    public boolean    srvfreeEnabled;
    public long       srvfreeBytes;
    public byte[]     procToken;

    public String     nasNodeName;
    public String     nasFsName;
    
    public DFcgLinkedList miniStatList;
    /**
     * A plain field with no volatile or locking, so callers that share a block across threads must
     * arrange visibility themselves.
     */
    public boolean        cancelPending;

}
