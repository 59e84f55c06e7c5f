package COM.ibm.storage.adsm.cadmin.comgui;

/**
 *   DcgRestoreStatus class provides all necessary info for updating
 *   the status window data fields 
 */
 
public class DcgRestoreStatus
{
    /**
     * Plain data carrier for the status window with no logic. Counters start at zero and
     * references at null until the restore code sets them.
     */
    public DcgBaseController   parentController; // parent
    public short funcType;                      // current function type
    public int objectsFailed;                   // objects failed
    public LinkedList_t objFailedList;          // failed objects
    public String fileSpace;                    // filespace name
    public String lastErrMsg;                   // last error message
    public String statusMsg;                    // current status message
    public int objectsExamined;                 // objects examined
    public int objectsRestored;                 // objects restored
    public int objectsDeleted;                  // objects deleted
    public int elapTime;                        // elapsed time
    public long elapTimeMicro;                  // elapsed time in microseconds
    public long transferTime;                   // transfer time
    public long transferRate;                   // kb/ sec
    public long aggrTransferRate;               // aggregate kb/ sec
    public long totalBytes;                     // total bytes
    public long fileSize;                       // max bytes
    public String pathName;                     // path name
    public String fileName;                     // file name
    /**
     * Used as a progress bar percentage; this class does not limit it to 0–100.
     */
    public int progPercent;                     // progress bar percentage
    public short compGroupType;                 // unique compression type for backup
}
