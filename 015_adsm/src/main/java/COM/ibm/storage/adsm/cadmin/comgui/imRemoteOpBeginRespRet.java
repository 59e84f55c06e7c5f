package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** Return values for imRemoteOpBegin() call.
 *
 */

public class imRemoteOpBeginRespRet
{
  public int      processId;         /**< The assigned background process ID value.*/
  public Date     procStartTime;       /**< Process start date and time of day.*/
  public int      remoteMoverType;   /**< Mover type issuing the request. */
  public int      operationType;     /**< Type of operation requested.*/
  public byte[]   procToken;         /**< Restart info provided by the mover.*/
  public String   sourceFsName;      /**< Source file system.*/
  public String   sourceHL;          /**< Source high-level name.*/
  public String   sourceLL;          /**< Source low-level name.*/
  public String   destFsName;        /**< Destination file system.*/
  public String   destHL;            /**< Destination high-level name.*/
  public String   destLL;            /**< Destination low-level name.*/
  /**
   * When an int pair like this is joined into a long, Lo must be masked with 0xFFFFFFFFL. Hi=1,
   * Lo=-1 should give 8589934591, but adding Lo unmasked gives 4294967295.
   */
  public int      totalBytesInOpHi;
  public int      totalBytesInOpLo;
  public long     totalBytes;           /**< Total bytes to be moved by the operation.*/
  public String   nodeName;          /**< Client node name.*/
  public String   initiatingAdmin;   /**< Node/admin name that initiated the operation.*/
  /**
   * abortReasonCode and resultCode only apply in the states named beside them.
   */
  public int      abortReasonCode;   /**< If pending_state, cause of aborted operation.*/
  public int      resultCode;        /**< If failure_state, the process termination result code.*/
  public boolean  cancelPending;     /**< Flag to indicate if a cancel is pending (True if yes).*/

    // Fields that the later releases read and set.
    public byte valuesToIgnore;
}
