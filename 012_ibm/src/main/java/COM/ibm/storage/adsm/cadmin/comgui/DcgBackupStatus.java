package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

import java.util.Date;

/**
 * Holds the progress and totals of one backup or restore operation. Every field is public and is
 * read and written directly, with no synchronization. Which counters apply depends on funcType:
 * objectsExamined means examined files in backup mode but qualifying files in restore mode, so
 * readers must check funcType before showing it. Object counters are int, while byte totals and
 * times are long.
 */
public class DcgBackupStatus
{
    //-------------------------------------------
    //	Variables.
    //-------------------------------------------
    /**
    Pointer to parent controller object.
    */
	public DcgBaseController	parentController;
    /**
    For backup threads, this field states what type of backup operation is 
    being executed. For restore threads, this field states what type of restore
    operation is being executed. Any of the *BACKUP_FUNCTION, *RESTORE_FUNCTION, 
    or SINGLE_FILE_FUNCTION constants can be used in this field.
    */
	public short	funcType;
	/**
    The exact meaning of this field depends on the type of operation being 
    executed by the thread.	In backup mode, this field is the number of files
    the Client has examined.  In restore mode, this field is the number of files
    that qualify.
    */
	public int		objectsExamined;
	/**
    The number of expired objects.
    */
	public int		objectsExpired;	
	/**
    The number of objects backed up to the server.
    */
	public int		objectsBackedUp;	
	/**
    The number of objects that failed.
    */
	public int		objectsFailed;		
	/**
    Failed objects.
    */
	public LinkedList_t	objFailedList;
    /**
    The number of objects deleted from the server
    */
	public int 		objectsDeleted;
	/**
    The number of objects rebound in the server.
    */
	public int 		objectsRebound;
	/**
    The number of objects updated in the server.
    */
	public int 		objectsUpdated;	
	/**
    The elapsed time in minutes and seconds.
    */
	public Date  elapTime;
	/**
    The elapsed time in microseconds.
    */
	public long  elapTimeMicro;
	/**
    Total time (in milliseconds) spent transferring data.
    */
	public long  transferTime;
	/**
    The throughput rate (in bytes per second) in transferring data.
    */
	public long  transferRate;
	/**
    Aggregate (for all agent threads) throughput rate (in bytes per second) 
	in transferring data.
    */
	public long  aggrTransferRate;
	/**
    Same as objectsBackedUp, except that it reports the total number of 
    <b>bytes</b> backed up to the server.
    */
	public long	totalBytes;
	/**
    The size (in bytes) of the current file.
    */
	public long	fileSize;	
	/**
    The total compressed bytes so far.
    */
	public long		postCompressBytes;
	/**
    The total pre-compressed bytes so far.
    */
	public long		preCompressBytes;
	/**
    The current File Space.
    */
	public String	fileSpace;	
	/**
    Fully qualified name of the directory being backed up.
    */
	public String	pathName;			
	/**
    Fully qualified name of the file being backed up.
    */
	public String	fileName;	
	/**
    If an error occurs, this field contains a text string describing the 
    error just encountered.
    */		
	public String 	lastErrMsg;
	/**
    This field gives a short description of what the Client is currently doing 
	during performance data reporting.
    */
	public String	statusMsg;
	/**
    An integer value indicating progress of the operation currently being 
    executed by the Client.
    */
	public int		progPercent;
	/**
    The compression ratio.  For example, if the files are compressed by a 
    ratio of 20:1, this field will contain the number 20.
    */
	public int  	compressRatio;
}
