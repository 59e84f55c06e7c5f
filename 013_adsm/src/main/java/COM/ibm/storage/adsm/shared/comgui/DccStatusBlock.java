package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

/**
 * Plain record with public fields and no methods. Every field starts at 0, false or null, so
 * miniStatList is null until assigned.
 */
@SuppressWarnings("javadoc")
public class DccStatusBlock implements GlobalConst
{
    public short    funcType;		/* phase1, phase2, ldrinit, building tree */

    public int	 	objectsExamined;        /* files/dirs examined           */
    /** files/dirs backed up completely */
    public int	 	objectsCompleted;					

    /** files/dirs that failed */
    public int	 	objectsFailed;

    public int      objectsDeleted;         /* ABSOLUTE for restore objs     */
    public Date             elapTime;               /* elapsed transfer time         */
    public double	transferRate;
    public double	aggrTransferRate;	/* Data Rate Calculation during
					 * transfer */
    public int		aggrRateProgress;        /* aggregate transfer progress   */
    public int		networkRateProgress;     /* network transfer progress     */
    /**
     * Byte counts here are long while object counters are int, so only the byte fields can go past
     * 2,147,483,647.
     */
    public long		totalBytes;		 /* sum of all bytes transferred  */
    public long		bytesInOp;		 /* current total bytes completed */	


    /** only for failures	*/ 
    public String lastErrMsg;	

    /** A "Caption" but named statusMsg historically	*/
    public String statusMsg;

    /** If set to TRUE, then all members of this
    * struct are INVALID and should NOT be read out via the
    * accessor funcs. */
    public int validFlag;

    /** Are we completely done or is stuff still going */
    public boolean completedFlag;

  /** Node was in "delete backup" mode- files expired.	*/ 
    public int objectsExpired;	

  /** Node was in "rebind" mode- files were rebound	*/ 
    public int objectsRebound;		

  /** Node was in "update" mode- files were updated.	*/ 
    public int	objectsUpdated;	
   
		/* Node was incremental- files were SUbFile backed up.	*/
    public int      objectsSubfile;        
    	
    /** Absolute Bytes xferred after compression    */
    public long  	        postCompressBytes;

    /** Absolute Bytes xferred before compression    */
    public long	        preCompressBytes; 
    
    /** Network compression ratio    */
    public int		compressRatio;

    /** Subfile ratio    */
    public int      subfileRatio;

    /** Did client use the journal to determine files which needed to be backed up    */
    public boolean 	usingJournal;

   
    /** Name of filespace which client is journaling	*/
    public String	journaledFs;


     /** Did we do LanFree Datamovement. */
    public boolean      lanfreeEnabled;

     /** Absolute Bytes sent over the lan    */
    public  long 	A_BytesSent;
     /** Absolute Bytes received over the lan    */
     public long	A_BytesRecv;  
      /** Absolute Bytes sent over the SAN (data)    */
     public  long 	A_DataBytesSent;
     /** Absolute Bytes received over the SAN (data)    */
     public long	A_DataBytesRecv; 

     /** Did we do ServerFree Data Movement. */
    public boolean      srvfreeEnabled;

    /** Absolute Bytes moved by snapshots */
    public long 	srvfreeBytes;

    /** used in mini stat updating as counters and status of objs added */
    public long  	objectsAddedToCache;
    /**
     * Counterpart of objectsAddedToCache. Both are long, while the other object counters are int.
     */
    public long  	objectsExaminedFromCache;
    
    /**
     * addingToCache and examiningFromCache are shorts, not booleans. Their values mean something
     * only to the code that sets them.
     */
    public short 	addingToCache;
    public short 	examiningFromCache; 

    public short        tsType;
    /**
     * procToken holds an array reference, so assigning it shares the array instead of copying it.
     */
    public byte []  procToken;

    public String         nasNodeName;
    public String         nasFsName;
                                   
    public short        eventType;


    /** linked list of DccMiniStat's */
    public DFcgLinkedList miniStatList;

      /** whether a cancel was pending or not */
    public boolean cancelPending;

    public byte         valuesToIgnore;

}
