package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * File: COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet
 *
 */

/** Structure used to return query result. */

public class imRemoteOpQryRespRet
{
    /**
     * The process token is raw bytes and is not a string.
     */
    public byte [] procToken;            /* Process token. */
    public int processID;                    /* Process ID. */
    public Date procStartTime;   /* Process start time. */
    public short remoteMoverType;            /* Remote Mover type. */
    public short operationType;              /* Operation type. */
    public String sourceFsName;     /* Filespace name of source node. */
    public String sourceHL;  /* Name space/directory name of source node. */
    public String sourceLL;     /* Source object's name. */
    public String destFsName;       /* Filespace name of destination node. */
    public String destHL;    /* Name space/directory name of destination node. */
    public String destLL;       /* Destination object's name. */
    public int elapsedTime;                  /* Elapsed time of operation. */
    /**
     * Byte counts are split into high and low 32-bit halves, and the low half must be read
     * unsigned: hi=0, lo=-1 means 4294967295 bytes.
     */
    public int bytesMovedHi;                 /* Number of bytes moved. */
    public int bytesMovedLo;                 /* Number of bytes moved. */
    /**
     * Byte counts are carried both split and as longs, so set both forms together when filling
     * this structure.
     */
    public long kbytesMoved;               /* Number of kilobytes moved. */
    public int totalBytesInOpHi;             /* Total number of bytes in operation. */
    public int totalBytesInOpLo;             /* Total number of bytes in operation. */
    public long totalBytes;                /* Total number of bytes in operation. */
    public String nodeName;                  /* Name of node executing operation. */
    public short status;                     /* Status of operation. */
    public short abortReasonCode;            /* Abort reason. */
    public short percentComplete;            /* Completion status of operation in percent. */
    public String initiatingAdmin;           /* Name of administrator that initiated operation. */
    /**
     * selected starts false independently of the query values.
     */
    public boolean selected = false;

    public byte valuesToIgnore;            /* Values to ignore. */

    /**
     *  Returns the node name.
     * */
    public final String toString() { return this.nodeName; }
}
