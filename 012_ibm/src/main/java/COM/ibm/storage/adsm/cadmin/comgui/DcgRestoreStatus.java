/*
 * Holds a restore's progress as public counters, timings, byte totals and the current path, with
 * no methods, so callers set and read each field directly.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

/**
 * Structure to track the status of the restore.
 */

public class DcgRestoreStatus
{
		public DcgBaseController parentController;
		public short funcType;

    public int objectsFailed;
    /**
     * Nothing here keeps this list in step with objectsFailed, so callers must update both.
     */
    public LinkedList_t objFailedList;

		public String fileSpace;
		public String lastErrMsg;

		public String statusMsg;
    public int objectsExamined, objectsRestored, objectsDeleted;

		public int elapTime;
		public long elapTimeMicro;   // microseconds
		public long transferTime;
		public long transferRate;
		public long aggrTransferRate;
		public long totalBytes;
    public long fileSize;

		public String pathName;
		public String fileName;
    public int progPercent;
    public short compGroupType;
}
