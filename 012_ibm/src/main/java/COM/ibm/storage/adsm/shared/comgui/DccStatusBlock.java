package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

public class DccStatusBlock implements GlobalConst
{

    public short   funcType;         // Operation function
    public int     objectsExamined;  // Examined objects counter
    public int     objectsCompleted; // Completed objects counter
    public int     objectsFailed;    // Failed objects counter
    public int     objectsDeleted;   // Deleted objects counter
    public Date    elapTime;         // Elapsed time
    public double  transferRate;     // Network transfer rate
    public double  aggrTransferRate; // Aggregate transfer rate
    public int     aggrRateProgress; // aggr transfer rate progress
    public int     networkRateProgress;
    public long    totalBytes;       // Total transferred bytes
    public long    bytesInOp;        // Bytes transf. in op
    public String  lastErrMsg;       // Last error message
    public String  statusMsg;
    public int     validFlag;
    public boolean completedFlag;
    public int     objectsExpired;
    public int     objectsRebound;
    public int     objectsUpdated;
    public long    postCompressBytes;
    public long    preCompressBytes;
    public int     compressRatio;
    public boolean usingJournal;
    public String  journaledFs;
    public boolean lanfreeEnabled;
    public long    A_BytesSent;
    public long    A_BytesRecv;
    public long    A_DataBytesSent;
    public long    A_DataBytesRecv;
    public boolean srvfreeEnabled;
    public long    srvfreeBytes;
    public byte[]  procToken;
    public String  nasNodeName;
    public String  nasFsName;

    public DFcgLinkedList miniStatList;
    public boolean cancelPending;
    public byte    valuesToIgnore;


}
